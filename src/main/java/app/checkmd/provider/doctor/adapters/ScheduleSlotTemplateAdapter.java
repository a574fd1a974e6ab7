/*
 * Shows one row per procedure in the given list, labelled with its procedure_name and a tinted
 * icon. Each row holds a nested vertical list of that procedure's slot_details through a new
 * ScheduleTemplateDetailAdapter. The list passed in is used as given and only read.
 */
package app.checkmd.provider.doctor.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.checkmd.provider.R;
import app.checkmd.provider.databinding.ItemScheduleTemplateBinding;
import app.checkmd.provider.doctor.models.ScheduleTemplateMultiProcedureRequest;

import java.util.ArrayList;

public class ScheduleSlotTemplateAdapter extends RecyclerView.Adapter<ScheduleSlotTemplateAdapter.ViewHolder> {
    Context mContext;
    AppCompatActivity mActivity;
    ArrayList<ScheduleTemplateMultiProcedureRequest.ProcedureTypeDetailData> scheduleTempleteArrayList;
    /**
     * Reassigned on every bind, so it points only at the nested adapter of the last bound row.
     */
    ScheduleTemplateDetailAdapter scheduleTemplateDetailAdapter;

    public ScheduleSlotTemplateAdapter(Context mContext, AppCompatActivity mActivity, ArrayList<ScheduleTemplateMultiProcedureRequest.ProcedureTypeDetailData> scheduleTempleteArrayList) {
        this.mActivity = mActivity;
        this.mContext = mContext;
        this.scheduleTempleteArrayList = scheduleTempleteArrayList;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ItemScheduleTemplateBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        ScheduleTemplateMultiProcedureRequest.ProcedureTypeDetailData item = scheduleTempleteArrayList.get(position);
        holder.binding.tvClinic.setText(item.procedure_name);
        // procedure_id 1 gets the ic_cloud icon and every other id gets ic_common_procedure; both
        // are tinted colorPrimary.
        if (item.procedure_id == 1) {
            holder.binding.tvClinic.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_cloud, 0, 0, 0);
            // getCompoundDrawables returns the left, top, right and bottom slots. Only the left
            // one is set here, so the null check skips the other three. SRC_ATOP keeps the icon's
            // shape and replaces its colour.
            Drawable[] drawables = holder.binding.tvClinic.getCompoundDrawables();
            for (Drawable drawable : drawables) {
                if (drawable != null) {
                    drawable.setColorFilter(mContext.getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
                }
            }
        } else {
            holder.binding.tvClinic.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_common_procedure, 0, 0, 0);
            Drawable[] drawables = holder.binding.tvClinic.getCompoundDrawables();
            for (Drawable drawable : drawables) {
                if (drawable != null) {
                    drawable.setColorFilter(mContext.getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
                }
            }
        }
        // A new nested adapter and layout manager are created on each bind, so a recycled row
        // always shows the current item's slots.
        scheduleTemplateDetailAdapter = new ScheduleTemplateDetailAdapter(mContext, mActivity, item.slot_details);
        holder.binding.rvScheduleTemplate.setLayoutManager(new LinearLayoutManager(mContext));
        holder.binding.rvScheduleTemplate.setAdapter(scheduleTemplateDetailAdapter);
    }


    @Override
    public int getItemCount() {
        return scheduleTempleteArrayList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ItemScheduleTemplateBinding binding;

        ViewHolder(ItemScheduleTemplateBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
