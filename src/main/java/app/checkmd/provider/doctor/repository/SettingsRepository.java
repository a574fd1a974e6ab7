/*
 * Fetches one user's settings details and returns them in a LiveData created for that call. The
 * method checks connectivity and sends {"user_id": n} on an io thread. On the main thread it sets
 * the reply, a response holding the HTTP status, or a -1 response. When offline, a toast is shown
 * and -1 is set before returning.
 */
package app.checkmd.provider.doctor.repository;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.checkmd.provider.R;
import app.checkmd.provider.common.model.CommonResp;
import app.checkmd.provider.common.network.ApiService;
import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.doctor.models.SettingsDetailsResp;

import com.google.gson.JsonObject;

import retrofit2.HttpException;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Fetches the settings details for one user. Every call returns a new settingsLiveData.
 */
public class SettingsRepository {
    /**
     * Used for the connectivity check, strings and the toast.
     */
    Application application;
    /**
     * Each request replaces this, so it refers only to the latest one.
     */
    Subscription subscription;
    MutableLiveData<CommonResp> settingsSubmitLiveData = new MutableLiveData<>();


    public SettingsRepository(Application application) {
        this.application = application;
    }


    /**
     * When offline, no request is made, a toast is shown and -1 is posted.
     */
    public MutableLiveData<SettingsDetailsResp> fetchSettingDetails(int userId, String token) {
        // Must be called on the main thread, because the offline branch calls setValue directly.
        MutableLiveData<SettingsDetailsResp> settingsLiveData = new MutableLiveData<>();
        if (AppUtils.isInternetOn(application)) {
            JsonObject object = new JsonObject();
            // Produces a body such as {"user_id": 15}.
            object.addProperty("user_id", userId);
            // The request runs on an io thread and callbacks return on the main thread for
            // setValue.
            subscription = ApiService.getApiService().settingsDetails(token, object)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<SettingsDetailsResp>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable exception) {
                            // Logged first for every failure, before any status code is read.
                            AppUtils.printErrorLogs("settingsDetails", exception.toString());
                            try {
                                // Non-HTTP errors fail this cast and the catch posts -1.
                                int statusCode = ((HttpException) exception).code();
                                // For example, a 500 reply becomes SettingsDetailsResp(500).
                                settingsLiveData.setValue(new SettingsDetailsResp(statusCode));
                                AppUtils.printErrorLogs("settingsDetails", exception.toString());
                            } catch (Exception e) {
                                settingsLiveData.setValue(new SettingsDetailsResp(-1));
                            }
                        }

                        @Override
                        public void onNext(SettingsDetailsResp settingsResp) {
                            // The reply is set as received.
                            settingsLiveData.setValue(settingsResp);
                        }
                    });
        } else {
            AppUtils.shortToast(application, application.getResources().getString(R.string.please_check_your_internet_connection), application.getResources().getString(R.string.error));
            // Set before the return, so an observer added later still sees -1.
            settingsLiveData.setValue(new SettingsDetailsResp(-1));
        }
        return settingsLiveData;
    }

}
