/*
 * Loads a provider's settings from the server, shows them on switches, a suffix field and a list
 * of procedure rows, and posts each change back. onCreateView wires the listeners and calls
 * isSubscribeTypeCalBack, which starts a quiet fetchSettingDetails and reads a plan state from the
 * host activity to pick a prompt. A 200 settings reply fills the views under the isShowingSettings
 * guard, stores isHospital and the cancellation values, then chains getSubscriptionDetails to
 * shape the plan section. Edits go through submitSettingDetails (one setting per type code) or
 * submitSettingDetailsDialog (cancellation plus every chosen procedure row), and both refetch on
 * status 200 so the screen shows what the server holds.
 */
package app.checkmd.provider.doctor.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.checkmd.provider.R;
import app.checkmd.provider.common.login.LoginActivity;
import app.checkmd.provider.common.model.CommonResp;
import app.checkmd.provider.common.network.ApiService;
import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.common.utils.ClickInterfaceString;
import app.checkmd.provider.common.utils.Constants;
import app.checkmd.provider.common.utils.InternetReloadInterface;
import app.checkmd.provider.common.utils.Session;
import app.checkmd.provider.databinding.AptSettingDialogBinding;
import app.checkmd.provider.databinding.FragmentSettingsBinding;
import app.checkmd.provider.doctor.activities.DocHomeActivity;
import app.checkmd.provider.doctor.adapters.AptSettingAdapter;
import app.checkmd.provider.doctor.adapters.AptSettingAdapterDialog;
import app.checkmd.provider.doctor.models.SettingsDetailsResp;
import app.checkmd.provider.doctor.models.SubscriptionDetailsResp;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.onesignal.OneSignal;

import java.util.ArrayList;

