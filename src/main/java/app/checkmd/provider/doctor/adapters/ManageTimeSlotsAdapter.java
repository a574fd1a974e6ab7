/*
 * Shows schedule time slots as a list of tappable labels and lets the user toggle slots on and
 * off. Each bind styles a row from the slot's status, its past-date flag and its selected flag. A
 * tap flips the selected flag stored on the slot object itself, so the adapter's list is the only
 * record of the selection. After each tap the whole list is scanned to build selected and
 * unselected id lists, which go to the dateTimeSlotInterface callback with the tapped slot's
 * details. The tapped row is then restyled in place, with no notify call.
 */
package app.checkmd.provider.doctor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.checkmd.provider.R;
import app.checkmd.provider.common.utils.ClickInterface;
import app.checkmd.provider.databinding.ItemPatDocTimeslotBinding;
import app.checkmd.provider.doctor.models.ManageScheduleSlotsResp;

import java.util.ArrayList;

public class ManageTimeSlotsAdapter extends RecyclerView.Adapter<ManageTimeSlotsAdapter.ViewHolder> {

    /**
     * Set to the holder of the most recent bind, so it points at whichever row was bound last, not
     * at any particular slot.
     */
    public ViewHolder viewHolder;
    Context mContext;
    /**
     * Holds the caller's list object itself, so the selected flags written on taps are on the same
     * slot objects the caller holds.
     */
    ArrayList<ManageScheduleSlotsResp.Procedure_data> slotTimeArrayList;
    dateTimeSlotInterface dateTimeSlotInterface;
    /**
     * Bind-time position of the last row toggled on; it is -1 until then, and toggling a row off
     * does not reset it.
     */
    int selectedPosition = -1;
    boolean isSelected = false;
    ClickInterface clickInterface;
    /**
     * Passed unchanged as the last argument of every passDateTimeSlot call.
     */
    String selectedSpecialtyProcedureName = "";

