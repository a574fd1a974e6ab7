/*
 * Shows a doctor-side appointment confirmation and sends it to the server when the confirm button
 * is pressed. onCreate copies the arguments bundle into fields, and onCreateView fills the layout
 * from them and from the Session. The confirm button then either requests a slot in a date range
 * (when EXTRA_REQUEST_APPOINTMENT is true) or reschedules an existing appointment. Both calls post
 * a JSON body with the session token through RxJava, handle results on the main thread and keep
 * the Subscription, which onDestroyView cancels.
 */
package app.checkmd.provider.doctor.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.checkmd.provider.R;
import app.checkmd.provider.common.login.LoginActivity;
import app.checkmd.provider.common.model.CommonResp;
import app.checkmd.provider.common.network.ApiService;
import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.common.utils.Constants;
import app.checkmd.provider.common.utils.Session;
import app.checkmd.provider.databinding.FragmentConfirmAppointmentBinding;
import app.checkmd.provider.doctor.activities.DocHomeActivity;
import app.checkmd.provider.doctor.models.DocAvailSlotsResp;

import com.google.gson.JsonObject;

import java.util.Objects;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ConfirmAppointmentFragment extends Fragment {

    /**
     * Doctor id from the arguments, sent as doctor_id. It is separate from userID, which comes
     * from the Session and is not sent by either request.
     */
    public int docUserId = 0;

    public int userID = 0;
    public int patUserId = 0;
    public int selectedSpecialtyProcedureID = 0;
    public int appointmentID = 0;

    String token = "";


    String patName = "";

    String docName = "";
    String appoint_slot_time = "";
    String appoint_date_slot = "";
    String appoint_duration = "";
    String docImage = "";
    String selectedSpecialtyProcedureName = "";
    String patient_contact_no = "";
    String globalAptID = "";
    /**
     * Passed unchanged as expiry_date in the reschedule request.
     */
    String subscription_expiry_date = "";

    FragmentConfirmAppointmentBinding appointmentConfirmBinding;

    Context mContext;

    Dialog customLoader;

    AppCompatActivity mActivity;

    /**
     * Holds the latest network call so onDestroyView can cancel it; each confirm press overwrites
     * it.
     */
    Subscription subscription;

    /**
     * Chooses between the request flow and the reschedule flow, both for the layout and for the
     * confirm button.
     */
    boolean isRequest = false;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If there is no bundle, every field keeps its initial value. A missing string key yields
        // null, which the later checks on procedure name, time and duration handle.
        Bundle bundle = getArguments();
        if (bundle != null) {

            docUserId = bundle.getInt(Constants.EXTRA_PAT_DOC_USERID, 0);
            patUserId = bundle.getInt(Constants.EXTRA_PAT_USERID, 0);
            patName = bundle.getString(Constants.EXTRA_PAT_NAME);
            appointmentID = bundle.getInt(Constants.EXTRA_APT_ID);
            globalAptID = bundle.getString(Constants.EXTRA_GLOBAL_APT_ID);
            patient_contact_no = bundle.getString(Constants.EXTRA_MOBILE_NUMBER);
            appoint_date_slot = bundle.getString(Constants.EXTRA_APT_DATE);
            appoint_slot_time = bundle.getString(Constants.EXTRA_APT_TIME);
            appoint_duration = bundle.getString(Constants.EXTRA_APT_DURATION);
            isRequest = bundle.getBoolean(Constants.EXTRA_REQUEST_APPOINTMENT);
            // These three keys are string literals rather than Constants, so the caller must use
            // exactly the same spelling.
            selectedSpecialtyProcedureName = bundle.getString("EXTRA_PAT_SELECTED_SPECILTY_PROCEDURE_NAME");
            selectedSpecialtyProcedureID = bundle.getInt("EXTRA_PAT_SELECTED_SPECILTY_PROCEDURE_ID");
            subscription_expiry_date = bundle.getString("EXTRA_SUBSCRIPTION_EXPIRY_DATE");

        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        appointmentConfirmBinding = FragmentConfirmAppointmentBinding.inflate(getLayoutInflater());
        View view = appointmentConfirmBinding.getRoot();
        // mContext and mActivity both refer to the host activity, and the network callbacks use
        // them later.
        mContext = requireActivity();
        // The host must be DocHomeActivity; any other host throws ClassCastException here.
        mActivity = (DocHomeActivity) requireActivity();
        customLoader = AppUtils.customLoader(mContext);
        userID = Session.getInstance(mContext).getUserId();
        docName = Session.getInstance(mContext).getName();
        docImage = Session.getInstance(mContext).getUserImage();
        token = Session.getInstance(mContext).getToken();

        // Enables the up arrow and clears the title. requireNonNull throws if the activity has no
        // support action bar.
        ActionBar actionBar = (Objects.requireNonNull(mActivity.getSupportActionBar()));
        actionBar.setDisplayHomeAsUpEnabled(true);
        setHasOptionsMenu(true);
        Objects.requireNonNull(mActivity.getSupportActionBar()).setTitle("");

        appointmentConfirmBinding.tvDocName.setText(docName);
        // The photo is loaded only when the Session holds a non-empty image path.
        if (!docImage.equals("")) {
            AppUtils.getImageFromServer(appointmentConfirmBinding.ivPhoto, docImage);
        }
        // In request mode the date text is shown as given (a range) along with a note. Otherwise a
        // single date is shown as the weekday plus a local-format date via AppUtils.
        if (isRequest) {
            appointmentConfirmBinding.tvAppointmentDate.setText(appoint_date_slot);
            appointmentConfirmBinding.tvNotes.setVisibility(View.VISIBLE);
            appointmentConfirmBinding.tvNotes.setText(Html.fromHtml("<b><i>" + "Notes :" + "</i></b> " + mContext.getResources().getString(R.string.request_appointment_successful_message)));
        } else {
            appointmentConfirmBinding.tvAppointmentDate.setText(AppUtils.findDayFromDate(appoint_date_slot) + ", " + AppUtils.convertToLocalDateFormat(appoint_date_slot));
            appointmentConfirmBinding.tvNotes.setVisibility(View.GONE);
        }


        if (selectedSpecialtyProcedureName != null && !selectedSpecialtyProcedureName.equals("")) {
            appointmentConfirmBinding.tvSlotType.setText(selectedSpecialtyProcedureName);
        } else {
            appointmentConfirmBinding.tvSlotType.setVisibility(View.GONE);
        }

        // Time and duration are shown or hidden together: if either one is null or empty, both
        // views are hidden.
        if (appoint_slot_time == null || appoint_slot_time.equals("") || appoint_duration == null || appoint_duration.equals("")) {
            appointmentConfirmBinding.tvAppointmentTime.setVisibility(View.GONE);
            appointmentConfirmBinding.tvAppointDuration.setVisibility(View.GONE);
        } else {
            appointmentConfirmBinding.tvAppointmentTime.setVisibility(View.VISIBLE);
            appointmentConfirmBinding.tvAppointDuration.setVisibility(View.VISIBLE);
            appointmentConfirmBinding.tvAppointmentTime.setText(appoint_slot_time);
            // "60" is shown as "1 hour"; any other value, e.g. "30", becomes "30 Min(s) ".
            if (appoint_duration.equals("60")) {
                appointmentConfirmBinding.tvAppointDuration.setText("1 hour");
            } else {
                appointmentConfirmBinding.tvAppointDuration.setText(appoint_duration + " Min(s) ");
            }
        }
        appointmentConfirmBinding.etFullname.setText(patName);
        appointmentConfirmBinding.etContactno.setText(patient_contact_no);

        // Repeats the slot-type handling above with the same result.
        if (selectedSpecialtyProcedureName != null && !selectedSpecialtyProcedureName.equals("")) {
            appointmentConfirmBinding.tvSlotType.setText(selectedSpecialtyProcedureName);
        } else {
            appointmentConfirmBinding.tvSlotType.setVisibility(View.GONE);
        }

        appointmentConfirmBinding.fabConfirm.setOnClickListener(v -> {
            if (isRequest) {

                // Request mode expects appoint_date_slot to hold a start and an end date separated
                // by " - ". For example, "A - B" gives from_date A and to_date B, each converted
                // from local to server format. Without the separator, dates[1] throws.
                String dates[] = appoint_date_slot.split(" - ");
                requestAppointment(docUserId, patUserId, AppUtils.convertDateLocalToServerFormat(dates[0]), AppUtils.convertDateLocalToServerFormat(dates[1]), selectedSpecialtyProcedureID, globalAptID);
            } else {
                // Reschedule sends the date and time exactly as received in the arguments, without
                // format conversion.
                submitRescheduleAppointment(appointmentID, docUserId, appoint_date_slot, appoint_slot_time, token, selectedSpecialtyProcedureID, subscription_expiry_date);
            }
        });

        return view;

    }

    /**
     * Shows the loader, posts the doctor, patient, date range, procedure and global appointment
     * id, and maps the response status to a toast and navigation. With no connectivity it only
     * shows a toast.
     */
    void requestAppointment(int docId, int patID, String strStartDate, String strEndDate, int procedureId, String appGlobalId) {

        if (AppUtils.isInternetOn(mContext)) {
            customLoader.show();
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("doctor_id", docId);
            jsonObject.addProperty("patient_id", patID);
            jsonObject.addProperty("from_date", strStartDate);
            jsonObject.addProperty("to_date", strEndDate);
            jsonObject.addProperty("procedure_id", procedureId);
            jsonObject.addProperty("global_appointment_id", appGlobalId);

            // subscribeOn(Schedulers.io()) runs the request off the main thread, and
            // observeOn(mainThread) lets the observer update views and show toasts.
            subscription = ApiService.getApiService().requestAppointmentSlotsInDateRange(token, jsonObject)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<DocAvailSlotsResp>() {
                        @Override
                        public void onCompleted() {
                        }

                        // The loader is dismissed before AppUtils.retrofitOnError handles the
                        // failure, so it never stays on screen after an error.
                        @Override
                        public void onError(Throwable e) {
                            customLoader.dismiss();
                            AppUtils.retrofitOnError(e, mActivity, mContext);
                        }

                        @Override
                        public void onNext(DocAvailSlotsResp mData) {
                            customLoader.dismiss();
                            // 200 calls onBackPressed twice to leave two screens; 204 (already
                            // requested) leaves one; 206 shows the server's message and stays; any
                            // other status shows a generic error.
                            switch (mData.status) {
                                case 200:
                                    AppUtils.shortToast(mContext, getString(R.string.request_apt_success), mContext.getResources().getString(R.string.success));
                                    requireActivity().onBackPressed();
                                    requireActivity().onBackPressed();
                                    break;
                                case 204:
                                    AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.request_appointment_already), mContext.getResources().getString(R.string.error));
                                    requireActivity().onBackPressed();
                                    break;
                                case 206:
                                    AppUtils.shortToast(mContext, mData.message, mContext.getResources().getString(R.string.common));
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
     * Posts a new schedule date and time for an existing appointment. Unlike requestAppointment it
     * shows no loader, and its parameters shadow the fields of the same names.
     */
    void submitRescheduleAppointment(int appointmentID, int docId, String appoint_date_slot, String appoint_slot_time, String token, int procedureId, String expiryDate) {
        if (AppUtils.isInternetOn(mContext)) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("appointment_id", appointmentID);
            jsonObject.addProperty("doctor_id", docId);
            jsonObject.addProperty("schedule_date", appoint_date_slot);
            jsonObject.addProperty("schedule_time", appoint_slot_time);
            jsonObject.addProperty("procedure_id", procedureId);
            jsonObject.addProperty("expiry_date", expiryDate);
            subscription = ApiService.getApiService().docRescheduleAppointment(token, jsonObject)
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
                        public void onNext(CommonResp mData) {
                            // 200 leaves two screens; 204 and 206 show the server's message and
                            // leave one; 401 builds a LoginActivity intent carrying the patient
                            // user type and hands it to AppUtils.navigateToActivityWithFinish; any
                            // other status shows a generic error.
                            switch (mData.status) {
                                case 200:
                                    AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.reschuduled_successful), mContext.getResources().getString(R.string.success));
                                    requireActivity().onBackPressed();
                                    requireActivity().onBackPressed();
                                    break;
                                case 206:
                                case 204:
                                    AppUtils.shortToast(mContext, mData.message, mContext.getResources().getString(R.string.error));
                                    requireActivity().onBackPressed();
                                    break;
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

    @Override
    public void onDestroyView() {
        // Unsubscribing keeps a late response from reaching the observer, whose handlers call
        // requireActivity and update views after the view is gone.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroyView();
    }


}
