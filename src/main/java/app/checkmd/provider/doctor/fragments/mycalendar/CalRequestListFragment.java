/*
 * Shows a month calendar that marks, in purple, the days whose accept, pending or reschedule dates
 * come back for the list name "Updates", and opens tab 2 of the day's list when a day is tapped.
 * onCreateView reads the session once, requests the current month and selects today. It then
 * routes month swipes, pull to refresh and the activity's internet reload through
 * fetchCalendarEventsFromServer. Each fetch removes every decorator first, and its observer adds
 * one new decorator from the merged dates. The fragment registers as the activity's reload
 * listener in onCreateView, and onDestroyView unregisters it.
 */
package app.checkmd.provider.doctor.fragments.mycalendar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import app.checkmd.provider.R;
import app.checkmd.provider.common.login.LoginActivity;
import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.common.utils.Constants;
import app.checkmd.provider.common.utils.InternetReloadInterface;
import app.checkmd.provider.common.utils.Session;
import app.checkmd.provider.databinding.FragmentAppointmentTypeBinding;
import app.checkmd.provider.doctor.activities.DocHomeActivity;
import app.checkmd.provider.doctor.adapters.CommonAptAdapter;
import app.checkmd.provider.doctor.models.AppointmentResp;
import app.checkmd.provider.doctor.viewmodel.AptListViewModel;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.util.ArrayList;
import java.util.Collections;

import org.threeten.bp.format.DateTimeFormatter;

import rx.Subscription;

