/*
 * Lists and adds the doctor's accept message templates. onCreateView reads the user id and token
 * from Session, binds the shared list to a MessageTemplatesAdapter and calls fetchMsgTemplateList.
 * The floating add button opens a dialog built by showDialogAcceptApt. Its OK handler reads the
 * dialog's text field and calls addMessageTemplate, which refetches the list when the server
 * reports success. Refetches also happen on an adapter click and on the internet-reload callback.
 * All requests run on the io scheduler and report on the main thread. The status field in each
 * response body chooses between updating the list, showing a message, and sending the user to
 * LoginActivity.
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

public class AcceptMsgTempFragment extends Fragment implements ClickInterface, InternetReloadInterface {

    Context mContext;
    AppCompatActivity mActivity;
    FragmentMsgTempBinding fragmentMsgTempBinding;
    Dialog customLoader;
    /**
     * Set once in onCreateView and then passed to every request.
     */
    int userID = 0;
    String token = "";
    /**
     * Only the most recently started request is held here, and that is the one onDestroyView
     * unsubscribes.
     */
    Subscription subscription;
    /**
     * The adapter is given this same list instance, so it is cleared and filled in place and the
     * change is announced with notifyDataSetChanged instead of building a new list.
     */
    ArrayList<MessageTemplateResp.MessageDetails> messageTempArrayList = new ArrayList<>();
    MessageTemplatesAdapter messageTemplatesAdapter;
    /**
     * Replaced with a fresh binding each time showDialogAcceptApt runs. The add dialog's OK
     * handler reads the text field of whichever dialog was built last.
     */
    UpdateAptDialogBinding rejCalCustomLayout;
    EditText etMsgText;
    AlertDialog alertDialogAcceptCal;

    public AcceptMsgTempFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentMsgTempBinding = FragmentMsgTempBinding.inflate(getLayoutInflater());
        View root = fragmentMsgTempBinding.getRoot();

        mContext = requireActivity();
        mActivity = (DocHomeActivity) requireActivity();

        // Read before any request is made. The defaults of 0 and an empty string are replaced
        // here.
        userID = Session.getInstance(mContext).getUserId();
        token = Session.getInstance(mContext).getToken();

        mContext = requireActivity();
        mActivity = (DocHomeActivity) requireActivity();

        // One loader dialog is shared by both requests, shown when a call starts and dismissed in
        // onNext or onError.
        customLoader = AppUtils.customLoader(mContext);
        ((DocHomeActivity) getActivity()).setClickListener(this);

        /* Set Msg Template Adapter & recyclerview */
        messageTemplatesAdapter = new MessageTemplatesAdapter(messageTempArrayList, mContext, mActivity, this);
        fragmentMsgTempBinding.rvMessageTempList.setLayoutManager(new LinearLayoutManager(mContext));
        fragmentMsgTempBinding.rvMessageTempList.setAdapter(messageTemplatesAdapter);
        messageTemplatesAdapter.notifyDataSetChanged();

        // The dialog is not cancelable, so it can only be closed with its OK or Dismiss button.
        fragmentMsgTempBinding.fabAdd.setOnClickListener(v -> {

            showDialogAcceptApt(mContext.getResources().getString(R.string.add_message), "",
                    mContext.getResources().getString(R.string.ok), (dialogInterface, i) -> {

                        // Text that is empty after trimming, such as three spaces, shows an error
                        // toast and is not sent.
                        if(rejCalCustomLayout.etMsgText.getText().toString().trim().equals("")) {
                            AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.message_field_cannot_be_empty), mContext.getResources().getString(R.string.error));
                            alertDialogAcceptCal.setCancelable(true);
                        } else {
                            // The trimmed text is sent with appointment status 2, the fixed value
                            // this fragment uses for every template it adds.
                            addMessageTemplate(token, userID, rejCalCustomLayout.etMsgText.getText().toString().trim(), 2);
                            dialogInterface.dismiss();
                        }
                    },
                    mContext.getResources().getString(R.string.dismiss), (dialogInterface, i) -> dialogInterface.dismiss()
                    , false);

        });

        fetchMsgTemplateList(userID, token);

        return root;
    }

    /**
     * Without a connection this only shows a toast and leaves the current list and views as they
     * are.
     */
    void fetchMsgTemplateList(int providerId, String token) {

        if (AppUtils.isInternetOn(mContext)) {

            customLoader.show();
            // The list is emptied and the adapter told before the request starts, so old rows
            // disappear and the response's rows replace them instead of being appended to them.
            messageTempArrayList.clear();

            if (messageTemplatesAdapter != null) {
                messageTemplatesAdapter.notifyDataSetChanged();
            }

            JsonObject messageTemplateObject = new JsonObject();
            // The request body carries only provider_id, and the token goes in separately.
            messageTemplateObject.addProperty("provider_id", providerId);

            // Network work runs on the io scheduler while the callbacks run on the main thread,
            // which is why they can change views directly.
            subscription = ApiService.getApiService().messagesTemplates(token,
                            messageTemplateObject).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<MessageTemplateResp>() {
                        @Override
                        public void onError(Throwable e) {
                            customLoader.dismiss();
                            AppUtils.retrofitOnError(e, mActivity, mContext);
                        }

                        @Override
                        public void onNext(MessageTemplateResp messageTemplateResp) {
                            customLoader.dismiss();

                            // The branch is chosen by the status field in the response body: 200,
                            // 204 and 401 are handled, and anything else shows a generic error
                            // toast.
                            int status = messageTemplateResp.status;
                            switch (status) {

                                case 200: {

                                    // The accept template list is appended to the list cleared
                                    // above. An empty list takes the else branch and shows the
                                    // no-accept-templates text in place of the RecyclerView.
                                    messageTempArrayList.addAll(messageTemplateResp.data.acceptmessagedatails);

                                    if (messageTempArrayList.size() > 0) {
                                        fragmentMsgTempBinding.rvMessageTempList.setVisibility(View.VISIBLE);
                                        fragmentMsgTempBinding.tvNoDataFound.setVisibility(View.GONE);
                                    } else {
                                        fragmentMsgTempBinding.rvMessageTempList.setVisibility(View.GONE);
                                        fragmentMsgTempBinding.tvNoDataFound.setVisibility(View.VISIBLE);
                                        fragmentMsgTempBinding.tvNoDataFound.setText(mActivity.getResources().getString(R.string.no_accept_msg_temp_added));
                                    }

                                    messageTemplatesAdapter.notifyDataSetChanged();

                                    break;
                                }

                                // For 204 the server's own message is shown in the empty-state
                                // text and the RecyclerView is hidden.
                                case 204: {

                                    fragmentMsgTempBinding.rvMessageTempList.setVisibility(View.GONE);
                                    fragmentMsgTempBinding.tvNoDataFound.setVisibility(View.VISIBLE);
                                    fragmentMsgTempBinding.tvNoDataFound.setText(messageTemplateResp.message);

                                    break;
                                }


                                case 401: {

                                    // A 401 opens LoginActivity with a user type extra, and the
                                    // helper's name indicates it also finishes the current
                                    // activity.
                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                    intent.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                                    AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent);

                                    break;
                                }

                                default: {
                                    AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.something_went_wrong), mContext.getResources().getString(R.string.error));
                                }

                            }

                        }

                        @Override
                        public void onCompleted() {

                        }
                    });

        } else {
            // The error text is read through the fragment's getResources here but through mContext
            // in the other calls, and both come from the same host activity.
            AppUtils.shortToast(mContext, getResources().getString(R.string.please_check_your_internet_connection), mContext.getResources().getString(R.string.error));
        }
    }

    /**
     * The caller checks that msgText is not empty. On a 200 response this method calls
     * fetchMsgTemplateList, which clears and reloads the list.
     */
    void addMessageTemplate(String token, int providerId, String msgText, int apptStatus) {

        if (AppUtils.isInternetOn(mContext)) {

            customLoader.show();

            // The body has three fields: provider_id, message and appointment_status.
            JsonObject noShowTemplateObject = new JsonObject();
            noShowTemplateObject.addProperty("provider_id", providerId);
            noShowTemplateObject.addProperty("message", msgText);
            noShowTemplateObject.addProperty("appointment_status", apptStatus);

            subscription = ApiService.getApiService().addMessagesTemplates(token,
                            noShowTemplateObject).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<CommonResp>() {
                        @Override
                        public void onError(Throwable e) {
                            customLoader.dismiss();
                            AppUtils.retrofitOnError(e, mActivity, mContext);
                        }

                        @Override
                        public void onNext(CommonResp noShowTemplateResp) {
                            customLoader.dismiss();

                            int status = noShowTemplateResp.status;

                            switch (status) {
                                case 200: {

                                    AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.msg_template_added_successfully), mContext.getResources().getString(R.string.success));
                                    // The list is fetched again instead of having the new item
                                    // added locally, so its contents always come from the server.
                                    fetchMsgTemplateList(userID, token);

                                    break;
                                }

                                case 204: {

                                    // For 204 the server's message is shown as an error toast and
                                    // no refetch happens.
                                    AppUtils.shortToast(mContext, noShowTemplateResp.message, mContext.getResources().getString(R.string.error));

                                    break;
                                }

                                case 401: {

                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                    intent.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                                    AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent);

                                    break;
                                }

                                default: {
                                    AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.something_went_wrong), mContext.getResources().getString(R.string.error));
                                }
                            }

                        }

                        @Override
                        public void onCompleted() {

                        }
                    });

        } else {
            AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.please_check_your_internet_connection), mContext.getResources().getString(R.string.error));
        }

    }

    /**
     * Called back from MessageTemplatesAdapter; a full refetch shows whatever change that click
     * made.
     */
    @Override
    public void AdapterClick() {
        fetchMsgTemplateList(userID, token);
    }

    @Override
    public void onInternetReloadClick() {
        fetchMsgTemplateList(userID, token);
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing stops a request still in flight from calling back into views that have
        // been torn down, but this covers only the request stored in subscription.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroyView();
        ((DocHomeActivity) requireActivity()).removeClickListener(this);
    }

    /**
     * Builds and shows a two-button dialog whose layout has the patient-update and message-content
     * views hidden and only the title and the editable message field visible. The caller supplies
     * both button listeners.
     */
    void showDialogAcceptApt(String title, String message, String positiveButtonText,
                             DialogInterface.OnClickListener positiveButtonOnClickListener,
                             String negativeButtonText,
                             DialogInterface.OnClickListener negativeButtonOnClickListener,
                             boolean setCancelable) {

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCancelable(setCancelable);
        builder.setPositiveButton(positiveButtonText, positiveButtonOnClickListener);
        builder.setNegativeButton(negativeButtonText, negativeButtonOnClickListener);
        // The new binding is stored in the field before the dialog is shown, so a button listener
        // that reads the field sees this dialog's EditText.
        rejCalCustomLayout = UpdateAptDialogBinding.inflate(getLayoutInflater());
        builder.setView(rejCalCustomLayout.getRoot());

        rejCalCustomLayout.tvPatUpdate.setVisibility(View.GONE);

        rejCalCustomLayout.tvTitle.setText(title);
        rejCalCustomLayout.tvMsgContent.setVisibility(View.GONE);
        rejCalCustomLayout.etMsgText.setVisibility(View.VISIBLE);


        // getButton is called after show because the dialog creates its buttons only when it is
        // shown.
        alertDialogAcceptCal = builder.create();
        alertDialogAcceptCal.show();
        alertDialogAcceptCal.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(mContext.getResources().getColor(R.color.reject_red));
        alertDialogAcceptCal.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(mContext.getResources().getColor(R.color.accept_green));

    }
}
