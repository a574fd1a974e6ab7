/*
 * Renders a doctor-patient conversation as chat bubbles with day headers and reports incoming
 * unread messages to the server as read. The session's user id and token are read once in the
 * constructor. onBindViewHolder uses the id to pick the doctor or patient bubble and, for unread
 * patient messages, calls markMessageAsRead, which posts with the token and handles the reply on
 * the main thread. addViewMoreToTextView is a standalone helper that shortens a TextView and
 * appends a suffix.
 */
package app.checkmd.provider.doctor.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.checkmd.provider.R;
import app.checkmd.provider.common.login.LoginActivity;
import app.checkmd.provider.common.model.CommonResp;
import app.checkmd.provider.common.model.DocPatChatResp;
import app.checkmd.provider.common.network.ApiService;
import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.common.utils.Constants;
import app.checkmd.provider.common.utils.Session;
import app.checkmd.provider.databinding.ItemDocpatChatBinding;

import com.google.gson.JsonObject;

import java.util.ArrayList;

import retrofit2.HttpException;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DocPatChatAdapter extends RecyclerView.Adapter<DocPatChatAdapter.ViewHolder> {
    /**
     * Messages whose sender_id equals this id are drawn as the doctor's own bubble; all others are
     * drawn as patient bubbles.
     */
    int docUserID = 0;
    Context mContext;
    boolean isCollapsed = true;
    AppCompatActivity mActivity;
    /**
     * Holds only the latest markMessageAsRead request; each call replaces it.
     */
    Subscription subscription;
    String token = "";
    ArrayList<DocPatChatResp.Message_details> chatRespArrayList;

    public DocPatChatAdapter(ArrayList<DocPatChatResp.Message_details> chatRespArrayList, Context mContext, AppCompatActivity mActivity) {
        this.chatRespArrayList = chatRespArrayList;
        this.mContext = mContext;
        this.mActivity = mActivity;
        docUserID = Session.getInstance(mContext).getUserId();
        token = Session.getInstance(mContext).getToken();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemDocpatChatBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull DocPatChatAdapter.ViewHolder holder, int position) {
        DocPatChatResp.Message_details messageDetails = chatRespArrayList.get(position);

        // Today and Yesterday come from comparing the message's local date string with the current
        // and previous date strings; any other day shows the formatted date.
        if (AppUtils.getCurrentDate().equals(AppUtils.convertServerDateUTCToLocalDateFormat(messageDetails.created_at))) {
            holder.docPatChatBinding.headerMonth.setText(mContext.getResources().getString(R.string.today));
        } else if (AppUtils.getPreviousDate(AppUtils.getCurrentDate()).equals(AppUtils.convertServerDateUTCToLocalDateFormat(messageDetails.created_at))) {
            holder.docPatChatBinding.headerMonth.setText(mContext.getResources().getString(R.string.yesterday));
        } else {
            holder.docPatChatBinding.headerMonth.setText(AppUtils.convertServerDateToLocalDateFormatNotifyRead(AppUtils.converttoDateToTimeZone(messageDetails.created_at)));
        }

        // The date header is shown only for the first message of each day
        if (position > 0) {
            // Only the message at the previous position is compared, case-insensitively on the
            // formatted day; with same-day messages at positions 0 and 1, the header shows at 0
            // and is hidden at 1.
            if (AppUtils.convertServerDateToLocalDateFormatNotifyRead(AppUtils.converttoDateToTimeZone(messageDetails.created_at))
                    .equalsIgnoreCase(AppUtils.convertServerDateToLocalDateFormatNotifyRead(AppUtils.converttoDateToTimeZone(chatRespArrayList.get(position - 1).created_at)))) {
                holder.docPatChatBinding.headerLayout.setVisibility(View.GONE);
            } else {
                holder.docPatChatBinding.headerLayout.setVisibility(View.VISIBLE);
            }
        } else {
            holder.docPatChatBinding.headerLayout.setVisibility(View.VISIBLE);
        }

        // Both bubble layouts are set on every bind because holders are recycled; a holder last
        // used for the other sender would otherwise keep its bubble visible.
        if (messageDetails.sender_id == docUserID) {
            holder.docPatChatBinding.clDocChat.setVisibility(View.VISIBLE);
            holder.docPatChatBinding.tvDocMsgContent.setText(AppUtils.EmojiDecode(messageDetails.content));
            holder.docPatChatBinding.clPatChat.setVisibility(View.GONE);

            holder.docPatChatBinding.tvDocTimeDate.setText(AppUtils.convertServerDateToLocalTimeFormat(AppUtils.convertToDateToTimeZone(messageDetails.created_at)));
            holder.docPatChatBinding.tvDocTimeDate.setTextColor(mContext.getResources().getColor(R.color.gray_complete));
        } else {
            holder.docPatChatBinding.clPatChat.setVisibility(View.VISIBLE);
            holder.docPatChatBinding.tvPatMsgContent.setText(AppUtils.EmojiDecode(messageDetails.content));
            holder.docPatChatBinding.clDocChat.setVisibility(View.GONE);

            holder.docPatChatBinding.tvPatTimeDate.setText(AppUtils.convertServerDateToLocalTimeFormat(AppUtils.convertToDateToTimeZone(messageDetails.created_at)));
            holder.docPatChatBinding.tvPatTimeDate.setTextColor(mContext.getResources().getColor(R.color.gray_complete));

            // A setting of 0 loads the sender's own picture; any other value loads the fixed image
            // from the constants.
            if (messageDetails.sender_profile_pic_settings == 0) {
                AppUtils.getImageFromServer(holder.docPatChatBinding.ivSenderPhoto, messageDetails.senderuser_profile);
            } else {
                AppUtils.getImageFromServer(holder.docPatChatBinding.ivSenderPhoto, Constants.APP_URL_IMAGE + Constants.APP_URL_IMAGE_PIC);
            }

            // is_read is not changed here, so the request is sent again each time this row is
            // rebound while the data still says unread.
            if (messageDetails.is_read == 0) {
                markMessageAsRead(messageDetails.message_id);
            }
        }
    }

    @Override
    public int getItemCount() {
        return chatRespArrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ItemDocpatChatBinding docPatChatBinding;

        ViewHolder(ItemDocpatChatBinding itemDocpatChatBinding) {
            super(itemDocpatChatBinding.getRoot());
            this.docPatChatBinding = itemDocpatChatBinding;
        }
    }

    /**
     * When offline it skips the request and shows a toast instead; because this runs during
     * binding, each unread row bound while offline shows a toast.
     */
    void markMessageAsRead(int msgID) {
        if (AppUtils.isInternetOn(mContext)) {
            JsonObject params = new JsonObject();
            params.addProperty("message_id", msgID);
            // The network call runs on the io scheduler, and observeOn makes every Observer
            // callback below run on the UI thread, so they may start activities.
            Observable<CommonResp> commonRespObservable = ApiService.getApiService().markMessageAsRead(token, params)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io());

            subscription = commonRespObservable.subscribe(new Observer<CommonResp>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // HTTP errors go to the shared retrofit handler; any other failure is only
                    // logged.
                    if (e instanceof HttpException) {
                        AppUtils.retrofitOnError((HttpException) e, mActivity, mContext);
                    } else {
                        AppUtils.printErrorLogs("markMessageAsRead", String.valueOf(e));
                    }
                }

                @Override
                public void onNext(CommonResp response) {
                    switch (response.status) {
                        case 200:
                            AppUtils.printErrorLogs("markMessageAsRead", "success");
                            break;
                        // A 401 sends the user to login with the patient user type extra and
                        // finishes the current activity.
                        case 401:
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            intent.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                            AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent);
                            break;
                        default:
                            AppUtils.printErrorLogs("markMessageAsRead", response.message);
                            break;
                    }
                }
            });
        } else {
            AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.please_check_your_internet_connection),
                    mContext.getResources().getString(R.string.error));
        }
    }


    /**
     * The work is posted so it runs after the TextView has been laid out, when getLineCount and
     * getLayout return real values; the try only guards the post call, not the Runnable run later.
     */
    public void addViewMoreToTextView(TextView aTextView, String text, String addToEnd, int maxLine) {
        try {
            aTextView.post(() -> {
                if (aTextView.getLineCount() > maxLine) {
                    // cuts the text at the end of the last allowed line to make room for the suffix
                    int lineEndIndex = aTextView.getLayout().getLineVisibleEnd(maxLine - 1);
                    // Example: maxLine 3, visible end of line index 2 at 120, addToEnd "more" (4
                    // chars): the text is cut to indices 0..116, i.e. subSequence(0, 117), then "
                    // more" is appended.
                    String trimmedText = text.subSequence(0, lineEndIndex - addToEnd.length() + 1) + " " + addToEnd;
                    int addToEndIndex = trimmedText.indexOf(addToEnd);

                    SpannableStringBuilder ssb = new SpannableStringBuilder(trimmedText);
                    aTextView.setText(ssb);
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                        }
                    };
                    // The span covers only the suffix text, starting where indexOf finds it.
                    ssb.setSpan(clickableSpan, addToEndIndex, (addToEndIndex + addToEnd.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    aTextView.setText(ssb);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