public class CalRequestListFragment extends Fragment implements InternetReloadInterface {
    Context mContext;
    AppCompatActivity mActivity;
    FragmentAppointmentTypeBinding calendarConfirmedBinding;
    int userId = 0;
    int tap = 1;
    String token = "";
    String previousApiDate = "";
    CommonAptAdapter confirmedAppointmentAdapter;
    ArrayList<AppointmentResp.AppointmentData> confirmedArrayList = new ArrayList<>();
    ArrayList<String> monthlyEventArrayList = new ArrayList<String>();
    ArrayList<CalendarDay> datesEventTag = new ArrayList<>();
    /**
     * Captured once at creation; the first fetch, the initial selection and every internet reload
     * use its month.
     */
    org.threeten.bp.LocalDate localDate = org.threeten.bp.LocalDate.now();
    Subscription subscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        calendarConfirmedBinding = FragmentAppointmentTypeBinding.inflate(getLayoutInflater());
        View root = calendarConfirmedBinding.getRoot();
        mContext = requireActivity();
        mActivity = (DocHomeActivity) requireActivity();
        // Token and user id are read here once and reused by every fetch while this view lives.
        token = Session.getInstance(mContext).getToken();
        userId = Session.getInstance(mContext).getUserId();
        ((DocHomeActivity) getActivity()).setClickListener(this);
        calendarConfirmedBinding.swipeRefresh.setColorSchemeResources(R.color.colorAccent);
        // Sends the first day of the current month as ISO yyyy-MM-dd text.
        fetchCalendarEventsFromServer(userId, token, String.valueOf(localDate.withDayOfMonth(1)), "Updates");
        calendarConfirmedBinding.calendarConfirmed.setSelectedDate(localDate);
        calendarConfirmedBinding.calendarConfirmed.setOnDateChangedListener((widget, date, selected) -> {
            if (selected) {
                // Makes the tapped day the selection before the bundle reads it back through
                // widget.getSelectedDate().
                calendarConfirmedBinding.calendarConfirmed.setSelectedDate(date.getDate());
                Bundle bundle = new Bundle();
                bundle.putString("EXTRA_FRAGMENT_TITLE", Constants.Notification);
                // Tab 2 is the target tab here; the date and apt id 0 go with it.
                bundle.putInt("EXTRA_NOTIFY_FRAGMENT_TAB", 2);
                bundle.putString("EXTRA_FRAGMENT_DATE", String.valueOf(widget.getSelectedDate().getDate()));
                bundle.putInt("EXTRA_NOTIFY_FRAGMENT_APT_ID", 0);
                AppUtils.loadFragment(mActivity, R.id.fragment_appointment_type, bundle, false);
            } else
                System.out.println("No date selected");
        });
        calendarConfirmedBinding.calendarConfirmed.setOnMonthChangedListener((widget, date) -> {
            // Only this path passes the month's date through convertToServerDateFormat; the
            // initial fetch, reload and refresh send ISO text unchanged.
            fetchCalendarEventsFromServer(userId, token,
                    AppUtils.convertToServerDateFormat(String.valueOf(date.getDate())), "Updates");
            // Keeps the selection inside the visible month, which the pull to refresh relies on
            // because it reads the selected date.
            calendarConfirmedBinding.calendarConfirmed.setSelectedDate(date.getDate());
        });
        calendarConfirmedBinding.swipeRefresh.setOnRefreshListener(() -> {
            // The spinner is stopped as soon as the request is issued, not when the response is
            // handled.
            fetchCalendarEventsFromServer(userId, token,
                    String.valueOf(calendarConfirmedBinding.calendarConfirmed.getSelectedDate().getDate()), "Updates");
            calendarConfirmedBinding.swipeRefresh.setRefreshing(false);
        });
        return root;
    }

    /**
     * Removes all markers, then asks for listName's dates in the month of selected_date and draws
     * them when they arrive. Nothing marks which call is newest. Every observer added by an
     * earlier call stays on the view lifecycle and writes into the current lists when its reply
     * comes, so the reply that lands last adds its decorator on top.
     */
    void fetchCalendarEventsFromServer(int userId, String token, String selected_date, String listName) {
        monthlyEventArrayList = new ArrayList<>();
        datesEventTag = new ArrayList<>();
        calendarConfirmedBinding.calendarConfirmed.removeDecorators();
        AptListViewModel aptListViewModel =
                ViewModelProviders.of(this).get(AptListViewModel.class);
        aptListViewModel.fetchSelectedDateEvent(userId, token, selected_date,
                listName).observe(getViewLifecycleOwner(), apiResponse -> {
            // A transport 401 goes to the login screen and finishes the activity, 0 hands over to
            // the status switch, and any other value shows the generic error toast.
            if (apiResponse.mThrowable == 401) {
                //Unauthorised Access..!!!
                Intent logoutIntent = new Intent(mContext, LoginActivity.class);
                logoutIntent.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                AppUtils.navigateToActivityWithFinish(mActivity, mContext, logoutIntent);
            } else if (apiResponse.mThrowable == 0) {
                switch (apiResponse.status) {
                    case 200:
                        // Each pair of tests passes only for a non-empty string. This stops ""
                        // from being split into a single empty entry that parse would reject. The
                        // pattern also drops spaces around each comma.
                        if (!apiResponse.data.appointment_dates.accept.equals("") || apiResponse.data.appointment_dates.accept.length() > 0)
                            Collections.addAll(monthlyEventArrayList, apiResponse.data.appointment_dates.accept.split("\\s*,\\s*"));
                        if (!apiResponse.data.appointment_dates.pending.equals("") || apiResponse.data.appointment_dates.pending.length() > 0)
                            Collections.addAll(monthlyEventArrayList, apiResponse.data.appointment_dates.pending.split("\\s*,\\s*"));
                        if (!apiResponse.data.appointment_dates.reschedule.equals("") || apiResponse.data.appointment_dates.reschedule.length() > 0)
                            Collections.addAll(monthlyEventArrayList, apiResponse.data.appointment_dates.reschedule.split("\\s*,\\s*"));
                        // Accept, pending and reschedule dates are merged without removing
                        // duplicates. Confirm and completed dates are not read, so those days stay
                        // unmarked here.
                        if (monthlyEventArrayList.size() > 0) {
                            for (int i = 0; i < monthlyEventArrayList.size(); i++) {
                                // Entries must be yyyy-MM-dd. A bad one throws
                                // DateTimeParseException, ending the callback before the decorator
                                // is added.
                                CalendarDay day = CalendarDay.from(org.threeten.bp.LocalDate.parse(monthlyEventArrayList.get(i),
                                        DateTimeFormatter.ofPattern("yyyy-MM-dd")));
                                datesEventTag.add(day);
                            }
                            // All three request statuses share one purple decorator.
                            calendarConfirmedBinding.calendarConfirmed.addDecorator(new
                                    AppUtils.EventDecorator(mContext.getResources().getColor(R.color.quantum_purple), datesEventTag));
                        }
                        break;
                    // A 204 logs the server message, and the calendar stays without markers.
                    case 204:
                        AppUtils.printErrorLogs("request_apt_calendar_highlight", apiResponse.message);
                        break;
                    // A 401 in the response body logs out exactly as the transport 401 does.
                    case 401:
                        //Unauthorised Access..!!!
                        Intent logoutIntentUnauth = new Intent(mContext, LoginActivity.class);
                        logoutIntentUnauth.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                        AppUtils.navigateToActivityWithFinish(mActivity, mContext, logoutIntentUnauth);
                        break;
                    default:
                        AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.something_went_wrong), mContext.getResources().getString(R.string.error));
                }
            } else {
                AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.something_went_wrong), mContext.getResources().getString(R.string.error));
            }
        });
    }

    @Override
    public void onInternetReloadClick() {
        // Reloads the month of localDate, even if the user has swiped to another month.
        fetchCalendarEventsFromServer(userId, token, String.valueOf(localDate.withDayOfMonth(1)), "Updates");
    }

    @Override
    public void onDestroyView() {
        // Removes the reload listener added in onCreateView. Without this, the activity could
        // still call a fragment whose view, and so its lifecycle owner, no longer exists.
        super.onDestroyView();
        ((DocHomeActivity) requireActivity()).removeClickListener(this);
    }
}
