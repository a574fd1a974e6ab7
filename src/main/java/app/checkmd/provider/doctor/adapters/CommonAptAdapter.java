/*
 * Binds a list of appointment records to rows that show the patient's name, schedule, old slot and
 * status, and runs the doctor's actions on those rows. onBindViewHolder reads each record's status
 * code and decides which of the two action buttons appear and what they say. The click handlers
 * later branch on those same labels, after a subscription-type gate that can replace any action
 * with a subscription dialog. Actions go through a confirmation dialog (showDialogRejCal) or a
 * reason dialog (showDialogApt), which fills its reason field with template suggestions from
 * fetchMsgTemplateList. The chosen action then calls one of the network methods, each of which
 * observes an AptActionsViewModel result and asks the hosting fragment to reload through
 * ClickInterface.AdapterClick. The dialog fields etReason and alertDialogAcceptCal always point at
 * the most recently built dialog, and the button listeners read them when tapped.
 */
package app.checkmd.provider.doctor.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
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
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import app.checkmd.provider.R;
import app.checkmd.provider.common.login.LoginActivity;
import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.common.utils.ClickInterface;
import app.checkmd.provider.common.utils.Constants;
import app.checkmd.provider.common.utils.Session;
import app.checkmd.provider.databinding.CancelRejectReasonDialogBinding;
import app.checkmd.provider.databinding.ItemDocAppointmentBinding;
import app.checkmd.provider.doctor.models.AppointmentResp;
import app.checkmd.provider.doctor.models.MessageTemplateResp;
import app.checkmd.provider.doctor.viewmodel.AptActionsViewModel;

import com.google.android.material.textfield.TextInputLayout;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import rx.Subscription;

/**
 * RecyclerView adapter over appointment rows. It holds the session user id and token captured at
 * construction, the subscription type that gates every action, and the most recent dialog views
 * that the button listeners read back when tapped.
 */
public class CommonAptAdapter extends RecyclerView.Adapter<CommonAptAdapter.ViewHolder> {

    Context mContext;
    /**
     * Held by reference, not copied. getItemCount and onBindViewHolder read it directly, so
     * whoever changes the list must also notify the adapter.
     */
    ArrayList<AppointmentResp.AppointmentData> arrayList;
    Dialog customLoader;
    /**
     * The fragment passed to the constructor, cast to ClickInterface. Every network method calls
     * AdapterClick on it after a 200 or 204 response so the fragment can refresh the list.
     */
    ClickInterface aptAllClickInterface;
    /**
     * Serves as the lifecycle owner for every LiveData observer here, as the host for
     * AppUtils.loadFragment navigation, and as the source of the layout inflater used by the
     * dialogs.
     */
    AppCompatActivity mActivity;

    /**
     * Activity-scoped view model. All accept, reject, cancel, confirm, complete and template
     * requests go through it.
     */
    AptActionsViewModel aptActionsViewModel;

    /**
     * The logged-in user's id, read once from Session. It is compared with reschedule_by to tell
     * who made a reschedule, and it is sent as the acting user in reject, cancel and template
     * requests.
     */
    int docUserID = 0;
    /**
     * Subscription type passed in by the caller. The values 2, 3 and 5 divert the Accept, Reject
     * and Contact taps into subscription dialogs. Any other value, including the default -1, lets
     * the action run.
     */
    int isSubscribeType = -1;
    /**
     * Session token, read once in the constructor and passed to every view-model request. A token
     * that changes later is not picked up by this adapter.
     */
    String token = "";
    /**
     * Plain message strings taken from specialistArray. It backs the suggestion ArrayAdapter set
     * on etReason.
     */
    ArrayList<String> arrayListMsg = new ArrayList<>();
    /**
     * Template records from the latest fetchMsgTemplateList response, filtered to accept, reject
     * or cancel templates by dialog title.
     */
    ArrayList<MessageTemplateResp.MessageDetails> specialistArray = new ArrayList<>();

    HomeSearchSpecialtyAdapter homeSearchSpecialtyAdapter;
    Subscription subscription;

    /**
     * The fragment must implement ClickInterface, because the cast below throws ClassCastException
     * otherwise. The user id and token are read here, so they stay fixed for the adapter's
     * lifetime.
     */
    public CommonAptAdapter(ArrayList<AppointmentResp.AppointmentData> arrayList,
                            Context mContext, AppCompatActivity mActivity, Fragment fragment, int isSubscribeTypeRc) {
        this.arrayList = arrayList;
        this.mContext = mContext;
        this.mActivity = mActivity;
        this.isSubscribeType = isSubscribeTypeRc;
        docUserID = Session.getInstance(mContext).getUserId();
        token = Session.getInstance(mContext).getToken();
        customLoader = AppUtils.customLoader(mContext);
        // The unchecked cast ties this adapter to a host fragment that receives AdapterClick after
        // each completed action.
        aptAllClickInterface = (ClickInterface) fragment;
        // Scoped to the activity, so every adapter instance and any other class that asks the same
        // activity for AptActionsViewModel share one view-model instance.
        aptActionsViewModel = ViewModelProviders.of(mActivity).get(AptActionsViewModel.class);
    }

