/*
 * Loads one day's schedule slots for the signed-in provider and lets them select slots, step
 * through dates, and open bottom sheets to create or edit a slot range, bulk-delete a date range,
 * change availability or apply a saved template. onCreateView wires the controls; fetchDocProfile
 * then chains into getDocRegMasterDetails, which builds the slot-type and duration choices, and
 * isSubscriptionCalBack, which sets the gate and expiry date used by writes. Each write first
 * sends a check request whose reply decides whether to go ahead, ask about overwriting or stop,
 * and success reloads through getSlotDetails. All four sheets share the dialog field, and
 * searchDate, slotType and subscription are shared too.
 */
package app.checkmd.provider.doctor.fragments;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.checkmd.provider.R;
import app.checkmd.provider.common.login.LoginActivity;
import app.checkmd.provider.common.model.CommonResp;
import app.checkmd.provider.common.model.register.GetRegMasterDetailsResp;
import app.checkmd.provider.common.network.ApiService;
import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.common.utils.ClickInterfaceString;
import app.checkmd.provider.common.utils.Constants;
import app.checkmd.provider.common.utils.InternetReloadInterface;
import app.checkmd.provider.common.utils.Session;
import app.checkmd.provider.databinding.DialogAssignTemplatesBinding;
import app.checkmd.provider.databinding.DialogBulkDeleteSlotsBinding;
import app.checkmd.provider.databinding.DialogManageAvailableslotsBinding;
import app.checkmd.provider.databinding.DialogManageSlotsBinding;
import app.checkmd.provider.databinding.FragmentManageScheduleBinding;
import app.checkmd.provider.doctor.activities.DocHomeActivity;
import app.checkmd.provider.doctor.adapters.ManageProcedureSlotAdapter;
import app.checkmd.provider.doctor.adapters.ManageSlotTabAdapter;
import app.checkmd.provider.doctor.adapters.ManageTimeSlotsAdapter;
import app.checkmd.provider.doctor.adapters.ScheduleSlotTemplateAdapter;
import app.checkmd.provider.doctor.models.ManageScheduleSlotsResp;
import app.checkmd.provider.doctor.models.PatDocDetailsResp;
import app.checkmd.provider.doctor.models.ProcedureResp;
import app.checkmd.provider.doctor.models.ScheduleTemplateListResp;
import app.checkmd.provider.doctor.models.ScheduleTemplateMultiProcedureRequest;
import app.checkmd.provider.doctor.models.ScheduleTemplateMultiProcedureResp;
import app.checkmd.provider.doctor.models.SubscriptionDetailsResp;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.CompositeDateValidator;
import com.google.android.material.datepicker.DateValidatorPointForward;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as the slot adapter's selection callback (passDateTimeSlot), the date-tab callback
 * (onClick) and the reload callback (onInternetReloadClick). onCreateView registers it with the
 * host DocHomeActivity, and onDestroyView removes it, so the activity stops calling into this
 * fragment once its view is gone.
 */
public class ManageScheduleFragment extends Fragment implements ManageTimeSlotsAdapter.dateTimeSlotInterface, ClickInterfaceString, InternetReloadInterface {
    /**
     * Read from Session in onCreateView and sent as the doctor, provider or user id in every
     * request body below. It stays 0 only until onCreateView runs, and no request is made before
     * then.
     */
    public int docUserID = 0;
    /**
     * schedule_event_id, event_id and editProcedure_id are filled only when the edit dialog opens
     * with exactly one selected slot; a create clears the two ids. durationID is -1
     * while the duration placeholder is selected, and the submit handler rejects that value.
     */
    public int mHour, durationID = 0, mMinute, mDay, mMonth, mYear, schedule_event_id = 0, event_id = 0,
            editProcedure_id = 0, procedureId = 0, slotStatus = -1, availableSlotsCount = 0;
    /**
     * Set in onCreateView and set to null in onDestroyView. Callbacks reach views through this
     * field, so they rely on the view still being alive when a reply arrives.
     */
    FragmentManageScheduleBinding binding;
    Context mContext;
    AppCompatActivity mActivity;
    /**
     * Every request method assigns its new Subscription here, which replaces the previous one.
     * onDestroyView can therefore unsubscribe only from the latest request, and any earlier
     * request that is still running is not cancelled by it.
     */
    Subscription subscription;
    /**
     * searchDate is the viewed day in yyyy-MM-dd form. slotType holds the text last chosen in
     * whichever spinner fired most recently, the slot-type spinner or the template spinner.
     * clickTypeBtn decides create versus update in checkAvailableSlotsAvail. isSubscribeDate comes
     * from the subscription reply and drives the expiry warning. subscription_expiry_date comes
     * from the slot reply and is sent with create, update, status and assign requests.
     */
    String token = "", searchDate = "", slotType = "", clickTypeBtn = "", isSubscribeDate = "",
            editStartTime = "", editEndDate = "", editEndTime = "", editDuration = "", subscription_expiry_date = "";
    ManageProcedureSlotAdapter procedureSlotAdapter;
    /**
     * Owned by this fragment and handed to procedureSlotAdapter once. getSlotDetails clears and
     * refills this same list object in place, so a notifyDataSetChanged call is enough for the
     * adapter to pick up the new rows.
     */
    ArrayList<ManageScheduleSlotsResp.Schedule_timings> visitsArrayList = new ArrayList<>();
    ManageSlotTabAdapter slotTabAdapter;
    /**
     * Date tabs for the horizontal strip. Like the slot list, it is refilled in place by
     * getSlotDetails, so slotTabAdapter keeps showing this one object.
     */
    ArrayList<ManageScheduleSlotsResp.Date_tab> tabArrayList = new ArrayList<>();
    /**
     * The one bottom-sheet reference shared by the create/edit, bulk delete, availability and
     * template sheets, each of which assigns a new sheet here. createSlots, UpdateSlots and
     * assignTemplateToProvider dismiss whichever sheet it points to when their reply arrives.
     */
    BottomSheetDialog dialog;
    DialogManageSlotsBinding dialogBinding;
    DialogBulkDeleteSlotsBinding bulkDeleteSlotsBinding;
    DialogManageAvailableslotsBinding availableSlotsBinding;
    /**
     * Index 0 is always a placeholder with key -1, added before the server durations. Because the
     * duration spinner starts on it, durationID is -1 until the user picks a real duration, and
     * submit refuses -1.
     */
    ArrayList<GetRegMasterDetailsResp.Data.DurationDetails> durationArrayList = new ArrayList<>();
    ArrayAdapter<String> visitTypeAdapter;
    ArrayAdapter<GetRegMasterDetailsResp.Data.DurationDetails> durationAdapter;
    /**
     * Slot types the provider may create, built by getDocRegMasterDetails. When there are two or
     * more types, index 0 is a placeholder with id 0. manageSlotsDialog shows its sheet only when
     * this list is non-empty, so the create and edit sheets stay hidden until master details have
     * loaded.
     */
    ArrayList<ProcedureResp> visitTypeArrayList = new ArrayList<>();
    /**
     * The slot-type spinner's labels. They are rebuilt every time manageSlotsDialog runs, and the
     * edit flow maps a procedure name to a spinner position through indexOf on this list.
     */
    ArrayList<String> spVisitNameArrayList = new ArrayList<>();
    ArrayList<String> spTempNameArrayList = new ArrayList<>();
    ArrayList<Integer> newList = new ArrayList<>();
    /**
     * startCalendar keeps the last start date picked, and end-date pickers open on its month.
     * endCalendar keeps the last time parsed from a time field, and time pickers start at its hour
     * and minute when their field is blank.
     */
    Calendar startCalendar = Calendar.getInstance(), endCalendar = Calendar.getInstance();
    /**
     * selectedCount is refilled in place by getSelectSlotsCount and returned to callers, so a
     * caller must use the ids before the next call clears the list. passDateTimeSlot also swaps in
     * a new empty list.
     */
    ArrayList<Integer> selectedCount = new ArrayList<>(), selectedDeleteCountNewList = new ArrayList<>();
    /**
     * The provider's specialty names, split out of the profile's comma-separated text.
     * getDocRegMasterDetails uses them to decide which specialties, and so which procedures,
     * apply.
     */
    ArrayList<String> selectedSpecialityArrayList = new ArrayList<>();
    /**
     * Ids of the master-list specialties whose names matched. Only procedures whose specialty_id
     * is in this list become slot types.
     */
    ArrayList<Integer> specialistDetailsIdArray = new ArrayList<>();
    /**
     * All procedures gathered from the matched specialties before filtering. It may hold the same
     * procedure more than once.
     */
    ArrayList<GetRegMasterDetailsResp.Data.ProcedureDetails> specialtyProcedureArraylist = new ArrayList<>();
    /**
     * Created in onCreateView as yyyy-MM-dd (server) and MMM dd, yyyy (display). serverDateFormat
     * is also used to reset searchDate to today.
     */
    SimpleDateFormat serverDateFormat, localDateFormat;
    AlertDialog slotTypeDialog;
    Dialog customLoader;
    View slotTypeInfoView;
    DialogAssignTemplatesBinding assignTemplatesBinding;
    /**
     * Filled by fetchDocScheduleTemplate and passed to assignTemplateDialog as the template list.
     */
    ArrayList<ScheduleTemplateListResp.ScheduleTemplateData> scheduleTemplateDataArrayList = new ArrayList<>();
    /**
     * Replaced by a new empty list in assignTemplateDialog and handed to
     * scheduleSlotTemplateAdapter. getTemplateForUpdate fills that same object in place.
     */
    ArrayList<ScheduleTemplateMultiProcedureRequest.ProcedureTypeDetailData> procedureTypeDetailDataArrayList = new ArrayList<>();
    /**
     * assignTempId is the id of the template picked in the assign sheet. isSubscribeType starts at
     * -1 and is set by isSubscriptionCalBack. Values 2, 3 and 5 block the write buttons with a
     * prompt, and every other value, -1 included, lets them run.
     */
    int assignTempId = 0, isSubscribeType = -1;
    ScheduleSlotTemplateAdapter scheduleSlotTemplateAdapter;
    boolean isSubscribe = false;
    /**
     * The availability status sent with create, update and status changes: 0 while Available is
     * checked, 12 while Unavailable is checked, and -1 until a sheet sets it. Submit handlers
     * refuse -1, and opening the create sheet sets it to 0.
     */
    public int availRadio = -1;

