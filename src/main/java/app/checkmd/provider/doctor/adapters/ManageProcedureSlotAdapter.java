/*
 * Renders one row per Schedule_timings group: a procedure-name header with an icon, and a grid of
 * that group's time slots shown by a nested ManageTimeSlotsAdapter. Each bind builds a new inner
 * adapter over the group's procedure_data list. It passes on the dateTimeSlotInterface callback
 * and the header text. Selection is kept on the Procedure_data objects themselves, so
 * getStringValuesSelected walks every group's list to gather the selected slots.
 * passSlotSelectedCount only stores the list it receives, and getStringValuesSelected does not
 * read that field.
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
import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.databinding.ItemSlotTimeListBinding;
import app.checkmd.provider.doctor.models.ManageScheduleSlotsResp;

import java.util.ArrayList;

public class ManageProcedureSlotAdapter extends RecyclerView.Adapter<ManageProcedureSlotAdapter.ViewHolder> implements ManageTimeSlotsAdapter.SlotSelectedCount {
    Context mContext;
    /**
     * Held by reference, so the groups and their procedure_data lists are the caller's own
     * objects.
     */
    ArrayList<ManageScheduleSlotsResp.Schedule_timings> scheduleTimingDataArrayList = new ArrayList<>();
    ArrayList<ManageScheduleSlotsResp.Procedure_data> procedureDataArrayList = new ArrayList<>();

    String slotDate = "";
    ManageTimeSlotsAdapter.dateTimeSlotInterface dateTimeSlotInterface;
    /**
     * Each bind overwrites this field, so it refers only to the inner adapter of the row bound
     * most recently.
     */
    ManageTimeSlotsAdapter docTimeSlotAdapter;

    public ManageProcedureSlotAdapter(ArrayList<ManageScheduleSlotsResp.Schedule_timings> scheduleTimings, Context mContext, ManageTimeSlotsAdapter.dateTimeSlotInterface dateTimeSlotInterface) {
        this.scheduleTimingDataArrayList = scheduleTimings;
        this.mContext = mContext;
        this.dateTimeSlotInterface = dateTimeSlotInterface;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(ItemSlotTimeListBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Reset to a fresh empty list on every bind, which discards any list stored by
        // passSlotSelectedCount.
        procedureDataArrayList = new ArrayList<>();
        // When the name is null or empty, the label is cleared, so a reused holder does not keep
        // its earlier text.
        if (scheduleTimingDataArrayList.get(position).procedure_name != null && !scheduleTimingDataArrayList.get(position).procedure_name.equals("")) {
            holder.timeListBinding.tvSpeciltyProcedureName.setText(scheduleTimingDataArrayList.get(position).procedure_name);
            // Any non-empty name other than the exact string "Clinic Visits" gets the procedure
            // icon. "Clinic Visits" gets ic_cloud. Both icons are tinted colorPrimary.
            if (!scheduleTimingDataArrayList.get(position).procedure_name.equals("Clinic Visits")) {
                holder.timeListBinding.tvSpeciltyProcedureName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_common_procedure, 0, 0, 0);
                // getCompoundDrawables returns the left, top, right and bottom slots. Only the
                // left one is set here, so the null check skips the other three.
                for (Drawable drawable : holder.timeListBinding.tvSpeciltyProcedureName.getCompoundDrawables()) {
                    if (drawable != null) {
                        drawable.setColorFilter(mContext.getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
                    }
                }
            } else if (scheduleTimingDataArrayList.get(position).procedure_name.equals("Clinic Visits")) {
                holder.timeListBinding.tvSpeciltyProcedureName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_cloud, 0, 0, 0);
                for (Drawable drawable : holder.timeListBinding.tvSpeciltyProcedureName.getCompoundDrawables()) {
                    if (drawable != null) {
                        drawable.setColorFilter(mContext.getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
                    }
                }
            }
        } else {
            holder.timeListBinding.tvSpeciltyProcedureName.setText("");
            holder.timeListBinding.tvSpeciltyProcedureName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // A new grid layout manager is made on each bind, with its column count taken from
        // AppUtils for this context.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(mContext,  AppUtils.calculateNoOfColumnsForGridview(mContext));
        holder.timeListBinding.rvSlotTimings.setLayoutManager(layoutManager);

        // size() is called directly, so procedure_data must be non-null here.
        if (scheduleTimingDataArrayList.get(position).procedure_data.size() > 0) {
            holder.timeListBinding.rvSlotTimings.setVisibility(View.VISIBLE);
            holder.timeListBinding.tvSpeciltyProcedureName.setVisibility(View.VISIBLE);
        } else {
            holder.timeListBinding.tvSpeciltyProcedureName.setVisibility(View.GONE);
            // An empty group gets its header hidden, and the group's list is replaced on the model
            // itself by a new empty list before it is handed to the inner adapter.
            scheduleTimingDataArrayList.get(position).procedure_data = new ArrayList<>();
        }
        // The label is read back from the TextView after it was set above. A group named "Clinic
        // Visits" therefore passes "Clinic Visits", and a null or empty name passes "".
        docTimeSlotAdapter = new ManageTimeSlotsAdapter(mContext, scheduleTimingDataArrayList.get(position).procedure_data, dateTimeSlotInterface, holder.timeListBinding.tvSpeciltyProcedureName.getText().toString());
        holder.timeListBinding.rvSlotTimings.setAdapter(docTimeSlotAdapter);

    }

    @Override
    public int getItemCount() {
        return scheduleTimingDataArrayList.size();
    }

    @Override
    public void passSlotSelectedCount(ArrayList<ManageScheduleSlotsResp.Procedure_data> procedureDataArrayList) {
        // Keeps the caller's list reference; nothing shown here reads it afterwards.
        this.procedureDataArrayList = procedureDataArrayList;
    }

    /**
     * Gathers the selected slots from every group, in group order and then slot order, as the same
     * objects the inner adapters flag. The result is empty when none are selected.
     */
    public ArrayList<ManageScheduleSlotsResp.Procedure_data> getStringValuesSelected() {
        ArrayList<ManageScheduleSlotsResp.Procedure_data> selectedTimingsModels = new ArrayList<>();

        for (ManageScheduleSlotsResp.Schedule_timings procedureModel : scheduleTimingDataArrayList) {
            for (ManageScheduleSlotsResp.Procedure_data procedure_data : procedureModel.procedure_data) {
                if (procedure_data.isSelected()) {
                    selectedTimingsModels.add(procedure_data);
                }
            }
        }

        return selectedTimingsModels;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ItemSlotTimeListBinding timeListBinding;

        ViewHolder(ItemSlotTimeListBinding binding) {
            super(binding.getRoot());
            this.timeListBinding = binding;
        }
    }

}
