/*
 * Shows one appointment's completed report. The patient name, schedule and phone number come from
 * fragment arguments, and the report text and patient id are fetched from ApiService. onCreate
 * reads the arguments; onCreateView reads the token from Session, fills the header and starts
 * getCompleteReportAppointment. That method posts the appointment id, fills the report on status
 * 200, sends 401 to login and toasts anything else. The subscription field is unsubscribed in
 * onDestroyView so that no response reaches the released binding, and the activity's
 * internet-reload callback repeats the fetch.
 */
package app.checkmd.provider.doctor.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.checkmd.provider.R;
import app.checkmd.provider.common.login.LoginActivity;
import app.checkmd.provider.common.network.ApiService;
import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.common.utils.Constants;
import app.checkmd.provider.common.utils.InternetReloadInterface;
import app.checkmd.provider.common.utils.Session;
import app.checkmd.provider.databinding.FragmentPatUpdateAppointmentBinding;
import app.checkmd.provider.doctor.activities.DocHomeActivity;
import app.checkmd.provider.doctor.models.PatCompleteReportResp;

import com.google.gson.JsonObject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PatUpdateAppointmentFragment extends Fragment implements InternetReloadInterface {

    Subscription subscription;
    Context mContext;
    AppCompatActivity mActivity;
    Dialog customLoader;
    FragmentPatUpdateAppointmentBinding updateAppointmentBinding;

    public  int docUserID =0, userID =0, appointmentID =0;
    String token ="", scheduleDate ="", scheduleTime  ="";
    String patientName ="";
    String mobileNumber ="";


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A bundle lacking a key gives 0 from getInt and null from getString, and these replace
        // the field defaults.
        if (getArguments() != null) {
            appointmentID = getArguments().getInt(Constants.EXTRA_APT_ID);
            scheduleDate = getArguments().getString(Constants.EXTRA_APT_DATE);
            scheduleTime = getArguments().getString(Constants.EXTRA_APT_TIME);
            patientName = getArguments().getString(Constants.EXTRA_PAT_NAME);
            mobileNumber = getArguments().getString(Constants.EXTRA_MOBILE_NUMBER);
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        updateAppointmentBinding =  FragmentPatUpdateAppointmentBinding.inflate(getLayoutInflater());

        mContext = requireActivity();
        mActivity = (DocHomeActivity) requireActivity();
        // The session user id is kept as docUserID here; userID keeps its default of 0.
        docUserID = Session.getInstance(mContext).getUserId();
        token = Session.getInstance(mContext).getToken();
        customLoader = AppUtils.customLoader(mContext);

        mActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setHasOptionsMenu(true);
        mActivity.getSupportActionBar().setTitle(mContext.getResources().getString(R.string.update_apt));
        ((DocHomeActivity) getActivity()).setClickListener(this);

        updateAppointmentBinding.tvPatName.setText(patientName);
        // Shows the converted date and the raw time joined by one space.
        updateAppointmentBinding.tvStatusDateTime.setText(AppUtils.convertToLocalDateFormat(scheduleDate)+" "+scheduleTime);
        // The report is requested each time the view is created.
        getCompleteReportAppointment(token,appointmentID);

        updateAppointmentBinding.tvContact.setOnClickListener(view -> AppUtils.openDialer(mActivity,mobileNumber));
        return updateAppointmentBinding.getRoot();
    }

    // get completed report appointment
    private void getCompleteReportAppointment(String token,int appointmentId) {
        // Offline, no request is made and the loader is never shown; only the toast appears.
        if(AppUtils.isInternetOn(mContext)){
            customLoader.show();
            JsonObject object=new JsonObject();
            object.addProperty("appointment_id",appointmentId);
            // Each call overwrites this field, so onDestroyView can unsubscribe only the most
            // recent request.
            subscription = ApiService.getApiService().getCompleteReportAppointment(token,object)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<PatCompleteReportResp>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Any network or parsing failure dismisses the loader and is passed to
                            // AppUtils.retrofitOnError, not to the status switch.
                            customLoader.dismiss();
                            AppUtils.retrofitOnError(e, mActivity, mContext);
                        }

                        @Override
                        public void onNext(PatCompleteReportResp patCompleteReportResp) {
                            customLoader.dismiss();
                            switch (patCompleteReportResp.status) {
                                case 200:
                                    // The body fields are shown only on 200; tvTimeDate repeats
                                    // the header's date and time taken from the arguments, not
                                    // from the response.
                                    updateAppointmentBinding.tvTimeDate.setText(AppUtils.convertToLocalDateFormat(scheduleDate)+" "+scheduleTime);
                                    updateAppointmentBinding.tvPatReviews.setText(patCompleteReportResp.data.appointment_details.completed_report);
                                    // patient_id is converted to a string before it is shown.
                                    updateAppointmentBinding.tvPatID.setText(String.valueOf(patCompleteReportResp.data.appointment_details.patient_id));
                                    break;
                                case 401:
                                    // Sends the user to LoginActivity with the patient user-type
                                    // extra through AppUtils.navigateToActivityWithFinish.
                                    Intent i =new Intent(mContext, LoginActivity.class);
                                    i.putExtra(Constants.EXTRA_USER_TYPE_ID,Constants.PAT_USER_TYPE_ID);
                                    AppUtils.navigateToActivityWithFinish(mActivity,mContext,i);
                                    break;
                                default:
                                    AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.something_went_wrong), mContext.getResources().getString(R.string.error));
                                    break;
                            }
                        }
                    });
        } else AppUtils.shortToast(mContext, getResources().getString(R.string.please_check_your_internet_connection), mContext.getResources().getString(R.string.error));
    }

    @Override
    public void onDestroyView() {
        // Unsubscribes before the view is torn down, so a pending onNext cannot write to the
        // binding afterwards.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroyView();
        ((DocHomeActivity) requireActivity()).removeClickListener(this);
    }

    @Override
    public void onInternetReloadClick() {
        // A reload reuses the token and appointment id captured when the view was created.
        getCompleteReportAppointment(token,appointmentID);
    }

}
