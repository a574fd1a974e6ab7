/*
 * Passes a settings details request to one SettingsRepository and returns the LiveData the
 * repository creates.
 */
package app.checkmd.provider.doctor.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.checkmd.provider.doctor.models.SettingsDetailsResp;
import app.checkmd.provider.doctor.repository.SettingsRepository;

public class SettingsViewModel extends AndroidViewModel {
   /**
    * Set once in the constructor and used by every call.
    */
   SettingsRepository settingsRepository;

    public SettingsViewModel(Application application) {
        super(application);
        // Built from the application, which the repository needs for its connectivity check and
        // toast.
        settingsRepository=new SettingsRepository(application);
    }

    /**
     * Every call returns a new settingsLiveData.
     */
    public MutableLiveData<SettingsDetailsResp> fetchSettingDetails(int userId, String token) {
        return settingsRepository.fetchSettingDetails(userId, token);
    }

}
