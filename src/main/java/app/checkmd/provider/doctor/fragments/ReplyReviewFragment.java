/*
 * Shows one review passed in through the fragment arguments, lists the replies under it and lets
 * the user post a new reply. onCreate copies the arguments into fields, and onCreateView fills the
 * header views, wires up the list and the send button, then calls fetchDocReviewsRatings. That
 * method refills the shared detailsArrayList that RatingReplyAdapter draws. submitChildReview
 * posts the typed reply and, on status 200, clears the input and fetches again so the new reply
 * appears. Each online fetch also refreshes the subscription code that gates the send button, and
 * the host DocHomeActivity calls back into onClick and onInternetReloadClick between
 * setClickListener in onCreateView and removeClickListener in onDestroyView.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.checkmd.provider.R;
import app.checkmd.provider.common.login.LoginActivity;
import app.checkmd.provider.common.model.CommonResp;
import app.checkmd.provider.common.network.ApiService;
import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.common.utils.ClickInterfaceString;
import app.checkmd.provider.common.utils.Constants;
import app.checkmd.provider.common.utils.InternetReloadInterface;
import app.checkmd.provider.common.utils.Session;
import app.checkmd.provider.databinding.FragmentReplyReviewBinding;
import app.checkmd.provider.doctor.activities.DocHomeActivity;
import app.checkmd.provider.doctor.adapters.RatingReplyAdapter;
import app.checkmd.provider.doctor.models.ReplyReviewRatingResp;

import com.google.gson.JsonObject;

import java.util.ArrayList;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReplyReviewFragment extends Fragment implements ClickInterfaceString, InternetReloadInterface {
    public ReplyReviewFragment() {
    }

    /**
     * Header texts default to empty strings when there are no arguments, but Bundle.getString
     * returns null for a key missing from a bundle that does exist.
     */
    String review = "", reviewerName = "", reviewTime="";
    /**
     * reviewId is the parent review: replies are fetched for it and new replies are attached to
     * it. patReviewId and docReviewId are sent as patient_id and doctor_id when a reply is posted.
     */
    int reviewId =0, patReviewId=0, docReviewId = 0, userID = 0;
    float reviewRating;
    Dialog customLoader;
    Context mContext;
    AppCompatActivity mActivity;
    FragmentReplyReviewBinding replyReviewBinding;
    RatingReplyAdapter ratingReplyAdapter;
    /**
     * Stays -1 until the first online fetch sets it from getAuthToken. The values 2, 3 and 5 block
     * sending and show a dialog, and any other value lets a non-empty reply through.
     */
    int isSubscribeType = -1;
    String token = "";
    Subscription subscription;
    /**
     * Shared by reference with RatingReplyAdapter, so it is only cleared and refilled in place and
     * never reassigned; a new list would leave the adapter drawing the old one.
     */
    ArrayList<ReplyReviewRatingResp.Data.Review_details> detailsArrayList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every id stays 0, so the first fetch asks for review_id 0.
        if (getArguments() != null) {
            review = getArguments().getString("REVIEW");
            reviewerName = getArguments().getString("PAT_REVIEW_NAME");
            reviewId = getArguments().getInt("REVIEW_ID");
            patReviewId = getArguments().getInt("PAT_REVIEW_ID");
            docReviewId = getArguments().getInt("DOC_REVIEW_ID");
            reviewTime = getArguments().getString("REVIEW_TIME");
            reviewRating = getArguments().getFloat("REVIEW_RATING");
        }
    }

    boolean isSubscribe = false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        replyReviewBinding = FragmentReplyReviewBinding.inflate(getLayoutInflater());
        View rootView = replyReviewBinding.getRoot();
        mContext = requireActivity();
        // The cast requires the host to be DocHomeActivity; any other host throws
        // ClassCastException here.
        mActivity = (DocHomeActivity) requireActivity();
        customLoader = AppUtils.customLoader(mContext);

        userID = Session.getInstance(mContext).getUserId();
        token = Session.getInstance(mContext).getToken();

        replyReviewBinding.tvReviewerName.setText(reviewerName);
        replyReviewBinding.tvReviews.setText(review);
        replyReviewBinding.tvDateTime.setText(reviewTime);
        // The float is shown as Java prints it, so a rating of 4 appears as "4.0" and 4.5 as
        // "4.5".
        replyReviewBinding.tvRating.setText(String.valueOf(reviewRating));

        mActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setHasOptionsMenu(true);
        mActivity.getSupportActionBar().setTitle(mContext.getResources().getString(R.string.reply_reviews));
        ((DocHomeActivity) getActivity()).setClickListener(this);

        fetchDocReviewsRatings(reviewId);

        ratingReplyAdapter = new RatingReplyAdapter(detailsArrayList, mContext, mActivity, this);
        // Reverse layout with stack-from-end puts item 0 at the bottom and opens the list scrolled
        // to the bottom, so the last entry in the server's list is drawn at the top.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext);
        ((LinearLayoutManager) layoutManager).setReverseLayout(true);
        ((LinearLayoutManager) layoutManager).setStackFromEnd(true);
        replyReviewBinding.rvRatingReplyList.setLayoutManager(layoutManager);
        replyReviewBinding.rvRatingReplyList.setAdapter(ratingReplyAdapter);

        replyReviewBinding.ivSendReview.setOnClickListener(view -> {

            // The subscription checks come before the empty-text check, so a blocked user gets the
            // dialog even after typing a reply. Codes 2 and 3 both offer to open the subscription
            // screen and differ only in message and button label.
            if(isSubscribeType ==2){
                AppUtils.showDialogSubscribe(mContext.getResources().getString(R.string.subscription), mContext.getResources().getString(R.string.subscribe_content2),mContext.getResources().getString(R.string.renew),
                        (dialogInterface, i) -> {
                            dialogInterface.dismiss();
                            AppUtils.loadFragment(mActivity, R.id.fragment_subscription_tab,new Bundle(),true);
                        },  mContext.getResources().getString(R.string.cancel),
                        (dialogInterface, i) -> dialogInterface.dismiss(),mContext,mActivity);

            }
            else if(isSubscribeType ==3){
                AppUtils.showDialogSubscribe(mContext.getResources().getString(R.string.subscription), mContext.getResources().getString(R.string.subscribe_content3),mContext.getResources().getString(R.string.subscribe),
                        (dialogInterface, i) -> {
                            dialogInterface.dismiss();
                            AppUtils.loadFragment(mActivity, R.id.fragment_subscription_tab,new Bundle(),true);
                        },  mContext.getResources().getString(R.string.cancel),
                        (dialogInterface, i) -> dialogInterface.dismiss(),mContext,mActivity);

            }
            else if(isSubscribeType ==5){
                // Code 5 only shows a message with an OK button and offers no navigation.
                AppUtils.showDialogSubscribeNeg(mContext.getResources().getString(R.string.subscription), mContext.getResources().getString(R.string.subscribe_content5),mContext.getResources().getString(R.string.ok),
                        (dialogInterface, i) -> dialogInterface.dismiss(),mContext,mActivity);
            }
            else if (replyReviewBinding.etReview.getText().toString().trim().isEmpty())
            {
                AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.Please_type_in_your_reply_before_submitting), mContext.getResources().getString(R.string.error));
            }
            else {
                submitChildReview(reviewId,patReviewId, docReviewId, replyReviewBinding.etReview.getText().toString());
            }

        });
         return rootView;
    }


    /**
     * Parameters map to the JSON keys review_parent_id, patient_id, doctor_id and review_comment,
     * in that order.
     */
    public void submitChildReview(int reviewId,int patientId, int docId,String review){
        if (AppUtils.isInternetOn(mContext)) {
            // The loader is shown before the request, and both onError and onNext dismiss it, so
            // it closes whichever way the call ends.
            customLoader.show();

            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("review_parent_id", reviewId);
            jsonObject.addProperty("patient_id", patientId);
            jsonObject.addProperty("doctor_id", docId);
            jsonObject.addProperty("review_comment", review);

            // The request runs on the io scheduler while results come back on the main thread,
            // where the views and toasts can be touched.
            subscription = ApiService.getApiService().submitReplayChildReview(token,jsonObject)
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(new Observer<CommonResp>() {
                        @Override
                        public void onError(Throwable e) {
                            customLoader.dismiss();
                            AppUtils.retrofitOnError(e, mActivity, mContext);
                        }

                        @Override
                        public void onNext(CommonResp advReasonResp) {
                            customLoader.dismiss();
                            if (advReasonResp.status == 200) {
                                AppUtils.shortToast(mContext, "Reply submitted successfully", mContext.getResources().getString(R.string.success));
                                replyReviewBinding.etReview.setText("");
                                // The refetch uses the reviewId parameter captured by the
                                // observer, so the list reloads for the review the reply was
                                // posted to.
                                fetchDocReviewsRatings(reviewId);
                            } else if (advReasonResp.status == 401) {
                                Intent intent = new Intent(mContext, LoginActivity.class);
                                intent.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                                AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent);
                            } else {
                                AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.something_went_wrong), mContext.getResources().getString(R.string.error));
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }
                    });
        } else {
            AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.please_check_your_internet_connection), mContext.getResources().getString(R.string.error));
        }
    }



    public void fetchDocReviewsRatings(int reviewId){
        if (AppUtils.isInternetOn(mContext)) {
            customLoader.show();

            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("review_id", reviewId);

            subscription = ApiService.getApiService().fetchReplayReviewsRatings(token,jsonObject)
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(new Observer<ReplyReviewRatingResp>() {
                        @Override
                        public void onError(Throwable e) {
                            customLoader.dismiss();
                            AppUtils.retrofitOnError(e, mActivity, mContext);
                        }

                        @Override
                        public void onNext(ReplyReviewRatingResp advReasonResp) {
                            customLoader.dismiss();
                            // The list is emptied before the status is checked, so on 204, 401 or
                            // any other status the old replies are gone. tvRatingCount is only
                            // rewritten on 200, so otherwise it keeps its previous number.
                            detailsArrayList.clear();
                            ratingReplyAdapter.notifyDataSetChanged();
                            if (advReasonResp.status == 200) {
                                detailsArrayList.addAll(advReasonResp.getData().getReview_details());
                                // The count shown is the number of replies returned; three entries
                                // show "3".
                                replyReviewBinding.tvRatingCount.setText(String.valueOf(detailsArrayList.size()));
                                ratingReplyAdapter.notifyDataSetChanged();
                                replyReviewBinding.tvNoReviews.setVisibility(View.GONE);
                                replyReviewBinding.rvRatingReplyList.setVisibility(View.VISIBLE);

                            } else if (advReasonResp.status == 204) {
                                replyReviewBinding.rvRatingReplyList.setVisibility(View.GONE);
                                replyReviewBinding.tvNoReviews.setVisibility(View.VISIBLE);

                            } else if (advReasonResp.status == 401) {
                                Intent intent = new Intent(mContext, LoginActivity.class);
                                intent.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                                AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent);
                            } else {
                                AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.something_went_wrong), mContext.getResources().getString(R.string.error));
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }
                    });
            // Runs right after the request is started, not in its callback, so the gate is
            // refreshed even when the fetch later fails. Offline, the fetch stops at the else
            // branch and the previous code is kept.
            isSubscribeType= ((DocHomeActivity) getActivity()).getAuthToken(Session.getInstance(mContext).getuserTypeID(),Session.getInstance(mContext).getUsername(),mContext,mActivity);
        } else {
            AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.please_check_your_internet_connection), mContext.getResources().getString(R.string.error));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((DocHomeActivity) requireActivity()).removeClickListener(this);
        // Only the most recently stored subscription is cancelled, which is the last submit or
        // fetch started.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        this.replyReviewBinding = null;
    }

    @Override
    public void onClick(String messgue) {
        // The host passes a review id as text; Integer.parseInt throws NumberFormatException if it
        // is not a whole number.
        fetchDocReviewsRatings(Integer.parseInt(messgue));
    }

    @Override
    public void onInternetReloadClick() {
        // A reload repeats the fetch for the review this fragment was opened with.
        fetchDocReviewsRatings(reviewId);
    }
}
