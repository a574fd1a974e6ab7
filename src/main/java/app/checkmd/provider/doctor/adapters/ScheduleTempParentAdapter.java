/*
 * Shows one row per procedure, each with an appointment type spinner, a delete button and a nested
 * RecyclerView of slots driven by a new ScheduleTempChildAdapter over that procedure's
 * slot_details list. Spinner choices and slot edits are written into the ProcedureTypeDetailData
 * objects of the list passed to the constructor, and two getters read that list back: one as a new
 * list of the same objects, one flattened into Temp_Request slot records. procedureId,
 * procedureName, scheduleTempChildAdapter and the spinner name list are shared by all rows and
 * overwritten on each bind, so they reflect the last bound row.
 */
package app.checkmd.provider.doctor.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.checkmd.provider.R;
import app.checkmd.provider.common.model.register.GetRegMasterDetailsResp;
import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.common.utils.ClickInterfaceRemoveItemParent;
import app.checkmd.provider.common.utils.Session;
import app.checkmd.provider.databinding.ItemScheduleTemplateAptTypeBinding;
import app.checkmd.provider.doctor.fragments.ScheduleTemplateFragment;
import app.checkmd.provider.doctor.models.ProcedureResp;
import app.checkmd.provider.doctor.models.ScheduleTemplateMultiProcedureRequest;
import app.checkmd.provider.doctor.models.Temp_Request;

import java.util.ArrayList;

public class ScheduleTempParentAdapter extends RecyclerView.Adapter<ScheduleTempParentAdapter.ViewHolder> {

    Context mContext;
    AppCompatActivity mActivity;
    ArrayList<ProcedureResp> visitTypeArrayList = new ArrayList<>();
    ArrayList<GetRegMasterDetailsResp.Data.DurationDetails> durationArrayList = new ArrayList<>();
    ArrayList<String> spVisitNameArrayList = new ArrayList<>();
    ArrayAdapter<String> visitTypeAdapter;
    String procedureName;
    int procedureId = 0;
    int userID = 0;
    String statusProcess;
    ScheduleTempChildAdapter scheduleTempChildAdapter;
    ArrayList<ScheduleTemplateMultiProcedureRequest.ProcedureTypeDetailData> procedureTypeDetailDataArrayList = new ArrayList<>();
    ScheduleTempParentAdapter scheduleTempParentAdapter;
    ClickInterfaceRemoveItemParent clickInterfaceRemoveItem;

