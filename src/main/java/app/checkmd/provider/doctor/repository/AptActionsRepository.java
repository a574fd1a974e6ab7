/*
 * Each public method packs its arguments into a JsonObject body, calls the matching ApiService
 * endpoint with the token, runs the request on the io scheduler and delivers it on the main
 * thread. The method then returns the LiveData that the result lands in. Six actions yield
 * CommonResp and the template fetch yields MessageTemplateResp; an HTTP error becomes a response
 * built from its status code. The only shared mutable state is the subscription field, which every
 * call reassigns. Callers must be on the main thread, because the offline branch calls setValue
 * directly on the calling thread.
 */
package app.checkmd.provider.doctor.repository;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.checkmd.provider.R;
import app.checkmd.provider.common.model.CommonResp;
import app.checkmd.provider.common.network.ApiService;
import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.doctor.models.MessageTemplateResp;

import com.google.gson.JsonObject;

import retrofit2.HttpException;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Appointment actions against the API. Each call gets a new LiveData, so its observer sees only the
 * reply to that call. A failure without an HTTP reply, offline included, is posted as -1, which
 * observers show as the generic error; offline a toast also asks to check the connection.
 */
public class AptActionsRepository {

    /**
     * Gives the connectivity check its context and supplies the toast strings from resources.
     */
    public Application application;
    /**
     * Each call overwrites it, so it refers only to the most recent request.
     */
    Subscription subscription;


    public AptActionsRepository(Application application) {
        this.application = application;
    }

