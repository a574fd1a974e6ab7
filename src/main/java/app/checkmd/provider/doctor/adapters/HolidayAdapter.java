/*
 * Lists a provider's holidays and lets each one be switched between yearly and one-off, edited in
 * a bottom sheet, or deleted after a confirmation. Row switches and the sheet's submit both call
 * updateHolidaysDetails, and the delete confirmation calls deleteHolidayDetails. Both post a
 * JsonObject through ApiService on an io thread and handle the CommonResp status on the main
 * thread. The user id and token are read once from Session in the constructor and reused for every
 * request. A successful update, or a delete that empties the list, is reported to the owner
 * through ClickInterface.AdapterClick.
 */
package app.checkmd.provider.doctor.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.checkmd.provider.R;
import app.checkmd.provider.common.login.LoginActivity;
import app.checkmd.provider.common.model.CommonResp;
import app.checkmd.provider.common.network.ApiService;
import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.common.utils.ClickInterface;
import app.checkmd.provider.common.utils.Constants;
import app.checkmd.provider.common.utils.Session;
import app.checkmd.provider.databinding.DialogHolidayDetailsBinding;
import app.checkmd.provider.databinding.ItemMyHoildaysBinding;
import app.checkmd.provider.doctor.fragments.ManageLeavesFragment;
import app.checkmd.provider.doctor.models.HolidayDetailsResp;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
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
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HolidayAdapter extends RecyclerView.Adapter<HolidayAdapter.ViewHolder> {
    Context mContext;
    AppCompatActivity mActivity;
    ArrayList<HolidayDetailsResp.Data> dataArrayList;
    int docUserID = 0;
    /**
     * Holds the is_every_year value for the next submit: 0 when the sheet's yearly switch is
     * checked, 1 otherwise. It is reassigned on each valid submit.
     */
    int checkedValue = 1;
    String token = "";
    Dialog customLoader;
    Subscription subscription;
    Calendar startCalendar = Calendar.getInstance();
    /**
     * This field and holidayCustomLayout are replaced each time a sheet opens, so they refer to
     * the most recently shown sheet.
     */
    BottomSheetDialog dialog;
    DialogHolidayDetailsBinding holidayCustomLayout;
    AlertDialog alertDialog;
    SimpleDateFormat local_date_formater = new SimpleDateFormat("MMM dd, yyyy");
    ClickInterface clickInterface;

    /**
     * The fragment argument is stored as the ClickInterface that receives AdapterClick callbacks.
     */
    public HolidayAdapter(ArrayList<HolidayDetailsResp.Data> records, Context mContext, AppCompatActivity mActivity, ManageLeavesFragment clickInterface) {
        this.mContext = mContext;
        this.mActivity = mActivity;
        this.dataArrayList = records;
        //get UserId
        docUserID = Session.getInstance(mContext).getUserId();
        //get Token
        token = Session.getInstance(mContext).getToken();
        //get custom loader
        customLoader = AppUtils.customLoader(mContext);
        this.clickInterface = clickInterface;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ItemMyHoildaysBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final HolidayDetailsResp.Data modelMyHoliday = dataArrayList.get(position);

        // In this code is_every_year 0 means yearly. Exactly one of the two switches is visible:
        // sbEveryYear checked for 0, sbUnEveryYear unchecked otherwise. A tap on the visible
        // switch therefore always flips the row to the other one.
        if (modelMyHoliday.is_every_year == 0) {
            holder.binding.sbEveryYear.setVisibility(View.VISIBLE);
            holder.binding.sbUnEveryYear.setVisibility(View.GONE);
            holder.binding.sbEveryYear.setChecked(true);
        } else {
            holder.binding.sbEveryYear.setVisibility(View.GONE);
            holder.binding.sbUnEveryYear.setVisibility(View.VISIBLE);
            holder.binding.sbUnEveryYear.setChecked(false);

        }
        holder.binding.edStartDate.setText(AppUtils.convertToLocalDateFormat(modelMyHoliday.start_date));
        holder.binding.edEndDate.setText(AppUtils.convertToLocalDateFormat(modelMyHoliday.end_date));

        holder.binding.sbEveryYear.setOnClickListener(view -> {
            holder.binding.sbEveryYear.setVisibility(View.GONE);
            holder.binding.sbUnEveryYear.setVisibility(View.VISIBLE);
            holder.binding.sbUnEveryYear.setChecked(false);
            // Turning yearly off sends 1 together with the row's existing note, dates and id.
            // isCloser is false, so no loader is shown, and the bound model keeps its old
            // is_every_year value.
            updateHolidaysDetails(modelMyHoliday.note, token, docUserID, 1, modelMyHoliday.start_date, modelMyHoliday.end_date, modelMyHoliday.id, false);
        });

        holder.binding.sbUnEveryYear.setOnClickListener(view -> {
            holder.binding.sbEveryYear.setVisibility(View.VISIBLE);
            holder.binding.sbUnEveryYear.setVisibility(View.GONE);
            holder.binding.sbEveryYear.setChecked(true);
            // Mirror of the handler above: turning yearly on sends 0.
            updateHolidaysDetails(modelMyHoliday.note, token, docUserID, 0, modelMyHoliday.start_date, modelMyHoliday.end_date, modelMyHoliday.id, false);
        });

        holder.binding.edStartDate.setBackgroundDrawable(mActivity.getDrawable(R.drawable.border_yellow));
        holder.binding.edEndDate.setBackgroundDrawable(mActivity.getDrawable(R.drawable.border_yellow));
        holder.binding.edStartDate.setTextColor(mContext.getResources().getColor(R.color.black));
        holder.binding.edEndDate.setTextColor(mContext.getResources().getColor(R.color.black));

        // Only the Yes button deletes. deleteHolidayDetails then finds the row by id, so the
        // captured position does not decide which row is removed.
        holder.binding.tvDelete.setOnClickListener(view -> showDialog(mContext.getResources().getString(R.string.delete), mContext.getResources().getString(R.string.do_you_wish_to_delete), mContext.getResources().getString(R.string.yes), (dialog, which) -> {
            dialog.dismiss();
            deleteHolidayDetails(token, modelMyHoliday.id, position, dataArrayList);

        }, mContext.getResources().getString(R.string.no), (dialog, which) -> dialog.dismiss()));

        /*clear any key listeners*/
        holder.binding.parentLayout.setOnKeyListener(null);
        holder.binding.edStartDate.setOnKeyListener(null);
        holder.binding.edEndDate.setOnKeyListener(null);

        // Tapping the row opens the edit sheet prefilled from this row.
        holder.itemView.setOnClickListener(view -> showBottomSheet(modelMyHoliday, holder));

        // Taps on a row's date fields are forwarded to parentLayout's click handling rather than
        // opening a picker inside the row.
        holder.binding.edStartDate.setOnClickListener(view -> holder.binding.parentLayout.performClick());

        holder.binding.edEndDate.setOnClickListener(view -> holder.binding.parentLayout.performClick());
    }

    /**
     * Builds a new sheet on every call, prefilled with the row's displayed dates, note and yearly
     * flag. The two date pickers are linked so that choosing one date opens the other picker if
     * its field is still blank. Submit validates the form, sends it through updateHolidaysDetails
     * with isCloser true, and dismisses the sheet without waiting for the response.
     */
    void showBottomSheet(HolidayDetailsResp.Data modelMyHoliday, ViewHolder holder) {
        holidayCustomLayout = DialogHolidayDetailsBinding.inflate(LayoutInflater.from(mContext));
        dialog = new BottomSheetDialog(mContext);
        // Expands the sheet fully once shown, so the whole form is visible rather than only its
        // collapsed peek height.
        dialog.setOnShowListener(dialogInterface -> {
            BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
            FrameLayout bottomSheetInternal = d.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheetInternal).setState(BottomSheetBehavior.STATE_EXPANDED);
        });
        dialog.setContentView(holidayCustomLayout.getRoot());
        holidayCustomLayout.tvTitle.setText(mContext.getResources().getString(R.string.update_holidays));
        holidayCustomLayout.etStartDate.setText(holder.binding.edStartDate.getText().toString());
        holidayCustomLayout.etEndDate.setText(holder.binding.edEndDate.getText().toString());
        holidayCustomLayout.etNote.setText(modelMyHoliday.note);
        holidayCustomLayout.sbEveryYear.setChecked(modelMyHoliday.is_every_year == 0);
        //clear any key listener
        holidayCustomLayout.etStartDate.setOnKeyListener(null);
        //open date picker to select start date
        View.OnTouchListener startDateTouch = (view, motionEvent) -> {
            // Only ACTION_DOWN opens a picker, so one touch gesture opens a single dialog.
            // Returning false lets the field go on handling the rest of the event.
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                //reset the start calendar
                startCalendar = Calendar.getInstance();

                MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker();
                //setting dialog title
                builder.setTitleText(mContext.getResources().getString(R.string.start_date));
                //showing selected date on Main calendar
                builder.setSelection(AppUtils.calenderDateSelectionConvert(holidayCustomLayout.etStartDate.getText().toString()));

                CalendarConstraints.Builder constraintsBuilderRange = new CalendarConstraints.Builder();
                List<CalendarConstraints.DateValidator> calendarConstraintsValidatorsList = new ArrayList<>();
                //only today and later dates are selectable
                calendarConstraintsValidatorsList.add(DateValidatorPointForward.now());
                //setting calendar range for enable or disabled of days in date picker.
                constraintsBuilderRange.setValidator(CompositeDateValidator.allOf(calendarConstraintsValidatorsList));
                builder.setCalendarConstraints(constraintsBuilderRange.build());

                final MaterialDatePicker materialDatePicker = builder.build();
                // The positive listener is attached after show(); it is still called, because it
                // only runs on a later button press.
                materialDatePicker.show(mActivity.getSupportFragmentManager(), materialDatePicker.toString());

                /*if date selected in calender the set the date and month in views*/
                materialDatePicker.addOnPositiveButtonClickListener(
                        (MaterialPickerOnPositiveButtonClickListener<Long>) selection -> {
                            //Set selected date on start calender
                            startCalendar.setTimeInMillis(selection);
                            //showing the date in UI
                            holidayCustomLayout.etStartDate.setText(AppUtils.convertDatePickerToLocalDateFormat(new Date(selection), "MMM dd, yyyy"));
                            //when dialog closed open the end date picker
                            if (holidayCustomLayout.etEndDate.getText().toString().trim().isEmpty()) {
                                //open the next date picker
                                holidayCustomLayout.etEndDate.performClick();
                            }
                        });
            }
            return false;
        };
        holidayCustomLayout.etStartDate.setOnTouchListener(startDateTouch);

        //open date picker to select end date
        holidayCustomLayout.etEndDate.setOnClickListener(view -> {
            // This is a click listener rather than a touch listener, so the performClick from the
            // start picker's result opens it directly.
            MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker();
            //setting dialog title
            builder.setTitleText(mContext.getResources().getString(R.string.end_date));
            //showing selected date on Main calendar
            builder.setSelection(AppUtils.calenderDateSelectionConvert(holidayCustomLayout.etEndDate.getText().toString()));
            // The earliest selectable end date is computed from the start field's text at the
            // moment this picker opens.
            CalendarConstraints.Builder constraintsBuilderRange = new CalendarConstraints.Builder();
            //only dates from the start date onwards are selectable
            DateValidatorPointForward endValidatorPoint = DateValidatorPointForward.from(AppUtils.calenderDateSelectionConvertWithoutPlusOne(holidayCustomLayout.etStartDate.getText().toString()));
            List<CalendarConstraints.DateValidator> dateValidatorEndDate = new ArrayList<>();
            dateValidatorEndDate.add(endValidatorPoint);
            constraintsBuilderRange.setValidator(CompositeDateValidator.allOf(dateValidatorEndDate));
            /*setting calendar range for enable or disabled of days in date picker.*/
            builder.setCalendarConstraints(constraintsBuilderRange.build());
            /*building the date picker*/
            final MaterialDatePicker materialDatePickerEndDate = builder.build();
            //showing the date picker
            materialDatePickerEndDate.show(mActivity.getSupportFragmentManager(), materialDatePickerEndDate.toString());

            materialDatePickerEndDate.addOnPositiveButtonClickListener(
                    (MaterialPickerOnPositiveButtonClickListener<Long>) selection -> {
                        //when date selected setting in UI
                        holidayCustomLayout.etEndDate.setText(AppUtils.convertDatePickerToLocalDateFormat(new Date(selection), "MMM dd, yyyy"));
                        //if start date field is empty forcing user to to select the date
                        if (holidayCustomLayout.etStartDate.getText().toString().trim().isEmpty()) {
                            // A synthetic ACTION_DOWN is passed straight to the start listener to
                            // open the start picker without a real touch. Recycling it afterwards
                            // is possible because that listener only reads its action and keeps no
                            // reference to it.
                            MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0);
                            startDateTouch.onTouch(holidayCustomLayout.etStartDate, down);
                            down.recycle();
                        }
                    });
        });

        holidayCustomLayout.ivClose.setOnClickListener(v -> dialog.dismiss());

        holidayCustomLayout.fabSubmit.setOnClickListener(view -> {
            // Checks run in order: empty start date, empty end date, then checkDatesValidations on
            // both dates converted to server format. The first failure shows its toast and the
            // sheet stays open.
            if (holidayCustomLayout.etStartDate.getText().toString().equals("")) {
                AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.start_date_field_cannot_be_empty), mContext.getResources().getString(R.string.error));
            } else if (holidayCustomLayout.etEndDate.getText().toString().equals("")) {
                AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.end_date_field_cannot_be_empty), mContext.getResources().getString(R.string.error));
            } else if (!AppUtils.checkDatesValidations(AppUtils.convertDateLocalToServerFormat(holidayCustomLayout.etStartDate.getText().toString()), AppUtils.convertDateLocalToServerFormat(holidayCustomLayout.etEndDate.getText().toString()))) {
                AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.start_date_end_date_vaildation), mContext.getResources().getString(R.string.error));
            } else {
                // A checked switch maps to 0, matching the row binding, where 0 shows the yearly
                // switch checked.
                if (holidayCustomLayout.sbEveryYear.isChecked())
                    checkedValue = 0;
                else
                    checkedValue = 1;
                updateHolidaysDetails(holidayCustomLayout.etNote.getText().toString(), token, docUserID, checkedValue, AppUtils.convertDateLocalToServerFormat(holidayCustomLayout.etStartDate.getText().toString()), AppUtils.convertDateLocalToServerFormat(holidayCustomLayout.etEndDate.getText().toString()), modelMyHoliday.id, true);
                // The sheet closes right after the request is sent; the outcome is reported later
                // by a toast from the observer.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public int getItemCount() {
        return dataArrayList.size();
    }

    /**
     * isCloser is true for a form submit, which shows and later hides the loader, and false for
     * switch toggles. holidayId is the holiday row's id, sent as "id".
     */
    void updateHolidaysDetails(String note, String token, int docUserId, int isEveryYear, String startDate,
                               String endDate, int holidayId, boolean isCloser) {
        // Without a connection, only a toast is shown and no request is sent.
        if (AppUtils.isInternetOn(mContext)) {
            if (isCloser)
                customLoader.show();
            // The dates must already be in server format: either the row's stored dates or the
            // sheet's converted ones.
            JsonObject updateHoliday = new JsonObject();
            updateHoliday.addProperty("provider_id", docUserId);
            updateHoliday.addProperty("start_date", startDate);
            updateHoliday.addProperty("end_date", endDate);
            updateHoliday.addProperty("is_every_year", isEveryYear);
            updateHoliday.addProperty("id", holidayId);
            updateHoliday.addProperty("note", note);
            // The request runs on an io thread and results are delivered on the main thread, where
            // toasts and adapter notifications can run. Each new request overwrites the
            // Subscription field.
            subscription = ApiService.getApiService().updateHolidaysDetails(token, updateHoliday)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<CommonResp>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The loader is dismissed only when this call showed it, so show and
                            // dismiss stay paired.
                            if (isCloser)
                                customLoader.dismiss();
                            AppUtils.retrofitOnError(e, mActivity, mContext);
                        }

                        @Override
                        public void onNext(CommonResp commonRes) {
                            if (isCloser)
                                customLoader.dismiss();
                            // On 200 the rows are rebound and the owner is notified through
                            // AdapterClick. On 204 or 206 the server's message is shown. On 401
                            // the app goes to LoginActivity with Constants.PAT_USER_TYPE_ID as the
                            // user type extra. Any other status shows a generic error.
                            switch (commonRes.status) {
                                case 200:
                                    AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.updated_successfully), mContext.getResources().getString(R.string.success));
                                    notifyDataSetChanged();
                                    clickInterface.AdapterClick();
                                    break;
                                case 204:
                                case 206:
                                    AppUtils.shortToast(mContext, commonRes.message, mContext.getResources().getString(R.string.error));
                                    break;
                                case 401:
                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                    intent.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                                    AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent);
                                    break;
                                default:
                                    AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.something_went_wrong), mContext.getResources().getString(R.string.error));
                                    break;
                            }
                        }
                    });
        } else
            AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.please_check_your_internet_connection), mContext.getResources().getString(R.string.error));
    }

    /**
     * Sends only the holiday id, and no loader is shown. records is the adapter's own list, passed
     * from onBindViewHolder, so removing from it changes what getItemCount reports.
     */
    void deleteHolidayDetails(String token, int holidayId, int position, ArrayList<HolidayDetailsResp.Data> records) {
        if (AppUtils.isInternetOn(mContext)) {
            JsonObject deletHoliday = new JsonObject();
            deletHoliday.addProperty("id", holidayId);
            subscription = ApiService.getApiService().deleteHolidaysDetails(token, deletHoliday)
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
                        public void onNext(CommonResp commonRes) {
                            switch (commonRes.status) {
                                case 200:
                                    AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.delete_successfully), mContext.getResources().getString(R.string.success));
                                    // The row is looked up by id rather than by the bound
                                    // position. Example: with ids [5, 8, 9], deleting 8 gives
                                    // index 1 and leaves [5, 9]. notifyItemRemoved(1) then
                                    // animates the removal, and notifyItemRangeChanged(1, 2)
                                    // rebinds the rows from 1 onward so their captured positions
                                    // are refreshed.
                                    int index = -1;
                                    for (int i = 0; i < records.size(); i++) {
                                        if (records.get(i).id == holidayId) {
                                            index = i;
                                            break;
                                        }
                                    }
                                    if (index != -1) {
                                        records.remove(index);
                                        notifyItemRemoved(index);
                                        notifyItemRangeChanged(index, getItemCount());
                                    }
                                    // An emptied list is reported to the owner through
                                    // AdapterClick; a delete that leaves rows calls nothing.
                                    if (getItemCount() == 0) {
                                        clickInterface.AdapterClick();
                                    }

                                    break;
                                // Unlike the update call, 206 is not listed here and falls through
                                // to the generic error.
                                case 204:
                                    AppUtils.shortToast(mContext, commonRes.message, mContext.getResources().getString(R.string.error));
                                    break;
                                case 401:
                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                    intent.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                                    AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent);
                                    break;
                                default:
                                    AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.something_went_wrong), mContext.getResources().getString(R.string.error));
                                    break;
                            }
                        }
                    });
        } else {
            AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.please_check_your_internet_connection), mContext.getResources().getString(R.string.error));
        }
    }

    /**
     * Shows a two-button confirmation whose listeners are supplied by the caller. In this code the
     * caller is the row's delete link.
     */
    void showDialog(String title, String message, String positiveButton,
                    DialogInterface.OnClickListener positiveButtonClick, String negativeButton,
                    DialogInterface.OnClickListener negativeButtonClick) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);

        // Setting Dialog Title
        alertDialog.setTitle(title);

        // Setting Dialog Message
        alertDialog.setMessage(message);

        // Setting positive button
        alertDialog.setPositiveButton(positiveButton, positiveButtonClick);

        // Setting negative button
        alertDialog.setNegativeButton(negativeButton, negativeButtonClick);
        // Showing Alert Message
        AlertDialog dialog = alertDialog.create();
        dialog.show();
        // getButton is called only after show(), because the dialog's buttons exist only once it
        // is shown. The negative button is coloured reject_red and the positive one accept_green.
        Button negativeButtonProps = dialog.getButton(Dialog.BUTTON_NEGATIVE);
        negativeButtonProps.setTextColor(mContext.getResources().getColor(R.color.reject_red));
        Button positiveButtonProps = dialog.getButton(Dialog.BUTTON_POSITIVE);
        positiveButtonProps.setTextColor(mContext.getResources().getColor(R.color.accept_green));
    }

    /**
     * Keeps the row binding so the listeners set in onBindViewHolder can reach the row's views.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ItemMyHoildaysBinding binding;

        public ViewHolder(ItemMyHoildaysBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
