/*
 * Shows holidays as checkable rows and keeps each row's check state on the holiday objects
 * themselves, so the list handed in also serves as the selection record. Binding fills the note
 * and the localized start date, writes the session user id onto the item, and wires the checkbox
 * to update the item's marked flag. selectAll and unSelectAll rewrite the flags on every item and
 * redraw the list. getAllSelectedVacations then reads the marked items back from that same list.
 * The adapter stores the caller's list reference, so the caller sees every flag change.
 */
package app.checkmd.provider.doctor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.common.utils.Session;
import app.checkmd.provider.databinding.ItemMasterVacationBinding;
import app.checkmd.provider.doctor.models.HolidayFromMasterResp;

import java.util.ArrayList;

public class HolidaysFromMasterAdapter extends RecyclerView.Adapter<HolidaysFromMasterAdapter.ViewHolder> {
    Context mContext;
    AppCompatActivity mActivity;
    ArrayList<HolidayFromMasterResp.Holiday_Data> dataArrayList = new ArrayList<>();
    /**
     * Read once in the constructor, so a later change of the session user does not reach this
     * adapter.
     */
    int user_id = 0;

    public HolidaysFromMasterAdapter(ArrayList<HolidayFromMasterResp.Holiday_Data> holidayDataArrayList, Context mContext, AppCompatActivity mActivity) {
        this.mContext = mContext;
        this.mActivity = mActivity;
        this.dataArrayList = holidayDataArrayList;
        user_id = Session.getInstance(mContext).getUserId();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ItemMasterVacationBinding binding;
        public ViewHolder(ItemMasterVacationBinding itemMasterVacationBinding) {
            super(itemMasterVacationBinding.getRoot());
            binding = itemMasterVacationBinding;
        }
    }


    @Override
    public HolidaysFromMasterAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        return new HolidaysFromMasterAdapter.ViewHolder(ItemMasterVacationBinding.inflate(layoutInflater, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(HolidaysFromMasterAdapter.ViewHolder vHolder, int i) {
        // The click listener below captures this bind's position i and always updates the item at
        // that index.
        HolidayFromMasterResp.Holiday_Data model = dataArrayList.get(i);
        vHolder.binding.tvHolidayName.setText(model.note);
        vHolder.binding.tvDate.setText(AppUtils.convertToLocalDateFormat(model.start_date));
        vHolder.binding.cbSelect.setChecked(model.getMarked());

        // The id is written when a row is bound, and selectAll writes it on every item, so each
        // marked item carries it.
        dataArrayList.get(i).setProvider_id(user_id);

        // By the time the listener runs, the tap has already toggled the checkbox, so its state is
        // copied into the item. That keeps the check when the holder is recycled. is_every_year is
        // reset to 0 on both paths.
        vHolder.binding.cbSelect.setOnClickListener(v -> {
            if (vHolder.binding.cbSelect.isChecked()) {
                dataArrayList.get(i).setMarked(true);
                dataArrayList.get(i).setIs_every_year(0);
                vHolder.binding.cbSelect.setChecked(true);
            } else {
                dataArrayList.get(i).setIs_every_year(0);
                dataArrayList.get(i).setMarked(false);
                vHolder.binding.cbSelect.setChecked(false);
            }
        });
    }
    public void selectAll() {
        for (HolidayFromMasterResp.Holiday_Data holidayModel : dataArrayList){
            holidayModel.setIs_every_year(0);
            holidayModel.setMarked(true);
            // The provider id is written here as well because rows that were never scrolled into
            // view were never bound.
            holidayModel.setProvider_id(user_id);
        }
        // Rebinds every visible row so the checkboxes show the new marked flags.
        notifyDataSetChanged();
    }
    public void unSelectAll(){
        for (HolidayFromMasterResp.Holiday_Data holidayModel : dataArrayList)
        {
            holidayModel.setIs_every_year(0);
            // The provider id is left as it was; only the flags are cleared.
            holidayModel.setMarked(false);

        }
        notifyDataSetChanged();
    }

    /**
     * Returns a new list that holds the same item objects, in list order, not copies. The list is
     * empty when nothing is marked.
     */
    public ArrayList<HolidayFromMasterResp.Holiday_Data> getAllSelectedVacations() {
        ArrayList<HolidayFromMasterResp.Holiday_Data> selectedHolidayModels = new ArrayList<>();
        for (HolidayFromMasterResp.Holiday_Data holidayModel : dataArrayList)
        {
            if (holidayModel.getMarked()) {
                selectedHolidayModels.add(holidayModel);
            }
        }
        return selectedHolidayModels;
    }


    @Override
    public int getItemCount() {
        return dataArrayList.size();
    }
}
