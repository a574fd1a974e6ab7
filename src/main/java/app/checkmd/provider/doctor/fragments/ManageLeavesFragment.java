/*
 * Shows the signed-in doctor's own leave dates in a list and lets them add leave in two ways: one
 * date range entered in a bottom sheet, or entries picked from a master holiday list fetched from
 * the server. onCreateView reads the session token and user id, binds HolidayAdapter to
 * providerOwnHolidayArrayList and loads it through getHolidaysDetails, which empties and refills
 * that list. Both creation paths, createHolidaysDetails and createBulkHolidays, call
 * getHolidaysDetails again after a 200, 204 or 206 reply. Adapter clicks, swipe-to-refresh and
 * internet reload also lead to getHolidaysDetails. Every request runs on the io scheduler,
 * delivers on the main thread and shares one loader dialog and one subscription field.
 */
package app.checkmd.provider.doctor.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.checkmd.provider.R;
import app.checkmd.provider.common.login.LoginActivity;
import app.checkmd.provider.common.model.CommonResp;
import app.checkmd.provider.common.network.ApiService;
import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.common.utils.ClickInterface;
import app.checkmd.provider.common.utils.Constants;
import app.checkmd.provider.common.utils.InternetReloadInterface;
import app.checkmd.provider.common.utils.Session;
import app.checkmd.provider.databinding.DialogHolidayDetailsBinding;
import app.checkmd.provider.databinding.DialogMasterVacationListBinding;
import app.checkmd.provider.databinding.FragmentManageLeavesBinding;
import app.checkmd.provider.doctor.activities.DocHomeActivity;
import app.checkmd.provider.doctor.adapters.HolidayAdapter;
import app.checkmd.provider.doctor.adapters.HolidaysFromMasterAdapter;
import app.checkmd.provider.doctor.models.HolidayDetailsResp;
import app.checkmd.provider.doctor.models.HolidayFromMasterResp;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.CompositeDateValidator;
import com.google.android.material.datepicker.DateValidatorPointForward;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.google.gson.JsonArray;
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
 * Implements ClickInterface so HolidayAdapter can trigger a reload through AdapterClick, and
 * InternetReloadInterface so the internet reload action can trigger one through
 * onInternetReloadClick.
 */
public class ManageLeavesFragment extends Fragment implements ClickInterface, InternetReloadInterface {
    FragmentManageLeavesBinding binding;
    Context mContext;
    AppCompatActivity mActivity;
    Dialog customLoader;
    /**
     * Holds only the most recent request, because each request method overwrites it, so
     * onDestroyView can cancel only that one.
     */
    Subscription subscription;
    HolidayAdapter holidayAdapter;
    HolidaysFromMasterAdapter holidaysFromMasterAdapter;
    int docUserId = 0;
    /**
     * Value sent as is_every_year for a single added holiday; the submit handler in addHoliday
     * sets it to 0 when the switch is on and to 1 when it is off.
     */
    int checkedValue = 1;
    String token = "";
    /**
     * Backing list shared by reference with HolidayAdapter; it is changed in place with clear and
     * addAll and never reassigned, so the adapter always sees the current contents.
     */
    ArrayList<HolidayDetailsResp.Data> providerOwnHolidayArrayList = new ArrayList<>();
    /**
     * Backing list for the master sheet. The adapter is rebuilt on every open but reuses this same
     * list object, which getHolidaysFromMaster empties and refills.
     */
    ArrayList<HolidayFromMasterResp.Holiday_Data> holidayFromMasterArrayList = new ArrayList<>();
    /**
     * Both sheets, and their bindings below, are rebuilt each time they open, so nothing typed or
     * selected carries over from an earlier open.
     */
    BottomSheetDialog addHolidayDialog, masterVacationDialog;
    DialogHolidayDetailsBinding holidayCustomLayout;
    DialogMasterVacationListBinding vacationListBinding;
    /**
     * Reset to the current time on each start-date touch and then set to the picked day in
     * milliseconds.
     */
    Calendar startCalendar = Calendar.getInstance();
    SimpleDateFormat local_date_formatter = new SimpleDateFormat("MMM dd, yyyy"), local_date_formater;

