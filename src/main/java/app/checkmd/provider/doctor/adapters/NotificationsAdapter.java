/*
 * Shows the user's notifications in a RecyclerView, marks them read on the server, and opens the
 * appointment, review or chat screen a row points to. onBindViewHolder fills and styles each row
 * from a Notification_details record. For some record kinds it posts the read status as soon as
 * the row is bound. A tap on an unread row's view button posts the read status first and navigates
 * only after the server answers 200, while a read row navigates at once. readStatus then calls
 * fetchNotificationCount to refresh the badge on the bottom navigation view. The filter narrows
 * the shown list by read flag, rebuilds it from the list captured at construction, and reports
 * results back to the fragment through ClickInterfaceString.
 */
package app.checkmd.provider.doctor.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.checkmd.provider.R;
import app.checkmd.provider.common.login.LoginActivity;
import app.checkmd.provider.common.model.CommonResp;
import app.checkmd.provider.common.network.ApiService;
import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.common.utils.ClickInterfaceString;
import app.checkmd.provider.common.utils.Constants;
import app.checkmd.provider.common.utils.Session;
import app.checkmd.provider.databinding.ItemNotifyListBinding;
import app.checkmd.provider.doctor.fragments.NotificationsFragment;
import app.checkmd.provider.doctor.models.NotificationListResp;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import retrofit2.HttpException;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements Filterable so the fragment can switch between all, read and unread rows without
 * rebuilding the adapter.
 */
