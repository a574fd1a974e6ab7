/*
 * Drives a doctor's schedule settings screen: it loads the doctor's profile, the registration
 * master lists, the saved week-off days and the schedule template list from the server, and lets
 * the doctor edit and save week-off days through a dialog. fetchDocProfile starts the profile
 * request and then calls fetchSettingDetails, which starts its request and calls
 * fetchDocScheduleTemplate, so the three requests run one after another without waiting for
 * replies. A successful profile reply also triggers getDocRegMasterDetails. The lists held in
 * fields are shared by reference with the RecyclerView adapters and refilled in place before
 * notifyDataSetChanged. Every request writes to the one subscription field, so only the most
 * recently started request is unsubscribed in onDestroyView.
 */
package app.checkmd.provider.doctor.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.checkmd.provider.R;
import app.checkmd.provider.common.login.LoginActivity;
import app.checkmd.provider.common.model.CommonResp;
import app.checkmd.provider.common.model.register.GetRegMasterDetailsResp;
import app.checkmd.provider.common.network.ApiService;
import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.common.utils.ClickInterface;
import app.checkmd.provider.common.utils.Constants;
import app.checkmd.provider.common.utils.InternetReloadInterface;
import app.checkmd.provider.common.utils.Session;
import app.checkmd.provider.databinding.FragmentScheduleSettingsBinding;
import app.checkmd.provider.doctor.activities.DocHomeActivity;
import app.checkmd.provider.doctor.adapters.ScheduleSlotTemplateAdapter;
import app.checkmd.provider.doctor.adapters.ScheduleTemplateAdapter;
import app.checkmd.provider.doctor.adapters.ScheduleTemplateDetailAdapter;
import app.checkmd.provider.doctor.adapters.SettingWeekOffAdapter;
import app.checkmd.provider.doctor.adapters.SettingWeekOffDialogAdapter;
import app.checkmd.provider.doctor.models.PatDocDetailsResp;
import app.checkmd.provider.doctor.models.ProcedureResp;
import app.checkmd.provider.doctor.models.ScheduleTemplateListResp;
import app.checkmd.provider.doctor.models.SettingsDetailsResp;
import app.checkmd.provider.doctor.models.WeekOffDayRepo;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * AdapterClick reloads the template list and onInternetReloadClick reruns the full load chain; the
 * click listener is registered with the host activity in onCreateView and removed in
 * onDestroyView.
 */
public class ScheduleSettingsFragment extends Fragment implements ScheduleTemplateAdapter.ClickDeleteInterface, ClickInterface, InternetReloadInterface {
    AppCompatActivity mActivity;
    Context mContext;
    /**
     * token is passed as the first argument of every authenticated request made here.
     */
    String token = "", clickTypeBtn = "";
    String slotType = "";
    FragmentScheduleSettingsBinding binding;

    SettingWeekOffAdapter settingWeekOffAdapter;
    SettingWeekOffDialogAdapter settingWeekOffDialogAdapter;
    ScheduleTemplateAdapter scheduleTemplateAdapter;
    RecyclerView rvWeekOffDialog;
    BottomSheetDialog dialog;
    int AvailRadio = -1;
    int procedureId = 0, id = 0, event_id = 0;
    boolean toggle = false;
    AlertDialog alertDialogWeekOff;
    View weekOffLayout;
    Subscription subscription;
    Dialog customLoader;
    SimpleDateFormat server_date_formater, local_date_formater;
    /**
     * Integer day ids shared with both week-off adapters; cleared by fetchSettingDetails and by
     * the dialog's Save handler, and appended to in showDialogWeekOff.
     */
    ArrayList<Integer> weekOffDaysArrayList = new ArrayList<>();
    ArrayList<String> weekOffDaysArrayListString = new ArrayList<>();
    /**
     * Backing list of settingWeekOffAdapter; rebuilt from the server string in fetchSettingDetails
     * and from the dialog's entries when the dialog is saved.
     */
    ArrayList<WeekOffDayRepo> weekOffValuesArray = new ArrayList<>();
    /**
     * Backing list of the dialog adapter, reset to all seven days unchecked each time the dialog
     * opens.
     */
    ArrayList<WeekOffDayRepo> weekOffValuesArrayDialog = new ArrayList<>();
    ArrayList<SettingsDetailsResp.ScheduleTempleteData> scheduleProcedureArrayList = new ArrayList<>();
    ArrayList<SettingsDetailsResp.ProcedureData> unAvailSlotArrayList = new ArrayList<>();
    /**
     * selectedSpecialityArrayList holds the specialty names split out of the profile's
     * comma-separated specialist string; master-list specialties are matched against it by trimmed
     * name.
     */
    ArrayList<String> selectedSpecialityArrayList = new ArrayList<>(), spVisitNameArrayList = new ArrayList<>();
    /**
     * Ids of the master-list specialties whose names matched the profile; used to filter
     * procedures by specialty_id.
     */
    ArrayList<Integer> specialistDetailsIdArray = new ArrayList<>();
    /**
     * Procedures gathered from every matched specialty, before duplicates by id are removed.
     */
    ArrayList<GetRegMasterDetailsResp.Data.ProcedureDetails> specialtyProcedureArraylist = new ArrayList<>();
    ScheduleTemplateDetailAdapter schdeduleTemplateUnavailAdapter;
    /**
     * One ProcedureResp per distinct procedure id, in first-seen order.
     */
    ArrayList<ProcedureResp> visitTypeArrayList = new ArrayList<>();
    /**
     * Starts with a placeholder entry of id -1, followed by the server's durations.
     */
    ArrayList<GetRegMasterDetailsResp.Data.DurationDetails> durationArrayList = new ArrayList<>();
    ArrayAdapter<GetRegMasterDetailsResp.Data.DurationDetails> durationAdapter;
    ArrayAdapter<String> visitTypeAdapter;

