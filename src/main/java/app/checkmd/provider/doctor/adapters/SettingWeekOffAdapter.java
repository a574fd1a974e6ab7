/*
 * Shows week-off days as a list of checkboxes, each labelled with its day and ticked from its
 * stored status. multiSelectArrayList is the same list object as weekOffDaysArrayList, so the
 * write-back in onBindViewHolder and the copy in getSelectedDay both act on the caller's items. No
 * change listener is attached, so tapping a checkbox does not alter any item. getSelectedDay
 * reports the statuses as they stand in that list.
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

public class SettingWeekOffAdapter extends RecyclerView.Adapter<SettingWeekOffAdapter.ViewHolder> {

    ArrayList<WeekOffDayRepo> weekOffDaysArrayList;
    /**
     * Assigned the same reference as weekOffDaysArrayList, not a copy.
     */
    ArrayList<WeekOffDayRepo> multiSelectArrayList;

    ArrayList<Integer> weekOffDaysApiArrayList;


    public SettingWeekOffAdapter(ArrayList<WeekOffDayRepo> weekOffDaysArrayList, Context mContext, AppCompatActivity mActivity, ArrayList<Integer> weekOffAPI, ScheduleSettingsFragment scheduleSettingsFragment) {
        this.weekOffDaysArrayList = weekOffDaysArrayList;
        this.multiSelectArrayList = weekOffDaysArrayList;
        this.weekOffDaysApiArrayList = weekOffAPI;

    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemWeekoffdaysBinding binding = ItemWeekoffdaysBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.binding.cbWeekOffDay.setText(weekOffDaysArrayList.get(position).getDay());
        holder.binding.cbWeekOffDay.setChecked(false);
        holder.binding.cbWeekOffDay.setChecked(weekOffDaysArrayList.get(position).getStatus());


        multiSelectArrayList.get(position).setStatus(holder.binding.cbWeekOffDay.isChecked());
        multiSelectArrayList.get(position).setDay(weekOffDaysArrayList.get(position).getDay());
        multiSelectArrayList.get(position).setDayId(weekOffDaysArrayList.get(position).getDayId());

    }


    /**
     * Builds a new WeekOffDayRepo from each item's day, day id and status, one entry per row,
     * ticked or not. Callers can change the result without touching the adapter's list. An empty
     * list gives an empty result.
     */
    public ArrayList<WeekOffDayRepo> getSelectedDay() {

        ArrayList<WeekOffDayRepo> arrWeekOff = new ArrayList<WeekOffDayRepo>();

        for (int i = 0; i < multiSelectArrayList.size(); i++) {
            arrWeekOff.add(new WeekOffDayRepo(multiSelectArrayList.get(i).getDay(), multiSelectArrayList.get(i).getDayId(), multiSelectArrayList.get(i).getStatus()));
        }
        return arrWeekOff;

    }

    @Override
    public int getItemCount() {
        return weekOffDaysArrayList.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        ItemWeekoffdaysBinding binding;

        public ViewHolder(@NonNull ItemWeekoffdaysBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;

        }
    }
}
