/*
 * Shows the provider's cancel-message templates in a list and lets the user add a new one.
 * onCreateView connects the RecyclerView adapter to messageTempArrayList, registers with
 * DocHomeActivity as the click listener, and starts fetchMsgTemplateList. The add button opens a
 * text dialog whose OK handler calls addMessageTemplate, and a successful add runs the fetch
 * again. The adapter's AdapterClick callback and the internet-reload callback also run that fetch.
 * Each request replaces the subscription field, and onDestroyView unsubscribes it, dismisses the
 * loader and unregisters from the activity.
 */
package app.checkmd.provider.doctor.fragments.mymessagetemplate;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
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
import app.checkmd.provider.databinding.FragmentMsgTempBinding;
import app.checkmd.provider.databinding.UpdateAptDialogBinding;
import app.checkmd.provider.doctor.activities.DocHomeActivity;
import app.checkmd.provider.doctor.adapters.MessageTemplatesAdapter;
import app.checkmd.provider.doctor.models.MessageTemplateResp;

import com.google.gson.JsonObject;

import java.util.ArrayList;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements ClickInterface so the adapter can ask for a refresh, and InternetReloadInterface so
 * DocHomeActivity can retry after a connection failure.
 */
public class CancelMsgTempFragment extends Fragment implements ClickInterface, InternetReloadInterface {
    FragmentMsgTempBinding fragmentMsgTempBinding;
    Subscription subscription;
    /**
     * Given to the adapter at construction. fetchMsgTemplateList clears and refills this same
     * list, then calls notifyDataSetChanged so the RecyclerView picks up the change.
     */
    ArrayList<MessageTemplateResp.MessageDetails> messageTempArrayList = new ArrayList<>();
    AppCompatActivity mActivity;
    Context mContext;
    /**
     * Progress dialog shown while a request runs. It is dismissed in each request's onNext or
     * onError, and again in onDestroyView.
     */
    Dialog customLoader;
    /**
     * userID and token are read from Session once in onCreateView. Every later request uses them,
     * including the fetches after an add or a reload.
     */
    int userID = 0;
    String token = "";
    MessageTemplatesAdapter messageTemplatesAdapter;

    /**
     * Both are set by showDialogAcceptApt each time the add dialog opens. The OK handler reads the
     * typed text through rejCalCustomLayout.
     */
    AlertDialog alertDialogAcceptCal;
    UpdateAptDialogBinding rejCalCustomLayout;
    EditText etMsgText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        fragmentMsgTempBinding = FragmentMsgTempBinding.inflate(getLayoutInflater());
        RelativeLayout view = fragmentMsgTempBinding.getRoot();

        mContext = requireActivity();

        // The cast means the host must be a DocHomeActivity; any other activity causes a
        // ClassCastException here.
        mActivity = (DocHomeActivity) requireActivity();

        customLoader = AppUtils.customLoader(mContext);


        userID = Session.getInstance(mContext).getUserId();
        token = Session.getInstance(mContext).getToken();

        ((DocHomeActivity) getActivity()).setClickListener(this);

        // The fragment passes itself as the ClickInterface, so the adapter can trigger
        // AdapterClick and reload the list.
        messageTemplatesAdapter = new MessageTemplatesAdapter(messageTempArrayList, mContext, mActivity, this);
        //set the layout manager here
        fragmentMsgTempBinding.rvMessageTempList.setLayoutManager(new LinearLayoutManager(mContext));
        fragmentMsgTempBinding.rvMessageTempList.setAdapter(messageTemplatesAdapter);
        // The list is still empty at this point; the fetch started below fills it.
        messageTemplatesAdapter.notifyDataSetChanged();