    public ManageLeavesFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is inflated without the container; the root is attached by returning it at
        // the end of this method.
        binding = FragmentManageLeavesBinding.inflate(getLayoutInflater());

        mContext = requireActivity();
        // The cast means this fragment works only inside DocHomeActivity; any other host throws
        // ClassCastException here.
        mActivity = (DocHomeActivity) requireActivity();
        // A single loader dialog shared by all four requests; each shows it before subscribing and
        // hides it in onNext or onError.
        customLoader = AppUtils.customLoader(mContext);

        token = Session.getInstance(mContext).getToken();
        docUserId = Session.getInstance(mContext).getUserId();

        // The action bar is dereferenced without a null check, so the host theme must provide one.
        mActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setHasOptionsMenu(true);
        mActivity.getSupportActionBar().setTitle(mContext.getResources().getString(R.string.manage_leaves));

        ((DocHomeActivity) getActivity()).setClickListener(this);

        // The adapter receives this fragment as its ClickInterface, so adapter actions can call
        // AdapterClick, which reloads the list.
        holidayAdapter = new HolidayAdapter(providerOwnHolidayArrayList, mContext, mActivity, this);
        binding.rvHolidaysList.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvHolidaysList.setAdapter(holidayAdapter);
        getHolidaysDetails(token, docUserId);

        binding.fabAdd.setOnClickListener(view -> addHoliday());

        binding.ivMasterVacationList.setOnClickListener(view -> masterVacationList());

        binding.swipeRefresh.setColorSchemeResources(R.color.colorAccent);
        // The refresh spinner is stopped as soon as the request starts, not when the reply
        // arrives; the loader dialog shows progress instead.
        binding.swipeRefresh.setOnRefreshListener(() -> {
            getHolidaysDetails(token, docUserId);
            binding.swipeRefresh.setRefreshing(false);
        });

