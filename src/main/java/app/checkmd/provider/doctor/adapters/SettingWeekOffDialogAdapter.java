/*
 * Shows week-off days as checkboxes in a dialog and lets the user tick or untick them. The initial
 * ticks come from selectedDaysArrayList, matched against each row's position plus one. Each later
 * tap is written into the item for that row. multiSelectArrayList is the same list object as
 * weekOffDaysArrayList. getSelectedDayDialog returns fresh copies of every item's day, id and
 * status.
 */
package app.checkmd.provider.doctor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.checkmd.provider.databinding.ItemWeekoffdaysBinding;
import app.checkmd.provider.doctor.fragments.ScheduleSettingsFragment;
import app.checkmd.provider.doctor.models.WeekOffDayRepo;

import java.util.ArrayList;

public class SettingWeekOffDialogAdapter extends RecyclerView.Adapter<SettingWeekOffDialogAdapter.ViewHolder> {

    ArrayList<WeekOffDayRepo> weekOffDaysArrayList;
    /**
     * Day numbers to show as ticked, compared against position + 1, so the value 1 matches the
     * first row.
     */
    ArrayList<Integer> weekOffDaysApiArrayList;
    ArrayList<WeekOffDayRepo> multiSelectArrayList;


    public SettingWeekOffDialogAdapter(ArrayList<Integer> selectedDaysArrayList, ArrayList<WeekOffDayRepo> weekOffDaysArrayList, Context mContext, AppCompatActivity mActivity, ScheduleSettingsFragment scheduleSettingsFragment) {
        this.weekOffDaysArrayList = weekOffDaysArrayList;
        this.multiSelectArrayList = weekOffDaysArrayList;
        this.weekOffDaysApiArrayList = selectedDaysArrayList;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemWeekoffdaysBinding binding = ItemWeekoffdaysBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.binding.cbWeekOffDay.setClickable(true);
        holder.binding.cbWeekOffDay.setText(weekOffDaysArrayList.get(position).getDay());
        // The old listener is removed first. The view may be recycled from another row, and the
        // setChecked calls below would otherwise write into that other row's item.
        holder.binding.cbWeekOffDay.setOnCheckedChangeListener(null);
        holder.binding.cbWeekOffDay.setChecked(false);
        holder.binding.cbWeekOffDay.setChecked(weekOffDaysArrayList.get(position).getStatus());

        // This sets the final tick and replaces the status-based tick just above. For example, [1,
        // 7] ticks only the rows at positions 0 and 6. A tick also sets the item's status to true,
        // but an untick here leaves a status that is already true unchanged.
        holder.binding.cbWeekOffDay.setChecked(weekOffDaysApiArrayList.contains(position + 1));
        if (holder.binding.cbWeekOffDay.isChecked()) {
            multiSelectArrayList.get(position).setStatus(true);
        }


        // Attached after the initial ticks, so only user taps reach it. It captures this bind's
        // position and stores the new state, day and day id in that item.
        holder.binding.cbWeekOffDay.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    multiSelectArrayList.get(position).setStatus(isChecked);
                    multiSelectArrayList.get(position).setDay(weekOffDaysArrayList.get(position).getDay());
                    multiSelectArrayList.get(position).setDayId(weekOffDaysArrayList.get(position).getDayId());
                }
        );


    }

    @Override
    public int getItemCount() {
        return weekOffDaysArrayList.size();
    }

    /**
     * One entry per row, ticked or not, each a new WeekOffDayRepo, so callers can change the
     * result without affecting the adapter's items.
     */
    public ArrayList<WeekOffDayRepo> getSelectedDayDialog() {
        ArrayList<WeekOffDayRepo> arrWeekOff = new ArrayList<WeekOffDayRepo>();

        for (int i = 0; i < multiSelectArrayList.size(); i++) {
            arrWeekOff.add(new WeekOffDayRepo(multiSelectArrayList.get(i).getDay(), multiSelectArrayList.get(i).getDayId(), multiSelectArrayList.get(i).getStatus()));
        }
        return arrWeekOff;


    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        ItemWeekoffdaysBinding binding;

        public ViewHolder(@NonNull ItemWeekoffdaysBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;

        }
    }
}
