/*
 * Lets a doctor build a new schedule template or edit an existing one, made of procedure-type rows
 * that each hold time slots. onCreateView sets up the parent adapter and then starts a chain of
 * requests: fetchDocProfile loads the doctor's specialties, getDocRegMasterDetails turns them into
 * the procedure types and slot durations the adapter offers, and in update mode
 * getTemplateForUpdate loads the saved template. The save button checks every slot the adapter
 * holds and then sends a create or update request, picked by the status field. The adapter, the
 * fragment lists passed into it, and status are shared state that these steps fill in this order.
 */
package app.checkmd.provider.doctor.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.checkmd.provider.R;
import app.checkmd.provider.common.login.LoginActivity;
import app.checkmd.provider.common.model.CommonResp;
import app.checkmd.provider.common.model.register.GetRegMasterDetailsResp;
import app.checkmd.provider.common.network.ApiService;
import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.common.utils.ClickInterfaceRemoveItemParent;
import app.checkmd.provider.common.utils.Constants;
import app.checkmd.provider.common.utils.InternetReloadInterface;
import app.checkmd.provider.common.utils.Session;
import app.checkmd.provider.databinding.FragmentScheduleTemplateBinding;
import app.checkmd.provider.doctor.activities.DocHomeActivity;
import app.checkmd.provider.doctor.adapters.ScheduleTempChildAdapter;
import app.checkmd.provider.doctor.adapters.ScheduleTempParentAdapter;
import app.checkmd.provider.doctor.models.AssignTemplateReq;
import app.checkmd.provider.doctor.models.PatDocDetailsResp;
import app.checkmd.provider.doctor.models.ProcedureResp;
import app.checkmd.provider.doctor.models.ScheduleTemplateMultiProcedureRequest;
import app.checkmd.provider.doctor.models.ScheduleTemplateMultiProcedureResp;
import app.checkmd.provider.doctor.models.Temp_Request;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Fragment hosted by DocHomeActivity that acts as the row-click listener for the schedule adapters
 * and as the activity's internet-reload listener.
 */
public class ScheduleTemplateFragment extends Fragment implements ClickInterfaceRemoveItemParent, InternetReloadInterface {

    FragmentScheduleTemplateBinding binding;
    Context mContext;
    AppCompatActivity mActivity;
    /**
     * templateId comes from the arguments and is sent only when status is in update mode; with no
     * argument it stays 0.
     */
    int userID = 0, templateId = 0;
    /**
     * status starts as "Create" and changes only in getTemplateForUpdate, where it becomes the
     * update string; the save button sends an update request only when status contains that
     * string.
     */
    String token = "", fragmentName = "", status = "Create";
    /**
     * Holds only the latest request; each call overwrites it, so onDestroyView can unsubscribe
     * only the most recent one.
     */
    Subscription subscription;
    Dialog customLoader;
    ScheduleTempParentAdapter scheduleTempParentAdapter;
    ScheduleTempChildAdapter scheduleTempChildAdapter;
    /**
     * IDs of the doctor's matched specialties, filled in getDocRegMasterDetails and used to keep
     * only procedures whose specialty_id is in this list.
     */
    ArrayList<Integer> specialistDetailsIdArray = new ArrayList<>();
    ArrayList<GetRegMasterDetailsResp.Data.ProcedureDetails> specialtyProcedureArraylist = new ArrayList<>();
    ArrayList<String> selectedSpecialityArrayList = new ArrayList<>();
    /**
     * Procedure types offered in the rows; this list object is given to the adapter before it is
     * filled, and its size caps how many procedure-type rows can be added.
     */
    ArrayList<ProcedureResp> procedureTypeArrayList = new ArrayList<>();
    /**
     * Slot durations for the rows, with a placeholder of id -1 at index 0 once the master details
     * have loaded.
     */
    ArrayList<GetRegMasterDetailsResp.Data.DurationDetails> durationArrayList = new ArrayList<>();
    ArrayList<AssignTemplateReq.ProcedureTypeDetails> typeDetailsArrayList = new ArrayList<>();
    ArrayList<AssignTemplateReq.SlotDetails> slotDetailsArrayList = new ArrayList<>();
    /**
     * Collects the times of every slot checked during one save, so overlaps between slots can be
     * found; it is cleared at the start of each save.
     */
    ArrayList<String> result = new ArrayList<>();
    ArrayList<ScheduleTemplateMultiProcedureRequest.ProcedureTypeDetailData> procedureTypeDetailDataArrayList = new ArrayList<>();
    ArrayList<ScheduleTemplateMultiProcedureRequest.SlotDetailsData> slotDetailsDataArrayList = new ArrayList<>();
    /**
     * Keeps a reference to the fragment for the anonymous Observer in getTemplateForUpdate, where
     * this would refer to the observer.
     */
    ScheduleTemplateFragment scheduleTemplateFragment;