    @NonNull
    @Override
    public CommonAptAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passes false for attachToRoot because RecyclerView attaches the item view itself.
        // Inflating against the parent still applies the row's layout params.
        ItemDocAppointmentBinding itemDocAppointmentBinding = ItemDocAppointmentBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(itemDocAppointmentBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Rows are recycled, so every view whose state depends on the record must be set on each
        // bind. The resets before the status switch exist for that reason.
        AppointmentResp.AppointmentData appointmentData = arrayList.get(position);

        // Formats the name as last name, comma, first name. For example, last "Doe" and first
        // "Jane" give "Doe, Jane". trim only removes the outer spaces that appear when a name part
        // is empty.
        holder.binding.tvName.setText((appointmentData.last_name + ", " + appointmentData.first_name).trim());
        holder.binding.ivProcedureIcon.setVisibility(View.VISIBLE);
        // procedure_id 1 gets the cloud icon and every other id gets the common procedure icon.
        // The tint below then recolours whichever drawable was chosen.
        if (appointmentData.procedure_id != 1) {
            holder.binding.ivProcedureIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_common_procedure));
        } else {
            holder.binding.ivProcedureIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_cloud));
        }
        holder.binding.ivProcedureIcon.setColorFilter(ContextCompat.getColor(mContext, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        // Hidden when there is no appointment id, so recycled rows don't keep the previous
        // record's id. Status 10 hides it again later regardless of this check.
        if (appointmentData.appointment_id != null) {
            holder.binding.tvAptId.setVisibility(View.VISIBLE);
            holder.binding.tvAptId.setText(appointmentData.appointment_id);
        } else {
            holder.binding.tvAptId.setVisibility(View.GONE);
        }
        // The date line appears only when schedule_date and schedule_time are both non-null. The
        // text depends on the status: most statuses show "date - time", while status 10 shows a
        // date range built from from_date and to_date.
        if ((appointmentData.schedule_date != null) && (appointmentData.schedule_time != null)) {
            holder.binding.tvDate.setVisibility(View.VISIBLE);
            // For a normal row the schedule date is converted to local format and joined with the
            // raw time. For example, a converted date D and time "10:30 AM" give "D - 10:30 AM".
            if (appointmentData.status != 10) {
                holder.binding.tvDate.setText((AppUtils.convertToLocalDateFormat(appointmentData.schedule_date) + " - " + appointmentData.schedule_time).trim());
            } else {
                // range
                if (!appointmentData.from_date.equals(appointmentData.to_date)) {
                    // Different from and to dates produce "from - to". Equal dates collapse to the
                    // single converted date, so a one-day range isn't shown as "D - D".
                    holder.binding.tvDate.setText(AppUtils.convertToLocalDateFormat(appointmentData.from_date) + " - " + AppUtils.convertToLocalDateFormat(appointmentData.to_date));
                } else {
                    holder.binding.tvDate.setText(AppUtils.convertToLocalDateFormat(appointmentData.from_date));
                }
            }
        } else {
            holder.binding.tvDate.setVisibility(View.GONE);
        }

        // Shows the previous slot only when old_date and old_time are both non-null and non-empty.
        // This previous slot is kept on the record when an appointment has been rescheduled.
        if ((appointmentData.old_date != null) && (appointmentData.old_time != null) && !(appointmentData.old_date.equals("")) && !(appointmentData.old_time.equals(""))) {
            holder.binding.tvDateCancel.setVisibility(View.VISIBLE);
            // Html.fromHtml turns the strike and font tags into spans, so the old slot appears
            // crossed out in the given font colour.
            holder.binding.tvDateCancel.setText(Html.fromHtml("<strike><font color='#757575'>" + AppUtils.convertToLocalDateFormat(appointmentData.old_date) + " - " + appointmentData.old_time + "</font></strike>"));
        } else {
            holder.binding.tvDateCancel.setVisibility(View.GONE);
        }

        // Resets the reason link, the waiting-approval link and the status layout before the
        // switch. The cases below then only need to turn on what they use.
        holder.binding.tvStatusReason.setVisibility(View.GONE);
        holder.binding.tvWaitingApproval.setVisibility(View.GONE);
        holder.binding.clStatusLayout.setVisibility(View.VISIBLE);

        // Each case sets the text of tvReject and tvAccept. The click listeners further down
        // choose their action by comparing those labels with string resources, so changing a label
        // here changes what the tap does.
        switch (appointmentData.status) {
            case 1: // pending (actions : Reject / Accept)
                // For status 1, the Accept tap opens the message dialog and the Reject tap goes
                // through the reschedule-or-reject logic.
                holder.binding.tvReject.setVisibility(View.VISIBLE);
                holder.binding.tvReject.setText(mContext.getResources().getString(R.string.reject));
                holder.binding.tvReject.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.binding.tvReject.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.border_red));

                holder.binding.tvAccept.setVisibility(View.VISIBLE);
                holder.binding.tvAccept.setText(mContext.getResources().getString(R.string.accept));
                holder.binding.tvAccept.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.binding.tvAccept.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.border_green));

                holder.binding.tvStatus.setVisibility(View.GONE);
                holder.binding.tvStatusReason.setVisibility(View.GONE);
                holder.binding.tvWaitingApproval.setVisibility(View.GONE);

                break;
            case 2: // accepted (actions : Reject / Confirm)
                holder.binding.tvStatusReason.setVisibility(View.GONE);
                holder.binding.tvWaitingApproval.setVisibility(View.GONE);

                holder.binding.tvStatus.setVisibility(View.GONE);

                holder.binding.tvReject.setVisibility(View.VISIBLE);
                holder.binding.tvReject.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.binding.tvReject.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.border_red));
                holder.binding.tvReject.setText(mContext.getResources().getString(R.string.reject));

                holder.binding.tvAccept.setVisibility(View.VISIBLE);
                // Labelled "confirm" rather than "accept". The Accept listener matches this label
                // and opens a confirmation dialog that calls confirmedAppointment.
                holder.binding.tvAccept.setText(mContext.getResources().getString(R.string.confirm));
                holder.binding.tvAccept.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.binding.tvAccept.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.border_green));
                break;

            case 3: // cancelled
                holder.binding.tvReject.setVisibility(View.GONE);
                holder.binding.tvAccept.setVisibility(View.GONE);
                // Cancelled rows hide the whole status layout along with both buttons, leaving
                // only the status text and, if there is a reason, the reason link.
                holder.binding.clStatusLayout.setVisibility(View.GONE);

                holder.binding.tvStatus.setVisibility(View.VISIBLE);
                holder.binding.tvStatus.setText(mContext.getResources().getString(R.string.cancelled));
                holder.binding.tvStatus.setTextColor(mContext.getResources().getColor(R.color.lightblue));
                holder.binding.tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_cancel_cross, 0, 0, 0);

                // The eye icon and reason link appear only when a non-empty cancelled_reason
                // exists. Tapping the link opens showDialogReason with that text.
                if (appointmentData.cancelled_reason != null && !appointmentData.cancelled_reason.equals("")) {
                    holder.binding.tvStatusReason.setVisibility(View.VISIBLE);
                    holder.binding.tvStatusReason.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_eye_24, 0, 0, 0);
                } else {
                    holder.binding.tvStatusReason.setVisibility(View.GONE);
                    holder.binding.tvWaitingApproval.setVisibility(View.GONE);
                }

                break;

            case 4: // rejected
                holder.binding.tvStatusReason.setVisibility(View.GONE);
                holder.binding.tvWaitingApproval.setVisibility(View.GONE);

                holder.binding.tvReject.setVisibility(View.GONE);
                holder.binding.tvAccept.setVisibility(View.GONE);
                holder.binding.clStatusLayout.setVisibility(View.GONE);

                holder.binding.tvStatus.setVisibility(View.VISIBLE);
                holder.binding.tvStatus.setText(mContext.getResources().getString(R.string.rejected));
                holder.binding.tvStatus.setTextColor(mContext.getResources().getColor(R.color.reject_red_tag));
                holder.binding.tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rejected, 0, 0, 0);

                // Rejected rows use the same cancelled_reason field as cancelled ones. The reason
                // dialog's title tells them apart by reading tvStatus's text.
                if (appointmentData.cancelled_reason != null && !appointmentData.cancelled_reason.equals("")) {
                    holder.binding.tvStatusReason.setVisibility(View.VISIBLE);
                    holder.binding.tvStatusReason.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_eye_24, 0, 0, 0);
                } else {
                    holder.binding.tvStatusReason.setVisibility(View.GONE);
                    holder.binding.tvWaitingApproval.setVisibility(View.GONE);
                }


                break;
            case 6: // reschedule pending - rescheduled by me shows the rescheduled status, otherwise Reject / Accept
                holder.binding.tvStatusReason.setVisibility(View.GONE);
                holder.binding.tvWaitingApproval.setVisibility(View.GONE);

                // reschedule_by is compared with the logged-in user id. When they match,
                // is_reschedule decides between the status badge and the Reject and Accept
                // buttons. When they differ, Reject and Accept are shown.
                if (appointmentData.reschedule_by == docUserID) {
                    // is_reschedule 1 means only the "rescheduled" badge is shown and no actions
                    // are available. Any other value falls to the else branch, which shows Reject
                    // and Accept.
                    if (appointmentData.is_reschedule == 1) {
                        // hide actions, show rescheduled status
                        holder.binding.tvReject.setVisibility(View.GONE);
                        holder.binding.tvAccept.setVisibility(View.GONE);
                        holder.binding.clStatusLayout.setVisibility(View.GONE);

                        holder.binding.tvStatusReason.setVisibility(View.GONE);
                        holder.binding.tvWaitingApproval.setVisibility(View.GONE);

                        holder.binding.tvStatus.setVisibility(View.VISIBLE);
                        holder.binding.tvStatus.setText(mContext.getResources().getString(R.string.rescheduled));
                        holder.binding.tvStatus.setTextColor(mContext.getResources().getColor(R.color.quantum_yellow));
                        holder.binding.tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_reschedule, 0, 0, 0);

                    } else {
                        // hide status, show Reject and Accept
                        holder.binding.tvStatus.setVisibility(View.GONE);
                        holder.binding.tvStatusReason.setVisibility(View.GONE);
                        holder.binding.tvWaitingApproval.setVisibility(View.GONE);

                        holder.binding.tvReject.setVisibility(View.VISIBLE);
                        holder.binding.tvReject.setText(mContext.getResources().getString(R.string.reject));
                        holder.binding.tvReject.setTextColor(mContext.getResources().getColor(R.color.white));
                        holder.binding.tvReject.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.border_red));

                        holder.binding.tvAccept.setVisibility(View.VISIBLE);
                        holder.binding.tvAccept.setText(mContext.getResources().getString(R.string.accept));
                        holder.binding.tvAccept.setTextColor(mContext.getResources().getColor(R.color.white));
                        holder.binding.tvAccept.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.border_green));

                    }
                } else { // rescheduled by someone else (actions : Reject / Accept)
                    holder.binding.tvStatusReason.setVisibility(View.GONE);
                    holder.binding.tvWaitingApproval.setVisibility(View.GONE);

                    holder.binding.tvStatus.setVisibility(View.GONE);
                    // hide status, show Reject and Accept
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
            case 7: // confirmed (action : Cancel)
                holder.binding.tvStatusReason.setVisibility(View.GONE);
                holder.binding.tvWaitingApproval.setVisibility(View.GONE);

                holder.binding.tvReject.setVisibility(View.VISIBLE);
                // Labelled "cancel" on a blue border. The Reject listener matches this label and
                // opens the reason dialog that calls cancelAppointment.
                holder.binding.tvReject.setText(mContext.getResources().getString(R.string.cancel));
                holder.binding.tvReject.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.binding.tvReject.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.border_blue));

                holder.binding.tvAccept.setVisibility(View.GONE);

                holder.binding.tvStatus.setVisibility(View.VISIBLE);
                holder.binding.tvStatus.setText(mContext.getResources().getString(R.string.confirmed));
                holder.binding.tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_confirmed, 0, 0, 0);
                holder.binding.tvStatus.setTextColor(mContext.getResources().getColor(R.color.accept_green));
                break;

            case 8: // completed (action : View)
                holder.binding.tvStatusReason.setVisibility(View.GONE);
                holder.binding.tvWaitingApproval.setVisibility(View.GONE);

                holder.binding.tvReject.setVisibility(View.GONE);
                holder.binding.tvAccept.setVisibility(View.VISIBLE);
                // Labelled "view". The Accept listener matches this label and opens the patient
                // detail screen instead of calling the server.
                holder.binding.tvAccept.setText(mContext.getResources().getString(R.string.view));
                holder.binding.tvAccept.setTextColor(mContext.getResources().getColor(R.color.black));
                holder.binding.tvAccept.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.border_colorindicator));

                holder.binding.tvStatus.setVisibility(View.VISIBLE);
                holder.binding.tvStatus.setText(mContext.getResources().getString(R.string.completed));
                holder.binding.tvStatus.setTextColor(mContext.getResources().getColor(R.color.gray_complete));
                holder.binding.tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_completed, 0, 0, 0);
                break;
            case 10: // waiting
                // Waiting rows also hide the appointment id and procedure icon, and they offer no
                // action buttons. Only the "waiting" status text remains.
                holder.binding.tvAptId.setVisibility(View.GONE);
                holder.binding.ivProcedureIcon.setVisibility(View.GONE);

                holder.binding.tvStatusReason.setVisibility(View.GONE);
                holder.binding.tvWaitingApproval.setVisibility(View.GONE);

                holder.binding.tvReject.setVisibility(View.GONE);
                holder.binding.tvAccept.setVisibility(View.GONE);

                holder.binding.tvStatus.setVisibility(View.VISIBLE);
                holder.binding.tvStatus.setText(mContext.getResources().getString(R.string.waiting));
                holder.binding.tvStatus.setTextColor(mContext.getResources().getColor(R.color.blue_waiting));
                holder.binding.tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_waiting_sttaus, 0, 0, 0);
                break;
            case 11: // cancellation requested (action : Cancel)
                // tvWaitingApproval was already hidden before the switch. Here it is turned on
                // only for a non-empty cancelled_reason, and tapping it forwards to the reason
                // link.
                holder.binding.tvStatusReason.setVisibility(View.GONE);

                holder.binding.tvReject.setVisibility(View.VISIBLE);
                holder.binding.tvReject.setText(mContext.getResources().getString(R.string.cancel));
                holder.binding.tvReject.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.binding.tvReject.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.border_blue));

                holder.binding.tvAccept.setVisibility(View.GONE);
                holder.binding.tvAccept.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.border_colorprimary));

                holder.binding.tvStatus.setVisibility(View.VISIBLE);
                holder.binding.tvStatus.setText(mContext.getResources().getString(R.string.cancel_requested));
                holder.binding.tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rejected, 0, 0, 0);
                holder.binding.tvStatus.setTextColor(mContext.getResources().getColor(R.color.reject_red));

                // A null reason and an empty reason both leave both reason links hidden. The
                // nested check keeps equals from being called on null.
                if (appointmentData.cancelled_reason != null) {
                    if (!appointmentData.cancelled_reason.equals("")) {
                        holder.binding.tvWaitingApproval.setVisibility(View.VISIBLE);
                    } else {
                        holder.binding.tvWaitingApproval.setVisibility(View.GONE);
                        holder.binding.tvStatusReason.setVisibility(View.GONE);
                    }
                } else {
                    holder.binding.tvWaitingApproval.setVisibility(View.GONE);
                    holder.binding.tvStatusReason.setVisibility(View.GONE);
                }


                break;
        }

        //Click Listeners
        // Btn Accept
        holder.binding.tvAccept.setOnClickListener(view -> {


            // The subscription gate runs before any label check. Types 2 and 3 show a dialog whose
            // positive button dismisses it and opens the subscription tab with an empty bundle.
            // Type 5 shows a dialog with only an OK button.
            if (isSubscribeType == 2) {
                AppUtils.showDialogSubscribe(mContext.getResources().getString(R.string.subscription),
                        mContext.getResources().getString(R.string.subscribe_content2),
                        mContext.getResources().getString(R.string.renew), (dialogInterface, i) -> {
                            dialogInterface.dismiss();
                            Bundle bundleADS = new Bundle();
                            AppUtils.loadFragment(mActivity, R.id.fragment_subscription_tab, bundleADS, true);

                        }, mContext.getResources().getString(R.string.cancel), (dialogInterface, i) -> dialogInterface.dismiss(),
                        mContext,
                        mActivity);
            } else if (isSubscribeType == 3) {
                AppUtils.showDialogSubscribe(mContext.getResources().getString(R.string.subscription),
                        mContext.getResources().getString(R.string.subscribe_content3),
                        mContext.getResources().getString(R.string.subscribe), (dialogInterface, i) -> {
                            dialogInterface.dismiss();
                            Bundle bundleADS = new Bundle();
                            AppUtils.loadFragment(mActivity, R.id.fragment_subscription_tab, bundleADS, true);

                        }, mContext.getResources().getString(R.string.cancel), (dialogInterface, i) -> dialogInterface.dismiss(),
                        mContext,
                        mActivity);
            } else if (isSubscribeType == 5) {
                AppUtils.showDialogSubscribeNeg(mContext.getResources().getString(R.string.subscription),
                        mContext.getResources().getString(R.string.subscribe_content5),

                        mContext.getResources().getString(R.string.ok), (dialogInterface, i) -> dialogInterface.dismiss(),
                        mContext,
                        mActivity);
            } else if (holder.binding.tvAccept.getText().equals(mContext.getResources().getString(R.string.view))) {
                // Tapping "view" opens the patient detail screen. The screen gets the name and
                // date exactly as displayed in the row, the patient id, and the mobile code joined
                // with the number. The global id and image are passed as empty strings.
                Bundle bundlePatDet = new Bundle();
                bundlePatDet.putString(Constants.EXTRA_PAT_NAME, holder.binding.tvName.getText().toString());
                bundlePatDet.putInt(Constants.EXTRA_PAT_DOC_USERID, appointmentData.patient_id);
                bundlePatDet.putString(Constants.EXTRA_PAT_DOC_USERID_GLOBAL, "");
                bundlePatDet.putString(Constants.EXTRA_PAT_IMAGE, "");
                // The appointment time is read from tvDate's rendered text, so it carries the
                // local-format conversion and, for status 10, the range text.
                bundlePatDet.putString(Constants.EXTRA_APT_TIME, holder.binding.tvDate.getText().toString().trim());
                // Concatenation with no separator. For example, code "+1" and number "5550100"
                // give "+15550100". A null part would appear as the text "null".
                bundlePatDet.putString(Constants.EXTRA_MOBILE_NUMBER, appointmentData.mobile_code + appointmentData.mobile);
                AppUtils.loadFragment(mActivity, R.id.fragment_my_patient_detail, bundlePatDet, true);
            } else if (holder.binding.tvAccept.getText().equals(mContext.getResources().getString(R.string.accept))) {
                // Status 1 with an "accept" label opens the message dialog. The "msgContent"
                // argument is not shown, because showDialogApt builds its own HTML text when the
                // title is the message resource. Any other status with an "accept" label, which
                // here means status 6, accepts the reschedule directly with no dialog.
                if (appointmentData.status == 1) {
                    // accept a pending request with a message to the patient
                    showDialogApt(mContext.getResources().getString(R.string.message),
                            "msgContent",
                            mContext.getResources().getString(R.string.ok), (dialogInterface, i) -> {

                                // Reads the shared etReason field, which showDialogApt set just
                                // before the dialog was shown. A blank or whitespace-only message
                                // is not sent, and a toast asks for a reason instead.
                                if (etReason.getText().toString().trim().equals("")) {
                                    AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.reason_field_cannot_be_empty), mContext.getResources().getString(R.string.error));
                                    alertDialogAcceptCal.setCancelable(true);
                                } else {
                                    // Sends the trimmed message with the appointment's numeric id,
                                    // not its display appointment_id.
                                    acceptPendingAppointment(token, appointmentData.id, etReason.getText().toString().trim());
                                    dialogInterface.dismiss();
                                }

                            }, mContext.getResources().getString(R.string.dismiss), (dialogInterface, i) -> dialogInterface.dismiss(), false,
                            appointmentData.appointment_id,
                            appointmentData.procedure_name
                    );

                } else {
                    // accept a reschedule
                    acceptRescheduledAppointment(token,//token
                            appointmentData.id);//aptid
                }

            } else if (holder.binding.tvAccept.getText().equals(mContext.getResources().getString(R.string.confirm))) {
                //Accepted appt, Confirm appt
                showDialogRejCal(mContext.getResources().getString(R.string.confirm_apt),
                        mContext.getResources().getString(R.string.Do_you_wish_to_confirm_this_appointment),
                        mContext.getResources().getString(R.string.yes),
                        (dialogInterface, i) -> {
                            // The dialog is dismissed before the request starts. The result
                            // arrives later through the observer in confirmedAppointment.
                            dialogInterface.dismiss();
                            confirmedAppointment(token, appointmentData.id);
                        },
                        mContext.getResources().getString(R.string.dismiss),
                        (dialogInterface, i) -> dialogInterface.dismiss(),
                        true,
                        appointmentData.appointment_id,
                        appointmentData.procedure_name);
            }


        });

        // Same subscription gate as the Accept listener. After that, status 11 is checked before
        // the label because a status-11 row's Reject button reads "cancel", and that status
        // cancels without asking for a reason.
        holder.binding.tvReject.setOnClickListener(view -> {
            if (isSubscribeType == 2) {
                AppUtils.showDialogSubscribe(mContext.getResources().getString(R.string.subscription),
                        mContext.getResources().getString(R.string.subscribe_content2),
                        mContext.getResources().getString(R.string.renew), (dialogInterface, i) -> {
                            dialogInterface.dismiss();
                            Bundle bundleADS = new Bundle();
                            AppUtils.loadFragment(mActivity, R.id.fragment_subscription_tab, bundleADS, true);

                        }, mContext.getResources().getString(R.string.cancel), (dialogInterface, i) -> dialogInterface.dismiss(), mContext, mActivity);
            } else if (isSubscribeType == 3) {
                AppUtils.showDialogSubscribe(mContext.getResources().getString(R.string.subscription),
                        mContext.getResources().getString(R.string.subscribe_content3),
                        mContext.getResources().getString(R.string.subscribe), (dialogInterface, i) -> {
                            dialogInterface.dismiss();
                            Bundle bundleADS = new Bundle();
                            AppUtils.loadFragment(mActivity, R.id.fragment_subscription_tab, bundleADS, true);

                        }, mContext.getResources().getString(R.string.cancel), (dialogInterface, i) -> dialogInterface.dismiss(), mContext, mActivity);
            } else if (isSubscribeType == 5) {
                AppUtils.showDialogSubscribeNeg(mContext.getResources().getString(R.string.subscription),
                        mContext.getResources().getString(R.string.subscribe_content5),
                        mContext.getResources().getString(R.string.ok), (dialogInterface, i) -> dialogInterface.dismiss(), mContext, mActivity);
            } else if ((appointmentData.status == 11)) {
                // Cancellation-requested rows get a plain yes/no dialog. On OK, cancelAppointment
                // is called with an empty reason string.
                showDialogRejCal(mContext.getResources().getString(R.string.cancel_apt),
                        mContext.getResources().getString(R.string.do_you_wish_to_cancel_the_selected_appointment),
                        mContext.getResources().getString(R.string.ok),
                        (dialogInterface, i) -> {
                            dialogInterface.dismiss();
                            cancelAppointment(appointmentData.patient_id, docUserID, token, appointmentData.id, "");
                        },
                        mContext.getResources().getString(R.string.dismiss),
                        (dialogInterface, i) -> dialogInterface.dismiss(),
                        true,
                        appointmentData.appointment_id,
                        appointmentData.procedure_name);
            } else if (holder.binding.tvReject.getText().equals(mContext.getResources().getString(R.string.reject))) {
                // reject
                if (appointmentData.is_reschedule == 0) {
                    // Reached only when is_reschedule is 0. If reschedule_by equals this doctor,
                    // the reason dialog opens directly. Otherwise, including when it is null,
                    // the doctor gets the choice of offering a new slot or rejecting.
                        if (appointmentData.reschedule_by != null && appointmentData.reschedule_by == docUserID) {
                            // Reason dialog for rejecting. The check below is on the untrimmed
                            // text, so only a truly empty field is refused, and the reason is sent
                            // exactly as typed.
                            showDialogApt(mContext.getResources().getString(R.string.Reject_Appointment),
                                    mContext.getResources().getString(R.string.Do_you_wish_to_reject_the_selected_appointment),
                                    mContext.getResources().getString(R.string.ok), (dialogInterface, i) -> {
                                        if (etReason.getText().toString().equals("")) {
                                            AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.reason_field_cannot_be_empty), mContext.getResources().getString(R.string.error));
                                            alertDialogAcceptCal.setCancelable(true);
                                        } else {
                                            // docUserID is sent as the rejecting user alongside
                                            // the appointment's numeric id.
                                            rejectAppointment(token, appointmentData.id, etReason.getText().toString(), docUserID);
                                            dialogInterface.dismiss();
                                        }
                                    }, mContext.getResources().getString(R.string.dismiss), (dialogInterface, i) -> dialogInterface.dismiss(), false,
                                    appointmentData.appointment_id,
                                    appointmentData.procedure_name);

                        } else {
                            // offer a new slot, or reject outright
                            showDialogRejCal(mContext.getResources().getString(R.string.Change_Appointment_Slot),
                                    mContext.getResources().getString(R.string.Do_you_wish_to_reschedule_the_appointment),
                                    mContext.getResources().getString(R.string.reschedule),
                                    (dialogInterface, i) -> {
                                        // The positive button offers a new slot instead of
                                        // rejecting. It opens the reschedule screen with the
                                        // appointment ids, patient id, current date and time, name
                                        // and phone number.
                                        dialogInterface.dismiss();

                                        Bundle bundleReq = new Bundle();
                                        bundleReq.putInt(Constants.EXTRA_APT_ID, appointmentData.id);
                                        bundleReq.putString(Constants.EXTRA_GLOBAL_APT_ID, appointmentData.appointment_id);
                                        bundleReq.putInt(Constants.EXTRA_PAT_USERID, appointmentData.patient_id);

                                        bundleReq.putString(Constants.EXTRA_APT_DATE, appointmentData.schedule_date);
                                        bundleReq.putString(Constants.EXTRA_APT_TIME, appointmentData.schedule_time);

                                        bundleReq.putString(Constants.EXTRA_PAT_NAME, holder.binding.tvName.getText().toString().trim());
                                        bundleReq.putString(Constants.EXTRA_MOBILE_NUMBER, appointmentData.mobile_code + appointmentData.mobile);

                                        // The procedure id is always passed as 0, and only the
                                        // procedure name carries over to the reschedule screen.
                                        bundleReq.putInt("EXTRA_PAT_SELECTED_SPECILTY_PROCEDURE_ID", 0);
                                        bundleReq.putString("EXTRA_PAT_SELECTED_SPECILTY_PROCEDURE_NAME", appointmentData.procedure_name);

                                        AppUtils.loadFragment(mActivity, R.id.fragment_reschedule_slot, bundleReq, true);
                                    },
                                    mContext.getResources().getString(R.string.reject),
                                    (dialogInterface, i) -> {
                                        // The negative button of the slot dialog opens a second
                                        // dialog, the reject-reason dialog. Building it reassigns
                                        // etReason, so the nested positive listener reads this new
                                        // dialog's field.
                                        showDialogApt(mContext.getResources().getString(R.string.Reject_Appointment),
                                                mContext.getResources().getString(R.string.Do_you_wish_to_reject_the_selected_appointment),
                                                mContext.getResources().getString(R.string.ok), (dialogInterface2, i2) -> {
                                                    // An empty reason cancels the inner dialog after the
                                                    // toast. A non-empty reason is sent as typed.
                                                    if (etReason.getText().toString().equals("")) {
                                                        AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.reason_field_cannot_be_empty), mContext.getResources().getString(R.string.error));
                                                        dialogInterface2.cancel();
                                                    } else {
                                                        rejectAppointment(token, appointmentData.id, etReason.getText().toString(), docUserID);
                                                        dialogInterface2.dismiss();
                                                    }
                                                }, mContext.getResources().getString(R.string.dismiss), (dialogInterface2, i2) -> dialogInterface2.dismiss(), false,
                                                appointmentData.appointment_id,
                                                appointmentData.procedure_name);
                                    }, true,
                                    appointmentData.appointment_id,
                                    appointmentData.procedure_name);
                        }
                } else {
                    // A record with is_reschedule not equal to 0 goes straight to the
                    // reject-reason dialog, with no offer to reschedule.
                    showDialogApt(mContext.getResources().getString(R.string.Reject_Appointment),
                            mContext.getResources().getString(R.string.Do_you_wish_to_reject_the_selected_appointment),
                            mContext.getResources().getString(R.string.ok), (dialogInterface, i) -> {
                                if (etReason.getText().toString().equals("")) {
                                    AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.reason_field_cannot_be_empty), mContext.getResources().getString(R.string.error));
                                    dialogInterface.cancel();
                                } else {
                                    rejectAppointment(token, appointmentData.id, etReason.getText().toString(), docUserID);
                                    dialogInterface.dismiss();
                                }
                            }, mContext.getResources().getString(R.string.dismiss), (dialogInterface, i) -> dialogInterface.dismiss(), false,
                            appointmentData.appointment_id,
                            appointmentData.procedure_name);
                }
            } else if (holder.binding.tvReject.getText().equals(mContext.getResources().getString(R.string.cancel))) {
                // cancel dialog with a reason
                showDialogApt(mContext.getResources().getString(R.string.Cancel_Appointment),
                        mContext.getResources().getString(R.string.do_you_wish_to_cancel_the_selected_appointment),
                        mContext.getResources().getString(R.string.ok),
                        (dialogInterface, i) -> {
                            // The cancel reason is checked after trimming, but the untrimmed text
                            // is what gets sent. For example, "  late " passes the check and goes
                            // out as "  late ".
                            if (etReason.getText().toString().trim().equals("")) {
                                AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.reason_field_cannot_be_empty),
                                        mContext.getResources().getString(R.string.error));
                            } else {
                                // The patient id, this doctor's id, the token and the
                                // appointment's numeric id all go to the cancel request.
                                cancelAppointment(appointmentData.patient_id, docUserID, token, appointmentData.id, etReason.getText().toString());
                                dialogInterface.dismiss();
                            }
                        }, mContext.getResources().getString(R.string.dismiss), (dialogInterface, i) -> dialogInterface.dismiss(),
                        true,
                        appointmentData.appointment_id,
                        appointmentData.procedure_name
                );
            }
        });

        // Contact goes through the same subscription gate. After that, it dials the mobile code
        // joined directly with the number.
        holder.binding.tvContact.setOnClickListener(view -> {

            if (isSubscribeType == 2) {
                AppUtils.showDialogSubscribe(mContext.getResources().getString(R.string.subscription),
                        mContext.getResources().getString(R.string.subscribe_content2),
                        mContext.getResources().getString(R.string.renew), (dialogInterface, i) -> {
                            dialogInterface.dismiss();
                            Bundle bundleADS = new Bundle();
                            AppUtils.loadFragment(mActivity, R.id.fragment_subscription_tab, bundleADS, true);

                        }, mContext.getResources().getString(R.string.cancel), (dialogInterface, i) -> dialogInterface.dismiss(), mContext, mActivity);
            } else if (isSubscribeType == 3) {
                AppUtils.showDialogSubscribe(mContext.getResources().getString(R.string.subscription),
                        mContext.getResources().getString(R.string.subscribe_content3),
                        mContext.getResources().getString(R.string.subscribe), (dialogInterface, i) -> {
                            dialogInterface.dismiss();
                            Bundle bundleADS = new Bundle();
                            AppUtils.loadFragment(mActivity, R.id.fragment_subscription_tab, bundleADS, true);

                        }, mContext.getResources().getString(R.string.cancel), (dialogInterface, i) -> dialogInterface.dismiss(), mContext, mActivity);
            } else if (isSubscribeType == 5) {
                AppUtils.showDialogSubscribeNeg(mContext.getResources().getString(R.string.subscription),
                        mContext.getResources().getString(R.string.subscribe_content5),
                        mContext.getResources().getString(R.string.ok), (dialogInterface, i) -> dialogInterface.dismiss(), mContext, mActivity);
            } else {
                // AppUtils.openDialer receives the number string exactly as concatenated, with no
                // separator between code and number.
                AppUtils.openDialer(mActivity, appointmentData.mobile_code + appointmentData.mobile);
            }
        });

        // Forwards to the reason link's handler. performClick runs the listener even while
        // tvStatusReason is hidden, so status-11 rows can show their reason.
        holder.binding.tvWaitingApproval.setOnClickListener(view -> holder.binding.tvStatusReason.performClick());

        // Builds the reason dialog when it is tapped, not when the row is bound. The title is
        // chosen from whatever status text the row shows at that moment.
        holder.binding.tvStatusReason.setOnClickListener(view -> {
            // With a canceller name N, the prefix is "N : ". Without one it is a single space.
            String usernameRev = "";
            if (appointmentData.cancelled_user_name != null) {
                usernameRev = appointmentData.cancelled_user_name + " : ";
            } else {
                usernameRev = " ";
            }

            // The title word is chosen from the rendered status text. "cancel requested" gives
            // cancellation, "rejected" gives rejection, and anything else gives cancellation. The
            // word is then followed by a space and the reason-title resource.
            String apt_have_been = (holder.binding.tvStatus.getText().toString().equals(mContext.getResources().getString(R.string.cancel_requested)) ? mContext.getResources().getString(R.string.cancellation) :
                    holder.binding.tvStatus.getText().toString().equals(mContext.getResources().getString(R.string.rejected)) ? mContext.getResources().getString(R.string.rejection) :
                            mContext.getResources().getString(R.string.cancellation)) + " " + mContext.getResources().getString(R.string.reason_cancel_appointment);

            // The leading empty-string concatenation turns both Spanned results into plain
            // Strings, and the result is passed as an ordinary message.
            String reasonMsg = "" + Html.fromHtml("  <b> " + usernameRev) + Html.fromHtml("<b>" + appointmentData.cancelled_reason + "</b>");

            // Only an OK button is added, and it simply dismisses the dialog.
            showDialogReason(apt_have_been,
                    reasonMsg,
                    mContext.getResources().getString(R.string.ok), (dialogInterface, i) -> dialogInterface.dismiss());
        });

        // Shows the appointment type caption. When procedure_name is null, the caption stays empty
        // and the dialog still opens.
        holder.binding.ivProcedureIcon.setOnClickListener(view -> {
            String apt_caption = "";
            if (appointmentData.procedure_name != null) {


                // An empty duration string is used when duration is null, giving text such as "X
                // for \nBooked on ...".
                String duration = "";
                if (appointmentData.duration != null) {
                    // A duration of 1 is shown as "60 mins". Any other value is printed with
                    // "mins" and no space, so 30 becomes "30mins".
                    if (appointmentData.duration == 1) {
                        duration = "60 mins";
                    } else {
                        duration = appointmentData.duration + "mins";
                    }
                }

                // created_at is first converted to the device time zone, then formatted. A caption
                // for procedure "Consultation" and duration 45 reads "Consultation for 45mins"
                // followed by a new line and "Booked on" with the date.
                apt_caption = appointmentData.procedure_name +
                        " for " + duration + "\n" +
                        "Booked on " +
                        AppUtils.convertServerDateToLocalDateFormatNotifyRead(AppUtils.converttoDateToTimeZone(appointmentData.created_at));


            }
            showDialogReason(mContext.getResources().getString(R.string.apt_type),
                    apt_caption,
                    mContext.getResources().getString(R.string.ok), (dialogInterface, i) -> dialogInterface.dismiss());
        });
    }

    /**
     * Size of the shared list, so items added to or removed from it are reflected only after the
     * caller notifies the adapter.
     */
    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Returns the base default, so every row uses the single view type created in
     * onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }


    /**
     * Keeps the generated binding so onBindViewHolder can reach the row's views without
     * findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ItemDocAppointmentBinding binding;

        public ViewHolder(ItemDocAppointmentBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }
    }


    /**
     * Accepts a rescheduled appointment. The view model returns a LiveData, and this method
     * observes it with the activity as owner. Each call adds a new observer, which stays attached
     * until the activity is destroyed.
     */
    void acceptRescheduledAppointment(String token, int appointmentID) {
        aptActionsViewModel.acceptRescheduledAppointment(token, appointmentID).observe(mActivity, apiResponse -> {
            // mThrowable is read before status. 401 sends the user to LoginActivity with the
            // patient user-type extra and finishes this screen. 0 goes on to the HTTP status
            // switch. Any other value shows the generic error toast.
            if (apiResponse.mThrowable == 401) {
                Intent intent = new Intent(mContext, LoginActivity.class);
                intent.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent);
            } else if (apiResponse.mThrowable == 0) {
                // 200 shows success and 204 shows the server's message as an error. Both then call
                // AdapterClick so the fragment reloads. A 401 status also goes to login, and any
                // other status shows the generic error.
                switch (apiResponse.status) {
                    case HttpURLConnection.HTTP_OK: //200 : Success
                        AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.accept_apt_success),
                                mContext.getResources().getString(R.string.success));
                        aptAllClickInterface.AdapterClick();
                        break;
                    case HttpURLConnection.HTTP_NO_CONTENT: // 204
                        AppUtils.shortToast(mContext, apiResponse.message, mContext.getResources().getString(R.string.error));
                        aptAllClickInterface.AdapterClick();
                        break;
                    case HttpURLConnection.HTTP_UNAUTHORIZED: //401 Error
                        Intent intent1 = new Intent(mContext, LoginActivity.class);
                        intent1.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                        AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent1);
                        break;
                    default:
                        AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.something_went_wrong),
                                mContext.getResources().getString(R.string.error));
                        break;
                }
            } else {
                AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.something_went_wrong),
                        mContext.getResources().getString(R.string.error));
            }
        });
    }


    /**
     * Rejects with a reason and the acting user id. The response handling matches
     * acceptRescheduledAppointment except for the success message.
     */
    void rejectAppointment(String token, int appointmentID, String reason, int user_id) {
        aptActionsViewModel.rejectAppointment(token, appointmentID, reason, user_id).observe(mActivity, apiResponse -> {
            if (apiResponse.mThrowable == 401) {
                Intent intent = new Intent(mContext, LoginActivity.class);
                intent.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent);
            } else if (apiResponse.mThrowable == 0) {
                switch (apiResponse.status) {
                    case HttpURLConnection.HTTP_OK: //200 : Success
                        AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.reject_apt_success),
                                mContext.getResources().getString(R.string.success));
                        aptAllClickInterface.AdapterClick();
                        break;
                    case HttpURLConnection.HTTP_NO_CONTENT: // 204
                        AppUtils.shortToast(mContext, apiResponse.message, mContext.getResources().getString(R.string.error));
                        aptAllClickInterface.AdapterClick();
                        break;
                    case HttpURLConnection.HTTP_UNAUTHORIZED: //401 Error
                        Intent intent1 = new Intent(mContext, LoginActivity.class);
                        intent1.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                        AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent1);
                        break;
                    default:
                        AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.something_went_wrong),
                                mContext.getResources().getString(R.string.error));
                        break;
                }
            } else {
                AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.something_went_wrong),
                        mContext.getResources().getString(R.string.error));
            }
        });
    }


    /**
     * Accepts a pending appointment and sends the doctor's message to the server. The result is
     * handled exactly as in the other action methods, with its own success text.
     */
    void acceptPendingAppointment(String token, int appointmentID, String message) {
        aptActionsViewModel.acceptPendingAppointment(token, appointmentID, message).observe(mActivity, apiResponse -> {
            if (apiResponse.mThrowable == 401) {
                Intent intent = new Intent(mContext, LoginActivity.class);
                intent.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent);
            } else if (apiResponse.mThrowable == 0) {
                switch (apiResponse.status) {
                    case HttpURLConnection.HTTP_OK: //200 : Success
                        AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.accept_success),
                                mContext.getResources().getString(R.string.success));
                        aptAllClickInterface.AdapterClick();
                        break;
                    case HttpURLConnection.HTTP_NO_CONTENT: // 204
                        AppUtils.shortToast(mContext, apiResponse.message, mContext.getResources().getString(R.string.error));
                        aptAllClickInterface.AdapterClick();
                        break;
                    case HttpURLConnection.HTTP_UNAUTHORIZED: //401 Error
                        Intent intent1 = new Intent(mContext, LoginActivity.class);
                        intent1.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                        AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent1);
                        break;
                    default:
                        AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.something_went_wrong),
                                mContext.getResources().getString(R.string.error));
                        break;
                }
            } else {
                AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.something_went_wrong),
                        mContext.getResources().getString(R.string.error));
            }
        });
    }


    /**
     * Cancels an appointment, sending both the patient id and the doctor id. The reason may be
     * empty, as it is when cancelling a status-11 row. The result handling is the same as the
     * other actions.
     */
    void cancelAppointment(int patientID,
                           int doctorID,
                           String token,
                           int appointmentID,
                           String reason) {
        aptActionsViewModel.cancelAppointment(patientID,
                doctorID, token, appointmentID,
                reason).observe(mActivity, apiResponse -> {
            if (apiResponse.mThrowable == 401) {
                Intent intent = new Intent(mContext, LoginActivity.class);
                intent.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent);
            } else if (apiResponse.mThrowable == 0) {
                switch (apiResponse.status) {
                    case HttpURLConnection.HTTP_OK: //200 : Success
                        AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.cancel_apt_success),
                                mContext.getResources().getString(R.string.success));
                        aptAllClickInterface.AdapterClick();
                        break;
                    case HttpURLConnection.HTTP_NO_CONTENT: // 204
                        AppUtils.shortToast(mContext, apiResponse.message, mContext.getResources().getString(R.string.error));
                        aptAllClickInterface.AdapterClick();
                        break;
                    case HttpURLConnection.HTTP_UNAUTHORIZED: //401 Error
                        Intent intent1 = new Intent(mContext, LoginActivity.class);
                        intent1.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                        AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent1);
                        break;
                    default:
                        AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.something_went_wrong),
                                mContext.getResources().getString(R.string.error));
                        break;
                }
            } else {
                AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.something_went_wrong),
                        mContext.getResources().getString(R.string.error));
            }
        });
    }




    /**
     * Marks an appointment complete by its numeric id. It reports the result and refreshes through
     * AdapterClick in the same way as the other actions.
     */
    void updateCompleteAppointment(String token, int apt_id) {
        aptActionsViewModel.updateCompleteAppointment(token, apt_id).observe(mActivity, apiResponse -> {
            if (apiResponse.mThrowable == 401) {
                Intent intent = new Intent(mContext, LoginActivity.class);
                intent.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent);
            } else if (apiResponse.mThrowable == 0) {
                switch (apiResponse.status) {
                    case HttpURLConnection.HTTP_OK: //200 : Success
                        AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.complete_success),
                                mContext.getResources().getString(R.string.success));
                        aptAllClickInterface.AdapterClick();
                        break;
                    case HttpURLConnection.HTTP_NO_CONTENT: // 204
                        AppUtils.shortToast(mContext, apiResponse.message, mContext.getResources().getString(R.string.error));
                        aptAllClickInterface.AdapterClick();
                        break;
                    case HttpURLConnection.HTTP_UNAUTHORIZED: //401 Error
                        Intent intent1 = new Intent(mContext, LoginActivity.class);
                        intent1.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                        AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent1);
                        break;
                    default:
                        AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.something_went_wrong),
                                mContext.getResources().getString(R.string.error));
                        break;
                }
            } else {
                AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.something_went_wrong),
                        mContext.getResources().getString(R.string.error));
            }
        });
    }


    /**
     * Confirms an accepted appointment. Its result branches are identical to the other action
     * methods, except for the success string.
     */
    void confirmedAppointment(String token, Integer appointment_id) {

        aptActionsViewModel.confirmedAppointment(token, appointment_id).
                observe(mActivity, apiResponse -> {
                    if (apiResponse.mThrowable == 401) {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        intent.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                        AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent);
                    } else if (apiResponse.mThrowable == 0) {
                        switch (apiResponse.status) {
                            case HttpURLConnection.HTTP_OK: //200 : Success
                                AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.confirm_apt_success), mContext.getResources().getString(R.string.success));
                                aptAllClickInterface.AdapterClick();
                                break;
                            case HttpURLConnection.HTTP_NO_CONTENT: // 204
                                AppUtils.shortToast(mContext, apiResponse.message, mContext.getResources().getString(R.string.error));
                                aptAllClickInterface.AdapterClick();
                                break;
                            case HttpURLConnection.HTTP_UNAUTHORIZED: //401 Error
                                Intent intent1 = new Intent(mContext, LoginActivity.class);
                                intent1.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                                AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent1);
                                break;
                            default:
                                AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.something_went_wrong), mContext.getResources().getString(R.string.error));
                                break;
                        }
                    } else {
                        AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.something_went_wrong), mContext.getResources().getString(R.string.error));
                    }
                });
    }

    /**
     * References to the most recently created dialogs. showDialogApt sets alertDialogAcceptCal,
     * and showDialogRejCal and showDialogReason set alertDialogRejCal. Each new dialog replaces
     * the previous reference.
     */
    AlertDialog alertDialogAcceptCal, alertDialogRejCal;
    View rejCalCustomLayout;

    /**
     * The reason field of the last dialog built by showDialogApt. The listeners passed in read it
     * when tapped, and fetchMsgTemplateList attaches its suggestions to it.
     */
    AppCompatAutoCompleteTextView etReason;

    /**
     * Builds and shows the reason dialog from dialog_accept_apt. It sets the shared etReason field
     * before showing, then starts a template fetch keyed by the title. isCancel controls whether a
     * back press or outside tap closes the dialog.
     */
    void showDialogApt(String title,
                       String message,
                       String btnTxtPos,
                       DialogInterface.OnClickListener onClickListenerPos,
                       String btnTxtNeg,
                       DialogInterface.OnClickListener onClickListenerNve,
                       boolean isCancel,
                       String appointID,
                       String procedureNm) {

        // A new builder and layout are made on each call, so earlier dialogs keep their own views.
        // The fields, however, only point at the newest one.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
        alertDialogBuilder.setCancelable(isCancel);
        alertDialogBuilder.setPositiveButton(btnTxtPos, onClickListenerPos);
        alertDialogBuilder.setNegativeButton(btnTxtNeg, onClickListenerNve);
        // Inflated with a null parent because AlertDialog supplies the container.
        // rejCalCustomLayout is shared with showDialogRejCal, and whichever ran last owns it.
        rejCalCustomLayout = mActivity.getLayoutInflater().inflate(R.layout.dialog_accept_apt, null);

        alertDialogBuilder.setView(rejCalCustomLayout);
        TextView tvTitle = rejCalCustomLayout.findViewById(R.id.tvTitle);
        TextView tvMsgContent = rejCalCustomLayout.findViewById(R.id.tvMsgContent);


        // Assigned before the dialog is shown and before the template request starts, so both the
        // listeners and the suggestion adapter find this dialog's field.
        etReason = rejCalCustomLayout.findViewById(R.id.etReason);
        etReason.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // The Done key closes the keyboard and consumes the event, so the field does not try to
        // move focus.
        etReason.setOnEditorActionListener((v, actionId, event) -> {

            if (actionId == EditorInfo.IME_ACTION_DONE) {
                AppUtils.closeKeyboard(mActivity);
                return true;
            }
            return false;
        });

        // Picking a suggestion hides the keyboard using the tapped item's window token.
        etReason.setOnItemClickListener((parent, view, position, id) -> { // click suggestions
            // Hides the soft keyboard
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        });


        tvTitle.setText(title);
        // Uses exact equality with the message resource. That title gets its own HTML text built
        // from the procedure name and appointment id, followed by a prompt for a message to the
        // patient, and the passed message is ignored.
        if ( title.equals(mContext.getResources().getString(R.string.message))) {
            tvMsgContent.setText(Html.fromHtml("<span style=\"" + "color:#000000" + "\">" + procedureNm + " appointment request with '" + appointID + "' pending for approval." + "</span>" + "<br>" + "<br>" +
                    "<span style=\"" + "color:#fead54" + "\">" + mContext.getResources().getString(R.string.message_to_patient) + "</span> "));
        } else {
            // Every case-sensitive occurrence of "appointment" is expanded. For example, "Reject
            // this appointment?" with procedure P and id A1 becomes "Reject this P appointment
            // with A1 ?".
            tvMsgContent.setText(message.replace("appointment", procedureNm + " appointment" + " with " + appointID + " "));
        }
        // The buttons are coloured only after show(), because AlertDialog creates its button views
        // when it is shown.
        alertDialogAcceptCal = alertDialogBuilder.create();
        alertDialogAcceptCal.show();

        alertDialogAcceptCal.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(mContext.getResources().getColor(R.color.reject_red)); //negative = reject
        alertDialogAcceptCal.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(mContext.getResources().getColor(R.color.accept_green));
        // Runs after the dialog is visible. Suggestions appear once the response arrives, and
        // typing before then gives none.
        fetchMsgTemplateList(docUserID, token, title);


    }

    /**
     * Loads message templates and turns the ones matching the dialog title into suggestions on
     * etReason. It relies on showDialogApt having set etReason first.
     */
    void fetchMsgTemplateList(int userId, String token, String title) {
        // Cleared when the request starts, and cleared again when a response is delivered, so each
        // delivery replaces the lists rather than appending to them.
        specialistArray.clear();
        arrayListMsg.clear();
        aptActionsViewModel.fetchMsgTemplateList(userId, token)
                .observe(mActivity, apiResponse -> {
                    if (apiResponse.mThrowable == 401) {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        intent.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                        AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent);
                    } else if (apiResponse.mThrowable == 0) {
                        specialistArray.clear();
                        arrayListMsg.clear();

                        switch (apiResponse.status) {
                            case HttpURLConnection.HTTP_OK: //200 : Success
                                // Uses contains rather than equals, checked in order: message
                                // resource, then reject title, then cancel title. A title matching
                                // none leaves specialistArray empty and adds no suggestions.
                                if ((title.contains(mContext.getResources().getString(R.string.message)))) {
                                    specialistArray.addAll(apiResponse.data.acceptmessagedatails);

                                } else if ((title.contains(mContext.getResources().getString(R.string.Reject_Appointment)))) {
                                    specialistArray.addAll(apiResponse.data.rejectmessagedatails);

                                } else if ((title.contains(mContext.getResources().getString(R.string.Cancel_Appointment)))) {
                                    specialistArray.addAll(apiResponse.data.cancelmessagedatails);
                                }
                                // With no templates, etReason keeps whatever adapter it had, which
                                // for a new dialog means none.
                                if (specialistArray.size() > 0) {
                                    for (int i = 0; i < specialistArray.size(); i++) {
                                        arrayListMsg.add(specialistArray.get(i).message);
                                    }
                                    // The adapter wraps arrayListMsg, the same list that the next
                                    // fetch clears and refills.
                                    ArrayAdapter<String> specialityAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, arrayListMsg);
                                    etReason.setAdapter(specialityAdapter);
                                    // A threshold of 1 shows suggestions after the first typed
                                    // character.
                                    etReason.setThreshold(1);
                                }
                                break;
                            // A 204 response, meaning no templates, shows the server message under
                            // the success title and adds no suggestions.
                            case HttpURLConnection.HTTP_NO_CONTENT: // 204 - No records
                                AppUtils.shortToast(mContext, apiResponse.message,
                                        mContext.getResources().getString(R.string.success));
                                break;
                            case HttpURLConnection.HTTP_UNAUTHORIZED: // 401 – Need to Logout
                                Intent intent1 = new Intent(mContext, LoginActivity.class);
                                intent1.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                                AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent1);
                                break;
                            default:
                                AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.something_went_wrong),
                                        mContext.getResources().getString(R.string.error));
                                break;
                        }
                    } else {
                        AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.something_went_wrong),
                                mContext.getResources().getString(R.string.error));

                    }
                });
    }


    /**
     * Read-only dialog for reasons and appointment captions, closable by back press or outside
     * tap. It has only a positive button, and the caller supplies its listener.
     */
    void showDialogReason(String title, String message, String btnTxtPos, DialogInterface.OnClickListener
            onClickListenerPos) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.setPositiveButton(btnTxtPos, onClickListenerPos);
        // Uses view binding for cancel_reject_reason_dialog and inflates without a parent, which
        // AlertDialog accepts for its custom view.
        CancelRejectReasonDialogBinding cancelRejectReasonDialogBinding = CancelRejectReasonDialogBinding.inflate(mActivity.getLayoutInflater());

        alertDialogBuilder.setView(cancelRejectReasonDialogBinding.getRoot());


        cancelRejectReasonDialogBinding.tvTitle.setText(title);
        cancelRejectReasonDialogBinding.tvMsgContent.setText(message);
        // Replaces the alertDialogRejCal reference, the same field showDialogRejCal uses.
        alertDialogRejCal = alertDialogBuilder.create();
        alertDialogRejCal.show();

        alertDialogRejCal.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(mContext.getResources().getColor(R.color.reject_red)); //negative = reject
        alertDialogRejCal.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(mContext.getResources().getColor(R.color.accept_green));
    }


    /**
     * Builds the two-button confirmation dialog from dialog_cancel_reject. The title decides how
     * the message is rewritten and whether the tvPatUpdate input is shown. appID and procNm are
     * used only in that rewrite.
     */
    void showDialogRejCal(String title,
                          String message,
                          String btnTxtPos,
                          DialogInterface.OnClickListener onClickListenerPos,
                          String btnTxtNeg,
                          DialogInterface.OnClickListener onClickListenerNve,
                          boolean isCancelable,
                          String appID, String procNm) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
        alertDialogBuilder.setCancelable(isCancelable);
        alertDialogBuilder.setPositiveButton(btnTxtPos, onClickListenerPos);
        alertDialogBuilder.setNegativeButton(btnTxtNeg, onClickListenerNve);
        // Overwrites the shared rejCalCustomLayout, so a showDialogApt dialog built earlier no
        // longer owns that field.
        rejCalCustomLayout = mActivity.getLayoutInflater().inflate(R.layout.dialog_cancel_reject, null);

        alertDialogBuilder.setView(rejCalCustomLayout);
        TextView tvTitle = rejCalCustomLayout.findViewById(R.id.tvTitle);
        TextView tvMsgContent = rejCalCustomLayout.findViewById(R.id.tvMsgContent);
        // tvPatUpdate is hidden for the three recognised titles and shown for any other title.
        TextInputLayout tvPatUpdate = rejCalCustomLayout.findViewById(R.id.tvPatUpdate);
        tvTitle.setText(title);

        // Cancel and change-slot titles expand "appointment" to "P appointment with A1 ", while
        // the confirm title below uses "for" instead of "with".
        if (title.equals(mContext.getResources().getString(R.string.cancel_apt))) {

            tvMsgContent.setText(message.replace("appointment", procNm + " appointment" + " with " + appID + " "));
            tvPatUpdate.setVisibility(View.GONE);
        } else if (title.equals(mContext.getResources().getString(R.string.change_appointment_slot))) {
            tvMsgContent.setText(message.replace("appointment", procNm + " appointment" + " with " + appID + " "));
            tvPatUpdate.setVisibility(View.GONE);
        } else if (title.equals(mContext.getResources().getString(R.string.confirm_apt))) {
            // For example, "Confirm this appointment?" with procedure P and id A1 becomes "Confirm
            // this P appointment for A1 ?".
            tvMsgContent.setText(message.replace("appointment", procNm + " appointment" + " for " + appID + " "));
            tvPatUpdate.setVisibility(View.GONE);
        } else {
            // An unrecognised title shows the message unchanged and reveals tvPatUpdate.
            tvPatUpdate.setVisibility(View.VISIBLE);
            tvMsgContent.setText(message);
        }

        alertDialogRejCal = alertDialogBuilder.create();
        alertDialogRejCal.show();

        // Colours are applied after show(), when the dialog's buttons exist. Negative is red and
        // positive is green.
        alertDialogRejCal.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(mContext.getResources().getColor(R.color.reject_red)); //negative = reject
        alertDialogRejCal.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(mContext.getResources().getColor(R.color.accept_green));
    }


}
