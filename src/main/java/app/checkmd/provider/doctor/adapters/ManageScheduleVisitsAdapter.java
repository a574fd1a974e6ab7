/*
 * Draws the outer schedule list with one row per Slot_timings entry. Each row shows either a
 * nested ManageProcedureSlotAdapter over its schedule_timings or a no-slots message when there are
 * none. The fragment given to the constructor becomes the dateTimeSlotInterface callback. It is
 * passed down through the procedure adapter to the time-slot adapters, which hand their date and
 * time events back to it.
 */
package app.checkmd.provider.doctor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.checkmd.provider.databinding.ItemProcedureTypeSlotsBinding;
import app.checkmd.provider.doctor.fragments.ManageScheduleFragment;
import app.checkmd.provider.doctor.models.ManageScheduleSlotsResp;

import java.util.ArrayList;

public class ManageScheduleVisitsAdapter extends RecyclerView.Adapter<ManageScheduleVisitsAdapter.ViewHolder> {
    Context mContext;
    ArrayList<ManageScheduleSlotsResp.Slot_timings> patSlotResps;
    ArrayList<ManageScheduleSlotsResp.Schedule_timings> scheduleTimingData = new ArrayList<>();

    ManageTimeSlotsAdapter.dateTimeSlotInterface dateTimeSlotInterface;
    ManageProcedureSlotAdapter procedureSlotAdapter;

    public ManageScheduleVisitsAdapter(Context mContext, ArrayList<ManageScheduleSlotsResp.Slot_timings> patSlotResps, ManageScheduleFragment manageScheduleFragment) {
        this.mContext = mContext;
        this.patSlotResps = patSlotResps;
        // This assignment compiles only because ManageScheduleFragment implements
        // ManageTimeSlotsAdapter.dateTimeSlotInterface.
        this.dateTimeSlotInterface = manageScheduleFragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(ItemProcedureTypeSlotsBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A new list is built per bind, but it holds the same Schedule_timings objects. Slot
        // selection made in the nested adapters therefore lands on the model passed in.
        scheduleTimingData = new ArrayList<>();
        scheduleTimingData.addAll(patSlotResps.get(position).schedule_timings);
        if (scheduleTimingData.size() > 0) {
            holder.timeListBinding.rvProcedureSlotTimings.setVisibility(View.VISIBLE);
            holder.timeListBinding.tvNoSlotsAvailble.setVisibility(View.GONE);
        } else {
            holder.timeListBinding.rvProcedureSlotTimings.setVisibility(View.GONE);
            holder.timeListBinding.tvNoSlotsAvailble.setVisibility(View.VISIBLE);
        }
        // The field is overwritten on each bind and refers only to the adapter of the row bound
        // last.
        procedureSlotAdapter = new ManageProcedureSlotAdapter(scheduleTimingData, mContext, dateTimeSlotInterface);
        holder.timeListBinding.rvProcedureSlotTimings.setAdapter(procedureSlotAdapter);
        procedureSlotAdapter.notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        return patSlotResps.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ItemProcedureTypeSlotsBinding timeListBinding;

        ViewHolder(ItemProcedureTypeSlotsBinding binding) {
            super(binding.getRoot());
            this.timeListBinding = binding;
        }
    }
}
