/*
 * Requests the notification list for one user and returns the outcome in a LiveData made for that
 * call. The body carries only user_id. The request runs on an io thread and the callbacks run on
 * the main thread. The callbacks set the reply, a response holding the HTTP status, or a -1
 * response. When offline, the request is skipped and the -1 response is set before the LiveData is
 * returned.
 */
package app.checkmd.provider.doctor.repository;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.checkmd.provider.R;
import app.checkmd.provider.common.network.ApiService;
import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.doctor.models.NotificationListResp;

import com.google.gson.JsonObject;

import retrofit2.HttpException;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the notification list for one user. Every call returns a new LiveData.
 */
public class NotificationRespository {
    /**
     * Used for the connectivity check, the strings and the toast.
     */
    public Application application;
    /**
     * Overwritten by each request, so only the latest one is held.
     */
    Subscription subscription;

    public NotificationRespository(Application application) {
        this.application = application;
    }

    /**
     * A null user_id is added by Gson as JSON null rather than failing here. When offline, a toast
     * is shown and -1 is posted.
     */
    public MutableLiveData<NotificationListResp> myNotificationsList(Integer user_id, String accessToken) {
        // setValue in the offline branch requires this method to be called on the main thread.
        MutableLiveData<NotificationListResp> liveDataDateWise = new MutableLiveData<>();
        if (AppUtils.isInternetOn(application)) {
            JsonObject object = new JsonObject();
            // Yields a body such as {"user_id": 12}.
            object.addProperty("user_id", user_id);
            // Network work runs on an io thread; onNext and onError arrive on the main thread.
            subscription = ApiService.getApiService().notificationList(accessToken, object).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<NotificationListResp>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable exception) {
                            try {
                                // Only an HttpException has a code. Other errors throw on this
                                // cast and post -1.
                                int statusCode = ((HttpException) exception).code();
                                // For example, a 401 reply is posted as NotificationListResp(401).
                                liveDataDateWise.setValue(new NotificationListResp(statusCode));
                                // Errors are logged under the tag PatAppointmentWithDateliveData,
                                // so search for that tag when tracing notification failures.
                                AppUtils.printErrorLogs("PatAppointmentWithDateliveData", exception.toString());
                            } catch (Exception e) {
                                // Non-HTTP failures are posted as -1 without a log line.
                                liveDataDateWise.setValue(new NotificationListResp(-1));
                            }
                        }

                        @Override
                        public void onNext(NotificationListResp notificationListResp) {

                            // The reply is set unchanged.
                            liveDataDateWise.setValue(notificationListResp);
                        }
                    });
        } else {
            AppUtils.shortToast(application, application.getResources().getString(R.string.please_check_your_internet_connection), application.getResources().getString(R.string.error));
            // Posted before the return, so a later observer still receives it.
            liveDataDateWise.setValue(new NotificationListResp(-1));
        }

        return liveDataDateWise;
    }
}
