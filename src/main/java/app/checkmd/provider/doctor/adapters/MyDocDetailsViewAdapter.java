/*
 * Lists appointment detail records in a RecyclerView, one row per record, and binds a
 * date-and-time line and an id-and-procedure line from each. The list passed to the constructor is
 * kept by reference, and getItemCount and onBindViewHolder index it directly, so a change the
 * caller makes to that list shows once the adapter is notified.
 */
package app.checkmd.provider.doctor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.checkmd.provider.common.model.PatDocCompleteReportsResp;
import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.databinding.ItemMyPatReportsBinding;

import java.util.ArrayList;

public class MyDocDetailsViewAdapter extends RecyclerView.Adapter<MyDocDetailsViewAdapter.ViewHolder> {

    Context mContext;
    AppCompatActivity mActivity;
    ArrayList<PatDocCompleteReportsResp.Appointment_details> detailsArrayList;

    public MyDocDetailsViewAdapter(ArrayList<PatDocCompleteReportsResp.Appointment_details> appointmentDetailsModels, Context context, AppCompatActivity mActivity) {
        this.mContext = context;
        this.mActivity = mActivity;
        this.detailsArrayList = appointmentDetailsModels;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemMyPatReportsBinding docListBinding = ItemMyPatReportsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(docListBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PatDocCompleteReportsResp.Appointment_details details = detailsArrayList.get(position);
        // The date goes through AppUtils.convertToLocalDateFormat and is joined to the unconverted
        // schedule_time with a hyphen.
        holder.docListBinding.tvTimeDate.setText(AppUtils.convertToLocalDateFormat(details.schedule_date) + "-" + details.schedule_time);
        // The appointment id and the procedure name are put on separate lines of the same text
        // view.
        holder.docListBinding.tvPatReviews.setText(details.appointment_id + "\n" + details.procedure_name);
    }

    @Override
    public int getItemCount() {
        return detailsArrayList.size();
    }


    /**
     * Holds the inflated row binding, so onBindViewHolder can set the row's views without looking
     * them up.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ItemMyPatReportsBinding docListBinding;

        ViewHolder(ItemMyPatReportsBinding binding) {
            super(binding.getRoot());
            this.docListBinding = binding;
        }
    }
}
