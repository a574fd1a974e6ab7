/*
 * Shows a doctor's current subscription state and the plans they can buy, and runs a Braintree
 * Drop-in payment for the chosen plan. On creation it fetches a payment client token and the
 * subscription details in parallel. The details response fills the shared plan fields and then
 * calls getMyPlan, which lists plans whose adapter reports the user's pick back through onClick.
 * Pressing pay opens the Drop-in UI, and onActivityResult shows a loader dialog and sends the
 * nonce, amount and plan to the server through paymentProcess. The result then drives the status
 * animation in that same dialog.
 */
package app.checkmd.provider.doctor.fragments.subscription;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import app.checkmd.provider.R;
import app.checkmd.provider.common.login.LoginActivity;
import app.checkmd.provider.common.network.ApiService;
import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.common.utils.ClickInterfaceInteger;
import app.checkmd.provider.common.utils.Constants;
import app.checkmd.provider.common.utils.InternetReloadInterface;
import app.checkmd.provider.common.utils.Session;
import app.checkmd.provider.databinding.FragmentPaymentStatusBinding;
import app.checkmd.provider.databinding.FragmentSubscriptionPlanBinding;
import app.checkmd.provider.doctor.activities.DocHomeActivity;
import app.checkmd.provider.doctor.adapters.SubscriptionPlanAdapter;
import app.checkmd.provider.doctor.models.GetPaymentTokenResp;
import app.checkmd.provider.doctor.models.PaymentTransactionResp;
import app.checkmd.provider.doctor.models.SubscribePlanResp;
import app.checkmd.provider.doctor.models.SubscriptionDetailsResp;

import com.airbnb.lottie.LottieAnimationView;
import com.braintreepayments.api.dropin.DropInRequest;
import com.braintreepayments.api.dropin.DropInResult;
import com.braintreepayments.api.models.PaymentMethodNonce;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Serves as the plan adapter's click callback (ClickInterfaceInteger) and as the reload target
 * (InternetReloadInterface), so both the adapter and the swipe refresh route back into this
 * fragment.
 */
public class SubscriptionPlanFragment extends Fragment implements ClickInterfaceInteger, InternetReloadInterface {

    FragmentSubscriptionPlanBinding fragmentSubscriptionPlanBinding;
    /**
     * statusBinding is inflated anew by each paymentLoader call, and paymentProcess writes the
     * final result into it, so paymentLoader must run before a payment response arrives.
     */
    FragmentPaymentStatusBinding statusBinding, paymentLoaderAlertBinding;
    Context mContext;
    AppCompatActivity mActivity;
    Dialog customLoader;
    /**
     * Empty string means "not set yet": amount, planId and selected_plan_name come from onClick,
     * subscription_id and existing_plan_* from getSubscriptionDetails, and paymentAuthToken from
     * getPaymentClientToken; the pay button and the is_upgrade choice test these for emptiness.
     */
    String token = "", paymentAuthToken ="", amount ="", planId ="", subscription_id ="", existing_plan_id = "",
    existing_plan_name = "", selected_plan_name = "";
    /**
     * Holds only the most recent Rx subscription; each network call overwrites it.
     */
    Subscription subscription;
    /**
     * Pairs the Drop-in startActivityForResult call with the branch in onActivityResult that reads
     * the nonce.
     */
    private static final int REQUEST_CODE = 1234;
    AlertDialog paymentLoaderAlertDialog;
    /**
     * is_renew is set to 1 by getSubscriptionDetails for non-recurring subscriptions and is sent
     * with the payment; subscription_days_left is sent to getMyPlan.
     */
    int docUserID = 0, is_upgrade = 0, subscription_days_left = 0, is_renew = 0;
    ArrayList<SubscribePlanResp.Data> subscriptionPlanArrayList = new ArrayList<>();
    SubscriptionPlanAdapter planAdapter;
    AppCompatTextView tvPaymentStatus;
    LottieAnimationView paymentStatusAnimationView;
    boolean isFirst = false, isPressed = true;
    private final CompoundButton.OnCheckedChangeListener myListener = null;

