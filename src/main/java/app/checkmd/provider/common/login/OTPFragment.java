/*
 * Runs the phone-number sign-in step of the login screen. It reads the country code, number and
 * user type from the fragment arguments and sends an SMS code through Firebase phone auth. It then
 * joins six single-character fields into the code and verifies it. After verification, or at once
 * in builds whose version name contains "Without_OTP", it asks the backend whether the number
 * exists. Depending on the reply it fetches an auth token and opens the doctor home screen, opens
 * registration, or shows a blocking status dialog whose reload button repeats the check. Callbacks
 * share mVerificationId, otpTimer, subscription, alertDialogDashboard and saveLoginFlag, so a
 * typed code can only be checked after onCodeSent has stored the verification id.
 */
package app.checkmd.provider.common.login;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.checkmd.provider.R;
import app.checkmd.provider.common.network.ApiService;
import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.common.utils.Constants;
import app.checkmd.provider.common.utils.Session;
import app.checkmd.provider.databinding.DashboardFilterDialogBinding;
import app.checkmd.provider.databinding.FragmentOtpBinding;
import app.checkmd.provider.doctor.activities.DocHomeActivity;
import app.checkmd.provider.doctor.activities.DocRegisterActivity;
import app.checkmd.provider.doctor.adapters.DocHomePageAdapter;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.gson.JsonObject;
import com.onesignal.OneSignal;

import java.util.concurrent.TimeUnit;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Must be hosted by LoginActivity, because onCreateView casts the host activity to it. It must
 * also receive an arguments bundle holding the mobile number, country code and user type.
 */
public class OTPFragment extends Fragment {

    Context mContext;
    FragmentOtpBinding fragmentOtpBinding;
    AppCompatActivity mActivity;
    /**
     * The local versionName in onCreateView shadows this field, and every click listener reads
     * that local copy, not this one.
     */
    private final String versionName = "";
    private final String firebaseDeviceToken = "";
    /**
     * Expected account type from the arguments, 0 when absent. On a 200 reply the backend's
     * user_type_id must equal it before a token is requested.
     */
    int userTypeID = 0;
    /**
     * Last response_flag shown in the status dialog. A reload compares the new flag against it to
     * decide whether the open dialog must be replaced.
     */
    int saveLoginFlag = 0;

    /*FIREBASE OTP*/
    private FirebaseAuth mAuth;
    /**
     * Filled by onCodeSent. Until Firebase reports the code as sent it stays empty, and
     * verifyVerificationCode builds its credential from it.
     */
    private String mVerificationId = "";
    private String mobileNumber = "";
    private String mobileCountryCode = "";
    /**
     * Replaced by each startTimer call. onDestroyView and a successful sign-in cancel whichever
     * instance is current.
     */
    OTPTimer otpTimer;
    private String player_id = "";
    Intent intent;
    /**
     * Holds only the most recent backend request. Each new request overwrites it, so onDestroyView
     * unsubscribes just that one.
     */
    Subscription subscription;
    /*user dashboard details*/
    AlertDialog alertDialogDashboard;
    View dashboardLayout;
    DocHomePageAdapter docHomePageAdapter;

    /**
     * Two-digit minutes and seconds for the countdown label, e.g. 95000 ms remaining prints
     * "01:35".
     */
    private static final String FORMAT = "%02d:%02d";

