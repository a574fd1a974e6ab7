/*
 * Passes a doctor's review and rating request to one MyReviewRepository and returns the LiveData
 * the repository makes for it.
 */
package app.checkmd.provider.doctor.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.checkmd.provider.doctor.models.ReviewRatingResp;
import app.checkmd.provider.doctor.repository.MyReviewRepository;

public class MyReviewViewModel extends AndroidViewModel {
    /**
     * Set once in the constructor.
     */
    MyReviewRepository myReviewRepository;

    public MyReviewViewModel(Application application) {
        super(application);
        // Built from the application, so it can check connectivity and read strings.
        myReviewRepository = new MyReviewRepository(application);
    }

    /**
     * Returns the repository's new LiveData for this call.
     */
    public MutableLiveData<ReviewRatingResp> getReviewsRatingArrayList(int doctor_user_id, String accessToken) {
        return myReviewRepository.getReviewsRatingArrayList(doctor_user_id, accessToken);
    }
}
