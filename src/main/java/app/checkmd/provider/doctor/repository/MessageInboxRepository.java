package app.checkmd.provider.doctor.repository;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.checkmd.provider.R;
import app.checkmd.provider.common.model.CommonResp;
import app.checkmd.provider.common.model.DocPatChatResp;
import app.checkmd.provider.common.network.ApiService;
import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.doctor.models.PatMyMessageResp;

import com.google.gson.JsonObject;

import retrofit2.HttpException;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Wraps the inbox, chat and send-message calls. Each method returns the same LiveData field on
 * every call, so an observer from an earlier call also receives later results.
 */
public class MessageInboxRepository {
    Subscription subscription;
    MutableLiveData<PatMyMessageResp> fetchMsgInboxChatLiveData = new MutableLiveData<>();
    MutableLiveData<DocPatChatResp> fetchDocPatChatLiveData = new MutableLiveData<>();
    MutableLiveData<CommonResp> sendMsgLiveData = new MutableLiveData<>();
    Application application;

    public MessageInboxRepository(Application application) {
        this.application = application;
    }

    /**
     * Requests the contact message list for user_id. When offline, no request is made and a toast
     * is shown. The LiveData is still returned, holding whatever value it already had, or none.
     */
    public MutableLiveData<PatMyMessageResp> fetchPatInboxChat(int user_id, String token) {
        if (AppUtils.isInternetOn(application)) {
            JsonObject object = new JsonObject();
            object.addProperty("user_id", user_id);
            // The request runs on the io scheduler and results arrive on the main thread, which
            // setValue requires.
            subscription = ApiService.getApiService().getContactsMessagesList(token, object)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<PatMyMessageResp>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable exception) {
                            try {
                                // Only an HttpException carries a status code. Any other failure
                                // makes this cast throw, the catch shows an error toast, and
                                // observers get no new value.
                                int statusCode = ((HttpException) exception).code();
                                // On an HTTP error, observers get a response built from the status
                                // code instead of a server body.
                                fetchMsgInboxChatLiveData.setValue(new PatMyMessageResp(statusCode));
                                AppUtils.printErrorLogs("myContactMessageList", exception.toString());
                            } catch (Exception e) {
                                AppUtils.shortToast(application, application.getResources().getString(R.string.something_went_wrong), application.getResources().getString(R.string.error));
                            }
                            AppUtils.printErrorLogs("myContactMessageList", exception.toString());
                        }

                        @Override
                        public void onNext(PatMyMessageResp patMyMessageResp) {
                            fetchMsgInboxChatLiveData.setValue(patMyMessageResp);
                        }
                    });
        } else {
            AppUtils.shortToast(application, application.getResources().getString(R.string.please_check_your_internet_connection), application.getResources().getString(R.string.error));
        }

        return fetchMsgInboxChatLiveData;
    }

    /**
     * Loads the conversation between sender_id and reciever_id. The JSON key "reciever_id" is sent
     * spelled exactly as written.
     */
    public MutableLiveData<DocPatChatResp> fetchDocPatChat(int sender_id, int reciever_id, String token) {
        if (AppUtils.isInternetOn(application)) {
            JsonObject object = new JsonObject();
            object.addProperty("sender_id", sender_id);
            object.addProperty("reciever_id", reciever_id);
            // Same threading as the inbox call: io for the request, main thread for setValue.
            subscription = ApiService.getApiService().patDocPatList(token, object).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<DocPatChatResp>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable exception) {
                            try {
                                // A non-HTTP failure fails this cast and shows an error toast,
                                // without logging or a LiveData update.
                                int statusCode = ((HttpException) exception).code();
                                fetchDocPatChatLiveData.setValue(new DocPatChatResp(statusCode));
                                AppUtils.printErrorLogs("message", exception.toString());
                            } catch (Exception e) {
                                AppUtils.shortToast(application, application.getResources().getString(R.string.something_went_wrong), application.getResources().getString(R.string.error));
                            }
                        }

                        @Override
                        public void onNext(DocPatChatResp docPatChatResp) {
                            fetchDocPatChatLiveData.setValue(docPatChatResp);
                        }
                    });
        } else {
            AppUtils.shortToast(application, application.getResources().getString(R.string.please_check_your_internet_connection), application.getResources().getString(R.string.error));
        }
        return fetchDocPatChatLiveData;
    }

    /**
     * Sends content from from_id to to_id. A successful response is posted to sendMsgLiveData,
     * which is the LiveData returned here.
     */
    public MutableLiveData<CommonResp> sendIndividualMessage(int from_id, int to_id, String content, String token) {
        if (AppUtils.isInternetOn(application)) {
            JsonObject object = new JsonObject();
            object.addProperty("from_id", from_id);
            object.addProperty("to_id", to_id);
            object.addProperty("content", content);
            subscription = ApiService.getApiService().patDocSendIndividualMessage(token, object)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<CommonResp>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable exception) {
                            try {
                                // As above, only HTTP failures get past this cast.
                                int statusCode = ((HttpException) exception).code();
                                sendMsgLiveData.setValue(new CommonResp(statusCode));
                                AppUtils.printErrorLogs("SendIndividualMessage", exception.toString());
                            } catch (Exception e) {
                                AppUtils.shortToast(application, application.getResources().getString(R.string.something_went_wrong), application.getResources().getString(R.string.error));
                            }
                        }

                        @Override
                        public void onNext(CommonResp commonResp) {
                            sendMsgLiveData.setValue(commonResp);
                        }
                    });
        } else {
            AppUtils.shortToast(application, application.getResources().getString(R.string.please_check_your_internet_connection), application.getResources().getString(R.string.error));
        }
        return sendMsgLiveData;
    }


}