    /**
     * Sends a body whose only key is appointment_id. On the online path the LiveData is still
     * empty when it is returned and gets its value later from onNext or onError, so callers must
     * observe it rather than read getValue() at once.
     */
    public MutableLiveData<CommonResp> acceptRescheduledAppointment(String token,int appointment_id) {
        // A fresh object for each call: two taps make two requests and two LiveData objects, and
        // each is answered separately.
        MutableLiveData<CommonResp> acceptRescheduledLiveData = new MutableLiveData<>();

        // Checked once, before the request; if the network drops after this point, the failure
        // reaches onError and ends as -1 or an HTTP code.
        if (AppUtils.isInternetOn(application)) {

            JsonObject jsonObject=new JsonObject();
            jsonObject.addProperty("appointment_id",appointment_id);

            // subscribeOn keeps the network call off the main thread, and observeOn brings the
            // callbacks back to it, which setValue requires.
            subscription = ApiService.getApiService().acceptRescheduledAppointment(token
                    ,jsonObject)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<CommonResp>() {
                        // Nothing to do here: onNext or onError has already set the value.
                        @Override
                        public void onCompleted() {


                        }

                        @Override
                        public void onError(Throwable e) {
                            // Only HttpException carries a status code. Any other failure, such as
                            // no response at all, fails the cast and the catch posts -1.
                            try {
                                int code = ((HttpException) e).code();
                                acceptRescheduledLiveData.setValue(new CommonResp(code));
                                // Logged only for HTTP errors; the -1 path in the catch logs
                                // nothing.
                                AppUtils.printErrorLogs("acceptRescheduledAppointment", e.toString());
                            }
                            catch (Exception er){
                                acceptRescheduledLiveData.setValue(new CommonResp(-1));
                            }
                        }

                        // The body is passed on as is, whatever status it carries. Unlike
                        // DocHomeRepository, no status check is made here, so observers must
                        // inspect the status themselves.
                        @Override
                        public void onNext(CommonResp commonResp) {
                            acceptRescheduledLiveData.setValue(commonResp);
                        }
                    });

        } else {
            // Toasts with the error title and then sets -1 synchronously. The value is therefore
            // already held when the LiveData is returned, and an observer attached later still
            // receives it.
            AppUtils.shortToast(application,application.getResources().getString(R.string.please_check_your_internet_connection)
                    ,application.getResources().getString(R.string.error));
            acceptRescheduledLiveData.setValue(new CommonResp(-1));
        }
        return acceptRescheduledLiveData;
    }

    /**
     * Same flow as acceptRescheduledAppointment, with the message added to the body beside
     * appointment_id.
     */
    public MutableLiveData<CommonResp> acceptPendingAppointment(String token,int appointment_id,String message) {
        MutableLiveData<CommonResp> acceptPendingLiveData = new MutableLiveData<>();

        if (AppUtils.isInternetOn(application)) {

            JsonObject jsonObject=new JsonObject();
            jsonObject.addProperty("appointment_id",appointment_id);
            jsonObject.addProperty("message",message);

            subscription = ApiService.getApiService().acceptPendingAppointment(token
                    ,jsonObject)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<CommonResp>() {
                        @Override
                        public void onCompleted() {


                        }

                        @Override
                        public void onError(Throwable e) {
                            try {
                                // A non-2xx reply arrives as HttpException; for example a 409
                                // reply becomes CommonResp(409).
                                int code = ((HttpException) e).code();
                                acceptPendingLiveData.setValue(new CommonResp(code));
                                AppUtils.printErrorLogs("acceptPendingAppointment", e.toString());
                            }
                            catch (Exception er){
                                // The cast throws before setValue in the try block can run, so the
                                // value is never set twice: a non-HTTP failure posts only this -1.
                                acceptPendingLiveData.setValue(new CommonResp(-1));
                            }
                        }

                        @Override
                        public void onNext(CommonResp commonResp) {
                            acceptPendingLiveData.setValue(commonResp);
                        }
                    });

        } else {
            AppUtils.shortToast(application,application.getResources().getString(R.string.please_check_your_internet_connection)
                    ,application.getResources().getString(R.string.error));
            acceptPendingLiveData.setValue(new CommonResp(-1));
        }
        return acceptPendingLiveData;
    }

    /**
     * cancelled_by takes cancelledBy. patientId is used only for cancel_requested_by.
     */
    public MutableLiveData<CommonResp> cancelAppointment(Integer patientId,int cancelledBy, String token,int appointmentId, String cancelReason) {
        MutableLiveData<CommonResp> cancelAppointmentLiveData = new MutableLiveData<>();

        if (AppUtils.isInternetOn(application)) {
            JsonObject jsonObject=new JsonObject();
            jsonObject.addProperty("appointment_id",appointmentId);
            jsonObject.addProperty("cancelled_by",cancelledBy);
            jsonObject.addProperty("cancelled_reason",cancelReason);

            // Adds cancel_requested_by only when the reason is exactly empty. With reason "", the
            // body holds appointment_id, cancelled_by, cancelled_reason "" and cancel_requested_by
            // = patientId; with "Busy" the last key is left out. A null reason throws
            // NullPointerException here, before any request is made.
            if(cancelReason.equals(""))
            jsonObject.addProperty("cancel_requested_by",patientId);


            // Same io and main-thread pairing as every other method in this class.
            subscription = ApiService.getApiService().cancelAppointment(token
                    ,jsonObject)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<CommonResp>() {
                        @Override
                        public void onCompleted() {


                        }

                        @Override
                        public void onError(Throwable e) {
                            try {
                                int code = ((HttpException) e).code();
                                cancelAppointmentLiveData.setValue(new CommonResp(code));
                                AppUtils.printErrorLogs("cancelAppointment", e.toString());
                            }
                            catch (Exception er){
                                cancelAppointmentLiveData.setValue(new CommonResp(-1));
                            }
                        }

                        @Override
                        public void onNext(CommonResp commonResp) {
                            // Any successful reply lands here unchanged, including one whose body
                            // status reports a failure.
                            cancelAppointmentLiveData.setValue(commonResp);
                        }
                    });

        } else {
            AppUtils.shortToast(application,application.getResources().getString(R.string.please_check_your_internet_connection)
                    ,application.getResources().getString(R.string.error));
            cancelAppointmentLiveData.setValue(new CommonResp(-1));
        }
        return cancelAppointmentLiveData;
    }

    /**
     * Marks an appointment complete, using the same request, error and offline handling as the
     * other actions.
     */
    public MutableLiveData<CommonResp> updateCompleteAppointment(String token,int appointmentId) {
        MutableLiveData<CommonResp> updateCompleteLiveData = new MutableLiveData<>();

        if (AppUtils.isInternetOn(application)) {
            JsonObject jsonObject=new JsonObject();
            jsonObject.addProperty("appointment_id",appointmentId);
            // Always an empty string, because this method takes no report argument.
            jsonObject.addProperty("completed_report","");

            subscription = ApiService.getApiService().updateCompleteAppointment(token
                    ,jsonObject)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<CommonResp>() {
                        @Override
                        public void onCompleted() {


                        }

                        @Override
                        public void onError(Throwable e) {
                            try {
                                int code = ((HttpException) e).code();
                                updateCompleteLiveData.setValue(new CommonResp(code));
                                AppUtils.printErrorLogs("updateCompleteAppointment", e.toString());
                            }
                            catch (Exception er){
                                updateCompleteLiveData.setValue(new CommonResp(-1));
                            }
                        }

                        @Override
                        public void onNext(CommonResp commonResp) {
                            updateCompleteLiveData.setValue(commonResp);
                        }
                    });

        } else {
            AppUtils.shortToast(application,application.getResources().getString(R.string.please_check_your_internet_connection)
                    ,application.getResources().getString(R.string.error));
            // Offline gives -1 at once, the same code that a non-HTTP failure produces.
            updateCompleteLiveData.setValue(new CommonResp(-1));
        }
        return updateCompleteLiveData;
    }



    /**
     * Sends appointment_id, cancelled_reason and cancelled_by, the same keys as cancelAppointment,
     * but never cancel_requested_by. Note that the argument order differs from cancelAppointment.
     */
    public MutableLiveData<CommonResp> rejectAppointment(String token,int appointmentId, String reason,int cancelledBy) {
        MutableLiveData<CommonResp> rejectAppointmentLiveData = new MutableLiveData<>();

        if (AppUtils.isInternetOn(application)) {
            JsonObject jsonObject=new JsonObject();
            jsonObject.addProperty("appointment_id",appointmentId);
            jsonObject.addProperty("cancelled_reason",reason);
            jsonObject.addProperty("cancelled_by",cancelledBy);

            subscription = ApiService.getApiService().rejectAppointment(token,jsonObject)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<CommonResp>() {
                        @Override
                        public void onCompleted() {


                        }

                        @Override
                        public void onError(Throwable e) {
                            try {
                                // As in the other actions, an HTTP code such as 404 becomes
                                // CommonResp(404), and any other Throwable falls to the catch.
                                int code = ((HttpException) e).code();
                                rejectAppointmentLiveData.setValue(new CommonResp(code));
                                AppUtils.printErrorLogs("rejectAppointment", e.toString());
                            }
                            catch (Exception er){
                                rejectAppointmentLiveData.setValue(new CommonResp(-1));
                            }
                        }

                        @Override
                        public void onNext(CommonResp commonResp) {
                            rejectAppointmentLiveData.setValue(commonResp);
                        }
                    });

        } else {
            AppUtils.shortToast(application,application.getResources().getString(R.string.please_check_your_internet_connection)
                    ,application.getResources().getString(R.string.error));
            rejectAppointmentLiveData.setValue(new CommonResp(-1));
        }
        return rejectAppointmentLiveData;
    }

    /**
     * Calls the confirmAppointment endpoint with appointment_id as the only key. The id here is a
     * boxed Integer, unlike the int the other actions take.
     */
    public MutableLiveData<CommonResp> confirmedAppointment(String token,Integer appointmentID) {
        MutableLiveData<CommonResp> confirmedAppointmentLiveData = new MutableLiveData<>();

        if (AppUtils.isInternetOn(application)) {
            JsonObject jsonObject=new JsonObject();
            jsonObject.addProperty("appointment_id",appointmentID);

            subscription = ApiService.getApiService().confirmAppointment(token
                    ,jsonObject)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<CommonResp>() {
                        @Override
                        public void onCompleted() {


                        }

                        @Override
                        public void onError(Throwable e) {
                            try {
                                int code = ((HttpException) e).code();
                                confirmedAppointmentLiveData.setValue(new CommonResp(code));
                                AppUtils.printErrorLogs("confirmAppointment", e.toString());
                            }
                            catch (Exception er){
                                confirmedAppointmentLiveData.setValue(new CommonResp(-1));
                            }
                        }

                        @Override
                        public void onNext(CommonResp commonResp) {
                            confirmedAppointmentLiveData.setValue(commonResp);
                        }
                    });

        } else {
            AppUtils.shortToast(application,application.getResources().getString(R.string.please_check_your_internet_connection)
                    ,application.getResources().getString(R.string.error));
            confirmedAppointmentLiveData.setValue(new CommonResp(-1));
        }
        return confirmedAppointmentLiveData;
    }

    /**
     * Requests the message templates of a provider; doctor_id is sent under the key provider_id.
     * Errors yield a MessageTemplateResp carrying the HTTP code, or -1.
     */
    public MutableLiveData<MessageTemplateResp> fetchMsgTemplateList(int doctor_id,String token) {
        MutableLiveData<MessageTemplateResp> fetchMsgTemplateListLiveData = new MutableLiveData<>();

        if (AppUtils.isInternetOn(application)) {
            JsonObject jsonObject=new JsonObject();
            jsonObject.addProperty("provider_id",doctor_id);

            subscription = ApiService.getApiService().messagesTemplates(token
                    ,jsonObject)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<MessageTemplateResp>() {
                        @Override
                        public void onCompleted() {


                        }

                        @Override
                        public void onError(Throwable e) {
                            try {
                                int code = ((HttpException) e).code();
                                fetchMsgTemplateListLiveData.setValue(new MessageTemplateResp(code));
                                // HTTP errors are logged twice: here, and again by the call after
                                // the catch.
                                AppUtils.printErrorLogs("confirmAppointment", e.toString());
                            }
                            catch (Exception er){
                                fetchMsgTemplateListLiveData.setValue(new MessageTemplateResp(-1));
                            }
                            // Runs for every error, after the catch, so non-HTTP failures are
                            // logged too.
                            AppUtils.printErrorLogs("requestAppointment", e.toString());
                        }

                        @Override
                        public void onNext(MessageTemplateResp msgT) {
                            // The template list is passed through unchanged.
                            fetchMsgTemplateListLiveData.setValue(msgT);
                        }
                    });

        } else {
            AppUtils.shortToast(application,application.getResources().getString(R.string.please_check_your_internet_connection)
                    ,application.getResources().getString(R.string.error));
            // Offline gives MessageTemplateResp(-1), the same value as the non-HTTP failure path.
            fetchMsgTemplateListLiveData.setValue(new MessageTemplateResp(-1));
        }
        return fetchMsgTemplateListLiveData;
    }



}
