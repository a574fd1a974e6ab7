/*
 * Shows one switch row per procedure booking setting and reports each toggle to the settings
 * fragment through ClickTogglePosition. A switch is checked when its setting's status is 0. A
 * toggle is passed on as status "0" for on and "1" for off. A setting with a zero count or an
 * empty type is never passed on: its switch is forced off, and if the user tried to switch it on,
 * a toast asks them to edit it. The activity argument is not stored, and the context is used only
 * for that toast and its title.
 */
package app.checkmd.provider.doctor.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.checkmd.provider.R;
import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.databinding.ItemAptSettingsBinding;
import app.checkmd.provider.doctor.fragments.SettingsFragment;
import app.checkmd.provider.doctor.models.SettingsDetailsResp;

import java.util.ArrayList;

public class AptSettingAdapter extends RecyclerView.Adapter<AptSettingAdapter.ViewHolder> {
    /**
     * Held by reference, so positions index straight into the caller's list.
     */
    ArrayList<SettingsDetailsResp.ProcedureSettings> proSettingList;
    ClickTogglePosition clickTogglePosition;
    Context mContext;

    public AptSettingAdapter(ArrayList<SettingsDetailsResp.ProcedureSettings> settingsInnerData,
                             Context mContext, AppCompatActivity fragment, SettingsFragment settingsFragment) {
        this.proSettingList = settingsInnerData;
        // The fragment is stored as ClickTogglePosition, so SettingsFragment must implement that
        // interface.
        this.clickTogglePosition = settingsFragment;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemAptSettingsBinding.inflate((LayoutInflater.from(parent.getContext())), parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        viewHolder.binding.swProcedure.setText("Allow ' " + proSettingList.get(position).procedure_name + " ' bookings till" + " ' " + proSettingList.get(position).allow_count + " ' " + proSettingList.get(position).allow_type);
        // The old listener is removed before setChecked, so restoring a reused row's state does
        // not fire a toggle for the row's previous position.
        viewHolder.binding.swProcedure.setOnCheckedChangeListener(null);
        if (proSettingList.get(position).status == 0) {
            viewHolder.binding.swProcedure.setChecked(true);
        } else {
            viewHolder.binding.swProcedure.setChecked(false);
        }
        // The divider is hidden under the last row only.
        if (position == proSettingList.size() - 1) {
            viewHolder.binding.vClinicVisit.setVisibility(View.GONE);
        } else {
            viewHolder.binding.vClinicVisit.setVisibility(View.VISIBLE);
        }
        viewHolder.binding.swProcedure.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Example: count 2 with type "Days" passes and is reported. Count 0, or type "",
                // falls to the else branch. allow_type must be non-null here.
                if (proSettingList.get(position).allow_count != 0 && !proSettingList.get(position).allow_type.equals("")) {
                    if (b) {
                        clickTogglePosition.ClickTogglePos(proSettingList.get(position).procedure_id,
                                proSettingList.get(position).allow_count, proSettingList.get(position).allow_type, "0");
                    } else {
                        clickTogglePosition.ClickTogglePos(proSettingList.get(position).procedure_id,
                                proSettingList.get(position).allow_count, proSettingList.get(position).allow_type, "1");
                    }
                } else {
                    // Procedure has no booking settings yet, so it cannot be switched on
                    viewHolder.binding.swProcedure.setChecked(false);
                    // setChecked(false) above re-enters this listener with b false. That call only
                    // sets the switch off again and skips the toast, so the toast appears once per
                    // attempt to switch on.
                    if (b) {
                        AppUtils.shortToast(mContext, "Edit the " + proSettingList.get(position).procedure_name + " apt settings", mContext.getResources().getString(R.string.error));
                    }
                }


            }


        });


    }

    @Override
    public int getItemCount() {
        return proSettingList.size();
    }

    /**
     * Implemented by whoever handles toggles. status arrives as the string "0" for on or "1" for
     * off.
     */
    public interface ClickTogglePosition {
        void ClickTogglePos(int procedureId, int allowCount, String allowType, String status);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ItemAptSettingsBinding binding;

        public ViewHolder(ItemAptSettingsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
