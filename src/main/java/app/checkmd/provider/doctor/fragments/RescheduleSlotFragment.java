/*
 * Lets the signed-in user of DocHomeActivity choose a new slot for an existing appointment and
 * pass that choice to a confirmation screen. onCreate reads the appointment from the arguments.
 * onCreateView binds the views, wires two adapters and several date pickers, and loads the slots
 * for searchDate through getSlotDetails. A slot picked in the list reaches passDateTimeSlot, which
 * stores it and calls submitRescheduleApi to open the confirmation fragment. When the day has no
 * slots, a date range goes to checkAppointmentSlotsInDateRange, whose reply either loads another
 * day or leads to requestAptConfirm. Every path reads and resets the shared fields searchDate,
 * dateSlot, timeSlot, duration and selectedSpecialtyProcedureID.
 */
package app.checkmd.provider.doctor.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.icu.util.TimeZone;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.checkmd.provider.R;
import app.checkmd.provider.common.login.LoginActivity;
import app.checkmd.provider.common.network.ApiService;
import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.common.utils.ClickInterfaceString;
import app.checkmd.provider.common.utils.Constants;
import app.checkmd.provider.common.utils.InternetReloadInterface;
import app.checkmd.provider.common.utils.Session;
import app.checkmd.provider.databinding.FragmentRescheduleSlotBinding;
import app.checkmd.provider.doctor.activities.DocHomeActivity;
import app.checkmd.provider.doctor.adapters.ManageProcedureSlotAdapter;
import app.checkmd.provider.doctor.adapters.ManageSlotTabAdapter;
import app.checkmd.provider.doctor.adapters.ManageTimeSlotsAdapter;
import app.checkmd.provider.doctor.models.DocAvailSlotsResp;
import app.checkmd.provider.doctor.models.ManageScheduleSlotsResp;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.CompositeDateValidator;
import com.google.android.material.datepicker.DateValidatorPointForward;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The adapters and the host activity receive this fragment as their listener, and the three
 * interfaces bring callbacks back to it: passDateTimeSlot for a picked slot, onClick(String) for a
 * picked date and onInternetReloadClick for a retry.
 */
public class RescheduleSlotFragment extends Fragment implements ManageTimeSlotsAdapter.dateTimeSlotInterface, ClickInterfaceString, InternetReloadInterface {


    public RescheduleSlotFragment() {
        // Required empty public constructor
    }

    /**
     * docUserID comes from Session in onCreateView and goes out as doctor_id; patientID and
     * appointmentID come from the arguments; selectedSpecialtyProcedureID stays 0 until a slot is
     * picked, goes out as procedure_id, and is set back to 0 after every hand-off.
     */
    public int docUserID = 0, patientID = 0, appointmentID = 0,
            selectedSpecialtyProcedureID = 0;
    /**
     * Read from Session in onCreateView and passed to getDateWiseScheduleSlots; the date-range
     * check is called without it.
     */
    String token = "";


    /**
     * onCreate runs before onCreateView, so these argument values are already set when the views
     * are filled.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, every field keeps its empty or zero default.
        if (getArguments() != null) {
            appointmentID = getArguments().getInt(Constants.EXTRA_APT_ID);
            globalAptID = getArguments().getString(Constants.EXTRA_GLOBAL_APT_ID);
            scheduleDate = getArguments().getString(Constants.EXTRA_APT_DATE);
            scheduleTime = getArguments().getString(Constants.EXTRA_APT_TIME);
            patientID = getArguments().getInt(Constants.EXTRA_PAT_USERID);
            patientName = getArguments().getString(Constants.EXTRA_PAT_NAME);
            mobileNumber = getArguments().getString(Constants.EXTRA_MOBILE_NUMBER);
            // This key is a string literal rather than a Constants entry, and the same literal is
            // used when the bundles are built in submitRescheduleApi and requestAptConfirm, so all
            // of them must be changed together.
            selectedSpecialtyProcedureName = getArguments().getString("EXTRA_PAT_SELECTED_SPECILTY_PROCEDURE_NAME");

        }
    }
    /**
     * timeSlot, dateSlot and the duration field on the next line hold the pending choice;
     * searchDate is the day shown in yyyy-MM-dd form; scheduleDate and scheduleTime describe the
     * appointment being moved.
     */
    String selectedSpecialtyProcedureName = "",
            timeSlot = "", dateSlot = "", searchDate = "", scheduleDate = "", scheduleTime = "";
    /**
     * The request range bounds are kept in the "MMM dd, yyyy" display form.
     * subscription_expiry_date stays empty until a 200 reply to getSlotDetails fills it.
     */
    String patientName = "", mobileNumber = "", duration = "",
            request_apt_range_from_date = "", request_apt_range_to_date = "", globalAptID = ""
            , subscription_expiry_date = "";