    public OTPFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments returns null when no bundle was set, so this fragment cannot be created
        // without its arguments.
        Bundle bundle = this.getArguments();
        mobileCountryCode = bundle.getString(Constants.EXTRA_MOBILE_COUNTRY_CODE);
        mobileNumber = bundle.getString(Constants.EXTRA_MOBILE_NUMBER);
        // Defaults to 0 when the caller omits the user type.
        userTypeID = bundle.getInt(Constants.EXTRA_USER_TYPE_ID, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with the fragment's own inflater and no parent; the binding is kept so the
        // timer and Firebase callbacks can update the same views later.
        fragmentOtpBinding = FragmentOtpBinding.inflate(getLayoutInflater());
        mContext = requireActivity();
        // The cast fails with a ClassCastException if the fragment is placed in any activity other
        // than LoginActivity.
        mActivity = (LoginActivity) requireActivity();

        /*get player id*/
        if (OneSignal.getDeviceState() != null)
            player_id = OneSignal.getDeviceState().getUserId();

        PackageInfo pInfo = null;
        try {
            pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The build's version name decides the whole flow: a name containing "Without_OTP" skips
        // Firebase entirely and goes straight to the backend check.
        final String versionName = pInfo.versionName;

        // Firebase is set up and the first code is requested as soon as the view is created. In
        // "Without_OTP" builds mAuth stays null, so every path that uses it sits behind the same
        // check.
        if (!versionName.contains("Without_OTP")) {
            FirebaseApp.initializeApp(mContext);
            mAuth = FirebaseAuth.getInstance();
            sendVerificationCode(mobileCountryCode + mobileNumber);
        }

        fragmentOtpBinding.fbOTPVerify.setOnClickListener(v -> {
            /*builds without OTP skip the verification*/
            if (versionName.contains("Without_OTP")) {
                checkMobileNumberAlreadyExist(mobileCountryCode, mobileNumber, true);
                return;
            }

            // Concatenates the trimmed text of the six boxes in order. Any empty box shortens the
            // result, which the length check below catches.
            final String OTP = fragmentOtpBinding.et1.getText().toString().trim() + fragmentOtpBinding.et2.getText().toString().trim() +
                    fragmentOtpBinding.et3.getText().toString().trim() + fragmentOtpBinding.et4.getText().toString().trim() +
                    fragmentOtpBinding.et5.getText().toString().trim() + fragmentOtpBinding.et6.getText().toString().trim();

            // Example: boxes "1","2","","4","5","6" join to "12456", length 5, so an error toast
            // is shown and nothing is sent to Firebase.
            if (OTP.length() != 6) {
                AppUtils.shortToast(mContext, getString(R.string.feed_vald_otp), mContext.getResources().getString(R.string.error));
            } else {
                if (!versionName.contains("Without_OTP"))
                    verifyVerificationCode(OTP);
            }
        });

        // Resend restarts the two-minute countdown, which hides the resend link again, and
        // requests a fresh code for the same number.
        fragmentOtpBinding.tvOTPResend.setOnClickListener(v -> {
            startTimer();
            if (!versionName.contains("Without_OTP"))
                sendVerificationCode(mobileCountryCode + mobileNumber);
        });

        /*OTP All EditText*/
        fragmentOtpBinding.et1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Each box moves focus forward once it holds one character and back to the previous
            // box when cleared. The first box has no previous box, so it just drops focus.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 1)
                    fragmentOtpBinding.et2.requestFocus();
                else if (s.length() == 0)
                    fragmentOtpBinding.et1.clearFocus();
            }
        });
        fragmentOtpBinding.et2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 1)
                    fragmentOtpBinding.et3.requestFocus();
                else if (s.length() == 0)
                    fragmentOtpBinding.et1.requestFocus();
            }
        });
        fragmentOtpBinding.et3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 1)
                    fragmentOtpBinding.et4.requestFocus();
                else if (s.length() == 0)
                    fragmentOtpBinding.et2.requestFocus();
            }
        });
        fragmentOtpBinding.et4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 1)
                    fragmentOtpBinding.et5.requestFocus();
                else if (s.length() == 0)
                    fragmentOtpBinding.et3.requestFocus();
            }
        });
        fragmentOtpBinding.et5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 1)
                    fragmentOtpBinding.et6.requestFocus();
                else if (s.length() == 0)
                    fragmentOtpBinding.et4.requestFocus();
            }
        });
        fragmentOtpBinding.et6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The last box has no next box, so a filled sixth digit reveals the verify button
                // instead of moving focus.
                if (s.length() == 1)
                    fragmentOtpBinding.fbOTPVerify.setVisibility(View.VISIBLE);
                else if (s.length() == 0)
                    fragmentOtpBinding.et5.requestFocus();
            }
        });

        // The first countdown starts together with the first code request made above.
        startTimer();
        return fragmentOtpBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // otpTimer is always assigned by startTimer in onCreateView, so it is non-null when the
        // view is torn down. Cancelling stops ticks from touching a destroyed binding.
        otpTimer.cancel();
        if (subscription != null)
            subscription.unsubscribe();
    }

    /**
     * Two minutes in total with a tick every second. The resend link stays hidden for that whole
     * time.
     */
    void startTimer() {
        int START_TIME_IN_MILLIS = 120000;
        otpTimer = new OTPTimer(START_TIME_IN_MILLIS, 1000);
        otpTimer.start();
    }

    /**
     * Inner, non-static class so the ticks can reach the fragment's binding and context directly.
     */
    public class OTPTimer extends CountDownTimer {

        public OTPTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            fragmentOtpBinding.tvOTPTimer.setVisibility(View.VISIBLE);
            // Minutes are taken modulo the hour and seconds modulo the minute. With l = 95000:
            // toMinutes is 1 and toHours is 0, giving 1 minute; toSeconds is 95 minus 60, giving
            // 35 seconds; the label shows "01:35".
            fragmentOtpBinding.tvOTPTimer.setText(String.format(FORMAT,
                    TimeUnit.MILLISECONDS.toMinutes(l) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(l)),
                    TimeUnit.MILLISECONDS.toSeconds(l) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(l))));
            // Set on every tick, so the resend link stays hidden until onFinish shows it.
            fragmentOtpBinding.tvOTPResend.setVisibility(View.GONE);
        }

        @Override
        public void onFinish() {
            // When the countdown runs out, the resend link replaces the timer label and a toast
            // prompts a retry.
            fragmentOtpBinding.tvOTPResend.setVisibility(View.VISIBLE);
            if (fragmentOtpBinding.tvOTPResend.getVisibility() == View.VISIBLE)
                AppUtils.shortToast(mContext, getString(R.string.otp_retry_msg), mContext.getResources().getString(R.string.common));
            fragmentOtpBinding.tvOTPTimer.setVisibility(View.GONE);
        }
    }

    /**
     * Firebase receives the country code and number joined without a separator, so
     * mobileCountryCode must carry whatever prefix Firebase expects. The 60-second value is
     * Firebase's auto-retrieval timeout, separate from the two-minute UI countdown. Outcomes
     * arrive through mCallbacks.
     */
    private void sendVerificationCode(String number) {

        PhoneAuthOptions options =
                PhoneAuthOptions.newBuilder(mAuth)
                        .setPhoneNumber(number)
                        .setTimeout(60L, TimeUnit.SECONDS)
                        .setActivity(mActivity)
                        .setCallbacks(mCallbacks)
                        .build();
        PhoneAuthProvider.verifyPhoneNumber(options);
        // Shown as soon as the request is issued, before Firebase has confirmed that a code was
        // sent.
        AppUtils.shortToast(mContext, getString(R.string.otp_sent_to_mobile) + mobileCountryCode + mobileNumber, mContext.getResources().getString(R.string.common));
    }

    /**
     * Called with a typed or auto-read code. It silently does nothing for an empty code. Any
     * exception while building the credential is logged and shown as a generic error instead of
     * crashing.
     */
    private void verifyVerificationCode(String code) {
        if (AppUtils.isInternetOn(mContext)) {
            if (!code.equals("")) {
                try {
                    // The credential pairs the code with the id stored by onCodeSent.
                    PhoneAuthCredential credential = PhoneAuthProvider.getCredential(mVerificationId, code);
                    signInWithPhoneAuthCredential(credential);
                } catch (Exception e) {
                    AppUtils.printErrorLogs("signInWithPhoneAuthCredential = ", e.toString());
                    AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.something_went_wrong),
                            mContext.getResources().getString(R.string.error));
                }
            }
        } else {
            AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.please_check_your_internet_connection),
                    mContext.getResources().getString(R.string.error));
        }
    }

    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential) {
        // The completion listener is bound to the activity, so Firebase drops the callback if the
        // activity stops.
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(mActivity, task -> {
                    if (task.isSuccessful()) {
                        AppUtils.shortToast(mContext, "OTP Verified",
                                mContext.getResources().getString(R.string.success));
                        // On success the countdown is cancelled so its finish toast cannot appear
                        // later. Firebase is signed out at once because it is used only to prove
                        // ownership of the number; the app's own session comes from getAuthToken
                        // afterwards.
                        otpTimer.cancel();
                        FirebaseAuth.getInstance().signOut();
                        checkMobileNumberAlreadyExist(mobileCountryCode, mobileNumber, true);
                    } else {
                        String message = "Something is wrong, we will fix it soon...";
                        // Only an invalid-credentials failure gets the wrong-OTP message; every
                        // other failure shows the fixed fallback text.
                        if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                            message = mContext.getResources().getString(R.string.wrong_otp);
                        }
                        AppUtils.shortToast(mContext, message, mContext.getResources().getString(R.string.error));
                    }
                });
    }

    /**
     * Created as a field initializer, so it already exists when onCreateView first calls
     * sendVerificationCode.
     */
    private final PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks =
            new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                @Override
                public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
                    // Firebase can complete without user input. If an SMS code was read, it is
                    // spread over the six boxes and checked through the normal code path.
                    // Otherwise, as in instant verification with no code, the supplied credential
                    // is signed in directly.
                    String code = phoneAuthCredential.getSmsCode();
                    if (code != null) {
                        // The lookahead splits between every pair of characters, e.g. "123456"
                        // becomes six one-character strings. Indexes 0 to 5 below therefore assume
                        // a six-character code.
                        final String[] splitOtp = code.split("(?!^)");
                        if (fragmentOtpBinding.et1 != null) {
                            fragmentOtpBinding.et1.setText(splitOtp[0]);
                            fragmentOtpBinding.et2.setText(splitOtp[1]);
                            fragmentOtpBinding.et3.setText(splitOtp[2]);
                            fragmentOtpBinding.et4.setText(splitOtp[3]);
                            fragmentOtpBinding.et5.setText(splitOtp[4]);
                            fragmentOtpBinding.et6.setText(splitOtp[5]);
                        }
                        verifyVerificationCode(code);
                    } else {
                        signInWithPhoneAuthCredential(phoneAuthCredential);
                    }
                }

                @Override
                public void onVerificationFailed(FirebaseException e) {
                    // Firebase's own message is shown as is.
                    String error = e.getMessage();
                    AppUtils.shortToast(mContext, error, mContext.getResources().getString(R.string.error));
                }

                @Override
                public void onCodeSent(String s, PhoneAuthProvider.ForceResendingToken token) {
                    super.onCodeSent(s, token);
                    // Keeps the verification id that later pairs with the typed code.
                    mVerificationId = s;
                }
            };

    /**
     * Asks the backend whether the bare number, without country code, is registered as a doctor
     * account. isDialogLaunch is true for the first check after OTP and false when the status
     * dialog's reload button calls it; false means a dialog is already open. The reply status
     * selects the path: 200 requests a token, 202 and 401 open registration, 204 and 206 show the
     * status dialog, and any other status shows a generic error.
     */
    void checkMobileNumberAlreadyExist(String mobileCountryCode, String mobileNo, boolean isDialogLaunch) {

        if (AppUtils.isInternetOn(mContext)) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("mobile", mobileNo);
            // The user type sent here is always the doctor constant, not the userTypeID from the
            // arguments.
            jsonObject.addProperty("user_type_id", Constants.DOC_USER_TYPE_ID);
            jsonObject.addProperty("player_id", player_id);

            subscription = ApiService.getApiService()
                    .checkMobileNumberAlreadyExist(jsonObject)
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(new Observer<CheckMobileExistResp>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            AppUtils.retrofitOnError(e, mActivity, mContext);
                        }

                        @Override
                        public void onNext(CheckMobileExistResp checkMobileNumberResp) {
                            switch (checkMobileNumberResp.status) {
                                case 200:
                                    // On a reload the open dialog is closed before moving on,
                                    // since the account's status has changed.
                                    if (!isDialogLaunch) {
                                        if (alertDialogDashboard.isShowing())
                                            alertDialogDashboard.dismiss();
                                    }
                                    // If the account type differs from the one this screen was
                                    // opened for, nothing further happens and the user stays on
                                    // this screen.
                                    if (checkMobileNumberResp.data.user_type_id.equals(userTypeID)) {
                                        final String fullName = checkMobileNumberResp.data.first_name + " " + checkMobileNumberResp.data.last_name;
                                        final String user_profile = checkMobileNumberResp.data.user_profile;
                                        getAuthToken(mobileNo, checkMobileNumberResp.data.user_type_id, checkMobileNumberResp.data.id, fullName, user_profile, mobileCountryCode);
                                    }
                                    break;
                                case 202:
                                    if (!isDialogLaunch) {
                                        if (alertDialogDashboard.isShowing())
                                            alertDialogDashboard.dismiss();
                                    }

                                    intent = new Intent(mContext, DocRegisterActivity.class);
                                    intent.putExtra(Constants.EXTRA_MOBILE_COUNTRY_CODE, mobileCountryCode);
                                    intent.putExtra(Constants.EXTRA_MOBILE_NUMBER, mobileNo);
                                    // 202 passes the existing user details to registration; the
                                    // 401 path below opens it with the number only.
                                    intent.putExtra(Constants.EXTRA_USER_DETAILS, checkMobileNumberResp.data);
                                    AppUtils.navigateToActivity(mActivity, mContext, intent);
                                    break;
                                case 204:
                                case 206:
                                    // Both 204 and 206 show the dialog with flag 206, so the icon
                                    // depends only on response_flag. On a reload: if no dialog is
                                    // showing, a new one is shown; if one is showing with a
                                    // different flag, it is replaced; with the same flag it is
                                    // left as is.
                                    if (!isDialogLaunch) {

                                        if (!alertDialogDashboard.isShowing()) {
                                            // The message is wrapped in bold tags and passed
                                            // through Html.fromHtml, then turned back into a plain
                                            // String. Entities are decoded, but the bold styling
                                            // does not survive the conversion.
                                            showDialogLoginValid(String.valueOf(Html.fromHtml("<b>" + checkMobileNumberResp.message + "</b>")),
                                                    206,
                                                    checkMobileNumberResp.response_flag,
                                                    mContext.getResources().getString(R.string.close_app),
                                                    (dialog, which) -> {
                                                        dialog.dismiss();
                                                        mActivity.finishAffinity();
                                                    },
                                                    mContext.getResources().getString(R.string.logout),
                                                    (dialog, which) -> {
                                                        dialog.dismiss();
                                                        Session.getInstance(mContext).logout();
                                                        Intent intent = new Intent(mContext, LoginActivity.class);
                                                        AppUtils.navigateToActivity(mActivity, mContext, intent);
                                                        mActivity.finishAffinity();
                                                    },
                                                    false);
                                        } else {
                                            // Example: saveLoginFlag is 2 and the reload returns
                                            // 3, so the old dialog is dismissed and a new one with
                                            // the rejected icon appears. If it returns 2 again,
                                            // the dialog stays untouched.
                                            if (saveLoginFlag != checkMobileNumberResp.response_flag) {
                                                alertDialogDashboard.dismiss();

                                                showDialogLoginValid(String.valueOf(Html.fromHtml("<b>" + checkMobileNumberResp.message + "</b>")),
                                                        206,
                                                        checkMobileNumberResp.response_flag,
                                                        mContext.getResources().getString(R.string.close_app),
                                                        (dialog, which) -> {
                                                            dialog.dismiss();
                                                            mActivity.finishAffinity();
                                                        },
                                                        mContext.getResources().getString(R.string.logout),
                                                        (dialog, which) -> {
                                                            dialog.dismiss();
                                                            Session.getInstance(mContext).logout();
                                                            Intent intent = new Intent(mContext, LoginActivity.class);
                                                            AppUtils.navigateToActivity(mActivity, mContext, intent);
                                                            mActivity.finishAffinity();
                                                        },
                                                        false);
                                            }
                                        }
                                    } else {
                                        showDialogLoginValid(String.valueOf(Html.fromHtml("<b>" + checkMobileNumberResp.message + "</b>")),
                                                206,
                                                checkMobileNumberResp.response_flag,
                                                mContext.getResources().getString(R.string.close_app),
                                                (dialog, which) -> {
                                                    dialog.dismiss();
                                                    mActivity.finishAffinity();
                                                },
                                                mContext.getResources().getString(R.string.logout),
                                                (dialog, which) -> {
                                                    dialog.dismiss();
                                                    Session.getInstance(mContext).logout();
                                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                                    AppUtils.navigateToActivity(mActivity, mContext, intent);
                                                    mActivity.finishAffinity();
                                                },
                                                false);
                                    }
                                    break;
                                case 401:
                                    if (!isDialogLaunch) {
                                        if (alertDialogDashboard.isShowing())
                                            alertDialogDashboard.dismiss();
                                    }

                                    intent = new Intent(mContext, DocRegisterActivity.class);
                                    intent.putExtra(Constants.EXTRA_MOBILE_COUNTRY_CODE, mobileCountryCode);
                                    intent.putExtra(Constants.EXTRA_MOBILE_NUMBER, mobileNo);
                                    AppUtils.navigateToActivity(mActivity, mContext, intent);
                                    break;
                                default:
                                    if (!isDialogLaunch) {
                                        if (alertDialogDashboard.isShowing())
                                            alertDialogDashboard.dismiss();
                                    }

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
     * Exchanges the verified number and user type for an auth token. Only a 200 reply writes the
     * session. The reply statuses map to the same kinds of outcome as in
     * checkMobileNumberAlreadyExist, except that the status dialog here is shown without checking
     * for an open one.
     */
    void getAuthToken(String loggedMobileNumber, int loggedUserType, int userId, String fullName, String userProfile, String mobileCountryCode) {
        if (AppUtils.isInternetOn(mContext)) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("mobile", loggedMobileNumber);
            jsonObject.addProperty("user_type_id", loggedUserType);
            jsonObject.addProperty("player_id", player_id);

            subscription = ApiService.getApiService()
                    .fetchToken(jsonObject)
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(new Observer<GetAuthTokenResp>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            AppUtils.retrofitOnError(e, mActivity, mContext);
                        }

                        @Override
                        public void onNext(GetAuthTokenResp getAuthTokenResp) {
                            switch (getAuthTokenResp.status) {
                                case 200:
                                    // Navigation happens only for the doctor type, but the session
                                    // below is written for any type that reaches this point.
                                    if (loggedUserType == Constants.DOC_USER_TYPE_ID) {
                                        Intent intent = new Intent(mContext, DocHomeActivity.class);
                                        intent.putExtra(Constants.EXTRA_LOGIN_VALID, Constants.FAILURE_STATUS);
                                        AppUtils.navigateToActivity(mActivity, mContext, intent);
                                        mActivity.finishAffinity();
                                    }
                                    // The stored token is the type and the token joined by a
                                    // space, e.g. token_type "Bearer" and token "xyz" give "Bearer
                                    // xyz".
                                    Session.getInstance(mContext).createSession(loggedUserType, userId, loggedMobileNumber, getAuthTokenResp.token_type + " " + getAuthTokenResp.token); /*login*/
                                    Session.getInstance(mContext).createSession(fullName, userProfile); /*user details*/
                                    break;
                                case 204:
                                case 206:
                                    // Its reload button later re-runs
                                    // checkMobileNumberAlreadyExist with isDialogLaunch false,
                                    // which then manages this dialog.
                                    showDialogLoginValid(String.valueOf(Html.fromHtml("<b>" + getAuthTokenResp.message + "</b>")),
                                            206,
                                            getAuthTokenResp.response_flag,
                                            mContext.getResources().getString(R.string.close_app),
                                            (dialog, which) -> {
                                                dialog.dismiss();
                                                mActivity.finishAffinity();
                                            },
                                            mContext.getResources().getString(R.string.logout),
                                            (dialog, which) -> {
                                                dialog.dismiss();
                                                Session.getInstance(mContext).logout();
                                                Intent intent = new Intent(mContext, LoginActivity.class);
                                                AppUtils.navigateToActivity(mActivity, mContext, intent);
                                                mActivity.finishAffinity();
                                            },
                                            false);
                                    break;
                                case 401:
                                    /*Register Activity*/
                                    intent = new Intent(mContext, DocRegisterActivity.class);
                                    intent.putExtra(Constants.EXTRA_MOBILE_COUNTRY_CODE, mobileCountryCode);
                                    intent.putExtra(Constants.EXTRA_MOBILE_NUMBER, loggedMobileNumber);
                                    AppUtils.navigateToActivity(mActivity, mContext, intent);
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

    /*login valid*/
    void showDialogLoginValid(String msgContent, int flag, int isLoginValidFlag, String positiveBtnText, DialogInterface.OnClickListener positiveListener, String negativeBtnText,
                              DialogInterface.OnClickListener negativeListener, boolean isCancel) {
        // Recorded before the dialog is shown so the next reload can compare against this value.
        saveLoginFlag = isLoginValidFlag;
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // Every caller passes false, so the dialog can only be left through one of its two
        // buttons.
        builder.setCancelable(isCancel);
        builder.setTitle(null);
        builder.setPositiveButton(positiveBtnText, positiveListener);
        builder.setNegativeButton(negativeBtnText, negativeListener);

        DashboardFilterDialogBinding dialogLayout = DashboardFilterDialogBinding.inflate(mActivity.getLayoutInflater());
        builder.setView(dialogLayout.getRoot());

        /*alert dialog showing*/
        alertDialogDashboard = builder.create();
        // The dialog must be shown first, because AlertDialog.getButton returns null until its
        // buttons exist.
        alertDialogDashboard.show();

        /*button styling*/
        final Button btnAcceptVerify = alertDialogDashboard.getButton(DialogInterface.BUTTON_POSITIVE);
        final Button btnRejectVerify = alertDialogDashboard.getButton(DialogInterface.BUTTON_NEGATIVE);
        // Both buttons share one LayoutParams object with weight 10, so they split the row
        // equally. The cast assumes the button bar is a LinearLayout.
        final LinearLayout.LayoutParams positiveButtonLL = (LinearLayout.LayoutParams) btnAcceptVerify.getLayoutParams();
        positiveButtonLL.weight = 10;
        btnAcceptVerify.setLayoutParams(positiveButtonLL);
        btnRejectVerify.setLayoutParams(positiveButtonLL);

        /*button color*/
        alertDialogDashboard.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(mContext.getResources().getColor(R.color.accept_green));
        alertDialogDashboard.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mContext.getResources().getColor(R.color.reject_red));

        /*dialog filter*/
        dialogLayout.ivAlertIcon.setVisibility(View.VISIBLE);
        dialogLayout.ivReload.setVisibility(View.VISIBLE);
        dialogLayout.tvMsgContent.setVisibility(View.VISIBLE);
        dialogLayout.radioGroupFilter.setVisibility(View.GONE);
        dialogLayout.tvTitleFilter.setVisibility(View.GONE);

        /*alert dialog title background*/
        dialogLayout.alertTitle.setBackground(mContext.getResources().getDrawable(R.color.white));

        dialogLayout.tvMsgContent.setText(msgContent);
        dialogLayout.tvMsgContent.setGravity(Gravity.CENTER_HORIZONTAL);
        // Every caller passes 206 as flag, so in practice the icon is chosen by the branch below
        // from isLoginValidFlag.
        if (flag == 204)
            dialogLayout.ivAlertIcon.setImageDrawable(mActivity.getDrawable(R.drawable.ic_waitinguser));

        if (flag == 206) {
            /*flag 3 marks a rejected user*/
            if (isLoginValidFlag == 3) {
                dialogLayout.ivAlertIcon.setImageDrawable(mActivity.getDrawable(R.drawable.ic_rejectuser));
            } else {
                dialogLayout.ivAlertIcon.setImageDrawable(mActivity.getDrawable(R.drawable.ic_waitinguser));
            }
        }

        /*reload button*/
        dialogLayout.ivReload.setOnClickListener(v -> {
            /*rotation*/
            final RotateAnimation rotateAnim = new RotateAnimation(0.0f, 359.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnim.setRepeatCount(0);
            rotateAnim.setRepeatMode(0);
            rotateAnim.setDuration(1000);
            dialogLayout.ivReload.startAnimation(rotateAnim);
            checkMobileNumberAlreadyExist(mobileCountryCode, mobileNumber, false);
        });
    }
}
