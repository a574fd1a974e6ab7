/*
 * Shows a doctor's patient list from the server, lets the doctor filter it by text, pick patients
 * and send one message to all of them at once. onCreateView sets up the binding, adapter, swipe
 * refresh, search field and send trigger, then calls getMyPatient. That method posts the doctor
 * id, refills the shared patientArrayList with every entry unselected, and switches between the
 * list and the empty views by response status. Tapping the send text reads the adapter's selected
 * ids and goes through showDialogMsg, which shows either a subscription prompt or a compose dialog
 * whose Send button calls sendMsg. Requests run on the io scheduler, results arrive on the main
 * thread, and the latest Subscription is unsubscribed in onDestroyView.
 */
package app.checkmd.provider.doctor.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.checkmd.provider.R;
import app.checkmd.provider.common.login.LoginActivity;
import app.checkmd.provider.common.model.CommonResp;
import app.checkmd.provider.common.network.ApiService;
import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.common.utils.ClickSelectedInterface;
import app.checkmd.provider.common.utils.Constants;
import app.checkmd.provider.common.utils.InternetReloadInterface;
import app.checkmd.provider.common.utils.Session;
import app.checkmd.provider.databinding.FragmentDocMyPatientBinding;
import app.checkmd.provider.doctor.activities.DocHomeActivity;
import app.checkmd.provider.doctor.adapters.DocMyPatientAdapter;
import app.checkmd.provider.doctor.models.PatMyPatientListResp;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as the adapter's selection callback (SelectedItems) and as the host's retry hook
 * (onInternetReloadClick); both lead back into the same patient count view and getMyPatient flow.
 */
public class DocMyPatientFragment extends Fragment implements ClickSelectedInterface, InternetReloadInterface {

    /**
     * Set in onCreateView from requireActivity(), so it is null before the view exists; every
     * network and dialog method relies on it.
     */
    Context mContext;
    FragmentDocMyPatientBinding fragmentDocMyPatientBinding;
    /**
     * Always the host cast to DocHomeActivity, so hosting this fragment in any other activity
     * fails with a ClassCastException in onCreateView.
     */
    AppCompatActivity mActivity;
    /**
     * Root of the most recently built compose dialog; the Send listener in showDialogMsg looks up
     * the message field through it, so it must be assigned by showDialogComplete before that
     * button can be pressed.
     */
    View customLayout;
    AlertDialog alertDialog;
    /**
     * Holds only the latest request, because getMyPatient and sendMsg each overwrite it;
     * onDestroyView unsubscribes whatever it points to at that moment.
     */
    Subscription subscription;
    /**
     * The same list instance is handed to the adapter's constructor, so clearing and refilling it
     * in getMyPatient changes what the adapter sees.
     */
    ArrayList<PatMyPatientListResp.Patient_Details> patientArrayList = new ArrayList<>();
    DocMyPatientAdapter docMyPatientAdapter;
    /**
     * Session token read once in onCreateView and passed as the first argument of both API calls.
     */
    String token = "";
    /**
     * isSubscribeType starts at -1 and is replaced by DocHomeActivity.getAuthToken on each online
     * getMyPatient call; showDialogMsg treats 2, 3 and 5 as blocking states and any other value as
     * allowed to message.
     */
    int docUserID = 0, isSubscribeType = -1;
    boolean isSubscribe = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the fragment's own inflater and no parent, so the passed container is not
        // used and the root is attached by the fragment manager.
        fragmentDocMyPatientBinding = FragmentDocMyPatientBinding.inflate(getLayoutInflater());
        final View v = fragmentDocMyPatientBinding.getRoot();
        mContext = requireActivity();
        mActivity = (DocHomeActivity) requireActivity();
        // User id and token are read once per view creation, so a later session change only takes
        // effect after the view is rebuilt.
        docUserID = Session.getInstance(mContext).getUserId();
        token = Session.getInstance(mContext).getToken();
        mActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.setHasOptionsMenu(true);
        mActivity.getSupportActionBar().setTitle(mContext.getResources().getString(R.string.patients_lookup));
        ((DocHomeActivity) getActivity()).setClickListener(this);
        // The adapter keeps a reference to this fragment as its ClickSelectedInterface, which is
        // how selection changes reach SelectedItems.
        docMyPatientAdapter = new DocMyPatientAdapter(mContext, patientArrayList, mActivity, this, false);
        fragmentDocMyPatientBinding.rvPatientList.setLayoutManager(new LinearLayoutManager(mContext));
        fragmentDocMyPatientBinding.rvPatientList.setAdapter(docMyPatientAdapter);
        fragmentDocMyPatientBinding.swipeRefresh.setColorSchemeResources(R.color.colorAccent);
        // The spinner is turned off right after the request starts, not when the response arrives,
        // so it only flashes briefly while the list reloads in the background.
        fragmentDocMyPatientBinding.swipeRefresh.setOnRefreshListener(
                () -> {
                    getMyPatient(docUserID);
                    fragmentDocMyPatientBinding.swipeRefresh.setRefreshing(false);
                }
        );