        // The final false makes the dialog non-cancelable, so it closes only through one of its
        // two buttons.
        fragmentMsgTempBinding.fabAdd.setOnClickListener(v -> {
            showDialogAcceptApt(mContext.getResources().getString(R.string.add_message), "",
                    mContext.getResources().getString(R.string.ok), (dialog, which) -> {
                        // The text is trimmed before the empty check, so input like "   " counts
                        // as empty. It shows the error toast and sends no request.
                        if (rejCalCustomLayout.etMsgText.getText().toString().trim().equals("")) {
                            AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.message_field_cannot_be_empty),
                                    mContext.getResources().getString(R.string.error));

                            alertDialogAcceptCal.setCancelable(true);

                        } else {
                            // Sends the trimmed text with appointment_status 3. The dialog is
                            // dismissed right away, without waiting for the server reply.
                            addMessageTemplate(token, userID, rejCalCustomLayout.etMsgText.getText().toString().trim(), 3);
                            dialog.dismiss();
                        }
                    }, mContext.getResources().getString(R.string.dismiss), (dialog, which) -> {
                        dialog.dismiss();
                    }, false);

        });

        // First load of the list when the view is created.
        fetchMsgTemplateList(userID, token);


        return view;
    }

    /**
     * Does nothing but show a toast when offline. Otherwise it shows the loader, empties the list,
     * posts provider_id, and handles the reply by its status field.
     */
    void fetchMsgTemplateList(int userId, String token) {

        if (AppUtils.isInternetOn(mContext)) {
            customLoader.show();

            // Clearing before the request means repeated fetches never duplicate entries, and the
            // old rows vanish while loading. The null check matters only if this runs before the
            // adapter exists.
            messageTempArrayList.clear();

            if (messageTemplatesAdapter != null)
                messageTemplatesAdapter.notifyDataSetChanged();

            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("provider_id", userId);

            // The request runs on the io scheduler and the callbacks run on the main thread, so
            // onNext and onError can update views directly.
            subscription = ApiService.getApiService().messagesTemplates(token, jsonObject).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(new Observer<MessageTemplateResp>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            customLoader.dismiss();
                            AppUtils.retrofitOnError(e, mActivity, mContext);
                        }

                        @Override
                        public void onNext(MessageTemplateResp messageTempResp) {
                            customLoader.dismiss();
                            switch (messageTempResp.status) {
                                case 200:
                                    // Only the cancelmessagedatails part of the response is used.
                                    // A 200 reply with an empty list shows the same no-data text
                                    // as a 204.
                                    messageTempArrayList.addAll(messageTempResp.data.cancelmessagedatails);
                                    if (messageTempArrayList.size() > 0) {
                                        fragmentMsgTempBinding.rvMessageTempList.setVisibility(View.VISIBLE);
                                        fragmentMsgTempBinding.tvNoDataFound.setVisibility(View.GONE);
                                    } else {
                                        fragmentMsgTempBinding.rvMessageTempList.setVisibility(View.GONE);
                                        fragmentMsgTempBinding.tvNoDataFound.setVisibility(View.VISIBLE);
                                        fragmentMsgTempBinding.tvNoDataFound.setText(mActivity.getResources().getString(R.string.no_cancel_msg_temp_added));
                                    }
                                    messageTemplatesAdapter.notifyDataSetChanged();
                                    break;

                                case 401:
                                    // On 401 the user is sent to LoginActivity with
                                    // PAT_USER_TYPE_ID as the user type extra, through
                                    // navigateToActivityWithFinish.
                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                    intent.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                                    AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent);
                                    break;

                                // No list change is needed here, because the list was already
                                // cleared before the request.
                                case 204:
                                    fragmentMsgTempBinding.rvMessageTempList.setVisibility(View.GONE);
                                    fragmentMsgTempBinding.tvNoDataFound.setVisibility(View.VISIBLE);
                                    fragmentMsgTempBinding.tvNoDataFound.setText(mActivity.getResources().getString(R.string.no_cancel_msg_temp_added));
                                    break;

                                default:
                                    // Any other status shows a generic error and leaves the list
                                    // empty.
                                    AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.something_went_wrong),
                                            mContext.getResources().getString(R.string.error));

                                    break;
                            }

                        }
                    });

        } else {

            // When offline, the loader is never shown and the list keeps its current contents.
            AppUtils.shortToast(mContext, getResources().getString(R.string.please_check_your_internet_connection),
                    mContext.getResources().getString(R.string.error));

        }
    }


    /**
     * Posts provider_id, message and appointment_status. A 200 reply is not added locally; the
     * whole list is fetched again, so it shows what the server returns.
     */
    void addMessageTemplate(String token, int providerID, String message, int status) {
        if (AppUtils.isInternetOn(mContext)) {
            customLoader.show();

            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("provider_id", providerID);
            jsonObject.addProperty("message", message);
            jsonObject.addProperty("appointment_status", status);
            // Replaces any earlier subscription. On success, the fetch it starts replaces this one
            // in turn.
            subscription = ApiService.getApiService().addMessagesTemplates(token, jsonObject).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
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
                        public void onNext(CommonResp commonResp) {
                            customLoader.dismiss();
                            switch (commonResp.status) {
                                case 200:
                                    AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.msg_template_added_successfully),
                                            mContext.getResources().getString(R.string.success));

                                    // The re-fetch uses the userID and token fields, not this
                                    // method's parameters.
                                    fetchMsgTemplateList(userID, token);

                                    break;

                                case 401:
                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                    intent.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                                    AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent);
                                    break;

                                case 204:
                                    // A 204 reply shows the server's own message text, not a local
                                    // string.
                                    AppUtils.shortToast(mContext, commonResp.message, mContext.getResources().getString(R.string.error));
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
     * Called by MessageTemplatesAdapter; reloads the list from the server.
     */
    @Override
    public void AdapterClick() {
        fetchMsgTemplateList(userID, token);
    }

    /**
     * Builds an AlertDialog around a fresh UpdateAptDialogBinding. It hides the two text views,
     * shows the input field and stores the binding and dialog in fields. Because each call
     * inflates a new binding, the input starts empty every time.
     */
    void showDialogAcceptApt(String dialogTitle, String dialogMessage, String positiveButtonText,
                             DialogInterface.OnClickListener positiveButtonlistener, String negativeButtonText,
                             DialogInterface.OnClickListener negativeButtonlistener, boolean isCancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        builder.setCancelable(isCancelable);
        builder.setPositiveButton(positiveButtonText, positiveButtonlistener);
        builder.setNegativeButton(negativeButtonText, negativeButtonlistener);

        rejCalCustomLayout = UpdateAptDialogBinding.inflate(getLayoutInflater());
        builder.setView(rejCalCustomLayout.getRoot());

        rejCalCustomLayout.tvPatUpdate.setVisibility(View.GONE);
        rejCalCustomLayout.tvTitle.setText(dialogTitle);
        rejCalCustomLayout.tvMsgContent.setVisibility(View.GONE);
        rejCalCustomLayout.etMsgText.setVisibility(View.VISIBLE);

        // create() and show() must come before the button styling, because AlertDialog.getButton
        // returns null until the dialog is shown.
        alertDialogAcceptCal = builder.create();
        alertDialogAcceptCal.show();

        alertDialogAcceptCal.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(mContext.getResources().getColor(R.color.reject_red));
        alertDialogAcceptCal.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(mContext.getResources().getColor(R.color.accept_green));

    }

    /**
     * Unsubscribing stops callbacks from touching the destroyed views. Dismissing the loader keeps
     * its window from outliving the view, and unregistering stops the activity from calling back
     * into this fragment.
     */
    @Override
    public void onDestroyView() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        if (customLoader != null) {
            customLoader.dismiss();
        }
        super.onDestroyView();
        ((DocHomeActivity) requireActivity()).removeClickListener(this);
    }

    /**
     * Retries the list fetch after the activity's reload action.
     */
    @Override
    public void onInternetReloadClick() {
        fetchMsgTemplateList(userID, token);
    }


}
