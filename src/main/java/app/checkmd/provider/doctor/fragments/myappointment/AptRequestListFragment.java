/*
 * Shows a week-mode calendar above a list of appointments for the selected day, and marks the days
 * of the month that have appointments with a coloured dot. fetchSelectedDate fills
 * confirmedArrayList, which the CommonAptAdapter shares, and fetchSelectedDateEvent rebuilds the
 * calendar decorators. Date taps, month swipes, pull-to-refresh, adapter clicks and internet
 * reloads all lead back to these two fetches. isSubscribeMethodCalBack builds the adapter and must
 * run before any list response arrives, because the response handlers call the adapter without a
 * null check. When the arguments carry a notification date and appointment id, the list scrolls to
 * that appointment and highlights it once, then clears the target.
 */
package app.checkmd.provider.doctor.fragments.myappointment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.checkmd.provider.R;
import app.checkmd.provider.common.login.LoginActivity;
import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.common.utils.ClickInterface;
import app.checkmd.provider.common.utils.Constants;
import app.checkmd.provider.common.utils.InternetReloadInterface;
import app.checkmd.provider.common.utils.Session;
import app.checkmd.provider.databinding.FragmentAppointmentTypeBinding;
import app.checkmd.provider.doctor.activities.DocHomeActivity;
import app.checkmd.provider.doctor.adapters.CommonAptAdapter;
import app.checkmd.provider.doctor.models.AppointmentResp;
import app.checkmd.provider.doctor.viewmodel.AptListViewModel;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;

import java.util.ArrayList;
import java.util.Collections;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

public class AptRequestListFragment extends Fragment implements ClickInterface, InternetReloadInterface {

