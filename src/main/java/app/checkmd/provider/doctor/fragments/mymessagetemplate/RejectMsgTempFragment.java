/*
 * Lists the provider's reject-message templates and lets the provider add new ones. onCreateView
 * reads the user id and token from Session, binds the adapter to the shared messageTempArrayList,
 * registers with the host DocHomeActivity as its click listener, and starts the first load. The
 * add button opens an AlertDialog; its OK handler posts the new template, and a successful post
 * reloads the whole list. Adapter clicks and internet-reload clicks run the same fetch. Only the
 * latest request's Subscription is kept, and onDestroyView cancels it before unregistering from
 * the activity.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
 * Implements ClickInterface and InternetReloadInterface so that both the adapter and the host
 * activity's reload action can ask for a refresh, and both end in fetchMsgTemplateList.
 */
public class RejectMsgTempFragment extends Fragment implements ClickInterface, InternetReloadInterface {
    AppCompatActivity mActivity;
    Context mContext;
    FragmentMsgTempBinding fragmentMsgTempBinding;
    MessageTemplatesAdapter messageTemplatesAdapter;
    /**
     * The adapter holds this same list object, so fetches clear and refill it in place and only
     * need notifyDataSetChanged, never a new adapter.
     */
    ArrayList<MessageTemplateResp.MessageDetails> messageTempArrayList = new ArrayList<>();
    Dialog customLoader;
    /**
     * userID and token stay 0 and "" until onCreateView reads them from Session, so no request
     * should be made before that.
     */
    int userID = 0;
    String token = "";
    /**
     * showDialogAcceptApt replaces both this dialog and its binding on every call, and the OK
     * handler reads etMsgText from the most recent binding.
     */
    AlertDialog alertDialogAcceptCal;
    UpdateAptDialogBinding rejCalCustomLayout;
    EditText etMsgText;
    /**
     * Each fetch or add overwrites this field, so onDestroyView can cancel only the request
     * started last.
     */
    Subscription subscription;

    public RejectMsgTempFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragmentMsgTempBinding = FragmentMsgTempBinding.inflate(getLayoutInflater());
        mContext = requireActivity();
        userID = Session.getInstance(mContext).getUserId();
        token = Session.getInstance(mContext).getToken();
        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // DocHomeActivity.
        mActivity = (DocHomeActivity) requireActivity();
        customLoader = AppUtils.customLoader(mContext);
        ((DocHomeActivity) getActivity()).setClickListener(this);

        // The list is still empty here, so the adapter starts with no rows until the fetch below
        // fills the list.
        messageTemplatesAdapter = new MessageTemplatesAdapter(messageTempArrayList, mContext, mActivity, this);
        fragmentMsgTempBinding.rvMessageTempList.setLayoutManager(new LinearLayoutManager(mContext));
        fragmentMsgTempBinding.rvMessageTempList.setAdapter(messageTemplatesAdapter);
        messageTemplatesAdapter.notifyDataSetChanged();

        fragmentMsgTempBinding.fabAdd.setOnClickListener(v -> {
            showDialogAcceptApt(
                    mContext.getResources().getString(R.string.add_message),
                    "",
                    mContext.getResources().getString(R.string.ok),
                    (dialogInterface, i) -> {
                        // The text is trimmed first, so input of only spaces, such as "   ",
                        // counts as empty: a toast is shown and no request is sent.
                        if (rejCalCustomLayout.etMsgText.getText().toString().trim().equals("")) {
                            AppUtils.shortToast(
                                    mContext,
                                    mContext.getResources().getString(R.string.message_field_cannot_be_empty),
                                    mContext.getResources().getString(R.string.error));
                            alertDialogAcceptCal.setCancelable(true);
                        } else {
                            // Sends the trimmed text with the fixed appointment_status 4. The new
                            // template shows up only after the reload that a 200 reply triggers.
                            addMessageTemplate(
                                    token,
                                    userID,
                                    rejCalCustomLayout.etMsgText.getText().toString().trim(),
                                    4);
                            // The dialog closes right after the request is queued; the server's
                            // reply arrives later, on the main thread.
                            dialogInterface.dismiss();
                        }
                    },
                    mContext.getResources().getString(R.string.dismiss),
                    (dialog, which) -> dialog.dismiss(),
                    false
            );
        });

        fetchMsgTemplateList(userID, token);

