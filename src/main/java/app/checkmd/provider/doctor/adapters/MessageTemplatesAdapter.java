/*
 * Lists a provider's message templates and lets the user edit or delete each one on the server. A
 * row's edit icon opens a dialog holding the template text; confirming sends the trimmed text with
 * the template's id and appointment status through updateMessagesTemplates. The delete icon asks
 * for confirmation, calls deleteMessagesTemplates and, on success, removes the row locally by id.
 * Both requests run on the io scheduler, report on the main thread and use the same status switch.
 * After a success they tell the hosting fragment through ClickInterface. User id and token are
 * read once from Session in the constructor.
 */
package app.checkmd.provider.doctor.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.checkmd.provider.R;
import app.checkmd.provider.common.login.LoginActivity;
import app.checkmd.provider.common.model.CommonResp;
import app.checkmd.provider.common.network.ApiService;
import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.common.utils.ClickInterface;
import app.checkmd.provider.common.utils.Constants;
import app.checkmd.provider.common.utils.Session;
import app.checkmd.provider.databinding.ItemMyMsgTemplateBinding;
import app.checkmd.provider.databinding.UpdateAptDialogBinding;
import app.checkmd.provider.doctor.models.MessageTemplateResp;

import com.google.gson.JsonObject;

import java.util.ArrayList;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessageTemplatesAdapter extends RecyclerView.Adapter<MessageTemplatesAdapter.ViewHolder> {


    /**
     * Used for resources, toasts and building dialogs. mActivity below supplies the layout
     * inflater and is handed to the error and navigation helpers.
     */
    Context mContext;
    AppCompatActivity mActivity;
    ArrayList<MessageTemplateResp.MessageDetails> detailsArrayList;
    int count = 0;
    /**
     * Captured once in the constructor and sent with every request, so this adapter does not see a
     * later change in Session.
     */
    int docUserID =0;
    String token="";
    /**
     * Built once and shown only around the edit request.
     */
    Dialog customLoader;
    /**
     * Holds only the latest request's subscription; each request overwrites it.
     */
    Subscription subscription;
    /**
     * Binding of the most recently opened edit dialog. The edit confirm handler reads the text
     * from here, so showDialogAcceptApt must have set it before that handler runs.
     */
    UpdateAptDialogBinding rejCalCustomLayout;
    EditText edTextMsg;
    /**
     * The open edit dialog, kept so the empty-text case can change its cancelable setting.
     */
    androidx.appcompat.app.AlertDialog alertDialogAcceptCal ;
    ClickInterface aptAllClickInterface;





    public MessageTemplatesAdapter(ArrayList<MessageTemplateResp.MessageDetails> detailsArrayList,
                            Context mContext, AppCompatActivity mActivity, Fragment fragment) {
        this.mActivity = mActivity;
        this.mContext = mContext;
        this.detailsArrayList = detailsArrayList;
        docUserID = Session.getInstance(mContext).getUserId();
        token = Session.getInstance(mContext).getToken();
        customLoader = AppUtils.customLoader(mContext);
        // The fragment must implement ClickInterface or this cast throws ClassCastException. A
        // null fragment passes the cast and fails later at AdapterClick.
        aptAllClickInterface = (ClickInterface) fragment;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        return new ViewHolder(  ItemMyMsgTemplateBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final MessageTemplateResp.MessageDetails messageDetails = detailsArrayList.get(position);
        // message must not be null because trim is called on it. The edit dialog starts with the
        // untrimmed text.
        holder.binding.tvMessageTemp.setText(messageDetails.message.trim());

        /*edit message template from recycler*/
        holder.binding.ivEditMsg.setOnClickListener(v ->
                showDialogAcceptApt(mContext.getResources().getString(R.string.edit_message),
                        messageDetails.message,
                        mContext.getResources().getString(R.string.ok),
                        (dialog, which) -> {
                            // A blank entry, including one of only spaces, sends nothing and only
                            // shows a toast. Otherwise the trimmed text is sent.
                            if (rejCalCustomLayout.etMsgText.getText().toString().trim().equals("")){
                                AppUtils.shortToast(mContext,mContext.getResources().getString(R.string.message_field_cannot_be_empty),
                                        mContext.getResources().getString(R.string.error));
                                alertDialogAcceptCal.setCancelable(true);
                            }else{
                                // appointment_status is passed back unchanged, so an edit changes
                                // only the message text.
                                editMessageTemplate(token,docUserID,messageDetails.id,
                                        rejCalCustomLayout.etMsgText.getText().toString().trim(),
                                        messageDetails.appointment_status);
                                dialog.dismiss();
                            }
                        },mContext.getResources().getString(R.string.dismiss),
                        (dialog, which) -> dialog.dismiss()));

        /*delete message template from recycler*/
        holder.binding.ivDeleteMsg.setOnClickListener(v ->
                showDialog(mContext.getResources().getString(R.string.delete),
                        mContext.getResources().getString(R.string.do_you_wish_to_delete_msg_template),
                        mContext.getResources().getString(R.string.yes),
                        (dialog, which) -> {
                            dialog.dismiss();
                            // position is the bind-time position. The row to remove is found by
                            // id once the server replies.
                            deleteMessageTemplate(token,docUserID,messageDetails.id,position);
                        },mContext.getResources().getString(R.string.no),
                        (dialog, which) -> dialog.dismiss()));
    }




    /*update message template to server*/
    void editMessageTemplate(String token, int docUserID, int idMessage,
                             String messageEdited, int appointment_status){
        // When offline, only a toast is shown; no loader and no request start.
        if (AppUtils.isInternetOn(mContext)){
            customLoader.show();
            // The body carries provider_id, message, appointment_status and id. The token goes
            // separately as the first argument of the call.
            JsonObject jsonObjectDate = new JsonObject();
            jsonObjectDate.addProperty("provider_id", docUserID);
            jsonObjectDate.addProperty("message", messageEdited);
            jsonObjectDate.addProperty("appointment_status", appointment_status);
            jsonObjectDate.addProperty("id", idMessage);
            // subscribeOn runs the call on the io scheduler and observeOn delivers onNext and
            // onError on the main thread, which the loader, toasts and navigation need.
            subscription = ApiService.getApiService().updateMessagesTemplates(token,jsonObjectDate)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<CommonResp>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Dismissed before the error handler runs, so the loader never stays
                            // up after a failed call.
                            customLoader.dismiss();
                            // HTTP errors go to the shared handler. Any other Throwable type
                            // shows a generic error.
                            AppUtils.retrofitOnError(e, mActivity, mContext);

                        }

                        @Override
                        public void onNext(CommonResp commonResp) {
                            customLoader.dismiss();
                            // Branches on the status field inside the response body.
                            switch (commonResp.status){
                                case 200:

                                    // The local row keeps its old text; any refresh is left to the
                                    // fragment.
                                    aptAllClickInterface.AdapterClick();  /*notify the hosting fragment*/

                                    AppUtils.shortToast(mContext,mContext.getResources()
                                            .getString(R.string.msg_template_updated_successfully),
                                            mContext.getResources().getString(R.string.success));
                                    break;

                                case 401:
                                    // Sends the user to LoginActivity with the PAT_USER_TYPE_ID
                                    // user type extra, through navigateToActivityWithFinish.
                                    Intent intent2 = new Intent(mContext, LoginActivity.class);
                                    intent2.putExtra(Constants.EXTRA_USER_TYPE_ID,Constants.PAT_USER_TYPE_ID);
                                    AppUtils.navigateToActivityWithFinish(mActivity,mContext,intent2);
                                    break;

                                case 204:
                                    // Shows the server's own message instead of a fixed string.
                                    AppUtils.shortToast(mContext,commonResp.message,
                                            mContext.getResources().getString(R.string.error));
                                    break;

                                default:
                                    AppUtils.shortToast(mContext,mContext.getResources()
                                            .getString(R.string.something_went_wrong),
                                            mContext.getResources().getString(R.string.error));
                                    break;
                            }

                        }
                    });
        }else{
            AppUtils.shortToast(mContext, mContext.getResources()
                    .getString(R.string.please_check_your_internet_connection),
                    mContext.getResources().getString(R.string.error));
        }
    }

    /*delete msg template from server*/
    void deleteMessageTemplate(String token, int docUserID, int idMessage, int position){
        if (AppUtils.isInternetOn(mContext)){
            // Unlike the edit, this request shows no loader, so neither callback dismisses one.
            JsonObject jsonObjectDate = new JsonObject();
            jsonObjectDate.addProperty("provider_id", docUserID);
            jsonObjectDate.addProperty("id", idMessage);
            subscription = ApiService.getApiService().deleteMessagesTemplates(token,jsonObjectDate)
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
                        public void onNext(CommonResp commonResp) {
                            switch (commonResp.status){
                                case 200:
                                    // Searches by id because rows may have moved since the bind
                                    // that captured position. Example: deleting id 7 from ids [5,
                                    // 7, 9] gives index 1 and leaves [5, 9]. If the id is no
                                    // longer in the list, index stays -1 and nothing is removed,
                                    // but the fragment is still notified and the success toast
                                    // still shows.
                                    int index = -1;
                                    for (int i = 0; i < detailsArrayList.size(); i++) {
                                        if (detailsArrayList.get(i).id == idMessage) {
                                            index = i;
                                            break;
                                        }
                                    }
                                    if (index >= 0) {
                                        detailsArrayList.remove(index);
                                        // notifyItemRemoved animates the removal, and the range
                                        // change rebinds rows from index onward so their click
                                        // handlers get new positions.
                                        notifyItemRemoved(index);
                                        notifyItemRangeChanged(index,getItemCount());
                                    }
                                    aptAllClickInterface.AdapterClick();  /*notify the hosting fragment*/

                                    AppUtils.shortToast(mContext,mContext.getResources()
                                            .getString(R.string.msg_template_deleted_successfully),
                                            mContext.getResources().getString(R.string.success));
                                    break;

                                case 401:
                                    Intent intent2 = new Intent(mContext, LoginActivity.class);
                                    intent2.putExtra(Constants.EXTRA_USER_TYPE_ID,Constants.PAT_USER_TYPE_ID);
                                    AppUtils.navigateToActivityWithFinish(mActivity,mContext,intent2);
                                    break;

                                case 204:
                                    AppUtils.shortToast(mContext,commonResp.message,
                                            mContext.getResources().getString(R.string.error));
                                    break;

                                default:
                                    AppUtils.shortToast(mContext,mContext.getResources()
                                            .getString(R.string.something_went_wrong),
                                            mContext.getResources().getString(R.string.error));
                                    break;
                            }

                        }
                    });
        }else{
            AppUtils.shortToast(mContext, mContext.getResources()
                    .getString(R.string.please_check_your_internet_connection),
                    mContext.getResources().getString(R.string.error));
        }

    }

    @Override
    public int getItemCount() {
        // Reads the live list, which deleteMessageTemplate shrinks in place.
        return detailsArrayList.size();
    }


    /**
     * Holds the generated binding for one template row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        ItemMyMsgTemplateBinding binding;

        ViewHolder(ItemMyMsgTemplateBinding itemView){
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }


    /**
     * Dialog with an editable message field
     * @param title title of dialog
     * @param messages initial text of the message field
     */
    void showDialogAcceptApt(String title, String messages, String postiveBtnText,
                             DialogInterface.OnClickListener postiveClick,String negativeBtnText,
                             DialogInterface.OnClickListener negativeClick) {
        // setCancelable(false) stops back presses and outside taps from closing the edit dialog,
        // so only its buttons close it unless the empty-text case makes it cancelable.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCancelable(false);
        builder.setPositiveButton(postiveBtnText,postiveClick);
        builder.setNegativeButton(negativeBtnText,negativeClick);
        // Each call inflates a new binding into the shared field, replacing the binding from any
        // earlier dialog.
        rejCalCustomLayout = UpdateAptDialogBinding.inflate(mActivity.getLayoutInflater());
        builder.setView(rejCalCustomLayout.getRoot());
        rejCalCustomLayout.tvTitle.setText(title);
        // Hides the two text views and shows the edit field, prefilled with the current template
        // text.
        rejCalCustomLayout.tvMsgContent.setVisibility(View.GONE);
        rejCalCustomLayout.tvPatUpdate.setVisibility(View.GONE);
        rejCalCustomLayout.etMsgText.setVisibility(View.VISIBLE);
        rejCalCustomLayout.etMsgText.setHint("Message");
        rejCalCustomLayout.etMsgText.setText(messages);
        alertDialogAcceptCal = builder.create();
        alertDialogAcceptCal.show();
        // Buttons exist only once the dialog is shown, so the tinting has to follow show().
        alertDialogAcceptCal.getButton(androidx.appcompat.app.AlertDialog.BUTTON_NEGATIVE).setTextColor(mContext.getResources().getColor(R.color.reject_red));
        alertDialogAcceptCal.getButton(androidx.appcompat.app.AlertDialog.BUTTON_POSITIVE).setTextColor(mContext.getResources().getColor(R.color.accept_green));

    }


    /**
     * Dialog to show popup
     * @param title title of dialog
     * @param message message text of dialog
     */
    void showDialog(String title, String message, String postiveBtnText,
                    DialogInterface.OnClickListener postiveClick,String negativeBtnText,
                    DialogInterface.OnClickListener negativeClick){
        // This builder keeps the default cancelable setting, so a back press or an outside tap
        // dismisses it with no request sent.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setPositiveButton(postiveBtnText,postiveClick);
        alertDialogBuilder.setNegativeButton(negativeBtnText,negativeClick);
        androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        // Tinted after show() for the same reason as in the edit dialog.
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(mContext.getResources().getColor(R.color.reject_red));
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(mContext.getResources().getColor(R.color.accept_green));
    }

}