    /**
     * Each new request overwrites this reference, so onDestroyView can only unsubscribe the most
     * recent call.
     */
    Subscription subscription;
    /**
     * Created in onCreateView with the patterns "yyyy-MM-dd" (server) and "MMM dd, yyyy" (local).
     */
    SimpleDateFormat server_date_formater, local_date_formater;
    AppCompatActivity mActivity;
    Context mContext;
    ArrayList<DocAvailSlotsResp.Slot_timings> patSlotResps = new ArrayList<>();
    ManageSlotTabAdapter slotTabAdapter;
    /**
     * Shared with slotTabAdapter. getSlotDetails clears it before each request and refills it from
     * date_tab.
     */
    ArrayList tabArrayList = new ArrayList<>();
    ManageProcedureSlotAdapter procedureSlotAdapter;
    /**
     * procedureSlotAdapter is created once and keeps this list, so after each refill in
     * getSlotDetails a notifyDataSetChanged call is enough to show the new rows.
     */
    ArrayList visitsArrayList = new ArrayList<>();
    FragmentRescheduleSlotBinding rescheduleSlotBinding;
    /**
     * Shown before each network call and dismissed in onNext or onError, and also in
     * onDestroyView.
     */
    Dialog customLoader;
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // Inflated without a parent. The root is returned as the fragment's view, and the binding
        // is set to null in onDestroyView.
        rescheduleSlotBinding = FragmentRescheduleSlotBinding.inflate(getLayoutInflater());
        View v = rescheduleSlotBinding.getRoot();

        mContext = requireActivity();
        // The cast requires DocHomeActivity as host; any other activity throws a
        // ClassCastException here.
        mActivity = (DocHomeActivity) requireActivity();

        docUserID = Session.getInstance(mContext).getUserId();
        token = Session.getInstance(mContext).getToken();
        customLoader = AppUtils.customLoader(mContext);

        // Assumes the host has an action bar; the title and the up arrow are set before any
        // content is shown.
        mActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setHasOptionsMenu(true);
        mActivity.getSupportActionBar().setTitle(mContext.getResources().getString(R.string.reschedule));
        ((DocHomeActivity) getActivity()).setClickListener(this);

        // The old date and time are shown struck through, marking the appointment that is being
        // replaced.
        rescheduleSlotBinding.tvPatName.setText(patientName.trim());
        rescheduleSlotBinding.tvTimeDate.setText(AppUtils.convertToLocalDateFormat(scheduleDate) + " " + scheduleTime);
        rescheduleSlotBinding.tvTimeDate.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // searchDate starts as today in server format and is replaced by scheduleDate when one was
        // passed, so the first load shows the appointment's own day.
        Date currentDate = Calendar.getInstance().getTime();
        server_date_formater = new SimpleDateFormat("yyyy-MM-dd");
        local_date_formater = new SimpleDateFormat("MMM dd, yyyy");

        searchDate = server_date_formater.format(currentDate);
        if (!scheduleDate.equals("") && scheduleDate != null) {
            searchDate = scheduleDate;
        }


        // The procedure adapter gets this fragment as its listener, so a tapped slot arrives in
        // passDateTimeSlot.
        procedureSlotAdapter = new ManageProcedureSlotAdapter(visitsArrayList, mContext, this);
        rescheduleSlotBinding.rvManageScheduleVisit.setLayoutManager(new LinearLayoutManager(mContext));
        rescheduleSlotBinding.rvManageScheduleVisit.setAdapter(procedureSlotAdapter);


        // This first tab adapter shows the empty list; getSlotDetails replaces it with a new
        // adapter built for each loaded date.
        slotTabAdapter = new ManageSlotTabAdapter(tabArrayList, mContext, searchDate, this);
        rescheduleSlotBinding.rvTabSlot.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rescheduleSlotBinding.rvTabSlot.setAdapter(slotTabAdapter);


