/*
 * Gates app entry on runtime permissions: onResume checks the location, camera and storage
 * permissions in appPermissions and requests any that are missing, and once all are granted
 * navigateFurther checks connectivity and location services before routing. A stored login leads
 * to getAuthToken, which posts the saved mobile number and user type to the token endpoint on an
 * IO thread and switches screens on the main thread according to the response status; without a
 * login it opens LoginActivity. Denials are answered by a dialog from showDialog that either
 * requests again or sends the user to the app's system settings. The navigatedFromPermissionResult
 * flag stops onResume from checking again right after a result has routed, and onDestroy cancels a
 * pending token request.
 */
package app.checkmd.provider.common.activities;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.checkmd.provider.R;
import app.checkmd.provider.common.login.GetAuthTokenResp;
import app.checkmd.provider.common.login.LoginActivity;
import app.checkmd.provider.common.network.ApiService;
import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.common.utils.Constants;
import app.checkmd.provider.common.utils.Session;
import app.checkmd.provider.databinding.ActivityPermissionBinding;
import app.checkmd.provider.doctor.activities.DocHomeActivity;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.HttpException;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PermissionActivity extends AppCompatActivity {

    /**
     * View binding inflated in onCreate and set to null in onDestroy.
     */
    ActivityPermissionBinding activityPermissionBinding;
    /**
     * Both this and mContext point at this activity; the AppUtils helpers and dialogs take them as
     * activity and context.
     */
    AppCompatActivity mActivity;
    Context mContext;
    /**
     * Holds the token request started by getAuthToken so onDestroy can cancel it while it is still
     * running.
     */
    Subscription subscription;
    /**
     * Set just before navigateFurther runs from a granted result, so the onResume that follows the
     * system permission dialog skips one check; onResume resets it to false.
     */
    boolean navigatedFromPermissionResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityPermissionBinding = ActivityPermissionBinding.inflate(getLayoutInflater());
        setContentView(activityPermissionBinding.getRoot());

        mActivity = this;
        mContext = this;


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checking here rather than in onCreate means the check runs again whenever the screen
        // returns to the foreground, for example after coming back from the system settings,
        // except right after a permission result that has already routed.
        if (navigatedFromPermissionResult) {
            navigatedFromPermissionResult = false;
        } else {
            checkAndRequestPermissions();
        }
    }

    /**
     * Routes only when both connectivity and location services are on: a logged-in session
     * refreshes its token, otherwise LoginActivity replaces this screen, and each failed check
     * shows its own prompt instead of navigating.
     */
    void navigateFurther() {
        if(AppUtils.checkInternetConnection(mContext)) {
            if (AppUtils.locationEnabledCheck(mContext)) {
                //App Launch here.
                if (Session.getInstance(mContext).getIsLogin()) {
                    getAuthToken(Session.getInstance(mContext).getuserTypeID(),
                            Session.getInstance(mContext).getUsername());
                } else {
                    Intent i = new Intent(mContext, LoginActivity.class);
                    // The login screen is opened with the patient user type id as its extra.
                    i.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                    AppUtils.navigateToActivityWithFinish(mActivity, mContext, i);
                }
            } else {
                //Go to settings to enable location here.
                AppUtils.enableGPSSetting(mContext, mActivity);
            }
        } else {
            //Go to settings to enable internet here
            AppUtils.showInternetAlert(mContext, mActivity);
        }
    }




    /**
     * Posts a JSON body holding mobile and user_type_id; the request runs on Schedulers.io and the
     * observer on the main thread, so the callbacks can show toasts and start activities. Without
     * internet it only shows a toast.
     */
    void getAuthToken(int user_type_id, String mobileNumber) {
        if(AppUtils.isInternetOn(mContext)) {
            JsonObject object = new JsonObject();
            object.addProperty("mobile", mobileNumber);
            object.addProperty("user_type_id", user_type_id);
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
                            // HTTP error responses go to the shared retrofit error handler; any
                            // other failure, such as a network or parsing error, shows a generic
                            // error toast.
                            if (e instanceof HttpException) {
                                AppUtils.retrofitOnError((HttpException) e, mActivity, mContext);
                            } else {
                                AppUtils.shortToast(mContext,
                                        mContext.getResources().getString(R.string.error),
                                        mContext.getResources().getString(R.string.error));
                            }
                        }

                        @Override
                        public void onNext(GetAuthTokenResp getAuthTokenResp) {
                            Intent intent;
                            switch (getAuthTokenResp.status) {
                                case 200:
                                    // Only the doctor user type navigates on status 200; for any
                                    // other type the session is still refreshed but the screen
                                    // stays.
                                    if (user_type_id == Constants.DOC_USER_TYPE_ID) {
                                        intent = new Intent(mContext, DocHomeActivity.class);
                                        AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent);
                                    }
                                    // Stores the token as token_type, a space and token, for
                                    // example "Bearer abc" when token_type is "Bearer" and token
                                    // is "abc"; the user id is taken over from the existing
                                    // session.
                                    Session.getInstance(mContext).createSession(
                                            user_type_id,
                                            Session.getInstance(mContext).getUserId(),
                                            mobileNumber,
                                            getAuthTokenResp.token_type + " " + getAuthTokenResp.token);

                                    break;


                                // Statuses 401 and 206 both send the user back to LoginActivity,
                                // with no user type extra, and finish this screen.
                                case 401:
                                case 206:
                                    intent = new Intent(mContext, LoginActivity.class);
                                    AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent);



                                    break;

                                // Status 204 opens DocHomeActivity with the login result, server
                                // message and mobile number as extras and, unlike the branches
                                // above, does not finish this activity.
                                case 204:
                                    intent = new Intent(mContext, DocHomeActivity.class);

                                    intent.putExtra(Constants.EXTRA_LOGIN_VALID,
                                            Constants.SUCCESS_STATUS);
                                    intent.putExtra(Constants.EXTRA_LOGIN_VALID_MSG,
                                            getAuthTokenResp.message);
                                    intent.putExtra(Constants.EXTRA_LOGIN_MOBILE_NUM,
                                            mobileNumber);
                                    intent.putExtra(Constants.EXTRA_LOGIN_USER_TYPE,
                                            Constants.DOC_USER_TYPE_ID);

                                    AppUtils.navigateToActivity(mActivity, mContext, intent);
                                    break;

                                // Any other status shows the server's message as a toast and
                                // leaves the user on this screen.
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
     * Checked on every pass; each permission not yet granted goes into one combined request.
     */
    String[] appPermissions = {
            //LOCATION GPS
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,



            //CAMERA
            Manifest.permission.CAMERA,


            //READ/WRITE STORAGE
            Manifest.permission.WRITE_EXTERNAL_STORAGE,

    };

    /**
     * Collects every entry of appPermissions not yet granted; if any remain they are requested
     * together with request code 157, whose result arrives in onRequestPermissionsResult,
     * otherwise navigation proceeds at once.
     */
    private void checkAndRequestPermissions() {
        List<String> listPermissionsNeeded = new ArrayList<>();
        for (String p : appPermissions) {
            int result = ContextCompat.checkSelfPermission(mContext, p);
            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(p);
            }
        }

        // Request for missing permissions
        if (!listPermissionsNeeded.isEmpty()) {

            // The request code must equal the one tested in onRequestPermissionsResult, or the
            // result is ignored there.
            ActivityCompat.requestPermissions(mActivity, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),
                    157);
        } else {
            // Navigate to the next activity of your app
            navigateFurther();
        }
    }

    /**
     * Counts the denied entries in the parallel permissions and grantResults arrays; with none
     * denied it routes onward. Otherwise it shows a retry dialog for each denied permission for
     * which shouldShowRequestPermissionRationale is true, and stops at the first one for which it
     * is false, showing the settings dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Check for permission request
        if (requestCode == 157) {
            // Get permission(s) result
            HashMap<String, Integer> permissionMap = new HashMap<>();
            int denied = 0;
            // grantResults[i] belongs to permissions[i]; an empty grantResults array counts as
            // zero denials and routes onward.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    permissionMap.put(permissions[i], grantResults[i]);
                    denied++;
                }
            }
            if (denied == 0) {
                //-- User allowed all permissions.
                // --> Navigate to next activity of your app.
                navigatedFromPermissionResult = true;
                navigateFurther();
            } else {

                // HashMap iteration order is not fixed, so which denied permission is met first,
                // and therefore which dialog appears, can change between runs.
                for (Map.Entry<String, Integer> singlePermission : permissionMap.entrySet()) {
                    String permName = singlePermission.getKey();
                    int permResult = singlePermission.getValue();
                    // Permission is denied (this is the first time, when "never ask again" is not checked)
                    if (ActivityCompat.shouldShowRequestPermissionRationale
                            (mActivity, permName)) {

                        // The positive button requests the still-missing permissions again; the
                        // negative one finishes only this activity.
                        showDialog("This app needs these  permission to work seemslessly",
                                "Yes, Grant permissions",
                                (dialog, id) -> {
                                    dialog.dismiss();
                                    checkAndRequestPermissions();
                                },
                                (dialog, which) -> {
                                    dialog.dismiss();
                                    finish();
                                }

                        );


                    } else {
                        // User also checked never ask again and denied some of them.
                        showDialog("You have  denied some permissions. Allow all permissions at [Setting] -> [Permissions]",
                                "Go to Settings",
                                (dialog, id) -> {
                                    dialog.dismiss();
                                    // Opens this app's details page in system settings and then
                                    // closes all activities of this task with finishAffinity.
                                    Intent intent = new Intent(android.provider.Settings.
                                            ACTION_APPLICATION_DETAILS_SETTINGS,
                                            Uri.fromParts("package", getPackageName(), null));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    finishAffinity();
                                },
                                (dialog, which) -> {
                                    dialog.dismiss();
                                    finishAffinity();
                                }
                        );
                        // Leaves the loop after the first settings dialog so no further dialogs
                        // are stacked over it.
                        break;
                    }


                }
            }
        }
    }

    /**
     * Builds a non-cancelable dialog, so only its two buttons close it; the negative label is
     * fixed. The buttons exist only after show(), and both then get the positive button's layout
     * params with weight 10, so they take equal shares of the row.
     */
    void showDialog(String msg, String positiveLable, DialogInterface.OnClickListener positiveOnClick,
                    DialogInterface.OnClickListener negativeOnClick) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("");
        builder.setCancelable(false);
        builder.setMessage(msg);
        builder.setPositiveButton(positiveLable, positiveOnClick);
        builder.setNegativeButton("No, Exit App", negativeOnClick);
        AlertDialog alert = builder.create();
        alert.show();

        Button yesButton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        Button noButton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) yesButton.getLayoutParams();
        layoutParams.weight = 10;
        yesButton.setLayoutParams(layoutParams);
        noButton.setLayoutParams(layoutParams);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a token request still in flight so its callbacks cannot navigate from a
        // destroyed activity.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        activityPermissionBinding = null;
    }
}
