/*
 * Shows a doctor's appointments as list rows and turns row taps into accept, confirm, reject,
 * reschedule, cancel, view and call actions. Binding runs each row's status code through a switch
 * that sets the action buttons' labels, and the click handlers later read those labels back to
 * pick an action. Any action first checks the subscription type: types 2, 3 and 5 show a
 * subscription dialog instead. Actions open a dialog built here and then call the activity-scoped
 * view model, observing its result to show a toast and ask the host, through the callback
 * interface, to reload the list. The dialog fields, including the reason box, always hold the most
 * recently built dialog, so a handler reads whichever dialog was opened last.
 */
package app.checkmd.provider.doctor.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import app.checkmd.provider.R;
import app.checkmd.provider.common.login.LoginActivity;
import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.common.utils.Constants;
import app.checkmd.provider.common.utils.Session;
import app.checkmd.provider.databinding.ItemDocAppointmentBinding;
import app.checkmd.provider.doctor.models.DocHomeDataResp;
import app.checkmd.provider.doctor.models.MessageTemplateResp;
import app.checkmd.provider.doctor.viewmodel.AptActionsViewModel;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

import rx.Subscription;

/**
 * One adapter instance serves every row, so the dialog, layout and reason-box fields below are
 * shared by all rows and replaced each time a dialog is built.
 */
public class DocAppointmentAdapter extends RecyclerView.Adapter<DocAppointmentAdapter.ViewHolder> {

    Context mContext;
    AppCompatActivity mActivity;
    ArrayList<DocHomeDataResp.AppointmentsReps> arrayList;
    /**
     * docUserID is compared with an appointment's reschedule_by and sent as the doctor id with
     * reject and cancel calls. isSubscribeType stays -1 unless the caller passes a value, and only
     * the values 2, 3 and 5 block an action.
     */
    int docUserID = 0, isSubscribeType = -1;
    /**
     * Read once from the session in the constructor and passed with every view model request this
     * adapter makes.
     */
    String token = "";
    /**
     * Handed back unchanged to homeAdapterClick after a request, so the host reloads the same
     * filtered list it showed before.
     */
    String filterBy = "";
    DocHomeClickInterface dateTimeSlotInterface;
    /**
     * Created once and shown or dismissed around each accept, reject, cancel and confirm request.
     * The template fetch does not use it.
     */
    Dialog customLoader;
    /**
     * alertDialogRejCal is replaced by both showDialogReason and showDialogApt.
     * alertDialogAcceptCal is replaced by showDialogAcceptApt, and its positive-button handlers
     * refer to it.
     */
    AlertDialog alertDialogRejCal, alertDialogAcceptCal;
    /**
     * rejCalCustomLayout is written by both showDialogAcceptApt and showDialogApt.
     * rejCalReasonCustomLayout is written only by showDialogReason, which the reason-row handler
     * relies on right after opening that dialog.
     */
    View rejCalCustomLayout, rejCalReasonCustomLayout;
    /**
     * Points at the reason box of the dialog that showDialogAcceptApt built most recently.
     * Positive-button handlers and the template fetch read it when they run, not when the dialog
     * was built.
     */
    AppCompatAutoCompleteTextView etReason;
    /**
     * arrayListMsg holds the plain message strings shown as suggestions. It is rebuilt from
     * specialistArray, which keeps the full template objects for the chosen category.
     */
    ArrayList<String> arrayListMsg = new ArrayList<>();
    ArrayList<MessageTemplateResp.MessageDetails> specialistArray = new ArrayList<>();
    AptActionsViewModel aptActionsViewModel;
    Subscription subscription;

    /**
     * The session user id and token are read here, once, so each request made by this adapter uses
     * the values that were current when it was built.
     */
    public DocAppointmentAdapter(ArrayList<DocHomeDataResp.AppointmentsReps> arrayList, Context mContext,
                                 AppCompatActivity mActivity, DocHomeClickInterface dateTimeSlotInterface,
                                 String filterBy, Integer isSubscribetype) {
        this.arrayList = arrayList;
        this.mContext = mContext;
        this.mActivity = mActivity;
        this.filterBy = filterBy;
        this.isSubscribeType = isSubscribetype;
        docUserID = Session.getInstance(mContext).getUserId();
        token = Session.getInstance(mContext).getToken();
        this.dateTimeSlotInterface = dateTimeSlotInterface;
        customLoader = AppUtils.customLoader(mContext);
        // Scoped to the activity through ViewModelProviders, so this adapter gets the same
        // AptActionsViewModel instance as anything else asking that activity for it.
        aptActionsViewModel = ViewModelProviders.of(mActivity).get(AptActionsViewModel.class);
    }

