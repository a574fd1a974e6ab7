/*
 * Lists the replies to a review, each with its comment, reviewer name and date. The delete button
 * opens a yes/no dialog. On yes, the row is removed from the list and the adapter, and then a
 * delete request goes to the server. The user id and token are read from Session once, in the
 * constructor, and used for every request. A successful delete passes the reply's parent review
 * id, as a string, to the fragment's click listener so the fragment can react.
 */
package app.checkmd.provider.doctor.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.checkmd.provider.R;
import app.checkmd.provider.common.login.LoginActivity;
import app.checkmd.provider.common.model.CommonResp;
import app.checkmd.provider.common.network.ApiService;
import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.common.utils.ClickInterfaceString;
import app.checkmd.provider.common.utils.Constants;
import app.checkmd.provider.common.utils.Session;
import app.checkmd.provider.databinding.ItemReviewReplyBinding;
import app.checkmd.provider.doctor.fragments.ReplyReviewFragment;
import app.checkmd.provider.doctor.models.ReplyReviewRatingResp;

import com.google.gson.JsonObject;

import java.util.ArrayList;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RatingReplyAdapter extends RecyclerView.Adapter<RatingReplyAdapter.ViewHolder> {
    Context mContext;
    ArrayList<ReplyReviewRatingResp.Data.Review_details> detailsArrayList;
    AppCompatActivity mActivity;
    int userID;
    String token = "";
    /**
     * This is set from the ReplyReviewFragment passed to the constructor, so that fragment must
     * implement ClickInterfaceString.
     */
    public ClickInterfaceString clickListener;
    Dialog customLoader;
    /**
     * Holds the most recent delete request; each call to deleteReplyReview overwrites it.
     */
    Subscription subscription;

    public RatingReplyAdapter(ArrayList<ReplyReviewRatingResp.Data.Review_details> detailsArrayList, Context mContext, AppCompatActivity mActivity, ReplyReviewFragment listener) {
        this.userID = Session.getInstance(mContext).getUserId();
        this.mActivity = mActivity;
        this.mContext = mContext;
        this.detailsArrayList = detailsArrayList;
        this.clickListener = listener;
        userID = Session.getInstance(mContext).getUserId();
        token = Session.getInstance(mContext).getToken();
        customLoader = AppUtils.customLoader(mContext);
    }

    @Override
    public RatingReplyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        ItemReviewReplyBinding itemViewBinding = ItemReviewReplyBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new RatingReplyAdapter.ViewHolder(itemViewBinding);

    }

    @Override
    public void onBindViewHolder(final RatingReplyAdapter.ViewHolder holder, final int position) {
        final ReplyReviewRatingResp.Data.Review_details replyReviewRatingResp = detailsArrayList.get(position);
        holder.replyViewBinding.tvPatReviews.setText(replyReviewRatingResp.review_comment);
        holder.replyViewBinding.tvRating.setText(replyReviewRatingResp.reviewer_name);
        // An empty string replaces a missing date so a recycled row does not show the previous
        // reply's date.
        if (replyReviewRatingResp.updated_at != null) {
            holder.replyViewBinding.tvTimeDate.setText(AppUtils.convertToLocalDateFormat(replyReviewRatingResp.updated_at));
        } else {
            holder.replyViewBinding.tvTimeDate.setText("");
        }
        // Only the yes button deletes; the no button just dismisses the dialog. The final true and
        // context are passed to AppUtils.showDialog.
        holder.replyViewBinding.tvDelete.setOnClickListener(view -> AppUtils.showDialog(mContext.getResources().getString(R.string.delete), mContext.getResources().getString(R.string.do_you_wish_to_delete_this_review_reply), mContext.getResources().getString(R.string.yes), (dialog, which) -> {
            dialog.dismiss();
            // The local list and adapter change before the request is sent, so the row disappears
            // right away, before the server replies.
            detailsArrayList.remove(position);
            notifyItemRemoved(position);
            // This rebinds the rows after the removed one, so their click handlers capture their
            // new positions. For example, removing index 1 of 4 rebinds indexes 1 to 2 with the
            // shifted data.
            notifyItemRangeChanged(position, getItemCount());
            deleteReplyReview(userID, replyReviewRatingResp.id, replyReviewRatingResp.review_parent_id);

        }, mContext.getResources().getString(R.string.no), (dialog, which) -> dialog.dismiss(), true, mContext));
    }

    @Override
    public int getItemCount() {
        return detailsArrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ItemReviewReplyBinding replyViewBinding;

        ViewHolder(ItemReviewReplyBinding binding) {
            super(binding.getRoot());
            this.replyViewBinding = binding;
        }
    }

    /**
     * Only reviewId and userId go into the request body. review_parent_id is kept for the success
     * callback. When there is no connection, an error toast is shown and no request is made.
     */
    void deleteReplyReview(int userId, Integer reviewId, int review_parent_id) {
        if (AppUtils.isInternetOn(mContext)) {
            customLoader.show();
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("review_id", reviewId);
            jsonObject.addProperty("user_id", userId);

            // The network call runs on the io scheduler and its results are delivered on the main
            // thread, where the loader and toasts are touched.
            subscription = ApiService.getApiService().deleteReplayReview(token, jsonObject)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<CommonResp>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // The loader is dismissed in both onError and onNext so it never stays
                            // on screen after a response or a failure.
                            customLoader.dismiss();
                            AppUtils.retrofitOnError(e, mActivity, mContext);
                        }

                        @Override
                        public void onNext(CommonResp commonResp) {
                            customLoader.dismiss();
                            // The status code picks the outcome. 401 opens the login screen with
                            // the patient user-type extra and finishes this activity. 200 shows
                            // the server message and notifies the listener. 204 shows the server
                            // message. Any other code shows a generic error.
                            switch (commonResp.status) {
                                case 401:
                                    Intent logoutIntent = new Intent(mContext, LoginActivity.class);
                                    logoutIntent.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                                    AppUtils.navigateToActivityWithFinish(mActivity, mContext, logoutIntent);
                                    break;
                                case 200:
                                    AppUtils.shortToast(mContext, commonResp.message, mContext.getResources().getString(R.string.success));
                                    if (clickListener != null) {
                                        // The parent id is sent as a string, for example 57
                                        // becomes "57", because the listener takes a String.
                                        clickListener.onClick(String.valueOf(review_parent_id));
                                    }
                                    break;
                                case 204:
                                    AppUtils.shortToast(mContext, commonResp.message, mContext.getResources().getString(R.string.common));
                                    break;
                                default:
                                    AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.something_went_wrong), mContext.getResources().getString(R.string.error));
                                    break;
                            }

                        }
                    });

        } else {
            AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.please_check_your_internet_connection), mContext.getResources().getString(R.string.error));

        }
    }

}
