/*
 * Lists the signed-in doctor's reviews with the overall rating and a count. It can scroll to and
 * briefly highlight one review whose id came in the arguments. Data comes from MyReviewViewModel
 * as LiveData observed with the view lifecycle owner. Every load goes through
 * fetchDocReviewsRatings and refills reviewDetails, which ReviewsAdapter holds: the first load,
 * swipe-to-refresh, an adapter click and a host reload. The target id and date are reset after the
 * highlight, so later refreshes do not repeat it, and the host must be DocHomeActivity.
 */
package app.checkmd.provider.doctor.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.checkmd.provider.R;
import app.checkmd.provider.common.login.LoginActivity;
import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.common.utils.Constants;
import app.checkmd.provider.common.utils.InternetReloadInterface;
import app.checkmd.provider.common.utils.Session;
import app.checkmd.provider.databinding.FragmentMyReviewsAndRatingsBinding;
import app.checkmd.provider.doctor.activities.DocHomeActivity;
import app.checkmd.provider.doctor.adapters.ReviewsAdapter;
import app.checkmd.provider.doctor.models.ReviewRatingResp;
import app.checkmd.provider.doctor.viewmodel.MyReviewViewModel;

import java.util.ArrayList;

import rx.Subscription;

public class MyReviewsAndRatingsFragment extends Fragment implements ReviewsAdapter.ItemClickListener, InternetReloadInterface {

    Context mContext;
    AppCompatActivity mActivity;
    ReviewsAdapter reviewsAdapter;
    FragmentMyReviewsAndRatingsBinding ratingsBinding;
    /**
     * reviewDetails is the list object held by the adapter, so it is refilled in place.
     */
    ArrayList<ReviewRatingResp.Data.Review_details> reviewDetails = new ArrayList<>(), latestReviewDetails = new ArrayList<>();
    Subscription subscription;
    Dialog customLoader;
    MyReviewViewModel myReviewViewModel;

    String token = "", notifyFragmentDate = "";
    /**
     * notifyFragmentAptId 0 means no review to highlight; idPosition -1 means no matching row was
     * found.
     */
    int userID = 0, notifyFragmentAptId = 0, idPosition = -1;
    boolean oldReviewMatch = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The keys are literal strings. getInt returns 0 when its key is missing, which
            // disables the highlight.
            notifyFragmentDate = getArguments().getString("EXTRA_FRAGMENT_DATE");
            notifyFragmentAptId = getArguments().getInt("EXTRA_NOTIFY_FRAGMENT_APT_ID");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ratingsBinding = FragmentMyReviewsAndRatingsBinding.inflate(getLayoutInflater());
        View view = ratingsBinding.getRoot();
        mContext = requireActivity();
        mActivity = (DocHomeActivity) requireActivity();

        customLoader = AppUtils.customLoader(mContext);

        mActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setHasOptionsMenu(true);
        mActivity.getSupportActionBar().setTitle(mContext.getResources().getString(R.string.reviews));

        ((DocHomeActivity) getActivity()).setClickListener(this);
        // The view model is scoped to this fragment, so it is shared by all fetches made while the
        // fragment lives.
        myReviewViewModel = ViewModelProviders.of(this).get(MyReviewViewModel.class);

        token = Session.getInstance(mContext).getToken();
        userID = Session.getInstance(mContext).getUserId();

        ratingsBinding.swipeRefresh.setColorSchemeResources(R.color.colorPrimary);

        reviewsAdapter = new ReviewsAdapter(reviewDetails, mContext, mActivity);
        ratingsBinding.rvReviews.setLayoutManager(new LinearLayoutManager(mContext));
        ratingsBinding.rvReviews.setAdapter(reviewsAdapter);
        reviewsAdapter.setClickListener(this);

        fetchDocReviewsRatings(userID);

        // The swipe indicator is stopped at once; progress is shown by the loader dialog that
        // fetchDocReviewsRatings opens instead.
        ratingsBinding.swipeRefresh.setOnRefreshListener(() -> {
            fetchDocReviewsRatings(userID);
            ratingsBinding.swipeRefresh.setRefreshing(false);
        });

        AppUtils.scrollToFirstPosition(ratingsBinding.rvReviews, ratingsBinding.fbScrollUp);
        // The scroll-up button hides itself and smooth-scrolls the list back to the first review.
        ratingsBinding.fbScrollUp.setOnClickListener(v -> {
            ratingsBinding.fbScrollUp.setVisibility(View.GONE);
            ratingsBinding.rvReviews.smoothScrollToPosition(0);
        });