    public ManageTimeSlotsAdapter(Context context, ArrayList<ManageScheduleSlotsResp.Procedure_data> list,
                           dateTimeSlotInterface clickEvent, String selectedSpecialtyProcedureName) {
        slotTimeArrayList = list;
        mContext = context;
        this.selectedSpecialtyProcedureName = selectedSpecialtyProcedureName;
        dateTimeSlotInterface = clickEvent;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches item views itself.
        return new ViewHolder(ItemPatDocTimeslotBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        viewHolder = holder;
        // The click listener set below captures this slot, and each rebind replaces the listener,
        // so a reused holder never toggles the slot it showed before.
        final ManageScheduleSlotsResp.Procedure_data addDateTimeList = slotTimeArrayList.get(position);
        // getTime must not return null, since trim is called on it.
        holder.timeSlotBinding.tvSlotTime.setText(addDateTimeList.getTime().trim());
        // Binding keeps the model's flag, so a row that is rebound after scrolling keeps its
        // selected style and stays in getStringSelected.
        holder.timeSlotBinding.tvSlotTime.setEnabled(true);


        // Rows are enabled first because holders are reused and an earlier bind may have disabled
        // the view. Status 0 gets a green border and stays tappable unless is_past_date is 1.
        // Status 13 is disabled with a muted green border. Status 12 stays tappable with an orange
        // border and accent text. Any other value is disabled, white on gray.
        if (addDateTimeList.getStatus() == 0){
            holder.timeSlotBinding.tvSlotTime.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.timeSlotBinding.tvSlotTime.setBackgroundDrawable(ContextCompat.getDrawable(mContext,
                    R.drawable.border_white_green));
            if (addDateTimeList.getIs_past_date() == 1){
                holder.timeSlotBinding.tvSlotTime.setEnabled(false);
                holder.timeSlotBinding.tvSlotTime.setBackgroundDrawable(ContextCompat.getDrawable(mContext,
                        R.drawable.border_disabled_green));
            }else {
                holder.timeSlotBinding.tvSlotTime.setBackgroundDrawable(ContextCompat.getDrawable(mContext,
                        R.drawable.border_white_green));
            }

        }else if (addDateTimeList.getStatus() == 13){
            holder.timeSlotBinding.tvSlotTime.setEnabled(false);
            holder.timeSlotBinding.tvSlotTime.setBackgroundDrawable(ContextCompat.getDrawable(mContext,
                    R.drawable.border_disabled_green));
            holder.timeSlotBinding.tvSlotTime.setTextColor(mContext.getResources().getColor(R.color.black));
        }else  if (addDateTimeList.getStatus() == 12){
            holder.timeSlotBinding.tvSlotTime.setBackgroundDrawable(ContextCompat.getDrawable(mContext,
                    R.drawable.border_disabled_orange));
            holder.timeSlotBinding.tvSlotTime.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
        }else {
            holder.timeSlotBinding.tvSlotTime.setEnabled(false);
            holder.timeSlotBinding.tvSlotTime.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.timeSlotBinding.tvSlotTime.setBackgroundDrawable(ContextCompat.getDrawable(mContext,
                    R.drawable.border_gray));
        }


        // Runs after the status branch, so a selected slot shows the selected style whatever its
        // status. For example, a selected status 13 slot keeps setEnabled(false) but looks
        // selected.
        if (addDateTimeList.isSelected()) {
            holder.timeSlotBinding.tvSlotTime.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.timeSlotBinding.tvSlotTime.setBackgroundDrawable(ContextCompat.getDrawable(mContext,
                    R.drawable.border_colorindicator));
        }


        // The flag is flipped first, so getStringSelected and getStringUnSelected already include
        // this tap when the callback receives them. Only this row is restyled here; other rows
        // keep their look until they are rebound.
        holder.timeSlotBinding.tvSlotTime.setOnClickListener(v -> {
            addDateTimeList.setSelected(!addDateTimeList.isSelected());

            if (addDateTimeList.isSelected()) {
                addDateTimeList.setSelected(true);
                selectedPosition = position;
                isSelected = true;

                if (addDateTimeList.isSelected()) {
                    addDateTimeList.setSelected(true);

                    // Example: with ids 4, 5 and 6, where 5 was already selected and 6 is tapped,
                    // timeClick is [5, 6] and timenotClick is [4].
                    ArrayList<Integer> timeClick = getStringSelected();
                    ArrayList<Integer> timenotClick = getStringUnSelected();
                    // The unselected list goes first and the selected list second, in the order
                    // the interface declares.
                    dateTimeSlotInterface.passDateTimeSlot(timenotClick, timeClick, addDateTimeList.isSelected,
                            addDateTimeList.getId(), addDateTimeList.getEvent_id(), addDateTimeList.getProcedure_id(),
                            addDateTimeList.getStart_date(), addDateTimeList.getStart_time(), addDateTimeList.getEnd_date(),
                            addDateTimeList.getEnd_time(), addDateTimeList.getDuration(), addDateTimeList.getStatus(),selectedSpecialtyProcedureName);
                    holder.timeSlotBinding.tvSlotTime.setTextColor(mContext.getResources().getColor(R.color.white));
                    holder.timeSlotBinding.tvSlotTime.setBackgroundDrawable(ContextCompat.getDrawable(mContext,
                            R.drawable.border_colorindicator));
                }else{
                    addDateTimeList.setSelected(false);

                    ArrayList<Integer> timeClick = getStringSelected();
                    ArrayList<Integer> timenotClick = getStringUnSelected();
                    dateTimeSlotInterface.passDateTimeSlot(timenotClick, timeClick, addDateTimeList.isSelected,
                            addDateTimeList.getId(), addDateTimeList.getEvent_id(), addDateTimeList.getProcedure_id(),
                            addDateTimeList.getStart_date(), addDateTimeList.getStart_time(), addDateTimeList.getEnd_date(),
                            addDateTimeList.getEnd_time(), addDateTimeList.getDuration(), addDateTimeList.getStatus(),selectedSpecialtyProcedureName);
                    if (addDateTimeList.getStatus() == 0){
                        if (addDateTimeList.getIs_past_date() == 1){
                            holder.timeSlotBinding.tvSlotTime.setEnabled(false);
                            holder.timeSlotBinding.tvSlotTime.setBackgroundDrawable(ContextCompat.getDrawable(mContext,
                                    R.drawable.border_disabled_green));
                        }else {
                            holder.timeSlotBinding.tvSlotTime.setBackgroundDrawable(ContextCompat.getDrawable(mContext,
                                    R.drawable.border_white_green));
                        }

                        holder.timeSlotBinding.tvSlotTime.setTextColor(mContext.getResources().getColor(R.color.black));
                        holder.timeSlotBinding.tvSlotTime.setBackgroundDrawable(ContextCompat.getDrawable(mContext,
                                R.drawable.border_white_green));

                    }else if (addDateTimeList.getStatus() == 13){
                        holder.timeSlotBinding.tvSlotTime.setEnabled(false);
                        holder.timeSlotBinding.tvSlotTime.setBackgroundDrawable(ContextCompat.getDrawable(mContext,
                                R.drawable.border_disabled_green));
                        holder.timeSlotBinding.tvSlotTime.setTextColor(mContext.getResources().getColor(R.color.black));
                    }else  if (addDateTimeList.getStatus() == 12){
                        holder.timeSlotBinding.tvSlotTime.setBackgroundDrawable(ContextCompat.getDrawable(mContext,
                                R.drawable.border_disabled_orange));
                        holder.timeSlotBinding.tvSlotTime.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                    }else {
                        holder.timeSlotBinding.tvSlotTime.setTextColor(mContext.getResources().getColor(R.color.white));
                        holder.timeSlotBinding.tvSlotTime.setBackgroundDrawable(ContextCompat.getDrawable(mContext,
                                R.drawable.border_gray));
                    }
                }
            } else {
                // Reached when the tap turned the slot off. The callback gets isSelected false,
                // and this slot's id is now in the unselected list.
                addDateTimeList.setSelected(false);


                ArrayList<Integer> timeClick = getStringSelected();
                ArrayList<Integer> timenotClick = getStringUnSelected();
                dateTimeSlotInterface.passDateTimeSlot(timenotClick, timeClick, addDateTimeList.isSelected,
                        addDateTimeList.getId(), addDateTimeList.getEvent_id(), addDateTimeList.getProcedure_id(),
                        addDateTimeList.getStart_date(), addDateTimeList.getStart_time(), addDateTimeList.getEnd_date(),
                        addDateTimeList.getEnd_time(), addDateTimeList.getDuration(), addDateTimeList.getStatus(),selectedSpecialtyProcedureName);
                // Puts the status styling back in place of the selected style, so the row looks
                // unselected without a rebind.
                if (addDateTimeList.getStatus() == 0){
                    if (addDateTimeList.is_past_date == 1){
                        holder.timeSlotBinding.tvSlotTime.setEnabled(false);
                        holder.timeSlotBinding.tvSlotTime.setBackgroundDrawable(ContextCompat.getDrawable(mContext,
                                R.drawable.border_disabled_green));
                    }else {
                        holder.timeSlotBinding.tvSlotTime.setBackgroundDrawable(ContextCompat.getDrawable(mContext,
                                R.drawable.border_white_green));
                    }
                    holder.timeSlotBinding.tvSlotTime.setTextColor(mContext.getResources().getColor(R.color.black));
                    holder.timeSlotBinding.tvSlotTime.setBackgroundDrawable(ContextCompat.getDrawable(mContext,
                            R.drawable.border_white_green));

                }else if (addDateTimeList.getStatus() == 13){
                    holder.timeSlotBinding.tvSlotTime.setEnabled(false);
                    holder.timeSlotBinding.tvSlotTime.setBackgroundDrawable(ContextCompat.getDrawable(mContext,
                            R.drawable.border_disabled_green));
                    holder.timeSlotBinding.tvSlotTime.setTextColor(mContext.getResources().getColor(R.color.black));
                }else  if (addDateTimeList.getStatus() == 12){
                    holder.timeSlotBinding.tvSlotTime.setBackgroundDrawable(ContextCompat.getDrawable(mContext,
                            R.drawable.border_disabled_orange));
                    holder.timeSlotBinding.tvSlotTime.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                }else {
                    holder.timeSlotBinding.tvSlotTime.setTextColor(mContext.getResources().getColor(R.color.white));
                    holder.timeSlotBinding.tvSlotTime.setBackgroundDrawable(ContextCompat.getDrawable(mContext,
                            R.drawable.border_gray));
                }
            }
        });
    }




    @Override
    public int getItemCount() {
        // Reads the live list size, so the caller must notify the adapter after it changes the
        // shared list.
        return slotTimeArrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Delegates to the default, so every row uses one view type and one layout.
        return super.getItemViewType(position);
    }

    /**
     * Holds the generated binding, so bind code reaches tvSlotTime without view lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ItemPatDocTimeslotBinding timeSlotBinding;

        ViewHolder(ItemPatDocTimeslotBinding binding) {
            super(binding.getRoot());
            timeSlotBinding = binding;
        }

    }




    /**
     * Callback shape for handing over the whole slot list, whose selected flags carry the
     * selection.
     */
    public interface SlotSelectedCount{
        public void passSlotSelectedCount(ArrayList<ManageScheduleSlotsResp.Procedure_data> slotTimeArrayList);
    }

    /**
     * Scans the whole list in order and returns a new list of the ids of slots whose flag is set.
     * The result is empty when nothing is selected or the list is empty, and a duplicate id
     * appears once for each slot that carries it.
     */
    public ArrayList<Integer> getStringSelected() {
        ArrayList<Integer> selectedItems = new ArrayList<>();

        for (int i = 0; i < slotTimeArrayList.size(); i++) {
            if (slotTimeArrayList.get(i).isSelected()) {
                selectedItems.add(slotTimeArrayList.get(i).getId());
            }
        }
        return selectedItems;

    }


    /**
     * Complement of getStringSelected: each slot's id lands in exactly one of the two lists, in
     * list order.
     */
    public ArrayList<Integer> getStringUnSelected() {
        ArrayList<Integer> unselectedItems = new ArrayList<>();

        for (int i = 0; i < slotTimeArrayList.size(); i++) {
            if (!slotTimeArrayList.get(i).isSelected()) {
                unselectedItems.add(slotTimeArrayList.get(i).getId());
            }
        }
        return unselectedItems;
    }


    /**
     * Receives every tap: first the unselected and selected id lists, then the tapped slot's own
     * flag, ids, start and end, duration and status, and finally the procedure name given to the
     * constructor.
     */
    public interface dateTimeSlotInterface {
        void passDateTimeSlot(ArrayList<Integer> stringUnSelected, ArrayList<Integer> stringSelecte,
                              boolean isSelected, int timeSlotid, int eventId, int procedureId,
                              String startDate, String startTime, String endDate, String endTime,
                              String duration, int status, String selectedProcedureName);
    }

}
