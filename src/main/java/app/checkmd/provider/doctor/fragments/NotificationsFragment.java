/*
 * Loads the signed-in user's notifications into a RecyclerView and lets the user refresh, filter
 * with a switch, mark all as read, clear all, or swipe one row away to delete it. Loading goes
 * through the LiveData that NotificationViewModel returns. Mark-all-read, clear-all, delete and
 * unread-count go straight to ApiService through RxJava, subscribing on the io scheduler and
 * delivering on the main thread. After each successful write the unread count is fetched again for
 * the bottom navigation badge and the list is reloaded, and every 401 opens LoginActivity and
 * finishes the host. The token, the user id, the loader dialog and notifyArraylist are shared by
 * all these paths, and when an appointment id arrives in the arguments, the first load scrolls to
 * the matching row and briefly highlights it.
 */
package app.checkmd.provider.doctor.fragments;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.checkmd.provider.R;
import app.checkmd.provider.common.login.LoginActivity;
import app.checkmd.provider.common.model.CommonResp;
import app.checkmd.provider.common.network.ApiService;
import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.common.utils.ClickInterfaceString;
import app.checkmd.provider.common.utils.Constants;
import app.checkmd.provider.common.utils.InternetReloadInterface;
import app.checkmd.provider.common.utils.Session;
import app.checkmd.provider.common.utils.SwipeToDeleteCallback;
import app.checkmd.provider.databinding.FragmentNotificationsBinding;
import app.checkmd.provider.doctor.activities.DocHomeActivity;
import app.checkmd.provider.doctor.adapters.NotificationsAdapter;
import app.checkmd.provider.doctor.models.NotificationListResp;
import app.checkmd.provider.doctor.models.NotificationListResp.Notification_details;
import app.checkmd.provider.doctor.viewmodel.NotificationViewModel;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements ClickInterfaceString so DocHomeActivity can push string messages to onClick, and
 * InternetReloadInterface so a reload request becomes a fresh list load.
 */
public class NotificationsFragment extends Fragment implements ClickInterfaceString, InternetReloadInterface {

  Context mContext;
  AppCompatActivity mActivity;
  Dialog customLoader;
  /**
   * The token stays "" and userID stays 0 until onCreateView reads them from Session, and every
   * request method takes them as arguments.
   */
  String token = "", Title = "";
  /**
   * A notifyFragmentAptId of 0 means there is no row to highlight, and an idPosition of -1 means
   * no match was found; both are reset once the highlight has run.
   */
  int userID = 0, notifyFragmentAptId = 0, idPosition = -1;
  /**
   * This list is shared with the adapter and is cleared and refilled in place, so the adapter sees
   * changes only after a notify call or when a new adapter is built over it.
   */
  ArrayList<Notification_details> notifyArraylist = new ArrayList<>();

  NotificationViewModel notificationViewModel;
  NotificationsAdapter notificationsAdapter;
  /**
   * Holds only the most recent Rx subscription, because each request overwrites it, so
   * onDestroyView can cancel only the latest one.
   */
  Subscription subscription;
  FragmentNotificationsBinding notificationsBinding;

