/*
 * Shows the time slots of a schedule template as read-only rows built from a list of
 * SlotDetailsData. Each row gets a duration label, start and end times formatted by
 * AppUtils.getTimeWithAMPM, and a checkbox that mirrors the slot's status. The yellow border and
 * black text are applied again on each bind, so recycled rows always share one style.
 */
package app.checkmd.provider.doctor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.checkmd.provider.R;
import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.databinding.ItemScheduleTemplateSlotBinding;
import app.checkmd.provider.doctor.models.ScheduleTemplateMultiProcedureRequest;

import java.util.ArrayList;

public class ScheduleTemplateDetailAdapter extends RecyclerView.Adapter<ScheduleTemplateDetailAdapter.ViewHolder> {
    Context mContext;
    AppCompatActivity mActivity;
    ArrayList<ScheduleTemplateMultiProcedureRequest.SlotDetailsData> scheduleTemplateArrayList;

    public ScheduleTemplateDetailAdapter(Context mContext, AppCompatActivity mActivity, ArrayList<ScheduleTemplateMultiProcedureRequest.SlotDetailsData> scheduleTemplateArrayList) {
        this.mActivity = mActivity;
        this.mContext = mContext;
        this.scheduleTemplateArrayList = scheduleTemplateArrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemScheduleTemplateSlotBinding binding =
                ItemScheduleTemplateSlotBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ScheduleTemplateMultiProcedureRequest.SlotDetailsData slotDetails = scheduleTemplateArrayList.get(position);
        String hrsMins;

        // Durations are treated as minutes. Any value above 59 shows the fixed text " 1 hr" with a
        // leading space, while 30, for example, shows "30 mins".
        if (slotDetails.duration > 59) {
            hrsMins = " " + "1" + " " + "hr";
        } else {
            hrsMins = slotDetails.duration + " " + "mins";
        }
        holder.binding.tvHourMins.setText(hrsMins);
        String startTime = AppUtils.getTimeWithAMPM(slotDetails.start_time);
        holder.binding.tvStartTime.setText(startTime);
        holder.binding.tvEndDate.setText(AppUtils.getTimeWithAMPM(slotDetails.end_time).trim());


        // Only status 1 ticks the checkbox; any other value leaves it unticked.
        holder.binding.cbAvailStatus.setChecked(slotDetails.status == 1);

        // These style calls run unconditionally, so a recycled row never keeps a different look
        // from another slot.
        holder.binding.tvScheduleSlotDetails.setBackground(mActivity.getDrawable(R.drawable.border_yellow));
        holder.binding.tvHourMins.setTextColor(mContext.getResources().getColor(R.color.black));

        holder.binding.tvStartTime.setTextColor(mContext.getResources().getColor(R.color.black));

        holder.binding.tvEndDate.setTextColor(mContext.getResources().getColor(R.color.black));

    }

    @Override
    public int getItemCount() {
        return scheduleTemplateArrayList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ItemScheduleTemplateSlotBinding binding;

        ViewHolder(@NonNull ItemScheduleTemplateSlotBinding v) {
            super(v.getRoot());
            binding = v;

        }
    }
}
