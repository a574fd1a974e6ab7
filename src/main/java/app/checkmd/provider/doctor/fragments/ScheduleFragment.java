/*
 * Shows the user's bookable slots one day per page, using a ViewPager2 with a tab for each day
 * labelled with its date and slot count. onCreateView sets the search date to today and calls
 * getSlotDetails, which sends the Session user id and that date to the server and rebuilds the
 * pager adapter and tabs from the returned slot timings. Picking a date in the Material date
 * picker updates searchDate and fetches again, and onInternetReloadClick repeats the last query.
 * Pager pages report a chosen slot through passDateTimeSlot, which only stores it. The host
 * DocHomeActivity listener is registered in onCreateView and removed in onDestroyView, which also
 * cancels the pending request.
 */
package app.checkmd.provider.doctor.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.checkmd.provider.R;
import app.checkmd.provider.common.login.LoginActivity;
import app.checkmd.provider.common.network.ApiService;
import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.common.utils.Constants;
import app.checkmd.provider.common.utils.InternetReloadInterface;
import app.checkmd.provider.common.utils.Session;
import app.checkmd.provider.databinding.FragmentScheduleBinding;
import app.checkmd.provider.doctor.activities.DocHomeActivity;
import app.checkmd.provider.doctor.adapters.DocTimeSlotAdapter;
import app.checkmd.provider.doctor.adapters.ScheduleAvailSlotAdapter;
import app.checkmd.provider.doctor.models.DocAvailSlotsResp;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ScheduleFragment extends Fragment implements DocTimeSlotAdapter.dateTimeSlotInterface, InternetReloadInterface {
    public ScheduleFragment() {
    }

    /**
     * The Session user id, sent as doctor_id in every slot request.
     */
    public int docUserID = 0;
    public int patientID = 0;
    public int appointmentID = 0;
    FragmentScheduleBinding binding;
    Context mContext;
    AppCompatActivity mActivity;
    Subscription subscription;
    TabLayoutMediator tabLayoutMediator;
    Dialog customLoader;
    /**
     * server_date_formater turns today's date into the yyyy-MM-dd string sent as the date field.
     * With no Locale given, both formatters use the device default locale.
     */
    SimpleDateFormat server_date_formater, local_date_formater;
    String token = "";
    String selectedSpecialtyProcedureName = "";
    /**
     * searchDate is the date last requested, kept so a reload repeats the same query. timeSlot,
     * slotDate and duration hold the last slot reported by a pager page.
     */
    String searchDate = "", timeSlot = "", slotDate = "", duration = "";
    /**
     * Rebuilt for every fetch and handed to each new ScheduleAvailSlotAdapter; the tab labels also
     * read it by position.
     */
    ArrayList<DocAvailSlotsResp.Slot_timings> patSlotResps = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentScheduleBinding.inflate(getLayoutInflater());
        NestedScrollView rootView = binding.getRoot();
        mContext = requireActivity();
        mActivity = (DocHomeActivity) requireActivity();

        docUserID = Session.getInstance(mContext).getUserId();
        token = Session.getInstance(mContext).getToken();
        customLoader = AppUtils.customLoader(mContext);
        mActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setHasOptionsMenu(true);
        mActivity.getSupportActionBar().setTitle(mContext.getResources().getString(R.string.manage_schedules));
        ((DocHomeActivity) getActivity()).setClickListener(this);


        Date currentDate = Calendar.getInstance().getTime();
        server_date_formater = new SimpleDateFormat("yyyy-MM-dd");
        local_date_formater = new SimpleDateFormat("MMM dd, yyyy");
        searchDate = server_date_formater.format(currentDate);

        binding.tvPickAnyDate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Acting only on ACTION_DOWN keeps one tap from opening a picker for both the down
                // and the up event.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    MaterialDatePicker.Builder<Long> builder = MaterialDatePicker.Builder.datePicker();
                    builder.setTitleText(mContext.getResources().getString(R.string.find_slots));

                    CalendarConstraints.Builder constraintBuilder = new CalendarConstraints.Builder();
                    Calendar calendar = Calendar.getInstance();
                    // Selectable dates run from the current moment to one year later; roll raises
                    // only the year field and leaves month and day as they are.
                    constraintBuilder.setStart(calendar.getTimeInMillis());
                    calendar.roll(Calendar.YEAR, +1);
                    constraintBuilder.setEnd(calendar.getTimeInMillis());
                    builder.setCalendarConstraints(constraintBuilder.build());
                    MaterialDatePicker<Long> datePicker = builder.build();

                    datePicker.show(mActivity.getSupportFragmentManager(), datePicker.toString());

                    // The listener is added right after show, on the same main-thread pass, so it
                    // is in place before the user can press the positive button.
                    datePicker.addOnPositiveButtonClickListener(new MaterialPickerOnPositiveButtonClickListener<Long>() {
                        @Override
                        public void onPositiveButtonClick(Long selection) {
                            Date date = new Date(selection);
                            binding.tvPickAnyDate.setText(AppUtils.convertDatePickerToLocalDateFormat(date, "MMM dd, yyyy"));
                            // The picked day is formatted once for the label and once, as
                            // yyyy-MM-dd, for the server, and that value then drives the new
                            // fetch.
                            searchDate = AppUtils.convertToServerDateFormat(AppUtils.convertDatePickerToLocalDateFormat(date, "yyyy-MM-dd"));
                            getSlotDetails(docUserID, searchDate);
                        }
                    });
                }
                // Returning false leaves the touch unconsumed, so the view still handles it in its
                // usual way.
                return false;
            }
        });

        // Unselected tabs get black text and the selected tab gets white text.
        binding.tabLayout.setTabTextColors(mContext.getResources().getColor(R.color.black), mContext.getResources().getColor(R.color.white));

        // Each override only calls super, so the callback changes no paging behaviour.
        binding.vpLayout.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });

        getSlotDetails(docUserID, searchDate);

        binding.tvManageSlots.setOnClickListener(view -> AppUtils.loadFragment(mActivity,R.id.fragment_doc_manage_schedule, new Bundle(),true));
        return rootView;
    }

    private void getSlotDetails(int docUserID, String searchDate) {
        // A new list is used first so that a 200 response replaces the earlier slots rather than
        // appending to them.
        patSlotResps = new ArrayList<>();
        if (AppUtils.isInternetOn(mContext)) {
            customLoader.show();

            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("doctor_id", docUserID);
            jsonObject.addProperty("date", searchDate);
            // is_provider is always 1 in this request, and no session token is passed to this
            // call.
            jsonObject.addProperty("is_provider",1);


            subscription = ApiService.getApiService().rescheduleDocWeeklySlotDetails(jsonObject)
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(new Observer<DocAvailSlotsResp>() {
                        @Override
                        public void onError(Throwable e) {
                            customLoader.dismiss();
                            AppUtils.retrofitOnError(e, mActivity, mContext);
                        }

                        @Override
                        public void onNext(DocAvailSlotsResp advReasonResp) {
                            customLoader.dismiss();
                            if (advReasonResp.status == 200) {
                                patSlotResps.addAll(advReasonResp.data.getSlot_timings());

                                // When the day list is empty, nothing is replaced, so the previous
                                // pager adapter and tabs stay on screen.
                                if (patSlotResps.size() > 0) {
                                    binding.vpLayout.setAdapter(new ScheduleAvailSlotAdapter(mContext, mActivity, patSlotResps, ScheduleFragment.this, false));

                                    // The old mediator is detached first so the tab layout follows
                                    // only the new adapter and does not keep tabs from the earlier
                                    // list.
                                    if (tabLayoutMediator != null) {
                                        tabLayoutMediator.detach();
                                    }
                                    tabLayoutMediator = new TabLayoutMediator(binding.tabLayout, binding.vpLayout, new TabLayoutMediator.TabConfigurationStrategy() {
                                        @Override
                                        public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {

                                            // Each tab shows a bold date line with a smaller count
                                            // line below it; a day with available_slots of 4 shows
                                            // "4" followed by the available_slots string.
                                            tab.setText(Html.fromHtml("<b>" + AppUtils.convertToLocalDateFormat(patSlotResps.get(position).datevalue) + "</b>" +
                                                    "<br/>" +
                                                    "<small>" + patSlotResps.get(position).available_slots + " " + mContext.getResources().getString(R.string.available_slots) + "</small>"));
                                        }
                                    });
                                    tabLayoutMediator.attach();


                                    // This runs after attach so the tabs exist. The tab layout's
                                    // first child is taken as the strip holding the tab views, and
                                    // each tab gets 10 px top and bottom and 30 px right margins,
                                    // because setMargins takes raw pixels.
                                    for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
                                        ViewGroup vg = (ViewGroup) binding.tabLayout.getChildAt(0);
                                        View tab = vg.getChildAt(i);
                                        ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
                                        p.setMargins(0, 10, 30, 10);
                                        tab.requestLayout();
                                    }
                                }
                            } else if (advReasonResp.status == 401) {
                                Intent intent = new Intent(mContext, LoginActivity.class);
                                intent.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                                AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent);
                            } else {
                                AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.something_went_wrong), mContext.getResources().getString(R.string.error));
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }
                    });
        } else {
            AppUtils.shortToast(mContext, getResources().getString(R.string.please_check_your_internet_connection), mContext.getResources().getString(R.string.error));
        }
    }

    @Override
    public void onDestroyView() {
        // The request is cancelled before the view is torn down so a late response does not reach
        // the binding that is cleared below.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroyView();
        ((DocHomeActivity) requireActivity()).removeClickListener(this);
        binding = null;
    }

    @Override
    public void passDateTimeSlot(String timeSlot, String slotDate, String duration, int eventId) {
        this.timeSlot = timeSlot;
        this.slotDate = slotDate;
        this.duration = duration;
    }
    @Override
    public void onInternetReloadClick() {
        // Repeats the fetch for the last searched date, which is today unless the user has picked
        // another one.
        getSlotDetails(docUserID, searchDate);
    }
}
