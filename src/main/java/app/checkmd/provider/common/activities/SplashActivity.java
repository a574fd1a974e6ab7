/*
 * Shows a styled title for two seconds, then routes the user: with connectivity and a stored login
 * it refreshes the auth token and switches screens by the response status, without a login it
 * opens the intro screen, and without connectivity it shows an internet alert. The delayed routing
 * runs through handler and the token request through subscription, and onDestroy cancels both so
 * neither acts after the activity is gone. startUpdate, popupSnackBarForCompleteUpdate and
 * showFlexibleUpdateNotification wrap the Play in-app update manager and snackbars, using
 * appUpdateManager, REQUEST_CODE and the root view.
 */
package app.checkmd.provider.common.activities;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.checkmd.provider.R;
import app.checkmd.provider.common.intro.IntroActivity;
import app.checkmd.provider.common.login.GetAuthTokenResp;
import app.checkmd.provider.common.login.LoginActivity;
import app.checkmd.provider.common.network.ApiService;
import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.common.utils.Constants;
import app.checkmd.provider.common.utils.Session;
import app.checkmd.provider.databinding.ActivitySplashBinding;
import app.checkmd.provider.doctor.activities.DocHomeActivity;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.gson.JsonObject;

import retrofit2.HttpException;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SplashActivity extends AppCompatActivity {

    ActivitySplashBinding activitySplashBinding;
    View view;
    AppCompatActivity mActivity;
    Context mContext;
    /**
     * Carries the delayed routing runnable; onDestroy removes its pending callbacks.
     */
    Handler handler;
    private AppUpdateManager appUpdateManager;
    /**
     * Request code passed with the update flow so its result can be matched to this request.
     */
    private static final int REQUEST_CODE = 123;
    private boolean mNeedsFlexibleUpdate;
    Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activitySplashBinding = ActivitySplashBinding.inflate(getLayoutInflater());
        view = activitySplashBinding.getRoot();
        setContentView(view);
        mContext = this;
        mActivity = this;



        handler = new Handler();
        // Routing waits 2000 ms so the title stays visible; the connectivity and login checks run
        // when the delay ends, not at creation.
        handler.postDelayed(() -> {

                if (AppUtils.checkInternetConnection(mContext)) {
                    {
                        // A stored login refreshes the token; otherwise IntroActivity replaces
                        // this screen.
                        if (Session.getInstance(mContext).getIsLogin()) {

                            getAuthToken(Session.getInstance(mContext).getuserTypeID(),
                                    Session.getInstance(mContext).getUsername());
                        } else {
                            Intent i = new Intent(mContext, IntroActivity.class);
                            AppUtils.navigateToActivityWithFinish(mActivity, mContext, i);
                        }
                    }
                } else {
                    AppUtils.showInternetAlert(mContext, mActivity);
                }
            }
        , 2000);
        mNeedsFlexibleUpdate = false;


        // Builds HTML from three string resources with inline color styles and a line break, the
        // third in small text, and renders it with Html.fromHtml.
        activitySplashBinding.titleLogo.setText(Html.fromHtml("<span style=\"color:#0e96a7\">" +
                mContext.getResources().getString(R.string.check) + "</span>" +
                "<span style=\"color:#fead54\">" + mContext.getResources().getString(R.string.md) +
                "</span><br>" +
                "<span style=\"color:#0e96a7\">" +
                "<small>" +
                mContext.getResources().getString(R.string.provider) + "</small>" + "</span>"));

    }



    /**
     * The request body always carries the doctor user type id, while the user_type_id parameter
     * still decides navigation on status 200 and what is saved in the session.
     */
    void getAuthToken(int user_type_id, String mobileNumber) {
        if(AppUtils.isInternetOn(mContext)) {
            JsonObject object = new JsonObject();
            object.addProperty("mobile", mobileNumber);
            object.addProperty("user_type_id", Constants.DOC_USER_TYPE_ID);
            subscription = ApiService.getApiService()
                    .fetchToken(object)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<GetAuthTokenResp>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Non-HTTP failures show the internet-connection message rather than a
                            // generic error.
                            if (e instanceof HttpException) {
                                AppUtils.retrofitOnError((HttpException) e, mActivity, mContext);
                            } else {
                                AppUtils.shortToast(mContext,
                                        mContext.getResources().getString(R.string.please_check_your_internet_connection),
                                        mContext.getResources().getString(R.string.error));
                            }
                        }

                        @Override
                        public void onNext(GetAuthTokenResp getAuthTokenResp) {
                            Intent intent;
                            switch (getAuthTokenResp.status) {
                                case 200:
                                    // Navigates only for the doctor user type; the session is
                                    // updated with token_type, a space and token in either case.
                                    if (user_type_id == Constants.DOC_USER_TYPE_ID) {
                                        intent = new Intent(mContext, DocHomeActivity.class);
                                        AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent);
                                    }
                                    Session.getInstance(mContext).createSession(
                                            user_type_id,
                                            Session.getInstance(mContext).getUserId(),
                                            mobileNumber,
                                            getAuthTokenResp.token_type + " " + getAuthTokenResp.token);

                                    break;


                                // Status 401 reopens login with the patient user type id as its
                                // extra and finishes this screen.
                                case 401:
                                    intent = new Intent(mContext, LoginActivity.class);
                                    intent.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                                    AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent);

                                    break;

                                // Statuses 204 and 206 both open DocHomeActivity without finishing
                                // this one, passing the status and response flag along with the
                                // message and mobile number.
                                case 204:
                                case 206:
                                    intent = new Intent(mContext, DocHomeActivity.class);

                                    intent.putExtra(Constants.EXTRA_LOGIN_VALID,
                                            Constants.SUCCESS_STATUS);
                                    intent.putExtra(Constants.EXTRA_LOGIN_VALID_MSG,
                                            getAuthTokenResp.message);
                                    intent.putExtra(Constants.EXTRA_LOGIN_VALID_MSG_STATUS,
                                            getAuthTokenResp.status);
                                    intent.putExtra(Constants.EXTRA_LOGIN_VALID_MSG_FLAG,
                                            getAuthTokenResp.response_flag);
                                    intent.putExtra(Constants.EXTRA_LOGIN_MOBILE_NUM,
                                            mobileNumber);
                                    intent.putExtra(Constants.EXTRA_LOGIN_USER_TYPE,
                                            Constants.DOC_USER_TYPE_ID);

                                    AppUtils.navigateToActivity(mActivity, mContext, intent);
                                    break;

                                default:
                                    AppUtils.shortToast(mContext, getAuthTokenResp.message,
                                            mContext.getResources().getString(R.string.error));
                                    break;
                            }
                        }
                    });
        } else {
            AppUtils.shortToast(mContext,
                    new StringBuilder(mContext.getResources().getString(R.string.please_check_your_internet_connection)).toString(),
                    mContext.getResources().getString(R.string.error)
            );
        }
    }




    /**
     * Empty override, so back presses are ignored while the splash waits.
     */
    @Override
    public void onBackPressed() {
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending routing runnable; without this it could still start another activity
        // after this one is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        activitySplashBinding = null;
    }

    /**
     * Launches the Play update flow of the given type on a new thread, tagged with REQUEST_CODE; a
     * SendIntentException is only printed.
     */
    private void startUpdate(AppUpdateInfo info, int updateType) {

        final SplashActivity activity = this;
        new Thread(() -> {
            try {
                appUpdateManager.startUpdateFlowForResult(info,
                        updateType,
                        activity,
                        REQUEST_CODE);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }).start();
    }



    /**
     * Indefinite snackbar whose RESTART action calls completeUpdate to install an update that has
     * already been downloaded.
     */
    private void popupSnackBarForCompleteUpdate() {


        Snackbar snackbar =
                Snackbar.make(
                        view,
                        "An update has just been downloaded.",
                        Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("RESTART", view -> appUpdateManager.completeUpdate());
        snackbar.setActionTextColor(getResources().getColor(R.color.colorPrimaryDark));
        snackbar.show();
    }

    /**
     * Long snackbar telling the user that an update is available.
     */
    private void showFlexibleUpdateNotification() {
        Snackbar.make(
                view,
                "An update is available and accessible in More.",
                Snackbar.LENGTH_LONG).show();
    }
}