        fragmentDocMyPatientBinding.etSearchPatient.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Clears every compound drawable before each edit; afterTextChanged puts back
                // either the left search icon or the right close icon depending on the result.
                fragmentDocMyPatientBinding.etSearchPatient.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Filtering runs through the adapter's Filter and the listener fires after results
                // are published; the branches use adapter.getItemCount() rather than the passed
                // count.
                docMyPatientAdapter.getFilter().filter(editable, count -> {
                // Empty query: shows the full list again with the search icon on the left. For
                // example, clearing "ann" back to "" lands here, not in the no-match branch, even
                // if the filter left no rows.
                if (editable.toString().trim().length() == 0) {
                    fragmentDocMyPatientBinding.etSearchPatient.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search, 0, 0, 0);
                    docMyPatientAdapter.notifyDataSetChanged();
                    fragmentDocMyPatientBinding.tvDocMsg.setVisibility(View.VISIBLE);
                    fragmentDocMyPatientBinding.etSearchPatient.setVisibility(View.VISIBLE);
                    fragmentDocMyPatientBinding.rvPatientList.setVisibility(View.VISIBLE);
                    fragmentDocMyPatientBinding.tvNoDataFound.setVisibility(View.GONE);
                } else if (docMyPatientAdapter.getItemCount() > 0) {
                    docMyPatientAdapter.notifyDataSetChanged();
                    fragmentDocMyPatientBinding.tvDocMsg.setVisibility(View.VISIBLE);
                    fragmentDocMyPatientBinding.etSearchPatient.setVisibility(View.VISIBLE);
                    fragmentDocMyPatientBinding.rvPatientList.setVisibility(View.VISIBLE);
                    fragmentDocMyPatientBinding.tvNoDataFound.setVisibility(View.GONE);
                    fragmentDocMyPatientBinding.etSearchPatient.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_close, 0);
                } else {
                    docMyPatientAdapter.notifyDataSetChanged();
                    fragmentDocMyPatientBinding.tvPatCount.setVisibility(View.GONE);
                    fragmentDocMyPatientBinding.rvPatientList.setVisibility(View.GONE);
                    fragmentDocMyPatientBinding.tvNoDataFound.setVisibility(View.VISIBLE);
                    fragmentDocMyPatientBinding.tvDocMsg.setVisibility(View.GONE);
                    fragmentDocMyPatientBinding.tvNoDataFound.setText(R.string.no_patients_yet);
                    fragmentDocMyPatientBinding.etSearchPatient.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_close, 0);
                }
                });
            }
        });

        fragmentDocMyPatientBinding.etSearchPatient.setOnEditorActionListener((v1, actionId, event) -> {
            // The keyboard Search action runs the same filter on the trimmed text and hides the
            // keyboard; returning true marks the action as handled so the IME does nothing
            // further.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                docMyPatientAdapter.getFilter().filter(fragmentDocMyPatientBinding.etSearchPatient.getText().toString().trim());
                AppUtils.closeKeyboard(mActivity);

                return true;
            }
            return false;
        });

        // Set an OnTouchListener on text EditText
        fragmentDocMyPatientBinding.etSearchPatient.setOnTouchListener((v12, event) -> {
            // A lift inside the right padding area, where the close drawable is drawn, empties the
            // field. This fires afterTextChanged with an empty query, which restores the search
            // icon. For a 600 px wide field with 80 px total right padding, a lift at x greater
            // than 520 clears it.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (event.getX() > v12.getWidth() - fragmentDocMyPatientBinding.etSearchPatient.getTotalPaddingRight()) {
                    fragmentDocMyPatientBinding.etSearchPatient.setText("");
                }
            }
            // Returning false lets the EditText still handle the touch itself, so normal cursor
            // placement and focus keep working.
            return false;
        });

        // Removing the key listener stops keyboard input on this view, so it acts only as a
        // tappable trigger handled by the touch listener below.
        fragmentDocMyPatientBinding.tvDocMsg.setKeyListener(null);
        fragmentDocMyPatientBinding.tvDocMsg.setOnTouchListener((v13, event) -> {
            // Acts only on the finger lift, so one tap opens at most one dialog instead of one per
            // touch event.
            if (event.getAction() != MotionEvent.ACTION_UP) {
                return false;
            }
            // Asks the adapter for the ids of the currently checked patients; with none checked a
            // toast appears and no dialog opens.
            ArrayList<Integer> patientIds = docMyPatientAdapter.getStringSelected();
            if (patientIds.size() > 0) {
                showDialogMsg(token, docUserID, patientIds);
            } else {
                AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.Please_select_at_least_one_patient), mContext.getResources().getString(R.string.error));
            }
            return false;
        });

        // Loads the list on every view creation; this call also refreshes isSubscribeType, which
        // showDialogMsg later reads.
        getMyPatient(docUserID);

        // Hands the list and the FAB to AppUtils, which controls FAB visibility as the list
        // scrolls; the click handler below hides it again and scrolls to the top.
        AppUtils.scrollToFirstPosition(fragmentDocMyPatientBinding.rvPatientList, fragmentDocMyPatientBinding.fbScrollUp);

        // Scroll back to the top when the fab is tapped
        fragmentDocMyPatientBinding.fbScrollUp.setOnClickListener(v14 -> {
            fragmentDocMyPatientBinding.fbScrollUp.setVisibility(View.GONE);
            fragmentDocMyPatientBinding.rvPatientList.smoothScrollToPosition(0);
        });

        return v;

    }

    /**
     * Sends one message to many patients in a single request; does nothing but show a toast when
     * AppUtils reports no connection.
     */
    void sendMsg(String token, int docUserID, ArrayList<Integer> patientIds, String message) {
        if (AppUtils.isInternetOn(mContext)) {
            // Body shape: from_id is the doctor, to_id an array of patient ids, content the raw
            // text. Ids [12, 40] with doctor 7 and text "Hi" give
            // {"from_id":7,"to_id":[12,40],"content":"Hi"}.
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("from_id", docUserID);
            JsonArray array = new JsonArray();
            for (int i = 0; i < patientIds.size(); i++) {
                array.add(new JsonPrimitive(patientIds.get(i)));
            }
            jsonObject.add("to_id", array);
            jsonObject.addProperty("content", message);
            // subscribeOn moves the call to the io scheduler and observeOn delivers results on the
            // main thread, so the callbacks can touch views and show toasts directly.
            subscription =
                    ApiService.getApiService()
                            .patDocSendGroupMessage(token, jsonObject)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(new Observer<CommonResp>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Transport or HTTP failures are handed to
                                    // AppUtils.retrofitOnError; the status switch below only sees
                                    // responses that parsed into CommonResp.
                                    AppUtils.retrofitOnError(e, mActivity, mContext);
                                }

                                @Override
                                public void onNext(CommonResp commonResp) {
                                    switch (commonResp.status) {
                                        case 200:
                                            AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.Message_had_been_sent_successfully), mContext.getResources().getString(R.string.common));
                                            // A successful send reloads the list, which rebuilds
                                            // every entry with selected set to false, so the
                                            // checkmarks used for this send are cleared.
                                            getMyPatient(docUserID);
                                            break;
                                        // 401 opens LoginActivity with the user-type extra and
                                        // finishes the current activity through AppUtils.
                                        case 401:
                                            Intent intent = new Intent(mContext, LoginActivity.class);
                                            intent.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);

                                            AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent);
                                            break;
                                        case 204:
                                            // 204 shows the server's own message text instead of a
                                            // fixed string.
                                            AppUtils.shortToast(mContext, commonResp.message, mContext.getResources().getString(R.string.common));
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
     * Picks the dialog from isSubscribeType: 2 offers renewal, 3 offers subscribing, 5 shows a
     * single OK notice, and any other value, including the initial -1, opens the message composer.
     */
    void showDialogMsg(String token, int docUserID, ArrayList<Integer> patientIds) {

        if (isSubscribeType == 2) {
            AppUtils.showDialogSubscribe(mContext.getResources().getString(R.string.subscription), mContext.getResources().getString(R.string.subscribe_content2), mContext.getResources().getString(R.string.renew),
                    (dialog, which) -> {
                        dialog.dismiss();
                        // Both subscription prompts lead to the same subscription fragment, opened
                        // through AppUtils with an empty Bundle.
                        AppUtils.loadFragment(mActivity, R.id.fragment_subscription_tab, new Bundle(), true);
                    }, mContext.getResources().getString(R.string.cancel), (dialog, which) -> dialog.dismiss(), mContext, mActivity);

        } else if (isSubscribeType == 3) {
            AppUtils.showDialogSubscribe(mContext.getResources().getString(R.string.subscription), mContext.getResources().getString(R.string.subscribe_content3), mContext.getResources().getString(R.string.subscribe),
                    (dialog, which) -> {
                        dialog.dismiss();
                        AppUtils.loadFragment(mActivity, R.id.fragment_subscription_tab, new Bundle(), true);
                    }, mContext.getResources().getString(R.string.cancel), (dialog, which) -> dialog.dismiss(), mContext, mActivity);
        } else if (isSubscribeType == 5) {
            AppUtils.showDialogSubscribeNeg(mContext.getResources().getString(R.string.subscription), mContext.getResources().getString(R.string.subscribe_content5), mContext.getResources().getString(R.string.ok), (dialog, which) -> dialog.dismiss(), mContext, mActivity);
        } else {
            // The composer is built non-cancelable (last argument false), so tapping outside or
            // pressing back does not dismiss it.
            showDialogComplete(mContext.getResources().getString(R.string.group_Message), mContext.getResources().getString(R.string.Send_bulk_message), mContext.getResources().getString(R.string.send),
                    (dialog, which) -> {
                        // Looks the field up in customLayout, which showDialogComplete has just
                        // assigned for this dialog; the hint is only set here, when Send is
                        // tapped.
                        TextInputEditText tvUpdate = (TextInputEditText) customLayout.findViewById(R.id.etUpdate);
                        tvUpdate.setHint("Enter your message");
                        // Whitespace-only text counts as empty: a toast is shown and sendMsg is
                        // not called. Non-empty text is sent untrimmed.
                        if (tvUpdate.getText().toString().trim().equals("")) {
                            AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.msg_field_cannot_be_empty), mContext.getResources().getString(R.string.error));
                            alertDialog.setCancelable(false);
                        } else {
                            // patientIds is the list captured when the send text was tapped, so
                            // selection changes made while the dialog is open are not included.
                            sendMsg(token, docUserID, patientIds, tvUpdate.getText().toString());
                            AppUtils.closeKeyboard(mActivity);
                            dialog.dismiss();
                        }
                    }, mContext.getResources().getString(R.string.dismiss), (dialog, which) -> {
                        AppUtils.closeKeyboard(mActivity);
                        dialog.dismiss();
                    }, false);
        }

    }

    /**
     * Lifecycle hooks from here to onDetach only call through to Fragment; all setup happens in
     * onCreateView and all teardown in onDestroyView.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Stops a pending request so its callbacks do not update the binding views of a view that
        // is being destroyed.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroyView();
        ((DocHomeActivity) requireActivity()).removeClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Builds and shows a two-button dialog from update_apt_dialog and returns it; it also stores
     * the dialog and its root view in alertDialog and customLayout for the listeners to use.
     */
    AlertDialog showDialogComplete(final String message_title, final String message_body,
                                   final String positive_name,
                                   final DialogInterface.OnClickListener
                                           positive_listener, final String negative_name,
                                   final DialogInterface.OnClickListener
                                           negative_listener, final boolean cancelable_p) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCancelable(cancelable_p);
        builder.setPositiveButton(positive_name, positive_listener);
        builder.setNegativeButton(negative_name, negative_listener);
        // Inflates with a null parent because AlertDialog.Builder.setView attaches the view
        // itself.
        LayoutInflater layoutInflaterAndroid = mActivity.getLayoutInflater();
        customLayout = layoutInflaterAndroid
                .inflate(R.layout.update_apt_dialog, null);
        builder.setView(customLayout);
        TextView tvTitle = customLayout.findViewById(R.id.tvTitle);
        TextInputLayout tvPatUpdate = (TextInputLayout) customLayout.findViewById(R.id.tvPatUpdate);
        TextView tvMessageBody = customLayout.findViewById(R.id.tvMsgContent);
        EditText etMsgText = customLayout.findViewById(R.id.etMsgText);
        // The layout carries two text inputs; this hides etMsgText and shows the TextInputLayout
        // used for the group message, so the Send listener reads etUpdate.
        etMsgText.setVisibility(View.GONE);
        tvPatUpdate.setVisibility(View.VISIBLE);
        tvTitle.setText(message_title);

        tvMessageBody.setText(message_body);
        alertDialog = builder.create();
        // The buttons are recolored only after show(), because AlertDialog creates its buttons
        // when the dialog is shown, and getButton returns null before that.
        alertDialog.show();
        (alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)).setTextColor
                (mContext.getResources().getColor(R.color.reject_red));
        (alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)).setTextColor
                (mContext.getResources().getColor(R.color.accept_green));
        return alertDialog;
    }

    /**
     * Fetches the doctor's patients and rebuilds the list; offline it only shows a toast and
     * leaves the current list and isSubscribeType unchanged.
     */
    void getMyPatient(int userId) {
        if (AppUtils.isInternetOn(mContext)) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("doctor_id", userId);
            subscription =
                    ApiService.getApiService()
                            .myPatientList(token, jsonObject)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(new Observer<PatMyPatientListResp>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    // On failure the list is emptied and the adapter is refreshed,
                                    // so rows from an earlier load are no longer shown.
                                    patientArrayList.clear();
                                    docMyPatientAdapter.notifyDataSetChanged();
                                    AppUtils.retrofitOnError(e, mActivity, mContext);
                                }

                                @Override
                                public void onNext(PatMyPatientListResp obj_resp) {
                                    // Clears before the switch, so even a 401, 204 or unknown
                                    // status leaves patientArrayList empty.
                                    patientArrayList.clear();
                                    switch (obj_resp.status) {
                                        case 200:

                                            if (obj_resp.data.patient_details.size() > 0) {

                                                // Copies each server entry field by field into a
                                                // fresh Patient_Details with selected false, so
                                                // every load starts with nothing checked.
                                                for (int i = 0; i < obj_resp.data.patient_details.size(); i++) {
                                                    PatMyPatientListResp.Patient_Details patient_details = new PatMyPatientListResp.Patient_Details();
                                                    patient_details.setSelected(false);
                                                    patient_details.setId(obj_resp.data.patient_details.get(i).id);
                                                    patient_details.setLast_name(obj_resp.data.patient_details.get(i).last_name);
                                                    patient_details.setFirst_name(obj_resp.data.patient_details.get(i).first_name);
                                                    patient_details.setSchedule_date(obj_resp.data.patient_details.get(i).schedule_date);
                                                    patient_details.setSchedule_time(obj_resp.data.patient_details.get(i).schedule_time);
                                                    patient_details.setPatient_id(obj_resp.data.patient_details.get(i).patient_id);
                                                    patient_details.setUser_profile(obj_resp.data.patient_details.get(i).user_profile);
                                                    patient_details.setMobile(obj_resp.data.patient_details.get(i).mobile);
                                                    patient_details.setMobile_code(obj_resp.data.patient_details.get(i).mobile_code);
                                                    patient_details.setIs_profile_public(obj_resp.data.patient_details.get(i).is_profile_public);
                                                    patient_details.setLast_visited_date(obj_resp.data.patient_details.get(i).last_visited_date);
                                                    patient_details.setStatus(obj_resp.data.patient_details.get(i).status);
                                                    patientArrayList.add(patient_details);
                                                }
                                                // Passes the rebuilt list to the adapter; this is
                                                // what the adapter's filter and selection work from
                                                // after a reload.
                                                docMyPatientAdapter.setMultiSelectModels(patientArrayList);
                                                fragmentDocMyPatientBinding.tvDocMsg.setVisibility(View.VISIBLE);
                                                fragmentDocMyPatientBinding.etSearchPatient.setVisibility(View.VISIBLE);
                                                fragmentDocMyPatientBinding.rvPatientList.setVisibility(View.VISIBLE);
                                                fragmentDocMyPatientBinding.tvNoDataFound.setVisibility(View.GONE);
                                            } else {
                                                fragmentDocMyPatientBinding.rvPatientList.setVisibility(View.GONE);
                                                fragmentDocMyPatientBinding.etSearchPatient.setVisibility(View.GONE);
                                                fragmentDocMyPatientBinding.tvNoDataFound.setVisibility(View.VISIBLE);
                                                fragmentDocMyPatientBinding.tvDocMsg.setVisibility(View.GONE);
                                            }
                                            // Because every entry was just created unselected,
                                            // this normally finds nothing and hides the count,
                                            // unless the adapter keeps its own selection state.
                                            ArrayList<Integer> patientIds = docMyPatientAdapter.getStringSelected();
                                            if (patientIds.size() > 0) {
                                                fragmentDocMyPatientBinding.tvPatCount.setText(String.valueOf(patientIds.size()));
                                            } else {
                                                fragmentDocMyPatientBinding.tvPatCount.setVisibility(View.GONE);
                                            }

                                            break;
                                        case 401:
                                            Intent intent = new Intent(mContext, LoginActivity.class);
                                            intent.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);

                                            AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent);
                                            break;
                                        // 204 hides the list, the count and the send text and
                                        // shows the no-patients message; the adapter is told about
                                        // the now empty list first.
                                        case 204:
                                            docMyPatientAdapter.notifyDataSetChanged();
                                            fragmentDocMyPatientBinding.tvPatCount.setVisibility(View.GONE);
                                            fragmentDocMyPatientBinding.rvPatientList.setVisibility(View.GONE);
                                            fragmentDocMyPatientBinding.tvNoDataFound.setVisibility(View.VISIBLE);
                                            fragmentDocMyPatientBinding.tvDocMsg.setVisibility(View.GONE);
                                            fragmentDocMyPatientBinding.tvNoDataFound.setText(R.string.no_patients_yet);
                                            break;
                                        default:
                                            AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.something_went_wrong), mContext.getResources().getString(R.string.error));
                                            break;
                                    }
                                }
                            });
            // Runs right after the request starts, not inside its callbacks, so isSubscribeType is
            // updated before the patient list arrives; its result drives the branches in
            // showDialogMsg.
            isSubscribeType = ((DocHomeActivity) getActivity()).getAuthToken(Session.getInstance(mContext).getuserTypeID(),
                    Session.getInstance(mContext).getUsername(),
                    mContext, mActivity);

        } else {
            AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.please_check_your_internet_connection), mContext.getResources().getString(R.string.error));
        }
    }

    @Override
    public void SelectedItems() {
        ArrayList<Integer> patientIds = docMyPatientAdapter.getStringSelected();
        if (patientIds.size() > 0) {
            fragmentDocMyPatientBinding.tvPatCount.setVisibility(View.VISIBLE);
            fragmentDocMyPatientBinding.tvPatCount.setText(String.valueOf(patientIds.size()));
        } else {
            fragmentDocMyPatientBinding.tvPatCount.setText("0");
            fragmentDocMyPatientBinding.tvPatCount.setVisibility(View.GONE);
        }
    }

    @Override
    public void onInternetReloadClick() {
        getMyPatient(docUserID);
    }
}
