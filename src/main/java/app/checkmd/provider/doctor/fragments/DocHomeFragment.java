/*
 * Shows a doctor's home dashboard: appointments grouped by date in a swipeable tab pager, plus a
 * filter dialog and an account-status dialog. When the view is created, the fragment arguments
 * decide the first step: a login-valid flag shows the status dialog, and an empty bundle fetches
 * today's appointments. Each resume requests a fresh auth token. On success it stores the session,
 * derives a subscription type, may show a subscription dialog, and refetches appointments with the
 * current filter. Fields such as filterBy, todayDate, token, userID and isSubscribeType are shared
 * by these callbacks, and the page adapter receives their latest values before each reload.
 */
package app.checkmd.provider.doctor.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager2.widget.ViewPager2;

import app.checkmd.provider.R;
import app.checkmd.provider.common.login.CheckMobileExistResp;
import app.checkmd.provider.common.login.GetAuthTokenResp;
import app.checkmd.provider.common.login.LoginActivity;
import app.checkmd.provider.common.network.ApiService;
import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.common.utils.Constants;
import app.checkmd.provider.common.utils.InternetReloadInterface;
import app.checkmd.provider.common.utils.Session;
import app.checkmd.provider.databinding.FragmentDocHomeBinding;
import app.checkmd.provider.doctor.activities.DocHomeActivity;
import app.checkmd.provider.doctor.adapters.DocAppointmentAdapter;
import app.checkmd.provider.doctor.adapters.DocHomePageAdapter;
import app.checkmd.provider.doctor.models.DocHomeDataResp;
import app.checkmd.provider.doctor.viewmodel.DocHomeViewModel;

import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.JsonObject;
import com.onesignal.OneSignal;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import retrofit2.HttpException;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements the adapter's click interface so pages can call homeAdapterClick, and the reload
 * interface so the host activity can call onInternetReloadClick. It hands itself to
 * DocHomeActivity in onCreateView and removes itself in onDestroyView.
 */
public class DocHomeFragment extends Fragment implements DocAppointmentAdapter.DocHomeClickInterface, InternetReloadInterface {

    FragmentDocHomeBinding fragmentDocHomeBinding;
    Context mContext;
    AppCompatActivity mActivity;
    /**
     * radioSelectedId stays 0 until the filter dialog's OK is pressed. isSubscribeType stays -1
     * until a token response with enable_payment 1 sets it. userType and the loginValid values
     * come only from the arguments. saveLoginFlag holds the flag of the last status dialog shown,
     * so a repeat response with the same flag leaves that dialog in place.
     */
    int userID = 0, radioSelectedId = 0, userType = 0, loginValidUserStatus = 0, isSubscribeType = -1, loginValidUserFlag = 0, saveLoginFlag = 0;
    /**
     * todayDate uses the yyyy-MM-dd form. An empty filterBy means no filter; "Both" is stored as
     * is but sent as an empty string.
     */
    String token = "", todayDate = "", filterBy = "", userMobileNum = "", player_id = "";

    RadioButton radioButton;
    DocHomePageAdapter docHomePageAdapter;
    RadioGroup radioGroupFilter;
    /**
     * Both dialog builders assign this one field, so every isShowing check refers to whichever
     * filter or status dialog was built last.
     */
    AlertDialog alertDialogDashboard;
    /**
     * Rebuilt with each dialog; the filter dialog's OK handler looks up the chosen radio button
     * inside it.
     */
    View dashboardLayout;
    AppCompatTextView tvTitleFilter, tvMsgContent;
    AppCompatImageView ivAlertIcon, ivReload;
    Dialog customLoader;

    /**
     * The same list instance feeds the adapter and the tab titles, so fetches clear and refill it
     * in place rather than replacing it.
     */
    ArrayList<DocHomeDataResp.Appointments> tabDateArrayList = new ArrayList<>();
    /**
     * Null, empty and non-empty arguments lead to three different flows in loadHomePage and
     * onResume.
     */
    Bundle loginValidBundle = null;
    boolean isSubscribe = false;
    /**
     * Holds only the latest Rx request; getAuthToken and checkMobileNumberAlreadyExist both
     * overwrite it.
     */
    Subscription subscription;

