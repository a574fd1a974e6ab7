/*
 * Two read queries for a doctor's calendar: one loads the events of a selected date, the other
 * loads appointments filtered by a status type. Both send doctor_id, date and status in the body
 * with the token, fetch on the io scheduler and post on the main thread. Neither query checks the
 * status inside a successful body, and both reassign the shared subscription field.
 */
package app.checkmd.provider.doctor.repository;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.checkmd.provider.R;
import app.checkmd.provider.common.network.ApiService;
import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.doctor.models.AppointmentResp;
import app.checkmd.provider.doctor.models.CalendarViewMonthlyDateResp;

import com.google.gson.JsonObject;

import retrofit2.HttpException;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Appointment list queries. Each call returns a new LiveData. It is updated on the main thread
 * from the response or, for errors, from a response built from the status code (-1 when no HTTP
 * reply came, offline included).
 */
public class AptListRepository {

    public Application application;
    /**
     * Both methods reassign it, so it refers only to the latest request.
     */
    Subscription subscription;


    public AptListRepository(Application application) {
        this.application = application;
    }

    /**
     * is_from is sent under the key status, beside doctor_id and date; the date string is passed
     * through without parsing.
     */
    public MutableLiveData<CalendarViewMonthlyDateResp> fetchSelectedDateEvent(int doctor_id, String token,
                                                                               String date, String is_from) {
        MutableLiveData<CalendarViewMonthlyDateResp> dateRespMutableLiveData = new MutableLiveData<>();

        if (AppUtils.isInternetOn(application)) {

            JsonObject jsonObject=new JsonObject();
            jsonObject.addProperty("doctor_id",doctor_id);
            jsonObject.addProperty("date",date);
            jsonObject.addProperty("status",is_from);


            // observeOn runs the callbacks on the main thread, which setValue needs.
            subscription = ApiService.getApiService().fetchSelectedDateEvent(token
                    ,jsonObject)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<CalendarViewMonthlyDateResp>() {
                        @Override
                        public void onCompleted() {


                        }

                        @Override
                        public void onError(Throwable e) {
                            // Non-HTTP errors fail the cast and post -1.
                            try {
                                int code = ((HttpException) e).code();
                                dateRespMutableLiveData.setValue(new CalendarViewMonthlyDateResp(code));
                                // Logged under the tag fetchDocHomePage, which the other query and
                                // DocHomeRepository also use, so the log line alone does not show
                                // which call failed.
                                AppUtils.printErrorLogs("fetchDocHomePage", e.toString());
                            }
                            catch (Exception er){
                                dateRespMutableLiveData.setValue(new CalendarViewMonthlyDateResp(-1));
                            }
                        }

                        @Override
                        public void onNext(CalendarViewMonthlyDateResp docHomeDataResp) {
                            // The whole body is handed on, whatever status it reports.
                            dateRespMutableLiveData.setValue(docHomeDataResp);
                        }
                    });

        } else {
            // Offline calls show a toast and post -1.
            AppUtils.shortToast(application,application.getResources().getString(R.string.please_check_your_internet_connection)
                    ,application.getResources().getString(R.string.error));
            dateRespMutableLiveData.setValue(new CalendarViewMonthlyDateResp(-1));
        }
        return dateRespMutableLiveData;
    }


    /**
     * Same request shape as fetchSelectedDateEvent, with type sent under status, but it calls
     * appointmentBasedOnStatusType and yields AppointmentResp. Each call has its own LiveData, so
     * two calls in flight never overwrite each other's result.
     */
    public MutableLiveData<AppointmentResp> fetchCalendarEventsFromServer(int doctor_id, String token,
                                                                               String date, String type) {
        MutableLiveData<AppointmentResp> AptMutableLiveData = new MutableLiveData<>();

        if (AppUtils.isInternetOn(application)) {

            JsonObject jsonObject=new JsonObject();
            jsonObject.addProperty("doctor_id",doctor_id);
            jsonObject.addProperty("date",date);
            jsonObject.addProperty("status",type);


            subscription = ApiService.getApiService().appointmentBasedOnStatusType(token
                    ,jsonObject)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<AppointmentResp>() {
                        @Override
                        public void onCompleted() {


                        }

                        @Override
                        public void onError(Throwable e) {
                            try {
                                int code = ((HttpException) e).code();
                                AptMutableLiveData.setValue(new AppointmentResp(code));
                                AppUtils.printErrorLogs("fetchDocHomePage", e.toString());
                            }
                            catch (Exception er){
                                // Also reached when a body fails to parse, since that failure is
                                // not an HttpException.
                                AptMutableLiveData.setValue(new AppointmentResp(-1));
                            }
                        }

                        @Override
                        public void onNext(AppointmentResp docHomeDataResp) {
                            AptMutableLiveData.setValue(docHomeDataResp);
                        }
                    });

        } else {
            AppUtils.shortToast(application,application.getResources().getString(R.string.please_check_your_internet_connection)
                    ,application.getResources().getString(R.string.error));
            // Set before the method returns, so the caller's observer receives -1 as soon as it
            // attaches.
            AptMutableLiveData.setValue(new AppointmentResp(-1));
        }
        return AptMutableLiveData;
    }



}
