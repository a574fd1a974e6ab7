/*
 * Shows the user's message conversations as a searchable list. Each row shows the other party's
 * name, the last message text, an unread-count badge, a photo and a timestamp that depends on the
 * day. Tapping a row opens the chat fragment and passes that contact's name, image URL and user id
 * in a Bundle. Filtering by name builds a new list from the source list and swaps it in as the
 * displayed list, which changes both what is bound and the item count.
 */
package app.checkmd.provider.doctor.adapters;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.checkmd.provider.R;
import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.common.utils.Constants;
import app.checkmd.provider.databinding.ItemMyMessageBinding;
import app.checkmd.provider.doctor.models.PatMyMessageResp;

import java.util.ArrayList;
import java.util.List;

public class PatientMyMessageAdapter extends RecyclerView.Adapter<PatientMyMessageAdapter.ViewHolder> implements Filterable {
    /**
     * Rows are bound and counted from this list; publishResults replaces it with each filter
     * result.
     */
    ArrayList<PatMyMessageResp.Message_Details> messageArrayList;
    Context mContext;
    /**
     * Every filter pass reads from this list. It is not reassigned in this class, so each pass
     * works on the list given to the constructor.
     */
    ArrayList<PatMyMessageResp.Message_Details> multiSelectModelArrayListFull;
    AppCompatActivity mActivity;
    Dialog customLoader;
    String userProfile = "";

    public PatientMyMessageAdapter(ArrayList<PatMyMessageResp.Message_Details> messageArrayList, Context mContext, AppCompatActivity mActivity) {
        this.mContext = mContext;
        this.messageArrayList = messageArrayList;
        this.multiSelectModelArrayListFull = messageArrayList;
        this.mActivity = mActivity;
        customLoader = AppUtils.customLoader(mContext);
    }

    @Override
    public PatientMyMessageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        ItemMyMessageBinding itemMyMessageBinding = ItemMyMessageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new PatientMyMessageAdapter.ViewHolder(itemMyMessageBinding);

    }

    @Override
    public void onBindViewHolder(final PatientMyMessageAdapter.ViewHolder holder, final int position) {
        // Positions index the current displayed list, so after a filter they refer to the filtered
        // entries.
        final PatMyMessageResp.Message_Details myMesssageDetail = messageArrayList.get(position);
        holder.binding.tvDocName.setText(myMesssageDetail.reciever_name);
        holder.binding.tvMessage.setText(myMesssageDetail.content);
        // Both branches set visibility because row views are recycled. For example, a count of 3
        // shows "3" and a count of 0 hides the badge.
        if (myMesssageDetail.un_read_message_count != 0) {
            holder.binding.tvRating.setVisibility(View.VISIBLE);
            holder.binding.tvRating.setText(String.valueOf(myMesssageDetail.un_read_message_count));
        } else {
            holder.binding.tvRating.setVisibility(View.GONE);
        }

        // A null profile clears the image so a recycled row does not keep an earlier contact's
        // photo. A picture setting of 0 loads the receiver's own picture; any other value loads
        // the default picture URL built from two constants.
        if (myMesssageDetail.reciever_profile != null) {
            if (myMesssageDetail.reciever_profile_pic_settings == 0) {
                /*receiver pic*/
                AppUtils.getImageFromServer(holder.binding.ivPhoto, myMesssageDetail.reciever_profile);
            } else {
                /*user default pic*/
                AppUtils.getImageFromServer(holder.binding.ivPhoto, Constants.APP_URL_IMAGE + Constants.APP_URL_IMAGE_PIC);
            }
        } else {
            holder.binding.ivPhoto.setImageDrawable(null);
        }
        // The label depends on how created_at's local date compares with today. If it is today,
        // only the time is shown. If it is the day before today, the "yesterday" string is shown.
        // Any other date is shown in date format.
        if (AppUtils.getCurrentDate().equals(AppUtils.convertServerDateUTCToLocalDateFormat(myMesssageDetail.created_at))) {
            holder.binding.tvDateTime.setText(AppUtils.convertServerDateToLocalTimeFormat(AppUtils.convertToDateToTimeZone(myMesssageDetail.created_at)));
        }
        else if (AppUtils.getPreviousDate(AppUtils.getCurrentDate()).equals(AppUtils.convertServerDateUTCToLocalDateFormat(myMesssageDetail.created_at))) {
            holder.binding.tvDateTime.setText(mContext.getResources().getString(R.string.yesterday));
        }
        else {
            holder.binding.tvDateTime.setText(AppUtils.convertServerDateToLocalDateFormatNotifyRead(AppUtils.convertToDateToTimeZone(myMesssageDetail.created_at)));
        }


        // The click handler reads the name back from the bound TextView, trimmed, and picks the
        // image URL with the same picture-setting rule used for display.
        holder.binding.clMsgItem.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString(Constants.EXTRA_PAT_NAME, holder.binding.tvDocName.getText().toString().trim());
            if (myMesssageDetail.reciever_profile_pic_settings == 0) {
                userProfile = myMesssageDetail.reciever_profile;
            } else {
                userProfile = Constants.APP_URL_IMAGE + Constants.APP_URL_IMAGE_PIC;
            }
            bundle.putString(Constants.EXTRA_PAT_IMAGE, userProfile);
            bundle.putInt(Constants.EXTRA_PAT_DOC_USERID, myMesssageDetail.reciever_id);
            // The chat fragment is loaded into the container view with the Bundle as its
            // arguments.
            AppUtils.loadFragment(mActivity, R.id.fragment_doc_pat_chat_msg, bundle, true);
        });
    }

    @Override
    public int getItemCount() {
        return messageArrayList.size();
    }

    @Override
    public Filter getFilter() {
        return exampleFilter;
    }

    /**
     * Android's Filter runs performFiltering off the main thread and publishResults on it. A null
     * or empty constraint returns every entry. Any other constraint keeps entries whose
     * reciever_name contains it, ignoring case. For example, "an" matches "Dan" and "ANNA".
     */
    public final Filter exampleFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<PatMyMessageResp.Message_Details> filteredList = new ArrayList<>();

            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(multiSelectModelArrayListFull);
            } else {
                if (constraint == "") {
                    filteredList.addAll(multiSelectModelArrayListFull);
                }else {
                    String filterPattern = constraint.toString().toLowerCase();

                    for (PatMyMessageResp.Message_Details item : multiSelectModelArrayListFull) {
                        if (item.reciever_name.toLowerCase().contains(filterPattern)) {
                            filteredList.add(item);
                        } else if (item.reciever_name.toLowerCase().contains(filterPattern)) {
                            filteredList.add(item);
                        }
                    }
                }
            }

            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Swaps the displayed list for the filtered one and redraws every row, so getItemCount
            // now returns the filtered size.
            messageArrayList = (ArrayList) results.values;
            notifyDataSetChanged();
        }
    };

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the inflated row binding so onBindViewHolder can set views without looking them up
         * again.
         */
        ItemMyMessageBinding binding;


        public ViewHolder(ItemMyMessageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
