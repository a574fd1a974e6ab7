/*
 * Shows a doctor's patients in a RecyclerView with search, multi-select and per-row actions for
 * details, chat and calling. The constructor's list is kept as the full list; the filter builds a
 * new list from it and swaps that in as the displayed list. Selection flags live on the shared
 * patient objects, so getStringSelected reads the full list and still counts selected rows hidden
 * by a search. Selection starts with a long press, which sets an adapter-wide flag that makes
 * plain taps toggle rows, and every toggle is reported to the fragment. The subscription state is
 * read once at construction and decides what the contact button does.
 */
package app.checkmd.provider.doctor.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.checkmd.provider.R;
import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.common.utils.ClickSelectedInterface;
import app.checkmd.provider.common.utils.Constants;
import app.checkmd.provider.common.utils.Session;
import app.checkmd.provider.databinding.AdapterDocMyPatientBinding;
import app.checkmd.provider.doctor.activities.DocHomeActivity;
import app.checkmd.provider.doctor.fragments.DocMyPatientFragment;
import app.checkmd.provider.doctor.models.PatMyPatientListResp;
import app.checkmd.provider.doctor.models.PatMyPatientListResp.Patient_Details;

import java.util.ArrayList;
import java.util.List;

public class DocMyPatientAdapter extends RecyclerView.Adapter<DocMyPatientAdapter.ViewHolder> implements Filterable {
    Context mContext;
    String searchPart = "", searchText = "";
    AppCompatActivity mActivity;
    /**
     * Subscription state looked up once in the constructor; the tvContact handler switches on it,
     * where 2, 3 and 5 show dialogs and any other value opens the dialer.
     */
    int isSubscribeType = -1;
    /**
     * Same list object as the constructor argument and read only by getStringSelected, so
     * selection counting is not affected by filtering or by setMultiSelectModels.
     */
    ArrayList<PatMyPatientListResp.Patient_Details> multiSelectArrayListStringCount;

    ClickSelectedInterface clickSelectedInterface;
    /**
     * The list currently displayed; replaced by setMultiSelectModels and by publishResults, and
     * read by getItemCount and onBindViewHolder.
     */
    ArrayList<PatMyPatientListResp.Patient_Details> arrayList;
    List<PatMyPatientListResp.Patient_Details> filteredListHighLight = new ArrayList<>();
    /**
     * Source for every filter pass and never reassigned, so clearing the query brings back the
     * constructor's full list.
     */
    private final ArrayList<PatMyPatientListResp.Patient_Details> multiSelectModelArrayListFull;

    public DocMyPatientAdapter(Context mContext, ArrayList<Patient_Details> arrayList, AppCompatActivity mActivity, DocMyPatientFragment clickListener, boolean longPressClick) {
        this.mContext = mContext;
        this.mActivity = mActivity;
        this.arrayList = arrayList;
        multiSelectModelArrayListFull = arrayList;
        multiSelectArrayListStringCount = arrayList;
        this.clickSelectedInterface = clickListener;
        this.longPressClick = longPressClick;
        // mContext must be a DocHomeActivity or the cast throws ClassCastException; the result
        // stays fixed for the adapter's lifetime.
        isSubscribeType = ((DocHomeActivity) mContext).getAuthToken(Session.getInstance(mContext).getuserTypeID(), Session.getInstance(mContext).getUsername(), mContext, mActivity);
    }