    FragmentAppointmentTypeBinding calendarConfirmedBinding;
    AppCompatActivity mActivity;
    Context mContext;
    /**
     * selectedDate holds an ISO yyyy-MM-dd string, as produced by LocalDate.toString. A non-empty
     * notifyFragmentDate means the screen was opened for a specific appointment.
     */
    String token = "", selectedDate = "", previousApiDate = "", notifyFragmentDate = "";
    ArrayList<AppointmentResp.AppointmentData> confirmedArrayList = new ArrayList<>();
    ArrayList<String> monthlyEventArrayList = new ArrayList<>();
    CommonAptAdapter confirmedAppointmentAdapter;
    ArrayList<CalendarDay> datesEventTag = new ArrayList<>();
    AptListViewModel aptListViewModel;
    /**
     * idPosition is -1 when no row is waiting to be highlighted. notifyFragmentAptId is 0 when
     * there is no target appointment.
     */
    int userId = 0, notifyFragmentAptId = 0, isSubscribeType = -1, idPosition = -1;
    LocalDate localDate = LocalDate.now();

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Bundle.getString returns null when the key is absent, so notifyFragmentDate can be null
        // here. Later checks test for both null and "".
        Bundle bundle2 = getArguments();
        if (bundle2 != null){
            notifyFragmentDate = bundle2.getString("EXTRA_FRAGMENT_DATE");
            notifyFragmentAptId = bundle2.getInt("EXTRA_NOTIFY_FRAGMENT_APT_ID");
        }
    }

    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        calendarConfirmedBinding = FragmentAppointmentTypeBinding.inflate(getLayoutInflater());
        View root = calendarConfirmedBinding.getRoot();

        mContext = requireActivity();
        // The host must be a DocHomeActivity, or this cast throws a ClassCastException.
        mActivity = (DocHomeActivity) requireActivity();
        token = Session.getInstance(mContext).getToken();
        userId = Session.getInstance(mContext).getUserId();
        aptListViewModel = ViewModelProviders.of(this).get(AptListViewModel.class);
        ((DocHomeActivity)getActivity()).setClickListener(this);

        // A notification date takes priority. Otherwise today is used, so opening from a tab
        // always starts on the current day.
        if(notifyFragmentDate != null && !notifyFragmentDate.equals("")){ selectedDate = notifyFragmentDate; }
        else{ selectedDate =  String.valueOf(localDate); }

        // LocalDate.parse accepts only ISO yyyy-MM-dd. A notification date in any other form
        // throws a DateTimeParseException here.
        calendarConfirmedBinding.calendarConfirmed.setSelectedDate(LocalDate.parse(selectedDate));
        calendarConfirmedBinding.calendarConfirmed.state().edit().setCalendarDisplayMode(CalendarMode.WEEKS).commit();
        calendarConfirmedBinding.swipeRefresh.setColorSchemeResources(R.color.colorPrimary);
        // The dot fetch is given the first day of the month, while the list fetch gets the
        // selected day itself.
        LocalDate firstDate = LocalDate.parse(selectedDate).withDayOfMonth(1);
        fetchSelectedDateEvent(userId, token, String.valueOf(firstDate), "Updates");
        fetchSelectedDate(userId, token, selectedDate, "Updates");

        // Only a selection triggers a list fetch; a deselection only prints a line. The dots are
        // not refetched on a date tap, because they cover the whole month.
        calendarConfirmedBinding.calendarConfirmed.setOnDateChangedListener((widget, date, selected) -> {
            if (selected) {
                fetchSelectedDate(userId, token, String.valueOf(date.getDate()), "Updates");
                calendarConfirmedBinding.calendarConfirmed.setSelectedDate(date.getDate());
            } else System.out.println("No date selected");
        });

        // A month swipe moves the selection to the date the listener supplies and refreshes both
        // the list and the dots. The dot request here passes the date through
        // AppUtils.convertToServerDateFormat first.
        calendarConfirmedBinding.calendarConfirmed.setOnMonthChangedListener((widget, date) -> {
            calendarConfirmedBinding.calendarConfirmed.setSelectedDate(date.getDate());
            fetchSelectedDate(userId, token, String.valueOf(date.getDate()), "Updates");
            fetchSelectedDateEvent(userId, token, AppUtils.convertToServerDateFormat(String.valueOf(date.getDate())), "Updates");
        });

        calendarConfirmedBinding.swipeRefresh.setOnRefreshListener(() -> {
            fetchSelectedDate(userId, token, String.valueOf(calendarConfirmedBinding.calendarConfirmed.getSelectedDate().getDate()), "Updates");
            fetchSelectedDateEvent(userId, token, String.valueOf(calendarConfirmedBinding.calendarConfirmed.getSelectedDate().getDate()), "Updates");
            // The spinner is stopped at once, not when the responses arrive. The list is blanked
            // meanwhile by fetchSelectedDate.
            calendarConfirmedBinding.swipeRefresh.setRefreshing(false);
        });

        AppUtils.scrollToFirstPosition(calendarConfirmedBinding.rvCalendarConfirmed, calendarConfirmedBinding.fbScrollUp);

        calendarConfirmedBinding.fbScrollUp.setOnClickListener(v -> {
            calendarConfirmedBinding.fbScrollUp.setVisibility(View.GONE);
            calendarConfirmedBinding.rvCalendarConfirmed.smoothScrollToPosition(0);
        });

        // Builds and attaches the adapter, then starts both fetches again for the calendar's
        // current selection.
        isSubscribeMethodCalBack();

        return root;
    }

    /**
     * Clears the old dates and decorators before the request. If the request fails or returns 204,
     * the month is left with no dots. Each call observes a new LiveData tied to the view
     * lifecycle.
     */
    void fetchSelectedDateEvent(int userId, String token, String selectedDate, String type) {

        monthlyEventArrayList = new ArrayList<>(); datesEventTag = new ArrayList<>();
        calendarConfirmedBinding.calendarConfirmed.removeDecorators();

        aptListViewModel.fetchSelectedDateEvent(userId, token, selectedDate, type).observe(getViewLifecycleOwner(), calendarViewMonthlyDateResp -> {
            // mThrowable 401 sends the user to login. A value of 0 means a response was received
            // and its status is checked. Any other value shows an error toast.
            if(calendarViewMonthlyDateResp.mThrowable == 401){
                Intent intent401 = new Intent(mContext, LoginActivity.class);
                intent401.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent401);
            } else if (calendarViewMonthlyDateResp.mThrowable == 0) {
                switch (calendarViewMonthlyDateResp.status){
                    case 200 :
                        // Each category is a comma-separated string, split with the spaces around
                        // each comma removed. For example, confirm "A, B" and pending "C" give
                        // three entries. An empty category is skipped, because splitting "" yields
                        // a single "" that the parse below would reject.
                        if(!calendarViewMonthlyDateResp.data.appointment_dates.confirm.equals("")) {
                            Collections.addAll(monthlyEventArrayList, calendarViewMonthlyDateResp.data.appointment_dates.confirm.split("\\s*,\\s*"));
                        }
                        if(!calendarViewMonthlyDateResp.data.appointment_dates.accept.equals("")) {
                            Collections.addAll(monthlyEventArrayList, calendarViewMonthlyDateResp.data.appointment_dates.accept.split("\\s*,\\s*"));
                        }
                        if(!calendarViewMonthlyDateResp.data.appointment_dates.pending.equals("")) {
                            Collections.addAll(monthlyEventArrayList, calendarViewMonthlyDateResp.data.appointment_dates.pending.split("\\s*,\\s*"));
                        }
                        if(!calendarViewMonthlyDateResp.data.appointment_dates.reschedule.equals("")) {
                            Collections.addAll(monthlyEventArrayList, calendarViewMonthlyDateResp.data.appointment_dates.reschedule.split("\\s*,\\s*"));
                        }

                        if(monthlyEventArrayList.size() > 0) {
                            for (int i = 0; i < monthlyEventArrayList.size(); i++) {
                                // Every entry must match yyyy-MM-dd, or the parse throws. A date
                                // listed under two categories is added twice.
                                CalendarDay calendarDateList = CalendarDay.from(LocalDate.parse(monthlyEventArrayList.get(i), DateTimeFormatter.ofPattern("yyyy-MM-dd")));
                                datesEventTag.add(calendarDateList);
                            }
                            // All the dates share one decorator with a single colour, so the
                            // category does not change the dot's appearance.
                            calendarConfirmedBinding.calendarConfirmed.addDecorator(new AppUtils.EventDecorator(mContext.getResources().getColor(R.color.quantum_purple), datesEventTag));
                        }
                        break;

                    case 204 :
                        //Logs for developer
                        AppUtils.printErrorLogs("request_apt_calendar_highlight", calendarViewMonthlyDateResp.message);
                        break;

                    case 401 :
                        Intent intent401 = new Intent(mContext, LoginActivity.class);
                        intent401.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                        AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent401);
                        break;

                    default :
                        AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.something_went_wrong)
                                , mContext.getResources().getString(R.string.error));
                        break;
                }
            } else {
                AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.something_went_wrong)
                        , mContext.getResources().getString(R.string.error));
            }
        });
    }

    /**
     * Empties the list and refreshes the adapter before the request, so the old day's rows
     * disappear while loading. The null check covers the first call from onCreateView, which runs
     * before the adapter exists.
     */
    void fetchSelectedDate(int userId, String token, String date, String type) {

        confirmedArrayList.clear();
        if (confirmedAppointmentAdapter != null) confirmedAppointmentAdapter.notifyDataSetChanged();

        aptListViewModel.fetchCalendarEventsFromServer(userId, token, date, type).observe(getViewLifecycleOwner(), appointmentResp -> {
            if(appointmentResp.mThrowable == 401){
                Intent intent401 = new Intent(mContext, LoginActivity.class);
                intent401.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent401);
            } else if (appointmentResp.mThrowable == 0) {
                // The list is cleared again on every response. When requests overlap, each
                // response replaces the list rather than appending to it, and the last one to
                // arrive wins.
                confirmedArrayList.clear();
                switch (appointmentResp.status) {
                    case 200 :
                        if(confirmedArrayList != null) {
                            for (int i = 0; i < appointmentResp.data.appointments.size(); i++) {
                                // The target's index is recorded only while a notification date is
                                // set. If several rows carry the id, the last one wins.
                                if(notifyFragmentDate != null && !notifyFragmentDate.equals("") && appointmentResp.data.appointments.get(i).id == notifyFragmentAptId) { idPosition = i; }
                                confirmedArrayList.add(appointmentResp.data.appointments.get(i));
                            }
                        }

                        confirmedAppointmentAdapter.notifyDataSetChanged();

                        // Scrolls first and highlights after 1000 ms. findViewByPosition only
                        // returns rows that are laid out, so highlighting immediately could find
                        // no view. The notification fields are reset afterwards so that later
                        // fetches do not highlight the row again.
                        if(idPosition != -1) {
                            calendarConfirmedBinding.rvCalendarConfirmed.smoothScrollToPosition(idPosition);
                            calendarConfirmedBinding.rvCalendarConfirmed.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    setBackgroundColor(idPosition, confirmedArrayList);
                                    idPosition = -1;
                                    notifyFragmentAptId = 0;
                                    notifyFragmentDate = "";
                                }
                            }, 1000);
                        }

                        calendarConfirmedBinding.rvCalendarConfirmed.setVisibility(View.VISIBLE);
                        calendarConfirmedBinding.tvNoDataFound.setVisibility(View.GONE);
                        break;

                    // 204 means no appointments that day: the list is hidden and the empty-state
                    // text is shown.
                    case 204 :
                        confirmedArrayList.clear();
                        confirmedAppointmentAdapter.notifyDataSetChanged();
                        calendarConfirmedBinding.rvCalendarConfirmed.setVisibility(View.GONE);
                        calendarConfirmedBinding.tvNoDataFound.setVisibility(View.VISIBLE);
                        break;

                    case 401 :
                        Intent intent401 = new Intent(mContext, LoginActivity.class);
                        intent401.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                        AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent401);
                        break;

                    // The list is already empty from the clear above, so any other status leaves
                    // no rows and shows a toast.
                    default :
                        confirmedAppointmentAdapter.notifyDataSetChanged();
                        AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.something_went_wrong)
                                , mContext.getResources().getString(R.string.error));
                        break;
                }
            } else {
                AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.something_went_wrong)
                        , mContext.getResources().getString(R.string.error));
            }
        });
    }

    /**
     * Only rows with a laid-out view can be coloured. Rows that are off-screen return null and are
     * skipped, so a target that has not scrolled into view stays unhighlighted.
     */
    public void setBackgroundColor(int pos, ArrayList<AppointmentResp.AppointmentData> appointmentsList) {
        for(int i = 0; i < appointmentsList.size(); i++) {
            View view = calendarConfirmedBinding.rvCalendarConfirmed.getLayoutManager().findViewByPosition(i);
            if(view != null) {
                if (i == pos) {
                    try {
                        System.out.println("position--> " + pos + " " + i);
                        view.setBackgroundColor(Color.parseColor("#504cbee7"));
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }
            }
        }
    }

    @Override
    public void AdapterClick() {
        isSubscribeMethodCalBack();
    }



    @Override
    public void onInternetReloadClick() {
        isSubscribeMethodCalBack();
    }

    /**
     * Asks the host for a subscription type through getAuthToken and passes it to a new adapter
     * over the shared confirmedArrayList. The adapter is attached, then both fetches run for the
     * current selection. getSelectedDate is not null here, because onCreateView sets a selection
     * before calling this.
     */
    private void isSubscribeMethodCalBack() {

        isSubscribeType = ((DocHomeActivity)getActivity()).getAuthToken(Session.getInstance(mContext).getuserTypeID(),
                Session.getInstance(mContext).getUsername(), mContext, mActivity);

        confirmedAppointmentAdapter = new CommonAptAdapter(confirmedArrayList, mContext, mActivity,
                this, isSubscribeType);

        calendarConfirmedBinding.rvCalendarConfirmed.setLayoutManager(new LinearLayoutManager(mContext));
        calendarConfirmedBinding.rvCalendarConfirmed.setAdapter(confirmedAppointmentAdapter);

        fetchSelectedDate(userId, token, String.valueOf(calendarConfirmedBinding.calendarConfirmed.getSelectedDate().getDate()), "Updates");
        fetchSelectedDateEvent(userId, token, String.valueOf(calendarConfirmedBinding.calendarConfirmed.getSelectedDate().getDate()), "Updates");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((DocHomeActivity) requireActivity()).removeClickListener(this);
    }
}