    /**
     * Suppresses warnings for the single-argument Html.fromHtml and
     * Resources.getColor/getColorStateList calls used throughout.
     */
    @SuppressWarnings("deprecation")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        fragmentSubscriptionPlanBinding = FragmentSubscriptionPlanBinding.inflate(getLayoutInflater());

        mContext = requireActivity();
        // The cast throws ClassCastException unless the host activity is DocHomeActivity.
        mActivity = (DocHomeActivity) requireActivity();
        // The user id and auth token are read once here and reused by every request and by
        // reloads.
        docUserID = Session.getInstance(mContext).getUserId();
        token = Session.getInstance(mContext).getToken();
        customLoader = AppUtils.customLoader(mContext);
        fragmentSubscriptionPlanBinding.swipeRefresh.setColorSchemeResources(R.color.colorPrimary);
        if (mActivity.getSupportActionBar() != null) {
            mActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            mActivity.getSupportActionBar().setTitle("Subscription Plan");
        }

        // Terms of use and privacy policy links inside the agreement text
        SpannableString spannableString = new SpannableString(mContext.getResources().getString(R.string.agree_terms_privacy));

        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                AppUtils.webViewIntent(mContext, Constants.APP_TERMS, mContext.getResources().getString(R.string.terms_of_use));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mContext.getResources().getColor(R.color.colorPrimary));
                ds.setUnderlineText(true);
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                AppUtils.webViewIntent(mContext, Constants.APP_PRIVACY_POLICY_URL, mContext.getResources().getString(R.string.privacy_policy));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mContext.getResources().getColor(R.color.colorPrimary));
                ds.setUnderlineText(true);
            }
        };
        // Spans sit on fixed character ranges of the agreement string (end exclusive, so 32 to 44
        // covers 12 characters); if the string text changes, these offsets must be moved to match
        // or the links will cover the wrong words.
        spannableString.setSpan(clickableSpan1, 32,44, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan2, 58,72, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        fragmentSubscriptionPlanBinding.tvAgreeTerms.setText(spannableString);
        // LinkMovementMethod is what routes taps to the ClickableSpans; without it the links draw
        // but do nothing.
        fragmentSubscriptionPlanBinding.tvAgreeTerms.setMovementMethod(LinkMovementMethod.getInstance());

        // The refresh spinner is stopped immediately because the custom loader dialog shows
        // progress for the reloaded requests.
        fragmentSubscriptionPlanBinding.swipeRefresh.setOnRefreshListener(() -> {
            onInternetReloadClick();
            fragmentSubscriptionPlanBinding.swipeRefresh.setRefreshing(false);
        });

        fragmentSubscriptionPlanBinding.tvCancelSubs.setText(Html.fromHtml(mContext.getResources().getString(R.string.cancel_subscription)));

        // isPressed() tells a user tap apart from the setChecked calls in getSubscriptionDetails,
        // so programmatic toggles do not reload the plan list.
        fragmentSubscriptionPlanBinding.swRecurringPayment.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (buttonView.isPressed()) {
                // Re-requests the plan list with recurring set to 1 or 0, so the prices shown
                // match the recurring choice.
                if (isChecked) {
                    getMyPlan(docUserID, existing_plan_id, 1, subscription_days_left);
                } else {
                    getMyPlan(docUserID, existing_plan_id, 0, subscription_days_left);
                }
            } else {
                isPressed = false;
            }
        });
        fragmentSubscriptionPlanBinding.tvCancelSubs.setOnClickListener(v -> cancelSubscription(docUserID, subscription_id, existing_plan_name));
        fragmentSubscriptionPlanBinding.btPayNow.setOnClickListener(v -> {
            // Both values stay empty until a plan is tapped in the list, so this blocks payment
            // before a selection is made.
            if (amount.equals("") || planId.equals("")) {
                AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.please_select_anyone_of_the_plan), mContext.getResources().getString(R.string.error));
            }else {
                submitPayment();
                // The button is made unclickable until the Drop-in result callback restores it,
                // which stops double taps from launching two payment flows.
                fragmentSubscriptionPlanBinding.btPayNow.setClickable(false);
            }
        });

        // Both requests start together; the pay flow needs paymentAuthToken from the first, and
        // the plan list is built only after the second returns.
        getPaymentClientToken();

        getSubscriptionDetails(docUserID, token);

        return fragmentSubscriptionPlanBinding.getRoot();
    }

    /**
     * Fetches the purchasable plans for this user and current plan, rebuilds the list and adapter,
     * and enables or disables the pay controls depending on whether any plans came back.
     */
    private void getMyPlan(int userId, String planID, int recurring, int subscription_days_left) {
    // The list is replaced before the network check, so offline calls leave an empty list behind
    // while the old adapter keeps its own reference.
    subscriptionPlanArrayList = new ArrayList<>();
    if (AppUtils.isInternetOn(mContext)) {
        customLoader.show();
        JsonObject jsonObject = new JsonObject();
        // user_type_id 3 is sent with plan and cancel requests in this class.
        jsonObject.addProperty("user_type_id", 3);
        jsonObject.addProperty("recurring", recurring);
        jsonObject.addProperty("user_id", userId);
        jsonObject.addProperty("plan_id", planID);
        jsonObject.addProperty("subscription_days_left", subscription_days_left);

        // Work runs on the io scheduler and results arrive on the main thread, which lets onNext
        // touch views directly.
        subscription = ApiService.getApiService().getMyPlan(token, jsonObject)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new rx.Observer<SubscribePlanResp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        AppUtils.retrofitOnError(e, mActivity, mContext);
                    }

                    @Override
                    public void onNext(SubscribePlanResp subscribePlanResp) {
                        customLoader.dismiss();
                        switch (subscribePlanResp.status) {
                            case 200:
                                if (subscribePlanResp.data.size() > 0) {
                                    fragmentSubscriptionPlanBinding.tvFlexiblePlan.setText(Html.fromHtml(mContext.getResources().getString(R.string.flexible_plan)));
                                    fragmentSubscriptionPlanBinding.tvFlexiblePlan.setVisibility(View.VISIBLE);
                                    fragmentSubscriptionPlanBinding.tvChoosePlan.setVisibility(View.VISIBLE);

                                    // Copies only plan name, amount and plan id into fresh Data
                                    // objects, so no selection state from the server carries into
                                    // the list.
                                    for(int i = 0; i < subscribePlanResp.data.size(); i++) {
                                        SubscribePlanResp.Data subscribePlanData = new SubscribePlanResp.Data();
                                        subscribePlanData.setSelected(i == subscribePlanResp.data.size());
                                        subscribePlanData.setPlan(subscribePlanResp.data.get(i).getPlan());
                                        subscribePlanData.setAmount(subscribePlanResp.data.get(i).getAmount());
                                        subscribePlanData.setPlan_id(subscribePlanResp.data.get(i).getPlan_id());
                                        subscriptionPlanArrayList.add(subscribePlanData);
                                    }

                                    // One column for a single plan, two otherwise; for example 1
                                    // plan gives span 1, and 3 plans give span 2 laid out as two
                                    // rows.
                                    int span = subscriptionPlanArrayList.size() < 2 ? 1 : 2;
                                    fragmentSubscriptionPlanBinding.rvPlans.setLayoutManager(new GridLayoutManager(mContext, span));
                                    // Passing this fragment as the listener is how a tapped plan
                                    // reaches onClick.
                                    planAdapter = new SubscriptionPlanAdapter(mContext, subscriptionPlanArrayList, SubscriptionPlanFragment.this);
                                    fragmentSubscriptionPlanBinding.rvPlans.setAdapter(planAdapter);

                                    fragmentSubscriptionPlanBinding.swRecurringPayment.setVisibility(View.VISIBLE);
                                    fragmentSubscriptionPlanBinding.btPayNow.setEnabled(true);
                                    fragmentSubscriptionPlanBinding.btPayNow.setBackgroundTintList(mContext.getResources().getColorStateList(R.color.colorIndicator));
                                }else {
                                    fragmentSubscriptionPlanBinding.swRecurringPayment.setVisibility(View.INVISIBLE);
                                    fragmentSubscriptionPlanBinding.btPayNow.setEnabled(false);
                                    fragmentSubscriptionPlanBinding.btPayNow.setBackgroundTintList(mContext.getResources().getColorStateList(R.color.colorAccent));
                                    fragmentSubscriptionPlanBinding.tvFlexiblePlan.setVisibility(View.GONE);
                                    fragmentSubscriptionPlanBinding.tvChoosePlan.setVisibility(View.GONE);
                                }
                                break;

                            // 204 means no content; it is only logged, and the existing views are
                            // left unchanged.
                            case 204:
                                AppUtils.printErrorLogs("Subscription_plan_list", subscribePlanResp.message);
                                break;

                            // A 401 sends the user to LoginActivity and finishes the current
                            // activity.
                            case 401:
                                Intent intent = new Intent(mContext, LoginActivity.class);
                                intent.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                                AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent);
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
     * Asks the server to cancel the given subscription and, on success, reloads the subscription
     * details so the labels and switches reflect the new state.
     */
    private void cancelSubscription(int userid, String SubscriptionID, String plan_name) {
        if (AppUtils.isInternetOn(mContext)) {
            customLoader.show();
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("user_id", userid);
            jsonObject.addProperty("subscription_id", SubscriptionID);
            // is_recurring is sent as a fixed 1 regardless of the switch position.
            jsonObject.addProperty("is_recurring", 1);
            jsonObject.addProperty("plan_name", plan_name);
            jsonObject.addProperty("user_type_id", 3);
            subscription = ApiService.getApiService().cancelSubscription(token, jsonObject)
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(new rx.Observer<SubscribePlanResp>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            AppUtils.retrofitOnError(e, mActivity, mContext);
                        }

                        @Override
                        public void onNext(SubscribePlanResp subscribePlanResp) {
                            customLoader.dismiss();
                            switch (subscribePlanResp.status) {
                                case 200:
                                    AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.subscription_cancelled_successfully), mContext.getResources().getString(R.string.success));
                                    // Reloading the details also rebuilds the plan list through
                                    // getMyPlan.
                                    getSubscriptionDetails(docUserID, token);
                                    break;

                                case 401:
                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                    intent.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                                    AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent);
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
     * Fetches the last Drop-in result for the client token and then launches the Drop-in activity;
     * it needs paymentAuthToken from getPaymentClientToken.
     */
    private void submitPayment() {
        DropInResult.fetchDropInResult(mActivity, paymentAuthToken, new DropInResult.DropInResultListener() {
            @Override
            public void onError(Exception exception) {
            }

            @Override
            public void onResult(@NonNull DropInResult dropInResult) {
            DropInRequest dropInRequest = new DropInRequest().clientToken(paymentAuthToken);
            // The fragment's own startActivityForResult is used so the result returns to this
            // fragment's onActivityResult with REQUEST_CODE.
            startActivityForResult(dropInRequest.getIntent(mContext), REQUEST_CODE);
            // Restores the click that the pay button handler disabled.
            fragmentSubscriptionPlanBinding.btPayNow.setClickable(true);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The loader dialog opens for any successful result that carries data, before the request
        // code is checked, so statusBinding exists by the time paymentProcess responds.
        if (data != null && resultCode == Activity.RESULT_OK) {
            paymentLoader();
        }
        if (requestCode == REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // The Drop-in activity returns its DropInResult under this extra key, and the
                // payment method nonce is read from it.
                DropInResult result = data.getParcelableExtra("com.braintreepayments.api.dropin.EXTRA_DROP_IN_RESULT");
                PaymentMethodNonce paymentMethodNonce = result.getPaymentMethodNonce();
                // The nonce's type label becomes payment_type, and the amount and plan come from
                // the last onClick selection.
                paymentProcess(amount, planId, paymentMethodNonce.getTypeLabel(), paymentMethodNonce.getNonce(), is_renew, existing_plan_name , selected_plan_name);
                // Only the fact of receipt is logged, never the nonce value.
                Log.d("payment_gateway_nounce", "nonce received");
            }
        }
    }

    /**
     * Sends the payment nonce and plan to the server and shows the outcome in the loader dialog
     * opened by paymentLoader.
     */
    void paymentProcess(String amount, String planId, String type, String nonce, int is_renew, String existing_plan_name , String selected_plan_name) {
        if (AppUtils.isInternetOn(mContext)) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("nonce", nonce);
            jsonObject.addProperty("payment_type", type);
            jsonObject.addProperty("user_id", docUserID);
            jsonObject.addProperty("amount", amount);
            jsonObject.addProperty("plan_id", planId);

            // is_upgrade is 1 only when a subscription already exists and the chosen plan name
            // differs from the current one; for example an existing subscription with a different
            // selected plan name sends 1, and no subscription_id sends 0.
            if (!subscription_id.equals("")) {
                if (selected_plan_name.equals(existing_plan_name)) {
                    jsonObject.addProperty("is_upgrade", 0);
                } else {
                    jsonObject.addProperty("is_upgrade", 1);
                }
            } else {
                jsonObject.addProperty("is_upgrade", 0);
            }

            jsonObject.addProperty("subscription_id", subscription_id);
            jsonObject.addProperty("is_renew", is_renew);
            // The amount is sent twice, as amount and as price.
            jsonObject.addProperty("price", amount);

            subscription = ApiService.getApiService().submitPayment(token, jsonObject)
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new rx.Observer<PaymentTransactionResp>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    AppUtils.retrofitOnError(e, mActivity, mContext);
                }

                @Override
                public void onNext(PaymentTransactionResp paymentTransactionResp) {
                    // The loader dialog is not dismissed right away; each branch swaps the
                    // animation and text and then closes it after a delay.
                    switch (paymentTransactionResp.status) {
                        case 200:
                            statusBinding.successThumb.setAnimationFromUrl(Constants.PAYMENT_SUCCESS_ANIM);
                            statusBinding.tvStatus.setVisibility(View.VISIBLE);
                            statusBinding.tvStatus.setText("Payment Success");
                            // Relies on the host activity having a TabLayout with id tablayout and
                            // at least two tabs; index 1 is selected, and the history fragment is
                            // loaded into it.
                            TabLayout upgradetab = getActivity().findViewById(R.id.tablayout);
                            upgradetab.getTabAt(1).select();

                            AppUtils.loadFragmentForTabLayout(mActivity, new SubscribeHistoryFragment(),new Bundle());

                            // On success the dialog closes after 6 seconds, so the success
                            // animation stays visible over the history screen.
                            new Handler().postDelayed(() -> paymentLoaderAlertDialog.dismiss(), 6000);
                            break;

                        // 206 marks a failed payment: the failure animation is shown, and after 4
                        // seconds the dialog closes and the pay button reads Retry.
                        case 206:
                            statusBinding.successThumb.setAnimationFromUrl(Constants.PAYMENT_FAILURE_ANIM);
                            statusBinding.tvStatus.setVisibility(View.VISIBLE);
                            statusBinding.tvStatus.setText("Payment failed, try again");
                            new Handler().postDelayed(() -> {
                                paymentLoaderAlertDialog.dismiss();
                                fragmentSubscriptionPlanBinding.btPayNow.setText("Retry");
                            }, 4000);
                            break;

                        // Any other status shows the failure animation and changes the pay button
                        // to Retry after 5 seconds.
                        default:
                            statusBinding.successThumb.setAnimationFromUrl(Constants.PAYMENT_FAILURE_ANIM);
                            statusBinding.tvStatus.setVisibility(View.VISIBLE);
                            statusBinding.tvStatus.setText("Retry");
                            new Handler().postDelayed(() -> {
                                paymentLoaderAlertDialog.dismiss();
                                fragmentSubscriptionPlanBinding.btPayNow.setText("Retry");
                            }, 5000);

                            break;
                    }
                }
            });
        } else {
            AppUtils.shortToast(mContext, getResources().getString(R.string.please_check_your_internet_connection), mContext.getResources().getString(R.string.error));
        }
    }

    /**
     * Obtains the Braintree client token that submitPayment passes to Drop-in; on a non-200 status
     * paymentAuthToken keeps its previous value.
     */
    void getPaymentClientToken() {
        if (AppUtils.isInternetOn(mContext)) {
            subscription = ApiService.getApiService().getPaymentToken(token)
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new rx.Observer<GetPaymentTokenResp>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            AppUtils.retrofitOnError(e, mActivity, mContext);
                        }

                        @Override
                        public void onNext(GetPaymentTokenResp getPaymentTokenResp) {
                            if (getPaymentTokenResp.status == 200) {
                                paymentAuthToken = getPaymentTokenResp.token;
                            } else {
                                AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.something_went_wrong), mContext.getResources().getString(R.string.error));
                            }
                        }
                    });
        } else {
            AppUtils.shortToast(mContext, getResources().getString(R.string.please_check_your_internet_connection), mContext.getResources().getString(R.string.error));
        }
    }

    /**
     * Loads the user's subscription state, fills the shared plan fields, sets the status text, the
     * recurring switch, the cancel link and the pay button label, and then either requests the
     * plan list or hides the purchase controls.
     */
    void getSubscriptionDetails(int userid, String token) {
        if (AppUtils.isInternetOn(mContext)) {
            customLoader.show();
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("user_id", userid);
            subscription = ApiService.getApiService().getSubscriptionDetails(token, jsonObject)
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new rx.Observer<SubscriptionDetailsResp>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            AppUtils.retrofitOnError(e, mActivity, mContext);
                        }

                        @Override
                        public void onNext(SubscriptionDetailsResp subscriptionDetailsResp) {
                            customLoader.dismiss();
                            if (subscriptionDetailsResp.status == 200) {
                                String planAndDate = "";

                                // Reset first so a state branch that does not assign it leaves 0,
                                // which suppresses the days-left label below.
                                subscription_days_left = 0;
                                subscription_id = subscriptionDetailsResp.subscription_id;
                                existing_plan_name = subscriptionDetailsResp.current_plan;

                                // existing_plan_id keeps its previous value when the server sends
                                // null.
                                if (subscriptionDetailsResp.plan_id != null) {
                                    existing_plan_id = subscriptionDetailsResp.plan_id;
                                }

                                // "Trial" is the plan name whenever current_plan is null or empty.
                                String planName = "Trial";
                                if (subscriptionDetailsResp.current_plan != null && !subscriptionDetailsResp.current_plan.isEmpty()) {
                                    planName = subscriptionDetailsResp.current_plan;
                                }

                                // is_subscribed selects the message and button label: 0 and 3
                                // build "free ... ends on" or "expired on" from expiry_date and
                                // show the subscribe label, 1 shows renews or ends with Upgrade,
                                // and 2 shows expired with Renew.
                                if (subscriptionDetailsResp.is_subscribed == 0) {

                                    planAndDate = "Your free " + planName + " ends on " + AppUtils.convertServerDateToLocalDateFormatNotifyRead(subscriptionDetailsResp.expiry_date);
                                    // These setChecked calls do not come from a press, so the
                                    // switch listener only clears isPressed and does not call
                                    // getMyPlan.
                                    fragmentSubscriptionPlanBinding.swRecurringPayment.setChecked(true);
                                    fragmentSubscriptionPlanBinding.tvCancelSubs.setVisibility(View.GONE);
                                    // For the trial states the days shown come from
                                    // trail_days_left, not subscription_days_left.
                                    subscription_days_left = subscriptionDetailsResp.trail_days_left;
                                    fragmentSubscriptionPlanBinding.btPayNow.setText(mContext.getResources().getString(R.string.agree_amp_subscribe));

                                } else if (subscriptionDetailsResp.is_subscribed == 3) {

                                    planAndDate = "Your free " + planName + " expired on " + AppUtils.convertServerDateToLocalDateFormatNotifyRead(subscriptionDetailsResp.expiry_date);
                                    fragmentSubscriptionPlanBinding.swRecurringPayment.setChecked(true);
                                    fragmentSubscriptionPlanBinding.tvCancelSubs.setVisibility(View.GONE);
                                    subscription_days_left = subscriptionDetailsResp.trail_days_left;
                                    fragmentSubscriptionPlanBinding.btPayNow.setText(mContext.getResources().getString(R.string.agree_amp_subscribe));

                                } else if (subscriptionDetailsResp.is_subscribed == 1) {
                                    //active subscription
                                    if (subscriptionDetailsResp.recurring == 1 && subscriptionDetailsResp.active_subscription == 1) {

                                        planAndDate = "Your " + planName + " plan renews on " + AppUtils.convertServerDateToLocalDateFormatNotifyRead(subscriptionDetailsResp.subscription_expiry_date);
                                        fragmentSubscriptionPlanBinding.swRecurringPayment.setChecked(true);
                                        fragmentSubscriptionPlanBinding.tvCancelSubs.setVisibility(View.VISIBLE);
                                    } else {

                                        planAndDate = "Your " + planName + " plan ends on " + AppUtils.convertServerDateToLocalDateFormatNotifyRead(subscriptionDetailsResp.subscription_expiry_date);
                                        fragmentSubscriptionPlanBinding.swRecurringPayment.setChecked(false);
                                        fragmentSubscriptionPlanBinding.tvCancelSubs.setVisibility(View.GONE);
                                    }
                                    subscription_days_left = subscriptionDetailsResp.subscription_days_left;
                                    fragmentSubscriptionPlanBinding.btPayNow.setText(mContext.getResources().getString(R.string.upgrade));

                                } else if (subscriptionDetailsResp.is_subscribed == 2) {

                                    planAndDate = "Your " + planName + " expired on " + AppUtils.convertServerDateToLocalDateFormatNotifyRead(subscriptionDetailsResp.subscription_expiry_date);
                                    fragmentSubscriptionPlanBinding.swRecurringPayment.setChecked(false);
                                    fragmentSubscriptionPlanBinding.tvCancelSubs.setVisibility(View.GONE);
                                    subscription_days_left = subscriptionDetailsResp.subscription_days_left;
                                    fragmentSubscriptionPlanBinding.btPayNow.setText(mContext.getResources().getString(R.string.renew));
                                }

                                isFirst = false;
                                fragmentSubscriptionPlanBinding.tvPlanAndDate.setText(planAndDate);
                                // The days-left label is written only when the count is positive;
                                // for example 5 gives "(5 Days left)".
                                if (subscription_days_left > 0) {
                                    fragmentSubscriptionPlanBinding.tvDaysLeft.setText("(" + subscription_days_left + " Days left)");
                                }

                                // Overwrites the displayed count with the server's
                                // subscription_days_left, so getMyPlan receives that value even
                                // when the label showed trial days.
                                subscription_days_left = subscriptionDetailsResp.subscription_days_left;

                                // Unless payment_from is 2, the purchase controls are shown and
                                // the plan list is requested; payment_from 2 hides them and shows
                                // the payment_done_via_other_payment text instead.
                                if (subscriptionDetailsResp.payment_from != 2) {
                                    fragmentSubscriptionPlanBinding.tvFlexiblePlan.setText(Html.fromHtml(mContext.getResources().getString(R.string.flexible_plan)));
                                    fragmentSubscriptionPlanBinding.tvChoosePlan.setVisibility(View.VISIBLE);
                                    fragmentSubscriptionPlanBinding.rvPlans.setVisibility(View.VISIBLE);
                                    fragmentSubscriptionPlanBinding.swRecurringPayment.setVisibility(View.VISIBLE);
                                    fragmentSubscriptionPlanBinding.tvAgreeTerms.setVisibility(View.VISIBLE);
                                    fragmentSubscriptionPlanBinding.btPayNow.setVisibility(View.VISIBLE);

                                    // The recurring flag sent to getMyPlan is 1 only when the
                                    // subscription is both recurring and active; non-recurring
                                    // subscriptions also mark the next payment as a renewal.
                                    if (subscriptionDetailsResp.recurring == 1) {
                                        if (subscriptionDetailsResp.active_subscription == 1) {
                                            getMyPlan(docUserID, existing_plan_id, 1, subscription_days_left);
                                        } else {
                                            getMyPlan(docUserID, existing_plan_id, 0, subscription_days_left);
                                        }
                                    }else {
                                        getMyPlan(docUserID, existing_plan_id, 0, subscription_days_left);
                                        is_renew = 1;
                                    }

                                }else {
                                    fragmentSubscriptionPlanBinding.tvFlexiblePlan.setText(Html.fromHtml(mContext.getResources().getString(R.string.payment_done_via_other_payment)));
                                    fragmentSubscriptionPlanBinding.tvFlexiblePlan.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                                    fragmentSubscriptionPlanBinding.tvChoosePlan.setVisibility(View.GONE);
                                    fragmentSubscriptionPlanBinding.rvPlans.setVisibility(View.GONE);
                                    fragmentSubscriptionPlanBinding.swRecurringPayment.setVisibility(View.GONE);
                                    fragmentSubscriptionPlanBinding.tvAgreeTerms.setVisibility(View.GONE);
                                    fragmentSubscriptionPlanBinding.btPayNow.setVisibility(View.GONE);
                                }

                            } else {
                                AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.something_went_wrong), mContext.getResources().getString(R.string.error));
                            }
                        }
                    });
        } else {
            AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.please_check_your_internet_connection), mContext.getResources().getString(R.string.error));
        }
    }

    /**
     * Builds a full-screen dialog with a looping loader animation and stores its binding and
     * dialog in fields that paymentProcess later updates and dismisses.
     */
    void paymentLoader() {
        AlertDialog.Builder paymentAlert = new AlertDialog.Builder(mContext);
        paymentAlert.setCancelable(true);
        statusBinding = FragmentPaymentStatusBinding.inflate(getLayoutInflater());
        paymentAlert.setView(statusBinding.getRoot());

        statusBinding.successThumb.setAnimationFromUrl(Constants.PAYMENT_LOADER_ANIM);
        statusBinding.tvStatus.setVisibility(View.VISIBLE);
        statusBinding.tvStatus.setText(mContext.getResources().getString(R.string.payment_loader_message));
        // The loader animation plays at 0.8 speed and loops until paymentProcess swaps in the
        // result animation.
        statusBinding.successThumb.setSpeed(0.8f);
        statusBinding.successThumb.loop(true);

        // The dialog is cancelable, so the user can dismiss it before the payment response
        // arrives.
        paymentLoaderAlertDialog = paymentAlert.create();
        paymentLoaderAlertDialog.show();

        // The window size is set after show(), once the dialog's window exists, so the layout
        // fills the screen.
        Window window = paymentLoaderAlertDialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Adapter callback for a tapped plan; the stored values gate the pay button and feed
     * paymentProcess and the is_upgrade check.
     */
    @Override
    public void onClick(String planID, String amount, String selected_plan_name) {
        this.amount = amount;
        this.planId = planID;
        this.selected_plan_name = selected_plan_name;
    }

    /**
     * Repeats the two startup requests, used by swipe refresh and by the internet reload prompt.
     */
    @Override
    public void onInternetReloadClick() {
        getPaymentClientToken();
        getSubscriptionDetails(docUserID, token);
    }

}