    /**
     * Builds the view, sets the toolbar, formats today as searchDate, binds both adapters and
     * attaches every button handler, then starts two independent loads: the profile chain and the
     * slots for today. Both loads are asynchronous, so a button pressed before the subscription
     * reply sees isSubscribeType -1 and is let through.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentManageScheduleBinding.inflate(getLayoutInflater());
        View v = binding.getRoot();
        // The activity is cast to DocHomeActivity here and again below, so hosting this fragment
        // in any other activity throws ClassCastException.
        mContext = requireActivity();
        mActivity = (DocHomeActivity) requireActivity();
        // Read once when the view is created. Every request below uses these values, so a changed
        // token is only picked up when the view is created again.
        docUserID = Session.getInstance(mContext).getUserId();
        token = Session.getInstance(mContext).getToken();
        customLoader = AppUtils.customLoader(mContext);
        mActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setHasOptionsMenu(true);
        mActivity.getSupportActionBar().setTitle(mContext.getResources().getString(R.string.manage_schedule));
        ((DocHomeActivity) getActivity()).setClickListener(this);
        // Today's date in the device's default time zone becomes the first viewed day, formatted
        // like 2024-03-09.
        Date c = Calendar.getInstance().getTime();
        serverDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        localDateFormat = new SimpleDateFormat("MMM dd, yyyy");
        searchDate = serverDateFormat.format(c);
        // Each adapter gets the owned list and this fragment as its callback. The slot adapter
        // reports selection changes through passDateTimeSlot, and the tab adapter reports tapped
        // dates through onClick.
        procedureSlotAdapter = new ManageProcedureSlotAdapter(visitsArrayList, mContext, this);
        binding.rvManageScheduleVisit.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvManageScheduleVisit.setAdapter(procedureSlotAdapter);
        // The adapter receives the searchDate value as it is at this moment. Later reassignments
        // of the field do not reach the adapter through this argument.
        slotTabAdapter = new ManageSlotTabAdapter(tabArrayList, mContext, searchDate, this);
        binding.rvTabSlot.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        binding.rvTabSlot.setAdapter(slotTabAdapter);
        // Opens the date picker on ACTION_DOWN and returns false, so the touch still reaches the
        // view's own handling. A confirmed date sets the label and searchDate and reloads that
        // day, and getSlotDetails sets searchDate again when the reply comes back.
        binding.tvPickAnyDate.setOnTouchListener((v1, event) -> {
            //make show datepicker when touch action to edittext
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                MaterialDatePicker.Builder<Long> materialDateBuilder = MaterialDatePicker.Builder.datePicker();
                materialDateBuilder.setTitleText(mContext.getResources().getString(R.string.find_slots));
                materialDateBuilder.setSelection(AppUtils.calenderDateSelectionConvert(binding.tvPickAnyDate.getText().toString()));
                CalendarConstraints.Builder calendarConstraintBuilder = new CalendarConstraints.Builder();
                List<CalendarConstraints.DateValidator> dateValidators = new ArrayList<>();
                // DateValidatorPointForward.now() disables every day before today, so only today
                // or a later day can be chosen.
                dateValidators.add(DateValidatorPointForward.now());
                calendarConstraintBuilder.setValidator(CompositeDateValidator.allOf(dateValidators));
                materialDateBuilder.setCalendarConstraints(calendarConstraintBuilder.build());
                final MaterialDatePicker materialDatePicker = materialDateBuilder.build();
                materialDatePicker.show(mActivity.getSupportFragmentManager(), materialDatePicker.toString());
                materialDatePicker.addOnPositiveButtonClickListener(
                        (MaterialPickerOnPositiveButtonClickListener<Long>) selection -> {
                            // The picker's selection is epoch milliseconds. It is formatted twice:
                            // MMM dd, yyyy for the label and yyyy-MM-dd for the request.
                            binding.tvPickAnyDate.setText(AppUtils.convertDatePickerToLocalDateFormat(new Date(selection), "MMM dd, yyyy"));
                            String selectedDate = AppUtils.convertDatePickerToLocalDateFormat(new Date(selection), "yyyy-MM-dd");
                            searchDate = selectedDate;
                            getSlotDetails(docUserID, selectedDate);
                        });
            }
            return false;
        });
        //call create slots
        binding.fbCreateSlots.setOnClickListener(view -> {
            // The same subscription gate guards create, edit, delete, bulk delete, availability
            // and template assignment. Value 2 shows the renew prompt, 3 the subscribe prompt, and
            // both offer to open the subscription tab; 5 shows a notice with only an OK button.
            // Any other value, including 4 and the initial -1, runs the action.
            if (isSubscribeType == 2) {
                AppUtils.showDialogSubscribe(mContext.getResources().getString(R.string.subscription),
                        mContext.getResources().getString(R.string.subscribe_content2),
                        mContext.getResources().getString(R.string.renew),
                        (dialog12, which) -> {
                            dialog12.dismiss();
                            // Confirming the prompt closes it and loads the subscription tab
                            // fragment through AppUtils.loadFragment with an empty Bundle.
                            AppUtils.loadFragment(mActivity,
                                    R.id.fragment_subscription_tab, new Bundle(), true);
                        }, mContext.getResources().getString(R.string.cancel),
                        (dialog1, which) -> dialog1.dismiss(), mContext, mActivity);
            } else if (isSubscribeType == 3)
                AppUtils.showDialogSubscribe(mContext.getResources().getString(R.string.subscription),
                        mContext.getResources().getString(R.string.subscribe_content3),
                        mContext.getResources().getString(R.string.subscribe),
                        (dialog12, which) -> {
                            dialog12.dismiss();
                            AppUtils.loadFragment(mActivity,
                                    R.id.fragment_subscription_tab, new Bundle(), true);
                        }, mContext.getResources().getString(R.string.cancel),
                        (dialog1, which) -> dialog1.dismiss(), mContext, mActivity);
            else if (isSubscribeType == 5)
                AppUtils.showDialogSubscribeNeg(mContext.getResources().getString(R.string.subscription),
                        mContext.getResources().getString(R.string.subscribe_content5),
                        mContext.getResources().getString(R.string.ok),
                        (dialog12, which) -> dialog12.dismiss(), mContext, mActivity);
            else
                manageSlotsDialog("Create");
        });
        //call update slots
        binding.tvEditSlots.setOnClickListener(view -> {
            // Same subscription gate as the create button. Only when it passes does the edit sheet
            // open, prefilled from the single selected slot.
            if (isSubscribeType == 2) {
                AppUtils.showDialogSubscribe(mContext.getResources().getString(R.string.subscription),
                        mContext.getResources().getString(R.string.subscribe_content2),
                        mContext.getResources().getString(R.string.renew),
                        (dialog12, which) -> {
                            dialog12.dismiss();
                            AppUtils.loadFragment(mActivity,
                                    R.id.fragment_subscription_tab, new Bundle(), true);
                        }, mContext.getResources().getString(R.string.cancel),
                        (dialog1, which) -> dialog1.dismiss(), mContext, mActivity);
            } else if (isSubscribeType == 3)
                AppUtils.showDialogSubscribe(mContext.getResources().getString(R.string.subscription),
                        mContext.getResources().getString(R.string.subscribe_content3),
                        mContext.getResources().getString(R.string.subscribe),
                        (dialog12, which) -> {
                            dialog12.dismiss();
                            AppUtils.loadFragment(mActivity,
                                    R.id.fragment_subscription_tab, new Bundle(), true);
                        }, mContext.getResources().getString(R.string.cancel),
                        (dialog1, which) -> dialog1.dismiss(), mContext, mActivity);
            else if (isSubscribeType == 5)
                AppUtils.showDialogSubscribeNeg(mContext.getResources().getString(R.string.subscription),
                        mContext.getResources().getString(R.string.subscribe_content5),
                        mContext.getResources().getString(R.string.ok),
                        (dialog12, which) -> dialog12.dismiss(), mContext, mActivity);
            else {
                // manageSlotsDialog("Update") has to run first, because it creates dialogBinding,
                // durationAdapter and spVisitNameArrayList, which the prefill below writes into.
                // Prefill happens only when exactly one slot is selected. passDateTimeSlot shows
                // this button only in that case.
                manageSlotsDialog("Update");
                if (procedureSlotAdapter.getStringValuesSelected().size() == 1) {
                    // The edit keeps three ids from the selected slot: getId is the same id
                    // getSelectSlotsCount collects, and it is later sent as event_detail_id;
                    // getEvent_id is sent as event_id; and the procedure id chooses the slot-type
                    // row.
                    schedule_event_id = procedureSlotAdapter.getStringValuesSelected().get(0).getId();
                    event_id = procedureSlotAdapter.getStringValuesSelected().get(0).getEvent_id();
                    editProcedure_id = procedureSlotAdapter.getStringValuesSelected().get(0).getProcedure_id();
                    // The spinner position is found by matching the procedure's name in
                    // spVisitNameArrayList. The spinner's selection listener then sets slotType
                    // and procedureId from that name.
                    for (ProcedureResp p : visitTypeArrayList) if (p.getId() == editProcedure_id) dialogBinding.spSlotType.setSelection(spVisitNameArrayList.indexOf(p.getProcedureName()));
                    //edit get startdate
                    dialogBinding.etStartDate.setText(AppUtils.convertToLocalDateFormat(procedureSlotAdapter.getStringValuesSelected().get(0).getStart_date()));
                    dialogBinding.etStartTime.setText(procedureSlotAdapter.getStringValuesSelected().get(0).getStart_time());
                    //edit get enddate
                    dialogBinding.etEndDate.setText(AppUtils.convertToLocalDateFormat(procedureSlotAdapter.getStringValuesSelected().get(0).getEnd_date()));
                    dialogBinding.etEndTime.setText(procedureSlotAdapter.getStringValuesSelected().get(0).getEnd_time());
                    //edit get duration
                    for (int i = 0; i < durationArrayList.size(); i++) {
                        // The slot's duration is a string and is parsed with Integer.parseInt,
                        // which throws NumberFormatException if it is not a whole number. Example:
                        // a slot with duration "30" matches the entry whose key_value is 30; the
                        // spinner moves to it, and its listener sets durationID to 30.
                        if (durationArrayList.get(i).key_value == Integer.parseInt(procedureSlotAdapter.getStringValuesSelected().get(0).getDuration())) {
                            dialogBinding.spSlotDuration.setSelection(durationAdapter.getPosition(durationArrayList.get(i)));
                            durationAdapter.notifyDataSetChanged();
                        }
                    }
                    //set dates
                    dialogBinding.etStartDate.setText(AppUtils.convertToLocalDateFormat(procedureSlotAdapter.getStringValuesSelected().get(0).start_date));
                    dialogBinding.etStartTime.setText(procedureSlotAdapter.getStringValuesSelected().get(0).start_time);
                    dialogBinding.etEndDate.setText(AppUtils.convertToLocalDateFormat(procedureSlotAdapter.getStringValuesSelected().get(0).end_date));
                    // The end time shown is one minute after the stored end time. The stored time
                    // is parsed as hh:mm aa, one minute is added, and it is formatted back: "10:59
                    // am" becomes "11:00 am". If parsing fails, the field keeps the raw stored end
                    // time set earlier.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm aa");
                    Date d = null;
                    try {
                        d = dateFormat.parse(procedureSlotAdapter.getStringValuesSelected().get(0).end_time);
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(d);
                        cal.add(Calendar.MINUTE, 1);
                        String newTime = dateFormat.format(cal.getTime());
                        dialogBinding.etEndTime.setText(newTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // A slot status of 0 checks Available and sets availRadio to 0. Any other
                    // status checks Unavailable and sets 12. An update therefore keeps the slot's
                    // current availability unless the user changes it.
                    if (procedureSlotAdapter.getStringValuesSelected().get(0).getStatus() == 0) {
                        dialogBinding.rbAvailable.setChecked(true);
                        availRadio = 0;
                    } else {
                        dialogBinding.rbUnavailable.setChecked(true);
                        availRadio = 12;
                    }
                }
            }
        });
        //update tabdate on press prev date
        binding.tvDateMinus.setOnClickListener(view -> {
            // The previous and next days are computed from searchDate, but searchDate itself
            // changes only when the reload's reply arrives. After a failed request the next tap
            // steps from the same old day again.
            String slot_date = AppUtils.getPreviousDate(searchDate);
            getSlotDetails(docUserID, slot_date);
        });
        //update tabdate on press next date
        binding.tvDatePlus.setOnClickListener(view -> {
            // Mirror of the previous-day handler. AppUtils.getNextDate steps forward from the
            // current searchDate.
            String next_slot_date = AppUtils.getNextDate(searchDate);
            getSlotDetails(docUserID, next_slot_date);
        });
        //call delete slot details
        binding.tvDelete.setOnClickListener(view -> {
            //call delete slot details
            if (isSubscribeType == 2) {
                AppUtils.showDialogSubscribe(mContext.getResources().getString(R.string.subscription),
                        mContext.getResources().getString(R.string.subscribe_content2),
                        mContext.getResources().getString(R.string.renew),
                        (dialog, which) -> {
                            dialog.dismiss();
                            AppUtils.loadFragment(mActivity,
                                    R.id.fragment_subscription_tab, new Bundle(), true);
                        }, mContext.getResources().getString(R.string.cancel),
                        (dialog1, which) -> dialog1.dismiss(), mContext, mActivity);
            } else if (isSubscribeType == 3)
                AppUtils.showDialogSubscribe(mContext.getResources().getString(R.string.subscription),
                        mContext.getResources().getString(R.string.subscribe_content3),
                        mContext.getResources().getString(R.string.subscribe),
                        (dialog1, which) -> {
                            dialog1.dismiss();
                            AppUtils.loadFragment(mActivity,
                                    R.id.fragment_subscription_tab, new Bundle(), true);
                        }, mContext.getResources().getString(R.string.cancel),
                        (dialog1, which) -> dialog1.dismiss(), mContext, mActivity);
            else if (isSubscribeType == 5)
                AppUtils.showDialogSubscribeNeg(mContext.getResources().getString(R.string.subscription),
                        mContext.getResources().getString(R.string.subscribe_content5),
                        mContext.getResources().getString(R.string.ok),
                        (dialog1, which) -> dialog1.dismiss(), mContext, mActivity);
            else {
                // The delete label shows the selection count that passDateTimeSlot writes. Blank
                // text or the exact text "0" stops here with a toast instead of asking for
                // confirmation.
                if (!binding.tvDelete.getText().toString().isEmpty()
                        && !binding.tvDelete.getText().toString().equals("0")) {
                    AppUtils.showDialog(mContext.getResources().getString(R.string.delete_slots),
                            "Do you wish to delete (" + binding.tvDelete.getText().toString() + ") slots"
                            , mContext.getResources().getString(R.string.yes),
                            (dialog, which) -> {
                                dialog.dismiss();
                                // deleteSlot receives the ids returned by getSelectSlotsCount. It
                                // copies them into JSON right away, so it does not matter that the
                                // returned list is the shared selectedCount.
                                deleteSlot(getSelectSlotsCount());
                            },
                            mContext.getResources().getString(R.string.no),
                            (dialog, which) -> {
                                // Answering no reloads the day. getSlotDetails clears the slot
                                // list, and the selection goes with it.
                                dialog.dismiss();
                                getSlotDetails(docUserID, searchDate);
                            }, true, mContext);
                } else {
                    AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.Please_select_at_least_one_slot),
                            mContext.getResources().getString(R.string.error));
                }
            }
        });
        //call bulk delete dialog
        binding.tvBulkDeleteSlots.setOnClickListener(view -> {
            if (isSubscribeType == 2) {
                AppUtils.showDialogSubscribe(mContext.getResources().getString(R.string.subscription),
                        mContext.getResources().getString(R.string.subscribe_content2),
                        mContext.getResources().getString(R.string.renew),
                        (dialog1, which) -> {
                            dialog1.dismiss();
                            AppUtils.loadFragment(mActivity,
                                    R.id.fragment_subscription_tab, new Bundle(), true);
                        }, mContext.getResources().getString(R.string.cancel),
                        (dialog12, which) -> dialog12.dismiss(), mContext, mActivity);
            } else if (isSubscribeType == 3)
                AppUtils.showDialogSubscribe(mContext.getResources().getString(R.string.subscription),
                        mContext.getResources().getString(R.string.subscribe_content3),
                        mContext.getResources().getString(R.string.subscribe),
                        (dialog1, which) -> {
                            dialog1.dismiss();
                            AppUtils.loadFragment(mActivity,
                                    R.id.fragment_subscription_tab, new Bundle(), true);
                        }, mContext.getResources().getString(R.string.cancel),
                        (dialog12, which) -> dialog12.dismiss(), mContext, mActivity);
            else if (isSubscribeType == 5)
                AppUtils.showDialogSubscribeNeg(mContext.getResources().getString(R.string.subscription),
                        mContext.getResources().getString(R.string.subscribe_content5),
                        mContext.getResources().getString(R.string.ok),
                        (dialog1, which) -> dialog1.dismiss(), mContext, mActivity);
            else {
                //refresh slots and show bulk delete dialog
                getSlotDetails(docUserID, searchDate);
                // Reloads the day first, then builds a new bulk-delete sheet and stores it in the
                // shared dialog field. The range starts as searchDate to searchDate, and a count
                // request for that range is sent straight away. Submit stays hidden until a count
                // reply reports available_count above 0.
                bulkDeleteSlotsBinding = DialogBulkDeleteSlotsBinding.inflate(LayoutInflater.from(mContext));
                dialog = new BottomSheetDialog(mContext);
                dialog.setOnShowListener(dialogInterface -> {
                    BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
                    FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                    BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
                });
                dialog.setContentView(bulkDeleteSlotsBinding.getRoot());
                // Both ends of the range start on the viewed day, converted to display format, so
                // by default only that single day is covered.
                if (searchDate != null) {
                    //edit get startdate
                    bulkDeleteSlotsBinding.etStartDate.setText(AppUtils.convertToLocalDateFormat(searchDate));
                    //edit get enddate
                    bulkDeleteSlotsBinding.etEndDate.setText(AppUtils.convertToLocalDateFormat(searchDate));
                    // This check fails only if converting searchDate produced empty text. The
                    // range check below compares the two dates after converting them back to
                    // server format.
                    if (bulkDeleteSlotsBinding.etStartDate.getText().toString().trim().isEmpty()) {
                        AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.please_select_start_date),
                                mContext.getResources().getString(R.string.error));
                        bulkDeleteSlotsBinding.etStartDate.performClick();
                    } else if (!AppUtils.checkDatesValidations(AppUtils.convertDateLocalToServerFormat(bulkDeleteSlotsBinding.etStartDate.getText().toString()), AppUtils.convertDateLocalToServerFormat(bulkDeleteSlotsBinding.etEndDate.getText().toString()))) {
                        AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.start_date_end_date_vaildation),
                                mContext.getResources().getString(R.string.error));
                        bulkDeleteSlotsBinding.fabSubmit.setVisibility(View.INVISIBLE);
                    } else {
                        // Sends the count request for the prefilled range. Its reply decides
                        // whether the submit button becomes visible.
                        checkAvailableSlotsCountWithInDates(token, docUserID, AppUtils.convertDateLocalToServerFormat(bulkDeleteSlotsBinding.etStartDate.getText().toString()),
                                AppUtils.convertDateLocalToServerFormat(bulkDeleteSlotsBinding.etEndDate.getText().toString()), bulkDeleteSlotsBinding);
                    }
                }
                // Runs before the count reply, which is delivered later on the main thread, so the
                // reply's visibility decision always comes after this one.
                bulkDeleteSlotsBinding.fabSubmit.setVisibility(View.INVISIBLE);
                bulkDeleteSlotsBinding.tvManageSlotsTitle.setText(mContext.getResources().getString(R.string.delete_slots));
                // Resetting endCalendar here matches the other sheets. This sheet has no time
                // fields that read it.
                endCalendar = Calendar.getInstance();
                bulkDeleteSlotsBinding.etStartDate.setOnKeyListener(null);
                bulkDeleteSlotsBinding.etStartDate.setOnTouchListener((v1, event) -> {
                    //make show datepicker when touch action to edittext
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        // startCalendar is reset on each touch and set to the picked day when the
                        // user confirms. The end-date picker then opens on that month.
                        startCalendar = Calendar.getInstance();
                        MaterialDatePicker.Builder<Long> materialDateBuilder = MaterialDatePicker.Builder.datePicker();
                        materialDateBuilder.setTitleText(mContext.getResources().getString(R.string.start_date));
                        materialDateBuilder.setSelection(AppUtils.calenderDateSelectionConvert(bulkDeleteSlotsBinding.etStartDate.getText().toString()));
                        CalendarConstraints.Builder calendarConstraintBuilder = new CalendarConstraints.Builder();
                        List<CalendarConstraints.DateValidator> dateValidators = new ArrayList<>();
                        dateValidators.add(DateValidatorPointForward.now());
                        calendarConstraintBuilder.setValidator(CompositeDateValidator.allOf(dateValidators));
                        materialDateBuilder.setCalendarConstraints(calendarConstraintBuilder.build());
                        final MaterialDatePicker materialDatePicker = materialDateBuilder.build();
                        materialDatePicker.show(mActivity.getSupportFragmentManager(), materialDatePicker.toString());
                        materialDatePicker.addOnPositiveButtonClickListener(
                                (MaterialPickerOnPositiveButtonClickListener<Long>) selection -> {
                                    // After a start date is picked, the sheet opens the end picker
                                    // if the end date is blank, hides submit if the range is
                                    // reversed, and otherwise asks the server for counts again for
                                    // the new range.
                                    startCalendar.setTimeInMillis(selection);
                                    bulkDeleteSlotsBinding.etStartDate.setText(AppUtils.convertDatePickerToLocalDateFormat(new Date(selection), "MMM dd, yyyy"));
                                    if (bulkDeleteSlotsBinding.etStartDate.getText().toString().trim().isEmpty()) {
                                        AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.please_select_start_date),
                                                mContext.getResources().getString(R.string.error));
                                    }
                                    // The end field was prefilled when the sheet opened, so it is
                                    // blank only if the text was cleared. In that case the end
                                    // picker is opened by performClick.
                                    if (bulkDeleteSlotsBinding.etEndDate.getText().toString().trim().isEmpty()) {
                                        AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.please_select_end_date),
                                                mContext.getResources().getString(R.string.error));
                                        bulkDeleteSlotsBinding.etEndDate.performClick();
                                    } else if (!AppUtils.checkDatesValidations(AppUtils.convertDateLocalToServerFormat(bulkDeleteSlotsBinding.etStartDate.getText().toString()), AppUtils.convertDateLocalToServerFormat(bulkDeleteSlotsBinding.etEndDate.getText().toString()))) {
                                        AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.start_date_end_date_vaildation),
                                                mContext.getResources().getString(R.string.error));
                                        bulkDeleteSlotsBinding.fabSubmit.setVisibility(View.INVISIBLE);
                                    } else {
                                        //check count dates with date comparison
                                        checkAvailableSlotsCountWithInDates(token, docUserID, AppUtils.convertDateLocalToServerFormat(bulkDeleteSlotsBinding.etStartDate.getText().toString()),
                                                AppUtils.convertDateLocalToServerFormat(bulkDeleteSlotsBinding.etEndDate.getText().toString()), bulkDeleteSlotsBinding);
                                    }
                                });
                    }
                    return false;
                });
                //START & END DATE WITH PICKER
                bulkDeleteSlotsBinding.etEndDate.setOnClickListener(v12 -> {
                    // Opened by a click. When the user confirms, the same three-way check as after
                    // a start pick runs: a missing start, a reversed range, or a fresh count
                    // request.
                    MaterialDatePicker.Builder<Long> materialDateBuilder = MaterialDatePicker.Builder.datePicker();
                    materialDateBuilder.setTitleText(mContext.getResources().getString(R.string.end_date));
                    materialDateBuilder.setSelection(AppUtils.calenderDateSelectionConvert(bulkDeleteSlotsBinding.etEndDate.getText().toString()));
                    CalendarConstraints.Builder calendarConstraintBuilder = new CalendarConstraints.Builder();
                    List<CalendarConstraints.DateValidator> dateValidators = new ArrayList<>();
                    // Days before the day given by the start-date text are disabled, so the end
                    // date cannot be set earlier than the start from within this picker.
                    dateValidators.add(DateValidatorPointForward.from(AppUtils.calenderDateSelectionConvertWithoutPlusOne(bulkDeleteSlotsBinding.etStartDate.getText().toString())));
                    calendarConstraintBuilder.setValidator(CompositeDateValidator.allOf(dateValidators));
                    // If no start date was picked in this sheet, startCalendar still holds
                    // whatever an earlier picker or the field initializer left in it.
                    calendarConstraintBuilder.setOpenAt(startCalendar.getTimeInMillis());
                    materialDateBuilder.setCalendarConstraints(calendarConstraintBuilder.build());
                    final MaterialDatePicker materialDatePicker = materialDateBuilder.build();
                    materialDatePicker.show(mActivity.getSupportFragmentManager(), materialDatePicker.toString());
                    materialDatePicker.addOnPositiveButtonClickListener(
                            (MaterialPickerOnPositiveButtonClickListener<Long>) selection -> {
                                bulkDeleteSlotsBinding.etEndDate.setText(AppUtils.convertDatePickerToLocalDateFormat(new Date(selection), "MMM dd, yyyy"));
                                if (bulkDeleteSlotsBinding.etStartDate.getText().toString().trim().isEmpty()) {
                                    AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.please_select_start_date),
                                            mContext.getResources().getString(R.string.error));
                                    bulkDeleteSlotsBinding.etStartDate.performClick();
                                } else if (!AppUtils.checkDatesValidations(AppUtils.convertDateLocalToServerFormat(bulkDeleteSlotsBinding.etStartDate.getText().toString()), AppUtils.convertDateLocalToServerFormat(bulkDeleteSlotsBinding.etEndDate.getText().toString()))) {
                                    AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.start_date_end_date_vaildation),
                                            mContext.getResources().getString(R.string.error));
                                    bulkDeleteSlotsBinding.fabSubmit.setVisibility(View.INVISIBLE);
                                } else {
                                    //check count dates with date comparison
                                    checkAvailableSlotsCountWithInDates(token, docUserID, AppUtils.convertDateLocalToServerFormat(bulkDeleteSlotsBinding.etStartDate.getText().toString()),
                                            AppUtils.convertDateLocalToServerFormat(bulkDeleteSlotsBinding.etEndDate.getText().toString()), bulkDeleteSlotsBinding);
                                }
                            });
                });
                //CLOSE DIALOG
                bulkDeleteSlotsBinding.ivClose.setOnClickListener(view1 -> dialog.dismiss());
                //SUBMIT DELETE SLOT DETAILS
                bulkDeleteSlotsBinding.fabSubmit.setOnClickListener(view1 -> {
                    // Sends the delete for the range shown and closes the sheet straight away,
                    // without waiting for the reply. On success bulkDeleteSlot reloads starting
                    // from the range's start date.
                    bulkDeleteSlot(docUserID, token, AppUtils.convertDateLocalToServerFormat(bulkDeleteSlotsBinding.etStartDate.getText().toString()), AppUtils.convertDateLocalToServerFormat(bulkDeleteSlotsBinding.etEndDate.getText().toString()));
                    dialog.dismiss();
                });
                // The sheet is shown after every listener is attached, while the count request
                // started above may still be running.
                dialog.show();
            }
        });
        //show available slot dialog
        binding.tvSlotsAvailable.setOnClickListener(view -> {
            // Same subscription gate; when it passes, the availability sheet opens for the slots
            // currently selected.
            if (isSubscribeType == 2) {
                AppUtils.showDialogSubscribe(mContext.getResources().getString(R.string.subscription),
                        mContext.getResources().getString(R.string.subscribe_content2),
                        mContext.getResources().getString(R.string.renew),
                        (dialog12, which) -> {
                            dialog12.dismiss();
                            AppUtils.loadFragment(mActivity,
                                    R.id.fragment_subscription_tab, new Bundle(), true);
                        }, mContext.getResources().getString(R.string.cancel),
                        (dialog1, which) -> dialog1.dismiss(), mContext, mActivity);
            } else if (isSubscribeType == 3)
                AppUtils.showDialogSubscribe(mContext.getResources().getString(R.string.subscription),
                        mContext.getResources().getString(R.string.subscribe_content3),
                        mContext.getResources().getString(R.string.subscribe),
                        (dialog1, which) -> {
                            dialog1.dismiss();
                            AppUtils.loadFragment(mActivity,
                                    R.id.fragment_subscription_tab, new Bundle(), true);
                        }, mContext.getResources().getString(R.string.cancel),
                        (dialog12, which) -> dialog12.dismiss(), mContext, mActivity);
            else if (isSubscribeType == 5)
                AppUtils.showDialogSubscribeNeg(mContext.getResources().getString(R.string.subscription),
                        mContext.getResources().getString(R.string.subscribe_content5),
                        mContext.getResources().getString(R.string.ok),
                        (dialog1, which) -> dialog1.dismiss(), mContext, mActivity);
            else
                manageAvailableSlotDialog();
        });
        //call info dialog to know about (Available/Book/Unavailable)slots
        binding.ivSlotsInfo.setOnClickListener(view -> slotsTypeInfoDialog());
        //call schedule template details
        binding.tvAssignTemplate.setOnClickListener(view -> {
            // The template button is made unclickable while the template list loads, so repeated
            // taps do not start more requests. It becomes clickable again on a 204 reply, when the
            // sheet is closed, or after assignTemplateDialog shows its sheet.
            binding.tvAssignTemplate.setClickable(false);
            if (isSubscribeType == 2) {
                AppUtils.showDialogSubscribe(mContext.getResources().getString(R.string.subscription),
                        mContext.getResources().getString(R.string.subscribe_content2),
                        mContext.getResources().getString(R.string.renew),
                        (dialog12, which) -> {
                            dialog12.dismiss();
                            AppUtils.loadFragment(mActivity,
                                    R.id.fragment_subscription_tab, new Bundle(), true);
                        }, mContext.getResources().getString(R.string.cancel),
                        (dialog1, which) -> dialog1.dismiss(), mContext, mActivity);
            } else if (isSubscribeType == 3)
                AppUtils.showDialogSubscribe(mContext.getResources().getString(R.string.subscription),
                        mContext.getResources().getString(R.string.subscribe_content3),
                        mContext.getResources().getString(R.string.subscribe),
                        (dialog1, which) -> {
                            dialog1.dismiss();
                            AppUtils.loadFragment(mActivity,
                                    R.id.fragment_subscription_tab, new Bundle(), true);
                        }, mContext.getResources().getString(R.string.cancel),
                        (dialog1, which) -> dialog1.dismiss(), mContext, mActivity);
            else if (isSubscribeType == 5)
                AppUtils.showDialogSubscribeNeg(mContext.getResources().getString(R.string.subscription),
                        mContext.getResources().getString(R.string.subscribe_content5),
                        mContext.getResources().getString(R.string.ok),
                        (dialog12, which) -> dialog12.dismiss(), mContext, mActivity);
            else
                fetchDocScheduleTemplate(docUserID);
        });
        //call profile details
        fetchDocProfile();
        //get calendar slot details
        getSlotDetails(docUserID, searchDate);
        return v;
    }

    //check provider subscription details
    private void isSubscriptionCalBack(int docUserID, Integer is_hospital) {
        // Maps the subscription reply to isSubscribeType. When payment is enabled and is_hospital
        // is 1, is_subscribed 0 or 1 becomes 4 and 2 or 3 becomes 5, and any other value leaves
        // the type unchanged. Otherwise is_subscribed is copied as it is. Example: payment
        // enabled, hospital, is_subscribed 3 gives 5, and the OK-only notice blocks the write
        // buttons. is_hospital is unboxed for the comparison, so it must not be null.
        if (AppUtils.isInternetOn(mContext)) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("user_id", docUserID);
            subscription = ApiService.getApiService().getSubscriptionDetails(token, jsonObject)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<SubscriptionDetailsResp>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            AppUtils.retrofitOnError(e, mActivity, mContext);
                        }

                        @Override
                        public void onNext(SubscriptionDetailsResp resp) {
                            // Only a 200 reply updates the gate. A 401 goes to login, and any
                            // other status shows a generic error toast while isSubscribeType keeps
                            // its previous value.
                            switch (resp.status) {
                                case 200:
                                    // enable_payment and is_hospital are compared with 1 exactly.
                                    // Any other value takes the path that copies is_subscribed
                                    // directly.
                                    if (resp.enable_payment == 1) {
                                        // For a hospital provider only 4 or 5 can come out of this
                                        // branch, so of the blocking values only the OK-only
                                        // notice (5) can appear for them.
                                        if (is_hospital == 1) {
                                            if (resp.is_subscribed == 0 || resp.is_subscribed == 1)
                                                isSubscribeType = 4;
                                            else if (resp.is_subscribed == 2 || resp.is_subscribed == 3)
                                                isSubscribeType = 5;
                                        } else
                                            isSubscribeType = resp.is_subscribed;
                                    } else {
                                        isSubscribeType = resp.is_subscribed;
                                    }
                                    // The same prompts the buttons show are displayed once here,
                                    // as soon as the reply sets a blocking value.
                                    if (isSubscribeType == 2) {
                                        AppUtils.showDialogSubscribe(mContext.getResources().getString(R.string.subscription),
                                                mContext.getResources().getString(R.string.subscribe_content2),
                                                mContext.getResources().getString(R.string.renew),
                                                (dialog, which) -> {
                                                    dialog.dismiss();
                                                    AppUtils.loadFragment(mActivity,
                                                            R.id.fragment_subscription_tab, new Bundle(), true);
                                                }, mContext.getResources().getString(R.string.cancel),
                                                (dialog1, which) -> dialog1.dismiss(), mContext, mActivity);
                                    } else if (isSubscribeType == 3)
                                        AppUtils.showDialogSubscribe(mContext.getResources().getString(R.string.subscription),
                                                mContext.getResources().getString(R.string.subscribe_content3),
                                                mContext.getResources().getString(R.string.subscribe),
                                                (dialog1, which) -> {
                                                    dialog1.dismiss();
                                                    AppUtils.loadFragment(mActivity,
                                                            R.id.fragment_subscription_tab, new Bundle(), true);
                                                }, mContext.getResources().getString(R.string.cancel),
                                                (dialog12, which) -> dialog12.dismiss(), mContext, mActivity);
                                    else if (isSubscribeType == 5)
                                        AppUtils.showDialogSubscribeNeg(mContext.getResources().getString(R.string.subscription),
                                                mContext.getResources().getString(R.string.subscribe_content5),
                                                mContext.getResources().getString(R.string.ok),
                                                (dialog1, which) -> dialog1.dismiss(), mContext, mActivity);
                                    // The expiry date is chosen from the raw is_subscribed value,
                                    // not from the mapped type: 0 and 3 use expiry_date, 2 uses
                                    // subscription_expiry_date, and 1 uses
                                    // subscription_expiry_date only when it is not empty.
                                    // Otherwise the previous value is kept, which starts as "".
                                    // The create and template submits compare their dates with
                                    // this value.
                                    if (resp.is_subscribed == 0)
                                        isSubscribeDate = resp.expiry_date;
                                    else if (resp.is_subscribed == 1) {
                                        // equals is called on the reply's
                                        // subscription_expiry_date, so that field must not be null
                                        // when is_subscribed is 1.
                                        if (!resp.subscription_expiry_date.equals(""))
                                            isSubscribeDate = resp.subscription_expiry_date;
                                    } else if (resp.is_subscribed == 2)
                                        isSubscribeDate = resp.subscription_expiry_date;
                                    else if (resp.is_subscribed == 3)
                                        isSubscribeDate = resp.expiry_date;
                                    break;
                                case 401:
                                    // A 401 opens LoginActivity with the user-type extra set here,
                                    // and AppUtils finishes the current screen.
                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                    intent.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                                    AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent);
                                    break;
                                default:
                                    AppUtils.shortToast(mContext,
                                            mContext.getResources().getString(R.string.something_went_wrong), mContext.getResources().getString(R.string.error));
                                    break;
                            }
                        }
                    });

        } else {
            AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.please_check_your_internet_connection),
                    mContext.getResources().getString(R.string.error));
        }
    }

    //check available slot counts within the selected dates
    void checkAvailableSlotsCountWithInDates(String token, int docUserId, String startDate, String endDate, DialogBulkDeleteSlotsBinding bulkDeleteSlotsBinding) {
        // Asks the server how many slots of each kind fall between startDate and endDate, and
        // fills the bulk-delete sheet passed in. A 200 reply writes the booked, available and
        // unavailable counts and shows submit only when available_count is above 0. Example:
        // available 0 and booked 3 keeps submit hidden. A 204 reply shows the server message and
        // leaves the button as it was.
        if (AppUtils.isInternetOn(mContext)) {
            customLoader.show();
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("provider_id", docUserId);
            jsonObject.addProperty("start_date", startDate);
            jsonObject.addProperty("end_date", endDate);
            subscription = ApiService.getApiService().checkAvailableSlotsCountWithInDates(token, jsonObject)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<CommonResp>() {
                        @Override
                        public void onCompleted() {
                            customLoader.dismiss();
                        }

                        @Override
                        public void onError(Throwable e) {
                            customLoader.dismiss();
                            AppUtils.retrofitOnError(e, mActivity, mContext);
                        }

                        @Override
                        public void onNext(CommonResp resp) {
                            customLoader.dismiss();
                            // The loader is dismissed on completion, on error and on each reply.
                            // Dismissing a dialog that is already hidden has no effect, so these
                            // calls can overlap safely.
                            switch (resp.status) {
                                case 200:
                                    bulkDeleteSlotsBinding.tvBooked.setText(mContext.getResources().getString(R.string.booked_slots) + " : " + resp.booked_count);
                                    bulkDeleteSlotsBinding.tvSlotsAvailable.setText(mContext.getResources().getString(R.string.available_slots) + " : " + resp.available_count);
                                    bulkDeleteSlotsBinding.tvSlotsUnAvailable.setText(mContext.getResources().getString(R.string.unavailable_slot) + " : " + resp.unavailable_count);
                                    // Only available slots decide whether deletion is offered.
                                    // Booked and unavailable counts are shown but do not enable
                                    // the button.
                                    if (resp.available_count > 0)
                                        bulkDeleteSlotsBinding.fabSubmit.setVisibility(View.VISIBLE);
                                    else
                                        bulkDeleteSlotsBinding.fabSubmit.setVisibility(View.INVISIBLE);
                                    break;
                                // The server's own message is shown, titled with the common label,
                                // and the counts already on screen stay as they were.
                                case 204:
                                    AppUtils.shortToast(mContext, resp.message,
                                            mContext.getResources().getString(R.string.common));
                                    break;
                                case 401:
                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                    intent.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                                    AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent);
                                    break;
                                default:
                                    AppUtils.shortToast(mContext,
                                            mContext.getResources().getString(R.string.something_went_wrong), mContext.getResources().getString(R.string.error));
                                    break;
                            }
                        }
                    });
        } else {
            AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.please_check_your_internet_connection),
                    mContext.getResources().getString(R.string.error));
        }
    }

    //show info about slot types
    void slotsTypeInfoDialog() {
        // Builds a new information dialog on each tap. The close icon's listener reads
        // slotTypeDialog when it is clicked, and by then the assignment below has always run,
        // because the dialog is shown only after it.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("");
        slotTypeInfoView = mActivity.getLayoutInflater().inflate(R.layout.dialog_manage_schedule_slot_type_info, null);
        builder.setView(slotTypeInfoView);
        AppCompatImageView ivClose = slotTypeInfoView.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(view -> slotTypeDialog.dismiss());
        slotTypeDialog = builder.create();
        slotTypeDialog.show();
    }

    //fetch doc profile details
    void fetchDocProfile() {
        // Loads the profile. A 200 reply splits the specialty list and, only when it is present,
        // loads the master details that build slot types and durations. The subscription check
        // runs for every 200 reply, whether or not specialties were present.
        if (AppUtils.isInternetOn(mContext)) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("id", docUserID);
            subscription = ApiService.getApiService().fetchDocDetailsFromServer(token, jsonObject)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<PatDocDetailsResp>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            AppUtils.retrofitOnError(e, mActivity, mContext);
                        }

                        @Override
                        public void onNext(PatDocDetailsResp resp) {
                            switch (resp.status) {
                                case 200:
                                    PatDocDetailsResp.Data data = resp.data;
                                    selectedSpecialityArrayList.clear();
                                    // When specialist is null, master details are never requested,
                                    // so visitTypeArrayList stays empty and the create and edit
                                    // sheets never appear.
                                    if (data.specialist != null) {
                                        // Splits on commas and removes spaces around each one:
                                        // "Cardiology , ENT" gives ["Cardiology", "ENT"]. The
                                        // names must then match master-list names exactly once
                                        // trimmed.
                                        selectedSpecialityArrayList.addAll(Arrays.asList(data.specialist.split("\\s*,\\s*")));
                                        getDocRegMasterDetails();
                                    }
                                    // is_hospital is passed as an Integer and unboxed inside
                                    // isSubscriptionCalBack.
                                    isSubscriptionCalBack(docUserID, data.is_hospital);
                                    break;
                                case 204:
                                    AppUtils.shortToast(mContext, resp.message,
                                            mContext.getResources().getString(R.string.common));
                                    break;
                                case 401:
                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                    intent.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                                    AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent);
                                    break;
                                default:
                                    AppUtils.shortToast(mContext,
                                            mContext.getResources().getString(R.string.something_went_wrong),
                                            mContext.getResources().getString(R.string.error));
                                    break;
                            }
                        }
                    });

        } else {
            AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.please_check_your_internet_connection),
                    mContext.getResources().getString(R.string.error));
        }
    }

    //get slot details
    void getSlotDetails(int doc_user_id, String search_date) {
        // Clears both lists and redraws before the request is sent, so old slots disappear at
        // once, even when the device is offline and no request goes out. The reply then refills
        // the lists and resets the controls that depend on selection.
        visitsArrayList.clear();
        tabArrayList.clear();
        if (visitsArrayList != null)
            procedureSlotAdapter.notifyDataSetChanged();
        if (tabArrayList != null)
            slotTabAdapter.notifyDataSetChanged();
        // All fields below are sent as one JSON body. The slot list comes back for the given date,
        // and the date tabs around it come back in the same reply.
        if (AppUtils.isInternetOn(mContext)) {
            customLoader.show();
            JsonObject params = new JsonObject();
            params.addProperty("doctor_id", doc_user_id);
            params.addProperty("date", search_date);
            params.addProperty("is_provider", 1);
            params.addProperty("procedure_id", 0);
            // The device's time zone id, such as America/New_York, is sent so the server can work
            // out the day and times in local time.
            params.addProperty("timezone", TimeZone.getDefault().getID());
            subscription = ApiService.getApiService().getDateWiseScheduleSlots(token, params)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<ManageScheduleSlotsResp>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            customLoader.dismiss();
                            AppUtils.retrofitOnError(e, mActivity, mContext);
                        }

                        @Override
                        public void onNext(ManageScheduleSlotsResp manageScheduleSlotsResp) {
                            // searchDate is updated for every reply status, 204, 401 and errors in
                            // the reply included. It is not updated when the request fails in
                            // onError or when the device is offline.
                            searchDate = search_date;
                            customLoader.dismiss();
                            switch (manageScheduleSlotsResp.status) {
                                case 200:
                                    searchDate = search_date;
                                    // Only the first entry of slot_timings is used, so that list
                                    // must hold at least one element in a 200 reply, or get(0)
                                    // throws IndexOutOfBoundsException.
                                    visitsArrayList.addAll(manageScheduleSlotsResp.data.slot_timings.get(0).schedule_timings);
                                    tabArrayList.addAll(manageScheduleSlotsResp.data.date_tab);
                                    // is_subscribed 1 or 2 uses the paid expiry date; any other
                                    // value uses the trial expiry date. The chosen value is sent
                                    // with later create, update, status and assign requests.
                                    if (manageScheduleSlotsResp.data.provider_details.is_subscribed == 1 ||
                                            manageScheduleSlotsResp.data.provider_details.is_subscribed == 2)
                                        subscription_expiry_date = manageScheduleSlotsResp.data.provider_details.expiry_date;
                                    else
                                        subscription_expiry_date = manageScheduleSlotsResp.data.provider_details.trial_expiry_date;
                                    slotTabAdapter.notifyDataSetChanged();
                                    // An empty slot list in a 200 reply shows the no-slots text,
                                    // as a 204 reply does. The date tabs are still drawn.
                                    if (visitsArrayList.size() > 0) {
                                        binding.rvManageScheduleVisit.setVisibility(View.VISIBLE);
                                        binding.tvNoSlotsAvailble.setVisibility(View.GONE);
                                    } else {
                                        binding.rvManageScheduleVisit.setVisibility(View.GONE);
                                        binding.tvNoSlotsAvailble.setVisibility(View.VISIBLE);
                                    }
                                    procedureSlotAdapter.notifyDataSetChanged();
                                    // A reload leaves nothing selected, so delete, availability
                                    // and edit are hidden and create is shown. clickTypeBtn is
                                    // reset to the create label.
                                    newList.clear();
                                    selectedDeleteCountNewList.clear();
                                    binding.tvDelete.setVisibility(View.GONE);
                                    binding.tvSlotsAvailable.setVisibility(View.GONE);
                                    clickTypeBtn = mContext.getResources().getString(R.string.create_slots);
                                    binding.fbCreateSlots.setVisibility(View.VISIBLE);
                                    binding.tvEditSlots.setVisibility(View.GONE);
                                    break;
                                // A 204 reply keeps the lists empty, since they were cleared
                                // before the request. The tab strip was already redrawn empty at
                                // that point, so no date tabs are shown.
                                case 204:
                                    binding.rvManageScheduleVisit.setVisibility(View.GONE);
                                    binding.tvNoSlotsAvailble.setVisibility(View.VISIBLE);
                                    newList.clear();
                                    selectedDeleteCountNewList.clear();
                                    binding.tvDelete.setVisibility(View.GONE);
                                    clickTypeBtn = mContext.getResources().getString(R.string.create_slots);
                                    binding.fbCreateSlots.setVisibility(View.VISIBLE);
                                    binding.tvEditSlots.setVisibility(View.GONE);
                                    binding.tvSlotsAvailable.setVisibility(View.GONE);
                                    break;
                                case 401:
                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                    intent.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.DOC_USER_TYPE_ID);
                                    AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent);
                                    break;
                                default:
                                    AppUtils.shortToast(mContext,
                                            mContext.getResources().getString(R.string.something_went_wrong),
                                            mContext.getResources().getString(R.string.error));
                                    break;
                            }
                        }

                    });
        } else {
            AppUtils.shortToast(mContext, getResources().getString(R.string.please_check_your_internet_connection),
                    mContext.getResources().getString(R.string.error));
        }
    }

    void getDocRegMasterDetails() {
        // These locals hold unique procedure ids and their names in matching order. procedureId
        // here hides the int field of the same name for the whole method, so the field is not
        // changed here.
        ArrayList<String> procedureName = new ArrayList<>();
        ArrayList<Integer> procedureId = new ArrayList<>();
        // All four lists are cleared before the request, even when the device turns out to be
        // offline. A repeated load therefore never adds to old entries.
        specialtyProcedureArraylist.clear();
        visitTypeArrayList.clear();
        specialistDetailsIdArray.clear();
        durationArrayList.clear();
        if (AppUtils.isInternetOn(mContext)) {
            customLoader.show();
            subscription = ApiService.getApiService().getRegMasterDetails()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<GetRegMasterDetailsResp>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            customLoader.dismiss();
                            AppUtils.retrofitOnError(e, mActivity, mContext);
                        }

                        @Override
                        public void onNext(GetRegMasterDetailsResp masterDetailsResp) {
                            customLoader.dismiss();
                            customLoader.show();
                            // The -1 placeholder goes first, so the duration spinner starts on it
                            // and durationID starts at -1.
                            GetRegMasterDetailsResp.Data.DurationDetails durationDetailsSelect = new GetRegMasterDetailsResp.Data.DurationDetails(-1, mContext.getResources().getString(R.string.select_a_slot_duration));
                            durationArrayList.add(durationDetailsSelect);
                            durationArrayList.addAll(masterDetailsResp.data.duration_details);
                            // A specialty qualifies when its trimmed name is in the profile's
                            // list. Its id is recorded, and its procedures are added when
                            // is_procedure is 0 or 1; any other is_procedure value adds none of
                            // its procedures.
                            for (int i = 0; i < masterDetailsResp.data.doctor_specialist_details.size(); i++) {
                                if (selectedSpecialityArrayList.contains(masterDetailsResp.data.doctor_specialist_details.get(i).name.trim())) {
                                    specialistDetailsIdArray.add(masterDetailsResp.data.doctor_specialist_details.get(i).id);
                                    if (masterDetailsResp.data.doctor_specialist_details.get(i).is_procedure == 1) {
                                        specialtyProcedureArraylist.addAll(masterDetailsResp.data.doctor_specialist_details.get(i).procedure_details);
                                    } else if (masterDetailsResp.data.doctor_specialist_details.get(i).is_procedure == 0) {
                                        specialtyProcedureArraylist.addAll(masterDetailsResp.data.doctor_specialist_details.get(i).procedure_details);
                                    }
                                }
                            }
                            // Keeps procedures whose specialty_id was recorded, and drops repeats
                            // by id, keeping the first name seen. Example: ids 5, 7, 5 give ids
                            // [5, 7] with the names from their first appearance.
                            for (int j = 0; j < specialtyProcedureArraylist.size(); j++) {
                                if (specialistDetailsIdArray.contains(specialtyProcedureArraylist.get(j).specialty_id)) {
                                    if (!procedureId.contains(specialtyProcedureArraylist.get(j).id)) {
                                        procedureId.add(specialtyProcedureArraylist.get(j).id);
                                        procedureName.add(specialtyProcedureArraylist.get(j).name);
                                    }
                                }
                            }
                            // A placeholder with id 0 is added only when there are two or more
                            // procedures. With [5, 7] the list becomes [placeholder, 5, 7]; with a
                            // single procedure it is just that one, and the spinner starts on a
                            // real type.
                            if (procedureId.size() > 1)
                                visitTypeArrayList.add(new ProcedureResp(0, mContext.getResources().getString(R.string.select_an_apt_type)));

                            for (int i = 0; i < procedureId.size(); i++) {
                                visitTypeArrayList.add(new ProcedureResp(procedureId.get(i), procedureName.get(i)));
                            }
                            customLoader.dismiss();
                        }
                    });
        } else {
            AppUtils.shortToast(mContext, getResources().getString(R.string.please_check_your_internet_connection),
                    mContext.getResources().getString(R.string.error));
        }
    }

    //create or edit manageslot method
    void manageSlotsDialog(String clickType) {
        dialogBinding = DialogManageSlotsBinding.inflate(LayoutInflater.from(mContext));
        // A new binding and sheet are created on each call and stored in the shared fields. On
        // show the sheet is set to fully expanded, so all fields are visible without dragging.
        dialog = new BottomSheetDialog(mContext);
        dialog.setOnShowListener(dialogInterface -> {
            BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
            FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        });
        dialog.setContentView(dialogBinding.getRoot());
        spVisitNameArrayList.clear();
        // Spinner labels are taken from the list AppUtils.removeDuplicatesString returns for
        // visitTypeArrayList. The call is made again for the size check and for each element.
        for (int i = 0; i < AppUtils.removeDuplicatesString(visitTypeArrayList).size(); i++) {
            spVisitNameArrayList.add(AppUtils.removeDuplicatesString(visitTypeArrayList).get(i).getProcedureName());
        }
        visitTypeAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_dropdown_item, spVisitNameArrayList) {
            @Override
            public boolean isEnabled(int position) {
                if (position == 0) return false;
                return true;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView textView = (TextView) view;
                if (position == 0) {
                    textView.setTextColor(Color.LTGRAY);
                } else {
                    textView.setTextColor(Color.BLACK);
                }
                return textView;
            }
        };
        //SLOTS TYPE DROPDOWN
        visitTypeAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_dropdown_item, spVisitNameArrayList);
        // The slot-type spinner is backed by spVisitNameArrayList through a plain ArrayAdapter,
        // and the duration spinner below by durationArrayList itself.
        dialogBinding.spSlotType.setAdapter(visitTypeAdapter);
        visitTypeAdapter.notifyDataSetChanged();
        //SLOTS DURATION DROPDOWN
        durationAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_dropdown_item, durationArrayList);
        dialogBinding.spSlotDuration.setAdapter(durationAdapter);
        durationAdapter.notifyDataSetChanged();
        // A Spinner also reports its first selection after the adapter is set, so slotType is
        // filled even if the user never touches it. With the placeholder first, that value is the
        // placeholder text, which submit refuses.
        dialogBinding.spSlotType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                slotType = parent.getSelectedItem().toString();
                for (int i = 0; i < visitTypeArrayList.size(); i++) {
                    if (slotType.equals(visitTypeArrayList.get(i).getProcedureName())) {
                        // procedureId takes the id of the last visit type whose name equals the
                        // label. The placeholder's name gives id 0.
                        procedureId = visitTypeArrayList.get(i).getId();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // durationID copies the chosen entry's key_value. Because the spinner starts on the
        // placeholder, it is -1 until a real duration is picked.
        dialogBinding.spSlotDuration.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                GetRegMasterDetailsResp.Data.DurationDetails durationDetails = (GetRegMasterDetailsResp.Data.DurationDetails) parent.getSelectedItem();
                durationID = durationDetails.key_value;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The status is found by child index in the radio group: index 0 gives Available and 0,
        // index 1 gives Unavailable and 12. A child at any other index leaves availRadio
        // unchanged.
        dialogBinding.radioGroupFilter.setOnCheckedChangeListener((group, checkedId) -> {
            View radioButton = group.findViewById(checkedId);
            int idx = dialogBinding.radioGroupFilter.indexOfChild(radioButton);
            switch (idx) {
                case 0:
                    dialogBinding.rbAvailable.setChecked(true);
                    dialogBinding.rbUnavailable.setChecked(false);
                    availRadio = 0;
                    break;
                case 1:
                    dialogBinding.rbUnavailable.setChecked(true);
                    dialogBinding.rbAvailable.setChecked(false);
                    availRadio = 12;
                    break;
            }
        });
        // The button label and clickTypeBtn both take the click type. checkAvailableSlotsAvail
        // creates only when clickTypeBtn equals "Create" exactly, and updates for any other value.
        dialogBinding.fabSubmit.setText(clickType);
        clickTypeBtn = clickType;
        if (clickType.equals("Update"))
            dialogBinding.tvManageSlotsTitle.setText(mContext.getResources().getString(R.string.edit_slot));
        else {
            // A create edits no slot, so the ids an earlier edit sheet left are cleared.
            event_id = 0;
            schedule_event_id = 0;
            // Times saved by the last create are reused; checkAvailableSlotsAvail saves them. With
            // none saved, the sheet starts at 07:00 am to 05:00 pm.
            if (Session.getInstance(mContext).getStartTime() == null || Session.getInstance(mContext).getStartTime().equals("")) {
                // default times when none are saved
                dialogBinding.etStartTime.setText("07:00 am");
                dialogBinding.etEndTime.setText("05:00 pm");
            } else {
                dialogBinding.etStartTime.setText(Session.getInstance(mContext).getStartTime());
                dialogBinding.etEndTime.setText(Session.getInstance(mContext).getEndTime());
            }
            if (searchDate != null) {
                // When AppUtils.checkDatesValidationsWithCurrentDate(searchDate) returns true,
                // searchDate itself is reset to today before prefilling. Later reloads then use
                // today as well. Otherwise the viewed day fills both date fields.
                if (AppUtils.checkDatesValidationsWithCurrentDate(searchDate)) {
                    Date c = Calendar.getInstance().getTime();
                    searchDate = serverDateFormat.format(c);
                    dialogBinding.etStartDate.setText(AppUtils.convertToLocalDateFormat(searchDate));
                    dialogBinding.etEndDate.setText(AppUtils.convertToLocalDateFormat(searchDate));
                }else{
                    dialogBinding.etStartDate.setText(AppUtils.convertToLocalDateFormat(searchDate));
                    dialogBinding.etEndDate.setText(AppUtils.convertToLocalDateFormat(searchDate));
                }
            }
            // A new slot defaults to Available, both in the radio button and in availRadio, so
            // submit never finds -1 on a create.
            availRadio = 0;
            dialogBinding.rbAvailable.setChecked(true);
            dialogBinding.tvManageSlotsTitle.setText(mContext.getResources().getString(R.string.create_slots));
        }
        //START & END DATE WITH PICKER
        endCalendar = Calendar.getInstance();
        // endCalendar is reset to now, so a time picker opened on a blank field starts at the
        // current time.
        dialogBinding.etStartDate.setOnKeyListener(null);
        // Like the other start-date fields: the picker is limited to today onward, and the touch
        // is not consumed.
        dialogBinding.etStartDate.setOnTouchListener((v, event) -> {
            //make show datepicker when touch action to edittext
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                startCalendar = Calendar.getInstance();
                MaterialDatePicker.Builder<Long> materialDateBuilder = MaterialDatePicker.Builder.datePicker();
                materialDateBuilder.setTitleText(mContext.getResources().getString(R.string.start_date));
                materialDateBuilder.setSelection(AppUtils.calenderDateSelectionConvert(dialogBinding.etStartDate.getText().toString()));
                CalendarConstraints.Builder calendarConstraintBuilder = new CalendarConstraints.Builder();
                List<CalendarConstraints.DateValidator> dateValidators = new ArrayList<>();
                dateValidators.add(DateValidatorPointForward.now());
                calendarConstraintBuilder.setValidator(CompositeDateValidator.allOf(dateValidators));
                materialDateBuilder.setCalendarConstraints(calendarConstraintBuilder.build());
                final MaterialDatePicker materialDatePicker = materialDateBuilder.build();
                materialDatePicker.show(mActivity.getSupportFragmentManager(), materialDatePicker.toString());
                materialDatePicker.addOnPositiveButtonClickListener(
                        (MaterialPickerOnPositiveButtonClickListener<Long>) selection -> {
                            // The picked start is kept in startCalendar, so the end-date picker
                            // opens on the same month.
                            startCalendar.setTimeInMillis(selection);
                            dialogBinding.etStartDate.setText(AppUtils.convertDatePickerToLocalDateFormat(new Date(selection), "MMM dd, yyyy"));
                            // Both conditions test for an empty end date. The end picker opens on
                            // its own only when that field is blank, which a create sheet's
                            // prefill normally prevents.
                            if (dialogBinding.etEndDate.getText().toString().isEmpty() || dialogBinding.etEndDate.getText().toString().equals("")) {
                                dialogBinding.etEndDate.performClick();
                            }
                        });
            }
            return false;
        });
        // A touch is forwarded to the click listener, so a tap and the performClick used by the
        // start picker open the same end picker. The touch is consumed, so no second click follows.
        dialogBinding.etEndDate.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                dialogBinding.etEndDate.performClick();
            }
            return true;
        });
        dialogBinding.etEndDate.setOnClickListener(view -> {
            MaterialDatePicker.Builder<Long> materialDateBuilder = MaterialDatePicker.Builder.datePicker();
            materialDateBuilder.setTitleText(mContext.getResources().getString(R.string.end_date));
            materialDateBuilder.setSelection(AppUtils.calenderDateSelectionConvert(dialogBinding.etEndDate.getText().toString()));
            CalendarConstraints.Builder calendarConstraintBuilder = new CalendarConstraints.Builder();
            List<CalendarConstraints.DateValidator> dateValidators = new ArrayList<>();
            // Days before the start-date text's day are disabled, which keeps the end date from
            // going earlier than the start in this picker.
            dateValidators.add(DateValidatorPointForward.from(AppUtils.calenderDateSelectionConvertWithoutPlusOne(dialogBinding.etStartDate.getText().toString())));
            calendarConstraintBuilder.setValidator(CompositeDateValidator.allOf(dateValidators));
            // If no start date was picked in this sheet, the picker opens on whatever
            // startCalendar held from an earlier picker.
            calendarConstraintBuilder.setOpenAt(startCalendar.getTimeInMillis());
            materialDateBuilder.setCalendarConstraints(calendarConstraintBuilder.build());
            final MaterialDatePicker materialDatePicker = materialDateBuilder.build();
            materialDatePicker.show(mActivity.getSupportFragmentManager(), materialDatePicker.toString());
            materialDatePicker.addOnPositiveButtonClickListener(
                    (MaterialPickerOnPositiveButtonClickListener<Long>) selection -> dialogBinding.etEndDate.setText(AppUtils.convertDatePickerToLocalDateFormat(new Date(selection), "MMM dd, yyyy")));
        });
        //START & END TIME
        dialogBinding.etStartTime.setOnTouchListener((v, event) -> {
            //make show timepicker when touch action to edittext
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // The picker starts from the field's time when it can be parsed as hh:mm aa. If
                // parsing fails, it uses the current moment. With a blank field, endCalendar keeps
                // its earlier value.
                Date date = new Date();
                if (!dialogBinding.etStartTime.getText().toString().trim().equals("")) {
                    SimpleDateFormat inFormat = new SimpleDateFormat("hh:mm aa");
                    try {
                        // The text is parsed as a 12-hour time. "05:00 pm" gives HOUR_OF_DAY 17
                        // and MINUTE 0 once it is placed in the calendar.
                        date = inFormat.parse(dialogBinding.etStartTime.getText().toString().trim());
                    } catch (ParseException ignored) {
                    }
                    endCalendar = Calendar.getInstance();
                    endCalendar.setTime(date);
                }
                // The 24-hour hour and the minute from endCalendar seed the picker. The final
                // false argument shows the picker in 12-hour mode.
                mHour = endCalendar.get(Calendar.HOUR_OF_DAY);
                mMinute = endCalendar.get(Calendar.MINUTE);
                TimePickerDialog timePickerDialog = new TimePickerDialog(mContext, R.style.TimePickerCustom,
                        (view, hourOfDay, minute) -> {
                            // The hour and minute are joined without padding, so 9 and 5 give
                            // "9:5". AppUtils.getTimeWithAMPM turns that into the text shown in
                            // the field.
                            dialogBinding.etStartTime.setText(AppUtils.getTimeWithAMPM(hourOfDay + ":" + minute));
                            // After a start time is chosen, a blank end time opens the end-time
                            // picker through performClick.
                            if (dialogBinding.etEndTime.getText().toString().isEmpty() || dialogBinding.etEndTime.getText().toString().equals("")) {
                                dialogBinding.etEndTime.performClick();
                            }
                        }, mHour, mMinute, false);
                timePickerDialog.show();
                // An AlertDialog's buttons exist only once it has been shown, so the colours are
                // set after show(). Called earlier, getButton would return null.
                timePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                timePickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            }
            return false;
        });
        // Like the end-date field, the touch is consumed and forwarded as a click. A tap and the
        // performClick from the start picker then open the same end-time picker.
        dialogBinding.etEndTime.setOnTouchListener((v, event) -> {
            //make show timepicker when touch action to edittext
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                dialogBinding.etEndTime.performClick();
            }
            return true;
        });
        // The same parse-and-seed steps as the start time, based on the end field's current text.
        // The result is written only to the end field.
        dialogBinding.etEndTime.setOnClickListener(view -> {
            Date date = new Date();
            if (!dialogBinding.etEndTime.getText().toString().trim().equals("")) {
                SimpleDateFormat inFormat = new SimpleDateFormat("hh:mm aa");
                try {
                    date = inFormat.parse(dialogBinding.etEndTime.getText().toString().trim());
                } catch (ParseException ignored) {
                }
                endCalendar = Calendar.getInstance();
                endCalendar.setTime(date);
            }
            mHour = endCalendar.get(Calendar.HOUR_OF_DAY);
            mMinute = endCalendar.get(Calendar.MINUTE);
            TimePickerDialog timePickerDialog = new TimePickerDialog(mContext, R.style.TimePickerCustom,
                    (view1, hourOfDay, minute) -> dialogBinding.etEndTime.setText(AppUtils.getTimeWithAMPM(hourOfDay + ":" + minute)), mHour, mMinute, false);
            timePickerDialog.show();
            timePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            timePickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        });
        // The checks run in order and stop at the first failure: slot type chosen, duration
        // chosen, both dates present, start not after end, both times present, end after start,
        // duration fitting the time span, and a status chosen. Only then does the expiry check
        // decide between a warning and a direct pre-check.
        dialogBinding.fabSubmit.setOnClickListener(v -> {
            // An empty slotType and the placeholder label show the same slot-type toast. Both mean
            // no real type was chosen.
            if (!slotType.equals("")) {
                if (!slotType.equals(mContext.getResources().getString(R.string.select_an_apt_type))) {
                    // -1 is the duration placeholder's key, so this refuses a duration that was
                    // never picked.
                    if (durationID == -1) {
                        AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.please_select_slot_duration),
                                mContext.getResources().getString(R.string.error));
                    } else {
                        if (dialogBinding.etStartDate.getText().toString().trim().isEmpty()) {
                            AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.please_select_start_date),
                                    mContext.getResources().getString(R.string.error));
                        } else if (dialogBinding.etEndDate.getText().toString().trim().isEmpty()) {
                            AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.please_select_end_date),
                                    mContext.getResources().getString(R.string.error));
                        } else if (!AppUtils.checkDatesValidations(AppUtils.convertDateLocalToServerFormat(dialogBinding.etStartDate.getText().toString()), AppUtils.convertDateLocalToServerFormat(dialogBinding.etEndDate.getText().toString()))) {
                            AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.start_date_end_date_vaildation),
                                    mContext.getResources().getString(R.string.error));
                        } else if (dialogBinding.etStartTime.getText().toString().trim().isEmpty()) {
                            AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.please_select_start_time),
                                    mContext.getResources().getString(R.string.error));
                        } else if (dialogBinding.etEndTime.getText().toString().trim().isEmpty()) {
                            AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.please_select_end_time),
                                    mContext.getResources().getString(R.string.error));
                        } else if (AppUtils.compareTime(dialogBinding.etEndTime.getText().toString().trim(), dialogBinding.etStartTime.getText().toString().trim())) {
                            AppUtils.shortToast(mContext, getString(R.string.endtime_starttime_compare),
                                    mContext.getResources().getString(R.string.error));
                        } else if (durationID > AppUtils.compareTime2Mins(dialogBinding.etStartTime.getText().toString().trim(), dialogBinding.etEndTime.getText().toString().trim())) {
                            // The duration is refused when durationID is greater than
                            // AppUtils.compareTime2Mins for the start and end times. For example,
                            // if that value were 20, a duration of 30 would be refused.
                            AppUtils.shortToast(mContext, getString(R.string.please_select_valid_duration),
                                    mContext.getResources().getString(R.string.error));
                        } else if (availRadio == -1) {
                            AppUtils.shortToast(mContext, getString(R.string.please_select_anyone_of_the_status),
                                    mContext.getResources().getString(R.string.error));
                        } else {
                            // When either date is after the subscription expiry date, the user
                            // must confirm before the pre-check runs. Dates on or before it go
                            // straight to the pre-check.
                            if (AppUtils.compareTwoDatesAfter(AppUtils.convertDateLocalToServerFormat(dialogBinding.etStartDate.getText().toString()),
                                    AppUtils.convertServerDateToLocalDateFormatNotifyRead2(isSubscribeDate)) || AppUtils.compareTwoDatesAfter(AppUtils.convertDateLocalToServerFormat(dialogBinding.etEndDate.getText().toString()), AppUtils.convertServerDateToLocalDateFormatNotifyRead2(isSubscribeDate))) {
                                AppUtils.showDialogSubscribe(mContext.getResources().getString(R.string.subscription),
                                        "Your subscription expiry is on " + AppUtils.convertServerDateToLocalDateFormatNotifyRead(isSubscribeDate) + " and the slots created after this date will not be available for booking. Do you still want to continue adding slots?",
                                        mContext.getResources().getString(R.string.yes),
                                        (dialog, which) -> {
                                            // Confirming sends the pre-check with both dates in
                                            // server format, the raw time texts, the ids kept for
                                            // an edit, and the chosen status.
                                            dialog.dismiss();
                                            checkAvailableSlotsAvail(token, docUserID,
                                                    AppUtils.convertDateToServerDateFormat(dialogBinding.etStartDate.getText().toString().trim())
                                                    , AppUtils.convertDateToServerDateFormat(dialogBinding.etEndDate.getText().toString().trim())
                                                    , dialogBinding.etStartTime.getText().toString().trim()
                                                    , dialogBinding.etEndTime.getText().toString().trim(), event_id, schedule_event_id, availRadio);
                                        }, mContext.getResources().getString(R.string.no),
                                        (dialog, which) -> dialog.dismiss(), mContext, mActivity);
                            } else {
                                // The dates are converted with
                                // AppUtils.convertDateToServerDateFormat, and the start and end
                                // times are sent as the text shown in the fields.
                                checkAvailableSlotsAvail(token, docUserID,
                                        AppUtils.convertDateToServerDateFormat(dialogBinding.etStartDate.getText().toString().trim())
                                        , AppUtils.convertDateToServerDateFormat(dialogBinding.etEndDate.getText().toString().trim())
                                        , dialogBinding.etStartTime.getText().toString().trim()
                                        , dialogBinding.etEndTime.getText().toString().trim(),
                                        event_id, schedule_event_id, availRadio);
                            }
                        }
                    }
                } else {
                    AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.please_select_slot_type),
                            mContext.getResources().getString(R.string.error));
                }
            } else {
                AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.please_select_slot_type),
                        mContext.getResources().getString(R.string.error));
            }

        });
        //CLOSE DIALOG
        dialogBinding.ivClose.setOnClickListener(view -> dialog.dismiss());
        //if visit array list size > 0 show dialog
        if (visitTypeArrayList.size() > 0)
            dialog.show();
    }

    /**
     * Pre-check sent before a create or update. The server reports availableslots for the range,
     * and the reply decides: stop, ask about overwriting, or go ahead. Example: a create with
     * availableslots 4 asks for confirmation and creates on yes, while availableslots 0 creates at
     * once. event_id and event_detail_id are added only when event_id is not 0, and a create
     * clears it to 0.
     */
    void checkAvailableSlotsAvail(String token, int docUserID, String startDate, String endDate, String startTime,
                                  String endTime, int event_id, int event_detail_id, int availStatus) {
        if (AppUtils.isInternetOn(mContext)) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("start_date", startDate);
            jsonObject.addProperty("end_date", endDate);
            jsonObject.addProperty("start_time", startTime);
            jsonObject.addProperty("end_time", endTime);
            jsonObject.addProperty("doctor_id", docUserID);
            jsonObject.addProperty("duration", startTime);
            jsonObject.addProperty("status", availStatus);
            // Both ids depend on event_id alone, so an edit whose event_id is 0 is sent without
            // event_detail_id too.
            if (event_id != 0)
                jsonObject.addProperty("event_id", event_id);
            if (event_id != 0)
                jsonObject.addProperty("event_detail_id", event_detail_id);
            // The same endpoint also serves the template pre-check, with template_id in place of
            // the time fields.
            subscription = ApiService.getApiService().changeStatusAvailableSlotManage(token, jsonObject)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<CommonResp>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            AppUtils.retrofitOnError(e, mActivity, mContext);
                        }