        return view;
    }

    /**
     * Shows the loader and observes the view model's result, dismissing the loader on each
     * emission. mThrowable is compared as a code: 401 opens login, 0 means the status is checked,
     * and any other value shows a generic error.
     */
    void fetchDocReviewsRatings(int userID) {

        customLoader.show();
        myReviewViewModel.getReviewsRatingArrayList(userID, token).observe(getViewLifecycleOwner(), response -> {

            customLoader.dismiss();
            if (response.mThrowable == 401) {

                Intent in = new Intent(mContext, LoginActivity.class);
                in.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                AppUtils.navigateToActivityWithFinish(mActivity, mContext, in);

            } else if (response.mThrowable == 0) {

                switch (response.status) {
                    case 200:

                        // Cleared only on 200, so with 204 or an error the previously loaded rows
                        // stay in the list.
                        reviewDetails.clear();

                        ratingsBinding.tvReviewsTitle.setText(response.overall_rating);
                        reviewDetails.addAll(response.getData().review_details);

                        oldReviewMatch = true;
                        ratingsBinding.tvNoReviews.setVisibility(View.VISIBLE);

                        if (reviewDetails.size() > 0) {

                            if (oldReviewMatch) {
                                // Finds the row whose id equals the target, and the last match
                                // wins. For example, ids [12, 7, 30] with target 7 give idPosition
                                // 1. The loop skips matching entirely when the target is 0.
                                for (int i = 0; i < reviewDetails.size(); i++) {

                                    if (notifyFragmentAptId != 0) {
                                        if (reviewDetails.get(i).id == notifyFragmentAptId) {
                                            idPosition = i;
                                        }
                                    }
                                }

                                reviewsAdapter.notifyDataSetChanged();

                                // Scrolling comes first, and the highlight waits 1000 ms.
                                // findViewByPosition only finds rows currently laid out, so the
                                // target row must be on screen before it can be tinted. The target
                                // fields are then reset.
                                if (idPosition != -1) {
                                    ratingsBinding.rvReviews.smoothScrollToPosition(idPosition);

                                    ratingsBinding.rvReviews.postDelayed(() -> {
                                        setBackgroundColor(idPosition, reviewDetails);
                                        idPosition = -1;
                                        notifyFragmentAptId = 0;
                                        notifyFragmentDate = "";
                                    }, 1000);

                                } else if (notifyFragmentDate != null && !notifyFragmentDate.equals("")) {
                                    AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.reviews_doesnt_exist), mContext.getResources().getString(R.string.error));
                                }
                            }

                            // The count text is the number of returned reviews; for example, 5
                            // reviews show "5".
                            ratingsBinding.tvRatingCount.setText(String.valueOf(reviewDetails.size()));
                            reviewsAdapter.notifyDataSetChanged();

                            ratingsBinding.tvNoReviews.setVisibility(View.GONE);
                            ratingsBinding.rvReviews.setVisibility(View.VISIBLE);
                            ratingsBinding.tvRatingCount.setVisibility(View.VISIBLE);
                            ratingsBinding.tvReviewsTitle.setVisibility(View.VISIBLE);
                        } else {
                            ratingsBinding.rvReviews.setVisibility(View.GONE);
                            ratingsBinding.tvRatingCount.setVisibility(View.GONE);
                            ratingsBinding.tvReviewsTitle.setVisibility(View.GONE);
                            ratingsBinding.tvNoReviews.setVisibility(View.VISIBLE);
                        }
                        break;

                    // With 204 the list and count are hidden and the empty message shown; the
                    // title's visibility is left as before.
                    case 204:
                        ratingsBinding.rvReviews.setVisibility(View.GONE);
                        ratingsBinding.tvRatingCount.setVisibility(View.GONE);
                        ratingsBinding.tvNoReviews.setVisibility(View.VISIBLE);
                        break;

                    case 401:

                        Intent in = new Intent(mContext, LoginActivity.class);
                        in.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                        AppUtils.navigateToActivityWithFinish(mActivity, mContext, in);
                        break;

                    default:
                        AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.something_went_wrong), mContext.getResources().getString(R.string.error));
                        break;
                }
            } else {
                AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.something_went_wrong), mContext.getResources().getString(R.string.error));
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((DocHomeActivity) requireActivity()).removeClickListener(this);
        // Releases the host's reload callback and any pending subscription, then drops the binding
        // so the destroyed view tree is no longer referenced.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        ratingsBinding = null;
    }

    /**
     * Walks the positions and tints only the target row if it is currently laid out, restoring
     * white after 500 ms. It returns after the first hit. Any exception during lookup is caught
     * and ignored, and the loop moves on to the next position.
     */
    public void setBackgroundColor(int position, ArrayList<ReviewRatingResp.Data.Review_details> reviewDetails) {

        for (int i = 0; i < reviewDetails.size(); i++) {
            try {
                View view1 = ratingsBinding.rvReviews.getLayoutManager().findViewByPosition(i);
                if (view1 != null) {

                    if (i == position) {
                        view1.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimaryLight));

                        ratingsBinding.rvReviews.postDelayed(() -> view1.setBackgroundColor(mContext.getResources().getColor(R.color.white)), 500);
                        return;
                    }
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    /**
     * A click reported by ReviewsAdapter reloads the whole review list.
     */
    @Override
    public void onClick() {
        fetchDocReviewsRatings(userID);
    }

    /**
     * Retry from the host activity reloads the reviews the same way as a refresh.
     */
    @Override
    public void onInternetReloadClick() {
        fetchDocReviewsRatings(userID);
    }

}