    public ScheduleTemplateFragment() {
        // Required empty public constructor
    }

    /**
     * Reads the screen mode and the template to edit from the arguments, before the view exists.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Bundle.getString returns null when the key is missing, which is why later code
            // checks fragmentName for null before using it.
            fragmentName = getArguments().getString("EXTRA_FRAGMENT_TITLE");
            templateId = getArguments().getInt("EXTRA_TEMPLATE_ID");
        }
    }

    /**
     * The order of steps matters: session values are read before the adapter and rows are built,
     * the adapter exists before addNewParentRow notifies it, and fetchDocProfile starts the
     * loading chain last.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentScheduleTemplateBinding.inflate(getLayoutInflater());
        mContext = requireActivity();
        // Casting to DocHomeActivity throws ClassCastException if the fragment is hosted by any
        // other activity.
        mActivity = (DocHomeActivity) requireActivity();
        customLoader = AppUtils.customLoader(mContext);
        // userID goes into new slots and requests, and token goes on the authenticated calls.
        userID = Session.getInstance(mContext).getUserId();
        token = Session.getInstance(mContext).getToken();
        scheduleTemplateFragment = this;

        mActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setHasOptionsMenu(true);
        mActivity.getSupportActionBar().setTitle(mContext.getResources().getString(R.string.schedule_template));
        //inform activity to refresh if there is internet
        ((DocHomeActivity) getActivity()).setClickListener(this);
        // The first adapter always gets status "Create"; update mode gets a new adapter later, in
        // getTemplateForUpdate.
        scheduleTempParentAdapter = new ScheduleTempParentAdapter(procedureTypeDetailDataArrayList, mContext,
                mActivity, procedureTypeArrayList, durationArrayList, ScheduleTemplateFragment.this, status);
        binding.rvScheduleTemplates.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvScheduleTemplates.setAdapter(scheduleTempParentAdapter);

        // The mode is found by matching the title against localized strings: a title with the
        // new-template text gets a save label and one empty row, and any other title gets the
        // update label.
        if (fragmentName != null) {
            if (fragmentName.contains(mContext.getResources().getString(R.string.new_template))) {
                binding.fbSave.setText(mContext.getResources().getString(R.string.save));
                // Clearing first means a new template starts with exactly one blank row.
                procedureTypeDetailDataArrayList.clear();

                addNewParentRow();
            } else {
                binding.fbSave.setText(mContext.getResources().getString(R.string.update));
            }
        }

        // Adds a blank procedure-type row only after procedure types have loaded and while there
        // are fewer rows than types; for example, with 3 types and 3 rows the user gets a toast.
        binding.tvAddProcedureType.setOnClickListener(view -> {
            if (procedureTypeArrayList.size() > 0) {
                if (scheduleTempParentAdapter.getItemCount() != procedureTypeArrayList.size()) {
                    if (fragmentName != null) {
                        if (fragmentName.contains(mContext.getResources().getString(R.string.new_template))) {
                            addNewParentRow();
                        } else if (fragmentName.contains(mContext.getResources().getString(R.string.update))) {
                            // In update mode a row is added only when more than one procedure type
                            // is available; with a single type nothing happens and no message is
                            // shown.
                            if (procedureTypeArrayList.size() > 1) {
                                addNewParentRow();
                            }
                        }
                    }
                } else {
                    AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.you_have_already_added_all_type_of_procedures),
                            mContext.getResources().getString(R.string.error));
                }
            }
        });

        // Checks, in order, the template name, at least one row, a procedure name on every row,
        // and then each slot; the request is sent only if every check passes.
        binding.fbSave.setOnClickListener(view -> {
            boolean isValid = false;

            // isValid ends true as soon as one row has a null procedure_name; with no rows the
            // loop doesn't run and it stays false.
            for (int i = 0; i < scheduleTempParentAdapter.getProcedureDetailsArraylist().size(); i++) {
                if (scheduleTempParentAdapter.getProcedureDetailsArraylist().get(i).procedure_name == null) {
                    isValid = true;
                    break;
                } else {
                    isValid = false;
                }
            }
            if (binding.edTemplateName.getText().toString().trim().equals("")) {
                AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.enter_template_name_to_save),
                        mContext.getResources().getString(R.string.error));
            } else if (scheduleTempParentAdapter.getProcedureDetailsArraylist().size() == 0) {
                AppUtils.shortToast(mContext, "Atleast add one procedure type",
                        mContext.getResources().getString(R.string.error));
            } else if (isValid) {
                AppUtils.shortToast(mContext, "Please select any one appt type",
                        mContext.getResources().getString(R.string.error));
            } else {
                // Slots are read from the adapter, not from this fragment's fields, so after
                // getTemplateForUpdate they come from the replacement adapter.
                if (scheduleTempParentAdapter.getSlotDetailsDataArrayList().size() != 0) {
                    // Clearing result keeps times from an earlier save attempt from being reported
                    // as overlaps.
                    result.clear();
                    for (int i = 0; i < scheduleTempParentAdapter.getSlotDetailsDataArrayList().size(); i++) {
                        // A duration of -1 is the placeholder that addNewParentRow puts in each
                        // new slot, so it means no duration was chosen; break stops checking at
                        // the first bad slot and nothing is sent.
                        if (scheduleTempParentAdapter.getSlotDetailsDataArrayList().get(i).duration == -1) {
                            AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.please_select_slot_duration),
                                    mContext.getResources().getString(R.string.error));
                            break;
                        } else if (scheduleTempParentAdapter.getSlotDetailsDataArrayList().get(i).start_time.trim().isEmpty()) {
                            AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.please_select_start_time),
                                    mContext.getResources().getString(R.string.error));
                            break;
                        } else if (scheduleTempParentAdapter.getSlotDetailsDataArrayList().get(i).end_time.trim().isEmpty()) {
                            AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.please_select_end_time),
                                    mContext.getResources().getString(R.string.error));
                            break;
                        } else {
                            // Both times are converted with getTimeWithAMPM before they are
                            // compared, and the converted strings are used for both checks that
                            // follow.
                            String endTimeReplaced = AppUtils.getTimeWithAMPM(scheduleTempParentAdapter.getSlotDetailsDataArrayList().get(i).end_time);
                            String startTimeReplaced = AppUtils.getTimeWithAMPM(scheduleTempParentAdapter.getSlotDetailsDataArrayList().get(i).start_time);
                            //compare both time
                            if (AppUtils.compareTime(endTimeReplaced, startTimeReplaced)) {
                                AppUtils.shortToast(mContext, getString(R.string.endtime_starttime_compare),
                                        mContext.getResources().getString(R.string.error));
                                break;
                            } else if (scheduleTempParentAdapter.getSlotDetailsDataArrayList().get(i).duration > AppUtils.compareTime2Mins(startTimeReplaced, endTimeReplaced)) {
                                AppUtils.shortToast(mContext, getString(R.string.please_select_valid_duration),
                                        mContext.getResources().getString(R.string.error));
                                break;
                            }
                            // The times between the raw start and end are added to result, which
                            // already holds the times of the earlier slots, so a time shared with
                            // any earlier slot makes findDuplicates non-empty.
                            result.addAll(AppUtils.getListBetweenTwoTimes(scheduleTempParentAdapter.getSlotDetailsDataArrayList().get(i).start_time,
                                    scheduleTempParentAdapter.getSlotDetailsDataArrayList().get(i).end_time));
                            if (AppUtils.findDuplicates(result).size() != 0) {
                                AppUtils.shortToast(mContext, getString(R.string.time_overlaps_in_some_of_the_schedules),
                                        mContext.getResources().getString(R.string.error));
                                break;
                            } else {
                                // The request is built only when the loop reaches the last slot
                                // without a break, so every slot must have passed every check;
                                // with 3 slots, this happens only at i == 2.
                                if (i == scheduleTempParentAdapter.getSlotDetailsDataArrayList().size() - 1) {
                                    // The request gets the template name, the provider id, the
                                    // adapter's slot list and, in update mode, the template id.
                                    Temp_Request temp_request = new Temp_Request();
                                    if (status.contains(mContext.getResources().getString(R.string.update))) {
                                        temp_request.setTemplate_id(templateId);
                                    }
                                    temp_request.setTemplate_name(binding.edTemplateName.getText().toString().trim());
                                    temp_request.setProvider_id(userID);
                                    temp_request.setSlot_details(scheduleTempParentAdapter.getSlotDetailsDataArrayList());
                                    if (status.contains(mContext.getResources().getString(R.string.update))) {
                                        updateBulkScheduleTemplate(temp_request);
                                    } else {
                                        createBulkScheduleTemplate(temp_request);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    AppUtils.shortToast(mContext, "Atleast add one slot type",
                            mContext.getResources().getString(R.string.error));
                }
            }
        });
        fetchDocProfile();

        return binding.getRoot();
    }

    /**
     * Adds one parent row holding one slot with duration -1 and empty start and end times, which
     * the save checks flag until the user fills them in. The method must run after the adapter is
     * set, because it notifies that adapter.
     */
    void addNewParentRow() {
        // This local list is new for every row and hides the field of the same name, so rows never
        // share a slot list.
        ArrayList<ScheduleTemplateMultiProcedureRequest.SlotDetailsData> slotDetailsDataArrayList = new ArrayList<>();
        slotDetailsDataArrayList.add(new ScheduleTemplateMultiProcedureRequest.SlotDetailsData(userID, 0, 1, -1, "", ""));
        ScheduleTemplateMultiProcedureRequest.ProcedureTypeDetailData procedureTypeDetailData = new ScheduleTemplateMultiProcedureRequest.ProcedureTypeDetailData(1,
                slotDetailsDataArrayList);
        procedureTypeDetailDataArrayList.add(procedureTypeDetailData);
        // Notifies only the new position; for example, after the add the list size is 2, so index
        // 1 is inserted and scrolled to.
        scheduleTempParentAdapter.notifyItemInserted(procedureTypeDetailDataArrayList.size() - 1);
        binding.rvScheduleTemplates.smoothScrollToPosition(procedureTypeDetailDataArrayList.size() - 1);
    }

