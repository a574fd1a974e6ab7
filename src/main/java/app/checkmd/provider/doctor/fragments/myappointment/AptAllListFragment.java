/*
 * Shows a week-mode calendar with a marker on every day of the month that has an appointment, and
 * a list of the appointments for the selected day. `onCreateView` picks the starting day from the
 * fragment arguments or from today, wires the calendar, swipe and scroll listeners, then builds
 * the adapter and loads both the day list and the month markers. Picking a day reloads the list, a
 * page swipe reloads markers and list, and pull-to-refresh reloads both. When opened for a
 * notified appointment, that row is scrolled to and flashed once, after which the notify fields
 * are cleared.
 */
package app.checkmd.provider.doctor.fragments.myappointment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

import rx.Subscription;

public class AptAllListFragment extends Fragment implements ClickInterface, InternetReloadInterface {

    AppCompatActivity mActivity;
    Context mContext;
    int userId = 0;
    /**
     * Read from the arguments and reset in `onDestroyView`.
     */
    int notifyFragmentAptId = 0;
    /**
     * Holds the int returned by the host activity's `getAuthToken`, which is handed to each new
     * adapter.
     */
    int isSubscribeType = -1;
    /**
     * Index in `confirmedArrayList` of the notified appointment, or -1 when there is none; it is
     * reset after the row has been flashed.
     */
    int idPosition = -1;
    String token = "";
    /**
     * Starting day from the arguments; `getString` gives null when the key is absent, so readers
     * check for both null and empty.
     */
    String notifyFragmentDate = "";
    String notifyFragmentGlobalAptId = "";
    /**
     * Must be in ISO yyyy-MM-dd form, because it is passed to `LocalDate.parse` without a pattern.
     */
    String selectedDate = "";
    FragmentAppointmentTypeBinding calendarConfirmedBinding;



    /**
     * The adapter is built over this same list, so it is cleared and refilled in place rather than
     * replaced.
     */
    ArrayList<AppointmentResp.AppointmentData> confirmedArrayList = new ArrayList<>();
    ArrayList<String> monthlyEventArrayList = new ArrayList<>();
    ArrayList<CalendarDay> datesEventTag = new ArrayList<>();
    AptListViewModel aptListViewModel;
    CommonAptAdapter confirmedAppointmentAdapter;
    Subscription subscription;
    /**
     * Captured when the fragment object is created, so "today" is the day of creation, not of each
     * view creation.
     */
    LocalDate localDate = LocalDate.now();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them the calendar opens on `localDate`.
        Bundle args = getArguments();
        if (args != null) {
            notifyFragmentDate = args.getString("EXTRA_FRAGMENT_DATE");
            notifyFragmentAptId = args.getInt("EXTRA_NOTIFY_FRAGMENT_APT_ID");
            notifyFragmentGlobalAptId = args.getString("EXTRA_NOTIFY_FRAGMENT_GLOBAL_APT_ID");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        calendarConfirmedBinding = FragmentAppointmentTypeBinding.inflate(getLayoutInflater());
        View rootView = calendarConfirmedBinding.getRoot();

        mContext = requireActivity();
        // The host must be `DocHomeActivity`; the cast throws `ClassCastException` otherwise.
        mActivity = (DocHomeActivity) requireActivity();
        token = Session.getInstance(mContext).getToken();
        userId = Session.getInstance(mContext).getUserId();
        // The ViewModel is scoped to this fragment, so it survives view recreation while the
        // fragment lives.
        aptListViewModel = ViewModelProviders.of(this).get(AptListViewModel.class);
        ((DocHomeActivity) getActivity()).setClickListener(this);



        calendarConfirmedBinding.swipeRefresh.setColorSchemeResources(R.color.colorAccent);
        // A notified day takes precedence over today as the first selected day.
        if (notifyFragmentDate != null && !notifyFragmentDate.equals("")) {
            selectedDate = notifyFragmentDate;
        } else
            selectedDate = String.valueOf(localDate);
        calendarConfirmedBinding.calendarConfirmed.setSelectedDate(LocalDate.parse(selectedDate));
        calendarConfirmedBinding.rvCalendarConfirmed.setLayoutManager(new LinearLayoutManager(mContext));
        // set week based month
        calendarConfirmedBinding.calendarConfirmed.state().edit().setCalendarDisplayMode(CalendarMode.WEEKS).commit();
        // refresh calendar onDateSelected
        calendarConfirmedBinding.calendarConfirmed.setOnDateChangedListener((materialCalendarView, calendarDay, b) -> {
            // The flag is true when the day became selected; only then is the list reloaded for
            // it.
            if (b) {
                calendarConfirmedBinding.calendarConfirmed.setSelectedDate(calendarDay.getDate());
                fetchSelectedDate(userId, token, String.valueOf(materialCalendarView.getSelectedDate().getDate()), "All");

            } else {
                System.out.println("No date selected");
            }

        });

        // Month swipe listener
        calendarConfirmedBinding.calendarConfirmed.setOnMonthChangedListener((materialCalendarView, calendarDay) -> {
            // On a page swipe the markers are requested for the day the listener reports, which is
            // then selected, and its list is loaded.
            fetchSelectedDateEvent(userId, token, AppUtils.convertToServerDateFormat(String.valueOf(calendarDay.getDate())),
                    "All"); // Passing selected month
            calendarConfirmedBinding.calendarConfirmed.setSelectedDate(calendarDay.getDate());
            fetchSelectedDate(userId, token, String.valueOf(materialCalendarView.getSelectedDate().getDate()), "All");
        });

        // The refresh spinner is stopped right after both requests are issued, without waiting for
        // their responses; the marker request here receives the selected day itself, not the first
        // of its month.
        calendarConfirmedBinding.swipeRefresh.setOnRefreshListener(() -> {
            fetchSelectedDate(userId, token, String.valueOf(calendarConfirmedBinding.calendarConfirmed.getSelectedDate().getDate()), "All");
            fetchSelectedDateEvent(userId, token, String.valueOf(calendarConfirmedBinding.calendarConfirmed.getSelectedDate().getDate()), "All");
            calendarConfirmedBinding.swipeRefresh.setRefreshing(false);
        });

        // Scroll event listener
        AppUtils.scrollToFirstPosition(calendarConfirmedBinding.rvCalendarConfirmed, calendarConfirmedBinding.fbScrollUp);
        // scroll up to first position
        calendarConfirmedBinding.fbScrollUp.setOnClickListener(view -> {
            calendarConfirmedBinding.fbScrollUp.setVisibility(View.GONE);
            calendarConfirmedBinding.rvCalendarConfirmed.smoothScrollToPosition(0);
        });

        // Creates the adapter before any list response can arrive, because the success branch of
        // `fetchSelectedDate` calls it without a null check; this call also runs both fetches.
        isSubscribeMethodCalBack();

        // Method to fetch Dates
        fetchSelectedDateEvent(userId, token, String.valueOf(LocalDate.parse(selectedDate).withDayOfMonth(1)),
                "All"); // Pass current month first date


        return rootView;
    }

