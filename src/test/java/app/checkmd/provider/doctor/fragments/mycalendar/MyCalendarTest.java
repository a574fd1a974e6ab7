/*
 * Checks the month calendar screen: each tab's calendar must dot exactly those days of the current
 * month that hold the tab's statuses in the stub store. Tapping today on the Confirmed calendar
 * must then switch to the Confirmed list for that day. It reuses the MyAppointmentsTest helpers
 * for the tab fragment, dots, cells and expected dates, so both screens are judged by the same
 * rules.
 */
package app.checkmd.provider.doctor.fragments.mycalendar;

import static app.checkmd.provider.TestSupport.waitUntil;
import static app.checkmd.provider.doctor.fragments.myappointment.MyAppointmentsTest.cell;
import static app.checkmd.provider.doctor.fragments.myappointment.MyAppointmentsTest.dotted;
import static app.checkmd.provider.doctor.fragments.myappointment.MyAppointmentsTest.rows;
import static app.checkmd.provider.doctor.fragments.myappointment.MyAppointmentsTest.seededDates;
import static app.checkmd.provider.doctor.fragments.myappointment.MyAppointmentsTest.tab;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.checkmd.provider.R;
import app.checkmd.provider.TestSupport;
import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.doctor.activities.DocHomeActivity;
import app.checkmd.provider.doctor.fragments.myappointment.AptConfirmedListFragment;

import com.google.android.material.tabs.TabLayout;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.threeten.bp.LocalDate;

import stubserver.StubServer;

/** The month calendar marks the days with appointments per tab; a tap opens that day's list. */
@RunWith(RobolectricTestRunner.class)
public class MyCalendarTest {

    private StubServer server;
    private final Context context = RuntimeEnvironment.getApplication();
    private DocHomeActivity activity;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        TestSupport.logIn(context, server, "5550000001");
        activity = Robolectric.buildActivity(DocHomeActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static MaterialCalendarView calendarOf(Fragment tab) {
        // Every tab's calendar is found under the same calendarConfirmed id.
        return tab.requireView().findViewById(R.id.calendarConfirmed);
    }

    @Test
    public void monthDotsPerTabAndTapOpensTheDaysList() {
        AppUtils.loadFragment(activity, R.id.fragment_calendar, new Bundle(), false);
        waitUntil(() -> tab(activity) instanceof CalAllListFragment);
        MaterialCalendarView calendar = calendarOf(tab(activity));
        LocalDate today = LocalDate.now(), first = today.withDayOfMonth(1);
        // first.plusMonths(1).minusDays(1) is the month's last day, so the range covers the whole
        // current month, whether it has 28 or 31 days.
        Set<String> expected = seededDates(server, Set.of(1, 2, 6, 7, 8), first, first.plusMonths(1).minusDays(1));
        waitUntil(() -> dotted(calendar).equals(expected));
        TabLayout tabs = activity.findViewById(R.id.tablayout);
        tabs.getTabAt(2).select();
        // calendarOf is called again on each pass, because the tab switch replaces the fragment
        // that holds the calendar.
        waitUntil(() -> tab(activity) instanceof CalRequestListFragment && dotted(calendarOf(tab(activity)))
                .equals(seededDates(server, Set.of(1, 2, 6), first, first.plusMonths(1).minusDays(1))));
        tabs.getTabAt(1).select();
        waitUntil(() -> tab(activity) instanceof CalConfirmedFragment && dotted(calendarOf(tab(activity)))
                .equals(seededDates(server, Set.of(7), first, first.plusMonths(1).minusDays(1))));

        // Today's cell on the Confirmed calendar; today holds exactly one confirmed appointment.
        cell(calendarOf(tab(activity)), today).performClick();
        // The Confirmed calendar opens the Confirmed list of the day: today holds one.
        waitUntil(() -> tab(activity) instanceof AptConfirmedListFragment && rows(activity).getAdapter() != null
                && rows(activity).getAdapter().getItemCount() == 1);
    }
}