    /**
     * First step of the loading chain: it loads the doctor's profile and, if specialties are
     * present, goes on to getDocRegMasterDetails. It also runs again when the reload button is
     * pressed.
     */
    void fetchDocProfile() {
        if (AppUtils.isInternetOn(mContext)) {
            JsonObject reqCall = new JsonObject();
            reqCall.addProperty("id", userID);

            // The request runs on the IO scheduler and its results arrive on the main thread, so
            // the callbacks can touch views and adapters.
            subscription = ApiService.getApiService().fetchDocDetailsFromServer(token, reqCall).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<PatDocDetailsResp>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            AppUtils.retrofitOnError(e, mActivity, mContext);
                        }

                        @Override
                        public void onNext(PatDocDetailsResp patDocDetailsResp) {
                            // The status code in the response body decides what happens, not the
                            // HTTP code: 200 continues the chain, 204 shows the server message,
                            // 401 sends the user to login, and any other value shows a generic
                            // error.
                            switch (patDocDetailsResp.status) {
                                case 200:
                                    PatDocDetailsResp.Data getData = patDocDetailsResp.data;
                                    selectedSpecialityArrayList.clear();
                                    // The specialist text is split on commas, with any whitespace
                                    // around them removed, so "Cardiology , Neurology" becomes
                                    // ["Cardiology", "Neurology"]. When specialist is null the
                                    // chain stops here and no procedure types load.
                                    if (getData.specialist != null) {
                                        selectedSpecialityArrayList.addAll(Arrays.asList(getData.specialist.split("\\s*,\\s*")));
                                        getDocRegMasterDetails();
                                    }
                                    break;
                                case 204:
                                    AppUtils.shortToast(mContext, patDocDetailsResp.message,
                                            mContext.getResources().getString(R.string.error));
                                    break;
                                case 401:
                                    // On 401 the user goes to LoginActivity and this activity is
                                    // finished, with Constants.PAT_USER_TYPE_ID passed as the user
                                    // type.
                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                    intent.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                                    AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent);
                                    break;
                                default:
                                    AppUtils.shortToast(mContext,
                                            mContext.getResources().getString(R.string.something_went_wrong),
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
     * Rebuilds the procedure types and durations from the master details. Its lists are cleared
     * first, so a reload does not add duplicate entries to the lists the adapter shows.
     */
    void getDocRegMasterDetails() {
        // These two local lists stay index-aligned, holding the id and the name of each unique
        // procedure, and are turned into ProcedureResp objects at the end.
        ArrayList<String> procedureTypeNameArrayList = new ArrayList<>();
        ArrayList<Integer> procedureTypeIdArrayList = new ArrayList<>();
        specialtyProcedureArraylist.clear();
        procedureTypeArrayList.clear();
        specialistDetailsIdArray.clear();
        durationArrayList.clear();

        if (AppUtils.isInternetOn(mContext)) {
            customLoader.show();
            subscription = ApiService.getApiService().getRegMasterDetails().observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<GetRegMasterDetailsResp>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            customLoader.dismiss();
                            AppUtils.retrofitOnError(e, mActivity, mContext);
                        }

                        @Override
                        public void onNext(GetRegMasterDetailsResp getRegMasterDetailsResp) {
                            customLoader.dismiss();
                            customLoader.show();
                            // The -1 entry goes first, as the duration shown before a choice is
                            // made; its id matches the -1 check in the save handler.
                            GetRegMasterDetailsResp.Data.DurationDetails durationDetails = new GetRegMasterDetailsResp.Data.DurationDetails(-1,
                                    mContext.getResources().getString(R.string.select_a_slot_duration));
                            durationArrayList.add(durationDetails);
                            durationArrayList.addAll(getRegMasterDetailsResp.data.duration_details);
                            //SPECILITST PROCEDURE
                            for (int i = 0; i < getRegMasterDetailsResp.data.doctor_specialist_details.size(); i++) {
                                if (selectedSpecialityArrayList.contains(getRegMasterDetailsResp.data.doctor_specialist_details.get(i).name.trim())) {
                                    specialistDetailsIdArray.add(getRegMasterDetailsResp.data.doctor_specialist_details.get(i).id);
                                    if (getRegMasterDetailsResp.data.doctor_specialist_details.get(i).is_procedure == 1) {
                                        specialtyProcedureArraylist.addAll(getRegMasterDetailsResp.data.doctor_specialist_details.get(i).procedure_details);
                                    } else if (getRegMasterDetailsResp.data.doctor_specialist_details.get(i).is_procedure == 0) {
                                        specialtyProcedureArraylist.addAll(getRegMasterDetailsResp.data.doctor_specialist_details.get(i).procedure_details);
                                    }
                                }
                            }
                            //ADD ALL PROCEDURE TYPES
                            for (int i = 0; i < specialtyProcedureArraylist.size(); i++) {
                                if (specialistDetailsIdArray.contains(specialtyProcedureArraylist.get(i).specialty_id)) {
                                    if (!procedureTypeIdArrayList.contains(specialtyProcedureArraylist.get(i).id)) {
                                        procedureTypeIdArrayList.add(specialtyProcedureArraylist.get(i).id);
                                        procedureTypeNameArrayList.add(specialtyProcedureArraylist.get(i).name);
                                    }
                                }
                            }
                            //ADD ALL PROCEDURE TYPE
                            for (int i = 0; i < procedureTypeIdArrayList.size(); i++) {
                                procedureTypeArrayList.add(new ProcedureResp(procedureTypeIdArrayList.get(i), procedureTypeNameArrayList.get(i)));
                            }
                            customLoader.dismiss();
                            // The adapter is refreshed, and an update-mode template is loaded,
                            // only when at least one procedure type was found; otherwise the rows
                            // have no types to show and no template is loaded.
                            if (procedureTypeArrayList.size() > 0) {
                                scheduleTempParentAdapter.notifyDataSetChanged();
                                if (fragmentName != null) {
                                    // This check looks for the update-template string, while the
                                    // add-row handler checks the title for the update string.
                                    if (fragmentName.contains(mContext.getResources().getString(R.string.update_template))) {
                                        getTemplateForUpdate(templateId);
                                    }
                                }
                            }
                        }
                    });
        } else {
            AppUtils.shortToast(mContext, getResources().getString(R.string.please_check_your_internet_connection),
                    mContext.getResources().getString(R.string.error));
        }

    }