        // The picker opens on ACTION_DOWN only, so one touch opens one picker. Returning false
        // lets the view handle the event as usual.
        rescheduleSlotBinding.tvPickAnyDate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker();

                    builder.setTitleText(mContext.getResources().getString(R.string.find_slots));
                    // The picker's initial selection is parsed from the text the label currently
                    // shows.
                    builder.setSelection(AppUtils.calenderDateSelectionConvert(rescheduleSlotBinding.tvPickAnyDate.getText().toString()));

                    CalendarConstraints.Builder constraintsBuilderRange = new CalendarConstraints.Builder();

                    ArrayList<CalendarConstraints.DateValidator> listValidators =
                            new ArrayList<CalendarConstraints.DateValidator>();
                    // DateValidatorPointForward.now() blocks days before today. It goes through
                    // CompositeDateValidator.allOf, so any validator added to this list narrows
                    // the allowed days further.
                    listValidators.add(DateValidatorPointForward.now());

                    CalendarConstraints.DateValidator validators =
                            CompositeDateValidator.allOf(listValidators);

                    constraintsBuilderRange.setValidator(validators);

                    builder.setCalendarConstraints(constraintsBuilderRange.build());

                    MaterialDatePicker materialDatePicker = builder.build();
                    materialDatePicker.show(mActivity.getSupportFragmentManager(), materialDatePicker.toString());