    int userID = 0, durationID = 0;
    ScheduleSlotTemplateAdapter schdeduleSlotTemplateAdapter;
    int mHour, mMinute;


    Calendar endCalendar = Calendar.getInstance();
    /**
     * Backing list of scheduleTemplateAdapter; cleared at the start of each template fetch and
     * refilled from a 200 reply.
     */
    ArrayList<ScheduleTemplateListResp.ScheduleTemplateData> scheduleTemplateDataArrayList = new ArrayList<>();
    /**
     * Title passed in the arguments under EXTRA_FRAGMENT_TITLE and shown in tvTitle; stays "" when
     * there are no arguments.
     */
    String fragmentName = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fragmentName = getArguments().getString("EXTRA_FRAGMENT_TITLE");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentScheduleSettingsBinding.inflate(getLayoutInflater());
        View rootView = binding.getRoot();

        mContext = requireActivity();
        // The cast requires the host to be DocHomeActivity; any other host throws
        // ClassCastException here.
        mActivity = (DocHomeActivity) requireActivity();
        // One loader dialog shared by every request in this fragment, shown and dismissed by each
        // of them.
        customLoader = AppUtils.customLoader(mContext);
        userID = Session.getInstance(mContext).getUserId();
        token = Session.getInstance(mContext).getToken();
        binding.swipeRefresh.setColorSchemeResources(R.color.colorPrimary);
        mActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setHasOptionsMenu(true);
        mActivity.getSupportActionBar().setTitle(mContext.getResources().getString(R.string.schedule_settings));
        binding.tvTitle.setText(fragmentName);
        ((DocHomeActivity) getActivity()).setClickListener(this);

        // Both formats take the device's default locale since none is given.
        server_date_formater = new SimpleDateFormat("yyyy-MM-dd");
        local_date_formater = new SimpleDateFormat("MMM dd, yyyy");
        // The adapter receives weekOffValuesArray and weekOffDaysArrayList themselves, so clearing
        // and refilling those lists and then calling notifyDataSetChanged is how the week-off grid
        // is redrawn.
        settingWeekOffAdapter = new SettingWeekOffAdapter(weekOffValuesArray, mContext, mActivity, weekOffDaysArrayList, this);
        binding.rvWeekOffDays.setLayoutManager(new GridLayoutManager(mContext, 2));
        binding.rvWeekOffDays.setAdapter(settingWeekOffAdapter);

        // Reruns the whole load chain; the pull spinner is stopped at once rather than when
        // replies arrive, leaving customLoader to show progress.
        binding.swipeRefresh.setOnRefreshListener(() -> {
            fetchDocProfile();
            binding.swipeRefresh.setRefreshing(false);
        });