    /**
     * Loads a saved template for editing and replaces the rows and the adapter with its contents;
     * it runs only after the procedure types and durations exist, so the new adapter gets filled
     * lists.
     */
    void getTemplateForUpdate(int selectedTemplateId) {
        if (AppUtils.isInternetOn(mContext)) {
            customLoader.show();
            JsonObject reqCall = new JsonObject();
            reqCall.addProperty("provider_id", userID);
            reqCall.addProperty("template_id", selectedTemplateId);
            subscription = ApiService.getApiService().getScheduleTemplateDetails(token, reqCall).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<ScheduleTemplateMultiProcedureResp>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            customLoader.dismiss();
                            AppUtils.retrofitOnError(e, mActivity, mContext);
                        }

                        @Override
                        public void onNext(ScheduleTemplateMultiProcedureResp scheduleTemplateResp) {
                            customLoader.dismiss();
                            switch (scheduleTemplateResp.status) {
                                case 200:
                                    // The row list is cleared and then refilled in place, so the
                                    // new adapter gets the same list object the fragment holds.
                                    procedureTypeDetailDataArrayList.clear();
                                    binding.edTemplateName.setText(scheduleTemplateResp.data.template_name);

                                    procedureTypeDetailDataArrayList.addAll(scheduleTemplateResp.data.procedure_type_details);
                                    // status must change before the new adapter is built, so that
                                    // adapter gets update mode and the save handler sends an
                                    // update request.
                                    status = mContext.getResources().getString(R.string.update);
                                    // The field now points to the new adapter, so later calls such
                                    // as getItemCount and getSlotDetailsDataArrayList read the
                                    // loaded template, not the first adapter.
                                    scheduleTempParentAdapter = new ScheduleTempParentAdapter(procedureTypeDetailDataArrayList, mContext,
                                            mActivity, procedureTypeArrayList, durationArrayList, scheduleTemplateFragment, status);
                                    binding.rvScheduleTemplates.setAdapter(scheduleTempParentAdapter);
                                    break;
                                case 204:
                                    AppUtils.shortToast(mContext, scheduleTemplateResp.message,
                                            mContext.getResources().getString(R.string.error));
                                    break;
                                case 401:
                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                    intent.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                                    AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent);
                                    break;
                                default:
                                    AppUtils.shortToast(mContext,
                                            mContext.getResources().getString(R.string.something_went_wrong),
                                            mContext.getResources().getString(R.string.error));
                                    break;
                            }
                        }
                    });
        } else {
            AppUtils.shortToast(mContext, getResources().getString(R.string.please_check_your_internet_connection),
                    mContext.getResources().getString(R.string.error));
        }
    }

    /**
     * Keeps the child adapter of the last clicked row; position is not stored.
     */
    @Override
    public void onClick(Integer position, ScheduleTempChildAdapter childAdapter) {
        scheduleTempChildAdapter = childAdapter;
    }

    /**
     * Sends a new template; on success the fragment pops itself off with onBackPressed, and on 204
     * or 206 the server's message is shown and the user can fix the input and save again.
     */
    void createBulkScheduleTemplate(Temp_Request temp_request) {
        if (AppUtils.isInternetOn(mContext)) {
            customLoader.show();
            subscription = ApiService.getApiService().createBulkScheduleTemplate(token, temp_request)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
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
                        public void onNext(CommonResp createScheduleTemplateResp) {
                            customLoader.dismiss();
                            switch (createScheduleTemplateResp.status) {
                                case 200:
                                    AppUtils.shortToast(mContext,mContext.getResources().getString(R.string.template_created_successfully),mContext.getResources().getString(R.string.success));
                                    mActivity.onBackPressed();
                                    break;
                                case 204:
                                case 206:
                                    AppUtils.shortToast(mContext, createScheduleTemplateResp.message,
                                            mContext.getResources().getString(R.string.error));
                                    break;
                                case 401:
                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                    intent.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                                    AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent);
                                    break;
                                default:
                                    AppUtils.shortToast(mContext,
                                            mContext.getResources().getString(R.string.something_went_wrong),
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
     * Same flow as createBulkScheduleTemplate, but it posts to the update endpoint with the
     * request that carries templateId.
     */
    void updateBulkScheduleTemplate(Temp_Request temp_request) {
        if (AppUtils.isInternetOn(mContext)) {
            customLoader.show();
            subscription = ApiService.getApiService().updateBulkScheduleTemplate(token, temp_request)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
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
                        public void onNext(CommonResp UpdateScheduleTemplateResp) {
                            customLoader.dismiss();
                            switch (UpdateScheduleTemplateResp.status) {
                                case 200:
                                    AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.template_updated_successfully),
                                            mContext.getResources().getString(R.string.success));
                                    mActivity.onBackPressed();
                                    break;
                                case 204:
                                case 206:
                                    AppUtils.shortToast(mContext, UpdateScheduleTemplateResp.message,
                                            mContext.getResources().getString(R.string.error));
                                    break;
                                case 401:
                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                    intent.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                                    AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent);
                                    break;
                                default:
                                    AppUtils.shortToast(mContext,
                                            mContext.getResources().getString(R.string.something_went_wrong),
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
     * Unsubscribes the last request so its callbacks don't touch a destroyed view, then stops
     * getting reload clicks from the activity.
     */
    @Override
    public void onDestroyView() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroyView();
        ((DocHomeActivity) requireActivity()).removeClickListener(this);
    }

    /**
     * Reruns the loading chain from the profile step.
     */
    @Override
    public void onInternetReloadClick() {
        fetchDocProfile();
    }
}
