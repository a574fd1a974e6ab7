/*
 * Drives the doctor home screen under Robolectric against a StubServer to move an appointment to
 * another slot. Each test opens a day's appointment list, taps Reject on a row and then Reschedule
 * in the dialog, and the helpers rescheduleRowOf, pickTheDaysRange and requestRebooking must run
 * in that order. Each helper waits for the fragment it expects before the next tap. After that, a
 * test either picks a free slot or asks for a rebooking over a date range. Assertions read the
 * server's store under its lock. Later tests cover a stopped server and the single-date picker
 * that shows the minus arrow.
 */
package app.checkmd.provider.doctor.fragments;

import static app.checkmd.provider.TestSupport.lastToast;
import static app.checkmd.provider.TestSupport.waitUntil;
import static app.checkmd.provider.doctor.fragments.myappointment.MyAppointmentsTest.rows;
import static app.checkmd.provider.doctor.fragments.myappointment.MyAppointmentsTest.tab;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.checkmd.provider.R;
import app.checkmd.provider.TestSupport;
import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.common.utils.Constants;
import app.checkmd.provider.doctor.activities.DocHomeActivity;
import app.checkmd.provider.doctor.fragments.myappointment.MyAppointmentsFragment;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.gson.JsonObject;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.threeten.bp.LocalDate;

import stubserver.StubServer;

/** Reschedule an appointment to a free slot; with none free, ask the patient to rebook. */
@RunWith(RobolectricTestRunner.class)
public class RescheduleSlotTest {