    /**
     * The procedure list is kept by reference, so removals here and edits made through the child
     * adapters show up in the caller's list; the user id is read from the session once.
     */
    public ScheduleTempParentAdapter(ArrayList<ScheduleTemplateMultiProcedureRequest.ProcedureTypeDetailData>
                                             procedureTypeDetailDataArrayList, Context mContext, AppCompatActivity mActivity, ArrayList<ProcedureResp> visitTypeArrayList, ArrayList<GetRegMasterDetailsResp.Data.DurationDetails> durationArrayList, ScheduleTemplateFragment clickInterfaceRemoveItem, String statusProcess) {
        this.procedureTypeDetailDataArrayList = procedureTypeDetailDataArrayList;
        this.mActivity = mActivity;
        this.mContext = mContext;
        this.visitTypeArrayList = visitTypeArrayList;
        this.durationArrayList = durationArrayList;
        this.clickInterfaceRemoveItem = clickInterfaceRemoveItem;
        userID = Session.getInstance(mContext).getUserId();
        this.statusProcess = statusProcess;
        scheduleTempParentAdapter = this;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ItemScheduleTemplateAptTypeBinding binding;

        ViewHolder(ItemScheduleTemplateAptTypeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @NonNull
    @Override
    public ScheduleTempParentAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemScheduleTemplateAptTypeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public void onBindViewHolder(@NonNull ScheduleTempParentAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int
            position) {
        // The child adapter receives this row's own slot_details list, so slot edits land directly
        // in this procedure entry; a new child adapter and layout manager are set on every bind.
        procedureId = procedureTypeDetailDataArrayList.get(position).procedure_id;
        procedureName = procedureTypeDetailDataArrayList.get(position).procedure_name;
        scheduleTempChildAdapter = new ScheduleTempChildAdapter(procedureTypeDetailDataArrayList.get(position).slot_details, procedureId, mContext, mActivity, durationArrayList, scheduleTempParentAdapter, statusProcess);
        holder.binding.rvScheduleTemplateChild.setLayoutManager(new LinearLayoutManager(mContext));
        holder.binding.rvScheduleTemplateChild.setAdapter(scheduleTempChildAdapter);

        // The delete button is hidden only when this is the single remaining procedure, so the
        // last one cannot be deleted from here.
        if (position == 0 && procedureTypeDetailDataArrayList.size() == 1) {
            holder.binding.ivAptTypeMinus.setVisibility(View.GONE);


        } else {
            holder.binding.ivAptTypeMinus.setVisibility(View.VISIBLE);
        }

        // The shared name list is cleared and rebuilt from the result of
        // AppUtils.removeDuplicatesString; a hint entry goes first only when more than one type
        // remains, so with a single type index 0 is that type itself.
        spVisitNameArrayList.clear();
        ArrayList<ProcedureResp> removedDuplicatesArr = AppUtils.removeDuplicatesString(visitTypeArrayList);

        if (removedDuplicatesArr.size() > 1) {
            spVisitNameArrayList.add(0, mContext.getResources().getString(R.string.select_an_apt_type));
        }
        for (int i = 0; i < removedDuplicatesArr.size(); i++) {
            spVisitNameArrayList.add(removedDuplicatesArr.get(i).getProcedureName());
        }
        visitTypeAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_dropdown_item, spVisitNameArrayList) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View mView = super.getDropDownView(position, convertView, parent);
                TextView mTextView = ((TextView) mView);
                if (position == 0) {
                    // Set the hint text color gray
                    mTextView.setTextColor(Color.LTGRAY);
                } else {
                    mTextView.setTextColor(Color.BLACK);
                }
                return mView;
            }

            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    return false;
                } else {
                    return true;
                }
            }
        };

        visitTypeAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_dropdown_item, spVisitNameArrayList);
        visitTypeAdapter.notifyDataSetChanged();
        holder.binding.spApptType.setAdapter(visitTypeAdapter);

        // In update mode the saved procedure name picks the spinner entry; otherwise, or with no
        // saved name, index 0 is selected, which is the hint whenever one was added.
        if (statusProcess.contains(mContext.getResources().getString(R.string.update))) {
            if (procedureName != null) {
                for (int i = 0; i < spVisitNameArrayList.size(); i++) {
                    // Matching requires the exact label, and the last matching entry wins.
                    if (procedureName.equals(spVisitNameArrayList.get(i))) {
                        holder.binding.spApptType.setSelection(i);
                    }
                }
            } else {
                holder.binding.spApptType.setSelection(0);
            }
        } else {
            holder.binding.spApptType.setSelection(0);
        }

        holder.binding.spApptType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position1, long id) {
                // The chosen label is matched against the full visitTypeArrayList; each match
                // writes its id and name into the procedure at the bound position, so the last
                // match wins, and a label with no match leaves the entry unchanged.
                String visitTypeName = parent.getSelectedItem().toString();
                for (int i = 0; i < visitTypeArrayList.size(); i++) {
                    if (visitTypeName.equals(visitTypeArrayList.get(i).getProcedureName())) {
                        procedureId = visitTypeArrayList.get(i).getId();
                        procedureTypeDetailDataArrayList.get(position).setProcedure_id(visitTypeArrayList.get(i).getId());
                        procedureTypeDetailDataArrayList.get(position).setProcedure_name(visitTypeArrayList.get(i).getProcedureName());

                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Deletion goes through a confirm dialog and removes the position captured when this row
        // was bound.
        holder.binding.ivAptTypeMinus.setOnClickListener(v -> {
            AppUtils.showDialog(mActivity.getResources().getString(R.string.delete_appt_type), mActivity.getResources().getString(R.string.do_you_wish_to_delete_this_appt_type), mActivity.getResources().getString(R.string.yes), (dialogInterface, i) -> {
                dialogInterface.dismiss();
                removeView(position);


            }, mActivity.getResources().getString(R.string.no), (dialogInterface, i) -> dialogInterface.dismiss(), true, mContext);


        });


    }


    @Override
    public int getItemCount() {
        return procedureTypeDetailDataArrayList.size();
    }

    /**
     * Removes the procedure and its slots from the shared list, then rebinds all rows so each
     * captures its new position and the delete button visibility is worked out again.
     */
    public void removeView(int position) {
        procedureTypeDetailDataArrayList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(0, getItemCount());
    }

    /**
     * Returns a new list holding the same ProcedureTypeDetailData objects: reordering it leaves
     * the adapter untouched, but changing an element changes the adapter's data.
     */
    public ArrayList<ScheduleTemplateMultiProcedureRequest.ProcedureTypeDetailData> getProcedureDetailsArraylist() {
        ArrayList<ScheduleTemplateMultiProcedureRequest.ProcedureTypeDetailData> procedureTypeDetailsArr = new ArrayList<>();
        for (ScheduleTemplateMultiProcedureRequest.ProcedureTypeDetailData profilePrefer : procedureTypeDetailDataArrayList) {
            procedureTypeDetailsArr.add(profilePrefer);
        }

        return procedureTypeDetailsArr;
    }


    /**
     * Flattens every procedure's slots in order into Temp_Request entries, taking procedure_id
     * from the owning procedure, not from the slot; e.g. procedures with 2 and 3 slots give 5
     * entries, the first two carrying the first procedure's id.
     */
    public ArrayList<Temp_Request.SlotDetailData> getSlotDetailsDataArrayList() {
        ArrayList<Temp_Request.SlotDetailData> slotDetailsDataArr = new ArrayList<>();
        for (ScheduleTemplateMultiProcedureRequest.ProcedureTypeDetailData procedureTypeDetail : procedureTypeDetailDataArrayList) {
            for (ScheduleTemplateMultiProcedureRequest.SlotDetailsData slotDetails : procedureTypeDetail.slot_details) {
                slotDetailsDataArr.add(new Temp_Request.SlotDetailData(slotDetails.provider_id, procedureTypeDetail.procedure_id, slotDetails.duration, slotDetails.start_time, slotDetails.end_time, slotDetails.status));
            }

        }
        return slotDetailsDataArr;
    }

    /**
     * Falls back to RecyclerView's defaults: one view type for all rows and no stable ids.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }
}
