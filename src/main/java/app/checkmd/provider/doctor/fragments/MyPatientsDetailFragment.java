/*
 * Shows one patient's details and completed reports to the signed-in doctor. onCreate copies the
 * header values from the fragment arguments. onCreateView binds them, wires the report list
 * adapter to doctorReportArrayList and starts the report request. The request runs on an io thread
 * and updates the shared list and views on the main thread. The pending call is kept in
 * subscription, so a newer request or onDestroyView cancels it. isSubscribeType, read from the
 * host DocHomeActivity, decides whether the contact tap dials the patient or shows a subscription
 * dialog, and the host calls onInternetReloadClick to retry.
 */
package app.checkmd.provider.doctor.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.checkmd.provider.R;
import app.checkmd.provider.common.login.LoginActivity;
import app.checkmd.provider.common.model.PatDocCompleteReportsResp;
import app.checkmd.provider.common.network.ApiService;
import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.common.utils.Constants;
import app.checkmd.provider.common.utils.InternetReloadInterface;
import app.checkmd.provider.common.utils.Session;
import app.checkmd.provider.databinding.FragmentMyPatientDetailBinding;
import app.checkmd.provider.doctor.activities.DocHomeActivity;
import app.checkmd.provider.doctor.adapters.MyDocDetailsViewAdapter;

import com.google.gson.JsonObject;

