/*
 * Binds each entry of the given day list to a row that holds a nested list of that day's schedule
 * timings. For every row, a new ProcedureSlotAdapter is built with a local date made from the
 * entry's date and year, the ScheduleFragment as its slot callback, and the isClickable flag. The
 * row shows a no-slots message instead when the day has no timings.
 */
package app.checkmd.provider.doctor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.databinding.ItemProcedureSlotsBinding;
import app.checkmd.provider.doctor.fragments.ScheduleFragment;
import app.checkmd.provider.doctor.models.DocAvailSlotsResp;

import java.util.ArrayList;

//lists each day's procedure slots on the schedule screen
public class ScheduleAvailSlotAdapter extends RecyclerView.Adapter<ScheduleAvailSlotAdapter.ViewHolder> {
    Context mContext;
    ArrayList<DocAvailSlotsResp.Schedule_timings> scheduleTimings = new ArrayList<>();
    /**
     * This field and scheduleTimings are both replaced on every bind, so they refer only to the
     * most recently bound row.
     */
    ProcedureSlotAdapter patDocProcudureSlotAdapter;
    ArrayList<DocAvailSlotsResp.Slot_timings> patSlotResps;
    DocTimeSlotAdapter.dateTimeSlotInterface dateTimeSlotInterface;
    boolean isClickable = true;

    AppCompatActivity mActivity;


    public ScheduleAvailSlotAdapter(Context mContext, AppCompatActivity mActivity, ArrayList<DocAvailSlotsResp.Slot_timings> patSlotResps, ScheduleFragment scheduleFragmentFragment, boolean isClickable) {
        this.mActivity = mActivity;
        this.mContext = mContext;
        this.patSlotResps = patSlotResps;
        // The fragment is stored as a DocTimeSlotAdapter.dateTimeSlotInterface, so
        // ScheduleFragment must implement that interface. It is passed on to every nested adapter.
        this.dateTimeSlotInterface = scheduleFragmentFragment;
        this.isClickable = isClickable;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ItemProcedureSlotsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        scheduleTimings = new ArrayList<>();
        patDocProcudureSlotAdapter = new ProcedureSlotAdapter(scheduleTimings,
                AppUtils.convertDateToLocalDateFormat(patSlotResps.get(position).date + " " + patSlotResps.get(position).year),
                mContext, dateTimeSlotInterface, isClickable);
        holder.timeListBinding.rvProcedureSlotTimings.setLayoutManager(new LinearLayoutManager(mContext));
        holder.timeListBinding.rvProcedureSlotTimings.setAdapter(patDocProcudureSlotAdapter);
        // The timings are added after the nested adapter is created and attached, so
        // notifyDataSetChanged is called at the end to announce them.
        scheduleTimings.addAll(patSlotResps.get(position).schedule_timings);
        // Both branches set both views, so a recycled row never keeps the visibility left over
        // from another day.
        if (scheduleTimings.size() > 0) {
            holder.timeListBinding.rvProcedureSlotTimings.setVisibility(View.VISIBLE);
            holder.timeListBinding.tvNoSlotsAvailble.setVisibility(View.GONE);
        } else {
            holder.timeListBinding.rvProcedureSlotTimings.setVisibility(View.GONE);
            holder.timeListBinding.tvNoSlotsAvailble.setVisibility(View.VISIBLE);
        }
        patDocProcudureSlotAdapter.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return patSlotResps.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ItemProcedureSlotsBinding timeListBinding;

        ViewHolder(ItemProcedureSlotsBinding itemView) {
            super(itemView.getRoot());
            this.timeListBinding = itemView;
        }
    }
}
