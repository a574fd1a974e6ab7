/*
 * Shows a list of reviews with reviewer name, text, rating and date, and offers reply and delete
 * actions only for reviews with status 2. Both actions first send a mark-as-read request for the
 * review. Delete then opens a half-expanded bottom sheet whose confirm button posts a delete
 * request, and reply loads a reply fragment with the review's fields in a Bundle. The user id,
 * session token and loading dialog are taken from the Context once in the constructor and reused
 * by every request. Requests run on the io scheduler and report on the main thread, where a 401
 * status sends the user to the login screen and a 200 delete result notifies the registered
 * ItemClickListener.
 */
package app.checkmd.provider.doctor.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.checkmd.provider.R;
import app.checkmd.provider.common.login.LoginActivity;
import app.checkmd.provider.common.model.CommonResp;
import app.checkmd.provider.common.network.ApiService;
import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.common.utils.Constants;
import app.checkmd.provider.common.utils.Session;
import app.checkmd.provider.databinding.DialogDeleteConfirmationsBinding;
import app.checkmd.provider.databinding.ItemReviewAndRatingBinding;
import app.checkmd.provider.doctor.models.ReviewRatingResp;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import retrofit2.HttpException;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReviewsAdapter extends RecyclerView.Adapter<ReviewsAdapter.ViewHolder> {
    /**
     * Replaced by the list passed to the constructor. The adapter only reads it and never removes
     * items, so a deleted review stays in the list until the owner refreshes the data.
     */
    ArrayList<ReviewRatingResp.Data.Review_details> reviewArrayList = new ArrayList<>();
    Context mContext;
    /**
     * Read once from Session at construction, so a later change in the session is not seen by this
     * adapter; the same holds for token.
     */
    int userID;
    /**
     * Holds only the most recent request, because each deleteReview or markReviewReaded call
     * overwrites it.
     */
    Subscription subscription;
    String token = "";
    /**
     * Called only after a delete request returns status 200, which gives the owner a place to
     * reload the list. It may be null, and then nothing is called.
     */
    public ItemClickListener clickListener;
    AppCompatActivity mActivity;
    /**
     * Shown while a delete request runs and dismissed in both onNext and onError; markReviewReaded
     * does not use it.
     */
    Dialog customLoader;

    public ReviewsAdapter(ArrayList<ReviewRatingResp.Data.Review_details> reviewArrayList, Context mContext, AppCompatActivity mActivity) {
        this.reviewArrayList = reviewArrayList;
        this.mActivity = mActivity;
        this.mContext = mContext;
        userID = Session.getInstance(mContext).getUserId();
        token = Session.getInstance(mContext).getToken();
        customLoader = AppUtils.customLoader(mContext);
    }

    /**
     * Callback with no arguments, fired after a successful delete and set through
     * setClickListener.
     */
    public interface ItemClickListener {
        void onClick();
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        clickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ItemReviewAndRatingBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ReviewRatingResp.Data.Review_details model = reviewArrayList.get(position);
        holder.ratingBinding.tvReviews.setText(model.reviews);
        holder.ratingBinding.tvReviewerName.setText(model.reviewer_name);
        holder.ratingBinding.tvRating.setText(String.valueOf(model.rating));
        // Rows are recycled, so the date is cleared when updated_at is null; otherwise the
        // previous row's date would stay visible.
        if (model.updated_at != null) {
            holder.ratingBinding.tvDateTime.setText(AppUtils.convertServerDateToLocalDateFormat(model.updated_at));
        } else {
            holder.ratingBinding.tvDateTime.setText("");
        }
        // Any status other than 2 hides both actions, which also resets recycled rows. With status
        // 2, one or more reply_details entries show view_reply in colorPrimaryDark. For example, a
        // review with one existing reply shows view_reply, and a review with zero replies shows
        // reply in colorIndicator.
        if (model.status == 2) {
            holder.ratingBinding.tvReply.setVisibility(View.VISIBLE);
            holder.ratingBinding.tvDelete.setVisibility(View.VISIBLE);
            if (model.reply_details.size() > 0) {
                holder.ratingBinding.tvReply.setText(mContext.getResources().getString(R.string.view_reply));
                holder.ratingBinding.tvReply.setTextColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
            } else {
                holder.ratingBinding.tvReply.setText(mContext.getResources().getString(R.string.reply));
                holder.ratingBinding.tvReply.setTextColor(mContext.getResources().getColor(R.color.colorIndicator));
            }
        } else {
            holder.ratingBinding.tvReply.setVisibility(View.GONE);
            holder.ratingBinding.tvDelete.setVisibility(View.GONE);
        }
        // Both listeners are set again on every bind so they capture the current row's model and
        // not the model from a recycled row.
        holder.ratingBinding.tvDelete.setOnClickListener(v -> {
            // The read mark is sent before the sheet opens and its result is not awaited. When
            // offline, this shows an internet toast, but the sheet still opens.
            markReviewReaded(model.id);
            DialogDeleteConfirmationsBinding binding = DialogDeleteConfirmationsBinding.inflate(LayoutInflater.from(mContext));
            BottomSheetDialog dialog = new BottomSheetDialog(mContext);
            // When the dialog shows, the sheet's container is found by the Material
            // design_bottom_sheet id and its behaviour is set to half-expanded, so the sheet opens
            // at that height.
            dialog.setOnShowListener(dialog1 -> {
                BottomSheetDialog d = (BottomSheetDialog) dialog1;
                FrameLayout bottomSheet = (FrameLayout) d.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_HALF_EXPANDED);
            });
            dialog.setContentView(binding.getRoot());
            binding.ivClose.setOnClickListener(v1 -> dialog.dismiss());
            // The sheet is dismissed before the request starts, so only the loader from
            // deleteReview stays on screen. userID and model.id identify the review.
            binding.fbDelete.setOnClickListener(v1 -> {
                dialog.dismiss();
                deleteReview(userID, model.id);
            });
            binding.tvMsgContent.setText(Html.fromHtml(mContext.getResources().getString(R.string.html_delete_content)));
            binding.tvMsgContent1.setText(Html.fromHtml(mContext.getResources().getString(R.string.html_delete_content2)));
            dialog.show();

        });
        holder.ratingBinding.tvReply.setOnClickListener(v -> {
            // REVIEW and REVIEW_TIME are read from the bound TextViews, so REVIEW_TIME carries the
            // locally formatted date, or an empty string when updated_at was null. The other
            // values come from the model.
            markReviewReaded(model.id);
            Bundle bundle = new Bundle();
            bundle.putString("REVIEW", holder.ratingBinding.tvReviews.getText().toString());
            bundle.putInt("REVIEW_ID", model.id);
            bundle.putString("PAT_REVIEW_NAME", model.reviewer_name);
            bundle.putInt("PAT_REVIEW_ID", model.reiewer_id);
            bundle.putInt("DOC_REVIEW_ID", model.doctor_user_id);
            bundle.putString("REVIEW_TIME", holder.ratingBinding.tvDateTime.getText().toString());
            bundle.putFloat("REVIEW_RATING", model.rating);
            // Opens the reply screen in R.id.fragment_reply_review through AppUtils.loadFragment
            // and passes the bundle along.
            AppUtils.loadFragment(mActivity, R.id.fragment_reply_review, bundle, true);
        });
    }

    @Override
    public int getItemCount() {
        return reviewArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemReviewAndRatingBinding ratingBinding;

        ViewHolder(ItemReviewAndRatingBinding itemView) {
            super(itemView.getRoot());
            this.ratingBinding = itemView;
        }
    }

    /**
     * Sends review_id and user_id as a JSON body to rejectReplayReview with the session token;
     * when offline it shows a toast and sends nothing. Status 200 shows a success toast and fires
     * clickListener. Status 204 shows the server message under the common title. Status 401 opens
     * LoginActivity with the user type extra through navigateToActivityWithFinish. Any other
     * status shows a generic error.
     */
    void deleteReview(int user_id, Integer review_id) {

        if (AppUtils.isInternetOn(mContext)) {
            customLoader.show();
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("review_id", review_id);
            jsonObject.addProperty("user_id", user_id);
            subscription = ApiService.getApiService().rejectReplayReview(token, jsonObject)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<CommonResp>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // The loader is dismissed here too, so a failed request does not leave
                            // it on screen; the error itself is handed to retrofitOnError.
                            customLoader.dismiss();
                            AppUtils.retrofitOnError(e, mActivity, mContext);
                        }

                        @Override
                        public void onNext(CommonResp resp) {
                            customLoader.dismiss();
                            switch (resp.status) {
                                case 200:
                                    AppUtils.shortToast(mContext, resp.message,
                                            mContext.getResources().getString(R.string.success));
                                    if (clickListener != null) {
                                        clickListener.onClick();
                                    }
                                    break;
                                case 204:
                                    AppUtils.shortToast(mContext, resp.message,
                                            mContext.getResources().getString(R.string.common));
                                    break;
                                case 401:
                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                    intent.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                                    AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent);
                                    break;
                                default:
                                    AppUtils.shortToast(mContext,
                                            mContext.getResources().getString(R.string.something_went_wrong),
                                            mContext.getResources().getString(R.string.error));
                                    break;
                            }
                        }
                    });
        } else {
            AppUtils.shortToast(mContext,
                    mContext.getResources().getString(R.string.please_check_your_internet_connection),
                    mContext.getResources().getString(R.string.error));
        }

    }

    /**
     * Posts the given id under the reviewer_id key to markReviewReaded; both callers pass the
     * review's id. No loader is shown, and statuses 200 and 204 are only logged, so the user sees
     * nothing on success.
     */
    void markReviewReaded(Integer reviewer_id) {
        if (AppUtils.isInternetOn(mContext)) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("reviewer_id", reviewer_id);
            subscription = ApiService.getApiService().markReviewReaded(token, jsonObject)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<CommonResp>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Only HTTP errors go to retrofitOnError; any other failure is only
                            // logged with its message.
                            if (e instanceof HttpException) {
                                AppUtils.retrofitOnError((HttpException) e, mActivity, mContext);
                            } else {
                                AppUtils.printErrorLogs("markReviewReaded= ", String.valueOf(e.getMessage()));
                            }
                        }

                        @Override
                        public void onNext(CommonResp resp) {
                            switch (resp.status) {
                                case 200:
                                case 204:
                                    AppUtils.printErrorLogs("markReviewReaded= ", resp.message);
                                    break;
                                // Same 401 handling as in deleteReview.
                                case 401:
                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                    intent.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                                    AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent);
                                    break;
                                default:
                                    AppUtils.shortToast(mContext,
                                            mContext.getResources().getString(R.string.something_went_wrong),
                                            mContext.getResources().getString(R.string.error));
                                    break;
                            }
                        }
                    });
        } else {
            AppUtils.shortToast(mContext,
                    mContext.getResources().getString(R.string.please_check_your_internet_connection),
                    mContext.getResources().getString(R.string.error));
        }
    }
}
