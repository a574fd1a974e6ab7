/*
 * Shows a doctor's confirmed appointments on a week-mode calendar, with the list for the selected
 * day below it and green marks on the month's days that have confirmed appointments. The start day
 * comes from the fragment arguments when they carry a date, otherwise today. Two fetch methods
 * feed the screen: one fills the RecyclerView list and one rebuilds the calendar marks. Each keeps
 * its own request counter so that only the newest response is applied. Calendar taps, month
 * changes, swipe refresh and callbacks from the adapter and DocHomeActivity all re-run both
 * fetches, and a 401 from either sends the user to login.
 */
package app.checkmd.provider.doctor.fragments.myappointment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public class AptConfirmedListFragment extends Fragment implements ClickInterface, InternetReloadInterface {

    FragmentAppointmentTypeBinding calendarConfirmedBinding;
    CommonAptAdapter confirmedAppointmentAdapter;
    AptListViewModel aptListViewModel;
    Context mContext;
    AppCompatActivity mActivity;

    /**
     * notifyFragmentAptId is the appointment to scroll to after a notification launch, and
     * idPosition is its row once found. A value of 0 means none for both.
     */
    int userId = 0, notifyFragmentAptId = 0, idPosition = 0;
    /**
     * Stays -1 until isSubscribeMethodCalBack asks DocHomeActivity for the subscription type and
     * hands it to the adapter.
     */
    int isSubscribeType = -1;
    /**
     * Incremented on each call of the matching fetch method. An observer applies its response only
     * if no newer call has been made since.
     */
    int selectedDateRequestNo = 0, dateEventRequestNo = 0;

    /**
     * selectedDate holds an ISO yyyy-MM-dd string, because it is passed straight to
     * LocalDate.parse.
     */
    String token = "", notifyFragmentDate = "", selectedDate = "";

    /**
     * Both lists are replaced with new instances at the start of every calendar-mark fetch, so
     * marks from a previous month are not carried over.
     */
    ArrayList<String> monthlyEventArrayList = new ArrayList<>();
    ArrayList<CalendarDay> datesEventTag = new ArrayList<>();
    /**
     * The adapter is given this list. fetchSelectedDate clears and refills it, then calls
     * notifyDataSetChanged.
     */
    ArrayList<AppointmentResp.AppointmentData> confirmedArrayList = new ArrayList<>();

    /**
     * Captured once when the fragment is constructed. A fragment left open past midnight still
     * treats the earlier day as today.
     */
    LocalDate localDate = LocalDate.now();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional. Without them, notifyFragmentDate stays "" and
        // notifyFragmentAptId stays 0, so no scroll target is searched for.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // getString returns null when the key is absent, which is why the null check in
            // onCreateView is needed.
            notifyFragmentDate = bundle.getString("EXTRA_FRAGMENT_DATE");
            notifyFragmentAptId = bundle.getInt("EXTRA_NOTIFY_FRAGMENT_APT_ID");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        calendarConfirmedBinding = FragmentAppointmentTypeBinding.inflate(this.getLayoutInflater());

        mContext = requireActivity();
        // The host must be DocHomeActivity; any other activity makes this cast throw
        // ClassCastException.
        mActivity = (DocHomeActivity) requireActivity();

        token = Session.getInstance(mContext).getToken();
        userId = Session.getInstance(mContext).getUserId();

        // Scoped to this fragment, so the ViewModel lives as long as the fragment and not the
        // activity.
        aptListViewModel = ViewModelProviders.of(this).get(AptListViewModel.class);

        /*interface for internet reloading call*/
        ((DocHomeActivity) getActivity()).setClickListener(this);

        //set color for swipe refresh
        calendarConfirmedBinding.swipeRefresh.setColorSchemeResources(R.color.colorAccent);

        if (notifyFragmentDate != null && !notifyFragmentDate.equals("")) {
            // A date from the arguments must already be in yyyy-MM-dd form, or LocalDate.parse
            // below throws.
            selectedDate = notifyFragmentDate;
        } else {
            // String.valueOf on a LocalDate yields the ISO form that the parse on the next line
            // expects.
            selectedDate = String.valueOf(localDate);
        }
        calendarConfirmedBinding.calendarConfirmed.setSelectedDate(LocalDate.parse(selectedDate));
        // WEEKS mode shows a single week row.
        calendarConfirmedBinding.calendarConfirmed.state().edit()
                .setCalendarDisplayMode(CalendarMode.WEEKS).commit();
        // The marks are requested for the whole month. withDayOfMonth(1) turns the 15th of a month
        // into the 1st of that month.
        fetchSelectedDateEvent(userId, token, String.valueOf(LocalDate.parse(selectedDate).withDayOfMonth(1)), "Confirmed");
        fetchSelectedDate(userId, token, selectedDate, "Confirmed");

        //OnDateSelectedListener
        calendarConfirmedBinding.calendarConfirmed.setOnDateChangedListener((widget, date, selected) ->
        {
            // The callback also fires with selected false when a day is deselected, and nothing is
            // loaded in that case.
            if (selected) {
                calendarConfirmedBinding.calendarConfirmed.setSelectedDate(date.getDate());
                fetchSelectedDate(userId, token, String.valueOf(widget.getSelectedDate().getDate()), "Confirmed");
            } else {
                System.out.println("No date selected");
            }
        });

        //set event on dates
        calendarConfirmedBinding.calendarConfirmed.setOnMonthChangedListener((widget, date) ->
        {
            // The marks are reloaded for the newly shown period using the date the listener
            // reports.
            fetchSelectedDateEvent(userId, token, AppUtils.convertToServerDateFormat(String.valueOf(date.getDate())), "Confirmed");

            // Moving the selection to the reported date keeps the list in step with the period now
            // on screen.
            calendarConfirmedBinding.calendarConfirmed.setSelectedDate(date.getDate());
            fetchSelectedDate(userId, token, String.valueOf(widget.getSelectedDate().getDate()), "Confirmed");
        });

        //Swipe Refresh Layout Listener
        calendarConfirmedBinding.swipeRefresh.setOnRefreshListener(() ->
        {
            fetchSelectedDate(userId, token, String.valueOf(calendarConfirmedBinding.calendarConfirmed.getSelectedDate().getDate()), "Confirmed");
            fetchSelectedDateEvent(userId, token, String.valueOf(calendarConfirmedBinding.calendarConfirmed.getSelectedDate().getDate()), "Confirmed");
            // The spinner is stopped at once, not when the responses arrive.
            calendarConfirmedBinding.swipeRefresh.setRefreshing(false);
        });

        AppUtils.scrollToFirstPosition(calendarConfirmedBinding.rvCalendarConfirmed, calendarConfirmedBinding.fbScrollUp);

        calendarConfirmedBinding.fbScrollUp.setOnClickListener(v -> {
            // The button is hidden before scrolling so it does not stay on screen over the top of
            // the list.
            calendarConfirmedBinding.fbScrollUp.setVisibility(View.GONE);
            calendarConfirmedBinding.rvCalendarConfirmed.smoothScrollToPosition(0);
        });

        // Builds the adapter and issues both fetches again. That bumps both counters, so when the
        // two earlier requests from this method deliver, their observers return early.
        isSubscribeMethodCalBack();
        return calendarConfirmedBinding.getRoot();
    }

    /*call selected date confirmed events*/
    void fetchSelectedDateEvent(int userId, String token, String selectDate, String type) {
        monthlyEventArrayList = new ArrayList<>();
        datesEventTag = new ArrayList<>();
        calendarConfirmedBinding.calendarConfirmed.removeDecorators();
        // The request number is captured for this call and compared with the field when the
        // response is observed.
        final int requestNo = ++dateEventRequestNo;
        aptListViewModel.fetchSelectedDateEvent(userId, token, selectDate, type).observe(getViewLifecycleOwner(), respData ->
        {
            if (requestNo != dateEventRequestNo) {
                return;
            }
            // A 401 here goes to login and another transport error shows a toast; neither reaches
            // the status switch below.
            if (respData.mThrowable == 401) {
                Intent intent = new Intent(mContext, LoginActivity.class);
                intent.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent);
                return;
            } else {
                if (respData.mThrowable != 0) {
                    AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.something_went_wrong), mContext.getResources().getString(R.string.error));
                    return;
                }
            }

            switch (respData.status) {
                case 200:
                    // An empty string is skipped, because splitting "" yields one empty token that
                    // the date parse would reject.
                    if (!respData.data.appointment_dates.confirm.equals("")) {
                        // The pattern allows spaces around commas: "d1 , d2" gives the two tokens
                        // "d1" and "d2".
                        Collections.addAll(monthlyEventArrayList, respData.data.appointment_dates.confirm.split("\\s*,\\s*"));
                    }

                    if (monthlyEventArrayList.size() > 0) {
                        for (int i = 0; i < monthlyEventArrayList.size(); i++) {
                            // Each token must match yyyy-MM-dd, or parsing throws a
                            // DateTimeParseException.
                            CalendarDay day = CalendarDay.from(LocalDate.parse(monthlyEventArrayList.get(i), DateTimeFormatter.ofPattern("yyyy-MM-dd")));
                            datesEventTag.add(day);
                        }
                        // A single decorator covers every marked day of the month. The old
                        // decorators were removed when this fetch started.
                        calendarConfirmedBinding.calendarConfirmed.addDecorator(new AppUtils.EventDecorator(mContext.getResources().getColor(R.color.accept_green), datesEventTag));
                    }
                    break;

                case 204:
                    /*Error Log*/
                    AppUtils.printErrorLogs("confirmed_apt_calendar_highlight", respData.message);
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
        });
    }

    /*call selected date confirmed*/
    void fetchSelectedDate(int userId, String token, String selectDate, String type) {
        // The old day's rows are cleared at once so they do not stay visible while the new request
        // is pending. Before isSubscribeMethodCalBack has run there is no adapter to notify yet.
        confirmedArrayList.clear();
        if (confirmedAppointmentAdapter != null) {
            confirmedAppointmentAdapter.notifyDataSetChanged();
        }

        final int requestNo = ++selectedDateRequestNo;
        aptListViewModel.fetchCalendarEventsFromServer(userId, token, selectDate, type).observe(getViewLifecycleOwner(), respData ->
        {
            if (requestNo != selectedDateRequestNo) {
                return;
            }
            if (respData.mThrowable == 401) {
                Intent intent = new Intent(mContext, LoginActivity.class);
                intent.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent);
            } else if (respData.mThrowable == 0) {
                // Cleared again before refilling, so the shared list holds only this response's
                // rows.
                confirmedArrayList.clear();

                switch (respData.status) {
                    case 200:
                        if (confirmedArrayList != null) {
                            for (int i = 0; i < respData.data.appointments.size(); i++) {
                                // Only a notification launch sets a scroll target. The id is
                                // cleared once found, so later loads do not look for it again.
                                if (notifyFragmentDate != null && !notifyFragmentDate.equals("") && respData.data.appointments.get(i).id.intValue() == notifyFragmentAptId) {
                                    idPosition = i;
                                    notifyFragmentAptId = 0;
                                }
                                confirmedArrayList.add(respData.data.appointments.get(i));
                            }
                        }
                        confirmedAppointmentAdapter.notifyDataSetChanged();

                        // Row 0 needs no scroll because the list already starts at the top, so 0
                        // doubles as "no target".
                        if (idPosition != 0) {
                            calendarConfirmedBinding.rvCalendarConfirmed.smoothScrollToPosition(idPosition);
                            // Reset so the next load of the same day does not scroll again.
                            idPosition = 0;
                        }
                        calendarConfirmedBinding.rvCalendarConfirmed.setVisibility(View.VISIBLE);
                        calendarConfirmedBinding.tvNoDataFound.setVisibility(View.GONE);
                        break;

                    case 204:
                        // The list was already cleared above, so this notify shows it empty before
                        // the no-data text appears.
                        confirmedAppointmentAdapter.notifyDataSetChanged();
                        calendarConfirmedBinding.rvCalendarConfirmed.setVisibility(View.GONE);
                        calendarConfirmedBinding.tvNoDataFound.setVisibility(View.VISIBLE);
                        break;

                    case 401:
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        intent.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                        AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent);
                        break;

                    default:
                        confirmedAppointmentAdapter.notifyDataSetChanged();
                        AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.something_went_wrong), mContext.getResources().getString(R.string.error));
                        break;
                }
            } else {
                // Any transport error other than 401 leaves the list empty from the clear done
                // when this fetch started.
                AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.something_went_wrong), mContext.getResources().getString(R.string.error));
            }
        });
    }

    @Override
    public void AdapterClick() {
        isSubscribeMethodCalBack();
    }

    //Internet connection request again click
    @Override
    public void onInternetReloadClick() {
        isSubscribeMethodCalBack();
    }

    /*Call data from adapter interface*/
    private void isSubscribeMethodCalBack() {
        // The user type and name are read from Session and passed to DocHomeActivity.getAuthToken,
        // whose return value sets the adapter's subscription type.
        int userTypeID = Session.getInstance(mContext).getuserTypeID();
        String userName = Session.getInstance(mContext).getUsername();
        isSubscribeType = ((DocHomeActivity) getActivity()).getAuthToken(userTypeID, userName, mContext, mActivity);

        // A new adapter is built on every call so it picks up the latest isSubscribeType.
        confirmedAppointmentAdapter = new CommonAptAdapter(confirmedArrayList, mContext, mActivity, this, isSubscribeType);
        calendarConfirmedBinding.rvCalendarConfirmed.setLayoutManager(new LinearLayoutManager(mContext));
        calendarConfirmedBinding.rvCalendarConfirmed.setAdapter(confirmedAppointmentAdapter);

        //call api
        fetchSelectedDate(userId, token, String.valueOf(calendarConfirmedBinding.calendarConfirmed.getSelectedDate().getDate()), "Confirmed");
        fetchSelectedDateEvent(userId, token, String.valueOf(calendarConfirmedBinding.calendarConfirmed.getSelectedDate().getDate()), "Confirmed");
    }

    @Override
    public void onDestroyView() {
        // The fragment registered itself with DocHomeActivity in onCreateView. Removing it here
        // stops reload clicks from reaching a fragment whose view has been destroyed.
        super.onDestroyView();
        ((DocHomeActivity) requireActivity()).removeClickListener(this);
    }
}
