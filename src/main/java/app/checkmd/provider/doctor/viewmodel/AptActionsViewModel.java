/*
 * Exposes appointment actions and the message template list to the UI. The actions are accepting a
 * reschedule, accepting a pending request, cancelling, completing, rejecting and confirming. Each
 * method hands its arguments to the repository in the same order and returns the LiveData it gets
 * back.
 */
package app.checkmd.provider.doctor.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.checkmd.provider.common.model.CommonResp;
import app.checkmd.provider.doctor.models.MessageTemplateResp;
import app.checkmd.provider.doctor.repository.AptActionsRepository;

/**
 * A pass-through to one AptActionsRepository created with the application, so the repository lives
 * as long as this ViewModel.
 */
public class AptActionsViewModel extends AndroidViewModel {
    /**
     * Created in the constructor and used by every method below.
     */
    AptActionsRepository aptActionsRepository;

    public AptActionsViewModel(Application application) {
        super(application);
        // Created once per ViewModel instance, so all calls share this repository.
        aptActionsRepository = new AptActionsRepository(application);
    }

    /**
     * The token comes first here, but last in fetchMsgTemplateList.
     */
    public MutableLiveData<CommonResp> acceptRescheduledAppointment(String accessToken, int appointment_id) {
        return aptActionsRepository.acceptRescheduledAppointment(accessToken, appointment_id);
    }

    public MutableLiveData<CommonResp> acceptPendingAppointment(String token, int appointment_id, String reason) {
        return aptActionsRepository.acceptPendingAppointment(token, appointment_id, reason);
    }

    /**
     * user_id is an Integer and is passed on unchanged, so a null reaches the repository.
     */
    public MutableLiveData<CommonResp> cancelAppointment(Integer user_id, int cancelledBy, String accessToken, int appointment_id, String message) {
        return aptActionsRepository.cancelAppointment(user_id, cancelledBy, accessToken, appointment_id, message);
    }

    /**
     * Returns the repository's LiveData unchanged.
     */
    public MutableLiveData<CommonResp> updateCompleteAppointment(String accessToken, int appointment_id) {
        return aptActionsRepository.updateCompleteAppointment(accessToken, appointment_id);
    }



    /**
     * The reason and the cancelling user's id reach the repository as given, without checks.
     */
    public MutableLiveData<CommonResp> rejectAppointment(String accessToken, int appointment_id, String reason, int cancelledBy) {
        return aptActionsRepository.rejectAppointment(accessToken, appointment_id, reason, cancelledBy);
    }

    /**
     * Returns the repository's LiveData as given.
     */
    public MutableLiveData<CommonResp> confirmedAppointment(String accessToken, int appointment_id) {
        return aptActionsRepository.confirmedAppointment(accessToken, appointment_id);


    }

    /**
     * Unlike the other methods here, user_id comes before the token.
     */
    public MutableLiveData<MessageTemplateResp> fetchMsgTemplateList(int user_id, String token) {
        return aptActionsRepository.fetchMsgTemplateList(user_id, token);
    }


}
