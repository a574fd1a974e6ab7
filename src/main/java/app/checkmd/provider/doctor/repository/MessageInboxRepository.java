/*
 * Fetches a user's inbox and a two-person conversation, and sends one message. Each result comes
 * back as a response object in a MutableLiveData. Every method checks connectivity first and
 * builds a small JSON body. The Retrofit call runs on an io thread with its callbacks on the main
 * thread. The reply, a response built from the HTTP status, or a -1 response is set on that
 * method's LiveData. The methods share only the application and the subscription field.
 */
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
 * Wraps the inbox, chat and send-message calls. Each call returns a new LiveData, so an observer
 * receives only the result of its own call. A failure without an HTTP reply, offline included,
 * is posted as -1.
 */
public class MessageInboxRepository {
    /**
     * Holds the Subscription of the most recent request started by any method here; each new
     * request replaces the previous one.
     */
    Subscription subscription;
    /**
     * Used for the connectivity check, string resources and the offline toast.
     */
    Application application;

    public MessageInboxRepository(Application application) {
        this.application = application;
    }

    /**
     * Requests the contact message list for user_id. When offline, no request is made, a toast is
     * shown and -1 is posted.
     */
    public MutableLiveData<PatMyMessageResp> fetchPatInboxChat(int user_id, String token) {
        // setValue here and in the offline branch must run on the main thread, so this method has
        // to be called from it.
        MutableLiveData<PatMyMessageResp> fetchMsgInboxChatLiveData = new MutableLiveData<>();
        if (AppUtils.isInternetOn(application)) {
            JsonObject object = new JsonObject();
            // The request body is a JSON object such as {"user_id": 42}.
            object.addProperty("user_id", user_id);
            // subscribeOn puts the network call on an io thread, and observeOn delivers onNext and
            // onError on the main thread, where setValue is allowed; writing the two in this order
            // does not change that.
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
                                // makes this cast throw, and the catch posts -1.
                                int statusCode = ((HttpException) exception).code();
                                // For example, a 401 reply is posted as PatMyMessageResp(401).
                                // Observers have to tell that status from a normal reply.
                                fetchMsgInboxChatLiveData.setValue(new PatMyMessageResp(statusCode));
                                AppUtils.printErrorLogs("myContactMessageList", exception.toString());
                            } catch (Exception e) {
                                // Reached for a timeout or a lost connection, since neither
                                // exception is an HttpException.
                                fetchMsgInboxChatLiveData.setValue(new PatMyMessageResp(-1));
                            }
                            // Runs after either branch, so every failure reaching onError is
                            // logged under this tag.
                            AppUtils.printErrorLogs("myContactMessageList", exception.toString());
                        }

                        @Override
                        public void onNext(PatMyMessageResp patMyMessageResp) {
                            // The server's reply is set as received; its content is not checked
                            // here.
                            fetchMsgInboxChatLiveData.setValue(patMyMessageResp);
                        }
                    });
        } else {
            AppUtils.shortToast(application, application.getResources().getString(R.string.please_check_your_internet_connection), application.getResources().getString(R.string.error));
            // Set before the LiveData is returned, so the value is already held and an observer
            // added afterwards still receives the -1 response.
            fetchMsgInboxChatLiveData.setValue(new PatMyMessageResp(-1));
        }

        return fetchMsgInboxChatLiveData;
    }

    /**
     * Requests the conversation between sender_id and reciever_id, with a body like {"sender_id":
     * 3, "reciever_id": 8}. When offline, no request is made, a toast is shown and -1 is posted.
     */
    public MutableLiveData<DocPatChatResp> fetchDocPatChat(int sender_id, int reciever_id, String token) {
        MutableLiveData<DocPatChatResp> fetchDocPatChatLiveData = new MutableLiveData<>();
        if (AppUtils.isInternetOn(application)) {
            JsonObject object = new JsonObject();
            object.addProperty("sender_id", sender_id);
            object.addProperty("reciever_id", reciever_id);
            subscription = ApiService.getApiService().patDocPatList(token, object).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<DocPatChatResp>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable exception) {
                            try {
                                // A non-HTTP failure fails this cast and posts -1, without
                                // logging.
                                int statusCode = ((HttpException) exception).code();
                                // An HTTP error such as 500 becomes DocPatChatResp(500).
                                fetchDocPatChatLiveData.setValue(new DocPatChatResp(statusCode));
                                AppUtils.printErrorLogs("message", exception.toString());
                            } catch (Exception e) {
                                fetchDocPatChatLiveData.setValue(new DocPatChatResp(-1));
                            }
                        }

                        @Override
                        public void onNext(DocPatChatResp docPatChatResp) {
                            // Each emitted reply replaces the LiveData's current value.
                            fetchDocPatChatLiveData.setValue(docPatChatResp);
                        }
                    });
        } else {
            AppUtils.shortToast(application, application.getResources().getString(R.string.please_check_your_internet_connection), application.getResources().getString(R.string.error));
            // Posted before the return, so a later observer still sees it.
            fetchDocPatChatLiveData.setValue(new DocPatChatResp(-1));
        }
        return fetchDocPatChatLiveData;
    }

    /**
     * Sends content from from_id to to_id. A null content is added by Gson as JSON null. When
     * offline, nothing is sent, a toast is shown and -1 is posted.
     */
    public MutableLiveData<CommonResp> sendIndividualMessage(int from_id, int to_id, String content, String token) {
        MutableLiveData<CommonResp> sendMsgLiveData = new MutableLiveData<>();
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
                                int statusCode = ((HttpException) exception).code();
                                // A rejected send, for example a 422 reply, becomes
                                // CommonResp(422), so callers must check the code to learn the
                                // message was not delivered.
                                sendMsgLiveData.setValue(new CommonResp(statusCode));
                                AppUtils.printErrorLogs("SendIndividualMessage", exception.toString());
                            } catch (Exception e) {
                                // A non-HTTP failure, such as a timeout, is posted as -1 without
                                // logging.
                                sendMsgLiveData.setValue(new CommonResp(-1));
                            }
                        }

                        @Override
                        public void onNext(CommonResp commonResp) {
                            // Whatever CommonResp the server returns is set unchanged.
                            sendMsgLiveData.setValue(commonResp);
                        }
                    });
        } else {
            AppUtils.shortToast(application, application.getResources().getString(R.string.please_check_your_internet_connection), application.getResources().getString(R.string.error));
            sendMsgLiveData.setValue(new CommonResp(-1));
        }
        return sendMsgLiveData;
    }


}
