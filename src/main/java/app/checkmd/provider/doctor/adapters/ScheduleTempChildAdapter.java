/*
 * Shows the editable time slots of one procedure as rows of a RecyclerView and writes every edit
 * straight into the SlotDetailsData objects of the list passed in, so the caller's list holds the
 * result. Each bind fills a row's duration spinner, start and end fields and availability radios
 * from its slot, then attaches listeners that open time pickers, change duration and status, and
 * add or delete slots. The start and end pickers of all rows share endCalendar, mHour and mMinute,
 * so a picker opened on an empty field starts from the last parsed time or from the time of the
 * most recent bind. Deleting rebinds every row so captured positions and the add button stay
 * current.
 */
package app.checkmd.provider.doctor.adapters;

import android.annotation.SuppressLint;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.checkmd.provider.R;
import app.checkmd.provider.common.model.register.GetRegMasterDetailsResp;
import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.common.utils.Session;
import app.checkmd.provider.databinding.ItemScheduleTemplatesAptRowsBinding;
import app.checkmd.provider.doctor.models.ScheduleTemplateMultiProcedureRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ScheduleTempChildAdapter extends RecyclerView.Adapter<ScheduleTempChildAdapter.ViewHolder> {

    Context mContext;
    AppCompatActivity mActivity;
    public int procedure_id = 0;
    ArrayList<ScheduleTemplateMultiProcedureRequest.SlotDetailsData> slotDetailsDataArrayList;
    /**
     * Holds the key of the most recent duration chosen in any row, since every row's spinner
     * listener writes this same field.
     */
    public int durationID = 0;
    public int status = 0;
    ArrayList<ScheduleTemplateMultiProcedureRequest.SlotDetailsData> selectedArraylist = new ArrayList<>();
    int userID = 0;
    String statusProcess;
    /**
     * Shared by all rows' start and end pickers: reset to the current time on each bind,
     * overwritten whenever a non-empty field is parsed, then read for the picker's initial hour
     * and minute.
     */
    Calendar endCalendar = Calendar.getInstance();
    public int mHour;
    public int mMinute;
    ArrayAdapter<GetRegMasterDetailsResp.Data.DurationDetails> durationAdapter;
    ArrayList<GetRegMasterDetailsResp.Data.DurationDetails> durationArrayList;
    int finalPosition;


    /**
     * Keeps the slot list and duration list by reference, so slot edits, insertions and removals
     * act on the caller's lists; the user id is read once here and later stamped on every bound
     * slot.
     */
    public ScheduleTempChildAdapter(ArrayList<ScheduleTemplateMultiProcedureRequest.SlotDetailsData> slotDetailsDataArrayList, int procedure_id, Context mContext, AppCompatActivity mActivity, ArrayList<GetRegMasterDetailsResp.Data.DurationDetails> durationArrayList, ScheduleTempParentAdapter scheduleTempParentAdapter, String statusProcess) {
        this.slotDetailsDataArrayList = slotDetailsDataArrayList;
        this.procedure_id = procedure_id;
        this.mContext = mContext;
        this.mActivity = mActivity;
        this.durationArrayList = durationArrayList;
        this.statusProcess = statusProcess;
        userID = Session.getInstance(mContext).getUserId();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ItemScheduleTemplatesAptRowsBinding binding;

        ViewHolder(ItemScheduleTemplatesAptRowsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @NonNull
    @Override
    public ScheduleTempChildAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemScheduleTemplatesAptRowsBinding.inflate(LayoutInflater.from((parent.getContext())), parent, false));
    }


    public void onBindViewHolder(@NonNull ScheduleTempChildAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int
            position) {
        // Stamps the current user id onto the slot on every bind, so every slot that has been
        // shown, including newly added ones, carries this provider id.
        ScheduleTemplateMultiProcedureRequest.SlotDetailsData slotDetailsData = slotDetailsDataArrayList.get(position);
        slotDetailsData.setProvider_id(userID);
        // A new ArrayAdapter over the shared duration list is made per bind, so durationAdapter
        // ends up referring to the last bound row's adapter.
        durationAdapter = new ArrayAdapter<GetRegMasterDetailsResp.Data.DurationDetails>(mContext, android.R.layout.simple_spinner_dropdown_item, durationArrayList);
        holder.binding.spSlotDuration.setAdapter(durationAdapter);

        // A stored duration of 60 selects spinner position 4 directly; any other value is looked
        // up by matching key_value, the last match wins, and with no match the spinner keeps its
        // default first entry.
        if (slotDetailsData.duration == 60) {
            holder.binding.spSlotDuration.setSelection(4);
        } else {
            for (int i = 0; i < durationArrayList.size(); i++) {
                if (durationArrayList.get(i).key_value == slotDetailsData.duration) {
                    holder.binding.spSlotDuration.setSelection(durationAdapter.getPosition(durationArrayList.get(i)));
                }
            }
        }


        // In update mode both times always go through AppUtils.getTimeWithAMPM; otherwise an empty
        // start time shows both raw values, so empty strings are never passed to the converter.
        if (statusProcess.contains(mContext.getResources().getString(R.string.update))) {
            holder.binding.etStartTime.setText(AppUtils.getTimeWithAMPM(slotDetailsData.start_time));
            holder.binding.etEndTime.setText(AppUtils.getTimeWithAMPM(slotDetailsData.end_time));

        } else {
            if (slotDetailsData.start_time.equals("")) {
                holder.binding.etStartTime.setText(slotDetailsData.start_time);
                holder.binding.etEndTime.setText(slotDetailsData.end_time);
            } else {
                holder.binding.etStartTime.setText(AppUtils.getTimeWithAMPM(slotDetailsData.start_time));
                holder.binding.etEndTime.setText(AppUtils.getTimeWithAMPM(slotDetailsData.end_time));
            }
        }


        // Status 1 checks the available radio; any other value, including 0, checks the
        // unavailable one.
        if (slotDetailsData.status == 1) {
            holder.binding.rbAvailable.setChecked(true);
        } else {
            holder.binding.rbUnavailable.setChecked(true);
        }

        holder.binding.spSlotDuration.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reads the item from the spinner itself and writes its key into the slot, also
                // recording it in the shared durationID.
                GetRegMasterDetailsResp.Data.DurationDetails durationDetails = (GetRegMasterDetailsResp.Data.DurationDetails) parent.getSelectedItem();
                if (durationDetails != null) {
                    durationID = durationDetails.key_value;
                    slotDetailsData.setDuration(durationDetails.key_value);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        holder.binding.etStartTime.setOnKeyListener(null);// disables keyboard input
        endCalendar = Calendar.getInstance();
        // On touch down the picker starts at the time shown in the field, parsed as 12-hour text
        // such as "02:30 PM", which gives hour 14 and minute 30; if parsing fails strDate keeps
        // the current time. Returning false lets the touch carry on to the field.
        holder.binding.etStartTime.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                Date currentTime = new Date();
                if (!holder.binding.etStartTime.getText().toString().trim().equals("")) {

                    SimpleDateFormat formatter = new SimpleDateFormat("hh:mm aa");
                    Date strDate = new Date();
                    try {
                        strDate = formatter.parse(holder.binding.etStartTime.getText().toString().trim());
                    } catch (ParseException e) {
                    }
                    endCalendar = Calendar.getInstance();
                    endCalendar.setTime(strDate);
                }
                mHour = endCalendar.get(Calendar.HOUR_OF_DAY);
                mMinute = endCalendar.get(Calendar.MINUTE);
                // The picker runs in 12-hour mode; on confirm the chosen hour and minute are
                // formatted for display, then the displayed text is converted back with
                // getTimeWith24Format and stored as the slot's start time.
                TimePickerDialog mTimePicker = new TimePickerDialog(mContext, R.style.TimePickerCustom, (view, hourOfDay, minute) -> {
                    holder.binding.etStartTime.setText(AppUtils.getTimeWithAMPM(hourOfDay + ":" + minute));
                    slotDetailsData.setStart_time(AppUtils.getTimeWith24Format(holder.binding.etStartTime.getText().toString()));

                    // With no end time yet, the end picker opens right after the start is chosen,
                    // chaining the two dialogs.
                    if (holder.binding.etEndTime.getText().toString().isEmpty() || holder.binding.etEndTime.getText().toString().equals("")) {
                        holder.binding.etEndTime.performClick();
                    }
                }, mHour, mMinute, false);

                mTimePicker.show();
                // The dialog buttons exist only once the dialog is shown, so they are coloured
                // after show().
                mTimePicker.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                mTimePicker.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            }

            return false;
        });


        // Routes touches into the click listener below, so touch and click both open the end
        // picker. The touch is consumed, so the field's own click on touch-up opens no second one.
        holder.binding.etEndTime.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                holder.binding.etEndTime.performClick();
            }
            return true;
        });

        // Same flow as the start picker, but the chosen time is stored with setEnd_time and no
        // further dialog follows.
        holder.binding.etEndTime.setOnClickListener(v -> {

            Date currentTime = new Date();
            if (!holder.binding.etEndTime.getText().toString().trim().equals("")) {
                SimpleDateFormat formatter = new SimpleDateFormat("hh:mm aa");
                Date strDate = new Date();
                try {
                    strDate = formatter.parse(holder.binding.etEndTime.getText().toString().trim());
                } catch (ParseException e) {
                }
                endCalendar = Calendar.getInstance();
                endCalendar.setTime(strDate);
            }
            mHour = endCalendar.get(Calendar.HOUR_OF_DAY);
            mMinute = endCalendar.get(Calendar.MINUTE);
            TimePickerDialog mTimePicker = new TimePickerDialog(mContext, R.style.TimePickerCustom, (view, hourOfDay, minute) -> {
                holder.binding.etEndTime.setText(AppUtils.getTimeWithAMPM(hourOfDay + ":" + minute));
                slotDetailsData.setEnd_time(AppUtils.getTimeWith24Format(holder.binding.etEndTime.getText().toString()));
            }, mHour, mMinute, false);
            mTimePicker.show();
            mTimePicker.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            mTimePicker.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(mContext.getResources().getColor(R.color.colorPrimary));

        });


        holder.binding.radioGroupFilter.setOnCheckedChangeListener((group, checkedId) -> {
            // The checked radio's index within the group decides the status: index 0 stores 1 and
            // index 1 stores 2; any other child leaves the status unchanged.
            int selectedId = holder.binding.radioGroupFilter.indexOfChild(group.findViewById(checkedId));
            switch (selectedId) {
                case 0:
                    holder.binding.rbAvailable.setChecked(true);
                    holder.binding.rbUnavailable.setChecked(false);
                    slotDetailsData.setStatus(1);
                    break;
                case 1:
                    holder.binding.rbUnavailable.setChecked(true);
                    holder.binding.rbAvailable.setChecked(false);
                    slotDetailsData.setStatus(2);
                    break;

            }

        });


        holder.binding.ivMinus.setOnClickListener(v -> {
            // A procedure keeps at least one slot: with one left, deletion is refused and the add
            // button is shown instead. Otherwise the index removed is the position captured when
            // this row was bound.
            if (slotDetailsDataArrayList.size() > 1) {
                AppUtils.showDialog("Delete slot", "Do you wish to delete this slot?", "Yes", (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    removeView(position);
                }, "No", (dialogInterface, i) -> dialogInterface.dismiss(), true, mContext);
            } else {

                holder.binding.ivCreateSlots.setVisibility(View.VISIBLE);
                AppUtils.shortToast(mContext, "Need atleast one slot to add", mContext.getResources().getString(R.string.error));
            }

        });

        holder.binding.ivCreateSlots.setOnClickListener(v -> {
            addView(position);
        });
        // The add button shows only on the last row, which for a single-slot list is row 0; e.g.
        // with 3 slots only position 2 shows it.
        if (position == 0 && slotDetailsDataArrayList.size() == 1) {
            holder.binding.ivCreateSlots.setVisibility(View.VISIBLE);
        } else {
            holder.binding.ivCreateSlots.setVisibility(View.GONE);
            if (position == slotDetailsDataArrayList.size() - 1) {
                holder.binding.ivCreateSlots.setVisibility(View.VISIBLE);
            } else {
                holder.binding.ivCreateSlots.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Appends a new slot built from the user id and fixed defaults to the end of the shared list,
     * then reports an insertion at index i.
     */
    public void addView(int i) {

        ScheduleTemplateMultiProcedureRequest.SlotDetailsData selectedData = new ScheduleTemplateMultiProcedureRequest.SlotDetailsData(userID, 0, 1, -1, "", "");
        slotDetailsDataArrayList.add(selectedData);
        notifyItemInserted(i);

    }

    /**
     * Ids equal positions.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Every position reports its own view type, so a row's holder is only reused for that same
     * position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return slotDetailsDataArrayList.size();
    }

    /**
     * Removing from the shared list also drops the slot from the procedure entry that owns the
     * list.
     */
    public void removeView(int position) {
        slotDetailsDataArrayList.remove(position);
        notifyItemRemoved(position);
        // Rebinds every row so their listeners capture the shifted positions and the new last row
        // shows the add button.
        notifyItemRangeChanged(0, getItemCount());
    }
}