        return fragmentMsgTempBinding.getRoot();
    }

    /**
     * When online, shows the loader, then clears the list and notifies the adapter so that old
     * rows disappear while the request runs. When offline, it only shows a toast and leaves the
     * list and views as they were.
     */
    void fetchMsgTemplateList(int userID, String token) {
        if (AppUtils.isInternetOn(mContext)) {
            customLoader.show();
            messageTempArrayList.clear();
            if (messageTemplatesAdapter != null) {
                messageTemplatesAdapter.notifyDataSetChanged();
            }
            JsonObject input = new JsonObject();
            input.addProperty("provider_id", userID);
            // subscribeOn(io) runs the network call off the main thread, and observeOn(mainThread)
            // delivers onNext and onError on the UI thread, so they may touch views.
            subscription = ApiService.getApiService().messagesTemplates(token, input).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<MessageTemplateResp>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    // The loader is dismissed in both onError and onNext, because onCompleted does
                    // nothing.
                    customLoader.dismiss();
                    AppUtils.retrofitOnError(e, mActivity, mContext);
                }

                @Override
                public void onNext(MessageTemplateResp resp) {
                    customLoader.dismiss();
                    // Branches on the status code in the response body. 200 fills the list, 204
                    // shows the empty-state text, 401 sends the user to LoginActivity and finishes
                    // this screen, and any other code shows a generic error toast.
                    switch (resp.status) {
                        case 200:
                            // addAll appends to the list that was cleared when this fetch started,
                            // so a reload replaces the rows rather than adding a second copy.
                            messageTempArrayList.addAll(resp.data.rejectmessagedatails);
                            // A 200 reply can still carry zero templates. In that case the list is
                            // hidden and the same empty-state text as for 204 is shown.
                            if (messageTempArrayList.size() > 0) {
                                fragmentMsgTempBinding.rvMessageTempList.setVisibility(View.VISIBLE);
                                fragmentMsgTempBinding.tvNoDataFound.setVisibility(View.GONE);
                            } else {
                                fragmentMsgTempBinding.rvMessageTempList.setVisibility(View.GONE);
                                fragmentMsgTempBinding.tvNoDataFound.setVisibility(View.VISIBLE);
                                fragmentMsgTempBinding.tvNoDataFound.setText(mActivity.getResources().getString(R.string.no_reject_msg_temp_added));
                            }
                            messageTemplatesAdapter.notifyDataSetChanged();
                            break;
                        case 204:
                            fragmentMsgTempBinding.rvMessageTempList.setVisibility(View.GONE);
                            fragmentMsgTempBinding.tvNoDataFound.setVisibility(View.VISIBLE);
                            fragmentMsgTempBinding.tvNoDataFound.setText(mActivity.getResources().getString(R.string.no_reject_msg_temp_added));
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
            AppUtils.shortToast(mContext, getResources().getString(R.string.please_check_your_internet_connection), mContext.getResources().getString(R.string.error));
        }
    }

    /**
     * Posts provider_id, message and appointment_status. A 200 reply shows a success toast and
     * reloads the list from the server instead of inserting the row locally. A 204 reply shows the
     * server's own message.
     */
    void addMessageTemplate(String token, int userID, String Message, int appointment_status) {
        if (AppUtils.isInternetOn(mContext)) {
            customLoader.show();
            JsonObject input = new JsonObject();
            input.addProperty("provider_id", userID);
            input.addProperty("message", Message);
            input.addProperty("appointment_status", appointment_status);
            subscription = ApiService.getApiService().addMessagesTemplates(token, input).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<CommonResp>() {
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
                            AppUtils.shortToast(mContext,
                                    mContext.getResources().getString(R.string.msg_template_added_successfully),
                                    mContext.getResources().getString(R.string.success));
                            // Uses the fragment's userID field through the qualified this, while
                            // the token comes from this method's parameter.
                            fetchMsgTemplateList(RejectMsgTempFragment.this.userID, token);
                            break;
                        case 204:
                            AppUtils.shortToast(mContext, resp.message, mContext.getResources().getString(R.string.error));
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
     * Called back by the adapter, and it reloads the full list from the server.
     */
    @Override
    public void AdapterClick() {
        fetchMsgTemplateList(userID, token);
    }

    /**
     * Builds a new dialog and layout binding on every call. It hides the update label and the
     * content text and shows the edit field, so the same layout serves as a text-entry prompt; the
     * content argument is never shown.
     */
    void showDialogAcceptApt(
            String title,
            String content,
            String positiveBtnText,
            DialogInterface.OnClickListener posBntListener,
            String negativeBtnText,
            DialogInterface.OnClickListener negativeBtnListener,
            boolean cancelable) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
        alertDialogBuilder.setCancelable(cancelable);
        alertDialogBuilder.setPositiveButton(positiveBtnText, posBntListener);
        alertDialogBuilder.setNegativeButton(negativeBtnText, negativeBtnListener);
        rejCalCustomLayout = UpdateAptDialogBinding.inflate(getLayoutInflater());
        alertDialogBuilder.setView(rejCalCustomLayout.getRoot());
        rejCalCustomLayout.tvPatUpdate.setVisibility(View.GONE);
        rejCalCustomLayout.tvTitle.setText(title);
        rejCalCustomLayout.tvMsgContent.setVisibility(View.GONE);
        rejCalCustomLayout.etMsgText.setVisibility(View.VISIBLE);
        alertDialogAcceptCal = alertDialogBuilder.create();
        // The button colours are set after show(), because AlertDialog's getButton returns null
        // until the dialog has been shown.
        alertDialogAcceptCal.show();
        alertDialogAcceptCal.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(mContext.getResources().getColor(R.color.reject_red));
        alertDialogAcceptCal.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mContext.getResources().getColor(R.color.accept_green));
    }

    @Override
    public void onInternetReloadClick() {
        fetchMsgTemplateList(userID, token);
    }

    @Override
    public void onDestroyView() {
        // Cancelling before super.onDestroyView stops a late reply from updating views of the
        // destroyed binding.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroyView();
        ((DocHomeActivity) requireActivity()).removeClickListener(this);
    }
}