                    // The listener is attached after show(); the dialog is shown through a
                    // fragment transaction, so it is already set when the user presses OK.
                    materialDatePicker.addOnPositiveButtonClickListener(new MaterialPickerOnPositiveButtonClickListener<Long>() {
                        @Override
                        public void onPositiveButtonClick(Long selection) {

                            // The picked milliseconds are formatted twice: "MMM dd, yyyy" for the
                            // label and "yyyy-MM-dd" for searchDate. Then the minus button is
                            // updated and that day's slots are loaded.
                            rescheduleSlotBinding.tvPickAnyDate.setText(AppUtils.convertDatePickerToLocalDateFormat(new Date(selection), "MMM dd, yyyy"));
                            searchDate = AppUtils.convertDatePickerToLocalDateFormat(new Date(selection), "yyyy-MM-dd");

                            buttonVisibleValid(searchDate);
                            getSlotDetails(token, docUserID, searchDate, selectedSpecialtyProcedureID);

                        }
                    });
                }
                return false;
            }
        });

        // Opens the dialer with the mobile number taken from the arguments.
        rescheduleSlotBinding.tvContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.openDialer(mActivity, mobileNumber);
            }
        });

        // A null key listener stops typing into this view while its touch listener still opens the
        // range picker.
        rescheduleSlotBinding.tvNoSlotsAvailble.setKeyListener(null);
        // Tapping the no-slots message asks for a date range. When searchDate is set, the picker
        // starts on a one-day range at searchDate.
        rescheduleSlotBinding.tvNoSlotsAvailble.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

                MaterialDatePicker.Builder<Pair<Long, Long>> builder = MaterialDatePicker.Builder.dateRangePicker();

                builder.setTitleText(R.string.request_slots_in_date_range);
                builder.setTheme(R.style.ThemeOverlay_MaterialComponents_MaterialCalendar);
                if (!(searchDate==null))  builder.setSelection(Pair.create(AppUtils.calenderServerDateSelectionConvert(searchDate), AppUtils.calenderServerDateSelectionConvert(searchDate)));

                CalendarConstraints.Builder constraintsBuilderRange = new CalendarConstraints.Builder();
                constraintsBuilderRange.setValidator(DateValidatorPointForward.now());
                builder.setCalendarConstraints(constraintsBuilderRange.build());

                MaterialDatePicker materialDatePicker = builder.build();

                materialDatePicker.show(mActivity.getSupportFragmentManager(), materialDatePicker.toString());
                // The bounds are stored in display form and converted back to server form for the
                // request. The pending time, duration and procedure are cleared, so the request
                // covers the date range alone, with dateSlot as "from - to".
                materialDatePicker.addOnPositiveButtonClickListener((MaterialPickerOnPositiveButtonClickListener<Pair<Long, Long>>) selection -> {
                    request_apt_range_from_date = AppUtils.convertDatePickerToLocalDateFormat(new Date(selection.first), "MMM dd, yyyy");
                    request_apt_range_to_date = AppUtils.convertDatePickerToLocalDateFormat(new Date(selection.second), "MMM dd, yyyy");
                    timeSlot = "";
                    dateSlot = request_apt_range_from_date + " - " + request_apt_range_to_date;
                    duration = "";
                    selectedSpecialtyProcedureID = 0;

                    checkAppointmentSlotsInDateRange(docUserID, patientID, AppUtils.convertDateToServerDateFormat(request_apt_range_from_date), AppUtils.convertDateToServerDateFormat(request_apt_range_to_date), selectedSpecialtyProcedureID);
                });

            }
            return false;
        });

        // The neighbouring day is worked out from searchDate, which is only updated in onNext, so
        // after a failed request the next press starts again from the last loaded day.
        rescheduleSlotBinding.tvDateMinus.setOnClickListener(view -> {
            buttonVisibleValid(AppUtils.getPreviousDate(searchDate));
            getSlotDetails(token, docUserID, AppUtils.getPreviousDate(searchDate), selectedSpecialtyProcedureID);

        });
        rescheduleSlotBinding.tvDatePlus.setOnClickListener(view -> {
            buttonVisibleValid(AppUtils.getNextDate(searchDate));
            getSlotDetails(token, docUserID, AppUtils.getNextDate(searchDate), selectedSpecialtyProcedureID);
        });

        // The floating button goes through the same three-way decision as a tapped slot.
        rescheduleSlotBinding.fbRescheduleAppointment.setOnClickListener(view -> submitRescheduleApi());

        // First load: the minus button's visibility is set for searchDate, then its slots are
        // requested.
        buttonVisibleValid(searchDate);
        getSlotDetails(token, docUserID, searchDate, selectedSpecialtyProcedureID);
        return v;
    }

    /**
     * Makes a three-way choice. When the no-slots view is visible, it opens the same range picker
     * as tapping that view. When both a time and a date are pending, it opens the confirmation
     * fragment. Otherwise it asks the user to pick a slot.
     */
    void submitRescheduleApi() {
        if (rescheduleSlotBinding.tvNoSlotsAvailble.getVisibility() == View.VISIBLE) {
            // Matches the tvNoSlotsAvailble touch handler step for step, so a change to one of
            // them should be repeated in the other.
            MaterialDatePicker.Builder<Pair<Long, Long>> builder = MaterialDatePicker.Builder.dateRangePicker();

            builder.setTitleText(R.string.request_slots_in_date_range);
            builder.setTheme(R.style.ThemeOverlay_MaterialComponents_MaterialCalendar);
            if (!(searchDate==null))  builder.setSelection(Pair.create(AppUtils.calenderServerDateSelectionConvert(searchDate), AppUtils.calenderServerDateSelectionConvert(searchDate)));

            CalendarConstraints.Builder constraintsBuilderRange = new CalendarConstraints.Builder();

            // Days before today cannot be picked, the same bound as the other pickers.
            constraintsBuilderRange.setValidator(DateValidatorPointForward.now());
            builder.setCalendarConstraints(constraintsBuilderRange.build());

            MaterialDatePicker materialDatePicker = builder.build();

            materialDatePicker.show(mActivity.getSupportFragmentManager(), materialDatePicker.toString());
            // Like the touch handler, this stores the range in display form, clears the pending
            // slot and checks the range in server form.
            materialDatePicker.addOnPositiveButtonClickListener((MaterialPickerOnPositiveButtonClickListener<Pair<Long, Long>>) selection -> {
                request_apt_range_from_date = AppUtils.convertDatePickerToLocalDateFormat(new Date(selection.first), "MMM dd, yyyy");
                request_apt_range_to_date = AppUtils.convertDatePickerToLocalDateFormat(new Date(selection.second), "MMM dd, yyyy");
                timeSlot = "";
                dateSlot = request_apt_range_from_date + " - " + request_apt_range_to_date;
                duration = "";
                selectedSpecialtyProcedureID = 0;

                checkAppointmentSlotsInDateRange(docUserID, patientID, AppUtils.convertDateToServerDateFormat(request_apt_range_from_date), AppUtils.convertDateToServerDateFormat(request_apt_range_to_date), selectedSpecialtyProcedureID);
            });
        } else if (!timeSlot.equals("") && !dateSlot.equals("")) {


            // This bundle carries appointmentID, while requestAptConfirm sends globalAptID in its
            // place. The procedure name, procedure id and subscription expiry use literal keys.
            Bundle bundle = new Bundle();
            bundle.putBoolean(Constants.EXTRA_REQUEST_APPOINTMENT, (rescheduleSlotBinding.tvNoSlotsAvailble.getVisibility() == View.VISIBLE) ? true : false);
            bundle.putString(Constants.EXTRA_PAT_NAME, rescheduleSlotBinding.tvPatName.getText().toString());
            bundle.putInt(Constants.EXTRA_PAT_DOC_USERID, docUserID);
            bundle.putInt(Constants.EXTRA_APT_ID, appointmentID);
            bundle.putInt(Constants.EXTRA_PAT_USERID, patientID);
            bundle.putString("EXTRA_PAT_SELECTED_SPECILTY_PROCEDURE_NAME", selectedSpecialtyProcedureName);
            bundle.putString(Constants.EXTRA_APT_DATE, dateSlot);
            bundle.putString(Constants.EXTRA_APT_TIME, timeSlot);
            bundle.putString(Constants.EXTRA_APT_DURATION, duration);
            bundle.putInt("EXTRA_PAT_SELECTED_SPECILTY_PROCEDURE_ID", selectedSpecialtyProcedureID);
            bundle.putString(Constants.EXTRA_MOBILE_NUMBER, mobileNumber);
            bundle.putString("EXTRA_SUBSCRIPTION_EXPIRY_DATE", subscription_expiry_date);

            // Loads the confirmation fragment into R.id.fragment_confirm_appointment through
            // AppUtils.loadFragment, passing false as the last argument.
            AppUtils.loadFragment(mActivity, R.id.fragment_confirm_appointment, bundle, false);

            // The pending choice is cleared after the hand-off, so on returning here a new slot
            // must be picked before the button goes on.
            selectedSpecialtyProcedureID = 0;
            dateSlot = "";
            timeSlot = "";
            duration = "";

        } else {
            // Reached when slots are listed but none has been picked yet.
            AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.Please_select_a_time_slot_to_book_appointment), mContext.getResources().getString(R.string.error));
        }

    }

    /**
     * Builds the bundle for a date-range request. The caller passes dateSlot, which is "from - to"
     * in display form, as the date. Procedure, time and duration are reset afterwards, but
     * dateSlot is left unchanged.
     */
    private void requestAptConfirm(String date) {
        Bundle bundle = new Bundle();
        // The request flag is taken from whether the no-slots view is visible when this runs.
        bundle.putBoolean(Constants.EXTRA_REQUEST_APPOINTMENT, (rescheduleSlotBinding.tvNoSlotsAvailble.getVisibility() == View.VISIBLE) ? true : false);
        bundle.putString(Constants.EXTRA_PAT_NAME, rescheduleSlotBinding.tvPatName.getText().toString());
        bundle.putString(Constants.EXTRA_GLOBAL_APT_ID, globalAptID);
        bundle.putInt(Constants.EXTRA_PAT_DOC_USERID, docUserID);
        bundle.putInt(Constants.EXTRA_PAT_USERID, patientID);
        bundle.putString("EXTRA_PAT_SELECTED_SPECILTY_PROCEDURE_NAME", selectedSpecialtyProcedureName);
        bundle.putString(Constants.EXTRA_APT_DATE, date);
        bundle.putString(Constants.EXTRA_APT_TIME, timeSlot);
        bundle.putString(Constants.EXTRA_APT_DURATION, duration);
        bundle.putInt("EXTRA_PAT_SELECTED_SPECILTY_PROCEDURE_ID", selectedSpecialtyProcedureID);
        bundle.putString(Constants.EXTRA_MOBILE_NUMBER, mobileNumber);
        bundle.putString("EXTRA_SUBSCRIPTION_EXPIRY_DATE", subscription_expiry_date);

        AppUtils.loadFragment(mActivity, R.id.fragment_confirm_appointment, bundle, false);

        selectedSpecialtyProcedureID = 0;
        timeSlot = "";
        duration = "";
    }

    /**
     * Clears both lists and notifies their adapters before the call, so the previous day's slots
     * disappear while the new ones load. When offline, only a toast appears and the lists stay
     * empty.
     */
    void getSlotDetails(final String token, int docUserID, final String date, int selectedSpecialtyProcedureID) {

        visitsArrayList.clear();
        tabArrayList.clear();
        if (visitsArrayList != null) {
            procedureSlotAdapter.notifyDataSetChanged();
        }
        if (tabArrayList != null) {
            slotTabAdapter.notifyDataSetChanged();
        }

        if (AppUtils.isInternetOn(mContext)) {
            customLoader.show();

            // is_provider is sent as 0, and the timezone is the device's default ID, so the server
            // can place the slots in local time.
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("doctor_id", docUserID);
            jsonObject.addProperty("date", date);
            jsonObject.addProperty("procedure_id", selectedSpecialtyProcedureID);
            jsonObject.addProperty("is_provider", 0);
            jsonObject.addProperty("timezone", TimeZone.getDefault().getID());


            // The request runs on the IO scheduler and its results arrive on the main thread, so
            // onNext can change views directly.
            subscription = ApiService.getApiService().getDateWiseScheduleSlots(token, jsonObject).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<ManageScheduleSlotsResp>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                    customLoader.dismiss();
                    AppUtils.retrofitOnError(e, mActivity, mContext);

                }

                @Override
                public void onNext(ManageScheduleSlotsResp body) {
                    // searchDate moves to the requested day only when a reply arrives, whatever
                    // its status.
                    searchDate = date;
                    customLoader.dismiss();

                    switch (body.status) {
                        case 200:

                            tabArrayList.addAll(body.data.date_tab);
                            // When the requested day equals today's date from AppUtils, the first
                            // entry of date_tab is dropped before display.
                            if (date.equals(AppUtils.getCurrentDate())) {
                                tabArrayList.remove(0);
                            }
                            // A new tab adapter is built with the requested date, so it is created
                            // for the day that was actually loaded.
                            slotTabAdapter = new ManageSlotTabAdapter(tabArrayList, mContext, date, RescheduleSlotFragment.this);
                            rescheduleSlotBinding.rvTabSlot.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                            rescheduleSlotBinding.rvTabSlot.setAdapter(slotTabAdapter);
                            slotTabAdapter.notifyDataSetChanged();


                            searchDate = date;

                            // Only the first entry of slot_timings is read; its schedule_timings
                            // become the rows of the slot list.
                            visitsArrayList.addAll(body.data.slot_timings.get(0).schedule_timings);
                            // An empty day hides the list and shows the no-slots message, which
                            // also switches submitRescheduleApi to its range-picker branch.
                            if (visitsArrayList.size() > 0) {
                                rescheduleSlotBinding.rvManageScheduleVisit.setVisibility(View.VISIBLE);
                                rescheduleSlotBinding.tvNoSlotsAvailble.setVisibility(View.GONE);

                            } else {
                                rescheduleSlotBinding.rvManageScheduleVisit.setVisibility(View.GONE);
                                rescheduleSlotBinding.tvNoSlotsAvailble.setVisibility(View.VISIBLE);
                                rescheduleSlotBinding.tvNoSlotsAvailble.setText(Html.fromHtml(mContext.getResources().getString(R.string.no_slots_available_pick_another_date)));
                            }
                            procedureSlotAdapter.notifyDataSetChanged();
                            // An is_subscribed value of 1 or 2 takes expiry_date; any other value
                            // takes trial_expiry_date. Either is converted to display form and
                            // back to server form, which gives the same format as the from_date it
                            // is later compared with.
                            if (body.data.provider_details.is_subscribed == 1 || body.data.provider_details.is_subscribed == 2) {
                                subscription_expiry_date = AppUtils.convertDateToServerDateFormat(AppUtils.convertServerDateToLocalDateFormatNotifyRead(body.data.provider_details.expiry_date));
                            } else {
                                subscription_expiry_date = AppUtils.convertDateToServerDateFormat(AppUtils.convertServerDateToLocalDateFormatNotifyRead(body.data.provider_details.trial_expiry_date));
                            }

                            break;
                        // On 204, both lists are already empty from the clear at the start, so
                        // only the visibility changes.
                        case 204:
                            rescheduleSlotBinding.rvManageScheduleVisit.setVisibility(View.GONE);
                            rescheduleSlotBinding.tvNoSlotsAvailble.setVisibility(View.VISIBLE);
                            break;

                        // On 401, the login screen opens with the doctor user type through
                        // navigateToActivityWithFinish.
                        case 401:
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            intent.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.DOC_USER_TYPE_ID);
                            AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent);

                            break;
                        default:
                            AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.something_went_wrong), mContext.getResources().getString(R.string.error));
                    }
                }
            });
        } else {
            AppUtils.shortToast(mContext, getResources().getString(R.string.please_check_your_internet_connection), mContext.getResources().getString(R.string.error));

        }

    }

    /**
     * Checks whether a slot exists for the patient inside the range. is_reschedule and is_patient
     * are both 1, and the dates are in server form.
     */
    void checkAppointmentSlotsInDateRange(int docUserID, int patID, String from_date, String to_date, int procedureID) {
        if (AppUtils.isInternetOn(mContext)) {
            customLoader.show();


            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("doctor_id", docUserID);
            jsonObject.addProperty("patient_id", patID);
            jsonObject.addProperty("from_date", from_date);
            jsonObject.addProperty("to_date", to_date);
            jsonObject.addProperty("procedure_id", procedureID);
            jsonObject.addProperty("is_reschedule", 1);
            jsonObject.addProperty("is_patient", 1);
            jsonObject.addProperty("timezone", TimeZone.getDefault().getID());

            subscription = ApiService.getApiService().checkAppointmentSlotsInDateRange(jsonObject)
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<DocAvailSlotsResp>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                            customLoader.dismiss();
                            AppUtils.retrofitOnError(e, mActivity, mContext);

                        }

                        @Override
                        public void onNext(DocAvailSlotsResp body) {

                            customLoader.dismiss();


                            switch (body.status) {
                                case 200:

                                    // On 200, the reply depends on AppUtils.compareTwoDates of
                                    // from_date against the expiry kept by getSlotDetails. When it
                                    // returns true, the day in body.schedule_date is loaded with a
                                    // toast. Otherwise the range goes to requestAptConfirm.
                                    if (AppUtils.compareTwoDates(from_date, subscription_expiry_date)) {
                                        AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.slots_available_between_date_range), mContext.getResources().getString(R.string.common));
                                        getSlotDetails(token, docUserID, body.schedule_date, selectedSpecialtyProcedureID);
                                    } else {
                                        dateSlot =AppUtils.convertToLocalDateFormat(from_date) + " - " + AppUtils.convertToLocalDateFormat(to_date);
                                        timeSlot = "";
                                        duration = "";
                                        selectedSpecialtyProcedureID = 0;
                                        requestAptConfirm(dateSlot);
                                    }
                                    break;

                                // On 204, the range is turned straight into a request.
                                case 204:
                                    dateSlot = AppUtils.convertToLocalDateFormat(from_date) + " - " + AppUtils.convertToLocalDateFormat(to_date);
                                    timeSlot = "";
                                    duration = "";
                                    selectedSpecialtyProcedureID = 0;
                                    requestAptConfirm(dateSlot);
                                    break;
                                // On 206, a dialog with the server message offers two buttons.
                                // View opens the appointment-type screen on tab 0, showing the
                                // returned schedule date and appointment id. Close calls
                                // onBackPressed twice, which leaves this screen and the one below
                                // it.
                                case 206:

                                    // The HTML is parsed by Html.fromHtml, and the result is
                                    // turned into a plain String by concatenation before it
                                    // becomes the dialog message.
                                    showDialog("" + Html.fromHtml("<b>" + body.message + "</b>"), mContext.getResources().getString(R.string.view), (dialog, which) -> {
                                        dialog.dismiss();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("EXTRA_FRAGMENT_TITLE", "Notification");
                                        bundle.putInt("EXTRA_NOTIFY_FRAGMENT_TAB", 0);
                                        bundle.putString("EXTRA_FRAGMENT_DATE", body.data.schedule_date);
                                        bundle.putString("EXTRA_NOTIFY_FRAGMENT_GLOBAL_APT_ID", body.data.appointment_id);
                                        AppUtils.loadFragment(mActivity, R.id.fragment_appointment_type, bundle, false);
                                    }, mContext.getResources().getString(R.string.close), (dialog, which) -> {
                                        dialog.dismiss();

                                        requireActivity().onBackPressed();
                                        requireActivity().onBackPressed();

                                    }, false);

                                    break;
                                // This 401 branch sends the patient user type ID to the login
                                // screen, whereas getSlotDetails sends the doctor one.
                                case 401:
                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                    intent.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                                    AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent);

                                    break;
                                default:
                                    AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.something_went_wrong), mContext.getResources().getString(R.string.error));
                            }
                        }
                    });
        } else {
            AppUtils.shortToast(mContext, getResources().getString(R.string.please_check_your_internet_connection), mContext.getResources().getString(R.string.error));
        }
    }

    /**
     * Unregisters from the host, stops the latest request, and dismisses the loader so its dialog
     * does not stay attached after the view is gone; the binding reference is then released.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((DocHomeActivity) requireActivity()).removeClickListener(this);
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        if (customLoader != null) {
            customLoader.dismiss();
        }
        rescheduleSlotBinding = null;
    }

    /**
     * Called by an adapter when a slot is tapped. The time, duration, procedure id and name are
     * stored. The date argument is not used: dateSlot takes searchDate, the day being shown.
     * Submitting straight away means a tap opens confirmation without the floating button, because
     * a listed slot means the no-slots view is hidden.
     */
    @Override
    public void passDateTimeSlot(ArrayList<Integer> stringUnSelected, ArrayList<Integer> stringSelected, boolean isSelected, int timeSlotid, int eventId, int selectedSpecialtyProcedureID, String date, String timeSlot, String dateTo, String timeTo, String duration, int status, String procedureName) {

        this.timeSlot = timeSlot;
        this.dateSlot = searchDate;
        this.duration = duration;
        this.selectedSpecialtyProcedureID = selectedSpecialtyProcedureID;
        this.selectedSpecialtyProcedureName = procedureName;

        submitRescheduleApi();

    }

    /**
     * A tapped date goes through the same path as the minus and plus buttons: first the button's
     * visibility, then the slots for that date.
     */
    @Override
    public void onClick(String date) {
        buttonVisibleValid(date);
        getSlotDetails(token, docUserID, date, selectedSpecialtyProcedureID);

    }

    /**
     * Hides tvDateMinus when the date equals AppUtils' current date or the previous or next day it
     * reports for that date, and shows it otherwise. INVISIBLE keeps the button's space in the
     * layout, and tvDatePlus is never changed.
     */
    void buttonVisibleValid(String date) {
        if (AppUtils.getCurrentDate().equals(date)) {
            rescheduleSlotBinding.tvDateMinus.setVisibility(View.INVISIBLE);
        } else if (AppUtils.getPreviousDate(AppUtils.getCurrentDate()).equals(date)) {
            rescheduleSlotBinding.tvDateMinus.setVisibility(View.INVISIBLE);
        } else if (AppUtils.getNextDate(AppUtils.getCurrentDate()).equals(date)) {
            rescheduleSlotBinding.tvDateMinus.setVisibility(View.INVISIBLE);
        } else {
            rescheduleSlotBinding.tvDateMinus.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds and shows a two-button alert. The positive and negative labels and listeners come
     * from the caller, and cancel decides whether back or an outside tap closes it.
     */
    void showDialog(String msg, String pbtn, DialogInterface.OnClickListener pbtnListener, String nbtn, DialogInterface.OnClickListener nbtnListener, boolean cancel) {


        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
        alertDialogBuilder.setCancelable(cancel);
        alertDialogBuilder.setMessage(msg);
        alertDialogBuilder.setPositiveButton(pbtn, pbtnListener);
        alertDialogBuilder.setNegativeButton(nbtn, nbtnListener);

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

        // getButton only returns the buttons after show(), which is why the styling follows it.
        Button pbutton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button nbutton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);

        // The negative button is coloured reject_red and the positive one accept_green.
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(mContext.getResources().getColor(R.color.reject_red));
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mContext.getResources().getColor(R.color.accept_green));

        // The cast assumes the buttons sit in a LinearLayout. Both buttons get the same params
        // object with weight 10, so they share the row equally.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) pbutton.getLayoutParams();
        layoutParams.weight = 10;
        pbutton.setLayoutParams(layoutParams);

        nbutton.setLayoutParams(layoutParams);

    }


    /**
     * Retry reloads the day in searchDate, the last day that received a reply, or the starting day
     * if none has.
     */
    @Override
    public void onInternetReloadClick() {
        buttonVisibleValid(searchDate);
        getSlotDetails(token, docUserID, searchDate, selectedSpecialtyProcedureID);
    }
}
