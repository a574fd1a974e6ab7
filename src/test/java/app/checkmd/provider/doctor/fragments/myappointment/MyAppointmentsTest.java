/*
 * Tests the appointments screen, whose tabs each list one day's appointments under a week calendar
 * with dots on the days that hold appointments of the tab's statuses. It also provides static
 * helpers that MyCalendarTest reuses: the current tab fragment and its list, the dotted days, a
 * cell by date, and the expected dates computed straight from the stub store. Before any tap, the
 * tests wait until the drawn dots equal seededDates, so a late reply for an earlier day cannot
 * land on the list being checked.
 */
package app.checkmd.provider.doctor.fragments.myappointment;

import static app.checkmd.provider.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Bundle;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.checkmd.provider.R;
import app.checkmd.provider.TestSupport;
import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.doctor.activities.DocHomeActivity;

import com.google.android.material.tabs.TabLayout;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.threeten.bp.LocalDate;

import stubserver.StubServer;

/** The appointments of a day per tab, under a week calendar with dots. */
@RunWith(RobolectricTestRunner.class)
public class MyAppointmentsTest {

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

    /** The tab's list fragment shown in the screen's fragment_container. */
    public static Fragment tab(DocHomeActivity activity) {
        // Returns whichever fragment the last tab switch placed in fragment_container, so callers
        // must look it up again after each switch.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    public static RecyclerView rows(DocHomeActivity activity) {
        // Every tab is looked up by the same rvCalendarConfirmed id.
        return tab(activity).requireView().findViewById(R.id.rvCalendarConfirmed);
    }

    /** The days of the calendar page that carry a dot. */
    public static Set<String> dotted(MaterialCalendarView calendar) {
        // A TreeSet keeps the ISO date strings sorted and compares equal to the sets built by
        // seededDates whatever their order.
        Set<String> days = new TreeSet<>();
        collect(calendar, days);
        return days;
    }

