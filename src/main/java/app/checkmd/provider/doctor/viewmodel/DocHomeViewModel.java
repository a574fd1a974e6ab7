/*
 * Hands home screen data requests to a DocHomeRepository built from the application and returns
 * its LiveData unchanged.
 */
package app.checkmd.provider.doctor.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.checkmd.provider.doctor.models.DocHomeDataResp;
import app.checkmd.provider.doctor.repository.DocHomeRepository;

/**
 * Holds a final repository; every call gets a new LiveData from it.
 */
public class DocHomeViewModel extends AndroidViewModel {
    private final DocHomeRepository docHomeRepository;

    public DocHomeViewModel(Application application) {
        super(application);
        docHomeRepository = new DocHomeRepository(application);
    }

    /**
     * user_id, runDate and timezone reach the repository unchanged; this method does not parse or
     * check the date or the zone.
     */
    public MutableLiveData<DocHomeDataResp> mutableDocHomeViewModel(int user_id, String accessToken, String runDate, String timezone) {
        return docHomeRepository.getMutableDocHomeLiveData(user_id, accessToken, runDate, timezone);
    }


}