    /**
     * Clears the markers, then loads the dates that have appointments for the period containing
     * `date`. The dates of all five statuses go into one list, and each entry is parsed into a
     * `CalendarDay` so that a single decorator can mark them all.
     */
    void fetchSelectedDateEvent(int userId, String token, String date, String appointmentType) {
        // Fresh lists start each request; the response lambda reads these fields, so it fills
        // whichever lists are current when it runs.
        monthlyEventArrayList = new ArrayList<>();
        datesEventTag = new ArrayList<>();
        // Markers are removed before the request, so a failed or empty response leaves the
        // calendar unmarked instead of showing the previous period.
        calendarConfirmedBinding.calendarConfirmed.removeDecorators();

        // Each call adds a new observer bound to the view lifecycle, so it is dropped when the
        // view is destroyed.
        aptListViewModel.fetchSelectedDateEvent(userId, token, date, appointmentType)
                .observe(getViewLifecycleOwner(), response -> {

                    // `mThrowable` is an int: 401 sends the user to login, 0 means `status` is
                    // usable, and any other value shows a generic error toast.
                    if (response.mThrowable == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        Intent startIntent = new Intent(mContext, LoginActivity.class);
                        startIntent.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                        AppUtils.navigateToActivityWithFinish(mActivity, mContext, startIntent);

                    } else if (response.mThrowable == 0) {

                        switch (response.status) {

                            // Each status field is a comma list; the regex also eats spaces around
                            // commas, so "A , B" gives "A" and "B", and an empty field is skipped
                            // because splitting it would give one empty entry.
                            case HttpURLConnection.HTTP_OK:
                                // Collect the dates of every appointment status
                                if (!response.data.appointment_dates.confirm.equals(""))
                                    Collections.addAll(monthlyEventArrayList, response.data.appointment_dates.confirm.split("\\s*,\\s*"));
                                if (!response.data.appointment_dates.accept.equals(""))
                                    Collections.addAll(monthlyEventArrayList, response.data.appointment_dates.accept.split("\\s*,\\s*"));
                                if (!response.data.appointment_dates.pending.equals(""))
                                    Collections.addAll(monthlyEventArrayList, response.data.appointment_dates.pending.split("\\s*,\\s*"));
                                if (!response.data.appointment_dates.reschedule.equals(""))
                                    Collections.addAll(monthlyEventArrayList, response.data.appointment_dates.reschedule.split("\\s*,\\s*"));
                                if (!response.data.appointment_dates.completed.equals(""))
                                    Collections.addAll(monthlyEventArrayList, response.data.appointment_dates.completed.split("\\s*,\\s*"));


                                if (monthlyEventArrayList.size() > 0){

                                   for (int i = 0; i < monthlyEventArrayList.size(); i++) {

                                            // Each entry must match yyyy-MM-dd or
                                            // `LocalDate.parse` throws; a day listed under several
                                            // statuses is added once per status.
                                            CalendarDay dates =
                                                    CalendarDay.from(LocalDate.parse(monthlyEventArrayList.get(i), DateTimeFormatter.ofPattern("yyyy-MM-dd")));
                                            datesEventTag.add(dates);

                                    }
                                    // All statuses share one decorator in the primary colour, so
                                    // markers do not tell statuses apart.
                                    calendarConfirmedBinding.calendarConfirmed.addDecorator(new AppUtils.EventDecorator(
                                            mContext.getResources().getColor(R.color.colorPrimary), datesEventTag));
                                }
                                break;
                            // No dates this period: the markers stay cleared and nothing is shown
                            // to the user.
                            case HttpURLConnection.HTTP_NO_CONTENT:
                                // Only logged, no message is shown
                                AppUtils.printErrorLogs("all_apt_calendar_highlight", response.message);
                                break;
                            case HttpURLConnection.HTTP_UNAUTHORIZED:
                                // Redirect to Login Screen, when token Expired
                                Intent startIntent = new Intent(mContext, LoginActivity.class);
                                startIntent.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                                AppUtils.navigateToActivityWithFinish(mActivity, mContext, startIntent);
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
     * Loads the appointments of one day into `confirmedArrayList`, and if a notified appointment
     * is among them, scrolls to it and flashes its row.
     */
    void fetchSelectedDate(int userId, String token, String date, String appointmentType) {

        // Emptying the list before the request makes stale rows disappear while the new day loads.
        confirmedArrayList.clear();
        // Clearing the adapter
        if (confirmedAppointmentAdapter != null)
            confirmedAppointmentAdapter.notifyDataSetChanged();


        aptListViewModel.fetchCalendarEventsFromServer(userId, token, date, appointmentType)
                .observe(getViewLifecycleOwner(), response -> {

                    if (response.mThrowable == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        Intent startIntent = new Intent(mContext, LoginActivity.class);
                        startIntent.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                        AppUtils.navigateToActivityWithFinish(mActivity, mContext, startIntent);

                    } else if (response.mThrowable == 0) {

                        // Cleared again on arrival, so two overlapping responses do not append
                        // their rows to each other.
                        confirmedArrayList.clear();
                        switch (response.status) {

                            case HttpURLConnection.HTTP_OK:
                                // Searches for the notified id only while a notified day is set;
                                // if the third appointment matches, `idPosition` becomes 2 and the
                                // search stops.
                                if (confirmedArrayList != null) {
                                    confirmedArrayList.addAll(response.data.appointments);
                                    for (int i = 0; i < confirmedArrayList.size(); i++) {

                                        if (notifyFragmentDate != null && !notifyFragmentDate.equals("") && !notifyFragmentGlobalAptId.equals("") &&
                                                confirmedArrayList.get(i).appointment_id.equals(notifyFragmentGlobalAptId)) {
                                            idPosition = i;
                                            break;
                                        }

                                    }
                                }
                                // Safe without a null check only because
                                // `isSubscribeMethodCalBack` creates the adapter before any fetch.
                                confirmedAppointmentAdapter.notifyDataSetChanged();

                                if (idPosition != -1) {

                                    // The 1000 ms delay lets the smooth scroll finish, so the
                                    // target row is laid out when `setBackgroundColor` looks it
                                    // up; the notify fields are then cleared so later reloads do
                                    // not flash it again.
                                    calendarConfirmedBinding.rvCalendarConfirmed.smoothScrollToPosition(idPosition);
                                    calendarConfirmedBinding.rvCalendarConfirmed.postDelayed(() -> {
                                        setBackgroundColor(idPosition, confirmedArrayList);
                                        idPosition = -1;
                                        notifyFragmentGlobalAptId = "";
                                        notifyFragmentDate = "";

                                    }, 1000);


                                }


                                // The list and the "no data" text are toggled as a pair on success
                                // and on 204.
                                calendarConfirmedBinding.rvCalendarConfirmed.setVisibility(View.VISIBLE);
                                calendarConfirmedBinding.tvNoDataFound.setVisibility(View.GONE);
                                break;
                            case HttpURLConnection.HTTP_NO_CONTENT:
                                calendarConfirmedBinding.rvCalendarConfirmed.setVisibility(View.GONE);
                                calendarConfirmedBinding.tvNoDataFound.setVisibility(View.VISIBLE);
                                break;
                            case HttpURLConnection.HTTP_UNAUTHORIZED:
                                // Redirect to Login Screen, when token Expired
                                Intent startIntent = new Intent(mContext, LoginActivity.class);
                                startIntent.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                                AppUtils.navigateToActivityWithFinish(mActivity, mContext, startIntent);
                                break;
                            default:
                                // Redraws the list emptied above, so an error leaves no rows from
                                // the previous day.
                                confirmedAppointmentAdapter.notifyDataSetChanged();
                                AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.something_went_wrong), mContext.getResources().getString(R.string.error));
                                break;
                        }

                    } else {
                        AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.something_went_wrong), mContext.getResources().getString(R.string.error));

                    }
                });
    }

    /**
     * Finds the laid-out view at `position` and tints it light primary, then white again after 500
     * ms. `findViewByPosition` returns null for rows not on screen, and in that case nothing is
     * flashed. The loop only reaches `position` and stops there, and any exception raised for a
     * row is caught and dropped.
     */
    public void setBackgroundColor(final int position, ArrayList<AppointmentResp.AppointmentData> getRequests) {
        for (int j = 0; j < getRequests.size(); j++) {
            try {
                final View itemView = calendarConfirmedBinding.rvCalendarConfirmed.getLayoutManager().findViewByPosition(j);
                if (itemView != null) {
                    if (j == position) {
                        itemView.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimaryLight));
                        calendarConfirmedBinding.rvCalendarConfirmed.postDelayed(() -> itemView.setBackgroundColor(mContext.getResources().getColor(R.color.white)), 500);
                        break;
                    }
                }
            } catch (Exception e) {
                e.getMessage();
            }

        }
    }

    /**
     * Rebuilds the adapter and refetches when the host reports that the connection is back.
     */
    @Override
    public void onInternetReloadClick() {
        isSubscribeMethodCalBack();
    }

    /**
     * Gets a fresh value from the activity's `getAuthToken`, builds a new adapter with it over the
     * shared list, and reloads for the current day. The markers are requested for the first of
     * that month, for example the 1st when the 17th is selected.
     */
    private void isSubscribeMethodCalBack() {
        isSubscribeType = ((DocHomeActivity) getActivity()).getAuthToken(
                Session.getInstance(mContext).getuserTypeID(), Session.getInstance(mContext).getUsername(), mContext, mActivity);

        confirmedAppointmentAdapter = new CommonAptAdapter(confirmedArrayList, mContext, mActivity, this, isSubscribeType);
        calendarConfirmedBinding.rvCalendarConfirmed.setAdapter(confirmedAppointmentAdapter);

        // A reload uses the day currently selected on the calendar, if any.
        CalendarDay currentDay = calendarConfirmedBinding.calendarConfirmed.getSelectedDate();
        // `getSelectedDate` is null when no day is selected; `selectedDate` then keeps its
        // previous value.
        if (currentDay != null)
            selectedDate = String.valueOf(currentDay.getDate());
        fetchSelectedDate(userId, token, selectedDate, "All");
        // Method to fetch Dates
        fetchSelectedDateEvent(userId, token, String.valueOf(LocalDate.parse(selectedDate).withDayOfMonth(1)),
                "All"); // Pass current month first date

    }

    /**
     * Reached through `ClickInterface`: the activity registers this fragment in `onCreateView`,
     * and the adapter receives it as a listener; either triggers a full rebuild and reload.
     */
    @Override
    public void AdapterClick() {
        isSubscribeMethodCalBack();
    }

    /**
     * Unregisters from the activity and drops the notify state; `onCreate` does not run again when
     * only the view is recreated, so a later view opens on today without flashing any row.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((DocHomeActivity) requireActivity()).removeClickListener(this);
        idPosition = -1;
        notifyFragmentAptId = 0;
        notifyFragmentDate="";
        notifyFragmentGlobalAptId = "";
    }

}
