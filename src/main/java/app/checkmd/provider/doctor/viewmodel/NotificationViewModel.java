/*
 * Passes a notification list request to one NotificationRespository and returns the repository's
 * LiveData unchanged.
 */
package app.checkmd.provider.doctor.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.checkmd.provider.doctor.models.NotificationListResp;
import app.checkmd.provider.doctor.repository.NotificationRespository;

public class NotificationViewModel extends AndroidViewModel {
    /**
     * Created in the constructor and used for every request.
     */
    NotificationRespository respository;

    public NotificationViewModel(Application application) {
        super(application);
        respository = new NotificationRespository(application);
    }

    /**
     * userId stays an Integer, so a null reaches the repository unchanged.
     */
    public MutableLiveData<NotificationListResp> myNotificationsList(Integer userId, String token) {
        return respository.myNotificationsList(userId, token);
    }
}