import retrofit2.HttpException;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SettingsFragment extends Fragment implements AptSettingAdapter.ClickTogglePosition, ClickInterfaceString,
        InternetReloadInterface {
    /**
     * View binding for the screen; set in onCreateView and used by every reply handler to update
     * the views.
     */
    FragmentSettingsBinding fragmentSettingsBinding;
    /**
     * Binding for the cancellation bottom sheet; replaced each time showDialogAptSettings runs, so
     * it only points at the latest sheet.
     */
    AptSettingDialogBinding dialogBinding;
    Context mContext;
    AppCompatActivity mActivity;
    /**
     * cancelTimeValue holds the sheet's spinner choice ("Select", "Hours" or "Days"),
     * cancellationSettingsType the server's stored unit, allowType the unit of the row last
     * toggled, and dialogValue the last value passed to onClick, which blocks the sheet's submit
     * while it is not empty.
     */
    String token = "", cancelTimeValue = "", cancellationSettingsType = "", allowType = "",dialogValue="",widgetValue = "";
    /**
     * The -1 values mark flags not yet read from a reply. procedureId, count and allowType are
     * carried from ClickTogglePos into the type "6" request, isSubscribeType comes from the host
     * activity and isHospital from the settings reply.
     */
    int userID = 0, cancellationSettings = 0, emailNotify = -1,pushNotify = -1,profileImage = -1,cancelApt = -1,isCancellationSettings = -1, procedureId = -1, count = 0, isSubscribeType = -1,isHospital = -1;
    /**
     * Holds the Subscription of the most recent request; each new call overwrites it, so only the
     * latest one is kept here.
     */
    Subscription subscription;
    /**
     * Blocking loader, shown only when fetchSettingDetails is called with loader "0" and dismissed
     * by the reply handlers.
     */
    Dialog customLoader;
    AptSettingAdapter aptSettingAdapter;
    /**
     * One list instance shared by the screen adapter and the sheet adapter; fetchSettingDetails
     * clears and refills it in place, so both adapters see the same rows.
     */
    ArrayList<SettingsDetailsResp.ProcedureSettings> proSettingList=new ArrayList<>();
    AptSettingAdapterDialog aptSettingAdapterDialog;
    /**
     * The bottom sheet from showDialogAptSettings; submitSettingDetailsDialog dismisses it on
     * success, so it must have been shown first.
     */
    BottomSheetDialog dialog;
    View customLayout;
    /**
     * Text field inside the suffix dialog; showDialogSetSuffix sets it and the save listener in
     * onCreateView reads it.
     */
    AppCompatEditText etAutoIDIconDialog;
    AlertDialog alertDialogWeekOff,alertDialogSetSuffix;
    // True while fetchSettingDetails sets the switches from a reply, so that their listeners send
    // nothing.
    boolean isShowingSettings = false;

    /**
     * Builds the screen, reads the session, wires every listener and starts the first load. The
     * switch listeners rely on isShowingSettings, and the list adapter starts empty until the
     * first reply fills proSettingList.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mContext = requireActivity();
        // The cast requires the host to be DocHomeActivity; other calls in this class also cast to
        // it to reach setClickListener and getAuthToken.
        mActivity = (DocHomeActivity) requireActivity();
        fragmentSettingsBinding = FragmentSettingsBinding.inflate(getLayoutInflater());
        customLoader = AppUtils.customLoader(mContext);
        fragmentSettingsBinding.swipeRefresh.setColorSchemeResources(R.color.colorPrimary);
        mActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setHasOptionsMenu(true);
        mActivity.getSupportActionBar().setTitle(mContext.getResources().getString(R.string.settings));
        // userID and token are read once here; every later request uses these values, including
        // the ones sent after Session.logout.
        userID = Session.getInstance(mContext).getUserId();
        token = Session.getInstance(mContext).getToken();
        // Pull to refresh reloads everything; the spinner is stopped at once instead of when the
        // reply arrives.
        fragmentSettingsBinding.swipeRefresh.setOnRefreshListener(() -> {
            isSubscribeTypeCalBack();
            fragmentSettingsBinding.swipeRefresh.setRefreshing(false);
        });

        //Apt settings
        aptSettingAdapter = new AptSettingAdapter(proSettingList, mContext, mActivity, this);
        fragmentSettingsBinding.rvAptList.setLayoutManager(new LinearLayoutManager(mContext));
        fragmentSettingsBinding.rvAptList.setAdapter(aptSettingAdapter);
        aptSettingAdapter.notifyDataSetChanged();

        // Opens the suffix dialog; on save a non-empty value is copied to the screen field and
        // that text is sent as set_postfix (type "2").
        fragmentSettingsBinding.tvAutoIDGroup.setOnClickListener(v -> {
            //set suffix dialog
            showDialogSetSuffix(mContext.getResources().getString(R.string.save),
                    (dialog, which) -> {
                        // An empty entry shows an error and sends nothing.
                        if (etAutoIDIconDialog.getText().toString().equals("")) {
                            AppUtils.shortToast(mContext, mContext.getResources()
                                            .getString(R.string.auto_id_gen_notempty),
                                    mContext.getResources().getString(R.string.error));
                        } else {
                            // The screen field is set first, so the request sends exactly the text
                            // now shown.
                            fragmentSettingsBinding.etAutoIDIcon.setText(etAutoIDIconDialog.getText().toString());
                            submitSettingDetails(userID, token, "2",fragmentSettingsBinding.etAutoIDIcon.getText().toString());
                            dialog.dismiss();
                        }

                    }, mContext.getResources().getString(R.string.dismiss),
                    (dialog, which) -> dialog.dismiss(), true);
        });

        //submit changes
        fragmentSettingsBinding.swPushNotify.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Skips the request while fetchSettingDetails is setting the switch from a reply.
            if (isShowingSettings) return;
            if(isChecked){
                submitSettingDetails(userID,token,"1","0");
            }else{
                submitSettingDetails(userID,token,"1","1");
            }
        });
        fragmentSettingsBinding.swEmailNotify.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isShowingSettings) return;
            if(isChecked){
                submitSettingDetails(userID,token,"0","0");
            }else{
                submitSettingDetails(userID,token,"0","1");
            }
        });
        fragmentSettingsBinding.swProfileImage.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isShowingSettings) return;
            if(isChecked){
                submitSettingDetails(userID,token,"4","0");
            }else{
                submitSettingDetails(userID,token,"4","1");
            }
        });
        // The cancellation switch can only be turned on once a count and a unit are stored. With
        // cancellationSettings 0 or an empty type, a tap on turns it back off and shows an error;
        // the setChecked(false) call fires this listener again with false, which takes the same
        // branch, changes nothing further and shows no toast, so no request is sent.
        fragmentSettingsBinding.swCancelApt.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isShowingSettings) return;
            if(cancellationSettings==0 ||cancellationSettingsType.equals("")){
                fragmentSettingsBinding.swCancelApt.setChecked(false);
                if(isChecked){
                    AppUtils.shortToast(mContext, "Edit the cancel apt settings",
                            mContext.getResources().getString(R.string.error));
                }
            }else{
                // With stored values, type "5" sends the stored count and unit along with the new
                // flag, "0" when checked.
                if(isChecked){
                    submitSettingDetails(userID,token,"5","0");
                }else{
                    submitSettingDetails(userID,token,"5","1");
                }
            }
        });


        //Show dialog for cancel settings
        fragmentSettingsBinding.tvAppointment.setOnClickListener(v -> showDialogAptSettings(cancellationSettings,cancellationSettingsType,proSettingList));

        //message templates screen
        fragmentSettingsBinding.tvMsgTemplates.setOnClickListener(v -> {
            AppUtils.loadFragment(mActivity, R.id.action_fragment_settings_to_fragment_my_message_templates, new Bundle(), true);
        });

        //my subscribed plan
        fragmentSettingsBinding.btPlanRenewNow.setOnClickListener(v -> {
            AppUtils.loadFragment(mActivity, R.id.action_fragment_settings_to_fragment_subsc_plan, new Bundle(), true);
        });

        //Delete account
        fragmentSettingsBinding.clAccountGroup.setOnClickListener(v -> deactivateAccountConfirmDialog());

        ((DocHomeActivity) getActivity()).setClickListener(this);

        //Loads the settings and shows the subscription dialog when the plan state needs it
        isSubscribeTypeCalBack();

        return fragmentSettingsBinding.getRoot();
    }

    /**
     * Requests the settings for userID. A loader of "0" shows the blocking loader and any other
     * value loads quietly; a 200 reply fills the views and then chains getSubscriptionDetails, a
     * 401 sends the user to login, and anything else shows an error toast. Offline, only a toast
     * is shown and nothing is requested.
     */
    void fetchSettingDetails(int userID, String token, String loader) {
        if (AppUtils.isInternetOn(mContext)) {
            if (loader.equals("0")) {
                customLoader.show();
            }
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("user_id", userID);
            // The request runs on an IO thread and its reply is handled on the main thread, so the
            // views can be touched directly in onNext and onError.
            subscription = ApiService.getApiService().settingsDetails(token, jsonObject)
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(new Observer<SettingsDetailsResp>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (loader.equals("0")) {
                                customLoader.dismiss();
                            }
                            AppUtils.retrofitOnError(e, mActivity, mContext);
                        }

                        @Override
                        public void onNext(SettingsDetailsResp settingsDetailsResp) {
                            if (loader.equals("0")) {
                                customLoader.dismiss();
                            }
                            switch (settingsDetailsResp.status) {
                                case 200:
                                    // Server flags run opposite to the switches: 0 means on, so a
                                    // flag of 0 checks the switch. isShowingSettings keeps the
                                    // listeners set in onCreateView from posting these values back.
                                    isShowingSettings = true;
                                    fragmentSettingsBinding.swEmailNotify.setChecked(settingsDetailsResp.data.user_details.is_email_notification == 0);
                                    fragmentSettingsBinding.swEmailNotify.setFocusable(false);
                                    emailNotify = settingsDetailsResp.data.user_details.is_email_notification;

                                    fragmentSettingsBinding.swPushNotify.setChecked(settingsDetailsResp.data.user_details.is_push_notification == 0);
                                    fragmentSettingsBinding.swPushNotify.setFocusable(false);
                                    pushNotify = settingsDetailsResp.data.user_details.is_push_notification;

                                    fragmentSettingsBinding.swProfileImage.setChecked(settingsDetailsResp.data.user_details.is_profile_public == 0);
                                    fragmentSettingsBinding.swProfileImage.setFocusable(false);
                                    profileImage = settingsDetailsResp.data.user_details.is_profile_public;

                                    cancellationSettings=settingsDetailsResp.data.user_details.cancellation_settings;
                                    cancellationSettingsType=settingsDetailsResp.data.user_details.cancellation_type;
                                    isCancellationSettings=settingsDetailsResp.data.user_details.is_cancellation;

                                    // Label text from the stored values; for example a count of 2
                                    // with unit "Hours" reads "Allow Cancellation prior :  ' 2 '
                                    // Hours".
                                    fragmentSettingsBinding.swCancelApt.setText("Allow Cancellation prior :  ' "
                                            +cancellationSettings+" ' "+cancellationSettingsType);

                                    fragmentSettingsBinding.swCancelApt.setChecked(isCancellationSettings==0);
                                    fragmentSettingsBinding.swCancelApt.setFocusable(false);
                                    isShowingSettings = false;
                                    cancelApt = settingsDetailsResp.data.user_details.is_cancellation;

                                    // A null suffix leaves the field's current text as it is.
                                    String suffixValue = settingsDetailsResp.data.user_details.set_postfix;
                                    if (suffixValue != null) {
                                        fragmentSettingsBinding.etAutoIDIcon.setText(suffixValue);
                                    }

                                    //apt list
                                    proSettingList.clear();
                                    // With rows, a new adapter is built over the refilled list;
                                    // with none, only the no-data label is shown.
                                    if (settingsDetailsResp.data.user_details.procedure_settings.size() > 0) {
                                        proSettingList.addAll(settingsDetailsResp.data.user_details.procedure_settings);
                                        aptSettingAdapter = new AptSettingAdapter(proSettingList, mContext, mActivity,SettingsFragment.this);
                                        fragmentSettingsBinding.rvAptList.setLayoutManager(new LinearLayoutManager(mContext));
                                        fragmentSettingsBinding.rvAptList.setAdapter(aptSettingAdapter);
                                        aptSettingAdapter.notifyDataSetChanged();
                                        fragmentSettingsBinding.tvNoDataFound.setVisibility(View.GONE);
                                    } else {
                                        fragmentSettingsBinding.tvNoDataFound.setVisibility(View.VISIBLE);
                                    }

                                    // Kept for getSubscriptionDetails, which runs after this and
                                    // reads it.
                                    isHospital = settingsDetailsResp.data.user_details.is_hospital;
                                    // When the provider belongs to a practice, the suffix row
                                    // loses its icon and stops taking clicks, so the suffix can't
                                    // be changed here.
                                    if (settingsDetailsResp.data.user_details.is_provider_assigned_to_practice == 1) {
                                        fragmentSettingsBinding.tvAutoIDGroup.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                        fragmentSettingsBinding.tvAutoIDGroup.setClickable(false);
                                    }
                                    // Plan details are only requested after a 200 settings reply,
                                    // so isHospital is already set when they are shown.
                                    getSubscriptionDetails(userID, token);
                                    break;
                                case 401:
                                    // Status 401 opens LoginActivity with the patient user type
                                    // extra and finishes this activity through AppUtils.
                                    Intent logOut = new Intent(mContext, LoginActivity.class);
                                    logOut.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                                    AppUtils.navigateToActivityWithFinish(mActivity, mContext, logOut);
                                    break;
                                default:
                                    AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.something_went_wrong),
                                            mContext.getResources().getString(R.string.error));
                                    break;
                            }
                        }
                    });
        } else {
            AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.please_check_your_internet_connection),
                    mContext.getResources().getString(R.string.error));
        }
    }

    /**
     * Requests plan details quietly, with no loader, and shapes the plan section from
     * enable_payment, isHospital and isSubscribeType. isSubscribeType was set by
     * isSubscribeTypeCalBack in the same main thread pass that started the fetch, so it is already
     * in place when this reply is handled.
     */
    void getSubscriptionDetails(int userID, String token) {
        if (AppUtils.isInternetOn(mContext)) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("user_id", userID);
            subscription = ApiService.getApiService().getSubscriptionDetails(token, jsonObject)
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(new Observer<SubscriptionDetailsResp>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            AppUtils.retrofitOnError(e, mActivity, mContext);
                        }

                        @Override
                        public void onNext(SubscriptionDetailsResp subscriptionDetailsResp) {
                            switch (subscriptionDetailsResp.status) {
                                case 200:
                                    // Payments on: hospital accounts show title and text but hide
                                    // the button, with value 4 reading "Subscribed by practice"
                                    // and any other "Practice's subscription expired".
                                    if (subscriptionDetailsResp.enable_payment == 1) {
                                        if (isHospital == 1) {
                                            fragmentSettingsBinding.tvSubscriptionTitle.setVisibility(View.VISIBLE);
                                            fragmentSettingsBinding.tvPlanDetails.setVisibility(View.VISIBLE);
                                            fragmentSettingsBinding.btPlanRenewNow.setVisibility(View.GONE);
                                            if (isSubscribeType == 4) {
                                                fragmentSettingsBinding.tvPlanDetails.setText("Subscribed by practice");
                                            } else {
                                                fragmentSettingsBinding.tvPlanDetails.setText("Practice's subscription expired");
                                            }
                                        } else {
                                            // Others pick button and text by state: 0 is a trial
                                            // showing its expiry date, 3 and 2 show "expired" with
                                            // a subscribe or renew button, 1 shows the
                                            // subscription end date; any other value leaves both
                                            // views unchanged.
                                            if (isSubscribeType == 0) {
                                                fragmentSettingsBinding.btPlanRenewNow.setText(mContext.getResources().getText(R.string.subscribe));
                                                fragmentSettingsBinding.tvPlanDetails.setText("Trial (Expires on " + AppUtils.convertServerDateToLocalDateFormatNotifyRead(subscriptionDetailsResp.expiry_date) + ")");
                                            } else if (isSubscribeType == 3) {
                                                fragmentSettingsBinding.btPlanRenewNow.setText(mContext.getResources().getText(R.string.subscribe_now));
                                                fragmentSettingsBinding.tvPlanDetails.setText(mContext.getResources().getText(R.string.expired));
                                            } else if (isSubscribeType == 2) {
                                                fragmentSettingsBinding.btPlanRenewNow.setText(mContext.getResources().getText(R.string.renew));
                                                fragmentSettingsBinding.tvPlanDetails.setText(mContext.getResources().getText(R.string.expired));
                                            } else if (isSubscribeType == 1) {
                                                fragmentSettingsBinding.btPlanRenewNow.setText(mContext.getResources().getText(R.string.view));
                                                fragmentSettingsBinding.tvPlanDetails.setText("Subscription till " + AppUtils.convertToDateToTimeZoneServerToLocalDate(subscriptionDetailsResp.subscription_expiry_date));

                                            }
                                        }
                                    } else {
                                        // Payments off hides the whole plan section.
                                        fragmentSettingsBinding.tvSubscriptionTitle.setVisibility(View.GONE);
                                        fragmentSettingsBinding.btPlanRenewNow.setVisibility(View.GONE);
                                        fragmentSettingsBinding.tvPlanDetails.setVisibility(View.GONE);
                                    }

                                    break;
                                default:
                                    AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.something_went_wrong),
                                            mContext.getResources().getString(R.string.error));
                                    break;
                            }
                        }
                    });
        } else {
            AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.please_check_your_internet_connection),
                    mContext.getResources().getString(R.string.error));
        }
    }

    /**
     * Starts a quiet settings fetch, then asks the host activity for the plan state and stores it
     * in isSubscribeType. State 2 shows a renew prompt and 3 a subscribe prompt, both able to open
     * the subscription screen; state 5 shows a notice with only OK, and any other value shows
     * nothing.
     */
    private void isSubscribeTypeCalBack() {


            fetchSettingDetails(userID,token,"1");


        isSubscribeType = ((DocHomeActivity) getActivity()).getAuthToken(Session.getInstance(mContext).getuserTypeID(),Session.getInstance(mContext).getUsername(),mContext, mActivity);

        if (isSubscribeType == 2) {
            AppUtils.showDialogSubscribe(mContext.getResources().getString(R.string.subscription),
                    mContext.getResources().getString(R.string.subscribe_content2),
                    mContext.getResources().getString(R.string.renew),
                    (dialog, which) -> {
                        dialog.dismiss();
                        AppUtils.loadFragment(mActivity, R.id.fragment_subscription_tab, new Bundle(), true);
                    },
                    mContext.getResources().getString(R.string.cancel),
                    (dialog, which) -> dialog.dismiss(),
                    mContext,
                    mActivity
            );
        } else if (isSubscribeType == 3) {

            AppUtils.showDialogSubscribe(mContext.getResources().getString(R.string.subscription),
                    mContext.getResources().getString(R.string.subscribe_content3),
                    mContext.getResources().getString(R.string.subscribe),
                    (dialog, which) -> {
                        dialog.dismiss();
                        AppUtils.loadFragment(mActivity, R.id.fragment_subscription_tab, new Bundle(), true);
                    },
                    mContext.getResources().getString(R.string.cancel),
                    (dialog, which) -> dialog.dismiss(),
                    mContext,
                    mActivity
            );
        }
        else if(isSubscribeType==5){
            AppUtils.showDialogSubscribeNeg(mContext.getResources().getString(R.string.subscription),
                    mContext.getResources().getString(R.string.subscribe_content5),
                    mContext.getResources().getString(R.string.ok),
                    (dialog, which) -> {
                        dialog.dismiss();
                    },
                    mContext,
                    mActivity
            );
        }
    }

    /**
     * Sends one setting change. type picks the field: "0" email, "1" push, "2" suffix, "3"
     * weekoff_days, "4" profile public, each with status as its value; "5" sends the stored
     * cancellation count and unit with status as is_cancellation; "6" sends one procedure row
     * built from procedureId, count and allowType. An unknown type sends only user_id.
     */
    void submitSettingDetails(int userID,String token,String type,String status){
        if (AppUtils.isInternetOn(mContext)) {
            customLoader.dismiss();
            JsonObject jsonObject = new JsonObject();
            JsonArray jsonArray = new JsonArray();
            jsonObject.addProperty("user_id", userID);
            switch(type){
                case "0":
                    jsonObject.addProperty("is_email_notification",status);
                    break;
                case "1":
                    jsonObject.addProperty("is_push_notification", status);
                    break;
                case "2":
                    jsonObject.addProperty("set_postfix", status);
                    break;
                case "3":
                    jsonObject.addProperty("weekoff_days", status);
                    break;
                case "4":
                    jsonObject.addProperty("is_profile_public", status);
                    break;
                case "5":
                    jsonObject.addProperty("cancellation_settings", cancellationSettings);
                    jsonObject.addProperty("cancellation_type", cancellationSettingsType);
                    jsonObject.addProperty("is_cancellation", status);
                    break;
                case "6":
                    // The row fields must be set before this call; ClickTogglePos stores them
                    // first and then calls here.
                    JsonObject jsonObjectArray = new JsonObject();
                    jsonObjectArray.addProperty("procedure_id", procedureId);
                    jsonObjectArray.addProperty("status", status);
                    jsonObjectArray.addProperty("allow_count", count);
                    jsonObjectArray.addProperty("allow_type", allowType);
                    jsonArray.add(jsonObjectArray);
                    jsonObject.add("procedure_details", jsonArray);
                    break;
            }
            subscription = ApiService.getApiService().updateSettingsDetails(token, jsonObject)
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(new Observer<CommonResp>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            customLoader.dismiss();
                            AppUtils.retrofitOnError(e, mActivity, mContext);
                        }

                        @Override
                        public void onNext(CommonResp commonResp) {
                            customLoader.dismiss();
                            switch (commonResp.status) {
                                case 200:
                                    // On success the settings are fetched again quietly, which
                                    // resets every switch to the server's values.
                                    fetchSettingDetails(userID, token, "1");
                                    break;
                                case 204:
                                    // Status 204 shows the server's own message instead of the
                                    // generic error.
                                    AppUtils.shortToast(mContext, commonResp.message, mContext.getResources().getString(R.string.common));
                                    break;
                                case 401:
                                    Intent logOut = new Intent(mContext, LoginActivity.class);
                                    logOut.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                                    AppUtils.navigateToActivityWithFinish(mActivity, mContext, logOut);
                                    break;
                                default:
                                    AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.something_went_wrong),
                                            mContext.getResources().getString(R.string.error));
                                    break;
                            }
                        }
                    });
        } else {
            AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.please_check_your_internet_connection),
                    mContext.getResources().getString(R.string.error));
        }
    }

    /**
     * Builds the suffix dialog with the caller's buttons and a layout prefilled with the current
     * suffix. The text field is stored in etAutoIDIconDialog so the positive listener can read it.
     */
    void showDialogSetSuffix(String PositiveText, DialogInterface.OnClickListener yesListener,
                          String negativeText, DialogInterface.OnClickListener noListener, boolean isCancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCancelable(isCancelable);
        builder.setPositiveButton(PositiveText, yesListener);
        builder.setNegativeButton(negativeText, noListener);

        LayoutInflater inflater = mActivity.getLayoutInflater();
        customLayout = inflater.inflate(R.layout.set_suffix_dialog, null);
        etAutoIDIconDialog = customLayout.findViewById(R.id.etAutoIDIconDialog);
        etAutoIDIconDialog.setText(fragmentSettingsBinding.etAutoIDIcon.getText().toString());
        builder.setView(customLayout);
        alertDialogSetSuffix = builder.create();
        alertDialogSetSuffix.show();
        // AlertDialog.getButton only returns the buttons once the dialog is shown, so the colours
        // are set after show().
        alertDialogSetSuffix.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(mContext.getResources().getColor(R.color.reject_red));
        alertDialogSetSuffix.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(mContext.getResources().getColor(R.color.accept_green));
    }

    /**
     * Builds a new bottom sheet to edit the cancellation count and unit and the per-procedure
     * rows, prefilled from the arguments. Submit checks the count first and then the unit, and
     * sends through submitSettingDetailsDialog only when both are set, dialogValue is empty and at
     * least one row is selected.
     */
    void showDialogAptSettings(int countApt, String cancellationType, ArrayList<SettingsDetailsResp.ProcedureSettings>proSettingList) {
        dialogBinding = AptSettingDialogBinding.inflate(LayoutInflater.from(mContext));
        dialog = new BottomSheetDialog(mContext);

        // Expands the sheet fully when it opens so the list is not cut off at the peek height.
        dialog.setOnShowListener(d -> {
            BottomSheetDialog dialog = (BottomSheetDialog) d;
            FrameLayout bottomSheet = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        });
        dialog.setContentView(dialogBinding.getRoot());

        // The order of listTime must match onItemSelected below: position 0 "Select", 1 "Hours", 2
        // "Days".
        ArrayList<String> listTime = new ArrayList<>();
        listTime.add("Select");
        listTime.add("Hours");
        listTime.add("Days");
        ArrayList<String> weekOff=new ArrayList<>();
        weekOff.add("Select");
        weekOff.add("Days");
        weekOff.add("Months");



        ArrayAdapter timeAdapter = new ArrayAdapter(mContext, android.R.layout.simple_list_item_1, listTime);
        dialogBinding.spCancelTimeType.setAdapter(timeAdapter);
        if(cancellationType!=null){
            if(!cancellationType.equals("")){
                // The stored unit is trimmed and looked up in listTime; for example " Days"
                // selects position 2.
                int pos = timeAdapter.getPosition(cancellationType.trim());
                dialogBinding.spCancelTimeType.setSelection(pos);
                timeAdapter.notifyDataSetChanged();
            }
        }

        // A stored count of 0 appears as "0", which submit treats as no count.
        dialogBinding.etCancelCount.setText(String.valueOf(countApt));

            // The sheet adapter shares proSettingList and the unit list, and reports values back
            // through onClick on this fragment.
            aptSettingAdapterDialog = new AptSettingAdapterDialog(proSettingList, listTime, mContext, mActivity,SettingsFragment.this);
            dialogBinding.rvAptList.setLayoutManager(new LinearLayoutManager(mContext));
            dialogBinding.rvAptList.setAdapter(aptSettingAdapterDialog);
            aptSettingAdapterDialog.notifyDataSetChanged();
            timeAdapter.notifyDataSetChanged();
            if(proSettingList.size()>0) {

                    aptSettingAdapterDialog.notifyDataSetChanged();
                    dialogBinding.tvNoDataFound.setVisibility(View.GONE);

            }else {
                dialogBinding.tvNoDataFound.setVisibility(View.VISIBLE);
            }

        // Tapping anywhere on the row opens the spinner.
        dialogBinding.rlCancelTime.setOnClickListener(v -> dialogBinding.spCancelTimeType.performClick());
        dialogBinding.spCancelTimeType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions map to the unit strings; any position past 1 counts as "Days".
                if (position == 0) {
                    cancelTimeValue = "Select";
                } else if (position == 1) {
                    cancelTimeValue = "Hours";
                } else {
                    cancelTimeValue = "Days";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        dialogBinding.fabSubmit.setOnClickListener(v -> {
            String cancelCount = "", cancelType = "";
            // An empty field or one of only zeros ("0", "00") counts as no count.
            if (!dialogBinding.etCancelCount.getText().toString().matches("0*")) {
                cancelCount = dialogBinding.etCancelCount.getText().toString();
            }
            if (!cancelTimeValue.equals("Select")) {
                cancelType = cancelTimeValue;
            }
            // The flag is 1 (off) when there is no count or no type is chosen. The request below
            // is made only when both are set, so it always sends 0. For example, a count of "2"
            // with "Hours" sends cancellation_settings "2", cancellation_type "Hours" and
            // is_cancellation 0.
            if (dialogBinding.etCancelCount.getText().toString().matches("0*") ||
                    cancelTimeValue.equals("Select")) {
                isCancellationSettings = 1;
                //disbleFeature
            } else {
                isCancellationSettings = 0;
                //enableFeature
            }
            // Missing count is reported before a missing unit, so an empty sheet shows the count
            // error first.
            if(!dialogBinding.etCancelCount.getText().toString().matches("0*")) {
                if (!cancelTimeValue.equals("Select")) {
                    // Copies the rows the sheet adapter reports as selected.
                    ArrayList<SettingsDetailsResp.ProcedureSettings> listArray = new ArrayList<>(aptSettingAdapterDialog.getSelected());
                    // A non-empty dialogValue sends nothing and only lets the sheet be cancelled.
                    // With an empty value and no selected rows, nothing is sent and no message is
                    // shown.
                    if(dialogValue.equals("")){
                        if(listArray.size()>0){
                            submitSettingDetailsDialog(userID, token, cancelCount, cancelType, isCancellationSettings, listArray);
                        }
                    }else{
                        dialog.setCancelable(true);
                    }
                } else {
                    AppUtils.shortToast(mContext,mContext.getResources()
                                    .getString(R.string.select_any_one_of_the_value_for_cancel_appointment_settings),
                            mContext.getResources().getString(R.string.error));
                }
            }else{
                AppUtils.shortToast(mContext,mContext.getResources()
                        .getString(R.string.cancel_value_should_not_empty),
                        mContext.getResources().getString(R.string.error));

            }
        });
        dialogBinding.ivClose.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Sends the cancellation count, unit and flag together with every row in listApt as
     * procedure_details. On 200 it closes the sheet and fetches again with the loader; 204 shows
     * the server's message and 401 goes to login.
     */
    void submitSettingDetailsDialog(int userID,String token,String count,String type,int isCancel,ArrayList<SettingsDetailsResp.ProcedureSettings> listApt){

        if (AppUtils.isInternetOn(mContext)) {
            customLoader.dismiss();
            JsonObject jsonObject = new JsonObject();
            JsonArray jsonArray = new JsonArray();
            JsonObject jsonObjectArray = new JsonObject();
            jsonObject.addProperty("user_id", userID);
            jsonObject.addProperty("cancellation_settings", count);
            jsonObject.addProperty("cancellation_type", type);
            jsonObject.addProperty("is_cancellation", isCancel);

            // Each row gets its own object: a fresh one is made after each add, so no two array
            // entries share the same instance. For two rows the array holds two objects, each with
            // procedure_id, allow_count, allow_type and status.
            for(int i=0;i<listApt.size();i++){
                jsonObjectArray.addProperty("procedure_id",listApt.get(i).getProcedure_id());
                jsonObjectArray.addProperty("allow_count",listApt.get(i).getAllow_count());
                jsonObjectArray.addProperty("allow_type",listApt.get(i).getAllow_type());
                jsonObjectArray.addProperty("status",listApt.get(i).getStatus());
                jsonArray.add(jsonObjectArray);
                jsonObjectArray=new JsonObject();
            }
            jsonObject.add("procedure_details", jsonArray);
            subscription = ApiService.getApiService().updateSettingsDetails(token, jsonObject)
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(new Observer<CommonResp>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            customLoader.dismiss();
                            AppUtils.retrofitOnError(e, mActivity, mContext);
                        }

                        @Override
                        public void onNext(CommonResp commonResp) {
                            customLoader.dismiss();
                            switch (commonResp.status) {
                                case 200:
                                    dialog.dismiss();
                                    fetchSettingDetails(userID, token, "0");
                                    break;
                                case 204:
                                    AppUtils.shortToast(mContext, commonResp.message, mContext.getResources().getString(R.string.common));
                                    break;
                                case 401:
                                    Intent logOut = new Intent(mContext, LoginActivity.class);
                                    logOut.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                                    AppUtils.navigateToActivityWithFinish(mActivity, mContext, logOut);
                                    break;
                                default:
                                    AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.something_went_wrong),
                                            mContext.getResources().getString(R.string.error));
                                    break;
                            }
                        }
                    });
        } else {
            AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.please_check_your_internet_connection),
                    mContext.getResources().getString(R.string.error));
        }
    }

    /**
     * Called by the screen adapter when a procedure row changes; the row's values are stored in
     * fields first because the type "6" request reads them from there.
     */
    @Override
    public void ClickTogglePos(int id, int count,String alowType,String status) {
        procedureId=id;
        this.count=count;
        this.allowType=alowType;
        submitSettingDetails(userID,token,"6",status);
    }

    /**
     * Stores the value from the sheet adapter; both branches leave dialogValue equal to value. A
     * null value would throw, since equals is called on it.
     */
    @Override
    public void onClick(String value) {
        if(value.equals("")){
            dialogValue="";
        }else{
            dialogValue=value;
        }
    }

    /**
     * Retry after a connection failure repeats the full load, same as pull to refresh.
     */
    @Override
    public void onInternetReloadClick() {
        isSubscribeTypeCalBack();
    }
    /**
     * Sends a log-out for userID with the stored token. Replies are only logged: an HttpException
     * goes to AppUtils.retrofitOnError and any other error is written to the log.
     */
    void userLogOut(int userID) {
        if (AppUtils.isInternetOn(mContext)) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("user_id", userID);
            subscription = ApiService.getApiService().userLogOut(token, jsonObject)
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(new Observer<CommonResp>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (e instanceof HttpException) {
                                AppUtils.retrofitOnError((HttpException) e, mActivity, mContext);
                            } else {
                                AppUtils.printErrorLogs("userLogOut", String.valueOf(e));
                            }
                        }

                        @Override
                        public void onNext(CommonResp commonResp) {
                            switch (commonResp.status) {
                                case 200:
                                    AppUtils.printErrorLogs("userLogOut", "LoggedOut");
                                    break;
                                default:
                                    AppUtils.printErrorLogs("userLogOut", commonResp.message);
                                    break;
                            }
                        }
                    });
        } else {
            AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.please_check_your_internet_connection),
                    mContext.getResources().getString(R.string.error));
        }
    }

    /**
     * Asks for confirmation; the yes choice starts deactivation, then clears local state and
     * leaves for login.
     */
    void deactivateAccountConfirmDialog() {
        AppUtils.showDialog(mContext.getResources().getString(R.string.delete_account),
                mContext.getResources().getString(R.string.delete_account_disclaimer),
                mContext.getResources().getString(R.string.no),
                (dialog, which) -> dialog.dismiss(),
                mContext.getResources().getString(R.string.yes),
                (dialog, which) -> {
                    dialog.dismiss();
                    // The deactivation is sent before the session is cleared, and the log-out
                    // follows its reply; both use the token field read in onCreateView, so the
                    // later local logout does not change what they send. Replies are only logged.
                    deactivateUserAccount(userID);
                    // Clears shown notifications and the session, opens LoginActivity and finishes
                    // every activity in this task, so nothing behind it is left to return to.
                    OneSignal.clearOneSignalNotifications();
                    Session.getInstance(mContext).logout();
                    Intent loginAct = new Intent(mContext, LoginActivity.class);
                    AppUtils.navigateToActivity(mActivity, mContext, loginAct);
                    mActivity.finishAffinity();
                }, true, mContext);
    }

    /**
     * Sends the deactivation for userID with the doctor user type. Any reply in onNext, success or
     * not, triggers userLogOut before the status is logged; an error reply does not.
     */
    void deactivateUserAccount(int userID) {
        if (AppUtils.isInternetOn(mContext)) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("id", userID);
            jsonObject.addProperty("user_type_id", Constants.DOC_USER_TYPE_ID);
            subscription = ApiService.getApiService().deactivate_user(token, jsonObject)
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(new Observer<CommonResp>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (e instanceof HttpException) {
                                AppUtils.retrofitOnError((HttpException) e, mActivity, mContext);
                            } else {
                                AppUtils.printErrorLogs("deactivate_user", String.valueOf(e));
                            }
                        }

                        @Override
                        public void onNext(CommonResp commonResp) {
                            // The log-out runs before the status check, so it is sent whatever
                            // status the deactivation returns.
                            userLogOut(userID);
                            switch (commonResp.status) {
                                case 200:
                                    AppUtils.printErrorLogs("deactivate_user", "deactivate_user_successfully");
                                    break;
                                default:
                                    AppUtils.printErrorLogs("deactivate_user", commonResp.message);
                                    break;
                            }
                        }
                    });
        } else {
            AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.please_check_your_internet_connection),
                    mContext.getResources().getString(R.string.error));
        }
    }

    @Override
    public void onDestroyView() {
        // Undoes the setClickListener call from onCreateView so the host activity no longer calls
        // into this fragment after its views are gone.
        super.onDestroyView();
        ((DocHomeActivity) requireActivity()).removeClickListener(this);
    }
}
