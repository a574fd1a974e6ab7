/*
 * Shows one row per available date. Each row holds a nested list of that date's schedule timings
 * drawn by a ProcedureSlotAdapter, or a no-slots message when the date has none. Each bind copies
 * the date's timings into a new list and builds a fresh nested adapter. The adapter is given the
 * date and year joined by a space and converted by AppUtils.convertDateToLocalDateFormat. The
 * constructor stores only the context, activity and date list; dateTimeSlotInterface is never
 * assigned, so each nested adapter receives null for it.
 */
package app.checkmd.provider.doctor.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.databinding.ItemProcedureSlotsBinding;
import app.checkmd.provider.doctor.fragments.RescheduleSlotFragment;
import app.checkmd.provider.doctor.models.DocAvailSlotsResp;

import java.util.ArrayList;

public class DocAvailSlotAdapter extends RecyclerView.Adapter<DocAvailSlotAdapter.ViewHolder> {
    Context mContext;
    AppCompatActivity mActivity;
    ArrayList<DocAvailSlotsResp.Slot_timings> patSlotResps;
    DocTimeSlotAdapter.dateTimeSlotInterface dateTimeSlotInterface;
    /**
     * This field and the next are replaced on every bind and hold the most recently bound row's
     * list and nested adapter.
     */
    ArrayList<DocAvailSlotsResp.Schedule_timings> scheduleTimings = new ArrayList<>();
    ProcedureSlotAdapter patDocProcedureSlotAdapter;


    public DocAvailSlotAdapter(Context mContext, AppCompatActivity mActivity, ArrayList<DocAvailSlotsResp.Slot_timings> patSlotResps, RescheduleSlotFragment docTimeSlotInterface) {
        this.mActivity = mActivity;
        this.mContext = mContext;
        this.patSlotResps = patSlotResps;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemProcedureSlotsBinding.inflate((LayoutInflater.from(parent.getContext())), parent, false));
    }

    @SuppressLint({"SetTextI18n", "NotifyDataSetChanged"})
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {

        // A new list per bind gives each nested adapter its own timings. Refilling one shared list
        // would show the last bound date's slots in every row.
        scheduleTimings = new ArrayList<>();
        scheduleTimings.addAll(patSlotResps.get(position).schedule_timings);

        // The date text is built as date, a space, then year, before conversion.
        patDocProcedureSlotAdapter =
                new ProcedureSlotAdapter(
                        scheduleTimings,
                        AppUtils.convertDateToLocalDateFormat(
                                patSlotResps.get(position).date + " " + patSlotResps.get(position).year),
                        mContext,
                        dateTimeSlotInterface, true);
        // Set on each bind, so a recycled row gets a fresh layout manager along with its new
        // adapter.
        viewHolder.timeListBinding.rvProcedureSlotTimings.setLayoutManager(new LinearLayoutManager(mContext));
        viewHolder.timeListBinding.rvProcedureSlotTimings.setAdapter(patDocProcedureSlotAdapter);
        if (scheduleTimings.size() > 0) {
            viewHolder.timeListBinding.rvProcedureSlotTimings.setVisibility(View.VISIBLE);
            viewHolder.timeListBinding.tvNoSlotsAvailble.setVisibility(View.GONE);
        } else {
            viewHolder.timeListBinding.rvProcedureSlotTimings.setVisibility(View.GONE);
            viewHolder.timeListBinding.tvNoSlotsAvailble.setVisibility(View.VISIBLE);
        }
        patDocProcedureSlotAdapter.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return patSlotResps.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ItemProcedureSlotsBinding timeListBinding;

        ViewHolder(ItemProcedureSlotsBinding timesListBinding) {
            super(timesListBinding.getRoot());
            this.timeListBinding = timesListBinding;
        }
    }
}
