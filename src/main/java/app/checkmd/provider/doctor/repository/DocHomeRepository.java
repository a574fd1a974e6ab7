/*
 * Loads the doctor home page for a date, with an optional status filter. Unlike the other
 * repositories, onNext branches on the status inside the body: only 200 reaches the LiveData, 204
 * and unlisted codes show a toast, and 401 opens the login screen. Failures without a usable body
 * post a DocHomeDataResp built from the HTTP code, or -1.
 */
package app.checkmd.provider.doctor.repository;

import android.app.Application;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import app.checkmd.provider.R;
import app.checkmd.provider.common.login.LoginActivity;
import app.checkmd.provider.common.network.ApiService;
import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.common.utils.Constants;
import app.checkmd.provider.doctor.models.DocHomeDataResp;

import com.google.gson.JsonObject;

import retrofit2.HttpException;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the doctor home page into a new LiveData on every call.
 */
public class DocHomeRepository {

    public Application application;
    AppCompatActivity mActivity;
    Subscription subscription;

    public DocHomeRepository(Application application) {
        this.application = application;
    }

    /**
     * Observers receive a value only for body status 200, a failure, or the offline case. After a
     * 204, a 401 or any other body status the LiveData stays unset, and observers see nothing.
     */
    public MutableLiveData<DocHomeDataResp> getMutableDocHomeLiveData(int doctor_id, String token,
                                                                      String date, String is_from) {
        MutableLiveData<DocHomeDataResp> liveData = new MutableLiveData<>();

if(AppUtils.isInternetOn(application)) {

    JsonObject jsonObject=new JsonObject();
    jsonObject.addProperty("doctor_id",doctor_id);
    jsonObject.addProperty("date",date);

    // Both branches give the same result: "" sends status "", and "2" sends "2". A null is_from
    // throws NullPointerException at equals, before any request is made.
    if(!is_from.equals(""))
        jsonObject.addProperty("status",is_from);
    else
        jsonObject.addProperty("status","");

    // subscribeOn runs the fetch on io, and observeOn brings onNext back to the main thread for
    // setValue and the toasts.
    subscription = ApiService.getApiService().fetchDocHomePage(token
            ,jsonObject)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(new Observer<DocHomeDataResp>() {
                @Override
                public void onCompleted() {


                }

                @Override
                public void onError(Throwable e) {
                    // An HTTP error still posts a DocHomeDataResp carrying the code. Other
                    // failures, and an offline call, post -1.
                    try {
                        int code = ((HttpException) e).code();
                        liveData.setValue(new DocHomeDataResp(code));
                        AppUtils.printErrorLogs("fetchDocHomePage", e.toString());
                    }
                    catch (Exception er){
                        liveData.setValue(new DocHomeDataResp(-1));
                    }
                }

                @Override
                public void onNext(DocHomeDataResp docHomeDataResp) {

                    switch (docHomeDataResp.status) {

                        case 200: {
                            liveData.setValue(docHomeDataResp);
                            break;
                        }

                        case 204: {
                            // Shows a fixed message with the common title. No value is posted, so
                            // observers get nothing for this status.
                            AppUtils.shortToast(application, "no fetch doctor homepage", application.getResources().getString(R.string.common));
                            break;
                        }

                        // Sends the user to LoginActivity with the patient user type id, clearing
                        // the current task.
                        case 401: {
                            Intent i = new Intent(application, LoginActivity.class);
                            i.putExtra(Constants.EXTRA_USER_TYPE_ID,Constants.PAT_USER_TYPE_ID);
                            // NEW_TASK is required to start an activity from the application
                            // context, and CLEAR_TASK removes the screens behind it. No value is
                            // posted for this status.
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            application.startActivity(i);
                            break;
                        }

                        default: {
                            // Any other body status, for example a 500 inside a successful reply,
                            // only shows a toast, and the LiveData stays unset.
                            AppUtils.shortToast(application
                                    , application.getResources().getString(R.string.something_went_wrong)
                                    , application.getResources().getString(R.string.error));
                            break;
                        }
                    }


                }
            });

}
else {
    AppUtils.shortToast(application,application.getResources().getString(R.string.please_check_your_internet_connection)
            ,application.getResources().getString(R.string.error));
    // Offline posts -1 synchronously, the same code that a non-HTTP failure gets.
    liveData.setValue(new DocHomeDataResp(-1));
}
        return liveData;
    }


}
