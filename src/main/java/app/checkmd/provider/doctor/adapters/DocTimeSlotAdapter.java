/*
 * Shows one date's appointment time slots as selectable rows and reports the chosen slot to a
 * listener. A tap records its position in selectedPosition, sets isSelected and redraws all rows.
 * That redraw paints the chosen row with the primary-colour border and calls passDateTimeSlot with
 * the slot's time, this adapter's date, the duration and the event id. When isClickable is false,
 * taps change nothing and the list only displays slots.
 */
package app.checkmd.provider.doctor.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.checkmd.provider.R;
import app.checkmd.provider.databinding.ItemPatDocTimeslotBinding;
import app.checkmd.provider.doctor.models.DocAvailSlotsResp;

import java.util.ArrayList;

public class DocTimeSlotAdapter extends RecyclerView.Adapter<DocTimeSlotAdapter.ViewHolder> {
    /**
     * Stays -1 until the first tap, and is only compared with positions once isSelected is true.
     */
    int selectedPosition = -1;
    ArrayList<DocAvailSlotsResp.Procedure_data> slotTimeArrayList;
    DocTimeSlotAdapter.dateTimeSlotInterface dateTimeSlotInterface;
    boolean isSelected = false;
    Context mContext;
    String slotDate;
    boolean isClickable = true;

    public DocTimeSlotAdapter(ArrayList<DocAvailSlotsResp.Procedure_data> slotTimeArrayList, String slotDate, Context mContext, DocTimeSlotAdapter.dateTimeSlotInterface listener, boolean isClickable) {
        this.slotTimeArrayList = slotTimeArrayList;
        this.mContext = mContext;
        this.dateTimeSlotInterface = listener;
        this.slotDate = slotDate;
        this.isClickable = isClickable;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ItemPatDocTimeslotBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DocAvailSlotsResp.Procedure_data slotTime = slotTimeArrayList.get(position);
        holder.timeSlotBinding.tvSlotTime.setText(slotTime.time);
        // Status 0 rows get black text on the green-bordered drawable before the selection check
        // below, which may override that styling.
        if (slotTime.status == 0) {
            holder.timeSlotBinding.tvSlotTime.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.timeSlotBinding.tvSlotTime.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.border_white_green));
        }
        holder.timeSlotBinding.tvSlotTime.setOnClickListener(v -> {
            if (isClickable) {
                selectedPosition = position;
                isSelected = true;
                // Every row is rebound, so the previously chosen row loses its highlight in the
                // same pass.
                notifyDataSetChanged();
            }
        });
        if (isSelected) {
            if (selectedPosition == position) {
                // The listener is called during binding, not from the click, so it fires whenever
                // the selected row is bound, including a rebind after scrolling back to it.
                dateTimeSlotInterface.passDateTimeSlot(slotTime.time, slotDate, slotTime.duration, slotTime.event_id);
                holder.timeSlotBinding.tvSlotTime.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.timeSlotBinding.tvSlotTime.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.border_colorprimary));
            } else {
                if (slotTime.status == 0) {
                    holder.timeSlotBinding.tvSlotTime.setTextColor(mContext.getResources().getColor(R.color.black));
                    holder.timeSlotBinding.tvSlotTime.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.border_white_green));
                } else {
                    // Restores the colours and drawable captured when the holder was created,
                    // undoing selected styling left on a recycled view.
                    holder.timeSlotBinding.tvSlotTime.setTextColor(holder.defaultTextColors);
                    holder.timeSlotBinding.tvSlotTime.setBackgroundDrawable(holder.defaultBackground);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return slotTimeArrayList.size();
    }


    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ItemPatDocTimeslotBinding timeSlotBinding;
        ColorStateList defaultTextColors;
        Drawable defaultBackground;

        ViewHolder(ItemPatDocTimeslotBinding binding) {
            super(binding.getRoot());
            timeSlotBinding = binding;
            // Captured from the freshly inflated layout, before any bind restyles it, so
            // onBindViewHolder can return a row to the layout's own look.
            defaultTextColors = binding.tvSlotTime.getTextColors();
            defaultBackground = binding.tvSlotTime.getBackground();
        }
    }

    public interface dateTimeSlotInterface {
        void passDateTimeSlot(String timeSlot, String reportDate, String Duration, int EventId);
    }
}