                        @Override
                        public void onNext(CommonResp resp) {
                            // 200 and 204 are handled alike here, so the decision rests on the
                            // reply's message and availableslots, not on the status code.
                            switch (resp.status) {
                                case 200:
                                case 204:
                                    // Saved in availableSlotsCount before branching. The create
                                    // and update branches below read this field.
                                    availableSlotsCount = resp.availableslots;
                                    // Compared with this exact text, so any change in the server's
                                    // wording or case skips the notice and goes on to create or
                                    // update.
                                    if (resp.message.equals("You have booked slots in selected time")) {
                                        AppUtils.showDialogSubscribeNeg(clickTypeBtn, resp.message,
                                                mContext.getResources().getString(R.string.ok),
                                                (dialog, which) -> dialog.dismiss(), mContext, mActivity);
                                    } else {
                                        if (clickTypeBtn.equals("Create")) {
                                            // Zero existing slots creates straight away. Any other
                                            // count asks first, because the create would overwrite
                                            // them.
                                            if (availableSlotsCount == 0)
                                                createSlots(docUserID, slotType, startDate, endDate, startTime, endTime, durationID, procedureId,
                                                        availRadio, subscription_expiry_date);
                                            else
                                                AppUtils.showDialog(mContext.getResources().getString(R.string.create_slots),
                                                        mActivity.getResources().getString(R.string.this_action_will_overwrite),
                                                        mContext.getResources().getString(R.string.yes),
                                                        (dialog, which) -> {
                                                            dialog.dismiss();
                                                            createSlots(docUserID, slotType, startDate, endDate, startTime, endTime, durationID, procedureId,
                                                                    availRadio, subscription_expiry_date);
                                                        }, mContext.getResources().getString(R.string.no),
                                                        (dialog, which) -> dialog.dismiss(), true, mContext);
                                            // The times are saved as the next create's defaults as
                                            // soon as the confirmation is shown, before the user
                                            // answers it.
                                            Session.getInstance(mContext).createDefaultTime(startTime, endTime);
                                        } else {
                                            // Updates pass event_detail_id and event_id through
                                            // from the edit. Answering no to the overwrite prompt
                                            // reloads the day, which clears the selection.
                                            if (availableSlotsCount == 0)
                                                UpdateSlots(event_detail_id, event_id, startDate, endDate, startTime, endTime, durationID, procedureId, availRadio, subscription_expiry_date);
                                            else
                                                AppUtils.showDialog(mContext.getResources().getString(R.string.update_slots),
                                                        mActivity.getResources().getString(R.string.this_update_will_overwrite),
                                                        mContext.getResources().getString(R.string.yes),
                                                        (dialog, which) -> {
                                                            dialog.dismiss();
                                                            UpdateSlots(event_detail_id, event_id, startDate, endDate, startTime, endTime, durationID, procedureId, availRadio, subscription_expiry_date);
                                                        }, mContext.getResources().getString(R.string.no),
                                                        (dialog, which) -> {
                                                            dialog.dismiss();
                                                            getSlotDetails(docUserID, searchDate);
                                                        }, true, mContext);
                                        }
                                    }
                                    break;
                                case 401:
                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                    intent.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                                    AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent);
                                    break;
                                default:
                                    AppUtils.shortToast(mContext,
                                            mContext.getResources().getString(R.string.something_went_wrong), mContext.getResources().getString(R.string.error));
                                    break;
                            }
                        }
                    });
        } else {
            AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.please_check_your_internet_connection),
                    mContext.getResources().getString(R.string.error));

        }
    }

    //manage available slot status
    void manageAvailableSlotDialog() {
        // Opens the availability sheet for the currently selected slots and shows how many are
        // selected. Radios are preset from slotStatus only when exactly one slot is selected and
        // slotStatus is not -1. availRadio is not reset here, so a value left by an earlier sheet
        // already passes the -1 check.
        availableSlotsBinding = DialogManageAvailableslotsBinding.inflate(LayoutInflater.from(mContext));
        dialog = new BottomSheetDialog(mContext);
        dialog.setOnShowListener(dialogInterface -> {
            BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
            FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        });
        dialog.setContentView(availableSlotsBinding.getRoot());
        availableSlotsBinding.tvManageSlotsTitle.setText(mContext.getResources().getString(R.string.edit_slot_availability));
        // getSelectSlotsCount is called again for the label and for the check below. Each call
        // rebuilds the same list from the adapter.
        availableSlotsBinding.tvNumSlotsAvailable.setText(mContext.getResources().getString(R.string.no_of_selected_slots) + " " + getSelectSlotsCount().size());
        if (getSelectSlotsCount().size() == 1) {
            if (slotStatus != -1) {
                if (slotStatus == 0)
                    availableSlotsBinding.rbAvailable.setChecked(true);
                else
                    availableSlotsBinding.rbUnavailable.setChecked(true);
            }
        }
        // Same index mapping as in the create sheet: child 0 sets 0 (Available) and child 1 sets
        // 12 (Unavailable).
        availableSlotsBinding.radioGroupFilter.setOnCheckedChangeListener((group, checkedId) -> {
            View radioButton = group.findViewById(checkedId);
            int idx = availableSlotsBinding.radioGroupFilter.indexOfChild(radioButton);
            switch (idx) {
                case 0:
                    availableSlotsBinding.rbAvailable.setChecked(true);
                    availableSlotsBinding.rbUnavailable.setChecked(false);
                    availRadio = 0;
                    break;
                case 1:
                    availableSlotsBinding.rbUnavailable.setChecked(true);
                    availableSlotsBinding.rbAvailable.setChecked(false);
                    availRadio = 12;
                    break;
            }
        });
        //CLOSE DIALOG
        availableSlotsBinding.ivClose.setOnClickListener(view -> dialog.dismiss());
        //SUBMIT ALL SLOTS
        availableSlotsBinding.fabSubmit.setOnClickListener(view -> {
            if (availRadio == -1) {
                AppUtils.shortToast(mContext, getString(R.string.please_select_anyone_of_the_status),
                        mContext.getResources().getString(R.string.error));
            } else {
                // Sends the selected ids with the chosen status and the viewed day, then closes
                // the sheet without waiting. A 200 reply reloads the day.
                changeStatusAvailSlot(token, docUserID, getSelectSlotsCount(),
                        availRadio, searchDate);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    //create slot from api action
    void createSlots(int doc_user_id, String event_name, String start_date, String end_date, String start_time,
                     String end_time, int duration, int procedure_id, int status, String expiry_date) {
        // Sends the create request with every form value, the start and end dates in server
        // format, and the slot's procedure id and status.
        if (AppUtils.isInternetOn(mContext)) {
            customLoader.show();
            JsonObject createParams = new JsonObject();
            createParams.addProperty("doctor_user_id", doc_user_id);
            createParams.addProperty("event_name", event_name);
            createParams.addProperty("start_date", start_date);
            createParams.addProperty("end_date", end_date);
            createParams.addProperty("start_time", start_time);
            createParams.addProperty("end_time", end_time);
            createParams.addProperty("duration", duration);
            createParams.addProperty("procedure_id", procedure_id);
            createParams.addProperty("status", status);
            createParams.addProperty("expiry_date", expiry_date);
            subscription = ApiService.getApiService().createScheduleSlots(token, createParams)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<CommonResp>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            customLoader.dismiss();
                            AppUtils.retrofitOnError(e, mActivity, mContext);
                        }

                        @Override
                        public void onNext(CommonResp resp) {
                            // On any reply the loader is hidden and the shared dialog is
                            // dismissed. That is the create sheet unless another sheet has been
                            // opened since.
                            customLoader.dismiss();
                            dialog.dismiss();
                            switch (resp.status) {
                                // Success shows a toast, clears clickTypeBtn and reloads starting
                                // at the first created date, so the view moves to that day rather
                                // than staying on searchDate.
                                case 200:
                                    AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.slots_have_been_added),
                                            mContext.getResources().getString(R.string.common));
                                    clickTypeBtn = "";
                                    getSlotDetails(doc_user_id, start_date);
                                    break;
                                // A 204 reply means nothing was created. The notice shown names
                                // vacation or week-off days as the cause, and the day is not
                                // reloaded.
                                case 204:
                                    AppUtils.showDialogSubscribeNeg(mContext.getResources().getString(R.string.create_slots),
                                            mContext.getResources().getString(R.string.slot_cannot_be_created_on_bulk_days_of_vacation_or_week_off),
                                            mContext.getResources().getString(R.string.ok),
                                            (dialog1, which) -> dialog1.dismiss(), mContext, mActivity);

                                    clickTypeBtn = "";
                                    break;
                                case 401:
                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                    intent.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.DOC_USER_TYPE_ID);
                                    AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent);
                                    break;
                                // Other statuses show the server's own message as an error toast.
                                default:
                                    AppUtils.shortToast(mContext, resp.message,
                                            mContext.getResources().getString(R.string.error));
                                    break;
                            }
                        }

                    });

        } else {
            AppUtils.shortToast(mContext, getResources().getString(R.string.please_check_your_internet_connection),
                    mContext.getResources().getString(R.string.error));
        }
    }

    //update slot from api action
    void UpdateSlots(int eventDetailId, int eventId, String startDate, String endDate, String startTime, String endTime,
                     int duration, int proceduresId, int status, String expiry_date) {
        // Sends the edit with both ids kept from the selected slot. A 200 or 204 reply reloads the
        // viewed day, not the edited start date.
        if (AppUtils.isInternetOn(mContext)) {
            customLoader.show();
            JsonObject updateParams = new JsonObject();
            updateParams.addProperty("provider_id", docUserID);
            updateParams.addProperty("event_id", eventId);
            updateParams.addProperty("event_detail_id", eventDetailId);
            updateParams.addProperty("start_date", startDate);
            updateParams.addProperty("end_date", endDate);
            updateParams.addProperty("start_time", startTime);
            updateParams.addProperty("end_time", endTime);
            updateParams.addProperty("duration", duration);
            updateParams.addProperty("procedure_id", proceduresId);
            updateParams.addProperty("status", status);
            updateParams.addProperty("expiry_date", expiry_date);
            subscription = ApiService.getApiService().updateScheduleSlots(token, updateParams)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<CommonResp>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            customLoader.dismiss();
                            AppUtils.retrofitOnError(e, mActivity, mContext);
                        }

                        @Override
                        public void onNext(CommonResp resp) {
                            customLoader.dismiss();
                            // As with create, whichever sheet the shared dialog field points to is
                            // dismissed.
                            dialog.dismiss();
                            switch (resp.status) {
                                case 200:
                                    AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.slots_have_been_updated),
                                            mContext.getResources().getString(R.string.common));
                                    getSlotDetails(docUserID, searchDate);
                                    break;
                                // A 204 reply shows the server's message and still reloads, so the
                                // list matches the server whether or not anything changed.
                                case 204:
                                    AppUtils.shortToast(mContext, resp.message,
                                            mContext.getResources().getString(R.string.common));
                                    getSlotDetails(docUserID, searchDate);
                                    break;
                                case 401:
                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                    intent.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.DOC_USER_TYPE_ID);
                                    AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent);
                                    break;
                                default:
                                    AppUtils.shortToast(mContext, resp.message,
                                            mContext.getResources().getString(R.string.error));
                                    break;
                            }
                        }

                    });

        } else {
            AppUtils.shortToast(mContext, getResources().getString(R.string.please_check_your_internet_connection),
                    mContext.getResources().getString(R.string.error));
        }
    }

    //delete slot details
    void deleteSlot(ArrayList<Integer> slotIds) {
        // Puts the selected slot ids into a JSON array under event_detail_id: ids 12 and 15 give
        // {"event_detail_id":[12,15]}. The array is built before the request, so later changes to
        // the shared selectedCount list do not affect it.
        if (AppUtils.isInternetOn(mContext)) {
            JsonObject jsonObject = new JsonObject();
            JsonArray myArray = new JsonArray();
            for (int i = 0; i < slotIds.size(); i++) {
                myArray.add(new JsonPrimitive(slotIds.get(i)));
            }
            jsonObject.add("event_detail_id", myArray);
            subscription = ApiService.getApiService().bulkSlotsDelete(token, jsonObject)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<CommonResp>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            AppUtils.retrofitOnError(e, mActivity, mContext);
                        }

                        @Override
                        public void onNext(CommonResp resp) {
                            switch (resp.status) {
                                // Success hides delete and availability, clears the selection list
                                // and reloads the viewed day. A 204 reply shows only the server
                                // message.
                                case 200:
                                    AppUtils.shortToast(mContext, resp.message,
                                            mContext.getResources().getString(R.string.common));
                                    binding.tvDelete.setVisibility(View.GONE);
                                    binding.tvSlotsAvailable.setVisibility(View.GONE);
                                    selectedCount.clear();
                                    getSlotDetails(docUserID, searchDate);
                                    break;
                                case 204:
                                    AppUtils.shortToast(mContext, resp.message,
                                            mContext.getResources().getString(R.string.common));
                                    break;
                                case 401:
                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                    intent.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                                    AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent);
                                    break;
                                default:
                                    AppUtils.shortToast(mContext,
                                            mContext.getResources().getString(R.string.something_went_wrong), mContext.getResources().getString(R.string.error));
                                    break;
                            }
                        }
                    });

        } else {
            AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.please_check_your_internet_connection),
                    mContext.getResources().getString(R.string.error));

        }
    }

    //bulk delete slots
    void bulkDeleteSlot(int doc_user_id, String token, String start_date, String end_date) {
        // Deletes the slots in the date range for this provider. Success reloads starting at
        // start_date, so the view moves to the first day of the range.
        if (AppUtils.isInternetOn(mContext)) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("provider_id", doc_user_id);
            jsonObject.addProperty("start_date", start_date);
            jsonObject.addProperty("end_date", end_date);
            subscription = ApiService.getApiService().bulkDeleteSlot(token, jsonObject)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<CommonResp>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            AppUtils.retrofitOnError(e, mActivity, mContext);
                        }

                        @Override
                        public void onNext(CommonResp resp) {
                            switch (resp.status) {
                                case 200:
                                    AppUtils.shortToast(mContext, resp.message,
                                            mContext.getResources().getString(R.string.common));
                                    // The reload uses the method's doc_user_id and start_date
                                    // arguments, not the searchDate field.
                                    getSlotDetails(doc_user_id, start_date);
                                    break;
                                case 204:
                                    AppUtils.shortToast(mContext, resp.message,
                                            mContext.getResources().getString(R.string.common));
                                    break;
                                case 401:
                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                    intent.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                                    AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent);
                                    break;
                                default:
                                    AppUtils.shortToast(mContext,
                                            mContext.getResources().getString(R.string.something_went_wrong), mContext.getResources().getString(R.string.error));
                                    break;
                            }
                        }
                    });

        } else {
            AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.please_check_your_internet_connection),
                    mContext.getResources().getString(R.string.error));

        }
    }

    //available slot status change
    void changeStatusAvailSlot(String token, int docUserId, ArrayList<Integer> slotIds, int status, String start_date) {
        // Sends the selected ids under schedule_event_id with the new status, the viewed day and
        // the stored expiry date. A 200 reply reloads searchDate, and a 204 reply shows only the
        // message.
        if (AppUtils.isInternetOn(mContext)) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("provider_id", docUserId);
            JsonArray myArray = new JsonArray();
            for (int i = 0; i < slotIds.size(); i++) {
                myArray.add(new JsonPrimitive(slotIds.get(i)));
            }
            jsonObject.add("schedule_event_id", myArray);
            jsonObject.addProperty("status", status);
            jsonObject.addProperty("start_date", start_date);
            // start_time is always sent as an empty string. Only the date and the ids pick the
            // slots here.
            jsonObject.addProperty("start_time", "");
            jsonObject.addProperty("expiry_date", subscription_expiry_date);
            subscription = ApiService.getApiService().changeStatusAvailableSlot(token, jsonObject)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<CommonResp>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            AppUtils.retrofitOnError(e, mActivity, mContext);
                        }

                        @Override
                        public void onNext(CommonResp resp) {
                            switch (resp.status) {
                                case 200:
                                    AppUtils.shortToast(mContext, resp.message,
                                            mContext.getResources().getString(R.string.common));
                                    getSlotDetails(docUserId, searchDate);
                                    break;
                                case 204:
                                    AppUtils.shortToast(mContext, resp.message,
                                            mContext.getResources().getString(R.string.common));
                                    break;
                                case 401:
                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                    intent.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                                    AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent);
                                    break;
                                default:
                                    AppUtils.shortToast(mContext,
                                            mContext.getResources().getString(R.string.something_went_wrong), mContext.getResources().getString(R.string.error));
                                    break;
                            }
                        }
                    });
        } else {
            AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.please_check_your_internet_connection),
                    mContext.getResources().getString(R.string.error));

        }
    }

    /**
     * Its arguments are not used. The selection is counted again through getSelectSlotsCount and
     * the buttons are set from that count: one slot shows edit and hides create, more than one
     * hides both, and any selection shows delete and availability. With no selection, create comes
     * back.
     */
    @Override
    public void passDateTimeSlot(ArrayList<Integer> stringUnSelected, ArrayList<Integer> stringSelected, boolean isSelected, int timeSlotid,
                                 int eventId, int procedureId, String startDate, String startTime, String endDate, String endTime,
                                 String duration, int status, String selectedProcedureName) {
        selectedCount.clear();
        if (getSelectSlotsCount().size() > 0) {
            if (getSelectSlotsCount().size() == 1) {
                clickTypeBtn = mContext.getResources().getString(R.string.edit_slot);
                binding.fbCreateSlots.setVisibility(View.GONE);
                binding.tvEditSlots.setVisibility(View.VISIBLE);
            } else {
                clickTypeBtn = mContext.getResources().getString(R.string.create_slots);
                binding.fbCreateSlots.setVisibility(View.GONE);
                binding.tvEditSlots.setVisibility(View.GONE);
            }
            binding.tvDelete.setVisibility(View.VISIBLE);
            binding.tvSlotsAvailable.setVisibility(View.VISIBLE);
            // The count is padded with spaces, so three selected slots show " 3 ".
            binding.tvDelete.setText(" " + getSelectSlotsCount().size() + " ");
            selectedCount = new ArrayList<>();
        } else {
            clickTypeBtn = mContext.getResources().getString(R.string.create_slots);
            binding.fbCreateSlots.setVisibility(View.VISIBLE);
            binding.tvEditSlots.setVisibility(View.GONE);
            binding.tvDelete.setVisibility(View.GONE);
            binding.tvSlotsAvailable.setVisibility(View.GONE);
            // Clears the list the adapter returns for its selected slots once the selection count
            // drops to zero.
            procedureSlotAdapter.getStringValuesSelected().clear();
        }
    }

    //Tab get slot details click
    @Override
    public void onClick(String date) {
        // searchDate changes here before the request, unlike the previous and next buttons, and
        // the label shows the tapped day in display format before the slots load.
        searchDate = date;
        binding.tvPickAnyDate.setText(AppUtils.convertToLocalDateFormat(date));
        getSlotDetails(docUserID, date);
    }

    @Override
    public void onDestroyView() {
        // Removes this fragment from the activity's callbacks, unsubscribes the latest request and
        // drops the binding, so later view code in this fragment must not run after this point.
        super.onDestroyView();
        ((DocHomeActivity) requireActivity()).removeClickListener(this);
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        binding = null;
    }

    //fetch schedule template details
    void fetchDocScheduleTemplate(int docUserID) {
        // Lists the provider's templates and opens the assign sheet when at least one comes back.
        // A 200 reply with an empty list opens nothing and does not make the button clickable
        // again.
        scheduleTemplateDataArrayList.clear();
        if (AppUtils.isInternetOn(mContext)) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("provider_id", docUserID);
            subscription = ApiService.getApiService().scheduleTemplateList(token, jsonObject)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<ScheduleTemplateListResp>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            AppUtils.retrofitOnError(e, mActivity, mContext);
                        }

                        @Override
                        public void onNext(ScheduleTemplateListResp resp) {
                            switch (resp.status) {
                                case 200:
                                    // The list is cleared at the start of this method, so the
                                    // sheet gets only this reply's templates.
                                    scheduleTemplateDataArrayList.addAll(resp.data);
                                    if (scheduleTemplateDataArrayList.size() > 0)
                                        assignTemplateDialog(scheduleTemplateDataArrayList);
                                    break;
                                case 204:
                                    // A 204 reply means no templates exist. The button is made
                                    // clickable again, and a toast tells the user to add templates
                                    // first.
                                    binding.tvAssignTemplate.setClickable(true);
                                    AppUtils.shortToast(mContext, "Kindly please add the templates in schedule settings",
                                            mContext.getResources().getString(R.string.error));
                                    break;
                                case 401:
                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                    intent.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                                    AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent);
                                    break;
                                default:
                                    AppUtils.shortToast(mContext,
                                            mContext.getResources().getString(R.string.something_went_wrong), mContext.getResources().getString(R.string.error));
                                    break;
                            }
                        }
                    });

        } else {
            AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.please_check_your_internet_connection),
                    mContext.getResources().getString(R.string.error));
        }
    }

    //assign template details with start and end date to provider
    void assignTemplateDialog(ArrayList<ScheduleTemplateListResp.ScheduleTemplateData> arrayList) {
        // Builds a new assign sheet in the shared dialog field. It has date pickers like the
        // create sheet, dates prefilled from searchDate by the same today rule, and a template
        // spinner with a placeholder first. Picking a template loads its details into the list.
        // Submit validates the dates and template, warns when past the expiry date, then sends the
        // pre-check.
        assignTemplatesBinding = DialogAssignTemplatesBinding.inflate(LayoutInflater.from(mContext));
        dialog = new BottomSheetDialog(mContext);
        dialog.setOnShowListener(dialogInterface -> {
            BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
            FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        });
        dialog.setContentView(assignTemplatesBinding.getRoot());
        assignTemplatesBinding.tvManageSlotsTitle.setText(mContext.getResources().getString(R.string.assign_temp));
        //CLOSE DIALOG
        assignTemplatesBinding.ivClose.setOnClickListener(view -> {
            dialog.dismiss();
            binding.tvAssignTemplate.setClickable(true);
        });
        //START & END DATE WITH PICKER
        endCalendar = Calendar.getInstance();
        // The start-date field gets no key listener and uses a touch-opened picker limited to
        // today onward, the same as the create sheet.
        assignTemplatesBinding.etStartDate.setOnKeyListener(null);
        assignTemplatesBinding.etStartDate.setOnTouchListener((v, event) -> {
            //make show datepicker when touch action to edittext
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                startCalendar = Calendar.getInstance();
                MaterialDatePicker.Builder<Long> materialDateBuilder = MaterialDatePicker.Builder.datePicker();
                materialDateBuilder.setTitleText(mContext.getResources().getString(R.string.start_date));
                materialDateBuilder.setSelection(AppUtils.calenderDateSelectionConvert(assignTemplatesBinding.etStartDate.getText().toString()));
                CalendarConstraints.Builder calendarConstraintBuilder = new CalendarConstraints.Builder();
                List<CalendarConstraints.DateValidator> dateValidators = new ArrayList<>();
                dateValidators.add(DateValidatorPointForward.now());
                calendarConstraintBuilder.setValidator(CompositeDateValidator.allOf(dateValidators));
                materialDateBuilder.setCalendarConstraints(calendarConstraintBuilder.build());
                final MaterialDatePicker materialDatePicker = materialDateBuilder.build();
                materialDatePicker.show(mActivity.getSupportFragmentManager(), materialDatePicker.toString());
                materialDatePicker.addOnPositiveButtonClickListener(
                        (MaterialPickerOnPositiveButtonClickListener<Long>) selection -> {
                            startCalendar.setTimeInMillis(selection);
                            assignTemplatesBinding.etStartDate.setText(AppUtils.convertDatePickerToLocalDateFormat(new Date(selection), "MMM dd, yyyy"));
                            if (assignTemplatesBinding.etEndDate.getText().toString().isEmpty() || assignTemplatesBinding.etEndDate.getText().toString().equals("")) {
                                assignTemplatesBinding.etEndDate.performClick();
                            }
                        });
            }
            return false;
        });
        // The end date follows the same touch-forwarded-to-click pattern as in the create sheet.
        assignTemplatesBinding.etEndDate.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                assignTemplatesBinding.etEndDate.performClick();
            }
            return true;
        });
        assignTemplatesBinding.etEndDate.setOnClickListener(view -> {
            MaterialDatePicker.Builder<Long> materialDateBuilder = MaterialDatePicker.Builder.datePicker();
            materialDateBuilder.setTitleText(mContext.getResources().getString(R.string.end_date));
            materialDateBuilder.setSelection(AppUtils.calenderDateSelectionConvert(assignTemplatesBinding.etEndDate.getText().toString()));
            CalendarConstraints.Builder calendarConstraintBuilder = new CalendarConstraints.Builder();
            List<CalendarConstraints.DateValidator> dateValidators = new ArrayList<>();
            // Days before the start-date text's day are disabled in the end picker.
            dateValidators.add(DateValidatorPointForward.from(AppUtils.calenderDateSelectionConvertWithoutPlusOne(assignTemplatesBinding.etStartDate.getText().toString())));
            calendarConstraintBuilder.setValidator(CompositeDateValidator.allOf(dateValidators));
            calendarConstraintBuilder.setOpenAt(startCalendar.getTimeInMillis());
            materialDateBuilder.setCalendarConstraints(calendarConstraintBuilder.build());
            final MaterialDatePicker materialDatePicker = materialDateBuilder.build();
            materialDatePicker.show(mActivity.getSupportFragmentManager(), materialDatePicker.toString());
            materialDatePicker.addOnPositiveButtonClickListener(
                    (MaterialPickerOnPositiveButtonClickListener<Long>) selection -> assignTemplatesBinding.etEndDate.setText(AppUtils.convertDatePickerToLocalDateFormat(new Date(selection), "MMM dd, yyyy")));
        });
        // If checkDatesValidationsWithCurrentDate is true, searchDate is reset to today here as
        // well, which moves later reloads to today.
        if (searchDate != null) {
            if (AppUtils.checkDatesValidationsWithCurrentDate(searchDate)) {
                Date c = Calendar.getInstance().getTime();
                searchDate = serverDateFormat.format(c);
                assignTemplatesBinding.etStartDate.setText(AppUtils.convertToLocalDateFormat(searchDate));
                assignTemplatesBinding.etEndDate.setText(AppUtils.convertToLocalDateFormat(searchDate));
            } else {
                assignTemplatesBinding.etStartDate.setText(AppUtils.convertToLocalDateFormat(searchDate));
                assignTemplatesBinding.etEndDate.setText(AppUtils.convertToLocalDateFormat(searchDate));
            }
        }
        // Template ids and names are kept as pairs so a picked name can be turned back into its
        // id.
        ArrayList<ProcedureResp> spScheduleTemplateNameArrayList = new ArrayList<>();
        spTempNameArrayList.clear();
        for (int i = 0; i < arrayList.size(); i++) {
            spScheduleTemplateNameArrayList.add(new ProcedureResp(arrayList.get(i).id, arrayList.get(i).template_name));
        }
        // Index 0 is the placeholder label, and submit refuses it. Template names follow in server
        // order.
        spTempNameArrayList.add(0, mContext.getResources().getString(R.string.select_a_default_temp));
        for (int i = 0; i < spScheduleTemplateNameArrayList.size(); i++) {
            spTempNameArrayList.add(spScheduleTemplateNameArrayList.get(i).getProcedureName());
        }
        visitTypeAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_dropdown_item, spTempNameArrayList) {
            @Override
            public boolean isEnabled(int position) {
                if (position == 0) return false;
                return true;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView textView = (TextView) view;
                if (position == 0) {
                    textView.setTextColor(Color.LTGRAY);
                } else {
                    textView.setTextColor(Color.BLACK);
                }
                return textView;
            }
        };
        visitTypeAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_dropdown_item, spTempNameArrayList);
        visitTypeAdapter.notifyDataSetChanged();
        // The spinner is backed by spTempNameArrayList, which is cleared and rebuilt each time
        // this sheet opens.
        assignTemplatesBinding.spAssignTempList.setAdapter(visitTypeAdapter);
        assignTemplatesBinding.spAssignTempList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // This writes the same slotType field the slot-type spinner uses, so after this
                // sheet slotType holds a template name until the create sheet's spinner fires
                // again.
                slotType = parent.getSelectedItem().toString();
                for (int i = 0; i < spScheduleTemplateNameArrayList.size(); i++) {
                    if (slotType.equals(spScheduleTemplateNameArrayList.get(i).getProcedureName())) {
                        // Each name that matches sets the id and loads the details. With duplicate
                        // names, every match sends a request and the last match's id is kept.
                        assignTempId = spScheduleTemplateNameArrayList.get(i).getId();
                        getTemplateForUpdate(assignTempId); // CALL VIEW TEMPLATE
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // A new list object is created for each sheet and bound to the adapter below.
        // getTemplateForUpdate fills this object.
        procedureTypeDetailDataArrayList = new ArrayList<>();
        assignTemplatesBinding.rvAssignTemplate.setLayoutManager(new LinearLayoutManager(mContext));
        scheduleSlotTemplateAdapter = new ScheduleSlotTemplateAdapter(mContext, mActivity, procedureTypeDetailDataArrayList);
        assignTemplatesBinding.rvAssignTemplate.setAdapter(scheduleSlotTemplateAdapter);
        assignTemplatesBinding.btAssignTemplateSave.setOnClickListener(view -> {
            // Validation order: start date present, end date present, start not after end, then a
            // real template chosen. After that the expiry check decides between a warning and a
            // direct pre-check.
            if (assignTemplatesBinding.etStartDate.getText().toString().trim().isEmpty()) {
                AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.please_select_start_date),
                        mContext.getResources().getString(R.string.error));
            } else if (assignTemplatesBinding.etEndDate.getText().toString().trim().isEmpty()) {
                AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.please_select_end_date),
                        mContext.getResources().getString(R.string.error));
            } else if (!AppUtils.checkDatesValidations(AppUtils.convertDateLocalToServerFormat(assignTemplatesBinding.etStartDate.getText().toString()), AppUtils.convertDateLocalToServerFormat(assignTemplatesBinding.etEndDate.getText().toString()))) {
                AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.start_date_end_date_vaildation),
                        mContext.getResources().getString(R.string.error));
            } else if (!slotType.equals("")) {
                if (!slotType.equals(mContext.getResources().getString(R.string.select_a_default_temp))) {
                    // Same expiry rule as creating slots: a start or end date after
                    // isSubscribeDate needs confirmation first.
                    if (AppUtils.compareTwoDatesAfter(AppUtils.convertDateLocalToServerFormat(assignTemplatesBinding.etStartDate.getText().toString()),
                            AppUtils.convertServerDateToLocalDateFormatNotifyRead2(isSubscribeDate)) || AppUtils.compareTwoDatesAfter(AppUtils.convertDateLocalToServerFormat(assignTemplatesBinding.etEndDate.getText().toString()), AppUtils.convertServerDateToLocalDateFormatNotifyRead2(isSubscribeDate))) {
                        AppUtils.showDialogSubscribe(mContext.getResources().getString(R.string.subscription),
                                "Your subscription expiry is on " + AppUtils.convertServerDateToLocalDateFormatNotifyRead(isSubscribeDate) + " and the slots created after this date will not be available for booking. Do you still want to continue adding slots?",
                                mContext.getResources().getString(R.string.yes),
                                (dialog, which) -> {
                                    dialog.dismiss();
                                    checkAvailableSlotsAvailAssignTemplate(token, docUserID,
                                            AppUtils.convertDateToServerDateFormat(assignTemplatesBinding.etStartDate.getText().toString().trim())
                                            , AppUtils.convertDateToServerDateFormat(assignTemplatesBinding.etEndDate.getText().toString().trim())
                                            , assignTempId);
                                }, mContext.getResources().getString(R.string.no),
                                (dialog, which) -> dialog.dismiss(), mContext, mActivity);
                    } else {
                        checkAvailableSlotsAvailAssignTemplate(token, docUserID,
                                AppUtils.convertDateToServerDateFormat(assignTemplatesBinding.etStartDate.getText().toString().trim())
                                , AppUtils.convertDateToServerDateFormat(assignTemplatesBinding.etEndDate.getText().toString().trim())
                                , assignTempId);
                    }
                } else {
                    AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.please_select_default_template),
                            mContext.getResources().getString(R.string.error));
                }
            } else {
                AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.please_select_default_template),
                        mContext.getResources().getString(R.string.error));
            }
        });
        dialog.show();
        // The button becomes clickable again once the sheet is on screen. Closing the sheet also
        // makes it clickable.
        binding.tvAssignTemplate.setClickable(true);
    }

    /**
     * Pre-check for applying a template, sent to the same endpoint as the slot pre-check. With
     * availableslots 0 the template is assigned; otherwise the user is told slots already exist,
     * and there is no overwrite choice. The assign call reads its dates again from the sheet's
     * fields, not from these arguments.
     */
    void checkAvailableSlotsAvailAssignTemplate(String token, int docUserID, String startDate, String endDate, int templateId) {
        if (AppUtils.isInternetOn(mContext)) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("start_date", startDate);
            jsonObject.addProperty("end_date", endDate);
            jsonObject.addProperty("template_id", templateId);
            jsonObject.addProperty("doctor_id", docUserID);
            subscription = ApiService.getApiService().changeStatusAvailableSlotManage(token, jsonObject)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<CommonResp>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            AppUtils.retrofitOnError(e, mActivity, mContext);
                        }

                        @Override
                        public void onNext(CommonResp resp) {
                            switch (resp.status) {
                                case 200:
                                case 204:
                                    // 200 and 204 are handled alike. Only an availableslots of 0
                                    // lets the assignment go ahead.
                                    if (resp.availableslots == 0)
                                        assignTemplateToProvider(templateId, AppUtils.convertDateToServerDateFormat(assignTemplatesBinding.etStartDate.getText().toString().trim()),
                                                AppUtils.convertDateToServerDateFormat(assignTemplatesBinding.etEndDate.getText().toString().trim())
                                                , subscription_expiry_date);
                                    else
                                        AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.slots_already_present_at_that_date),
                                                mContext.getResources().getString(R.string.error));
                                    break;
                                case 401:
                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                    intent.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                                    AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent);
                                    break;
                                default:
                                    AppUtils.shortToast(mContext,
                                            mContext.getResources().getString(R.string.something_went_wrong), mContext.getResources().getString(R.string.error));
                                    break;
                            }
                        }
                    });

        } else {
            AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.please_check_your_internet_connection),
                    mContext.getResources().getString(R.string.error));
        }
    }

    //view schedule template details
    void getTemplateForUpdate(int templateId) {
        // Empties the detail list and redraws before the request, so the previous template's rows
        // disappear at once. The null check covers calls made before the adapter has been created.
        procedureTypeDetailDataArrayList.clear();
        if (scheduleSlotTemplateAdapter != null)
            scheduleSlotTemplateAdapter.notifyDataSetChanged();
        if (AppUtils.isInternetOn(mContext)) {
            // The loader is shown until the reply or an error arrives. A 200 reply fills the rows,
            // and a 204 reply shows the server message.
            customLoader.show();
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("provider_id", docUserID);
            jsonObject.addProperty("template_id", templateId);
            subscription = ApiService.getApiService().getScheduleTemplateDetails(token, jsonObject)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<ScheduleTemplateMultiProcedureResp>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            customLoader.dismiss();
                            AppUtils.retrofitOnError(e, mActivity, mContext);
                        }

                        @Override
                        public void onNext(ScheduleTemplateMultiProcedureResp resp) {
                            customLoader.dismiss();
                            switch (resp.status) {
                                case 200:
                                    // Fills the list object the adapter was built with in
                                    // assignTemplateDialog. It is cleared again first, so when two
                                    // picks overlap the rows of both replies are not added together.
                                    procedureTypeDetailDataArrayList.clear();
                                    procedureTypeDetailDataArrayList.addAll(resp.data.procedure_type_details);
                                    scheduleSlotTemplateAdapter.notifyDataSetChanged();
                                    break;
                                case 204:
                                    AppUtils.shortToast(mContext, resp.message,
                                            mContext.getResources().getString(R.string.error));
                                    break;
                                case 401:
                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                    intent.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                                    AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent);
                                    break;
                                default:
                                    AppUtils.shortToast(mContext,
                                            mContext.getResources().getString(R.string.something_went_wrong), mContext.getResources().getString(R.string.error));
                                    break;
                            }
                        }

                    });

        } else {
            AppUtils.shortToast(mContext, getResources().getString(R.string.please_check_your_internet_connection),
                    mContext.getResources().getString(R.string.error));
        }

    }

    //assign slot to provider
    void assignTemplateToProvider(int templateId, String startDate, String endDate, String subscription_expiry_date) {
        // Applies the template to the date range for this doctor. The subscription_expiry_date
        // parameter hides the field of the same name, so the value passed in is what gets sent.
        if (AppUtils.isInternetOn(mContext)) {
            customLoader.show();
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("doctor_id", docUserID);
            jsonObject.addProperty("template_id", templateId);
            jsonObject.addProperty("start_date", startDate);
            jsonObject.addProperty("end_date", endDate);
            jsonObject.addProperty("expiry_date", subscription_expiry_date);
            subscription = ApiService.getApiService().assignTemplateToProvider(token, jsonObject)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<CommonResp>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            customLoader.dismiss();
                            AppUtils.retrofitOnError(e, mActivity, mContext);
                        }

                        @Override
                        public void onNext(CommonResp resp) {
                            customLoader.dismiss();
                            switch (resp.status) {
                                case 200:
                                    AppUtils.shortToast(mContext, "Selected schedule template is applied successfully",
                                            mContext.getResources().getString(R.string.success));
                                    dialog.dismiss();
                                    // Success closes the shared sheet and reloads starting at the
                                    // range's start date.
                                    getSlotDetails(docUserID, startDate);
                                    break;
                                case 204:
                                    AppUtils.shortToast(mContext, resp.message,
                                            mContext.getResources().getString(R.string.error));
                                    break;
                                case 401:
                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                    intent.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                                    AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent);
                                    break;
                                default:
                                    AppUtils.shortToast(mContext,
                                            mContext.getResources().getString(R.string.something_went_wrong), mContext.getResources().getString(R.string.error));
                                    break;
                            }
                        }
                    });
        } else {
            AppUtils.shortToast(mContext, getResources().getString(R.string.please_check_your_internet_connection),
                    mContext.getResources().getString(R.string.error));
        }
    }

    //return selected slot ids
    private ArrayList<Integer> getSelectSlotsCount() {
        // Rebuilds selectedCount from the adapter's selected entries, keeping the ids of those
        // whose isSelected() is true: entries 12 (selected), 15 (not) and 18 (selected) give [12,
        // 18]. The field itself is returned, so the next call clears the list a caller is still
        // holding.
        selectedCount.clear();
        for (int i = 0; i < procedureSlotAdapter.getStringValuesSelected().size(); i++) {
            if (procedureSlotAdapter.getStringValuesSelected().get(i).isSelected()) {
                selectedCount.add(procedureSlotAdapter.getStringValuesSelected().get(i).getId());
            }
        }
        return selectedCount;
    }

    @Override
    public void onInternetReloadClick() {
        // Repeats the startup loads: the profile chain, which also refreshes slot types and the
        // subscription gate, and the slots for the current searchDate.
        fetchDocProfile();
        getSlotDetails(docUserID, searchDate);
    }
}
