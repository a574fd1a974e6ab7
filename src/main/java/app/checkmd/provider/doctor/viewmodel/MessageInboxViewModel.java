/*
 * Forwards inbox, conversation and send-message requests to one MessageInboxRepository. It returns
 * the LiveData the repository creates for each call, so each screen observes only its own request.
 */
package app.checkmd.provider.doctor.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.checkmd.provider.common.model.CommonResp;
import app.checkmd.provider.common.model.DocPatChatResp;
import app.checkmd.provider.doctor.models.PatMyMessageResp;
import app.checkmd.provider.doctor.repository.MessageInboxRepository;

public class MessageInboxViewModel extends AndroidViewModel {
    /**
     * Created in the constructor; all three methods use this instance.
     */
    MessageInboxRepository messageInboxRepository;


    public MessageInboxViewModel(Application application) {
        super(application);
        messageInboxRepository = new MessageInboxRepository(application);
    }

    public MutableLiveData<PatMyMessageResp> fetchPatInboxChat(int user_id, String token) {
        return messageInboxRepository.fetchPatInboxChat(user_id, token);
    }

    /**
     * The sender and receiver ids are forwarded in the order given; swapping them changes the
     * request body.
     */
    public MutableLiveData<DocPatChatResp> fetchDocPatChat(int sender_id, int reciever_id, String token) {
        return messageInboxRepository.fetchDocPatChat(sender_id, reciever_id, token);
    }

    /**
     * comment becomes the repository's content, the message text; the token is the last argument.
     */
    public MutableLiveData<CommonResp> sendIndividualMessage(int from_id, int to_id, String comment, String accessToken) {
        return messageInboxRepository.sendIndividualMessage(from_id, to_id, comment, accessToken);
    }
}
