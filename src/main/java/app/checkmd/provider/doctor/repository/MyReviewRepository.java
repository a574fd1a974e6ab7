/*
 * Requests one doctor's reviews and ratings and returns the outcome through a LiveData made for
 * that call. The request runs on an io thread and its callbacks on the main thread. A reply, a
 * status-coded response or a -1 response is set, so an observer gets one ReviewRatingResp on each
 * path. HttpException is recognised with instanceof rather than a guarded cast.
 */
package app.checkmd.provider.doctor.repository;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.checkmd.provider.R;
import app.checkmd.provider.common.network.ApiService;
import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.doctor.models.ReviewRatingResp;

import com.google.gson.JsonObject;

import retrofit2.HttpException;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Fetches reviews and ratings for one doctor. Every call returns a new LiveData.
 */
public class MyReviewRepository {
    /**
     * Public, unlike the subscription; used for the connectivity check, strings and the toast.
     */
    public Application application;
    /**
     * Replaced by each new request, so it refers only to the latest one.
     */
    Subscription subscription;

    public MyReviewRepository(Application application) {
        this.application = application;
    }

    /**
     * When offline, no request is made, the no_internet_message toast is shown and -1 is posted.
     */
    public MutableLiveData<ReviewRatingResp> getReviewsRatingArrayList(int doctor_user_id, String token) {
        // Because setValue is used on the offline path, this method must be called on the main
        // thread.
        MutableLiveData<ReviewRatingResp> reviewsRatingArrayList = new MutableLiveData<>();
        if (AppUtils.isInternetOn(application)) {
            JsonObject object = new JsonObject();
            // Produces a body such as {"doctor_user_id": 7}.
            object.addProperty("doctor_user_id", doctor_user_id);
            // The call runs on an io thread and results return on the main thread, where setValue
            // is allowed.
            subscription = ApiService.getApiService().fetchReviewsRatings(token, object)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<ReviewRatingResp>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable exception) {
                            // Non-HTTP failures (e.g. timeouts) carry no status code
                            if (exception instanceof HttpException) {
                                int statusCode = ((HttpException) exception).code();
                                AppUtils.printErrorLogs("fetchReviewsRatings", exception.toString());
                                // A 404 reply, for example, is posted as ReviewRatingResp(404).
                                reviewsRatingArrayList.setValue(new ReviewRatingResp(statusCode));
                            } else {
                                // Non-HTTP failures are logged and posted as -1, which
                                // observers show as the generic error.
                                AppUtils.printErrorLogs("fetchReviewsRatings", exception.toString());
                                reviewsRatingArrayList.setValue(new ReviewRatingResp(-1));
                            }
                        }

                        @Override
                        public void onNext(ReviewRatingResp reviewRatingResp) {
                            // The reply is set as received, with no check of its contents.
                            reviewsRatingArrayList.setValue(reviewRatingResp);

                        }
                    });
        } else {
            // This toast uses no_internet_message, while the other repositories here use
            // please_check_your_internet_connection.
            AppUtils.shortToast(application, application.getResources().getString(R.string.no_internet_message), application.getResources().getString(R.string.error));
            // Set before the return, so an observer that subscribes later still receives -1.
            reviewsRatingArrayList.setValue(new ReviewRatingResp(-1));
        }
        return reviewsRatingArrayList;
    }
}