    /**
     * A new server comes from TestSupport.startServer before every test and is stopped in
     * tearDown.
     */
    private StubServer server;
    private final Context context = RuntimeEnvironment.getApplication();
    private DocHomeActivity activity;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        TestSupport.logIn(context, server, "5550000001");
        // setup() takes the activity through create, start and resume, so fragments can be loaded
        // into it straight away.
        activity = Robolectric.buildActivity(DocHomeActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Fragment current() {
        return TestSupport.currentScreen(activity);
    }

    private JsonObject appointment(int id) {
        // The lock keeps the server from changing the record while it is copied. The deep copy
        // lets the caller read its fields after the lock is released.
        synchronized (server.store()) {
            return server.store().appointment(id).deepCopy();
        }
    }

    private static View item(RecyclerView rv, int position) {
        // The list is laid out at 1920 px first. Otherwise no holder may exist for the position,
        // and itemView would be read from null.
        TestSupport.layOut(rv, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the day's list, taps Reject on a row and Reschedule in the change-slot dialog. */
    private void rescheduleRowOf(LocalDate day, int rowCount, int row) {
        Bundle b = new Bundle();
        // The fragment gets its title and the day as an ISO string such as yyyy-mm-dd from
        // LocalDate.toString.
        b.putString("EXTRA_FRAGMENT_TITLE", "Notification");
        b.putString("EXTRA_FRAGMENT_DATE", day.toString());
        AppUtils.loadFragment(activity, R.id.fragment_appointment_type, b, false);
        // The wait ends only once the adapter holds exactly rowCount rows. That way the row tapped
        // comes from this day's data and not from an earlier, still-loading list.
        waitUntil(() -> tab(activity) != null && rows(activity).getAdapter() != null && rows(activity).getAdapter().getItemCount() == rowCount);
        // Reject opens the change-slot dialog, and its positive button is Reschedule.
        item(rows(activity), row).findViewById(R.id.tvReject).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waiting for at least one entry in rvTabSlot makes sure the slot data has arrived before
        // any test taps on the screen.
        waitUntil(() -> current() instanceof RescheduleSlotFragment
                && ((RecyclerView) current().requireView().findViewById(R.id.rvTabSlot)).getAdapter().getItemCount() > 0);
    }

    /** With no slot on the day, the button opens the range picker; takes its range (the day). */
    private void pickTheDaysRange() {
        current().requireView().findViewById(R.id.fbRescheduleAppointment).performClick();
        // The picker is a dialog fragment. confirm_button exists only once its view is created, so
        // the code waits for a non-null view.
        waitUntil(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MaterialDatePicker && f.getView() != null));
        // The code confirms without touching any date, so the picker's preselected range, the day,
        // is what gets sent.
        activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MaterialDatePicker).findFirst().get()
                .requireView().findViewById(com.google.android.material.R.id.confirm_button).performClick();
    }

    /** Asks for the day's range and confirms the request. */
    private void requestRebooking() {
        pickTheDaysRange();
        // Confirming the range leads to ConfirmAppointmentFragment, and its fabConfirm sends the
        // request.
        waitUntil(() -> current() instanceof ConfirmAppointmentFragment);
        current().requireView().findViewById(R.id.fabConfirm).performClick();
    }

    @Test
    public void rescheduleMovesTheAppointmentToThePickedSlot() {
        // The date is taken relative to now because the assertions compare against its ISO string.
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        // Appointment 2 (accepted, 09:00) and 10 (rejected) are tomorrow; 11:00 and 11:30 are free.
        rescheduleRowOf(tomorrow, 2, 0);
        // Row 0 of the two rows is being rescheduled. The slot screen groups free times in
        // rvManageScheduleVisit, and two groups are expected.
        RecyclerView groups = current().requireView().findViewById(R.id.rvManageScheduleVisit);
        waitUntil(() -> groups.getAdapter().getItemCount() == 2);
        // This taps the first time of the first group, which the comment above names as 11:00. The
        // item helper lays out the inner list before the tap.
        item(item(groups, 0).findViewById(R.id.rvSlotTimings), 0).findViewById(R.id.tvSlotTime).performClick();
        waitUntil(() -> current() instanceof ConfirmAppointmentFragment);
        current().requireView().findViewById(R.id.fabConfirm).performClick();
        waitUntil(() -> context.getString(R.string.reschuduled_successful).equals(lastToast()));

        JsonObject a = appointment(2);
        // The status number must read 6 after the move.
        assertEquals(6, a.get("status").getAsInt());
        // All four fields are checked in one string, in the form "yyyy-mm-dd 11:00 AM yyyy-mm-dd
        // 09:00 AM": the new date and time come first, then the old ones.
        assertEquals(tomorrow + " 11:00 AM " + tomorrow + " 09:00 AM", a.get("schedule_date").getAsString() + " "
                + a.get("schedule_time").getAsString() + " " + a.get("old_date").getAsString() + " " + a.get("old_time").getAsString());
        synchronized (server.store()) {
            // In the store's slots list, index 3 must end up booked and index 2 free.
            assertEquals(true, server.store().slots.get(3).get("booked").getAsBoolean());
            assertEquals(false, server.store().slots.get(2).get("booked").getAsBoolean());
        }
    }

    @Test
    public void withNoFreeSlotARebookingIsRequestedOnce() {
        LocalDate day = LocalDate.now().plusDays(5);
        // Appointment 9 (requested) holds the only slot of that day.
        rescheduleRowOf(day, 1, 0);
        // This day lists one row, so the only appointment is rescheduled. With no free slot, the
        // range request path follows.
        requestRebooking();
        waitUntil(() -> context.getString(R.string.request_apt_success).equals(lastToast()));
        JsonObject a = appointment(9);
        // The status must read 10. from_date and to_date must both equal the day, because the
        // picker's default range was taken.
        assertEquals(10, a.get("status").getAsInt());
        assertEquals(day + " " + day, a.get("from_date").getAsString() + " " + a.get("to_date").getAsString());

        // Its slot is free again. Asked again for the same appointment, over the next day (no
        // slots), the server answers it is already requested.
        Bundle b = new Bundle();
        // The arguments are built by hand so fragment_reschedule_slot opens directly for
        // appointment 9, without the list and dialog. EXTRA_APT_DATE is the next day, so that is
        // the range asked for.
        b.putInt(Constants.EXTRA_APT_ID, 9);
        b.putString(Constants.EXTRA_GLOBAL_APT_ID, "APT-1009");
        b.putInt(Constants.EXTRA_PAT_USERID, 103);
        b.putString(Constants.EXTRA_APT_DATE, day.plusDays(1).toString());
        b.putString(Constants.EXTRA_APT_TIME, "01:00 PM");
        b.putString(Constants.EXTRA_PAT_NAME, "Garcia, Olivia");
        b.putString(Constants.EXTRA_MOBILE_NUMBER, "+15550001003");
        AppUtils.loadFragment(activity, R.id.fragment_reschedule_slot, b, true);
        waitUntil(() -> current() instanceof RescheduleSlotFragment
                && ((RecyclerView) current().requireView().findViewById(R.id.rvTabSlot)).getAdapter().getItemCount() > 0);
        requestRebooking();
        // The server refuses a second request for the same appointment with the already-requested
        // message.
        waitUntil(() -> context.getString(R.string.request_appointment_already).equals(lastToast()));
    }

    @Test
    public void aConfirmedAppointmentInTheRangeIsShownInsteadOfARequest() {
        LocalDate day = LocalDate.now().plusDays(5);
        synchronized (server.store()) {
            // The patient of appointment 9 also holds a confirmed one that day.
            JsonObject confirmed = server.store().appointment(8);
            confirmed.addProperty("patient_id", 103);
            confirmed.addProperty("schedule_date", day.toString());
        }
        // Row 1 is the one rescheduled, and per the comment below row 0 is appointment 8 at 10:30.
        rescheduleRowOf(day, 2, 1);
        pickTheDaysRange();
        // An AlertDialog appears here instead of ConfirmAppointmentFragment, and its positive
        // button opens the day's list.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // View opens the day's list and flashes the confirmed appointment's row (the first, 10:30).
        waitUntil(() -> current() instanceof MyAppointmentsFragment && tab(activity) != null
                && rows(activity).getAdapter().getItemCount() == 2);
        // The main looper is advanced 1100 ms so that delayed work posted to the list runs before
        // the row background is read.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        View row = rows(activity).getLayoutManager().findViewByPosition(0);
        // The cast assumes the row background is a ColorDrawable, and the test fails with
        // ClassCastException if it is not.
        assertEquals(context.getColor(R.color.colorPrimaryLight), ((ColorDrawable) row.getBackground()).getColor());
        // After choosing View, the statuses of both appointments are checked as 7 and 1.
        assertEquals(7, appointment(8).get("status").getAsInt());
        assertEquals(1, appointment(9).get("status").getAsInt());
    }

    @Test
    public void aRequestThatCannotReachTheServerShowsAnErrorInsteadOfCrashing() {
        rescheduleRowOf(LocalDate.now().plusDays(1), 2, 0);
        // The server is stopped only after the slot screen has loaded. The next-day tap then
        // triggers a fetch that cannot succeed and must end in the generic error toast.
        server.stop();
        current().requireView().findViewById(R.id.tvDatePlus).performClick();
        waitUntil(() -> context.getString(R.string.something_went_wrong).equals(lastToast()));
    }

    /** Picks this day in the single-date picker on screen, turning its months forward as needed. */
    private void pickDay(java.time.LocalDate day) {
        // The single-date picker is a dialog fragment, so the code waits until it has a view.
        waitUntil(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MaterialDatePicker && f.getView() != null));
        View picker = activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MaterialDatePicker)
                .findFirst().get().requireView();
        // The picker's day cells hold UTC-midnight epoch millis, so the day is converted the same
        // way. It is boxed as a Long so equals compares it with the adapter's items.
        Long utc = day.atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli();
        // If no month grid holds the day, the picker turns forward one month and returns false,
        // and waitUntil polls again after the page changes. Otherwise the matching cell is
        // clicked.
        waitUntil(() -> {
            GridView month = monthOf(picker, utc);
            if (month == null) {
                picker.findViewById(com.google.android.material.R.id.month_navigation_next).performClick();
                return false;
            }
            for (int i = 0; i < month.getAdapter().getCount(); i++)
                if (utc.equals(month.getAdapter().getItem(i))) month.performItemClick(null, i, i);
            return true;
        });
        // The code confirms, then idles so the fragment handles the picked date before the caller
        // asserts.
        picker.findViewById(com.google.android.material.R.id.confirm_button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The picker's month grid that holds this day (UTC midnight), or null. */
    private static GridView monthOf(View v, Long utc) {
        // Depth-first search over the picker's views. It returns the first GridView whose adapter
        // contains the exact millis value, or null if there is none.
        if (v instanceof GridView) {
            GridView g = (GridView) v;
            for (int i = 0; i < g.getAdapter().getCount(); i++) if (utc.equals(g.getAdapter().getItem(i))) return g;
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                GridView found = monthOf(((ViewGroup) v).getChildAt(i), utc);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void pickingADayTwoDaysAheadShowsTheMinusArrow() {
        // Tomorrow's slots are shown, and there the minus arrow is hidden.
        rescheduleRowOf(LocalDate.now().plusDays(1), 2, 0);
        View minus = current().requireView().findViewById(R.id.tvDateMinus);
        assertEquals(View.INVISIBLE, minus.getVisibility());
        // tvPickAnyDate is triggered with ACTION_DOWN, not a click, so the picker opens from its
        // touch handling.
        long now = SystemClock.uptimeMillis();
        current().requireView().findViewById(R.id.tvPickAnyDate)
                .dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The date is built with java.time because pickDay and monthOf compute UTC millis from it.
        // Two days ahead makes the minus arrow visible.
        pickDay(java.time.LocalDate.now().plusDays(2));
        assertEquals(View.VISIBLE, minus.getVisibility());
    }
}