public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.ViewHolder> implements Filterable {

    /**
     * List currently on screen; publishResults replaces it with the filtered list, and
     * getItemCount, onBindViewHolder, removeItem and getData all work on whatever it points to at
     * the time.
     */
    ArrayList<NotificationListResp.Notification_details> arrayList;
    /**
     * Assigned the same list object the constructor receives, not a copy, so until a filter runs
     * it and arrayList are one list; performFiltering always starts from it.
     */
    private final ArrayList<NotificationListResp.Notification_details> multiSelectModelArrayListFull;
    Context mContext;
    /**
     * Holds the latest request; each readStatus or fetchNotificationCount call overwrites it with
     * the new subscription.
     */
    Subscription subscription;
    /**
     * Auth token read once from Session in the constructor and sent with both server requests.
     */
    String token = "";
    String Title = "", userImage = "";
    int userID = 0, count = 0;
    /**
     * Loader dialog built once in the constructor; readStatus dismisses it before sending and
     * again on each response or error.
     */
    Dialog customLoader;
    AppCompatActivity mActivity;
    /**
     * The fragment given to the constructor; filter results are passed to it as strings.
     */
    ClickInterfaceString ClickInterface;


    /**
     * The fragment argument is stored as a ClickInterfaceString, so NotificationsFragment must
     * implement that interface; user id and token are read here and not re-read later, so the
     * session must be filled before the adapter is built.
     */
    public NotificationsAdapter(ArrayList<NotificationListResp.Notification_details> arrayList, Context mContext, AppCompatActivity mActivity, NotificationsFragment fragment) {
        this.arrayList = arrayList;
        multiSelectModelArrayListFull = arrayList;
        this.mContext = mContext;
        this.mActivity = mActivity;
        ClickInterface = fragment;
        userID = Session.getInstance(mContext).getUserId();
        token = Session.getInstance(mContext).getToken();
        customLoader = AppUtils.customLoader(mContext);
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        return new ViewHolder(ItemNotifyListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // position indexes the displayed list, which after filtering is the filtered subset.
        NotificationListResp.Notification_details notification_details = arrayList.get(position);


        holder.docPatChatBinding.tvNotifyName.setText(notification_details.subject);
        // notification_data carries HTML markup, so it is rendered through Html.fromHtml rather
        // than shown as raw text.
        holder.docPatChatBinding.tvNotifyContent.setText(Html.fromHtml(notification_details.notification_data));

        // A cancelled notification gets no view button, and an unread one is marked read right
        // away with apiCall false, so no screen opens; a non-cancelled row shows the button here,
        // but the join_table checks below may hide it again.
        if (notification_details.is_cancelled == 1) {
            if (notification_details.is_read == 0) {
                holder.docPatChatBinding.tvView.setVisibility(View.GONE);
                readStatus(userID, notification_details.id, notification_details, false, holder);
            } else if (notification_details.is_read == 1) {
                holder.docPatChatBinding.tvView.setVisibility(View.GONE);
            }
        } else {
            holder.docPatChatBinding.tvView.setVisibility(View.VISIBLE);
        }

        // join_table decides the button label and any extra handling; it is compared with string
        // resources, with the appointments and messages texts lowercased before comparing.
        if (notification_details.join_table.equals(mContext.getResources().getString(R.string.rating_and_reviews))) {
            holder.docPatChatBinding.tvView.setText(mContext.getResources().getString(R.string.view_review));
        } else if (notification_details.join_table.equals(mContext.getResources().getString(R.string.appointments).toLowerCase())) {
            holder.docPatChatBinding.tvView.setText(mContext.getResources().getString(R.string.View_Appointment));
            // For appointment statuses 3, 4 and 14 the button is hidden and an unread row is
            // marked read silently; readStatus restyles these rows as read when the server answers
            // 200.
            if (notification_details.appointment_status == 3 || notification_details.appointment_status == 4 || notification_details.appointment_status == 14) {
                if (notification_details.is_read == 0) {
                    readStatus(userID, notification_details.id, notification_details, false, holder);
                }
                holder.docPatChatBinding.tvView.setVisibility(View.GONE);
            }
        } else if (notification_details.join_table.equals(mContext.getResources().getString(R.string.request_appointments))) {
            // Request-appointment rows never show the button; unread ones are marked read as soon
            // as they are bound.
            if (notification_details.is_read == 0) {
                holder.docPatChatBinding.tvView.setVisibility(View.GONE);
                readStatus(userID, notification_details.id, notification_details, false, holder);
            } else if (notification_details.is_read == 1) {
                holder.docPatChatBinding.tvView.setVisibility(View.GONE);
            }
        } else if (notification_details.join_table.contains(mContext.getResources().getString(R.string.messages).toLowerCase())) {
            holder.docPatChatBinding.tvView.setText(mContext.getResources().getString(R.string.view_message));
        } else {
            // Any join_table matching none of the known kinds hides the button.
            holder.docPatChatBinding.tvView.setVisibility(View.GONE);
        }

        // With a null user_profile the shared default picture is shown. A non-zero
        // is_profile_public also shows the shared default picture instead of the user's own.
        if (notification_details.user_profile == null) {
            AppUtils.getImageFromServer(holder.docPatChatBinding.ivProfileImage, Constants.APP_URL_IMAGE + Constants.APP_URL_IMAGE_PIC);
        } else {
            if (notification_details.is_profile_public == 0) {
                // userImage is a shared field, so after binding it holds the image of the last
                // bound row, not of this one.
                userImage = notification_details.user_profile;
                AppUtils.getImageFromServer(holder.docPatChatBinding.ivProfileImage, userImage);
            } else {
                userImage = Constants.APP_URL_IMAGE + Constants.APP_URL_IMAGE_PIC;
                AppUtils.getImageFromServer(holder.docPatChatBinding.ivProfileImage, Constants.APP_URL_IMAGE + Constants.APP_URL_IMAGE_PIC);
            }
        }

        // Both branches set all five style properties because holders are recycled; without the
        // reset, a read row could keep the bold text, gray background and dot of an unread row
        // bound earlier.
        if (notification_details.is_read == 0) {
            holder.docPatChatBinding.ivNotifyTime.setTextColor(mContext.getResources().getColor(R.color.DarkSkyBlue));
            holder.docPatChatBinding.clNotifyLayout.setBackgroundColor(mContext.getResources().getColor(R.color.light_gray_b));
            holder.docPatChatBinding.ivNotifyTime.setTypeface(holder.docPatChatBinding.ivNotifyTime.getTypeface(), Typeface.BOLD);
            holder.docPatChatBinding.tvNotifyName.setTypeface(holder.docPatChatBinding.tvNotifyName.getTypeface(), Typeface.BOLD);
            holder.docPatChatBinding.tvDot.setVisibility(View.VISIBLE);
        } else {
            holder.docPatChatBinding.ivNotifyTime.setTextColor(mContext.getResources().getColor(R.color.LightSkyBlue));
            holder.docPatChatBinding.clNotifyLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            holder.docPatChatBinding.tvNotifyName.setTypeface(holder.docPatChatBinding.tvNotifyName.getTypeface(), Typeface.NORMAL);
            holder.docPatChatBinding.ivNotifyTime.setTypeface(holder.docPatChatBinding.ivNotifyTime.getTypeface(), Typeface.NORMAL);
            holder.docPatChatBinding.tvDot.setVisibility(View.GONE);
        }

        //relative time for today and yesterday, otherwise the local date
        if (AppUtils.getCurrentDate().equals(AppUtils.dConvertServerDateToLocalDateFormat(notification_details.created_at))) {
            // For a notification created 30 seconds ago the relative helper returns "0 minutes
            // ago", which is swapped for the localized "now" string.
            if (AppUtils.convertToDateToTimeZoneAgoNotification(notification_details.created_at).trim().equals("0 minutes ago")) {
                holder.docPatChatBinding.ivNotifyTime.setText(mContext.getResources().getString(R.string.now));
            } else {
                holder.docPatChatBinding.ivNotifyTime.setText(AppUtils.convertToDateToTimeZoneAgoNotification(notification_details.created_at));
            }
        } else if (AppUtils.getPreviousDate(AppUtils.getCurrentDate()).equals(AppUtils.dConvertServerDateToLocalDateFormat(notification_details.created_at))) {
            // Yesterday's notifications show the relative text as is, without the "now"
            // substitution.
            holder.docPatChatBinding.ivNotifyTime.setText(AppUtils.convertToDateToTimeZoneAgoNotification(notification_details.created_at));
        } else {
            // Older notifications show the server timestamp converted to a local date.
            holder.docPatChatBinding.ivNotifyTime.setText(AppUtils.convertServerDateToLocalDateFormat(notification_details.created_at));
        }

        // The lambda captures this bind's record; an unread record goes through readStatus with
        // apiCall true, so navigation waits for a 200 response, while a read record navigates
        // straight away using the same branches readStatus uses.
        holder.docPatChatBinding.tvView.setOnClickListener(v -> {
            if (notification_details.is_read == 0) {
                readStatus(userID, notification_details.id, notification_details, true, holder);
            } else {
                if (notification_details.join_table.equals(mContext.getResources().getString(R.string.appointments).toLowerCase())) {
                    // With both dates null the appointment is treated as gone and a toast is
                    // shown; otherwise schedule_date is preferred and req_from_date is the
                    // fallback.
                    if (notification_details.schedule_date == null && notification_details.req_from_date == null) {
                        AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.records_doesnt_exist_anymore), mContext.getResources().getString(R.string.error));
                    } else {
                        Bundle bundle = new Bundle();
                        // These keys are literal strings here but Constants for the chat branch;
                        // the opened fragments must read the same keys.
                        bundle.putString("EXTRA_FRAGMENT_TITLE", "Notification");
                        bundle.putInt("EXTRA_NOTIFY_FRAGMENT_TAB", 0);
                        if (notification_details.schedule_date != null) {
                            bundle.putString("EXTRA_FRAGMENT_DATE", notification_details.schedule_date);
                        } else {
                            bundle.putString("EXTRA_FRAGMENT_DATE", notification_details.req_from_date);
                        }
                        bundle.putInt("EXTRA_NOTIFY_FRAGMENT_APT_ID", notification_details.join_table_id);
                        bundle.putString("EXTRA_NOTIFY_FRAGMENT_GLOBAL_APT_ID", notification_details.appointment_id);
                        AppUtils.loadFragment(mActivity, R.id.fragment_appointment_type, bundle, false);
                    }

                } else if (notification_details.join_table.equals(mContext.getResources().getString(R.string.rating_and_reviews))) {
                    Bundle bundle = new Bundle();
                    // EXTRA_FRAGMENT_DATE carries the literal text "appointment_date" here, not a
                    // date value.
                    bundle.putString("EXTRA_FRAGMENT_DATE", "appointment_date");
                    bundle.putInt("EXTRA_NOTIFY_FRAGMENT_APT_ID", notification_details.join_table_id);
                    AppUtils.loadFragment(mActivity, R.id.fragment_my_reviews_and_ratings, bundle, false);
                } else if (notification_details.join_table.equals(mContext.getResources().getString(R.string.messages).toLowerCase())) {
                    Bundle bundle = new Bundle();
                    // reciever_id keeps the model's field spelling.
                    bundle.putInt(Constants.EXTRA_NOTIFY_FRAGMENT_REC_ID, notification_details.reciever_id);
                    bundle.putInt(Constants.EXTRA_NOTIFY_FRAGMENT_SENDER_ID, notification_details.sender_id);
                    AppUtils.loadFragment(mActivity, R.id.fragment_doc_pat_chat_msg, bundle, false);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Counts the displayed list, so after filtering it is the filtered size.
        return arrayList.size();
    }


    //Common Notification Read_Status API Call
    void readStatus(int userID, int notificationId, NotificationListResp.Notification_details data, boolean apiCall, ViewHolder holder) {
        customLoader.dismiss();
        // Offline, no request is sent and nothing opens; the user only sees a toast.
        if (AppUtils.isInternetOn(mContext)) {
            JsonObject object = new JsonObject();
            object.addProperty("user_id", userID);
            object.addProperty("notification_id", notificationId);
            // The request runs on the io scheduler and results come back on the main thread, so
            // onNext can touch views and start fragments.
            subscription = ApiService.getApiService().notificationReadStatus(token, object)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<CommonResp>() {
                        @Override
                        public void onError(Throwable e) {
                            customLoader.dismiss();
                            // HttpException, meaning a non-2xx HTTP reply, is handed to
                            // retrofitOnError; any other failure, such as a dropped connection, is
                            // only logged.
                            if (e instanceof HttpException) {
                                AppUtils.retrofitOnError((HttpException) e, mActivity, mContext);
                            } else {
                                AppUtils.printErrorLogs("notificationReadStatus", e.getMessage());
                            }
                        }

                        @Override
                        public void onNext(CommonResp resp) {
                            customLoader.dismiss();
                            // resp.status is the status field in the response body, checked apart
                            // from the HTTP code.
                            switch (resp.status) {
                                case 200: {
                                    // After a successful read the badge count is fetched again so
                                    // the bottom navigation stays in step with the server.
                                    fetchNotificationCount(userID, token);
                                    // Only rows with appointment status 3, 4 or 14 are restyled as
                                    // read here; other rows are not restyled in this callback.
                                    if (data.appointment_status == 3 || data.appointment_status == 4 || data.appointment_status == 14) {
                                        holder.docPatChatBinding.ivNotifyTime.setTextColor(mContext.getResources().getColor(R.color.LightSkyBlue));
                                        holder.docPatChatBinding.clNotifyLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                                        holder.docPatChatBinding.tvNotifyName.setTypeface(holder.docPatChatBinding.tvNotifyName.getTypeface(), Typeface.NORMAL);
                                        holder.docPatChatBinding.ivNotifyTime.setTypeface(holder.docPatChatBinding.ivNotifyTime.getTypeface(), Typeface.NORMAL);
                                        holder.docPatChatBinding.tvDot.setVisibility(View.GONE);
                                    }
                                    // apiCall is true only when the read request came from a tap,
                                    // so reads fired during binding never open a screen.
                                    if (apiCall) {
                                        if (data.join_table.equals(mContext.getResources().getString(R.string.appointments).toLowerCase())) {
                                            if (data.schedule_date != null || data.req_from_date != null) {
                                                Bundle bundle = new Bundle();
                                                bundle.putString("EXTRA_FRAGMENT_TITLE", "Notification");
                                                bundle.putInt("EXTRA_NOTIFY_FRAGMENT_TAB", 0);
                                                // Same date choice as in the click handler:
                                                // schedule_date when present, else req_from_date.
                                                bundle.putString("EXTRA_FRAGMENT_DATE", data.schedule_date != null ? data.schedule_date : data.req_from_date);
                                                bundle.putInt("EXTRA_NOTIFY_FRAGMENT_APT_ID", data.join_table_id);
                                                bundle.putString("EXTRA_NOTIFY_FRAGMENT_GLOBAL_APT_ID", data.appointment_id);
                                                AppUtils.loadFragment(mActivity, R.id.fragment_appointment_type, bundle, false);
                                            } else {
                                                AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.records_doesnt_exist_anymore), mContext.getResources().getString(R.string.error));
                                            }
                                        } else if (data.join_table.equals(mContext.getResources().getString(R.string.rating_and_reviews))) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("EXTRA_FRAGMENT_DATE", "appointment_date");
                                            bundle.putInt("EXTRA_NOTIFY_FRAGMENT_APT_ID", data.join_table_id);
                                            AppUtils.loadFragment(mActivity, R.id.fragment_my_reviews_and_ratings, bundle, false);
                                        } else if (data.join_table.equals(mContext.getResources().getString(R.string.messages).toLowerCase())) {
                                            Bundle bundle = new Bundle();
                                            bundle.putInt(Constants.EXTRA_NOTIFY_FRAGMENT_REC_ID, data.reciever_id);
                                            bundle.putInt(Constants.EXTRA_NOTIFY_FRAGMENT_SENDER_ID, data.sender_id);
                                            AppUtils.loadFragment(mActivity, R.id.fragment_doc_pat_chat_msg, bundle, false);
                                        }
                                    }
                                    break;
                                }
                                // A 401 body status starts LoginActivity with a user type extra
                                // and hands it to navigateToActivityWithFinish.
                                case 401:
                                    Intent mainIntent = new Intent(mContext, LoginActivity.class);
                                    mainIntent.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                                    AppUtils.navigateToActivityWithFinish(mActivity, mContext, mainIntent);
                                    break;
                                // Any other body status is only logged with the server's message.
                                default:
                                    AppUtils.printErrorLogs("notificationReadStatus", resp.message);
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }
                    });
        } else {
            AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.please_check_your_internet_connection), mContext.getResources().getString(R.string.error));
        }


    }

    @Override
    public Filter getFilter() {
        // Returns the same Filter instance on every call.
        return exampleFilter;
    }

    /**
     * Filter rules: null or empty keeps every item, "1" keeps read items, and any other text keeps
     * unread ones; for example "0" over five items with two unread yields a two-item list.
     */
    public final Filter exampleFilter = new Filter() {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            ArrayList<NotificationListResp.Notification_details> filteredList = new ArrayList<>();
            // Runs off the UI thread under the Filter contract and reads only the full list, so
            // repeated filters never compound.
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(multiSelectModelArrayListFull);
            } else {
                if (constraint == "") {
                    filteredList.addAll(multiSelectModelArrayListFull);
                } else {
                    // The text is lowercased and trimmed first, so " 1 " is also treated as the
                    // read filter.
                    String filterPattern = constraint.toString().toLowerCase().trim();

                    for (NotificationListResp.Notification_details item : multiSelectModelArrayListFull) {
                        if (filterPattern.equals("1")) {
                            if (item.is_read == 1) {
                                filteredList.add(item);
                            }
                        } else {
                            if (item.is_read == 0) {
                                filteredList.add(item);
                            }
                        }
                    }
                }
            }
            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Only the displayed list is replaced; the full list keeps every item for the next
            // filter.
            arrayList = (ArrayList<NotificationListResp.Notification_details>) results.values;
            // For "0" the fragment receives "unread" followed by the filtered size, such as
            // "unread2"; for "" it receives an empty string, and other constraints send nothing.
            if (constraint == "0") {
                ClickInterface.onClick("unread" + ((ArrayList<NotificationListResp.Notification_details>) results.values).size());
            } else if (constraint == "") {
                ClickInterface.onClick("");
            }
            // A full refresh is used because the whole list object was swapped, not single rows.
            notifyDataSetChanged();
        }
    };

    /**
     * Asks the server for the notification count and writes resp.data.notificationcount into the
     * bottomNavigationView badge found in mActivity, so the host activity's layout must contain
     * that view id.
     */
    void fetchNotificationCount(int userId, String auth_token) {
        if (AppUtils.isInternetOn(mContext)) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("user_id", userId);

            subscription = ApiService.getApiService().allNotifyCount(auth_token, jsonObject).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<CommonResp>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Same error split as readStatus, but there is no loader to dismiss
                            // here.
                            if (e instanceof HttpException) {
                                AppUtils.retrofitOnError((HttpException) e, mActivity, mContext);
                            } else {
                                AppUtils.printErrorLogs("notificationList Count", e.getMessage());
                            }
                        }

                        @Override
                        public void onNext(CommonResp resp) {

                            switch (resp.status) {
                                case 200: {
                                    AppUtils.setMenuCount((BottomNavigationView) mActivity.findViewById(R.id.bottomNavigationView), resp.data.notificationcount, mContext);
                                    break;
                                }
                                // Same 401 handling as readStatus: the login screen is started
                                // with the user type extra.
                                case 401:
                                    Intent mainIntent = new Intent(mContext, LoginActivity.class);
                                    mainIntent.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                                    AppUtils.navigateToActivityWithFinish(mActivity, mContext, mainIntent);
                                    break;
                                default:
                                    AppUtils.printErrorLogs("notificationList Count", resp.message);
                            }
                        }
                    });
        } else {
            // Offline, the badge is left as it is and a toast is shown.
            AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.please_check_your_internet_connection), mContext.getResources().getString(R.string.error));
        }
    }

    /**
     * position must be a valid index in the displayed list; before any filter has run, the full
     * list is the same object, so the item also leaves the filter source.
     */
    public void removeItem(int position) {
        arrayList.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Returns the displayed list itself, so changes made through it bypass the adapter's notify
     * calls.
     */
    public ArrayList<NotificationListResp.Notification_details> getData() {
        return arrayList;
    }

    /**
     * Holds the row binding; docPatChatBinding is an ItemNotifyListBinding despite its name, and
     * each view is reached through it.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ItemNotifyListBinding docPatChatBinding;

        ViewHolder(ItemNotifyListBinding docPatChatBinding) {
            super(docPatChatBinding.getRoot());
            this.docPatChatBinding = docPatChatBinding;
        }
    }

}