    @NonNull
    @Override
    public DocAppointmentAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ItemDocAppointmentBinding binding = ItemDocAppointmentBinding.inflate(layoutInflater, parent, false);
        return new DocAppointmentAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull DocAppointmentAdapter.ViewHolder holder, int position) {
        DocHomeDataResp.AppointmentsReps data = arrayList.get(position);

        // The name reads as last name, comma, first name, and trim only strips outer whitespace.
        // For example, last name X and first name Y give "X, Y".
        holder.binding.tvName.setText((data.last_name + ", " +
                data.first_name).trim());
        // Made visible on every bind because status 10 hides the icon, and a recycled holder would
        // otherwise keep it hidden.
        holder.binding.ivProcedureIcon.setVisibility(View.VISIBLE);
        // procedure_id 1 gets the cloud icon and any other id gets the common procedure icon. The
        // primary-colour tint below is applied in both cases.
        if (data.procedure_id != 1) {
            holder.binding.ivProcedureIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_common_procedure));
        } else {
            holder.binding.ivProcedureIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_cloud));
        }
        holder.binding.ivProcedureIcon.setColorFilter(ContextCompat.getColor(mContext, R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN);
        if (data.appointment_global_id != null) {
            holder.binding.tvAptId.setVisibility(View.VISIBLE);
            holder.binding.tvAptId.setText(data.appointment_global_id);
        } else {
            holder.binding.tvAptId.setVisibility(View.GONE);
        }

        // Date and time must both be present. The date goes through
        // AppUtils.convertToLocalDateFormat and the time is shown as received, for example "<local
        // date> - 10:30 AM".
        if (data.schedule_date != null && data.schedule_time != null) {
            holder.binding.tvDate.setVisibility(View.VISIBLE);
            holder.binding.tvDate.setText((AppUtils.convertToLocalDateFormat(data.schedule_date) + " - " +
                    data.schedule_time));
        } else {
            holder.binding.tvDate.setVisibility(View.GONE);
        }

        // The earlier slot is shown only when old_date and old_time are both non-null and
        // non-empty. It is rendered as grey struck-through HTML so it reads as replaced by the
        // current slot above.
        if (data.old_date != null && data.old_time != null && !data.old_date.equals("") && !data.old_time.equals("")) {
            holder.binding.tvDateCancel.setVisibility(View.VISIBLE);
            holder.binding.tvDateCancel.setText(Html.fromHtml("<strike><font color='#757575'>" +
                    AppUtils.convertToLocalDateFormat(data.old_date) + " - " +
                    data.old_time + "</font></strike>"));
        } else {
            holder.binding.tvDateCancel.setVisibility(View.GONE);
        }

        // These resets undo what an earlier bind of a recycled holder may have set. The cases
        // below then turn on only what their status needs.
        holder.binding.tvWaitingApproval.setVisibility(View.GONE);
        holder.binding.tvStatusReason.setVisibility(View.GONE);
        holder.binding.clStatusLayout.setVisibility(View.VISIBLE);

        // Each case sets the text of tvReject and tvAccept, and the click handlers compare that
        // text with the same string resources to decide what to do. A label changed here must
        // therefore be changed in the handlers too. Status codes not listed reach the default case
        // and leave the buttons and status text as they were.
        switch (data.status) {
            // A Cancel button on a blue background with a Confirmed status. The reject handler
            // sends the Cancel label to the cancel-with-reason dialog.
            case 7:
                holder.binding.tvReject.setVisibility(View.VISIBLE);
                holder.binding.tvReject.setText(mContext.getResources().getString(R.string.cancel));
                holder.binding.tvReject.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.binding.tvReject.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.border_blue));
                holder.binding.tvAccept.setVisibility(View.GONE);
                holder.binding.tvWaitingApproval.setVisibility(View.GONE);
                holder.binding.tvStatusReason.setVisibility(View.GONE);
                holder.binding.tvStatus.setVisibility(View.VISIBLE);
                holder.binding.tvStatus.setText(mContext.getResources().getString(R.string.confirmed));
                holder.binding.tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_confirmed, 0, 0, 0);
                holder.binding.tvStatus.setTextColor(mContext.getResources().getColor(R.color.accept_green));
                break;
            // Reject and Accept buttons with no status text. Because the status is 1, Accept opens
            // the acceptance message dialog and not the rescheduled-accept request.
            case 1:
                holder.binding.tvWaitingApproval.setVisibility(View.GONE);
                holder.binding.tvStatusReason.setVisibility(View.GONE);
                holder.binding.tvReject.setVisibility(View.VISIBLE);
                holder.binding.tvReject.setText(mContext.getResources().getString(R.string.reject));
                holder.binding.tvReject.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.binding.tvReject.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.border_red));
                holder.binding.tvAccept.setVisibility(View.VISIBLE);
                holder.binding.tvAccept.setText(mContext.getResources().getString(R.string.accept));
                holder.binding.tvAccept.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.binding.tvAccept.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.border_green));
                holder.binding.tvStatus.setVisibility(View.GONE);
                break;
            // Same layout as status 1, except the positive button reads Confirm, which the accept
            // handler sends to the confirm dialog and confirmedAppointment.
            case 2:
                holder.binding.tvWaitingApproval.setVisibility(View.GONE);
                holder.binding.tvStatusReason.setVisibility(View.GONE);
                holder.binding.tvStatus.setVisibility(View.GONE);
                holder.binding.tvReject.setVisibility(View.VISIBLE);
                holder.binding.tvReject.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.binding.tvReject.setBackgroundDrawable(ContextCompat.getDrawable(mContext,
                        R.drawable.border_red));
                holder.binding.tvReject.setText(mContext.getResources().getString(R.string.reject));
                holder.binding.tvAccept.setVisibility(View.VISIBLE);
                holder.binding.tvAccept.setText(mContext.getResources().getString(R.string.confirm));
                holder.binding.tvAccept.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.binding.tvAccept.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.border_green));
                break;
            // The whole status layout is hidden and only the Cancelled status shows. The eye-icon
            // reason row appears only when cancelled_reason is non-null and non-empty.
            case 3:
                holder.binding.tvReject.setVisibility(View.GONE);
                holder.binding.tvAccept.setVisibility(View.GONE);
                holder.binding.clStatusLayout.setVisibility(View.GONE);
                holder.binding.tvStatus.setVisibility(View.VISIBLE);
                holder.binding.tvStatus.setText(mContext.getResources().getString(R.string.cancelled));
                holder.binding.tvStatus.setTextColor(mContext.getResources().getColor(R.color.lightblue));
                holder.binding.tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_cancel_cross,
                        0, 0, 0);
                if (data.cancelled_reason != null && !data.cancelled_reason.equals("")) {
                    holder.binding.tvStatusReason.setVisibility(View.VISIBLE);
                    holder.binding.tvStatusReason.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_eye_24,
                            0, 0, 0);
                } else {
                    holder.binding.tvWaitingApproval.setVisibility(View.GONE);
                    holder.binding.tvStatusReason.setVisibility(View.GONE);
                }
                break;
            // Same as status 3 but with the Rejected label, red tag colour and rejected icon. The
            // reason-row handler matches the Rejected text to choose the rejection title.
            case 4:
                holder.binding.tvReject.setVisibility(View.GONE);
                holder.binding.tvAccept.setVisibility(View.GONE);
                holder.binding.clStatusLayout.setVisibility(View.GONE);
                holder.binding.tvStatus.setVisibility(View.VISIBLE);
                holder.binding.tvStatus.setText(mContext.getResources().getString(R.string.rejected));
                holder.binding.tvStatus.setTextColor(mContext.getResources()
                        .getColor(R.color.reject_red_tag));
                holder.binding.tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rejected, 0,
                        0, 0);
                if (data.cancelled_reason != null && !data.cancelled_reason.equals("")) {
                    holder.binding.tvStatusReason.setVisibility(View.VISIBLE);
                    holder.binding.tvStatusReason.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_eye_24,
                            0, 0, 0);
                } else {
                    holder.binding.tvWaitingApproval.setVisibility(View.GONE);
                    holder.binding.tvStatusReason.setVisibility(View.GONE);
                }
                break;
            // The Rescheduled status without buttons is shown only when this doctor did the
            // rescheduling and is_reschedule is 1. Every other status-6 row gets Reject and
            // Accept, and because its status is not 1, Accept sends acceptRescheduledAppointment.
            case 6:
                holder.binding.tvWaitingApproval.setVisibility(View.GONE);
                holder.binding.tvStatusReason.setVisibility(View.GONE);
                if (data.reschedule_by == docUserID) {
                    if (data.is_reschedule == 1) {
                        holder.binding.tvReject.setVisibility(View.GONE);
                        holder.binding.tvAccept.setVisibility(View.GONE);
                        holder.binding.clStatusLayout.setVisibility(View.GONE);
                        holder.binding.tvWaitingApproval.setVisibility(View.GONE);
                        holder.binding.tvStatusReason.setVisibility(View.GONE);
                        holder.binding.tvStatus.setVisibility(View.VISIBLE);
                        holder.binding.tvStatus.setText(mContext.getResources().getString(R.string.rescheduled));
                        holder.binding.tvStatus.setTextColor(mContext.getResources().getColor(R.color.quantum_yellow));
                        holder.binding.tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_reschedule,
                                0, 0, 0);
                    } else {
                        holder.binding.tvStatus.setVisibility(View.GONE);
                        holder.binding.tvWaitingApproval.setVisibility(View.GONE);
                        holder.binding.tvStatusReason.setVisibility(View.GONE);
                        holder.binding.tvReject.setVisibility(View.VISIBLE);
                        holder.binding.tvReject.setText(mContext.getResources().getString(R.string.reject));
                        holder.binding.tvReject.setTextColor(mContext.getResources().getColor(R.color.white));
                        holder.binding.tvReject.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.border_red));
                        holder.binding.tvAccept.setVisibility(View.VISIBLE);
                        holder.binding.tvAccept.setText(mContext.getResources().getString(R.string.accept));
                        holder.binding.tvAccept.setTextColor(mContext.getResources().getColor(R.color.white));
                        holder.binding.tvAccept.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.border_green));
                    }
                } else {
                    holder.binding.tvStatus.setVisibility(View.GONE);
                    holder.binding.tvWaitingApproval.setVisibility(View.GONE);
                    holder.binding.tvStatusReason.setVisibility(View.GONE);
                    holder.binding.tvReject.setVisibility(View.VISIBLE);
                    holder.binding.tvReject.setText(mContext.getResources().getString(R.string.reject));
                    holder.binding.tvReject.setTextColor(mContext.getResources().getColor(R.color.white));
                    holder.binding.tvReject.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.border_red));
                    holder.binding.tvAccept.setVisibility(View.VISIBLE);
                    holder.binding.tvAccept.setText(mContext.getResources().getString(R.string.accept));
                    holder.binding.tvAccept.setTextColor(mContext.getResources().getColor(R.color.white));
                    holder.binding.tvAccept.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.border_green));
                }
                break;
            // Completed rows keep one button labelled View, which the accept handler matches to
            // open the appointment update screen.
            case 8:
                holder.binding.tvReject.setVisibility(View.GONE);
                holder.binding.tvAccept.setVisibility(View.VISIBLE);
                holder.binding.tvAccept.setText(mContext.getResources().getString(R.string.view));
                holder.binding.tvAccept.setTextColor(mContext.getResources().getColor(R.color.black));
                holder.binding.tvAccept.setBackgroundDrawable(ContextCompat.getDrawable(mContext,
                        R.drawable.border_colorindicator));
                holder.binding.tvStatus.setVisibility(View.VISIBLE);
                holder.binding.tvWaitingApproval.setVisibility(View.GONE);
                holder.binding.tvStatusReason.setVisibility(View.GONE);
                holder.binding.tvStatus.setText(mContext.getResources().getString(R.string.completed));
                holder.binding.tvStatus.setTextColor(mContext.getResources().getColor(R.color.gray_complete));
                holder.binding.tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_completed,
                        0, 0, 0);
                break;
            case 10:
                holder.binding.tvReject.setVisibility(View.GONE);
                holder.binding.ivProcedureIcon.setVisibility(View.GONE);
                holder.binding.tvAccept.setVisibility(View.GONE);
                holder.binding.tvWaitingApproval.setVisibility(View.GONE);
                holder.binding.tvStatusReason.setVisibility(View.GONE);
                holder.binding.tvStatus.setVisibility(View.VISIBLE);
                holder.binding.tvStatus.setText(mContext.getResources().getString(R.string.waiting));
                holder.binding.tvStatus.setTextColor(mContext.getResources().getColor(R.color.blue_waiting));
                holder.binding.tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_waiting_sttaus,
                        0, 0, 0);
                break;
            // A Cancel button with a Cancel Requested status. The reject handler checks status 11
            // before the label, so this button cancels with an empty reason instead of asking for
            // one. The tvAccept background set here has no visible effect because tvAccept is
            // hidden.
            case 11:
                holder.binding.tvReject.setVisibility(View.VISIBLE);
                holder.binding.tvReject.setText(mContext.getResources().getString(R.string.cancel));
                holder.binding.tvReject.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.binding.tvReject.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.border_blue));
                holder.binding.tvAccept.setVisibility(View.GONE);
                holder.binding.tvWaitingApproval.setVisibility(View.GONE);
                holder.binding.tvStatusReason.setVisibility(View.GONE);
                holder.binding.tvAccept.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.border_colorprimary));
                holder.binding.tvStatus.setVisibility(View.VISIBLE);
                holder.binding.tvStatus.setText(mContext.getResources().getString(R.string.cancel_requested));
                holder.binding.tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rejected,
                        0, 0, 0);
                holder.binding.tvStatus.setTextColor(mContext.getResources().getColor(R.color.reject_red));

                // tvWaitingApproval is shown only for a non-empty reason, while tvStatusReason
                // stays hidden. Tapping tvWaitingApproval still opens the reason through
                // performClick.
                if (data.cancelled_reason!=null) {
                    if (data.cancelled_reason.equals("")){
                        holder.binding.tvWaitingApproval.setVisibility(View.GONE);
                        holder.binding.tvStatusReason.setVisibility(View.GONE);
                    } else {
                        holder.binding.tvWaitingApproval.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.binding.tvWaitingApproval.setVisibility(View.GONE);
                    holder.binding.tvStatusReason.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }

        // Subscription types 2, 3 and 5 are checked before the label, so for those types no
        // appointment action runs from this button. Type 2 offers renewal and type 3 offers
        // subscribing, and both positive buttons open the subscription tab. Type 5 only has an OK
        // button.
        holder.binding.tvAccept.setOnClickListener(view -> {
            if (isSubscribeType == 2) {
                AppUtils.showDialogSubscribe(mContext.getResources().getString(R.string.subscription),
                        mContext.getResources().getString(R.string.subscribe_content2),
                        mContext.getResources().getString(R.string.renew),
                        (dialog, which) -> {
                            dialog.dismiss();
                            AppUtils.loadFragment(mActivity,R.id.fragment_subscription_tab, new Bundle(),true);
                        },
                        mContext.getResources().getString(R.string.cancel),
                        (dialog, which) -> {
                            dialog.dismiss();
                        }, mContext, mActivity);
            } else if (isSubscribeType == 3) {
                AppUtils.showDialogSubscribe(mContext.getResources().getString(R.string.subscription),
                        mContext.getResources().getString(R.string.subscribe_content3),
                        mContext.getResources().getString(R.string.subscribe),
                        (dialog, which) -> {
                            dialog.dismiss();
                            AppUtils.loadFragment(mActivity,R.id.fragment_subscription_tab, new Bundle(),true);
                        },
                        mContext.getResources().getString(R.string.cancel),
                        (dialog, which) -> {
                            dialog.dismiss();
                        }, mContext, mActivity);
            } else if (isSubscribeType == 5) {
                AppUtils.showDialogSubscribeNeg(mContext.getResources().getString(R.string.subscription),
                        mContext.getResources().getString(R.string.subscribe_content5),
                        mContext.getResources().getString(R.string.ok),
                        (dialog, which) -> {
                            dialog.dismiss();
                        }, mContext, mActivity);
            } else {
                // With the View label, only the id, slot, displayed name and "code number"
                // (separated by a space) are passed to the update screen.
                if (holder.binding.tvAccept.getText().equals(mContext.getResources().getString(R.string.view))) {
                    Bundle bundle = new Bundle();
                    bundle.putInt(Constants.EXTRA_APT_ID, data.appointment_id);
                    bundle.putString(Constants.EXTRA_APT_DATE, data.schedule_date);
                    bundle.putString(Constants.EXTRA_APT_TIME, data.schedule_time);
                    bundle.putString(Constants.EXTRA_PAT_NAME, holder.binding.tvName.getText().toString());
                    bundle.putString(Constants.EXTRA_MOBILE_NUMBER, data.mobile_code + " " + data.mobile);
                    AppUtils.loadFragment(mActivity, R.id.fragment_pat_update_appointment, bundle, true);
                } else if (holder.binding.tvAccept.getText().equals(mContext.getResources().getString(R.string.accept))) {

                    // Status 1 rows need an acceptance message, so they open the reason dialog.
                    // Status-6 rows labelled Accept skip the dialog and send the
                    // rescheduled-accept request directly.
                    if (data.status == 1) {

                        // The "msgContent" text is never shown: the title equals the message
                        // string, so showDialogAcceptApt builds its own HTML text for this title.
                        showDialogAcceptApt(mContext.getResources().getString(R.string.message),
                                "msgContent",
                                mContext.getResources().getString(R.string.ok),
                                (dialog, which) -> {
                                    // etReason is the box of the dialog just built. A reason that
                                    // is empty after trimming only shows a toast, and no request
                                    // is sent.
                                    etReason.setHint(mContext.getResources().getString(R.string.provider_apt_acceptance_msg));
                                    if ( etReason.getText().toString().trim().equals("")) {
                                        AppUtils.shortToast(mContext,
                                                mContext.getResources().getString(R.string.reason_field_cannot_be_empty),
                                                mContext.getResources().getString(R.string.error));
                                        alertDialogAcceptCal.setCancelable(true);
                                    } else {
                                        // The trimmed text is sent as the message to the patient,
                                        // so "  ok " is sent as "ok".
                                        acceptPendingAppointment(token, data.appointment_id,
                                                 etReason.getText().toString().trim());
                                        dialog.dismiss();
                                    }
                                },
                                mContext.getResources().getString(R.string.dismiss),
                                (dialog, which) -> {
                                    dialog.dismiss();
                                },
                                false, data.appointment_global_id, data.procedure_name);

                    } else {
                        acceptRescheduledAppointment(token, data.appointment_id);
                    }
                } else if (holder.binding.tvAccept.getText().equals(mContext.getResources().getString(R.string.confirm))) {
                    // Confirmation needs no reason. The dialog is dismissed before the request
                    // starts, and the loader then covers the wait.
                    showDialogApt(mContext.getResources().getString(R.string.confirm_apt),
                            mContext.getResources().getString(R.string.Do_you_wish_to_confirm_this_appointment),
                            mContext.getResources().getString(R.string.yes),
                            (dialog, which) -> {
                                dialog.dismiss();
                                confirmedAppointment(token, data.appointment_id);
                            },
                            mContext.getResources().getString(R.string.dismiss),
                            (dialog, which) -> {
                                dialog.dismiss();
                            },
                            true, data.appointment_global_id, data.procedure_name);
                }
            }
        });

        // The same subscription gate as the accept button comes first. After it, status 11 is
        // checked before the label, then the label decides between the reject paths and the cancel
        // path.
        holder.binding.tvReject.setOnClickListener(v -> {
            if (isSubscribeType == 2) {
                AppUtils.showDialogSubscribe(mContext.getResources().getString(R.string.subscription),
                        mContext.getResources().getString(R.string.subscribe_content2),
                        mContext.getResources().getString(R.string.renew),
                        (dialog, which) -> {
                            dialog.dismiss();
                            AppUtils.loadFragment(mActivity,R.id.fragment_subscription_tab, new Bundle(),true);
                        },mContext.getResources().getString(R.string.cancel),
                        (dialog, which) -> {
                            dialog.dismiss();
                        }, mContext, mActivity);
            } else if (isSubscribeType == 3) {
                AppUtils.showDialogSubscribe(mContext.getResources().getString(R.string.subscription),
                        mContext.getResources().getString(R.string.subscribe_content3),
                        mContext.getResources().getString(R.string.subscribe),
                        (dialog, which) -> {
                            dialog.dismiss();
                            AppUtils.loadFragment(mActivity,R.id.fragment_subscription_tab, new Bundle(),true);
                        },
                        mContext.getResources().getString(R.string.cancel),
                        (dialog, which) -> {
                            dialog.dismiss();
                        }, mContext, mActivity);
            } else if (isSubscribeType == 5) {
                AppUtils.showDialogSubscribeNeg(mContext.getResources().getString(R.string.subscription),
                        mContext.getResources().getString(R.string.subscribe_content5),
                        mContext.getResources().getString(R.string.ok),
                        (dialog, which) -> {
                            dialog.dismiss();
                        }, mContext, mActivity);
            } else {
                // Status 11 rows also carry the Cancel label, so this check must come before the
                // label comparison to send them to the reason-free cancel at the end of this
                // handler.
                if (data.status != 11) {
                    // Any row with is_reschedule other than 0 goes straight to the reject dialog
                    // in the else branch below, with no offer to reschedule.
                    if (holder.binding.tvReject.getText().equals(mContext.getResources().getString(R.string.reject))) {
                        if (data.is_reschedule == 0) {
                            // When reschedule_by is null in this branch, nobody has rescheduled,
                            // so the doctor is offered a new slot first.
                                // When this doctor made the reschedule, only rejection is offered.
                                // Otherwise the doctor is first offered a new slot, with Reject as
                                // the negative button.
                                if (data.reschedule_by != null && data.reschedule_by == docUserID) {
                                    showDialogAcceptApt(mContext.getResources()
                                                    .getString(R.string.Reject_Appointment),
                                            mContext.getResources().getString
                                                    (R.string.Do_you_wish_to_reject_the_selected_appointment),
                                            mContext.getResources().getString(R.string.ok),
                                            (dialog, which) -> {
                                                // The field is tested without trimming, so only a
                                                // truly empty field is refused, and the untrimmed
                                                // text is what gets sent.
                                                if (etReason.getText().toString().equals("")) {
                                                    AppUtils.shortToast(mContext,
                                                            mContext.getResources()
                                                                    .getString(R.string.reason_field_cannot_be_empty),
                                                            mContext.getResources().getString(R.string.error));
                                                    alertDialogAcceptCal.setCancelable(true);
                                                } else {
                                                    rejectAppointment(token,
                                                            data.appointment_id,
                                                            etReason.getText().toString(),
                                                            docUserID);
                                                    dialog.dismiss();
                                                }
                                            },
                                            mContext.getResources().getString(R.string.dismiss),
                                            (dialog, which) -> {
                                                dialog.dismiss();
                                            },
                                            false,
                                            data.appointment_global_id,
                                            data.procedure_name
                                    );
                                } else {
                                    // The positive button opens the reschedule-slot screen. The
                                    // negative button, labelled Reject, chains into the
                                    // reject-reason dialog, so rejecting here takes two dialogs.
                                    showDialogApt(mContext.getResources().getString(R.string.change_appointment_slot),
                                            mContext.getResources().getString(R.string.do_you_wish_to_reschedule),
                                            mContext.getResources().getString(R.string.reschedule),
                                            (dialog, which) -> {
                                                dialog.dismiss();
                                                Bundle bundle = new Bundle();
                                                bundle.putInt(Constants.EXTRA_APT_ID, data.appointment_id);
                                                // The reschedule screen gets the patient id from
                                                // data.id and the mobile number as code and number
                                                // joined without a space. It also gets a specialty
                                                // procedure id of 0 under a literal key with the
                                                // procedure name.
                                                bundle.putInt(Constants.EXTRA_PAT_USERID, data.id);
                                                bundle.putString(Constants.EXTRA_GLOBAL_APT_ID, data.appointment_global_id);
                                                bundle.putString(Constants.EXTRA_APT_DATE, data.schedule_date);
                                                bundle.putString(Constants.EXTRA_APT_TIME, data.schedule_time);
                                                bundle.putString(Constants.EXTRA_PAT_NAME, holder.binding.tvName.getText().toString().trim());
                                                bundle.putString(Constants.EXTRA_MOBILE_NUMBER, data.mobile_code + data.mobile);
                                                bundle.putInt("EXTRA_PAT_SELECTED_SPECILTY_PROCEDURE_ID", 0);
                                                bundle.putString("EXTRA_PAT_SELECTED_SPECILTY_PROCEDURE_NAME", data.procedure_name);
                                                AppUtils.loadFragment(mActivity, R.id.fragment_reschedule_slot, bundle, true);
                                            },
                                            mContext.getResources().getString(R.string.reject),
                                            (dialog, which) -> {
                                                dialog.dismiss();
                                                // This second dialog is built after the first one is
                                                // dismissed. Building it replaces etReason and
                                                // alertDialogAcceptCal, so the handler below reads
                                                // this dialog's reason box.
                                                showDialogAcceptApt(mContext.getResources().getString(R.string.Reject_Appointment),
                                                        mContext.getResources().getString(R.string.Do_you_wish_to_reject_the_selected_appointment),
                                                        mContext.getResources().getString(R.string.ok),
                                                        (dialog1, which1) -> {
                                                            if (etReason.getText().toString().equals("")) {
                                                                AppUtils.shortToast(mContext,
                                                                        mContext.getResources().getString(R.string.reason_field_cannot_be_empty),
                                                                        mContext.getResources().getString(R.string.error));
                                                                // An empty reason cancels the dialog after the
                                                                // toast. As everywhere else, no request is sent.
                                                                dialog1.cancel();
                                                            } else {
                                                                rejectAppointment(token,
                                                                        data.appointment_id,
                                                                        etReason.getText().toString(),
                                                                        docUserID);
                                                                dialog1.dismiss();
                                                            }
                                                        },
                                                        mContext.getResources().getString(R.string.dismiss),
                                                        (dialog1, which1) -> {
                                                            dialog1.dismiss();
                                                        },
                                                        false,
                                                        data.appointment_global_id,
                                                        data.procedure_name);
                                            },
                                            true,
                                            data.appointment_global_id,
                                            data.procedure_name
                                    );
                                }
                        } else {
                            // Rows with is_reschedule not 0 only get the reject-reason dialog. Its
                            // behaviour matches the inner reject path, including the untrimmed
                            // empty check.
                            showDialogAcceptApt(mContext.getResources().getString(R.string.Reject_Appointment),
                                    mContext.getResources().getString(R.string.Do_you_wish_to_reject_the_selected_appointment),
                                    mContext.getResources().getString(R.string.ok),
                                    (dialog, which) -> {
                                        if (etReason.getText().toString().equals("")) {
                                            AppUtils.shortToast(mContext,
                                                    mContext.getResources().getString(R.string.reason_field_cannot_be_empty),
                                                    mContext.getResources().getString(R.string.error));
                                            dialog.cancel();
                                        } else {
                                            rejectAppointment(token,
                                                    data.appointment_id,
                                                    etReason.getText().toString(),
                                                    docUserID);
                                            dialog.dismiss();
                                        }
                                    },
                                    mContext.getResources().getString(R.string.dismiss),
                                    (dialog, which) -> {
                                        dialog.dismiss();
                                    },
                                    false,
                                    data.appointment_global_id,
                                    data.procedure_name);
                        }

                    } else if (holder.binding.tvReject.getText().equals(mContext.getResources()
                            .getString(R.string.cancel))) {
                        // Reached by the Cancel label on status-7 rows. The title string also
                        // selects the cancel message templates in fetchMsgTemplateList, because
                        // the fetch matches on the title.
                        showDialogAcceptApt(mContext.getResources()
                                        .getString(R.string.Cancel_Appointment),
                                mContext.getResources().getString(R.string.Do_you_wish_to_cancel_the_confirmed_appointment),
                                mContext.getResources().getString(R.string.ok),
                                (dialog, which) -> {
                                    if (etReason.getText().toString().equals("")) {
                                        AppUtils.shortToast(mContext,
                                                mContext.getResources()
                                                        .getString(R.string.reason_field_cannot_be_empty),
                                                mContext.getResources().getString(R.string.error));
                                    } else {
                                        // Sends the patient id from data.id, this doctor's id, the
                                        // token, the appointment id and the untrimmed reason.
                                        cancelAppointment(data.id, docUserID, token,
                                                data.appointment_id, etReason.getText().toString());
                                        dialog.dismiss();
                                    }

                                },
                                mContext.getResources().getString(R.string.dismiss),
                                (dialog, which) -> {
                                    dialog.dismiss();
                                },
                                true, data.appointment_global_id, data.procedure_name);
                    }
                } else {

                    // A status-11 row is cancelled after a plain yes/no dialog, and an empty
                    // string is sent as the reason.
                    showDialogApt(mContext.getResources().getString(R.string.cancel_apt),
                            mContext.getResources().getString(R.string.do_you_wish_to_cancel_the_selected_appointment),
                            mContext.getResources().getString(R.string.ok),
                            (dialog, which) -> {
                                dialog.dismiss();
                                cancelAppointment(data.id, docUserID, token,
                                        data.appointment_id, "");
                            },
                            mContext.getResources().getString(R.string.dismiss),
                            (dialog, which) -> {
                                dialog.dismiss();
                            },
                            true, data.appointment_global_id, data.procedure_name);
                }
            }
        });

        // The same subscription gate applies to calling. Otherwise the dialer gets the code and
        // number with no separator, for example "+1" and "5551234" give "+15551234".
        holder.binding.tvContact.setOnClickListener(v -> {
            if (isSubscribeType == 2) {
                AppUtils.showDialogSubscribe(mContext.getResources().getString(R.string.subscription),
                        mContext.getResources().getString(R.string.subscribe_content2),
                        mContext.getResources().getString(R.string.renew),
                        (dialog, which) -> {
                            dialog.dismiss();
                            AppUtils.loadFragment(mActivity,R.id.fragment_subscription_tab, new Bundle(),true);
                        },
                        mContext.getResources().getString(R.string.cancel),
                        (dialog, which) -> {
                            dialog.dismiss();
                        }, mContext, mActivity);
            } else if (isSubscribeType == 3) {
                AppUtils.showDialogSubscribe(mContext.getResources().getString(R.string.subscription),
                        mContext.getResources().getString(R.string.subscribe_content3),
                        mContext.getResources().getString(R.string.subscribe),
                        (dialog, which) -> {
                            dialog.dismiss();
                            AppUtils.loadFragment(mActivity,R.id.fragment_subscription_tab, new Bundle(),true);
                        },
                        mContext.getResources().getString(R.string.cancel),
                        (dialog, which) -> {
                            dialog.dismiss();
                        }, mContext, mActivity);
            } else if (isSubscribeType == 5) {
                AppUtils.showDialogSubscribeNeg(mContext.getResources().getString(R.string.subscription),
                        mContext.getResources().getString(R.string.subscribe_content5),
                        mContext.getResources().getString(R.string.ok),
                        (dialog, which) -> {
                            dialog.dismiss();
                        }, mContext, mActivity);
            } else {
                AppUtils.openDialer(mActivity, data.mobile_code + data.mobile);
            }
        });

        // performClick calls the reason row's listener directly, so the reason dialog opens even
        // for status 11, where tvStatusReason itself stays hidden.
        holder.binding.tvWaitingApproval.setOnClickListener(view -> {
            holder.binding.tvStatusReason.performClick();
        });

        holder.binding.tvStatusReason.setOnClickListener(view -> {

            String inflictor = "";
            // The name of whoever cancelled is prefixed as "name : " when present and left out
            // when cancelled_user_name is null.
            inflictor = data.cancelled_user_name!=null?data.cancelled_user_name+" : ":"";

            // The title comes from the displayed status text. Cancel Requested and Rejected map to
            // the cancellation and rejection strings, and any other status falls back to
            // cancellation. The reason-title string is then appended after a space.
            showDialogReason((holder.binding.tvStatus.getText().toString()
                            .equals(mContext.getResources().getString(R.string.cancel_requested))?
                            mContext.getResources().getString(R.string.cancellation):
                            holder.binding.tvStatus.getText().toString()
                                    .equals(mContext.getResources().getString(R.string.rejected))?
                                    mContext.getResources().getString(R.string.rejection):
                            mContext.getResources().getString(R.string.cancellation))+" "+
                            mContext.getResources().getString(R.string.reason_cancel_appointment),
                    "" + Html.fromHtml("  <b> " + inflictor) + Html.fromHtml("<b>" + data.cancelled_reason + "</b>"),
                    mContext.getResources().getString(R.string.ok),
                    (dialog, which) -> {
                        dialog.dismiss();
                    },
                    true);
            ((TextView) rejCalReasonCustomLayout.findViewById(R.id.tvMsgContent)).setText(
                    Html.fromHtml("<b> " + inflictor + data.cancelled_reason + "</b>"));
        });

        holder.binding.ivProcedureIcon.setOnClickListener(view -> {
            String procedure_name = "";
            String message = "";

            // With no procedure name the dialog opens with an empty message. Otherwise a duration
            // of 1 is shown as 60 minutes and any other value as given: duration 30 gives "<name>
            // for 30mins", then a new line and the booking time converted from created_at.
            if (data.procedure_name != null) {
                procedure_name = data.procedure_name;
                String mins = (data.duration == 1 ? "60" : String.valueOf(data.duration) )+ "mins";
                message = procedure_name + " for "+ mins+"\n" + "Booked on "
                        + AppUtils.convertServerDateToLocalDateFormatNotifyRead(
                        AppUtils.converttoDateToTimeZone(data.created_at));
            }

            showDialogReason(mContext.getResources().getString(R.string.apt_type),
                    message,
                    mContext.getResources().getString(R.string.ok),
                    (dialog, which) -> {
                        dialog.dismiss();
                    },
                    true);
        });
    }

    @Override
    public int getItemCount() {
        // Sized from the list the caller passed in. The adapter itself never adds or removes
        // entries; it asks the host to reload through the callback instead.
        return arrayList.size();
    }

    /**
     * Used for Accept on rows whose status is not 1. The loader is shown until the view model's
     * LiveData reports, and it is observed with the activity as lifecycle owner, so results stop
     * arriving once the activity is destroyed.
     */
    void acceptRescheduledAppointment(String token, int appointment_id) {
        customLoader.show();
        aptActionsViewModel.acceptRescheduledAppointment(token, appointment_id).observe(mActivity, resp -> {
            customLoader.dismiss();
            // mThrowable is checked before the status: 401 sends the user to login, 0 means a
            // response was parsed and its status is inspected, and any other value shows the
            // generic error.
            if (resp.mThrowable == 401) {
                Intent intent = new Intent(mContext, LoginActivity.class);
                // The login intent carries the PAT_USER_TYPE_ID constant as its user-type extra
                // and is started through AppUtils.navigateToActivityWithFinish.
                intent.putExtra(Constants.EXTRA_USER_TYPE_ID,
                        Constants.PAT_USER_TYPE_ID);
                AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent);
            } else if (resp.mThrowable == 0) {
                switch (resp.status) {
                    case 200:
                        AppUtils.shortToast(mContext,
                                mContext.getResources().getString(R.string.accept_apt_success),
                                mContext.getResources().getString(R.string.success));
                        // Success triggers a reload through the host so the row's new status is
                        // bound from fresh data.
                        dateTimeSlotInterface.homeAdapterClick(filterBy);
                        break;
                    // A 204 shows the server's own message under an error title and still reloads
                    // the list, because the row may no longer match what the server holds.
                    case 204:
                        AppUtils.shortToast(mContext,
                                resp.message,
                                mContext.getResources().getString(R.string.error));
                        dateTimeSlotInterface.homeAdapterClick(filterBy);
                        break;
                    case 401:
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        intent.putExtra(Constants.EXTRA_USER_TYPE_ID,
                                Constants.PAT_USER_TYPE_ID);
                        AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent);
                        break;
                    default:
                        AppUtils.shortToast(mContext,
                                mContext.getResources().getString(R.string.something_went_wrong),
                                mContext.getResources().getString(R.string.error));
                        break;
                }
            } else {
                AppUtils.shortToast(mContext,
                        mContext.getResources().getString(R.string.something_went_wrong),
                        mContext.getResources().getString(R.string.error));
            }
        });
    }

    /**
     * Follows the same response handling as acceptRescheduledAppointment, differing only in the
     * success text. Callers pass the reason exactly as typed and this doctor's id.
     */
    void rejectAppointment(String token, int appointment_id, String reason, int doctorId) {
        customLoader.show();
        aptActionsViewModel.rejectAppointment(token, appointment_id, reason, doctorId).observe(mActivity, resp -> {
            customLoader.dismiss();
            if (resp.mThrowable == 401) {
                Intent intent = new Intent(mContext, LoginActivity.class);
                intent.putExtra(Constants.EXTRA_USER_TYPE_ID,
                        Constants.PAT_USER_TYPE_ID);
                AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent);
            } else if (resp.mThrowable == 0) {
                switch (resp.status) {
                    case 200:
                        AppUtils.shortToast(mContext,
                                mContext.getResources().getString(R.string.reject_apt_success),
                                mContext.getResources().getString(R.string.success));
                        dateTimeSlotInterface.homeAdapterClick(filterBy);
                        break;
                    case 204:
                        AppUtils.shortToast(mContext,
                                resp.message,
                                mContext.getResources().getString(R.string.error));
                        dateTimeSlotInterface.homeAdapterClick(filterBy);
                        break;
                    case 401:
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        intent.putExtra(Constants.EXTRA_USER_TYPE_ID,
                                Constants.PAT_USER_TYPE_ID);
                        AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent);
                        break;
                    default:
                        AppUtils.shortToast(mContext,
                                mContext.getResources().getString(R.string.something_went_wrong),
                                mContext.getResources().getString(R.string.error));
                        break;
                }
            } else {
                AppUtils.shortToast(mContext,
                        mContext.getResources().getString(R.string.something_went_wrong),
                        mContext.getResources().getString(R.string.error));
            }
        });
    }

    /**
     * Follows the same response handling. The msg argument is the trimmed acceptance message from
     * the status-1 dialog, and it must be non-empty, because the caller refuses an empty one.
     */
    void acceptPendingAppointment(String token, int appointment_id, String msg) {
        customLoader.show();
        aptActionsViewModel.acceptPendingAppointment(token, appointment_id, msg).observe(mActivity, resp -> {
            customLoader.dismiss();
            if (resp.mThrowable == 401) {
                Intent intent = new Intent(mContext, LoginActivity.class);
                intent.putExtra(Constants.EXTRA_USER_TYPE_ID,
                        Constants.PAT_USER_TYPE_ID);
                AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent);
            } else if (resp.mThrowable == 0) {
                switch (resp.status) {
                    case 200:
                        AppUtils.shortToast(mContext,
                                mContext.getResources().getString(R.string.accept_success),
                                mContext.getResources().getString(R.string.success));
                        dateTimeSlotInterface.homeAdapterClick(filterBy);
                        break;
                    case 204:
                        AppUtils.shortToast(mContext,
                                resp.message,
                                mContext.getResources().getString(R.string.error));
                        dateTimeSlotInterface.homeAdapterClick(filterBy);
                        break;
                    case 401:
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        intent.putExtra(Constants.EXTRA_USER_TYPE_ID,
                                Constants.PAT_USER_TYPE_ID);
                        AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent);
                        break;
                    default:
                        AppUtils.shortToast(mContext,
                                mContext.getResources().getString(R.string.something_went_wrong),
                                mContext.getResources().getString(R.string.error));
                        break;
                }
            } else {
                AppUtils.shortToast(mContext,
                        mContext.getResources().getString(R.string.something_went_wrong),
                        mContext.getResources().getString(R.string.error));
            }
        });
    }

    /**
     * The id argument is the patient id from data.id, separate from appointment_id. Status-7
     * cancels pass a typed reason and status-11 cancels pass an empty string.
     */
    void cancelAppointment(int id, int docUserID, String token, int appointment_id, String reason) {
        customLoader.show();
        aptActionsViewModel.cancelAppointment(id, docUserID, token, appointment_id, reason).observe(mActivity, resp -> {
            customLoader.dismiss();
            if (resp.mThrowable == 401) {
                Intent intent = new Intent(mContext, LoginActivity.class);
                intent.putExtra(Constants.EXTRA_USER_TYPE_ID,
                        Constants.PAT_USER_TYPE_ID);
                AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent);
            } else if (resp.mThrowable == 0) {
                switch (resp.status) {
                    case 200:
                        AppUtils.shortToast(mContext,
                                mContext.getResources().getString(R.string.cancel_apt_success),
                                mContext.getResources().getString(R.string.success));
                        dateTimeSlotInterface.homeAdapterClick(filterBy);
                        break;
                    case 204:
                        AppUtils.shortToast(mContext,
                                resp.message,
                                mContext.getResources().getString(R.string.error));
                        dateTimeSlotInterface.homeAdapterClick(filterBy);
                        break;
                    case 401:
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        intent.putExtra(Constants.EXTRA_USER_TYPE_ID,
                                Constants.PAT_USER_TYPE_ID);
                        AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent);
                        break;
                    default:
                        AppUtils.shortToast(mContext,
                                mContext.getResources().getString(R.string.something_went_wrong),
                                mContext.getResources().getString(R.string.error));
                        break;
                }
            } else {
                AppUtils.shortToast(mContext,
                        mContext.getResources().getString(R.string.something_went_wrong),
                        mContext.getResources().getString(R.string.error));
            }
        });
    }

    /**
     * Reached only through the Confirm label on status-2 rows, and it sends just the token and
     * appointment id. The response is handled like the other requests.
     */
    void confirmedAppointment(String token, Integer id) {
        customLoader.show();
        aptActionsViewModel.confirmedAppointment(token, id).observe(mActivity, resp -> {
            customLoader.dismiss();
            if (resp.mThrowable == 401) {
                Intent intent = new Intent(mContext, LoginActivity.class);
                intent.putExtra(Constants.EXTRA_USER_TYPE_ID,
                        Constants.PAT_USER_TYPE_ID);
                AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent);
            } else if (resp.mThrowable == 0) {
                switch (resp.status) {
                    case 200:
                        AppUtils.shortToast(mContext,
                                mContext.getResources().getString(R.string.confirm_apt_success),
                                mContext.getResources().getString(R.string.success));
                        dateTimeSlotInterface.homeAdapterClick(filterBy);
                        break;
                    case 204:
                        AppUtils.shortToast(mContext,
                                resp.message,
                                mContext.getResources().getString(R.string.error));
                        dateTimeSlotInterface.homeAdapterClick(filterBy);
                        break;
                    case 401:
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        intent.putExtra(Constants.EXTRA_USER_TYPE_ID,
                                Constants.PAT_USER_TYPE_ID);
                        AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent);
                        break;
                    default:
                        AppUtils.shortToast(mContext,
                                mContext.getResources().getString(R.string.something_went_wrong),
                                mContext.getResources().getString(R.string.error));
                        break;
                }
            } else {
                AppUtils.shortToast(mContext,
                        mContext.getResources().getString(R.string.something_went_wrong),
                        mContext.getResources().getString(R.string.error));
            }
        });
    }

    /**
     * Holds the generated row binding so onBindViewHolder can reach each view without looking it
     * up again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ItemDocAppointmentBinding binding;

        public ViewHolder(ItemDocAppointmentBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }
    }

    /**
     * Fills the reason box's suggestions without showing the loader. Both lists are cleared before
     * the request and again when the response arrives, so templates from an earlier dialog never
     * mix with the current ones.
     */
    void fetchMsgTemplateList(int id, String token, String title) {
        specialistArray.clear();
        arrayListMsg.clear();
        aptActionsViewModel.fetchMsgTemplateList(id, token).observe(mActivity, resp -> {
            if (resp.mThrowable == 401) {
                Intent intent = new Intent(mContext, LoginActivity.class);
                intent.putExtra(Constants.EXTRA_USER_TYPE_ID,
                        Constants.PAT_USER_TYPE_ID);
                AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent);
            } else if (resp.mThrowable == 0) {
                specialistArray.clear();
                arrayListMsg.clear();
                switch (resp.status) {
                    case 200:
                        // The title chooses the template category: the message title gives
                        // acceptance templates, Reject Appointment gives rejection templates, and
                        // Cancel Appointment gives cancellation templates. The first match wins,
                        // and any other title leaves the list empty.
                        if (title.contains(mContext.getResources().getString(R.string.message))) {
                            specialistArray.addAll(resp.data.acceptmessagedatails);
                        } else if (title.contains(mContext.getResources().getString(R.string.Reject_Appointment))) {
                            specialistArray.addAll(resp.data.rejectmessagedatails);
                        } else if (title.contains(mContext.getResources().getString(R.string.Cancel_Appointment))) {
                            specialistArray.addAll(resp.data.cancelmessagedatails);
                        }

                        // Suggestions are attached only when templates exist. The adapter goes on
                        // the reason box current when the response arrives, and a threshold of 1
                        // lists them after one typed character.
                        if (specialistArray.size() > 0) {
                            for (int i = 0; i < specialistArray.size(); i++) {
                                arrayListMsg.add(specialistArray.get(i).message);
                            }

                            ArrayAdapter adapter = new ArrayAdapter
                                    (mContext, android.R.layout.simple_list_item_1, arrayListMsg);
                            etReason.setAdapter(adapter);
                            etReason.setThreshold(1);
                        }
                        break;
                    // A 204 only shows the server message under a success title, and the reason
                    // box keeps no suggestions.
                    case 204:
                        AppUtils.shortToast(mContext,
                                resp.message,
                                mContext.getResources().getString(R.string.success));
                        break;
                    case 401:
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        intent.putExtra(Constants.EXTRA_USER_TYPE_ID,
                                Constants.PAT_USER_TYPE_ID);
                        AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent);
                        break;
                    default:
                        AppUtils.shortToast(mContext,
                                mContext.getResources().getString(R.string.something_went_wrong),
                                mContext.getResources().getString(R.string.error));
                        break;
                }
            } else {
                AppUtils.shortToast(mContext,
                        mContext.getResources().getString(R.string.something_went_wrong),
                        mContext.getResources().getString(R.string.error));
            }
        });
    }

    /**
     * Builds a one-button dialog from the reason layout and stores that layout in
     * rejCalReasonCustomLayout, so a caller can restyle the message after this returns. Button
     * colours are set after show(), because the buttons can only be fetched once the dialog is
     * shown.
     */
    void showDialogReason(String title, String msg, String posTxt, DialogInterface.OnClickListener posListener,
                          boolean isCancellable) {
        androidx.appcompat.app.AlertDialog.Builder alert = new androidx.appcompat.app.AlertDialog.Builder(mContext);
        alert.setCancelable(isCancellable);
        alert.setPositiveButton(posTxt, posListener);
        //inflate custom layout
        LayoutInflater inflater = mActivity.getLayoutInflater();
        rejCalReasonCustomLayout = inflater.inflate(R.layout.cancel_reject_reason_dialog, null);
        alert.setView(rejCalReasonCustomLayout);
        //find views
        TextView tvTitle = (TextView) rejCalReasonCustomLayout.findViewById(R.id.tvTitle);
        TextView tvMsgContent = (TextView) rejCalReasonCustomLayout.findViewById(R.id.tvMsgContent);
        tvTitle.setText(title);
        tvMsgContent.setText(msg);

        alertDialogRejCal = alert.create();
        alertDialogRejCal.show();

        alertDialogRejCal.getButton(AlertDialog.BUTTON_NEGATIVE).
                setTextColor(mContext.getResources().getColor(R.color.reject_red));
        alertDialogRejCal.getButton(AlertDialog.BUTTON_POSITIVE).
                setTextColor(mContext.getResources().getColor(R.color.accept_green));
    }

    /**
     * Builds the two-button dialog with a reason box and stores the box, layout and dialog in
     * fields that positive-button handlers read later. Template suggestions are fetched for this
     * title at the end.
     */
    void showDialogAcceptApt(String title, String msg, String posTxt, DialogInterface.OnClickListener posListener,
                             String negTxt, DialogInterface.OnClickListener negListener, boolean isCancellable, String appId, String procedure_name) {
        androidx.appcompat.app.AlertDialog.Builder alert = new androidx.appcompat.app.AlertDialog.Builder(mContext);
        alert.setCancelable(isCancellable);
        alert.setPositiveButton(posTxt, posListener);
        alert.setNegativeButton(negTxt, negListener);
        //inflate custom layout
        LayoutInflater inflater = mActivity.getLayoutInflater();
        rejCalCustomLayout = inflater.inflate(R.layout.dialog_accept_apt, null);
        alert.setView(rejCalCustomLayout);
        //find views
        TextView tvTitle = (TextView) rejCalCustomLayout.findViewById(R.id.tvTitle);
        TextView tvMsgContent = (TextView) rejCalCustomLayout.findViewById(R.id.tvMsgContent);
        etReason = (AppCompatAutoCompleteTextView) rejCalCustomLayout.findViewById(R.id.etReason);
        // The acceptance hint is set for every dialog built here, including reject and cancel, and
        // the status-1 handler sets it again on click.
        etReason.setHint(mContext.getResources().getString(R.string.provider_apt_acceptance_msg));

        // The Done key closes the keyboard and consumes the action. Any other action returns false
        // so the default handling still runs.
        etReason.setImeOptions(EditorInfo.IME_ACTION_DONE);
        etReason.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                AppUtils.closeKeyboard(mActivity);
                return true;
            }
            return false;
        });

        // Choosing a suggestion hides the keyboard, because the chosen template usually completes
        // the reason.
        etReason.setOnItemClickListener((parent, view, position, id) -> {
            InputMethodManager in = (InputMethodManager) mContext
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            in.hideSoftInputFromWindow(view.getWindowToken(), 0);
        });

        tvTitle.setText(title);
        // For the message title, msg is ignored and an HTML text is built from the procedure name
        // and appointment id, followed by the message-to-patient prompt.
        if (title.equals(mContext.getResources().getString(R.string.message))) {
            tvMsgContent.setText(Html.fromHtml("<span style=\"color:#000000\">" + procedure_name
                    + " appointment request with '" + appId + "' pending for approval.</span><br><br>" +
                    "<span style=\"color:#fead54\">"+mContext.getResources()
                    .getString(R.string.message_to_patient) + "</span> "));
        } else {
            // String.replace changes every "appointment" in msg. With procedure "P" and id "A1",
            // "cancel this appointment?" becomes "cancel this P appointment with A1 ?".
            tvMsgContent.setText(msg.replace("appointment", procedure_name + " appointment with " + appId + " "));
        }
        alertDialogAcceptCal = alert.create();
        alertDialogAcceptCal.show();

        alertDialogAcceptCal.getButton(AlertDialog.BUTTON_NEGATIVE).
                setTextColor(mContext.getResources().getColor(R.color.reject_red));
        alertDialogAcceptCal.getButton(AlertDialog.BUTTON_POSITIVE).
                setTextColor(mContext.getResources().getColor(R.color.accept_green));
        // Called after show() so the suggestions attach to this dialog's reason box, which
        // etReason points to now.
        fetchMsgTemplateList(docUserID, token, title);
    }

    /**
     * Builds the two-button dialog without a reason box and stores it in alertDialogRejCal and
     * rejCalCustomLayout, the same layout field that showDialogAcceptApt writes.
     */
    void showDialogApt(String title, String msg, String posTxt, DialogInterface.OnClickListener posListener,
                       String negTxt, DialogInterface.OnClickListener negListener, boolean isCancellable, String appId, String procedure_name) {
        androidx.appcompat.app.AlertDialog.Builder alert = new androidx.appcompat.app.AlertDialog.Builder(mContext);
        alert.setCancelable(isCancellable);
        alert.setPositiveButton(posTxt, posListener);
        alert.setNegativeButton(negTxt, negListener);
        //inflate custom layout
        LayoutInflater inflater = mActivity.getLayoutInflater();
        rejCalCustomLayout = inflater.inflate(R.layout.dialog_cancel_reject, null);
        alert.setView(rejCalCustomLayout);
        //find views
        TextView tvTitle = (TextView) rejCalCustomLayout.findViewById(R.id.tvTitle);
        TextView tvMsgContent = (TextView) rejCalCustomLayout.findViewById(R.id.tvMsgContent);
        TextInputLayout tvPatUpdate = (TextInputLayout) rejCalCustomLayout.findViewById(R.id.tvPatUpdate);

        tvTitle.setText(title);
        // The cancel, change-slot and confirm titles hide tvPatUpdate and put the procedure and
        // appointment id into the message. Confirm uses "for" where the other two use "with". Any
        // other title keeps tvPatUpdate visible and shows msg unchanged.
        if (title.equals(mContext.getResources().getString(R.string.cancel_apt))) {
            tvPatUpdate.setVisibility(View.GONE);
            tvMsgContent.setText(msg.replace("appointment", procedure_name + " appointment with " + appId + " "));
        } else if (title.equals(mContext.getResources().getString(R.string.change_appointment_slot))) {
            tvPatUpdate.setVisibility(View.GONE);
            tvMsgContent.setText(msg.replace("appointment", procedure_name + " appointment with " + appId + " "));
        } else if (title.equals(mContext.getResources().getString(R.string.confirm_apt))) {
            tvPatUpdate.setVisibility(View.GONE);
            tvMsgContent.setText(msg.replace("appointment", procedure_name + " appointment for " + appId + " "));
        } else {
            tvPatUpdate.setVisibility(View.VISIBLE);
            tvMsgContent.setText(msg);
        }

        alertDialogRejCal = alert.create();
        alertDialogRejCal.show();

        alertDialogRejCal.getButton(AlertDialog.BUTTON_NEGATIVE).
                setTextColor(mContext.getResources().getColor(R.color.reject_red));
        alertDialogRejCal.getButton(AlertDialog.BUTTON_POSITIVE).
                setTextColor(mContext.getResources().getColor(R.color.accept_green));
    }

    /**
     * Implemented by the host screen. The adapter calls it after a request succeeds or returns
     * 204, passing the filter it was built with so the host can reload that list.
     */
    public interface DocHomeClickInterface {
        void homeAdapterClick(String filterType);
    }
}
