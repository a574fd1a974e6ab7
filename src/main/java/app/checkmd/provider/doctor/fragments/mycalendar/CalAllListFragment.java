/*
 * Shows a month calendar that marks every day holding an appointment of any status, and opens that
 * day's appointment list when a day is tapped. onCreateView reads the session token and user id
 * once and requests the current month. It then wires three triggers to
 * fetchCalendarEventsFromServer: a month swipe, a pull to refresh and the host activity's internet
 * reload callback. Each fetch clears the old markers, and its observer parses the returned
 * comma-separated dates into CalendarDay values and adds one decorator. The fragment registers
 * with DocHomeActivity for reload clicks in onCreateView and unregisters in onDestroyView, so the
 * two must stay paired.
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

public class CalAllListFragment extends Fragment implements InternetReloadInterface {
    Context mContext;
    AppCompatActivity mActivity;
    FragmentAppointmentTypeBinding calendarConfirmedBinding;
    int userId = 0;
    int tap = 1;
    String token = "";
    CommonAptAdapter confirmedAppointmentAdapter;
    ArrayList<AppointmentResp.AppointmentData> confirmedArrayList = new ArrayList<>();
    ArrayList<String> monthlyEventArrayList = new ArrayList<String>();
    ArrayList<CalendarDay> datesEventTag = new ArrayList<>();
    /**
     * Fixed when the fragment is created. The first fetch, the initial selection and every
     * internet reload use its month, whatever month is on screen.
     */
    org.threeten.bp.LocalDate localDate = org.threeten.bp.LocalDate.now();
    Subscription subscription;
    /**
     * Counts fetches so each observer can tell whether a newer request has started since its own;
     * see the check in the response callback.
     */
    int fetchSeq = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        calendarConfirmedBinding = FragmentAppointmentTypeBinding.inflate(getLayoutInflater());
        View root = calendarConfirmedBinding.getRoot();
        mContext = requireActivity();
        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // DocHomeActivity.
        mActivity = (DocHomeActivity) requireActivity();
        // Token and id are read once here and reused by every later fetch, so a session change
        // while this view is alive is not seen until the view is recreated.
        token = Session.getInstance(mContext).getToken();
        userId = Session.getInstance(mContext).getUserId();
        ((DocHomeActivity) getActivity()).setClickListener(this);
        calendarConfirmedBinding.swipeRefresh.setColorSchemeResources(R.color.colorAccent);
        calendarConfirmedBinding.calendarConfirmed.setSelectedDate(localDate);
        // withDayOfMonth(1) moves to the first of the month and String.valueOf gives ISO
        // yyyy-MM-dd text, so whatever today's day is, the request names the first day of the
        // current month.
        fetchCalendarEventsFromServer(userId, token, String.valueOf(localDate.withDayOfMonth(1)), "All");
        calendarConfirmedBinding.calendarConfirmed.setOnDateChangedListener((widget, date, selected) -> {
            // Only a new selection opens the list. The bundle tells the target to open tab 0 for
            // the tapped date, with apt id 0.
            if (selected) {
                Bundle bundle = new Bundle();
                bundle.putString("EXTRA_FRAGMENT_TITLE", Constants.Notification);
                bundle.putInt("EXTRA_NOTIFY_FRAGMENT_TAB", 0);
                bundle.putString("EXTRA_FRAGMENT_DATE", String.valueOf(widget.getSelectedDate().getDate()));
                bundle.putInt("EXTRA_NOTIFY_FRAGMENT_APT_ID", 0);
                AppUtils.loadFragment(mActivity, R.id.fragment_appointment_type, bundle, false);
            }
        });
        // The selection is not moved on a month change. A swipe refresh requests the month on
        // screen, not the last selected day.
        calendarConfirmedBinding.calendarConfirmed.setOnMonthChangedListener((widget, date) -> {
            // The initial fetch and reload send the raw ISO text, but this call passes the month's
            // date through convertToServerDateFormat first.
            fetchCalendarEventsFromServer(userId, token, AppUtils.convertToServerDateFormat(String.valueOf(date.getDate())), "All");
        });
        calendarConfirmedBinding.swipeRefresh.setOnRefreshListener(() -> {
            fetchCalendarEventsFromServer(userId, token,
                    String.valueOf(calendarConfirmedBinding.calendarConfirmed.getCurrentDate().getDate()), "All");
            // The spinner is stopped straight after the request starts, not when the response
            // arrives, so it never shows the request's progress.
            calendarConfirmedBinding.swipeRefresh.setRefreshing(false);
        });
        return root;
    }

    /**
     * Starts one request for the month containing selected_date in the category listName and
     * paints the returned days. Markers are cleared before the request, so the calendar shows none
     * until a response lands, and stays bare on 204 or any error. ViewModelProviders.of(this)
     * gives the same AptListViewModel on every call, but each call adds another observer bound to
     * the view lifecycle.
     */
    void fetchCalendarEventsFromServer(int userId, String token, String selected_date, String listName) {
        // Captures this call's number; any later call raises fetchSeq past it.
        final int seq = ++fetchSeq;
        // Fresh lists for each fetch, so dates from a previous month are not carried into the new
        // decorator.
        monthlyEventArrayList = new ArrayList<>();
        datesEventTag = new ArrayList<>();
        calendarConfirmedBinding.calendarConfirmed.removeDecorators();
        AptListViewModel aptListViewModel =
                ViewModelProviders.of(this).get(AptListViewModel.class);
        aptListViewModel.fetchSelectedDateEvent(userId, token, selected_date,
                listName).observe(getViewLifecycleOwner(), apiResponse -> {
            // Drops responses from fetches that have been superseded. For example, swiping to
            // month A and then quickly to month B gives seq 1 and 2. If A's reply arrives after B
            // started, 1 != 2, so A's days are not drawn over B.
            if (seq != fetchSeq) return;
            // mThrowable carries the transport outcome. A value of 401 sends the user to login and
            // finishes this activity, 0 means a response arrived and its status decides, and any
            // other value shows a generic error toast.
            if (apiResponse.mThrowable == 401) {
                //Unauthorised Access..!!!
                Intent logoutIntent = new Intent(mContext, LoginActivity.class);
                logoutIntent.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                AppUtils.navigateToActivityWithFinish(mActivity, mContext, logoutIntent);
            } else if (apiResponse.mThrowable == 0) {
                switch (apiResponse.status) {
                    case 200:
                        // The two tests are equivalent: both are true only for a non-empty string.
                        // Skipping empty strings matters because splitting "" yields one empty
                        // element that LocalDate.parse would reject. The split pattern also strips
                        // spaces around commas, so "d1 , d2" gives d1 and d2.
                        if (!apiResponse.data.appointment_dates.confirm.equals("") || apiResponse.data.appointment_dates.confirm.length() > 0)
                            Collections.addAll(monthlyEventArrayList, apiResponse.data.appointment_dates.confirm.split("\\s*,\\s*"));
                        if (!apiResponse.data.appointment_dates.accept.equals("") || apiResponse.data.appointment_dates.accept.length() > 0)
                            Collections.addAll(monthlyEventArrayList, apiResponse.data.appointment_dates.accept.split("\\s*,\\s*"));
                        if (!apiResponse.data.appointment_dates.pending.equals("") || apiResponse.data.appointment_dates.pending.length() > 0)
                            Collections.addAll(monthlyEventArrayList, apiResponse.data.appointment_dates.pending.split("\\s*,\\s*"));
                        if (!apiResponse.data.appointment_dates.reschedule.equals("") || apiResponse.data.appointment_dates.reschedule.length() > 0)
                            Collections.addAll(monthlyEventArrayList, apiResponse.data.appointment_dates.reschedule.split("\\s*,\\s*"));
                        if (!apiResponse.data.appointment_dates.completed.equals("") || apiResponse.data.appointment_dates.completed.length() > 0)
                            Collections.addAll(monthlyEventArrayList, apiResponse.data.appointment_dates.completed.split("\\s*,\\s*"));
                        // Days from all five status strings are merged into one list. A day listed
                        // under two statuses is added twice, since duplicates are not removed.
                        if (monthlyEventArrayList.size() > 0) {
                            for (int i = 0; i < monthlyEventArrayList.size(); i++) {
                                // Each entry must be in yyyy-MM-dd form. A malformed entry throws
                                // DateTimeParseException out of the callback, and no decorator is
                                // added for this response.
                                CalendarDay day = CalendarDay.from(org.threeten.bp.LocalDate.parse(monthlyEventArrayList.get(i),
                                        DateTimeFormatter.ofPattern("yyyy-MM-dd")));
                                datesEventTag.add(day);
                            }
                            // A single decorator in the primary colour marks every status alike.
                            calendarConfirmedBinding.calendarConfirmed.addDecorator(new
                                    AppUtils.EventDecorator(mContext.getResources().getColor(R.color.colorPrimary), datesEventTag));
                        }
                        break;
                    // A 204 only logs the server message; the markers cleared before the request
                    // stay cleared.
                    case 204:
                        AppUtils.printErrorLogs("all_apt_calendar_highlight", apiResponse.message);
                        break;
                    // A 401 reported in the body status takes the same logout path as a transport
                    // 401.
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
        // Reloads the month of localDate, which may differ from the month on screen.
        fetchCalendarEventsFromServer(userId, token, String.valueOf(localDate.withDayOfMonth(1)), "All");
    }

    @Override
    public void onDestroyView() {
        // Undoes the setClickListener registration from onCreateView. Without it the activity
        // could call onInternetReloadClick on a fragment with no view, where getViewLifecycleOwner
        // throws IllegalStateException.
        super.onDestroyView();
        ((DocHomeActivity) requireActivity()).removeClickListener(this);
    }
}
