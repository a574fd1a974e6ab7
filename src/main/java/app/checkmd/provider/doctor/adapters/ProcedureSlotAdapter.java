/*
 * Lists a doctor's available slots for one date, one row per schedule-timing group. Each row has a
 * procedure heading and a nested three-column grid of time slots backed by its own
 * DocTimeSlotAdapter. The slot date, the slot-selection callback and the clickable flag are passed
 * unchanged into every nested adapter, so slot taps are reported through the caller's interface. A
 * group with no slots shows a "no slots" message instead of its heading and grid.
 */
package app.checkmd.provider.doctor.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.checkmd.provider.R;
import app.checkmd.provider.databinding.ItemSlotTimeListBinding;
import app.checkmd.provider.doctor.models.DocAvailSlotsResp;

import java.util.ArrayList;

public class ProcedureSlotAdapter extends RecyclerView.Adapter<ProcedureSlotAdapter.ViewHolder> {
    Context mContext;
    ArrayList<DocAvailSlotsResp.Schedule_timings> scheduleTimings;
    ArrayList<DocAvailSlotsResp.Procedure_data> procedureDataArrayList = new ArrayList<>();
    String slotDate = "";
    DocTimeSlotAdapter patDocTimeSlotAdapter;
    /**
     * This callback is handed to every nested slot adapter; this class never calls it itself.
     */
    DocTimeSlotAdapter.dateTimeSlotInterface dateTimeSlotInterface;
    boolean isClickable = true;

    public ProcedureSlotAdapter(ArrayList<DocAvailSlotsResp.Schedule_timings> scheduleTimings, String slotDate, Context mContext, DocTimeSlotAdapter.dateTimeSlotInterface dateTimeSlotInterface, boolean isClickable) {
        this.scheduleTimings = scheduleTimings;
        this.mContext = mContext;
        this.dateTimeSlotInterface = dateTimeSlotInterface;
        this.slotDate = slotDate;
        this.isClickable = isClickable;
    }

    @Override
    public ProcedureSlotAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        ItemSlotTimeListBinding binding = ItemSlotTimeListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ProcedureSlotAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final ProcedureSlotAdapter.ViewHolder holder, final int position) {
        // A fresh list on each bind gives every nested adapter its own data, separate from other
        // rows.
        procedureDataArrayList = new ArrayList<>();
        // The heading is set only for a non-null, non-empty procedure_name. Procedure id 1 gets no
        // icon; any other id gets the procedure icon.
        if (scheduleTimings.get(position).procedure_name != null && !scheduleTimings.get(position).procedure_name.equals("")){
            holder.timeListBinding.tvSpeciltyProcedureName.setText(scheduleTimings.get(position).procedure_name);
            if (scheduleTimings.get(position).procedure_id != 1) {
                holder.timeListBinding.tvSpeciltyProcedureName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_common_procedure, 0, 0, 0);
                // Only the left compound drawable is set, so the null check skips the other three.
                // SRC_ATOP tints that icon with the primary color.
                for (Drawable drawable : holder.timeListBinding.tvSpeciltyProcedureName.getCompoundDrawables()) {
                    if(drawable != null) {
                        drawable.setColorFilter(mContext.getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
                    }
                }
            } else {
                holder.timeListBinding.tvSpeciltyProcedureName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
        // The nested adapter is attached before its list is filled, so the notifyDataSetChanged at
        // the end of this method is what shows the slots.
        patDocTimeSlotAdapter = new DocTimeSlotAdapter(procedureDataArrayList, slotDate, mContext, dateTimeSlotInterface,isClickable);
        holder.timeListBinding.rvSlotTimings.setAdapter(patDocTimeSlotAdapter);
        procedureDataArrayList.addAll(scheduleTimings.get(position).procedure_data);
        // Three columns per row, so for example seven slots fill three rows (3, 3, 1).
        holder.timeListBinding.rvSlotTimings.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Both branches set all three views because recycled rows may carry the other state.
        if (procedureDataArrayList.size() > 0){
            holder.timeListBinding.rvSlotTimings.setVisibility(View.VISIBLE);
            holder.timeListBinding.tvSpeciltyProcedureName.setVisibility(View.VISIBLE);
            holder.timeListBinding.tvNoSlotsAvailble.setVisibility(View.GONE);
        }else{
            holder.timeListBinding.rvSlotTimings.setVisibility(View.GONE);
            holder.timeListBinding.tvSpeciltyProcedureName.setVisibility(View.GONE);
            holder.timeListBinding.tvNoSlotsAvailble.setVisibility(View.VISIBLE);
        }
        patDocTimeSlotAdapter.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return scheduleTimings.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ItemSlotTimeListBinding timeListBinding;

        ViewHolder(ItemSlotTimeListBinding binding) {
            super(binding.getRoot());
            timeListBinding = binding;
        }
    }
}