        // Clicks on the week-off field are handled through touch events, so the dialog opens on
        // ACTION_DOWN.
        binding.tvTitleWeekOffDays.setOnKeyListener(null);
        binding.tvTitleWeekOffDays.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Save handler: weekOffValuesArray is rebuilt from every entry the dialog adapter
                // reports, keeping each entry's status, while only checked day ids go into the
                // string sent to the server.
                showDialogWeekOff(mContext.getResources().getString(R.string.save), (dialog, which) -> {
                    weekOffValuesArray.clear();
                    weekOffDaysArrayList.clear();
                    String weekOffDays = "";
                    for (int i = 0; i < settingWeekOffDialogAdapter.getSelectedDayDialog().size(); i++) {
                        weekOffValuesArray.add(new WeekOffDayRepo(settingWeekOffDialogAdapter.getSelectedDayDialog().get(i).getDay(), settingWeekOffDialogAdapter.getSelectedDayDialog().get(i).getDayId(), settingWeekOffDialogAdapter.getSelectedDayDialog().get(i).getStatus()));
                        // Ids are joined with a trailing ", " each; for checked days 1 and 6 this
                        // builds "1, 6, ", and the regex at the end strips the last separator to
                        // give "1, 6".
                        if (settingWeekOffDialogAdapter.getSelectedDayDialog().get(i).getStatus())
                            weekOffDays += "" + settingWeekOffDialogAdapter.getSelectedDayDialog().get(i).getDayId() + ", ";
                    }
                    settingWeekOffAdapter.notifyDataSetChanged();

                    // With nothing checked the string stays empty and "" is submitted, which
                    // clears the saved week-off days; both branches submit under type "3".
                    if (!weekOffDays.equals("")) {
                        dialog.dismiss();
                        submitSettingDetails(userID, token, "3", weekOffDays.replaceAll(", $", "").trim());

                    } else {
                        dialog.cancel();
                        submitSettingDetails(userID, token, "3", "");

                    }
                }, mContext.getResources().getString(R.string.dismiss), (dialog, which) -> dialog.dismiss(), true);
            }

            // Returning false leaves the touch event unconsumed so the view's own handling still
            // runs.
            return false;
        });

        binding.tvAdd.setOnClickListener(view -> {
            Bundle args = new Bundle();
            // Opens the template fragment with the new-template title as its EXTRA_FRAGMENT_TITLE,
            // the same key this fragment reads in onCreate.
            args.putString("EXTRA_FRAGMENT_TITLE", mContext.getResources().getString(R.string.new_template));
            AppUtils.loadFragment(mActivity, R.id.fragment_schedule_template, args, true);
        });

        binding.tvVacationTemp.setOnClickListener(view -> {
            // Opens the leave-management screen with empty arguments.
            AppUtils.loadFragment(mActivity, R.id.fragment_manage_leaves, new Bundle(), true);
        });

        // This runs the chain through to fetchDocScheduleTemplate synchronously before
        // scheduleTemplateAdapter is created below, which is why fetchDocScheduleTemplate checks
        // the adapter for null; the replies arrive later on the main thread, after the adapter is
        // set.
        fetchDocProfile();


        binding.rvTemplateList.setLayoutManager(new LinearLayoutManager(mContext));
        scheduleTemplateAdapter = new ScheduleTemplateAdapter(mContext, mActivity, scheduleTemplateDataArrayList, this);
        binding.rvTemplateList.setAdapter(scheduleTemplateAdapter);



        return rootView;
    }


    /**
     * Requests the doctor's profile by id; on a 200 reply with a specialist string it stores the
     * specialty names and loads the master details. It then always calls fetchSettingDetails,
     * whether the device is online or not and before the profile reply arrives.
     */
    void fetchDocProfile() {
        if (AppUtils.isInternetOn(mContext)) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("id", userID);

            // The request runs on an io thread and its callbacks on the main thread, so views can
            // be touched inside onNext and onError.
            subscription = ApiService.getApiService().fetchDocDetailsFromServer(token, jsonObject).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<PatDocDetailsResp>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable err) {
                    AppUtils.retrofitOnError(err, mActivity, mContext);
                }

                @Override
                public void onNext(PatDocDetailsResp patDocDetailsResp) {
                    // Java matches cases by value, so default placed before 204 and 401 still only
                    // catches statuses other than 200, 204 and 401; 401 opens LoginActivity and
                    // finishes the current activity.
                    switch (patDocDetailsResp.status) {
                        case 200:
                            PatDocDetailsResp.Data data = patDocDetailsResp.data;
                            selectedSpecialityArrayList.clear();
                            if (data.specialist != null) {
                                // The regex absorbs whitespace around each comma: "Cardiology ,
                                // Dermatology" splits into "Cardiology" and "Dermatology".
                                selectedSpecialityArrayList.addAll(Arrays.asList(data.specialist.split("\\s*,\\s*")));

                                // Master details are only requested when there are specialty names
                                // to match against them.
                                getDocRegMasterDetails();

                                binding.rvWeekOffDays.setVisibility(View.VISIBLE);
                                binding.tvNoDataFound.setVisibility(View.GONE);
                            }

                            break;
                        default:
                            AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.something_went_wrong), mContext.getResources().getString(R.string.error));

                            break;
                        case 204:
                            AppUtils.shortToast(mContext, patDocDetailsResp.message, mContext.getResources().getString(R.string.error));
                            break;
                        case 401:
                            Intent logOut = new Intent(mContext, LoginActivity.class);
                            logOut.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                            AppUtils.navigateToActivityWithFinish(mActivity, mContext, logOut);
                            break;

                    }
                }
            });

        } else {
            AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.please_check_your_internet_connection), mContext.getResources().getString(R.string.error));
        }
        // Called outside the connectivity check, so when offline the settings request shows its
        // own offline toast as well.
        fetchSettingDetails(userID, token);
    }


    /**
     * Builds durationArrayList and visitTypeArrayList from the master details, keeping only the
     * procedures that belong to the doctor's own specialties.
     */
    void getDocRegMasterDetails() {
        // Kept in parallel: index k of the id list and of the name list describe the same
        // procedure.
        ArrayList<Integer> procedure_IdArraylist = new ArrayList<>();
        ArrayList<String> procedure_NameArraylist = new ArrayList<>();

        // Cleared before the request so repeated refreshes do not stack entries from earlier
        // replies.
        specialtyProcedureArraylist.clear();
        visitTypeArrayList.clear();
        specialistDetailsIdArray.clear();
        durationArrayList.clear();

        if (AppUtils.isInternetOn(mContext)) {
            customLoader.show();
            subscription = ApiService.getApiService().getRegMasterDetails().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<GetRegMasterDetailsResp>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable err) {
                    customLoader.dismiss();
                    AppUtils.retrofitOnError(err, mActivity, mContext);
                }

                @Override
                public void onNext(GetRegMasterDetailsResp getRegMasterDetailsResp) {
                    customLoader.dismiss();
                    customLoader.show();
                    GetRegMasterDetailsResp.Data.DurationDetails durationDetails;

                    // Placeholder entry shown first in the duration list
                    durationDetails = new GetRegMasterDetailsResp.Data.DurationDetails(-1, mContext.getResources().getString(R.string.select_a_slot_duration));
                    durationArrayList.add(durationDetails);

                    // Server durations follow the placeholder, so the placeholder always sits at
                    // index 0.
                    durationArrayList.addAll(getRegMasterDetailsResp.data.duration_details);

                    // A specialty counts when its trimmed name is one of the profile's names; both
                    // is_procedure branches add the same procedure list, so a specialty with any
                    // other is_procedure value contributes its id but no procedures.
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
                    // Keeps the first occurrence of each procedure id whose specialty matched;
                    // procedures with ids 5, 7, 5 give ids 5 and 7.
                    for (int m = 0; m < specialtyProcedureArraylist.size(); m++) {
                        if (specialistDetailsIdArray.contains(specialtyProcedureArraylist.get(m).specialty_id) && !procedure_IdArraylist.contains(specialtyProcedureArraylist.get(m).id)) {
                            procedure_IdArraylist.add(specialtyProcedureArraylist.get(m).id);
                            procedure_NameArraylist.add(specialtyProcedureArraylist.get(m).name);
                        }
                    }

                    for (int k = 0; k < procedure_IdArraylist.size(); k++) {
                        visitTypeArrayList.add(new ProcedureResp(procedure_IdArraylist.get(k), procedure_NameArraylist.get(k)));
                    }
                    customLoader.dismiss();
                }
            });

        } else {
            AppUtils.shortToast(mContext, getResources().getString(R.string.please_check_your_internet_connection), mContext.getResources().getString(R.string.error));
        }
    }


    /**
     * Loads saved settings for the user and turns the weekoff_days string into WeekOffDayRepo rows
     * for the grid, then always calls fetchDocScheduleTemplate without waiting for the reply.
     */
    void fetchSettingDetails(int userId, String doc_token) {
        if (AppUtils.isInternetOn(mContext)) {
            customLoader.show();
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("user_id", userId);
            subscription = ApiService.getApiService().settingsDetails(doc_token, jsonObject)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<SettingsDetailsResp>() {
                        @Override
                        public void onError(Throwable err) {
                            customLoader.dismiss();
                            AppUtils.retrofitOnError(err, mActivity, mContext);
                        }

                        @Override
                        public void onNext(SettingsDetailsResp settingsDetailsResp) {
                            customLoader.dismiss();

                            // These lists are cleared before the status is checked, so they are
                            // emptied for every reply, not just a 200.
                            weekOffDaysArrayList.clear();
                            weekOffValuesArray.clear();
                            scheduleProcedureArrayList.clear();
                            unAvailSlotArrayList.clear();
                            switch (settingsDetailsResp.status) {
                                case 200:
                                    // A null or empty weekoff_days string shows the no-data view
                                    // and hides the grid instead.
                                    if (settingsDetailsResp.data.user_details.weekoff_days != null) {
                                        if (!settingsDetailsResp.data.user_details.weekoff_days.equals("")) {
                                            Integer[] duplicate = new Integer[]{1, 2, 3, 4, 5, 6, 7};

                                            String oldString = settingsDetailsResp.data.user_details.weekoff_days;
                                            // Spaces are removed and the string is split on
                                            // commas; a limit of 0 drops trailing empty pieces, so
                                            // "1,6," gives "1" and "6". Any remaining piece that
                                            // is not an integer, such as the empty one in "1,,6",
                                            // makes parseInt throw inside onNext.
                                            String newString = oldString.replace(" ", "");
                                            String[] myNameList = newString.split("[,]", 0);

                                            int[] value = new int[myNameList.length];
                                            ArrayList<Integer> arrayList = new ArrayList<>();
                                            for (int i = 0; i < myNameList.length; i++) {
                                                value[i] = Integer.parseInt(myNameList[i]);
                                                arrayList.add(value[i]);
                                            }

                                            // Days 1..7 are appended so a count above one marks a saved week-off day
                                            arrayList.addAll(Arrays.asList(duplicate));
                                            // Counts how often each value occurs: for "2, 7" the
                                            // list is 2, 7, 1 through 7, so 2 and 7 count 2 and
                                            // the others count 1, giving Tuesday and Sunday. A
                                            // server id repeated as in "2,2" counts 3 and still
                                            // yields one row; a value outside 1 to 7 never matches
                                            // the checks below.
                                            Map<Integer, Integer> duplicates = new HashMap<>();
                                            for (int val : arrayList) {
                                                if (duplicates.get(val) == null) {
                                                    duplicates.put(val, 1);
                                                } else {
                                                    duplicates.put(val, duplicates.get(val) + 1);
                                                }
                                            }


                                            // Rows are added in HashMap iteration order, not in
                                            // the order of the server string.
                                            for (Map.Entry<Integer, Integer> it : duplicates.entrySet()) {
                                                if (it.getValue() > 1) {
                                                    // Each key is compared through its string form
                                                    // against the seven day ids, which map 1 to Monday
                                                    // through 7 to Sunday.
                                                    if ((it.getKey()).toString().equals("1")) {
                                                        weekOffValuesArray.add(new WeekOffDayRepo("Monday", "1", true));
                                                    }
                                                    if ((it.getKey()).toString().equals("2")) {
                                                        weekOffValuesArray.add(new WeekOffDayRepo("Tuesday", "2", true));
                                                    }
                                                    if ((it.getKey()).toString().equals("3")) {
                                                        weekOffValuesArray.add(new WeekOffDayRepo("Wednesday", "3", true));
                                                    }
                                                    if ((it.getKey()).toString().equals("4")) {
                                                        weekOffValuesArray.add(new WeekOffDayRepo("Thursday", "4", true));
                                                    }
                                                    if ((it.getKey()).toString().equals("5")) {
                                                        weekOffValuesArray.add(new WeekOffDayRepo("Friday", "5", true));
                                                    }
                                                    if ((it.getKey()).toString().equals("6")) {
                                                        weekOffValuesArray.add(new WeekOffDayRepo("Saturday", "6", true));
                                                    }
                                                    if ((it.getKey()).toString().equals("7")) {
                                                        weekOffValuesArray.add(new WeekOffDayRepo("Sunday", "7", true));
                                                    }
                                                }

                                            }

                                            binding.tvNoDataFound.setVisibility(View.GONE);
                                            binding.rvWeekOffDays.setVisibility(View.VISIBLE);
                                        } else {
                                            weekOffDaysArrayList.clear();
                                            weekOffValuesArray.clear();
                                            binding.tvNoDataFound.setVisibility(View.VISIBLE);
                                            binding.rvWeekOffDays.setVisibility(View.GONE);
                                        }
                                    } else {
                                        weekOffDaysArrayList.clear();
                                        weekOffValuesArray.clear();
                                        binding.tvNoDataFound.setVisibility(View.VISIBLE);
                                        binding.rvWeekOffDays.setVisibility(View.GONE);
                                    }
                                    // Notified once, after all branches have rebuilt or cleared
                                    // weekOffValuesArray.
                                    settingWeekOffAdapter.notifyDataSetChanged();
                                    break;
                                default:
                                    AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.something_went_wrong), mContext.getResources().getString(R.string.error));

                                    break;
                                case 204:
                                    AppUtils.shortToast(mContext, settingsDetailsResp.message, mContext.getResources().getString(R.string.error));
                                    break;
                                case 401:
                                    Intent logOut = new Intent(mContext, LoginActivity.class);
                                    logOut.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                                    AppUtils.navigateToActivityWithFinish(mActivity, mContext, logOut);
                                    break;

                            }
                        }

                        @Override
                        public void onCompleted() {

                        }
                    });
        } else {
            AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.please_check_your_internet_connection), mContext.getResources().getString(R.string.error));
        }
        // Started right after the settings request regardless of connectivity or reply, so the
        // template list loads in parallel.
        fetchDocScheduleTemplate();
    }

    /**
     * Sends one setting change: type "0" to "4" picks the JSON field that carries str, and any
     * other type sends only user_id. A 200 reply re-fetches the settings, which in turn reloads
     * the templates.
     */
    void submitSettingDetails(int userId, String token, String type, String str) {
        if (AppUtils.isInternetOn(mContext)) {
            customLoader.dismiss();
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("user_id", userId);
            switch (type) {
                case "0":
                    jsonObject.addProperty("is_email_notification", str);
                    break;
                case "1":
                    jsonObject.addProperty("is_push_notification", str);
                    break;
                case "2":
                    jsonObject.addProperty("set_postfix", str);
                    break;
                case "3":
                    jsonObject.addProperty("weekoff_days", str);
                    break;
                case "4":
                    jsonObject.addProperty("is_profile_public", str);
                    break;
            }

            subscription = ApiService.getApiService().updateSettingsDetails(token, jsonObject)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<CommonResp>() {
                        @Override
                        public void onError(Throwable err) {
                            customLoader.dismiss();
                            AppUtils.retrofitOnError(err, mActivity, mContext);
                        }

                        @Override
                        public void onNext(CommonResp commonResp) {
                            customLoader.dismiss();
                            switch (commonResp.status) {
                                case 200:
                                    AppUtils.shortToast(mContext, commonResp.message, mContext.getResources().getString(R.string.success));
                                    // Re-reading the settings makes the grid show what the server
                                    // stored rather than the local selection.
                                    fetchSettingDetails(userId, token);

                                    break;
                                default:
                                    AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.something_went_wrong), mContext.getResources().getString(R.string.error));

                                    break;
                                case 204:
                                    AppUtils.shortToast(mContext, commonResp.message, mContext.getResources().getString(R.string.error));
                                    break;
                                case 401:
                                    Intent logOut = new Intent(mContext, LoginActivity.class);
                                    logOut.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                                    AppUtils.navigateToActivityWithFinish(mActivity, mContext, logOut);
                                    break;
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
     * Builds a new dialog, view and dialog adapter on every call; the caller supplies both button
     * handlers and whether the dialog can be cancelled.
     */
    void showDialogWeekOff(String positive_button_name, DialogInterface.OnClickListener positive_button, String negative_button_name, DialogInterface.OnClickListener negative_button, boolean isCancellable) {
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(mContext);
        builderSingle.setCancelable(isCancellable);
        builderSingle.setPositiveButton(positive_button_name, positive_button);
        builderSingle.setNegativeButton(negative_button_name, negative_button);

        LayoutInflater weekOff = mActivity.getLayoutInflater();
        // Inflated with a null parent because the AlertDialog supplies the container through
        // setView.
        weekOffLayout = weekOff.inflate(R.layout.weekoffdays_dialog, null);
        rvWeekOffDialog = weekOffLayout.findViewById(R.id.rvWeekOffDialog);

        weekOffValuesArrayDialog.clear();
        weekOffValuesArrayDialog.add(new WeekOffDayRepo("Monday", "1", false));
        weekOffValuesArrayDialog.add(new WeekOffDayRepo("Tuesday", "2", false));
        weekOffValuesArrayDialog.add(new WeekOffDayRepo("Wednesday", "3", false));
        weekOffValuesArrayDialog.add(new WeekOffDayRepo("Thursday", "4", false));
        weekOffValuesArrayDialog.add(new WeekOffDayRepo("Friday", "5", false));
        weekOffValuesArrayDialog.add(new WeekOffDayRepo("Saturday", "6", false));
        weekOffValuesArrayDialog.add(new WeekOffDayRepo("Sunday", "7", false));

        // Ids of the days the grid adapter reports as selected are appended to
        // weekOffDaysArrayList, which is cleared only by fetchSettingDetails and by the Save
        // handler; the dialog adapter receives that same list.
        for (int i = 0; i < settingWeekOffAdapter.getSelectedDay().size(); i++) {
            weekOffDaysArrayList.add(Integer.parseInt(settingWeekOffAdapter.getSelectedDay().get(i).getDayId()));
        }

        settingWeekOffDialogAdapter = new SettingWeekOffDialogAdapter(weekOffDaysArrayList, weekOffValuesArrayDialog, mContext, mActivity, this);
        rvWeekOffDialog.setLayoutManager(new GridLayoutManager(mContext, 2));
        rvWeekOffDialog.setAdapter(settingWeekOffDialogAdapter);
        settingWeekOffDialogAdapter.notifyDataSetChanged();

        builderSingle.setView(weekOffLayout);
        // getButton returns the dialog's buttons only after show(), so the colours are set after
        // the dialog is displayed.
        alertDialogWeekOff = builderSingle.create();
        alertDialogWeekOff.show();
        alertDialogWeekOff.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(mContext.getResources().getColor(R.color.reject_red));
        alertDialogWeekOff.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mContext.getResources().getColor(R.color.accept_green));
    }

    @Override
    public void AdapterClick() {
        fetchDocScheduleTemplate();
    }

    /**
     * Clears the template list and notifies the adapter first, so old rows disappear while the
     * request is in flight; the adapter is null on the first call made from onCreateView.
     */
    void fetchDocScheduleTemplate() {
        scheduleTemplateDataArrayList.clear();
        if (scheduleTemplateAdapter != null) {
            scheduleTemplateAdapter.notifyDataSetChanged();
        }

        if (AppUtils.isInternetOn(mContext)) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("provider_id", userID);
            subscription = ApiService.getApiService().scheduleTemplateList(token, jsonObject)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<ScheduleTemplateListResp>() {
                        @Override
                        public void onError(Throwable err) {
                            AppUtils.retrofitOnError(err, mActivity, mContext);
                        }

                        @Override
                        public void onNext(ScheduleTemplateListResp scheduleTemplateResp) {
                            // A 204 reply means there are no templates: the empty view is shown
                            // and the list hidden, and the list stays empty from the clear above.
                            switch (scheduleTemplateResp.status) {
                                case 200:
                                    scheduleTemplateDataArrayList.addAll(scheduleTemplateResp.data);
                                    scheduleTemplateAdapter.notifyDataSetChanged();
                                    binding.tvNoDefDataFound.setVisibility(View.GONE);
                                    binding.rvTemplateList.setVisibility(View.VISIBLE);
                                    break;
                                default:
                                    AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.something_went_wrong), mContext.getResources().getString(R.string.error));
                                    break;
                                case 204:
                                    binding.tvNoDefDataFound.setVisibility(View.VISIBLE);
                                    binding.rvTemplateList.setVisibility(View.GONE);
                                    break;
                                case 401:
                                    Intent logOut = new Intent(mContext, LoginActivity.class);
                                    logOut.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                                    AppUtils.navigateToActivityWithFinish(mActivity, mContext, logOut);
                                    break;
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

    @Override
    public void onInternetReloadClick() {
        fetchDocProfile();
    }

    @Override
    public void onDestroyView() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroyView();
        ((DocHomeActivity) requireActivity()).removeClickListener(this);
    }

}