        return binding.getRoot();
    }

    /**
     * The list is cleared before the connectivity check. Offline, the list ends up empty with a
     * toast, and the list and empty-text visibility keep their previous state.
     */
    void getHolidaysDetails(String token, int docUserId) {
        providerOwnHolidayArrayList.clear();
        holidayAdapter.notifyDataSetChanged();
        if (AppUtils.isInternetOn(mContext)) {
            customLoader.show();
            JsonObject object = new JsonObject();
            // Request body is a JSON object with one field, provider_id, holding the doctor's user
            // id.
            object.addProperty("provider_id", docUserId);
            // subscribeOn moves the network call to the io scheduler, and observeOn delivers the
            // callbacks on the main thread so they can touch views and dialogs.
            subscription = ApiService.getApiService().getHolidaysDetails(token, object)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<HolidayDetailsResp>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // onCompleted does nothing, so the loader must be hidden both here and
                            // in onNext.
                            customLoader.dismiss();
                            AppUtils.retrofitOnError(e, mActivity, mContext);
                        }

                        @Override
                        public void onNext(HolidayDetailsResp resp) {
                            customLoader.dismiss();
                            // The branch is chosen by the status field in the reply body, not by
                            // the HTTP response code.
                            switch (resp.status) {
                                case 200:
                                    // Appends to the list that was emptied at the start of this
                                    // method, then shows the list and hides the empty-state text.
                                    providerOwnHolidayArrayList.addAll(resp.data);
                                    holidayAdapter.notifyDataSetChanged();
                                    binding.rvHolidaysList.setVisibility(View.VISIBLE);
                                    binding.tvNoDataFound.setVisibility(View.GONE);
                                    break;
                                // 204 means nothing to show: the list is hidden and the no-data
                                // text appears. The list was already cleared on entry.
                                case 204:
                                    binding.rvHolidaysList.setVisibility(View.GONE);
                                    binding.tvNoDataFound.setVisibility(View.VISIBLE);
                                    break;

                                // 401 builds a LoginActivity intent with the PAT_USER_TYPE_ID
                                // extra and hands it to AppUtils, which navigates there and
                                // finishes the current activity.
                                case 401:
                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                    intent.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                                    AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent);
                                    break;
                                // Any status other than 200, 204 or 401 only shows a generic error
                                // toast and leaves the views as they are.
                                default:
                                    AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.something_went_wrong),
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

    /**
     * The dates must already be in the server format, because the only caller converts the field
     * text with convertDateLocalToServerFormat. isEveryYear is the 0 or 1 chosen in addHoliday.
     */
    void createHolidaysDetails(String token, int docUserId, int isEveryYear, String note, String startDate, String endDate) {
        if (AppUtils.isInternetOn(mContext)) {
            customLoader.show();
            JsonObject object = new JsonObject();
            object.addProperty("provider_id", docUserId);
            object.addProperty("start_date", startDate);
            object.addProperty("end_date", endDate);
            object.addProperty("is_every_year", isEveryYear);
            // The note is sent as typed and may be an empty string; no check is made on it.
            object.addProperty("note", note);
            subscription = ApiService.getApiService().createHolidaysDetails(token, object)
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
                                // On 200 the list is reloaded from the server rather than patched
                                // locally, then a success toast is shown.
                                case 200:
                                    getHolidaysDetails(token, docUserId);
                                    AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.created_succesfully),
                                            mContext.getResources().getString(R.string.success));
                                    break;
                                // For 204 and 206 the server's own message is shown as an error,
                                // and the list is still reloaded.
                                case 204:
                                case 206:
                                    AppUtils.shortToast(mContext, resp.message, mContext.getResources().getString(R.string.error));
                                    getHolidaysDetails(token, docUserId);
                                    break;

                                case 401:
                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                    intent.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                                    AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent);
                                    break;
                                default:
                                    AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.something_went_wrong),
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

    /**
     * Called through ClickInterface by HolidayAdapter, which received this fragment in
     * onCreateView; it refetches the whole list.
     */
    @Override
    public void AdapterClick() {
        getHolidaysDetails(token, docUserId);
    }

    /**
     * Builds a fresh add-holiday sheet on every call and wires the two date fields, close and
     * submit. The sheet is forced to fully expanded when shown so the whole form is visible
     * without dragging.
     */
    void addHoliday() {
        holidayCustomLayout = DialogHolidayDetailsBinding.inflate(LayoutInflater.from(mContext));
        addHolidayDialog = new BottomSheetDialog(mContext);
        addHolidayDialog.setOnShowListener(dialog -> {
            BottomSheetDialog dialog1 = (BottomSheetDialog) dialog;
            // design_bottom_sheet is the Material library's container id inside BottomSheetDialog;
            // BottomSheetBehavior is read from it to change the sheet state.
            FrameLayout bottomSheet = dialog1.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        });
        addHolidayDialog.setContentView(holidayCustomLayout.getRoot());
        holidayCustomLayout.tvTitle.setText(mContext.getResources().getString(R.string.add_holidays));

        // The switch starts off, so unless the user turns it on, submit sends is_every_year 1.
        holidayCustomLayout.sbEveryYear.setChecked(false);

        holidayCustomLayout.etStartDate.setOnKeyListener(null);
        // The start date opens its picker from a touch listener on ACTION_DOWN, not a click
        // listener. Returning false lets the touch carry on to the field's normal handling.
        holidayCustomLayout.etStartDate.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                startCalendar = Calendar.getInstance();
                MaterialDatePicker.Builder<Long> materialDateBuilder = MaterialDatePicker.Builder.datePicker();
                materialDateBuilder.setTitleText(mContext.getResources().getString(R.string.start_date));
                // Preselects the picker from the field's current text through an AppUtils helper,
                // so reopening the picker starts at the date already chosen.
                materialDateBuilder.setSelection(AppUtils.calenderDateSelectionConvert(holidayCustomLayout.etStartDate.getText().toString()));
                CalendarConstraints.Builder constraintsBuilder = new CalendarConstraints.Builder();
                ArrayList<CalendarConstraints.DateValidator> dateValidatorArrayList = new ArrayList<>();
                // DateValidatorPointForward.now() disables every day before today, so a start date
                // cannot be in the past.
                dateValidatorArrayList.add(DateValidatorPointForward.now());
                constraintsBuilder.setValidator(CompositeDateValidator.allOf(dateValidatorArrayList));
                materialDateBuilder.setCalendarConstraints(constraintsBuilder.build());
                final MaterialDatePicker<Long> materialDatePicker = materialDateBuilder.build();
                materialDatePicker.show(mActivity.getSupportFragmentManager(), materialDatePicker.toString());
                // Runs only when the user confirms a day; cancelling the picker leaves the field
                // unchanged.
                materialDatePicker.addOnPositiveButtonClickListener((MaterialPickerOnPositiveButtonClickListener<Long>) selection -> {
                    startCalendar.setTimeInMillis(selection);
                    holidayCustomLayout.etStartDate.setText(AppUtils.convertDatePickerToLocalDateFormat(new Date(selection), "MMM dd, yyyy"));
                    // When no end date is set yet, a confirmed start date opens the end-date
                    // picker at once by firing the end field's click listener.
                    if(holidayCustomLayout.etEndDate.getText().toString().trim().isEmpty()) {
                        holidayCustomLayout.etEndDate.performClick();
                    }
                });
            }
            return false;
        });

        holidayCustomLayout.etEndDate.setOnClickListener(view -> {
            MaterialDatePicker.Builder<Long> materialDateBuilder = MaterialDatePicker.Builder.datePicker();
            materialDateBuilder.setTitleText(mContext.getResources().getString(R.string.end_date));
            materialDateBuilder.setSelection(AppUtils.calenderDateSelectionConvert(holidayCustomLayout.etEndDate.getText().toString()));

            CalendarConstraints.Builder constraintsBuilder = new CalendarConstraints.Builder();
            // Days before the point returned for the start-date text are disabled, so an end date
            // cannot be picked earlier than the chosen start.
            CalendarConstraints.DateValidator dateValidatorMin = DateValidatorPointForward.from(AppUtils.calenderDateSelectionConvertWithoutPlusOne(holidayCustomLayout.etStartDate.getText().toString()));
            ArrayList<CalendarConstraints.DateValidator> dateValidatorArrayList = new ArrayList<>();
            dateValidatorArrayList.add(dateValidatorMin);
            constraintsBuilder.setValidator(CompositeDateValidator.allOf(dateValidatorArrayList));
            materialDateBuilder.setCalendarConstraints(constraintsBuilder.build());
            final MaterialDatePicker<Long> materialDatePicker = materialDateBuilder.build();
            materialDatePicker.show(mActivity.getSupportFragmentManager(), materialDatePicker.toString());
            materialDatePicker.addOnPositiveButtonClickListener((MaterialPickerOnPositiveButtonClickListener<Long>) selection -> {
                // Uses the same "MMM dd, yyyy" pattern as the start field, so both pass through
                // the same conversion at submit.
                holidayCustomLayout.etEndDate.setText(AppUtils.convertDatePickerToLocalDateFormat(new Date(selection), "MMM dd, yyyy"));
                // If the end date is picked while the start is still empty, an error toast is
                // shown and a click on the start field is fired.
                if(holidayCustomLayout.etStartDate.getText().toString().trim().isEmpty()) {
                    AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.please_select_start_date),
                            mContext.getResources().getString(R.string.error));
                    holidayCustomLayout.etStartDate.performClick();
                }
            });
        });

        holidayCustomLayout.ivClose.setOnClickListener(view -> addHolidayDialog.dismiss());

        // Checks run in order: empty start, empty end, then checkDatesValidations on both dates in
        // server format. The first failure shows its toast and keeps the sheet open.
        holidayCustomLayout.fabSubmit.setOnClickListener(view -> {
            if (holidayCustomLayout.etStartDate.getText().toString().equals("")) {
                AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.start_date_field_cannot_be_empty),
                        mContext.getResources().getString(R.string.error));
            } else if (holidayCustomLayout.etEndDate.getText().toString().equals("")) {
                AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.end_date_field_cannot_be_empty),
                        mContext.getResources().getString(R.string.error));
            } else if (!AppUtils.checkDatesValidations(AppUtils.convertDateLocalToServerFormat(holidayCustomLayout.etStartDate.getText().toString()),
                    AppUtils.convertDateLocalToServerFormat(holidayCustomLayout.etEndDate.getText().toString()))) {
                AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.start_date_end_date_vaildation),
                        mContext.getResources().getString(R.string.error));
            } else {
                // Example: switch on gives checkedValue 0 and switch off gives 1; this value is
                // sent as is_every_year.
                if(holidayCustomLayout.sbEveryYear.isChecked()){
                    checkedValue = 0;
                }else{
                    checkedValue = 1;
                }
                createHolidaysDetails(token, docUserId, checkedValue, holidayCustomLayout.etNote.getText().toString(),
                        AppUtils.convertDateLocalToServerFormat(holidayCustomLayout.etStartDate.getText().toString()),
                        AppUtils.convertDateLocalToServerFormat(holidayCustomLayout.etEndDate.getText().toString()));
                // The sheet closes as soon as the request starts, without waiting for the reply;
                // the outcome appears later as a toast and a reloaded list.
                addHolidayDialog.dismiss();
            }
        });
        addHolidayDialog.show();
    }

    /**
     * Opens a sheet listing master holidays with select-all and submit. On show, peek height is
     * set to the full screen height and the state to expanded so the list fills the screen.
     */
    void masterVacationList() {
        vacationListBinding = DialogMasterVacationListBinding.inflate(LayoutInflater.from(mContext));
        masterVacationDialog = new BottomSheetDialog(mContext);
        masterVacationDialog.setOnShowListener(dialog -> {
            BottomSheetDialog dialog1 = (BottomSheetDialog) dialog;
            FrameLayout bottomSheet = dialog1.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        });
        masterVacationDialog.setContentView(vacationListBinding.getRoot());
        vacationListBinding.rvVacationMasterList.setLayoutManager(new LinearLayoutManager(mContext));
        // A new adapter over the shared master list on every open. It must be assigned before
        // getHolidaysFromMaster runs, because that method's onNext calls notifyDataSetChanged on
        // it without a null check.
        holidaysFromMasterAdapter = new HolidaysFromMasterAdapter(holidayFromMasterArrayList, mContext, mActivity);
        vacationListBinding.rvVacationMasterList.setAdapter(holidaysFromMasterAdapter);

        vacationListBinding.ivClose.setOnClickListener(view -> masterVacationDialog.dismiss());

        // The checkbox state after the click decides the action: checked calls selectAll and
        // unchecked calls unSelectAll.
        vacationListBinding.cbSelectAll.setOnClickListener(view -> {
            if(vacationListBinding.cbSelectAll.isChecked()) {
                holidaysFromMasterAdapter.selectAll();
            } else {
                holidaysFromMasterAdapter.unSelectAll();
            }
        });

        vacationListBinding.fabSubmit.setOnClickListener(view -> {
            // Submit sends only when the adapter reports at least one selected entry; otherwise a
            // select-at-least-one toast is shown and nothing is sent.
            if(holidaysFromMasterAdapter.getAllSelectedVacations().size() > 0) {
                createBulkHolidays(holidaysFromMasterAdapter.getAllSelectedVacations());
            } else {
                AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.select_atleast_one),
                        mContext.getResources().getString(R.string.error));
            }
        });

        // The fetch starts before the sheet is shown; the reply fills the already attached
        // adapter.
        getHolidaysFromMaster(token);
        masterVacationDialog.show();
    }

    /**
     * Clears the master list first, notifying the adapter only if one exists, so old entries never
     * mix with the new reply.
     */
    void getHolidaysFromMaster(String token) {
        holidayFromMasterArrayList.clear();
        if(holidaysFromMasterAdapter != null)
            holidaysFromMasterAdapter.notifyDataSetChanged();
        if (AppUtils.isInternetOn(mContext)) {
            customLoader.show();
            subscription = ApiService.getApiService().getHolidaysFromMaster(token)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<HolidayFromMasterResp>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            customLoader.dismiss();
                            AppUtils.retrofitOnError(e, mActivity, mContext);
                        }

                        @Override
                        public void onNext(HolidayFromMasterResp resp) {
                            customLoader.dismiss();
                            switch (resp.status) {
                                case 200:
                                    // The entries sit one level deeper in this reply, under
                                    // data.data.
                                    holidayFromMasterArrayList.addAll(resp.data.data);
                                    holidaysFromMasterAdapter.notifyDataSetChanged();
                                    vacationListBinding.rvVacationMasterList.setVisibility(View.VISIBLE);
                                    vacationListBinding.tvNoDataFound.setVisibility(View.GONE);
                                    // Submit is shown only when entries arrive; a 204 hides it
                                    // together with the list so an empty selection cannot be sent.
                                    vacationListBinding.fabSubmit.setVisibility(View.VISIBLE);
                                    break;
                                case 204:
                                    vacationListBinding.rvVacationMasterList.setVisibility(View.GONE);
                                    vacationListBinding.tvNoDataFound.setVisibility(View.VISIBLE);
                                    vacationListBinding.fabSubmit.setVisibility(View.GONE);
                                    break;

                                case 401:
                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                    intent.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                                    AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent);
                                    break;
                                default:
                                    AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.something_went_wrong),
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

    /**
     * Sends all selected master entries in one request with the body {"holiday_list": [...]}. Each
     * element copies note, end_date, start_date, provider_id and is_every_year from its entry; for
     * example, two selected entries give a two-element array. provider_id comes from each entry,
     * not from docUserId.
     */
    void createBulkHolidays(ArrayList<HolidayFromMasterResp.Holiday_Data> masterVacationArrayList) {
        if (AppUtils.isInternetOn(mContext)) {
            customLoader.show();
            JsonObject object = new JsonObject();
            JsonArray array = new JsonArray();
            for(int i = 0; i < masterVacationArrayList.size(); i++) {
                JsonObject object1 = new JsonObject();
                object1.addProperty("note", masterVacationArrayList.get(i).getNote());
                object1.addProperty("end_date", masterVacationArrayList.get(i).getEnd_date());
                object1.addProperty("start_date", masterVacationArrayList.get(i).getStart_date());
                object1.addProperty("provider_id", masterVacationArrayList.get(i).getProvider_id());
                object1.addProperty("is_every_year", masterVacationArrayList.get(i).getIs_every_year());
                array.add(object1);
            }
            object.add("holiday_list", array);
            subscription = ApiService.getApiService().createBulkHolidays(token, object)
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
                                    // On 200 the master sheet closes, the doctor's list is
                                    // reloaded and a success toast is shown.
                                    masterVacationDialog.dismiss();
                                    getHolidaysDetails(token, docUserId);
                                    AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.created_succesfully),
                                            mContext.getResources().getString(R.string.success));
                                    break;

                                // 204 and 206 also close the sheet and reload the list, but show
                                // the server's message as an error.
                                case 204:
                                case 206:
                                    masterVacationDialog.dismiss();
                                    AppUtils.shortToast(mContext, resp.message, mContext.getResources().getString(R.string.error));
                                    getHolidaysDetails(token, docUserId);
                                    break;

                                // A 401 here navigates to login without dismissing the master
                                // sheet first.
                                case 401:
                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                    intent.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                                    AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent);
                                    break;
                                default:
                                    AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.something_went_wrong),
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

    /**
     * Called through InternetReloadInterface; it retries only the main list load, not any pending
     * create request.
     */
    @Override
    public void onInternetReloadClick() {
        getHolidaysDetails(token, docUserId);
    }

    /**
     * Cancels only the request held in subscription, then unregisters from DocHomeActivity, so
     * callbacks on that request cannot reach views after the view is gone.
     */
    @Override
    public void onDestroyView() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroyView();
        ((DocHomeActivity) requireActivity()).removeClickListener(this);
    }
}