    /**
     * Builds a single-button alert. The positive button is colored after show() because
     * AlertDialog creates its buttons only when the dialog is first shown, so getButton would
     * return null before then.
     */
    public static void showDialogLogValid(String message, String positiveBtnTitle, DialogInterface.OnClickListener positiveBtnOnClick,
                                          boolean alertCancelable, Context context) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setCancelable(alertCancelable);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setPositiveButton(positiveBtnTitle, positiveBtnOnClick);
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.accept_green));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The arguments are read again in onCreateView, and that read is the one loadHomePage
        // sees.
        loginValidBundle = getArguments();

        mContext = requireActivity();
        // The cast requires the host to be a DocHomeActivity; any other host throws
        // ClassCastException here.
        mActivity = ((DocHomeActivity) requireActivity());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a container; the root is returned at the end and attached by the
        // fragment manager.
        fragmentDocHomeBinding = FragmentDocHomeBinding.inflate(getLayoutInflater());

        // Created once per view, then shown and dismissed around each appointment fetch.
        customLoader = AppUtils.customLoader(mContext);
        // The starting user id and token come from the stored session. A successful token response
        // replaces both.
        userID = Session.getInstance(mContext).getUserId();
        token = Session.getInstance(mContext).getToken();

        if (mActivity.getSupportActionBar() != null) {
            mActivity.getSupportActionBar().setTitle("");
        }
        AppUtils.closeKeyboard(mActivity);

        // The push player id is sent with both network requests; it stays an empty string when
        // OneSignal has no device state.
        if (OneSignal.getDeviceState() != null)
            this.player_id = OneSignal.getDeviceState().getUserId();

        ((DocHomeActivity) getActivity()).setClickListener(this);

        // Reassigning from the arguments means an empty bundle set by onInternetReloadClick is
        // dropped when the view is rebuilt with null arguments.
        loginValidBundle = getArguments();
        // LiveData delivers the fetch result only once the view lifecycle has started, which is
        // after the adapter below has been created.
        loadHomePage();

        // The adapter gets the shared list, the current filter and isSubscribeType, which is still
        // -1 at this point. Both fields are later updated directly on the adapter.
        docHomePageAdapter = new DocHomePageAdapter(mContext, mActivity, tabDateArrayList, filterBy, this, isSubscribeType);
        fragmentDocHomeBinding.vpLayout.setAdapter(docHomePageAdapter);
        // Each tab shows the trimmed date of its page's appointment group in bold. The mediator
        // rebuilds the tabs when the adapter is notified of a data change.
        new TabLayoutMediator(fragmentDocHomeBinding.tbDateLayout, fragmentDocHomeBinding.vpLayout, (tab, position) -> tab.setText(Html.fromHtml("<b>" + tabDateArrayList.get(position).getDate().trim() + "</b>"))).attach();

        // Tapping the title opens the filter dialog; OK applies the checked choice and reloads,
        // Dismiss only closes it.
        fragmentDocHomeBinding.tvDocTitle.setOnClickListener(v ->
                showDialogDashboardFilter(mContext.getResources().getString(R.string.ok), (dialog, which) -> {
                    // Stored so the next filter dialog opens with the same choice already checked.
                    radioSelectedId = radioGroupFilter.getCheckedRadioButtonId();
                    radioGroupFilter.check(radioSelectedId);
                    radioButton = (RadioButton) dashboardLayout.findViewById(radioSelectedId);
                    // The radio label becomes the server filter. The Requests label is mapped to
                    // "pending"; any other label is sent as its visible text.
                    filterBy = radioButton.getText().toString();
                    if (filterBy.equals(mContext.getResources().getString(R.string.requests)))
                        filterBy = "pending";
                    // Keeps the adapter's filter in step with the one just sent.
                    docHomePageAdapter.filterBy = filterBy;
                    fetchDocHomeDataFromServer(userID, token, todayDate, filterBy);
                    dialog.dismiss();
                }, mContext.getResources().getString(R.string.dismiss), (dialog, which) -> dialog.dismiss(), true));

        // Only the selected page position is used, and it is only printed; the scroll callbacks
        // just call super.
        fragmentDocHomeBinding.vpLayout.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);

            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                System.out.println("position--> " + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);

            }
        });
        return fragmentDocHomeBinding.getRoot();
    }

    /**
     * Null arguments do nothing. An empty bundle fetches today's appointments. A non-empty bundle
     * shows the status dialog only if the login-valid flag is true, without fetching; otherwise it
     * does nothing.
     */
    private void loadHomePage() {
        if (loginValidBundle != null) {
            int bundleListSize = loginValidBundle.size();
            if (bundleListSize > 0) {
                // getBoolean returns false when the key is missing, so a bundle without this key
                // shows no dialog.
                boolean isLoginValid = loginValidBundle.getBoolean(Constants.EXTRA_LOGIN_VALID);
                if (isLoginValid) {
                    // The mobile number and user type kept here are what onResume and the dialog's
                    // reload button use for their token requests.
                    userMobileNum = loginValidBundle.getString(Constants.EXTRA_LOGIN_MOBILE_NUM);
                    userType = loginValidBundle.getInt(Constants.EXTRA_LOGIN_USER_TYPE);
                    loginValidUserStatus = loginValidBundle.getInt(Constants.EXTRA_LOGIN_VALID_MSG_STATUS);
                    loginValidUserFlag = loginValidBundle.getInt(Constants.EXTRA_LOGIN_VALID_MSG_FLAG);

                    // The status dialog cannot be cancelled by tapping outside it, so one of its
                    // two buttons must be used to leave it.
                    showDialogLoginValid(String.valueOf(Html.fromHtml("<b>" + loginValidBundle.getString(Constants.EXTRA_LOGIN_VALID_MSG) + "</b>")),
                            loginValidUserStatus,
                            loginValidUserFlag,
                            mContext.getResources().getString(R.string.close_app),
                            (dialog, which) -> {
                                dialog.dismiss();
                                // finishAffinity closes this activity and those below it in the
                                // task, which ends the app's visible screens.
                                mActivity.finishAffinity();
                            },
                            mContext.getResources().getString(R.string.logout),
                            (dialog, which) -> {
                                dialog.dismiss();
                                // The session is cleared before login opens, and finishAffinity
                                // afterwards keeps Back from returning to this dashboard.
                                Session.getInstance(mContext).logout();
                                Intent intent = new Intent(mContext, LoginActivity.class);
                                AppUtils.navigateToActivity(mActivity, mContext, intent);
                                mActivity.finishAffinity();
                            }, false);
                }

            } else {
                // The date is formatted in the device's default time zone as zero-padded
                // year-month-day.
                @SuppressLint("SimpleDateFormat")
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date date = Calendar.getInstance().getTime();
                todayDate = dateFormat.format(date);
                fetchDocHomeDataFromServer(userID, token, todayDate, "");
            }
        }
    }

    /**
     * Shows the loader, then observes the fragment-scoped view model's result for this request.
     * The loader is dismissed on every outcome before the result is examined.
     */
    void fetchDocHomeDataFromServer(int user_id, String user_token, String date, String filterBy) {
        customLoader.show();

        DocHomeViewModel docHomeViewModel = ViewModelProviders.of(this).get(DocHomeViewModel.class);
        // Observing with the view lifecycle stops deliveries once the view is destroyed.
        docHomeViewModel.mutableDocHomeViewModel(user_id, user_token, date, filterBy).observe(getViewLifecycleOwner(), docHomeResp -> {
            customLoader.dismiss();

            // mThrowable is checked first: 401 sends the user to login, 0 means a response arrived
            // and its status is examined, and any other value shows a generic error.
            if (docHomeResp.mThrowable == 401) {
                Intent loginIntent = new Intent(mContext, LoginActivity.class);
                loginIntent.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                AppUtils.navigateToActivityWithFinish(mActivity, mContext, loginIntent);
            } else if (docHomeResp.mThrowable == 0) {
                switch (docHomeResp.status) {
                    case 200:
                        // Clearing and refilling the shared list, then notifying the adapter,
                        // rebuilds both the pages and the date tabs.
                        tabDateArrayList.clear();
                        tabDateArrayList.addAll(docHomeResp.data.appointments);
                        docHomePageAdapter.notifyDataSetChanged();
                        break;
                    case 204:
                        // On 204 the previously loaded appointments stay on screen and the
                        // server's message is shown.
                        AppUtils.shortToast(mContext, docHomeResp.message, mContext.getResources().getString(R.string.error));
                        break;
                    case 401:
                        // A 401 status inside a response leads to the same login redirect as a 401
                        // failure.
                        Intent loginIntent = new Intent(mContext, LoginActivity.class);
                        loginIntent.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                        AppUtils.navigateToActivityWithFinish(mActivity, mContext, loginIntent);
                        break;
                    default:
                        AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.something_went_wrong), mContext.getResources().getString(R.string.error));
                        break;
                }
            } else {
                AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.something_went_wrong), mContext.getResources().getString(R.string.error));
            }
        });
    }

    /**
     * Deregisters from the activity and cancels the latest request. Nulling the binding lets the
     * token callback detect that the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((DocHomeActivity) requireActivity()).removeClickListener(this);
        if (subscription != null && !subscription.isUnsubscribed())
            subscription.unsubscribe();
        fragmentDocHomeBinding = null;
    }

    /**
     * Called from adapter pages. "Both" is stored as is but requested as an empty filter; for
     * example, a choice of "Both" fetches with "", and a later resume maps it the same way.
     */
    @Override
    public void homeAdapterClick(String filterChange) {
        filterBy = filterChange;
        if (filterBy.equals("Both"))
            fetchDocHomeDataFromServer(userID, token, todayDate, "");
        else
            fetchDocHomeDataFromServer(userID, token, todayDate, filterBy);
    }

    /**
     * Null or empty arguments trigger a fresh attempt using the session's user type and username,
     * with isNewAttempt true. Non-empty arguments retry only when a mobile number was read in
     * loadHomePage, with isNewAttempt false, so the callbacks manage an existing status dialog.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (loginValidBundle == null) {
            getAuthToken(Session.getInstance(mContext).getuserTypeID(), Session.getInstance(mContext).getUsername(), true);
        } else if (loginValidBundle.size() == 0) {
            getAuthToken(Session.getInstance(mContext).getuserTypeID(), Session.getInstance(mContext).getUsername(), true);
        } else {
            if ((userMobileNum != null) && !userMobileNum.equals("")) {
                getAuthToken(userType, userMobileNum, false);
            }
        }
    }

    /**
     * The request always carries DOC_USER_TYPE_ID; the user_type_id argument is only written into
     * the session after a 200 response. Without internet access only a toast is shown.
     */
    void getAuthToken(int user_type_id, String mobile_number, boolean isNewAttempt) {
        if (AppUtils.isInternetOn(mContext)) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("mobile", mobile_number);
            jsonObject.addProperty("user_type_id", Constants.DOC_USER_TYPE_ID);
            jsonObject.addProperty("player_id", player_id);

            // The request runs on the io scheduler, and its results arrive on the main thread so
            // the callbacks can touch views and dialogs.
            subscription = ApiService.getApiService().fetchToken(jsonObject)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<GetAuthTokenResp>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // For a non-new attempt a status dialog may be on screen, so it is
                            // closed before leaving for login.
                            if (!isNewAttempt) {
                                if (alertDialogDashboard.isShowing())
                                    alertDialogDashboard.dismiss();
                            }

                            // Any failure of the token request, network or HTTP, ends here: the
                            // user is sent to login and the current activity is finished.
                            Intent loginIntent = new Intent(mContext, LoginActivity.class);
                            loginIntent.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                            AppUtils.navigateToActivityWithFinish(mActivity, mContext, loginIntent);
                            AppUtils.printErrorLogs("getAuthToken", e.toString());
                        }

                        @Override
                        public void onNext(GetAuthTokenResp authTokenResp) {
                            // onDestroyView cancels only the latest request, so an earlier one
                            // can still answer after the view is gone.
                            if (fragmentDocHomeBinding == null) {
                                return;
                            }
                            switch (authTokenResp.status) {
                                case 200:
                                    // A 200 on a non-new attempt means the account is now
                                    // accepted, so any status dialog is closed.
                                    if (!isNewAttempt) {
                                        if (alertDialogDashboard.isShowing())
                                            alertDialogDashboard.dismiss();
                                    }
                                    @SuppressLint("SimpleDateFormat")
                                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                    Date date = Calendar.getInstance().getTime();
                                    todayDate = dateFormat.format(date);

                                    // The stored token joins token_type and token with a space;
                                    // for example, type "Bearer" and token "xyz" give "Bearer
                                    // xyz".
                                    Session.getInstance(mContext).createSession(user_type_id, authTokenResp.user_id, mobile_number, (authTokenResp.token_type + " " + authTokenResp.token));

                                    // Later fetches use these refreshed session values instead of
                                    // those read in onCreateView.
                                    token = Session.getInstance(mContext).getToken();
                                    userID = Session.getInstance(mContext).getUserId();

                                    // Without braces, the else pairs with the is_hospital check.
                                    // Hospital accounts map is_subscribed 0 or 1 to 4, and 2 or 3
                                    // to 5; other accounts copy is_subscribed. When enable_payment
                                    // is not 1, the previous value is kept. For example, a
                                    // hospital with is_subscribed 3 becomes 5 and gets the OK-only
                                    // notice.
                                    if (authTokenResp.enable_payment == 1)
                                        if (authTokenResp.is_hospital == 1) {
                                            if (authTokenResp.is_subscribed == 0 || authTokenResp.is_subscribed == 1) {
                                                isSubscribeType = 4;
                                            } else if (authTokenResp.is_subscribed == 2 || authTokenResp.is_subscribed == 3) {
                                                isSubscribeType = 5;
                                            }
                                        } else {
                                            isSubscribeType = authTokenResp.is_subscribed;
                                        }

                                    // Type 2 offers renewal and type 3 offers subscribing; both
                                    // buttons open the subscription tab. Type 5 shows a notice
                                    // only, and any other type shows no dialog.
                                    if (isSubscribeType == 2)
                                        AppUtils.showDialogSubscribe(mContext.getResources().getString(R.string.subscription),
                                                mContext.getResources().getString(R.string.subscribe_content2),
                                                mContext.getResources().getString(R.string.renew),
                                                (dialog, which) -> {
                                                    dialog.dismiss();
                                                    AppUtils.loadFragment(mActivity, R.id.fragment_subscription_tab, new Bundle(), true);
                                                }, mContext.getResources().getString(R.string.cancel),
                                                (dialog, which) -> dialog.dismiss(), mContext, mActivity
                                        );
                                    else if (isSubscribeType == 3)
                                        AppUtils.showDialogSubscribe(mContext.getResources().getString(R.string.subscription),
                                                mContext.getResources().getString(R.string.subscribe_content3),
                                                mContext.getResources().getString(R.string.subscribe),
                                                (dialog, which) -> {
                                                    dialog.dismiss();
                                                    AppUtils.loadFragment(mActivity, R.id.fragment_subscription_tab, new Bundle(), true);
                                                }, mContext.getResources().getString(R.string.cancel),
                                                (dialog, which) -> dialog.dismiss(), mContext, mActivity
                                        );
                                    else if (isSubscribeType == 5)
                                        AppUtils.showDialogSubscribeNeg(mContext.getResources().getString(R.string.subscription),
                                                mContext.getResources().getString(R.string.subscribe_content5),
                                                mContext.getResources().getString(R.string.ok),
                                                (dialog, which) -> dialog.dismiss(), mContext, mActivity
                                        );

                                    // Runs only when the session has no stored user image. A
                                    // matching doctor account there restarts DocHomeActivity. This
                                    // call also replaces the subscription field, so onDestroyView
                                    // then cancels this request instead of the token request.
                                    if (Session.getInstance(mContext).getUserImage().equals(""))
                                        checkMobileNumberAlreadyExist(mobile_number, userID, isNewAttempt);

                                    // Set before the fetch so the rebuilt pages see the new
                                    // subscription type.
                                    docHomePageAdapter.isSubscribeType = isSubscribeType;
                                    fetchDocHomeDataFromServer(userID, token, todayDate, filterBy.equals("Both") ? "" : filterBy);
                                    break;
                                // Statuses 204 and 206 show the status dialog. For a non-new
                                // attempt: if none is showing, one is shown; if one is showing
                                // with a different flag, it is replaced; with the same flag it
                                // stays. A new attempt always shows one.
                                case 204:
                                case 206:
                                    if (!isNewAttempt) {
                                        if (!alertDialogDashboard.isShowing())
                                            showDialogLoginValid(String.valueOf(Html.fromHtml("<b>" + authTokenResp.message + "</b>")),
                                                    authTokenResp.status,
                                                    authTokenResp.response_flag,
                                                    mContext.getResources().getString(R.string.close_app),
                                                    (dialog, which) -> {
                                                        dialog.dismiss();
                                                        mActivity.finishAffinity();
                                                    },
                                                    mContext.getResources().getString(R.string.logout),
                                                    (dialog, which) -> {
                                                        dialog.dismiss();
                                                        Session.getInstance(mContext).logout();
                                                        Intent loginIntent = new Intent(mContext, LoginActivity.class);
                                                        AppUtils.navigateToActivity(mActivity, mContext, loginIntent);
                                                        mActivity.finishAffinity();
                                                    }, false);
                                        else {
                                            // For example, a dialog opened with flag 2 is still
                                            // showing and a reload returns flag 3: saveLoginFlag
                                            // is 2, so the old dialog is dismissed and a new one
                                            // with the reject icon appears.
                                            if (saveLoginFlag != authTokenResp.response_flag) {
                                                alertDialogDashboard.dismiss();
                                                showDialogLoginValid(String.valueOf(Html.fromHtml("<b>" + authTokenResp.message + "</b>")),
                                                        authTokenResp.status,
                                                        authTokenResp.response_flag,
                                                        mContext.getResources().getString(R.string.close_app),
                                                        (dialog, which) -> {
                                                            dialog.dismiss();
                                                            mActivity.finishAffinity();
                                                        },
                                                        mContext.getResources().getString(R.string.logout),
                                                        (dialog, which) -> {
                                                            dialog.dismiss();
                                                            Session.getInstance(mContext).logout();
                                                            Intent loginIntent = new Intent(mContext, LoginActivity.class);
                                                            AppUtils.navigateToActivity(mActivity, mContext, loginIntent);
                                                            mActivity.finishAffinity();
                                                        }, false);
                                            }
                                        }
                                    } else {
                                        showDialogLoginValid(String.valueOf(Html.fromHtml("<b>" + authTokenResp.message + "</b>")),
                                                authTokenResp.status,
                                                authTokenResp.response_flag,
                                                mContext.getResources().getString(R.string.close_app),
                                                (dialog, which) -> {
                                                    dialog.dismiss();
                                                    mActivity.finishAffinity();
                                                },
                                                mContext.getResources().getString(R.string.logout),
                                                (dialog, which) -> {
                                                    dialog.dismiss();
                                                    Session.getInstance(mContext).logout();
                                                    Intent loginIntent = new Intent(mContext, LoginActivity.class);
                                                    AppUtils.navigateToActivity(mActivity, mContext, loginIntent);
                                                    mActivity.finishAffinity();
                                                }, false);
                                    }
                                    break;
                                case 401:
                                    // A 401 closes any status dialog before redirecting to login.
                                    if (!isNewAttempt) {
                                        if (alertDialogDashboard.isShowing())
                                            alertDialogDashboard.dismiss();
                                    }
                                    Intent loginIntent = new Intent(mContext, LoginActivity.class);
                                    loginIntent.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                                    AppUtils.navigateToActivityWithFinish(mActivity, mContext, loginIntent);
                                    // falls through to also show the error message
                                default:
                                    // Unhandled statuses close any status dialog and show the
                                    // server's message as an error toast.
                                    if (!isNewAttempt) {
                                        if (alertDialogDashboard.isShowing())
                                            alertDialogDashboard.dismiss();
                                    }

                                    AppUtils.shortToast(mContext, authTokenResp.message, mContext.getResources().getString(R.string.error));
                                    break;
                            }
                        }
                    });
        } else {
            // Offline, nothing changes apart from the toast; an open status dialog stays, and its
            // reload button can try again.
            AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.please_check_your_internet_connection), mContext.getResources().getString(R.string.error));
        }
    }

    /**
     * Repeats the token request body to look up the account's profile. For a doctor, a 200 stores
     * the name and picture, then restarts the home activity. Statuses 204 and 206 use the same
     * dialog rules as getAuthToken.
     */
    void checkMobileNumberAlreadyExist(String mobile, int userId, boolean isNewAttempt) {
        if (AppUtils.isInternetOn(mContext)) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("mobile", mobile);
            jsonObject.addProperty("user_type_id", Constants.DOC_USER_TYPE_ID);
            jsonObject.addProperty("player_id", player_id);

            subscription = ApiService.getApiService().checkMobileNumberAlreadyExist(jsonObject)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new rx.Observer<CheckMobileExistResp>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // HTTP errors go to the shared Retrofit error handler; other errors
                            // are only logged, with no navigation.
                            if (e instanceof HttpException) {
                                AppUtils.retrofitOnError((HttpException) e, mActivity, mContext);
                            } else {
                                AppUtils.printErrorLogs("checkMobileNumberAlreadyExist", e.toString());
                            }
                        }

                        @Override
                        public void onNext(CheckMobileExistResp checkMobileExistResp) {
                            switch (checkMobileExistResp.status) {
                                case 200:
                                    if (checkMobileExistResp.data.user_type_id.equals(Constants.DOC_USER_TYPE_ID)) {
                                        // The display name is the first and last names joined by
                                        // one space.
                                        String user_name = checkMobileExistResp.data.first_name + " " + checkMobileExistResp.data.last_name;
                                        String user_profile = checkMobileExistResp.data.user_profile;

                                        Session.getInstance(mContext).createSession(user_name, user_profile);
                                        Intent doc_home_intent = new Intent(mContext, DocHomeActivity.class);
                                        // Finishes every activity in the task, then opens a fresh
                                        // DocHomeActivity after the name and profile picture have
                                        // been saved.
                                        mActivity.finishAffinity();
                                        AppUtils.navigateToActivity(mActivity, mContext, doc_home_intent);
                                    }
                                    break;
                                // The status is always passed as 206, so the icon depends only on
                                // the flag: 3 shows the reject icon, and anything else shows the
                                // waiting icon.
                                case 204:
                                case 206:
                                    if (!isNewAttempt) {
                                        if (!alertDialogDashboard.isShowing())
                                            showDialogLoginValid(String.valueOf(Html.fromHtml("<b>" + checkMobileExistResp.message + "</b>")),
                                                    206,
                                                    checkMobileExistResp.response_flag,
                                                    mContext.getResources().getString(R.string.close_app),
                                                    (dialog, which) -> {
                                                        dialog.dismiss();
                                                        mActivity.finishAffinity();
                                                    },
                                                    mContext.getResources().getString(R.string.logout),
                                                    (dialog, which) -> {
                                                        dialog.dismiss();
                                                        Session.getInstance(mContext).logout();
                                                        Intent loginIntent = new Intent(mContext, LoginActivity.class);
                                                        AppUtils.navigateToActivity(mActivity, mContext, loginIntent);
                                                        mActivity.finishAffinity();
                                                    }, false);
                                        else {
                                            if (saveLoginFlag != checkMobileExistResp.response_flag) {
                                                alertDialogDashboard.dismiss();
                                                showDialogLoginValid(String.valueOf(Html.fromHtml("<b>" + checkMobileExistResp.message + "</b>")),
                                                        206,
                                                        checkMobileExistResp.response_flag,
                                                        mContext.getResources().getString(R.string.close_app),
                                                        (dialog, which) -> {
                                                            dialog.dismiss();
                                                            mActivity.finishAffinity();
                                                        },
                                                        mContext.getResources().getString(R.string.logout),
                                                        (dialog, which) -> {
                                                            dialog.dismiss();
                                                            Session.getInstance(mContext).logout();
                                                            Intent loginIntent = new Intent(mContext, LoginActivity.class);
                                                            AppUtils.navigateToActivity(mActivity, mContext, loginIntent);
                                                            mActivity.finishAffinity();
                                                        }, false);
                                            }
                                        }
                                    } else {
                                        showDialogLoginValid(String.valueOf(Html.fromHtml("<b>" + checkMobileExistResp.message + "</b>")),
                                                206,
                                                checkMobileExistResp.response_flag,
                                                mContext.getResources().getString(R.string.close_app),
                                                (dialog, which) -> {
                                                    dialog.dismiss();
                                                    mActivity.finishAffinity();
                                                },
                                                mContext.getResources().getString(R.string.logout),
                                                (dialog, which) -> {
                                                    dialog.dismiss();
                                                    Session.getInstance(mContext).logout();
                                                    Intent loginIntent = new Intent(mContext, LoginActivity.class);
                                                    AppUtils.navigateToActivity(mActivity, mContext, loginIntent);
                                                    mActivity.finishAffinity();
                                                }, false);
                                    }
                                    break;
                                case 401:
                                    if (!isNewAttempt) {
                                        if (alertDialogDashboard.isShowing())
                                            alertDialogDashboard.dismiss();
                                    }

                                    // Unlike the token path, this 401 opens login without the
                                    // user-type extra, closes the task with finishAffinity and
                                    // shows no toast.
                                    Intent loginIntent = new Intent(mContext, LoginActivity.class);
                                    AppUtils.navigateToActivity(mActivity, mContext, loginIntent);
                                    mActivity.finishAffinity();
                                    break;
                                default:
                                    // Unhandled statuses close any status dialog and show a
                                    // generic error instead of the server's message.
                                    if (!isNewAttempt) {
                                        if (alertDialogDashboard.isShowing())
                                            alertDialogDashboard.dismiss();
                                    }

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
     * Builds the shared dialog layout in filter mode: the radio group is visible and the alert
     * icon, reload button and message are hidden. The result is stored in alertDialogDashboard, so
     * later isShowing checks refer to it.
     */
    void showDialogDashboardFilter(String positiveBtnTitle, DialogInterface.OnClickListener positiveBtnOnClick,
                                   String negativeBtnTitle, DialogInterface.OnClickListener negativeBtnOnClick, boolean alertCancelable) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
        alertDialogBuilder.setCancelable(alertCancelable);
        alertDialogBuilder.setTitle(null);
        alertDialogBuilder.setPositiveButton(positiveBtnTitle, positiveBtnOnClick);
        alertDialogBuilder.setNegativeButton(negativeBtnTitle, negativeBtnOnClick);

        LayoutInflater inflater = mActivity.getLayoutInflater();
        dashboardLayout = inflater.inflate(R.layout.dashboard_filter_dialog, null);

        radioGroupFilter = (RadioGroup) dashboardLayout.findViewById(R.id.radioGroupFilter);
        tvTitleFilter = dashboardLayout.findViewById(R.id.tvTitleFilter);
        RelativeLayout alertTitle = dashboardLayout.findViewById(R.id.alertTitle);

        ivAlertIcon = dashboardLayout.findViewById(R.id.ivAlertIcon);
        ivReload = dashboardLayout.findViewById(R.id.ivReload);
        tvMsgContent = dashboardLayout.findViewById(R.id.tvMsgContent);

        radioButton = dashboardLayout.findViewById(radioSelectedId);
        RadioButton defaultRadioBtn = (RadioButton) dashboardLayout.findViewById(R.id.rbAll);

        // rbAll is checked first. A remembered id then replaces it through RadioGroup.check, which
        // keeps only one button checked; for example, after choosing Requests once, the next
        // dialog opens with Requests checked.
        defaultRadioBtn.setChecked(true);
        if (radioSelectedId != 0)
            radioGroupFilter.check(radioSelectedId);

        alertDialogBuilder.setView(dashboardLayout);
        alertDialogDashboard = alertDialogBuilder.create();
        alertDialogDashboard.show();

        // These changes are made after show(), because the buttons exist only once the dialog has
        // been shown, and the layout views are already attached by then.
        tvTitleFilter.setBackground(mContext.getResources().getDrawable(R.color.colorPrimary));
        alertTitle.setBackground(mContext.getResources().getDrawable(R.color.colorPrimary));
        // setPadding takes raw pixels, so the title's padding does not scale with screen density.
        tvTitleFilter.setPadding(20, 20, 15, 15);
        tvTitleFilter.setGravity(Gravity.START);
        ivAlertIcon.setVisibility(View.GONE);
        ivReload.setVisibility(View.GONE);
        tvMsgContent.setVisibility(View.GONE);
        radioGroupFilter.setVisibility(View.VISIBLE);
        alertDialogDashboard.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(mContext.getResources().getColor(R.color.reject_red));
        alertDialogDashboard.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mContext.getResources().getColor(R.color.accept_green));
    }

    /**
     * Records the flag first, so later responses can compare against it to decide whether to
     * replace this dialog. Reuses the filter layout with the radio group and title hidden, and the
     * icon, reload button and message shown.
     */
    void showDialogLoginValid(String tvMsg, int status, int flag, String positiveBtnTitle, DialogInterface.OnClickListener positiveBtnOnClick,
                              String negativeBtnTitle, DialogInterface.OnClickListener negativeBtnOnClick, boolean alertCancelable) {
        saveLoginFlag = flag;

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
        alertDialogBuilder.setCancelable(alertCancelable);
        alertDialogBuilder.setTitle(null);
        alertDialogBuilder.setPositiveButton(positiveBtnTitle, positiveBtnOnClick);
        alertDialogBuilder.setNegativeButton(negativeBtnTitle, negativeBtnOnClick);

        LayoutInflater inflater = mActivity.getLayoutInflater();
        dashboardLayout = inflater.inflate(R.layout.dashboard_filter_dialog, null);
        radioGroupFilter = (RadioGroup) dashboardLayout.findViewById(R.id.radioGroupFilter);
        tvTitleFilter = dashboardLayout.findViewById(R.id.tvTitleFilter);
        RelativeLayout alertTitle = dashboardLayout.findViewById(R.id.alertTitle);

        ivAlertIcon = dashboardLayout.findViewById(R.id.ivAlertIcon);
        ivReload = dashboardLayout.findViewById(R.id.ivReload);
        tvMsgContent = dashboardLayout.findViewById(R.id.tvMsgContent);

        radioButton = dashboardLayout.findViewById(radioSelectedId);
        RadioButton defaultRadioBtn = (RadioButton) dashboardLayout.findViewById(R.id.rbAll);

        defaultRadioBtn.setChecked(true);
        if (radioSelectedId != 0)
            radioGroupFilter.check(radioSelectedId);

        alertDialogBuilder.setView(dashboardLayout);
        alertDialogDashboard = alertDialogBuilder.create();
        alertDialogDashboard.show();

        // both buttons share the positive button's weighted layout params
        Button positiveButton = alertDialogDashboard.getButton(DialogInterface.BUTTON_POSITIVE);
        Button negativeButton = alertDialogDashboard.getButton(DialogInterface.BUTTON_NEGATIVE);
        // The cast requires the button bar to lay out its buttons in a LinearLayout; any other
        // parent type would throw ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) positiveButton.getLayoutParams();
        layoutParams.weight = 10;

        positiveButton.setLayoutParams(layoutParams);
        negativeButton.setLayoutParams(layoutParams);
        // The colors are the reverse of the filter dialog's: the negative (logout) button is green
        // and the positive (close app) button is red.
        alertDialogDashboard.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(mContext.getResources().getColor(R.color.accept_green));
        alertDialogDashboard.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mContext.getResources().getColor(R.color.reject_red));

        ivAlertIcon.setVisibility(View.VISIBLE);
        ivReload.setVisibility(View.VISIBLE);
        tvMsgContent.setVisibility(View.VISIBLE);

        radioGroupFilter.setVisibility(View.GONE);
        tvTitleFilter.setVisibility(View.GONE);
        alertTitle.setBackground(mContext.getResources().getDrawable(R.color.white));
        tvMsgContent.setText(tvMsg);
        tvMsgContent.setGravity(Gravity.CENTER_HORIZONTAL);

        // Status 204 always shows the waiting icon. Status 206 shows the reject icon for flag 3
        // and the waiting icon otherwise. Any other status keeps the layout's default icon.
        if (status == 204)
            ivAlertIcon.setImageDrawable(mActivity.getDrawable(R.drawable.ic_waitinguser));

        if (status == 206) {
            if (flag == 3)
                ivAlertIcon.setImageDrawable(mActivity.getDrawable(R.drawable.ic_rejectuser));
            else
                ivAlertIcon.setImageDrawable(mActivity.getDrawable(R.drawable.ic_waitinguser));
        }

        // The reload button repeats the token request with isNewAttempt false, so its response
        // updates or replaces this dialog instead of stacking a new one. It uses the number from
        // the arguments if there is one, and otherwise the session username.
        ivReload.setOnClickListener(view -> {
            // Spins the reload icon one full turn around its center, once, over one second.
            RotateAnimation rotate = new RotateAnimation(0f, 359f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setRepeatCount(0);
            rotate.setRepeatMode(0);
            rotate.setDuration(1000);
            ivReload.startAnimation(rotate);

            if ((userMobileNum != null) && !userMobileNum.equals("")) {
                getAuthToken(userType, userMobileNum, false);
            } else {
                getAuthToken(Session.getInstance(mContext).getuserTypeID(), Session.getInstance(mContext).getUsername(), false);
            }
        });
    }

    @Override
    public void onInternetReloadClick() {
        // Without arguments the screen reloads as one opened with an empty bundle; onResume treats
        // the two alike.
        if (loginValidBundle == null)
            loginValidBundle = new Bundle();
        // With an empty bundle this fetches today's appointments; with non-empty arguments it
        // shows the status dialog again if the login-valid flag is set.
        loadHomePage();
    }
}
