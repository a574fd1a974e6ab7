/*
 * Shows a row of date tabs, each with its available-slot count and localized date. Tapping a tab
 * sends that tab's tab_date string back to the owning fragment through ClickInterfaceString. Two
 * constructors cover the two fragments that use it. Only the RescheduleSlotFragment constructor
 * stores searchDate; with ManageScheduleFragment it keeps its initial value.
 */
package app.checkmd.provider.doctor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.checkmd.provider.R;
import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.common.utils.ClickInterfaceString;
import app.checkmd.provider.databinding.TabPatslotBinding;
import app.checkmd.provider.doctor.fragments.ManageScheduleFragment;
import app.checkmd.provider.doctor.fragments.RescheduleSlotFragment;
import app.checkmd.provider.doctor.models.ManageScheduleSlotsResp;

import java.util.ArrayList;

public class ManageSlotTabAdapter extends RecyclerView.Adapter<ManageSlotTabAdapter.ViewHolder> {
    Context mContext;
    ArrayList<ManageScheduleSlotsResp.Date_tab> tabArrayList;
    ClickInterfaceString clickInterfaceString;
    /**
     * Used only in onBindViewHolder, to decide whether tab styling is applied.
     */
    String searchDate = "";

    public ManageSlotTabAdapter(ArrayList<ManageScheduleSlotsResp.Date_tab> date_tabArrayList, Context mContext, String searchDate, ManageScheduleFragment manageScheduleFragment) {
        this.mContext = mContext;
        this.tabArrayList = date_tabArrayList;
        this.clickInterfaceString = manageScheduleFragment;
    }
    public ManageSlotTabAdapter(ArrayList<ManageScheduleSlotsResp.Date_tab> date_tabArrayList, Context mContext, String searchDate, RescheduleSlotFragment rescheduleSlotFragment) {
        this.mContext = mContext;
        this.tabArrayList = date_tabArrayList;
        this.clickInterfaceString = rescheduleSlotFragment;
        this.searchDate = searchDate;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(TabPatslotBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        ManageScheduleSlotsResp.Date_tab model = tabArrayList.get(position);
        // The count is turned into text and zero is replaced by a word. For example, 0 becomes
        // "No" and 5 becomes "5", each followed by a space and the available_slots string.
        String slotCount = String.valueOf(model.available_slots);
        if(slotCount.equals("0")){
            slotCount = "No";
        }
        holder.patSlotBinding.tvSlotCount.setText(slotCount +" "+ mContext.getResources().getString(R.string.available_slots));
        holder.patSlotBinding.tvDate.setText(AppUtils.convertToLocalDateFormat(model.tab_date));

        // When searchDate equals the date from AppUtils.getCurrentDate, no background or text
        // color is set here, so the row keeps its layout styling or whatever a recycled holder
        // last had.
        if (!searchDate.equals(AppUtils.getCurrentDate())) {
            // The tab at position 1 is drawn as the highlighted one, with a dark blue background
            // and white text. Every other tab gets a grey outline and a black date. Its count is
            // colored colorAccent when it reads "No" and colorPrimary otherwise.
            if (position == 1) {
                holder.patSlotBinding.LyTabParent.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_corner_darkblue));
                holder.patSlotBinding.tvDate.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.patSlotBinding.tvSlotCount.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                holder.patSlotBinding.tvDate.setTextColor(mContext.getResources().getColor(R.color.black));
                holder.patSlotBinding.LyTabParent.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_corner_outline_grey));
                if(slotCount.equals("No")) {
                    holder.patSlotBinding.tvSlotCount.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                }else{
                    holder.patSlotBinding.tvSlotCount.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                }
            }
        }
        // The listener captures this bind's model, so a tap reports the date of the item bound to
        // the holder at that time.
        holder.itemView.setOnClickListener(view -> clickInterfaceString.onClick(model.tab_date));
    }

    @Override
    public int getItemCount() {
        return tabArrayList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TabPatslotBinding patSlotBinding;

        ViewHolder(TabPatslotBinding binding) {
            super(binding.getRoot());
            this.patSlotBinding = binding;
        }
    }
}