import java.util.ArrayList;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyPatientsDetailFragment extends Fragment implements InternetReloadInterface {

    Context mContext;
    AppCompatActivity mActivity;
    Subscription subscription;
    Dialog customLoader;
    FragmentMyPatientDetailBinding detailBinding;
    MyDocDetailsViewAdapter myDocDetailsviewAdapter;

    /**
     * userID is the patient id from the arguments and docUserID is the signed-in user from
     * Session. isSubscribeType stays -1 until isSubscribeTypeCalBack reads it, so an early contact
     * tap falls through to the dialer.
     */
    int userID = 0, docUserID = 0, isSubscribeType = -1;
    String token = "", docImage = "", patName = "", patPreviousDate = "", patMobile = "", userGlobalId = "";

    /**
     * The adapter holds this same list object, so it is cleared and refilled in place rather than
     * replaced, or the adapter would keep showing the old rows.
     */
    ArrayList<PatDocCompleteReportsResp.Appointment_details> doctorReportArrayList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults, for example userID 0 and empty
        // strings.
        if (getArguments() != null) {
            userID = getArguments().getInt(Constants.EXTRA_PAT_DOC_USERID, 0);
            userGlobalId = getArguments().getString(Constants.EXTRA_PAT_DOC_USERID_GLOBAL);
            docImage = getArguments().getString(Constants.EXTRA_PAT_IMAGE);
            patName = getArguments().getString(Constants.EXTRA_PAT_NAME);
            patPreviousDate = getArguments().getString(Constants.EXTRA_APT_TIME);
            // Bundle.getString returns null for a missing key, which overwrites the empty-string
            // default of that field.
            patMobile = getArguments().getString(Constants.EXTRA_MOBILE_NUMBER);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching to the container; the binding root is what this method
        // returns for the fragment to attach.
        detailBinding = FragmentMyPatientDetailBinding.inflate(getLayoutInflater());
        View view = detailBinding.getRoot();
        mContext = requireActivity();
        // The cast needs the host to be DocHomeActivity; any other host throws ClassCastException
        // here, and later casts rely on the same host.
        mActivity = (DocHomeActivity) requireActivity();

        customLoader = AppUtils.customLoader(mContext);

        //title bar
        mActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setHasOptionsMenu(true);
        mActivity.getSupportActionBar().setTitle("");

        docUserID = Session.getInstance(mContext).getUserId();

        // The session token is sent with every report request made by this fragment.
        token = Session.getInstance(mContext).getToken();

        detailBinding.tvPatName.setText(patName.trim());
        detailBinding.tvStatusDateTime.setText(patPreviousDate);
        detailBinding.tvuserGlobalId.setText(userGlobalId);

        ((DocHomeActivity) getActivity()).setClickListener(this);

        // Only a non-empty image path from the arguments is loaded now; a successful report
        // response replaces the photo either way.
        if (!docImage.equals("")) {
            AppUtils.getImageFromServer(detailBinding.ivDocPhoto, docImage);
        }

        // Contact tap branches on the stored code. 2 and 3 show a two-button dialog whose positive
        // action opens the subscription screen. 5 shows a single-button dialog that only
        // dismisses. Any other value, including the initial -1, dials patMobile.
        detailBinding.tvContact.setOnClickListener(view1 -> {

            if (isSubscribeType == 2) {
                AppUtils.showDialogSubscribe(mContext.getResources().getString(R.string.subscription),
                        mContext.getResources().getString(R.string.subscribe_content2),
                        mContext.getResources().getString(R.string.renew),
                        (dialog, which) -> {
                            dialog.dismiss();
                            AppUtils.loadFragment(mActivity, R.id.fragment_subscription_tab, new Bundle(), true);
                        }, mContext.getResources().getString(R.string.cancel),
                        (dialog, which) -> {
                            dialog.dismiss();
                        }, mContext, mActivity);
            } else if (isSubscribeType == 3) {
                AppUtils.showDialogSubscribe(mContext.getResources().getString(R.string.subscription),
                        mContext.getResources().getString(R.string.subscribe_content3),
                        mContext.getResources().getString(R.string.subscribe),
                        (dialog, which) -> {
                            dialog.dismiss();
                            AppUtils.loadFragment(mActivity, R.id.fragment_subscription_tab, new Bundle(), true);
                        }, mContext.getResources().getString(R.string.cancel),
                        (dialog, which) -> {
                            dialog.dismiss();
                        }, mContext, mActivity);
            } else if (isSubscribeType == 5) {
                AppUtils.showDialogSubscribeNeg(mContext.getResources().getString(R.string.subscription),
                        mContext.getResources().getString(R.string.subscribe_content5),
                        mContext.getResources().getString(R.string.ok), (dialog, which) -> dialog.dismiss(), mContext, mActivity);
            } else {
                AppUtils.openDialer(mActivity, patMobile);
            }
        });

        //getting complete reports based on doctor and patient id
        getCompletedReportDetails(userID, docUserID, token);

        // The request above returns through the main-thread scheduler after a network round trip,
        // so its callbacks run after this adapter has been attached.
        myDocDetailsviewAdapter = new MyDocDetailsViewAdapter(doctorReportArrayList, mContext, mActivity);
        detailBinding.rvPatList.setLayoutManager(new LinearLayoutManager(mContext));
        detailBinding.rvPatList.setAdapter(myDocDetailsviewAdapter);
        ((DocHomeActivity) getActivity()).setClickListener(this);

        // This starts a second report request, which cancels the one started above, and then reads
        // the subscription code.
        isSubscribeTypeCalBack();
        return view;
    }

    /**
     * Sends {"doctor_id": docUserID, "patient_id": userID} with the token. When offline, it only
     * shows a toast, and the list and views are left as they are. The parameters shadow the fields
     * of the same names.
     */
    void getCompletedReportDetails(int userID, int docUserID, String token) {

        if (AppUtils.isInternetOn(mContext)) {

            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("doctor_id", docUserID);
            jsonObject.addProperty("patient_id", userID);

            // Cancelling the previous call ensures only the latest request can change the list.
            // For example, the call from isSubscribeTypeCalBack drops the one started earlier in
            // onCreateView.
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
            // The request is subscribed on the io scheduler and observed on the main thread,
            // because the callbacks touch views and the adapter.
            subscription = ApiService.getApiService().patDocCompleteReport(token, jsonObject)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<PatDocCompleteReportsResp>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // On failure the list is emptied and the adapter refreshed, so no rows
                            // remain from a previous load before AppUtils handles the error.
                            doctorReportArrayList.clear();
                            myDocDetailsviewAdapter.notifyDataSetChanged();
                            AppUtils.retrofitOnError(e, mActivity, mContext);
                        }

                        @Override
                        public void onNext(PatDocCompleteReportsResp docCompleteReportsResp) {

                            // The list is cleared before the status is checked, so every response
                            // starts from an empty list.
                            doctorReportArrayList.clear();

                            switch (docCompleteReportsResp.status) {
                                case 200:

                                    // When is_profile_public is 0, the photo comes from the
                                    // returned user_profile; any other value uses the fixed path
                                    // built from the two Constants image values.
                                    if(docCompleteReportsResp.is_profile_public == 0) {
                                        docImage = docCompleteReportsResp.user_profile;
                                    } else {
                                        docImage = Constants.APP_URL_IMAGE + Constants.APP_URL_IMAGE_PIC;
                                    }

                                    AppUtils.getImageFromServer(detailBinding.ivDocPhoto, docImage);

                                    doctorReportArrayList.addAll(docCompleteReportsResp.data.appointment_details);

                                    // The badge shows the appointment count. For example, 3
                                    // returned appointments show "3"; an empty result hides the
                                    // badge.
                                    if (doctorReportArrayList.size() > 0) {
                                        detailBinding.RatingCount.setText(String.valueOf(doctorReportArrayList.size()));
                                        detailBinding.RatingCount.setVisibility(View.VISIBLE);
                                    } else {
                                        detailBinding.RatingCount.setVisibility(View.GONE);
                                    }

                                    detailBinding.rvPatList.setVisibility(View.VISIBLE);
                                    detailBinding.tvNoDataFound.setVisibility(View.GONE);
                                    myDocDetailsviewAdapter.notifyDataSetChanged();

                                    break;
                                // With 204 the list is hidden and the no-history text is shown
                                // instead.
                                case 204:
                                    detailBinding.rvPatList.setVisibility(View.GONE);
                                    detailBinding.tvNoDataFound.setVisibility(View.VISIBLE);
                                    detailBinding.tvNoDataFound.setText(mContext.getResources().getString(R.string.no_history_found));
                                    break;
                                // With 401 the login screen opens with PAT_USER_TYPE_ID as the
                                // user type, through AppUtils.navigateToActivityWithFinish.
                                case 401:
                                    Intent in = new Intent(mContext, LoginActivity.class);
                                    in.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                                    AppUtils.navigateToActivityWithFinish(mActivity, mContext, in);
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
     * Reloads the reports and asks the host activity's getAuthToken for the subscription code,
     * using the session user type and username. It stores the code for the contact tap and
     * immediately shows the matching dialog for 2, 3 or 5. Unlike the contact tap, any other code
     * shows nothing here.
     */
    private void isSubscribeTypeCalBack() {

        getCompletedReportDetails(userID, docUserID, token);
        //checking for subscribe type
        isSubscribeType = ((DocHomeActivity) getActivity()).getAuthToken(Session.getInstance(mContext).getuserTypeID(), Session.getInstance(mContext).getUsername(), mContext, mActivity);
        if (isSubscribeType == 2) {
            AppUtils.showDialogSubscribe(mContext.getResources().getString(R.string.subscription),
                    mContext.getResources().getString(R.string.subscribe_content2),
                    mContext.getResources().getString(R.string.renew),
                    (dialog, which) -> {
                        dialog.dismiss();
                        AppUtils.loadFragment(mActivity, R.id.fragment_subscription_tab, new Bundle(), true);
                    }, mContext.getResources().getString(R.string.cancel),
                    (dialog, which) -> {
                        dialog.dismiss();
                    }, mContext, mActivity);

        } else if (isSubscribeType == 3) {
            AppUtils.showDialogSubscribe(mContext.getResources().getString(R.string.subscription),
                    mContext.getResources().getString(R.string.subscribe_content3),
                    mContext.getResources().getString(R.string.subscribe),
                    (dialog, which) -> {
                        dialog.dismiss();
                        AppUtils.loadFragment(mActivity, R.id.fragment_subscription_tab, new Bundle(), true);
                    }, mContext.getResources().getString(R.string.cancel),
                    (dialog, which) -> {
                        dialog.dismiss();
                    }, mContext, mActivity);
        } else if (isSubscribeType == 5) {
            AppUtils.showDialogSubscribeNeg(mContext.getResources().getString(R.string.subscription),
                    mContext.getResources().getString(R.string.subscribe_content5),
                    mContext.getResources().getString(R.string.ok), (dialog, which) -> dialog.dismiss(), mContext, mActivity);
        }
    }

    /**
     * Retry from the host activity reruns both the report request and the subscription check.
     */
    @Override
    public void onInternetReloadClick() {
        isSubscribeTypeCalBack();
    }

    @Override
    public void onDestroyView() {
        // The pending request is cancelled before the view goes away, so no callback updates a
        // destroyed binding. The fragment also unregisters from the host activity's reload
        // callbacks.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroyView();
        ((DocHomeActivity) requireActivity()).removeClickListener(this);
    }

}