    /**
     * Swaps only the displayed list; the full list and the selection-count list keep the
     * constructor's data, so a later filter pass searches that data, not these models.
     */
    public void setMultiSelectModels(ArrayList<PatMyPatientListResp.Patient_Details> multiSelectModels) {
        this.arrayList = new ArrayList<PatMyPatientListResp.Patient_Details>();
        this.arrayList = multiSelectModels;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(AdapterDocMyPatientBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        AdapterDocMyPatientBinding adapterDocMyPatientBinding;

        public ViewHolder(@NonNull AdapterDocMyPatientBinding adapterDocMyPatientBinding) {
            super(adapterDocMyPatientBinding.getRoot());
            this.adapterDocMyPatientBinding = adapterDocMyPatientBinding;
        }
    }

    /**
     * Collects ids of selected patients from the constructor's list, not the displayed one; e.g.
     * with five patients, two shown after a search and one hidden patient selected, the result
     * still holds the hidden patient's id. An empty result is what ends selection mode in the row
     * click handler.
     */
    public ArrayList<Integer> getStringSelected() {
        ArrayList<Integer> stringSelected = new ArrayList<>();
        for (int i = 0; i < multiSelectArrayListStringCount.size(); i++) {
            if (multiSelectArrayListStringCount.get(i).isSelected()) {
                stringSelected.add(multiSelectArrayListStringCount.get(i).getId());
            }
        }
        return stringSelected;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return exampleFilter;
    }

    /**
     * Adapter-wide selection mode flag: set by any row's long press and cleared when no patient is
     * selected; while false, row taps do nothing. Its first value comes from the constructor
     * argument.
     */
    boolean longPressClick = false;
    /**
     * Scratch value shared by all rows; each bind and each click handler recomputes it before use.
     */
    String userProfile = "";

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull DocMyPatientAdapter.ViewHolder holder, int position) {
        Patient_Details adapterItem = arrayList.get(position);
        // longPressClick is shared by the whole adapter. Selection mode lasts until the last
        // selection is cleared.
        // The name is shown as "Last, First", and the filter matches the same format, so typing
        // "doe, ja" finds "Doe, Jane".
        holder.adapterDocMyPatientBinding.tvPatName.setText(adapterItem.getLast_name() + ", " + adapterItem.getFirst_name());
        holder.adapterDocMyPatientBinding.tvPatID.setText(adapterItem.getPatient_id());

        // Status 7 shows the latest appointment date and time; every other status shows the last
        // visit date. The chosen text is later copied into the bundles as EXTRA_APT_TIME.
        if (adapterItem.getStatus() == 7) {
            holder.adapterDocMyPatientBinding.tvDateTime.setText("Latest appointment on " + AppUtils.convertToLocalDateFormat(adapterItem.getSchedule_date()) + " - " + adapterItem.getSchedule_time());
        } else {
            holder.adapterDocMyPatientBinding.tvDateTime.setText("Last visited on " + AppUtils.convertToLocalDateFormat(adapterItem.getLast_visited_date()));
        }

        if (adapterItem.isSelected()) {
            adapterItem.setSelected(true);
            holder.adapterDocMyPatientBinding.ivSelectMsg.setVisibility(View.VISIBLE);
            holder.adapterDocMyPatientBinding.ivEmptySelectMsg.setVisibility(View.GONE);
        } else {
            holder.adapterDocMyPatientBinding.ivSelectMsg.setVisibility(View.GONE);
            holder.adapterDocMyPatientBinding.ivEmptySelectMsg.setVisibility(View.VISIBLE);
            adapterItem.setSelected(false);
        }
        // Overrides the else branch above: an unselected row ends with both markers hidden, so the
        // empty circle shows only after a long press on that row or after deselecting it by tap.
        if (!adapterItem.isSelected) {
            holder.adapterDocMyPatientBinding.ivSelectMsg.setVisibility(View.GONE);
            holder.adapterDocMyPatientBinding.ivEmptySelectMsg.setVisibility(View.GONE);
            adapterItem.setSelected(false);
        }

        // An is_profile_public of 0 loads the patient's own picture URL; any other value loads the
        // fixed image built from the two constants.
        if (adapterItem.getIs_profile_public() == 0)
            userProfile = adapterItem.getUser_profile();
        else
            userProfile = Constants.APP_URL_IMAGE + Constants.APP_URL_IMAGE_PIC;
        AppUtils.getImageFromServer(holder.adapterDocMyPatientBinding.ivPhoto, userProfile);

        // Opens the patient detail screen; the name and appointment text are taken from the row's
        // views, so they carry the formats set above.
        holder.adapterDocMyPatientBinding.tvViewReply.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString(Constants.EXTRA_PAT_NAME, holder.adapterDocMyPatientBinding.tvPatName.getText().toString());
            bundle.putInt(Constants.EXTRA_PAT_DOC_USERID, adapterItem.getId());
            bundle.putString(Constants.EXTRA_PAT_DOC_USERID_GLOBAL, adapterItem.getPatient_id());

            // Recomputed at click time because binding other rows may have overwritten userProfile
            // since this row was bound.
            if (adapterItem.is_profile_public == 0)
                userProfile = adapterItem.getUser_profile();
            else
                userProfile = Constants.APP_URL_IMAGE + Constants.APP_URL_IMAGE_PIC;
            bundle.putString(Constants.EXTRA_PAT_IMAGE, userProfile);
            bundle.putString(Constants.EXTRA_APT_TIME, holder.adapterDocMyPatientBinding.tvDateTime.getText().toString());

            // Country code and number are joined with no separator, e.g. "+1" and "5551234" become
            // "+15551234".
            bundle.putString(Constants.EXTRA_MOBILE_NUMBER, adapterItem.getMobile_code() + adapterItem.getMobile());
            AppUtils.loadFragment(mActivity, R.id.fragment_my_patient_detail, bundle, true);
        });
        holder.adapterDocMyPatientBinding.tvContact.setOnClickListener(v -> {
            // The subscription state decides whether the dialer may be opened
            switch (isSubscribeType) {
                case 2:
                    AppUtils.showDialogSubscribe(mContext.getResources().getString(R.string.subscription)
                            , mContext.getResources().getString(R.string.subscribe_content2)
                            , mContext.getResources().getString(R.string.renew), (dialog, which) -> {
                                dialog.dismiss();
                                Bundle bundle = new Bundle();
                                AppUtils.loadFragment(mActivity, R.id.fragment_subscription_tab, bundle, true);
                            },
                            mContext.getResources().getString(R.string.cancel), (dialog, which) -> {
                                dialog.dismiss();
                            }, mContext, mActivity);
                    break;
                case 3:
                    AppUtils.showDialogSubscribe(mContext.getResources().getString(R.string.subscription)
                            , mContext.getResources().getString(R.string.subscribe_content3)
                            , mContext.getResources().getString(R.string.subscribe), (dialog, which) -> {
                                dialog.dismiss();
                                Bundle bundle = new Bundle();
                                AppUtils.loadFragment(mActivity, R.id.fragment_subscription_tab, bundle, true);
                            },
                            mContext.getResources().getString(R.string.cancel), (dialog, which) -> {
                                dialog.dismiss();
                            }, mContext, mActivity);
                    break;
                case 5:
                    AppUtils.showDialogSubscribeNeg(mContext.getResources().getString(R.string.subscription)
                            , mContext.getResources().getString(R.string.subscribe_content5)
                            , mContext.getResources().getString(R.string.ok), (dialog, which) -> {
                                dialog.dismiss();
                            }, mContext, mActivity);
                    break;
                default:
                    AppUtils.openDialer(mActivity, adapterItem.getMobile_code() + adapterItem.getMobile());
                    break;
            }
        });
        // Returning false leaves the long press unconsumed, so on release the view also delivers a
        // click, and the click handler below, now seeing the flag set, selects this row at once.
        holder.adapterDocMyPatientBinding.clPatientItem.setOnLongClickListener(v -> {
            longPressClick = true;
            holder.adapterDocMyPatientBinding.ivEmptySelectMsg.setVisibility(View.VISIBLE);
            return false;
        });

        // Toggles this patient only in selection mode; the flag is stored on the patient object,
        // so it survives filtering and rebinding.
        holder.adapterDocMyPatientBinding.clPatientItem.setOnClickListener(v -> {
            if (longPressClick) {
                adapterItem.setSelected(!adapterItem.isSelected());
                if (adapterItem.isSelected()) {
                    adapterItem.setSelected(true);
                    holder.adapterDocMyPatientBinding.ivSelectMsg.setVisibility(View.VISIBLE);
                    holder.adapterDocMyPatientBinding.ivEmptySelectMsg.setVisibility(View.GONE);
                } else {
                    holder.adapterDocMyPatientBinding.ivSelectMsg.setVisibility(View.GONE);
                    holder.adapterDocMyPatientBinding.ivEmptySelectMsg.setVisibility(View.VISIBLE);
                    adapterItem.setSelected(false);
                }
                // When the last selection is cleared, longPressClick is reset and so selection
                // mode ends.
                if (getStringSelected().size() == 0) {
                    holder.adapterDocMyPatientBinding.ivSelectMsg.setVisibility(View.VISIBLE);
                    holder.adapterDocMyPatientBinding.ivEmptySelectMsg.setVisibility(View.VISIBLE);
                    longPressClick = false;
                    // Rebinds every row so all markers return to the unselected look.
                    notifyDataSetChanged();
                }
                // Called after every toggle, including the one that ends selection mode, so the
                // fragment hears of each change.
                clickSelectedInterface.SelectedItems();
            }
        });

        // Opens the chat screen with the same extras as the detail screen, except
        // EXTRA_PAT_DOC_USERID_GLOBAL.
        holder.adapterDocMyPatientBinding.tvMessage.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString(Constants.EXTRA_PAT_NAME, holder.adapterDocMyPatientBinding.tvPatName.getText().toString());
            bundle.putInt(Constants.EXTRA_PAT_DOC_USERID, adapterItem.getId());

            if (adapterItem.is_profile_public == 0)
                userProfile = adapterItem.getUser_profile();
            else
                userProfile = Constants.APP_URL_IMAGE + Constants.APP_URL_IMAGE_PIC;
            bundle.putString(Constants.EXTRA_PAT_IMAGE, userProfile);
            bundle.putString(Constants.EXTRA_APT_TIME, holder.adapterDocMyPatientBinding.tvDateTime.getText().toString());

            bundle.putString(Constants.EXTRA_MOBILE_NUMBER, adapterItem.getMobile_code() + adapterItem.getMobile());
            AppUtils.loadFragment(mActivity, R.id.fragment_doc_pat_chat_msg, bundle, true);
        });
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Android runs performFiltering off the main thread and publishResults on it; only
     * publishResults replaces arrayList and notifies the adapter.
     */
    public final Filter exampleFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            List<PatMyPatientListResp.Patient_Details> filteredList = new ArrayList<>();
            // A null or empty query yields a new ArrayList holding the whole list.
            if (charSequence == null || charSequence.length() == 0) {
                filteredList.addAll(multiSelectModelArrayListFull);
            } else {
                if (charSequence == "") {
                    filteredList.addAll(multiSelectModelArrayListFull);
                } else {
                    // The query is lowercased and trimmed, so "  Doe " matches like "doe". The
                    // checks run in order and stop at the first match, so each patient is added at
                    // most once. The mobile number is compared without lowercasing, and the name,
                    // mobile and patient id getters must not return null, or toLowerCase or trim
                    // throws.
                    String filterPattern = charSequence.toString().toLowerCase().trim();
                    for (PatMyPatientListResp.Patient_Details patClinicalItem : multiSelectModelArrayListFull) {
                        if ((patClinicalItem.getLast_name().toLowerCase().trim() + ", " + patClinicalItem.getFirst_name().toLowerCase().trim()).contains(filterPattern)) {
                            filteredList.add(patClinicalItem);
                            // searchPart and searchText are overwritten on each match, so after
                            // the loop they describe the last matching patient.
                            searchPart = "FullName ";
                            searchText = filterPattern;
                        } else if (patClinicalItem.getFirst_name().toLowerCase().trim().contains(filterPattern)) {
                            filteredList.add(patClinicalItem);
                            searchPart = "LastName ";
                            searchText = filterPattern;
                        } else if (patClinicalItem.getLast_name().toLowerCase().trim().contains(filterPattern)) {
                            filteredList.add(patClinicalItem);
                            searchPart = "LastName ";
                            searchText = filterPattern;
                        } else if (patClinicalItem.getMobile().trim().contains(filterPattern)) {
                            filteredList.add(patClinicalItem);
                            searchPart = "MobileNum ";
                            searchText = filterPattern;
                        } else if (patClinicalItem.getPatient_id().toLowerCase().trim().contains(filterPattern)) {
                            filteredList.add(patClinicalItem);
                            searchPart = "PatId ";
                            searchText = filterPattern;
                        }
                    }
                }
            }
            FilterResults results = new FilterResults();
            results.values = filteredList;
            filteredListHighLight = filteredList;

            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // The cast holds because performFiltering always builds an ArrayList; the full list is
            // left unchanged.
            arrayList = (ArrayList) filterResults.values;
            notifyDataSetChanged();
        }
    };
}
