package app.checkmd.provider.doctor.fragments.mycalendar;

import static app.checkmd.provider.TestSupport.waitUntil;
import static app.checkmd.provider.doctor.fragments.myappointment.MyAppointmentsTest.cell;
import static app.checkmd.provider.doctor.fragments.myappointment.MyAppointmentsTest.dotted;
import static app.checkmd.provider.doctor.fragments.myappointment.MyAppointmentsTest.rows;
import static app.checkmd.provider.doctor.fragments.myappointment.MyAppointmentsTest.seededDates;
import static app.checkmd.provider.doctor.fragments.myappointment.MyAppointmentsTest.tab;

import android.content.Context;
import android.os.Bundle;

import app.checkmd.provider.R;
import app.checkmd.provider.TestSupport;
import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.doctor.activities.DocHomeActivity;
import app.checkmd.provider.doctor.fragments.myappointment.AptAllListFragment;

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

/** J24: the month calendar marks the days with appointments; a tap opens that day's list. */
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

    @Test
    public void monthDotsAndTapOpensTheDaysList() {
        AppUtils.loadFragment(activity, R.id.fragment_calendar, new Bundle(), false);
        waitUntil(() -> tab(activity) instanceof CalAllListFragment);
        MaterialCalendarView calendar = tab(activity).requireView().findViewById(R.id.calendarConfirmed);
        LocalDate today = LocalDate.now(), first = today.withDayOfMonth(1);
        Set<String> expected = seededDates(server, Set.of(1, 2, 6, 7, 8), first, first.plusMonths(1).minusDays(1));
        waitUntil(() -> dotted(calendar).equals(expected));

        cell(calendar, today).performClick();
        // Today holds a requested and a confirmed appointment.
        waitUntil(() -> tab(activity) instanceof AptAllListFragment && rows(activity).getAdapter() != null
                && rows(activity).getAdapter().getItemCount() == 2);
    }
}