  /**
   * Reloads the list whenever a local "custom-event-name" broadcast arrives; it is registered in
   * onCreateView and unregistered in onDestroyView, so it is live only while the view exists.
   */
  private final BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      myNotificationsList(userID, token);
    }
  };

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Bundle.getInt returns 0 when the key is missing, which leaves the scroll-and-highlight step
    // in myNotificationsList turned off.
    Bundle bundle = getArguments();
    if (bundle != null)
      notifyFragmentAptId = bundle.getInt("EXTRA_NOTIFY_FRAGMENT_APT_ID");
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater,
                           ViewGroup container, Bundle savedInstanceState) {
    notificationsBinding = FragmentNotificationsBinding.inflate(getLayoutInflater());
    View root = notificationsBinding.getRoot();
    mContext = requireActivity();
    // The cast requires the host to be DocHomeActivity; any other host throws ClassCastException
    // here.
    mActivity = (DocHomeActivity) requireActivity();

    token = Session.getInstance(mContext).getToken();
    userID = Session.getInstance(mContext).getUserId();

    customLoader = AppUtils.customLoader(mContext);

    mActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    setHasOptionsMenu(true);
    mActivity.getSupportActionBar().setTitle(mContext.getResources().getString(R.string.notifications));
    ((DocHomeActivity) getActivity()).setClickListener(this);
    LocalBroadcastManager.getInstance(mActivity).registerReceiver(mMessageReceiver,
        new IntentFilter("custom-event-name"));
    // The ViewModel is scoped to this fragment and supplies the LiveData that myNotificationsList
    // observes.
    notificationViewModel = ViewModelProviders.of(this).get(NotificationViewModel.class);
    notificationsBinding.swipeRefresh.setColorSchemeResources(R.color.colorPrimary);

    // Starts with an adapter over the still-empty list so the RecyclerView has one before the
    // first response; each 200 response replaces it.
    notificationsAdapter = new NotificationsAdapter(notifyArraylist, mContext, mActivity, this);
    LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
    notificationsBinding.rvNotificationList.setLayoutManager(mLayoutManager);
    notificationsBinding.rvNotificationList.setAdapter(notificationsAdapter);

    // The swipe spinner is stopped at once because myNotificationsList shows customLoader as its
    // own progress indicator.
    notificationsBinding.swipeRefresh.setOnRefreshListener(() -> {
      myNotificationsList(userID, token);
      notificationsBinding.swipeRefresh.setRefreshing(false);
    });

    // When checked, the adapter's filter receives "0"; when unchecked, it receives an empty
    // string. myNotificationsList reapplies "0" after it rebuilds the adapter.
    notificationsBinding.swReadNotify.setOnCheckedChangeListener((buttonView, isChecked) -> {
      if (isChecked)
        notificationsAdapter.getFilter().filter("0");
      else notificationsAdapter.getFilter().filter("");
    });
    AppUtils.scrollToFirstPosition(notificationsBinding.rvNotificationList, notificationsBinding.fbScrollUp);

    // Hides the scroll-up button and scrolls back to the first row.
    notificationsBinding.fbScrollUp.setOnClickListener(view -> {
      notificationsBinding.fbScrollUp.setVisibility(View.GONE);
      notificationsBinding.rvNotificationList.smoothScrollToPosition(0);
    });

    notificationsBinding.ivnotityMoreOptions.setOnClickListener(this::showMoreOptions);

    // The swiped row stays visually removed until the user answers the dialog. Yes deletes the
    // item by its server id, and No calls notifyDataSetChanged so the row is drawn back in place.
    SwipeToDeleteCallback swipeToDeleteCallback = new SwipeToDeleteCallback(mContext) {
      @Override
      public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        int pos = viewHolder.getAdapterPosition();
        String title = mContext.getResources().getString(R.string.delete);
        String message = mActivity.getResources().getString(R.string.do_you_wish_to_delete_this_notification);
        String positiveText = mContext.getResources().getString(R.string.yes);
        DialogInterface.OnClickListener positiveListener = (dialog1, which) -> {
          dialog1.dismiss();
          // The id is read from the adapter's getData at the swiped position, so it refers to
          // whatever rows the adapter is showing at that moment.
          deleteNotification(pos, ((Notification_details) notificationsAdapter.getData().get(pos)).id, userID, token);
        };
        String negativeText = mContext.getResources().getString(R.string.no);
        DialogInterface.OnClickListener negativeListener = (dialog12, which) -> {
          dialog12.dismiss();
          notificationsAdapter.notifyDataSetChanged();
        };
        AppUtils.showDialog(title, message, positiveText, positiveListener, negativeText, negativeListener, false, mContext);
      }
    };
    ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeToDeleteCallback);
    itemTouchHelper.attachToRecyclerView(notificationsBinding.rvNotificationList);


    // The first load happens on each view creation, so coming back to this screen always fetches
    // fresh data.
    myNotificationsList(userID, token);

    return root;
  }

  /**
   * Clears the list and shows the loader before requesting, so old rows vanish at once. The
   * LiveData is observed with the view lifecycle owner, so callbacks stop when the view is
   * destroyed, and each call adds a new observer.
   */
  void myNotificationsList(int userID, String token) {
    notifyArraylist.clear();
    notificationsAdapter.notifyDataSetChanged();
    customLoader.show();
    notificationViewModel.myNotificationsList(userID, token).observe(getViewLifecycleOwner(), resp -> {
      customLoader.dismiss();

      // mThrowable is used as an outcome code: 401 sends the user to login, 0 means a response
      // with a status to inspect, and any other value shows a generic error toast.
      if (resp.mThrowable == 401) {
        Intent intent = new Intent(mContext, LoginActivity.class);
        intent.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
        AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent);
      } else if (resp.mThrowable == 0) {
        // Cleared again before addAll, so a response replaces the current rows instead of adding
        // to them when several loads overlap.
        notifyArraylist.clear();
        switch (resp.status) {
          case 200:

            notifyArraylist.addAll(resp.notification_details);
            // A new adapter and layout manager are built on every success. This also drops any
            // filter the old adapter had applied, which is why the switch state is checked again
            // below.
            notificationsAdapter = new NotificationsAdapter(notifyArraylist, mContext, mActivity, this);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
            notificationsBinding.rvNotificationList.setLayoutManager(mLayoutManager);
            notificationsBinding.rvNotificationList.setAdapter(notificationsAdapter);
            notificationsAdapter.notifyDataSetChanged();

            // Finds the first row whose join_table_id equals the requested appointment id. For
            // example, with join_table_id values [12, 7, 30] and a target of 30, idPosition
            // becomes 2. If nothing matches, notifyFragmentAptId is not reset, so the next load
            // searches again.
            if (notifyFragmentAptId != 0) {
              for (int i = 0; i < notifyArraylist.size(); i++) {
                if (notifyArraylist.get(i).join_table_id == notifyFragmentAptId) {
                  idPosition = i;
                  break;
                }
              }
              notificationsAdapter.notifyDataSetChanged();
              if (idPosition != -1) {
                notificationsBinding.rvNotificationList.smoothScrollToPosition(idPosition);
                // The 1000 ms delay gives the smooth scroll time to bring the row on screen,
                // because setBackgroundColor can only tint a row that has an attached view.
                // Resetting both fields afterwards stops later reloads from highlighting it again.
                notificationsBinding.rvNotificationList.postDelayed(() -> {
                  setBackgroundColor(idPosition, notifyArraylist);
                  idPosition = -1;
                  notifyFragmentAptId = 0;
                }, 1000);
              }
            }

            notificationsBinding.rvNotificationList.setVisibility(View.VISIBLE);
            notificationsBinding.ivnotityMoreOptions.setVisibility(View.VISIBLE);
            notificationsBinding.swReadNotify.setVisibility(View.VISIBLE);
            notificationsBinding.tvNoDataFound.setVisibility(View.GONE);

            if (notificationsBinding.swReadNotify.isChecked())
              notificationsAdapter.getFilter().filter("0");
            break;
          // Status 204 means no notifications, so the list, the menu button and the switch are
          // hidden and the empty-state text is shown.
          case 204:
            notificationsBinding.rvNotificationList.setVisibility(View.GONE);
            notificationsBinding.ivnotityMoreOptions.setVisibility(View.GONE);
            notificationsBinding.swReadNotify.setVisibility(View.GONE);
            notificationsBinding.tvNoDataFound.setVisibility(View.VISIBLE);
            break;
          case 401:
            Intent intent1 = new Intent(mContext, LoginActivity.class);
            intent1.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
            AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent1);
            break;
          // Any other status is only logged; the user sees no message and the list stays empty.
          default:
            AppUtils.printErrorLogs("message list", mContext.getResources().getString(R.string.something_went_wrong));
            break;
        }
      } else {
        AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.something_went_wrong), mContext.getResources().getString(R.string.error));
      }

    });
  }

  /**
   * Runs only when AppUtils.isInternetOn reports a connection and posts just the user_id. On
   * success it refreshes the badge count, shows the server message and reloads the list.
   */
  void myReadAllNotifications(int userID, String token) {
    if (AppUtils.isInternetOn(mContext)) {
      customLoader.show();
      JsonObject jsonObject = new JsonObject();
      jsonObject.addProperty("user_id", userID);
      subscription = ApiService.getApiService()
          .notificationReadAll(token, jsonObject)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribeOn(Schedulers.io())
          .subscribe(new Observer<NotificationListResp>() {
            @Override
            public void onCompleted() {
              customLoader.dismiss();
            }

            @Override
            public void onError(Throwable e) {
              customLoader.dismiss();
              AppUtils.retrofitOnError(e, mActivity, mContext);
            }

            @Override
            public void onNext(NotificationListResp resp) {
              customLoader.dismiss();
              // The local list is emptied before the status is checked, so every status, not only
              // 200, leaves the screen empty until the next load.
              notifyArraylist.clear();
              notificationsAdapter.notifyDataSetChanged();
              switch (resp.status) {
                case 200:
                  fetchNotificationCount(userID, token);
                  AppUtils.shortToast(mContext, resp.message, mContext.getResources().getString(R.string.success));
                  myNotificationsList(userID, token);
                  break;
                case 204:
                  AppUtils.shortToast(mContext, resp.message, mContext.getResources().getString(R.string.error));
                  // Status 204 only changes the empty-state text and does not switch the view's
                  // visibility.
                  notificationsBinding.tvNoDataFound.setText(resp.message);
                  break;
                case 401:
                  Intent intent1 = new Intent(mContext, LoginActivity.class);
                  intent1.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                  AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent1);
                  break;
                default:
                  AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.something_went_wrong), mContext.getResources().getString(R.string.error));
                  break;
              }
            }
          });
    } else {
      AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.please_check_your_internet_connection), mContext.getResources().getString(R.string.error));
    }
  }

  /**
   * Follows the same flow as myReadAllNotifications but parses a CommonResp, shows a fixed success
   * string and has no separate 204 branch.
   */
  void clearAllNotifications(int userID, String token) {
    if (AppUtils.isInternetOn(mContext)) {
      customLoader.show();
      JsonObject jsonObject = new JsonObject();
      jsonObject.addProperty("user_id", userID);
      subscription = ApiService.getApiService()
          .notificationClearAll(token, jsonObject)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribeOn(Schedulers.io())
          .subscribe(new Observer<CommonResp>() {
            @Override
            public void onCompleted() {
              customLoader.dismiss();
            }

            @Override
            public void onError(Throwable e) {
              customLoader.dismiss();
              AppUtils.retrofitOnError(e, mActivity, mContext);
            }

            @Override
            public void onNext(CommonResp resp) {
              customLoader.dismiss();
              notifyArraylist.clear();
              notificationsAdapter.notifyDataSetChanged();
              switch (resp.status) {
                case 200:
                  fetchNotificationCount(userID, token);
                  AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.delete_notifications_successfully), mContext.getResources().getString(R.string.success));
                  myNotificationsList(userID, token);
                  break;
                case 401:
                  Intent intent1 = new Intent(mContext, LoginActivity.class);
                  intent1.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                  AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent1);
                  break;
                default:
                  AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.something_went_wrong), mContext.getResources().getString(R.string.error));
                  break;
              }
            }
          });
    } else {
      AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.please_check_your_internet_connection), mContext.getResources().getString(R.string.error));
    }
  }

  /**
   * Runs with no loader. On 200 it reloads the list and sets the bottom navigation badge from
   * resp.data.notificationcount. It overwrites subscription, replacing the reference the calling
   * request had stored.
   */
  void fetchNotificationCount(int userID, String token) {
    if (AppUtils.isInternetOn(mContext)) {

      JsonObject jsonObject = new JsonObject();
      jsonObject.addProperty("user_id", userID);
      subscription = ApiService.getApiService()
          .allNotifyCount(token, jsonObject)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribeOn(Schedulers.io())
          .subscribe(new Observer<CommonResp>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
              AppUtils.retrofitOnError(e, mActivity, mContext);
            }

            @Override
            public void onNext(CommonResp resp) {
              switch (resp.status) {
                case 200:
                  myNotificationsList(userID, token);
                  // The BottomNavigationView is looked up on the host activity because the badge
                  // sits outside this fragment's layout.
                  AppUtils.setMenuCount((BottomNavigationView) mActivity.findViewById(R.id.bottomNavigationView),
                      resp.data.notificationcount, mContext);
                  break;
                case 401:
                  Intent intent1 = new Intent(mContext, LoginActivity.class);
                  intent1.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                  AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent1);
                  break;
                default:
                  AppUtils.printErrorLogs("notificationList Count", resp.message);
                  break;
              }
            }
          });
    } else {
      AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.please_check_your_internet_connection), mContext.getResources().getString(R.string.error));
    }
  }

  /**
   * position is the adapter index used for the local removeItem, and notifyID is the server id
   * sent with user_id in the request body.
   */
  private void deleteNotification(int position, int notifyID, int userID, String token) {
    if (AppUtils.isInternetOn(mContext)) {
      customLoader.show();
      JsonObject jsonObject = new JsonObject();
      jsonObject.addProperty("user_id", userID);
      jsonObject.addProperty("id", notifyID);
      subscription = ApiService.getApiService()
          .notificationDelete(token, jsonObject)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribeOn(Schedulers.io())
          .subscribe(new Observer<NotificationListResp>() {
            @Override
            public void onCompleted() {
              customLoader.dismiss();
            }

            @Override
            public void onError(Throwable e) {
              customLoader.dismiss();
              AppUtils.retrofitOnError(e, mActivity, mContext);
            }

            @Override
            public void onNext(NotificationListResp resp) {
              customLoader.dismiss();

              switch (resp.status) {
                // On success these run in order: the count refresh, the toast, a list reload, the
                // local removal at the swiped position, and a second reload. The reload responses
                // arrive later and refill the list from the server.
                case 200:
                  fetchNotificationCount(userID, token);
                  AppUtils.shortToast(mContext, resp.message, mContext.getResources().getString(R.string.success));
                  myNotificationsList(userID, token);
                  notificationsAdapter.removeItem(position);
                  notificationsAdapter.notifyDataSetChanged();
                  myNotificationsList(userID, token);
                  break;
                case 204:
                  AppUtils.shortToast(mContext, resp.message, mContext.getResources().getString(R.string.error));
                  notificationsBinding.tvNoDataFound.setText(resp.message);
                  break;
                case 401:
                  Intent intent1 = new Intent(mContext, LoginActivity.class);
                  intent1.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                  AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent1);
                  break;
                default:
                  AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.something_went_wrong), mContext.getResources().getString(R.string.error));
                  break;
              }
            }
          });
    } else {
      AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.please_check_your_internet_connection), mContext.getResources().getString(R.string.error));
    }
  }

  //For More Option........
  void showMoreOptions(View view) {
    PopupMenu popup = new PopupMenu(mContext, view, Gravity.TOP);
    popup.inflate(R.menu.pop_up_more_option_notif);
    popup.setOnMenuItemClickListener(menuItem -> {
      if (menuItem.getItemId() == R.id.menu_refresh) {
        myNotificationsList(userID, token);
        return true;
      }
      if (menuItem.getItemId() == R.id.menu_mark_all_read) {
        String title = mContext.getResources().getString(R.string.confirmation);
        String message = mContext.getResources().getString(R.string.Do_you_wish_to_mark_all_messages_as_read);
        String positiveText = mContext.getResources().getString(R.string.yes);
        DialogInterface.OnClickListener positiveListener = (dialog, which) -> {
          dialog.dismiss();
          myReadAllNotifications(userID, token);
        };
        String negativeText = mContext.getResources().getString(R.string.no);
        DialogInterface.OnClickListener negativeListener = (dialog, which) -> dialog.dismiss();
        AppUtils.showDialog(title, message, positiveText, positiveListener, negativeText, negativeListener, true, mContext);
        return true;
      }
      if (menuItem.getItemId() == R.id.menu_delete_all) {
        String title = mContext.getResources().getString(R.string.confirmation);
        String message = mContext.getResources().getString(R.string.do_you_wish_to_clear_all_notifications);
        String positiveText = mContext.getResources().getString(R.string.yes);
        DialogInterface.OnClickListener positiveListener = (dialog, which) -> {
          dialog.dismiss();
          clearAllNotifications(userID, token);
        };
        String negativeText = mContext.getResources().getString(R.string.no);
        DialogInterface.OnClickListener negativeListener = (dialog, which) -> dialog.dismiss();
        AppUtils.showDialog(title, message, positiveText, positiveListener, negativeText, negativeListener, true, mContext);
        return true;
      }
      return false;
    });
    popup.show();
  }

  /**
   * Undoes what onCreateView registered and cancels the last stored subscription, so its callbacks
   * do not run against the destroyed view.
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    ((DocHomeActivity) requireActivity()).removeClickListener(this);
    LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(mMessageReceiver);
    if (subscription != null)
      subscription.unsubscribe();
  }

  /**
   * Any message containing "unread" only changes what is visible. One containing "unread0" (which
   * also matches "unread05") shows the no-record text, and any other "unread" message shows the
   * list again. A message without "unread" reloads from the server.
   */
  @Override
  public void onClick(String message) {
    if (message.contains("unread")) {
      if (message.contains("unread0")) {
        notificationsBinding.rvNotificationList.setVisibility(View.GONE);
        notificationsBinding.ivnotityMoreOptions.setVisibility(View.GONE);
        notificationsBinding.tvNoDataFound.setVisibility(View.VISIBLE);
        notificationsBinding.tvNoDataFound.setText(mContext.getResources().getString(R.string.no_record_found));
      } else {
        notificationsBinding.rvNotificationList.setVisibility(View.VISIBLE);
        notificationsBinding.ivnotityMoreOptions.setVisibility(View.VISIBLE);
        notificationsBinding.tvNoDataFound.setVisibility(View.GONE);
      }
    } else
      myNotificationsList(userID, token);
  }

  /**
   * Walks every index but acts only when i equals idPosition and that row has an attached view; an
   * off-screen row gets no highlight. The row is tinted colorPrimaryLight and reset to white after
   * 500 ms, and the loop returns after the first hit. Exceptions thrown for an index are caught
   * and the loop moves on.
   */
  public void setBackgroundColor(int idPosition, ArrayList<Notification_details> notifyArraylist) {
    for (int i = 0; i < notifyArraylist.size(); i++) {
      try {
        View view = notificationsBinding.rvNotificationList.getLayoutManager().findViewByPosition(i);
        if (view != null && i == idPosition) {
          view.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimaryLight));
          notificationsBinding.rvNotificationList.postDelayed(() -> view.setBackgroundColor(mContext.getResources().getColor(R.color.white)), 500);
          return;
        }
      } catch (Exception e) {
        e.getMessage();
      }
    }
  }

  /**
   * Reloading the list is the only work done when a reload is requested.
   */
  @Override
  public void onInternetReloadClick() {
    myNotificationsList(userID, token);
  }
}