    private static void collect(View v, Set<String> days) {
        // Walks the whole view tree; only leaves that are shown TextViews tagged with a LocalDate
        // count as day cells, so cells that are not visible are left out.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), days);
        } else if (v instanceof TextView && v.getTag() instanceof LocalDate && v.isShown()) {
            CharSequence t = ((TextView) v).getText();
            // A cell counts as dotted when its text carries at least one DotSpan; the tag's
            // toString is the ISO date, the form compared against the schedule_date strings.
            if (t instanceof Spanned && ((Spanned) t).getSpans(0, t.length(), DotSpan.class).length > 0)
                days.add(v.getTag().toString());
        }
    }

    /** The calendar cell of a day on the page shown. */
    public static View cell(MaterialCalendarView calendar, LocalDate day) {
        // findViewWithTag matches by equals, so a LocalDate built freshly by the caller finds its
        // cell.
        return calendar.findViewWithTag(day);
    }

    /** The dates of doctor 1's seeded appointments with one of these statuses, from..to. */
    public static Set<String> seededDates(StubServer server, Set<Integer> statuses, LocalDate from, LocalDate to) {
        synchronized (server.store()) {
            // Filters by status and then by an inclusive string range, which orders correctly
            // because ISO dates are fixed-width year-month-day text; the copy is taken under the
            // store's lock.
            return server.store().appointmentsOf(1).stream()
                    .filter(a -> statuses.contains(a.get("status").getAsInt()))
                    .map(a -> a.get("schedule_date").getAsString())
                    .filter(d -> d.compareTo(from.toString()) >= 0 && d.compareTo(to.toString()) <= 0)
                    .collect(Collectors.toCollection(TreeSet::new));
        }
    }

    @Test
    public void dayListPerTabWithDotsAndNoDataText() {
        AppUtils.loadFragment(activity, R.id.fragment_appointment_type, new Bundle(), false);
        // The All tab opens first and must list today's two appointments.
        waitUntil(() -> tab(activity) instanceof AptAllListFragment && rows(activity).getAdapter() != null
                && rows(activity).getAdapter().getItemCount() == 2);
        MaterialCalendarView calendar = tab(activity).requireView().findViewById(R.id.calendarConfirmed);
        LocalDate today = LocalDate.now();
        // getDayOfWeek runs from Monday 1 to Sunday 7, and % 7 turns Sunday into 0, so this steps
        // back to the week's Sunday: on a Wednesday (3) it goes back 3 days, and on a Sunday it
        // stays.
        LocalDate sunday = today.minusDays(today.getDayOfWeek().getValue() % 7);
        // The All tab marks the days with requested, accepted, rescheduled, confirmed or completed ones.
        Set<String> expected = seededDates(server, Set.of(1, 2, 6, 7, 8), sunday, sunday.plusDays(6));
        waitUntil(() -> dotted(calendar).equals(expected));

        TabLayout tabs = activity.findViewById(R.id.tablayout);
        // Tab 2 shows the requests with one row today, and tab 1 shows the confirmed list with one
        // row.
        tabs.getTabAt(2).select();
        waitUntil(() -> tab(activity) instanceof AptRequestListFragment && rows(activity).getAdapter() != null
                && rows(activity).getAdapter().getItemCount() == 1);
        tabs.getTabAt(1).select();
        waitUntil(() -> tab(activity) instanceof AptConfirmedListFragment && rows(activity).getAdapter() != null
                && rows(activity).getAdapter().getItemCount() == 1 && rows(activity).getVisibility() == View.VISIBLE);

        // Neither neighbour of today has a confirmed appointment.
        LocalDate other = today.equals(sunday) ? today.plusDays(1) : today.minusDays(1);
        // Fetched again, because the tab switch replaced the fragment and its calendar.
        MaterialCalendarView weekOfConfirmed = tab(activity).requireView().findViewById(R.id.calendarConfirmed);
        // The tab has also fetched its dots; tap once they are drawn, so no earlier reply lands later.
        Set<String> confirmed = seededDates(server, Set.of(7), sunday, sunday.plusDays(6));
        waitUntil(() -> dotted(weekOfConfirmed).equals(confirmed));
        cell(weekOfConfirmed, other).performClick();
        // A day with no confirmed appointment shows the no-data text, hides the list and empties
        // its adapter.
        waitUntil(() -> tab(activity).requireView().findViewById(R.id.tvNoDataFound).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, rows(activity).getVisibility());
        assertEquals(0, rows(activity).getAdapter().getItemCount());
    }

    @Test
    public void turningTheRequestsCalendarIntoAnotherMonthListsTheNewDay() {
        LocalDate today = LocalDate.now();
        // Same Sunday-of-this-week step as in the test above.
        LocalDate sunday = today.minusDays(today.getDayOfWeek().getValue() % 7);
        // The calendar tells of a turned page when the week's Sunday falls in another month.
        int weeks = 1;
        while (sunday.plusWeeks(weeks).getMonth() == sunday.getMonth()) weeks++;
        LocalDate shown = sunday.plusWeeks(weeks);
        synchronized (server.store()) {
            // Moves appointment 9, which the list shows as APT-1009, onto the week the calendar
            // will be turned to.
            server.store().appointment(9).addProperty("schedule_date", shown.toString());
        }
        AppUtils.loadFragment(activity, R.id.fragment_appointment_type, new Bundle(), false);
        waitUntil(() -> tab(activity) instanceof AptAllListFragment);
        ((TabLayout) activity.findViewById(R.id.tablayout)).getTabAt(2).select();
        waitUntil(() -> tab(activity) instanceof AptRequestListFragment && rows(activity).getAdapter() != null
                && rows(activity).getAdapter().getItemCount() == 1);
        MaterialCalendarView calendar = tab(activity).requireView().findViewById(R.id.calendarConfirmed);
        // Tap once the dots of the week are drawn, so no earlier reply for today lands later.
        LocalDate first = today.withDayOfMonth(1), last = first.plusMonths(1).minusDays(1);
        // Clamps the week to the current month, because only those days are expected to carry
        // dots.
        Set<String> expected = seededDates(server, Set.of(1, 2, 6), sunday.isBefore(first) ? first : sunday,
                sunday.plusDays(6).isAfter(last) ? last : sunday.plusDays(6));
        waitUntil(() -> dotted(calendar).equals(expected));

        // Child 2 of the calendar's first child is clicked as the forward arrow, once per week, to
        // land on the week that starts at shown.
        View next = ((ViewGroup) calendar.getChildAt(0)).getChildAt(2);
        for (int i = 0; i < weeks; i++) next.performClick();
        waitUntil(() -> {
            RecyclerView list = rows(activity);
            // Lays the list out 5000 pixels high, so all its rows exist as children before the
            // search.
            TestSupport.layOut(list, 5000);
            for (int i = 0; i < list.getChildCount(); i++)
                if (((TextView) list.getChildAt(i).findViewById(R.id.tvAptId)).getText().toString().equals("APT-1009")) return true;
            return false;
        });
    }
}
