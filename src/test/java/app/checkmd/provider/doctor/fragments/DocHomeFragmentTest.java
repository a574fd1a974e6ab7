/*
 * Drives the seven-day pager of the doctor's home screen and the accept, reject, cancel and report
 * actions on its rows, against a fresh StubServer whose store holds appointments by id. To find a
 * row, the helpers work out the day offset of its schedule_date from the store's today, show that
 * page, and match tvAptId against appointment_global_id. expect then waits until the store's
 * status, the toast, the newest notification and the reloaded row all agree. Some tests also open
 * My appointments to check the same actions in its list, and one checks that a token reply
 * arriving after home is left does not disturb the app. Store reads run inside
 * synchronized(server.store()) because the server thread writes the same store.
 */
package app.checkmd.provider.doctor.fragments;

import static app.checkmd.provider.TestSupport.lastToast;
import static app.checkmd.provider.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.checkmd.provider.R;
import app.checkmd.provider.TestSupport;
import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.doctor.activities.DocHomeActivity;
import app.checkmd.provider.doctor.fragments.myappointment.AptAllListFragment;
import app.checkmd.provider.doctor.fragments.myappointment.MyAppointmentsTest;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/** The week's dashboard and the row actions. */
@RunWith(RobolectricTestRunner.class)
public class DocHomeFragmentTest {

    private StubServer server;
    private final Context context = RuntimeEnvironment.getApplication();
    private DocHomeActivity activity;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void open(String mobile) {
        TestSupport.logIn(context, server, mobile);
        activity = Robolectric.buildActivity(DocHomeActivity.class).setup().get();
        // The home screen is ready once its pager has an adapter with one page for each of the
        // seven days.
        waitUntil(() -> pager().getAdapter() != null && pager().getAdapter().getItemCount() == 7);
    }

    private Fragment current() {
        return TestSupport.currentScreen(activity);
    }

    private ViewPager2 pager() {
        return current().requireView().findViewById(R.id.vpLayout);
    }

    private JsonObject apt(int id) {
        synchronized (server.store()) {
            return server.store().appointment(id);
        }
    }

    /**
     * Java monitors are reentrant, so apt can take the same store lock again inside this block.
     */
    private int status(int id) {
        synchronized (server.store()) {
            return apt(id).get("status").getAsInt();
        }
    }

    /** The page of a day (0 = today), after showing it. */
    private View page(int day) {
        // false skips the scroll animation; idling binds the page before it is read.
        pager().setCurrentItem(day, false);
        ShadowLooper.idleMainLooper();
        // ViewPager2's child 0 is its internal RecyclerView, and the page for a day is the view
        // holder at that adapter position.
        return ((RecyclerView) pager().getChildAt(0)).findViewHolderForAdapterPosition(day).itemView;
    }

    /** The rows on the page of a day. */
    private List<View> rows(int day) {
        RecyclerView rv = page(day).findViewById(R.id.rvDocHome);
        List<View> out = new ArrayList<>();
        // A hidden list counts as no rows even if it still has children; only rows currently laid
        // out are collected.
        for (int i = 0; rv.getVisibility() == View.VISIBLE && i < rv.getChildCount(); i++) out.add(rv.getChildAt(i));
        return out;
    }

    private View row(int aptId) {
        JsonObject a = apt(aptId);
        // The page index is the number of days from the store's today to the appointment date, so
        // an appointment two days after today is on page 2.
        int day = (int) java.time.temporal.ChronoUnit.DAYS.between(server.store().today,
                java.time.LocalDate.parse(a.get("schedule_date").getAsString()));
        for (View r : rows(day))
            if (text(r, R.id.tvAptId).equals(a.get("appointment_global_id").getAsString())) return r;
        return null;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The latest alert dialog shown (the loader is a plain Dialog). */
    private static AlertDialog dialog() {
        List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--)
            if (shown.get(i) instanceof AlertDialog) return (AlertDialog) shown.get(i);
        return null;
    }

    private void typeReasonAndOk(String reason) {
        AlertDialog d = dialog();
        ((TextView) d.findViewById(R.id.etReason)).setText(reason);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Waits for the server's status change and the toast, checks the patient's notification, waits for the reloaded row. */
    private void expect(int aptId, int newStatus, int toast, int view, int text) {
        // The status and the toast are waited for together, since both follow the server's reply.
        waitUntil(() -> status(aptId) == newStatus && context.getString(toast).equals(lastToast()));
        synchronized (server.store()) {
            List<JsonObject> all = server.store().notifications;
            // The newest notification must be addressed to the appointment's patient and point at
            // the appointment through join_table_id.
            JsonObject last = all.get(all.size() - 1);
            assertEquals(apt(aptId).get("patient_id"), last.get("reciever_id"));
            assertEquals(aptId, last.get("join_table_id").getAsInt());
        }
        // The row is looked up afresh each time because the list is rebuilt after the action.
        waitUntil(() -> row(aptId) != null && text(row(aptId), view).equals(context.getString(text)));
    }

    @Test
    public void homeShowsTheWeekAndTheConfirmedFilterLeavesConfirmedRows() {
        open("5550000001");
        // Today's page starts with two rows, and day 6 has none, so it shows tvNoBookings.
        assertEquals(2, rows(0).size());
        assertEquals("Wilson, Emma", text(row(1), R.id.tvName));
        assertEquals(context.getString(R.string.accept), text(row(1), R.id.tvAccept));
        assertEquals(context.getString(R.string.confirmed), text(row(4), R.id.tvStatus));
        assertTrue(rows(6).isEmpty());
        assertEquals(View.VISIBLE, page(6).findViewById(R.id.tvNoBookings).getVisibility());

        // Tapping the title opens the filter dialog; choosing Confirmed and OK leaves only
        // APT-1004 today and nothing on day 1.
        current().requireView().findViewById(R.id.tvDocTitle).performClick();
        dialog().findViewById(R.id.rbConfirmed).performClick();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> rows(0).size() == 1);
        assertEquals("APT-1004", text(rows(0).get(0), R.id.tvAptId));
        assertTrue(rows(1).isEmpty());

        // A row action reloads the list with the chosen filter.
        row(8).findViewById(R.id.tvReject).performClick();
        // Rejecting confirmed row 8 with a reason sets its status to 3; under the Confirmed filter
        // it then leaves day 4, while today keeps its one row.
        typeReasonAndOk("Emergency.");
        waitUntil(() -> status(8) == 3 && rows(4).isEmpty());
        assertEquals(1, rows(0).size());
    }

    @Test
    public void acceptRequestNeedsAMessage() {
        open("5550000001");
        row(1).findViewById(R.id.tvAccept).performClick();
        // A reason of only spaces is refused, and the status stays 1.
        typeReasonAndOk("  ");
        assertEquals(context.getString(R.string.reason_field_cannot_be_empty), lastToast());
        assertEquals(1, status(1));

        row(1).findViewById(R.id.tvAccept).performClick();
        typeReasonAndOk("See you then.");
        // After the accept, the row's tvAccept label changes to the confirm text.
        expect(1, 2, R.string.accept_success, R.id.tvAccept, R.string.confirm);
    }

    @Test
    public void acceptReschedule() {
        open("5550000001");
        row(3).findViewById(R.id.tvAccept).performClick();
        // Accepting row 3 opens no dialog; the request goes straight to the server.
        expect(3, 7, R.string.accept_apt_success, R.id.tvStatus, R.string.confirmed);
    }

    @Test
    public void confirmAccepted() {
        open("5550000001");
        row(2).findViewById(R.id.tvAccept).performClick();
        // Row 2's accept asks for confirmation, and the positive button confirms it.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        expect(2, 7, R.string.confirm_apt_success, R.id.tvStatus, R.string.confirmed);
    }

    @Test
    public void rejectWithReasonThroughTheChangeSlotDialog() {
        open("5550000001");
        row(9).findViewById(R.id.tvReject).performClick();
        // The change-slot dialog's negative button is Reject, and it opens the reason dialog.
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        typeReasonAndOk("");
        assertEquals(context.getString(R.string.reason_field_cannot_be_empty), lastToast());
        assertEquals(1, status(9));

        row(9).findViewById(R.id.tvReject).performClick();
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        typeReasonAndOk("Away that day.");
        expect(9, 4, R.string.reject_apt_success, R.id.tvStatus, R.string.rejected);
        assertEquals("Away that day.", apt(9).get("cancelled_reason").getAsString());
    }

    @Test
    public void rejectingOwnRescheduleWithNoReasonShowsTheToastOnHomeAndInTheLists() {
        synchronized (server.store()) {
            // With reschedule_by set to 1, the user id this number logs in with, Reject on these
            // rows asks for a reason at once instead of offering a new slot.
            apt(1).addProperty("reschedule_by", 1);
            apt(2).addProperty("reschedule_by", 1);
        }
        open("5550000001");
        row(2).findViewById(R.id.tvReject).performClick();
        typeReasonAndOk("");
        assertEquals(context.getString(R.string.reason_field_cannot_be_empty), lastToast());

        RecyclerView list = allAppointmentsList();
        // Whichever of the first two rows shows a Reject label gets clicked; both positions have
        // to be laid out already.
        for (int i = 0; i < 2; i++) {
            View r = list.findViewHolderForAdapterPosition(i).itemView;
            if (text(r, R.id.tvReject).equals(context.getString(R.string.reject))) r.findViewById(R.id.tvReject).performClick();
        }
        typeReasonAndOk("");
        assertEquals(context.getString(R.string.reason_field_cannot_be_empty), lastToast());
        // Neither refusal changed the server, so both statuses are unchanged.
        assertEquals(1, status(1));
        assertEquals(2, status(2));
    }

    /** Opens My appointments on its first tab and lays out its two rows. */
    private RecyclerView allAppointmentsList() {
        // Loading the appointment-type screen opens My appointments; the test waits for its first
        // tab to be AptAllListFragment with two rows.
        AppUtils.loadFragment(activity, R.id.fragment_appointment_type, new Bundle(), false);
        waitUntil(() -> MyAppointmentsTest.tab(activity) instanceof AptAllListFragment
                && MyAppointmentsTest.rows(activity).getAdapter() != null
                && MyAppointmentsTest.rows(activity).getAdapter().getItemCount() == 2);
        RecyclerView list = MyAppointmentsTest.rows(activity);
        // Lays the list out so that findViewHolderForAdapterPosition can return both rows.
        TestSupport.layOut(list, 5000);
        return list;
    }

    /** Checks that the latest dialog is the change-slot one (Reschedule, or Reject) and closes it. */
    private AlertDialog expectChangeSlotDialog() {
        AlertDialog d = dialog();
        assertTrue(d != null && d.isShowing());
        assertEquals(context.getString(R.string.reschedule), d.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals(context.getString(R.string.reject), d.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // The dialog is closed and returned so a caller can check that the next such dialog is a
        // different instance.
        d.dismiss();
        return d;
    }

    @Test
    public void rejectOnANeverRescheduledRequestOffersANewSlotOnHomeAndInTheLists() {
        synchronized (server.store()) {
            // A JSON null reschedule_by marks the request as never rescheduled, and Reject then
            // offers the change-slot dialog.
            apt(1).add("reschedule_by", JsonNull.INSTANCE);
        }
        open("5550000001");
        row(1).findViewById(R.id.tvReject).performClick();
        AlertDialog onHome = expectChangeSlotDialog();

        RecyclerView list = allAppointmentsList();
        for (int i = 0; i < 2; i++) {
            View r = list.findViewHolderForAdapterPosition(i).itemView;
            if (text(r, R.id.tvAptId).equals("APT-1001")) r.findViewById(R.id.tvReject).performClick();
        }
        // The list's Reject opens its own change-slot dialog, not the one already shown on home.
        assertTrue(dialog() != onHome);
        expectChangeSlotDialog();
    }

    @Test
    public void anActionWithNoReplyEndsItsLoaderWithTheErrorAloneAfterAnEarlierSuccess() {
        open("5550000001");
        row(1).findViewById(R.id.tvAccept).performClick();
        typeReasonAndOk("See you then.");
        expect(1, 2, R.string.accept_success, R.id.tvAccept, R.string.confirm);
        View second = row(9);
        // With the server stopped, the next request gets no reply.
        server.stop();
        List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        // Only toasts shown after this point are checked.
        int before = shown.size();
        second.findViewById(R.id.tvAccept).performClick();
        typeReasonAndOk("See you then.");
        waitUntil(() -> context.getString(R.string.something_went_wrong).equals(lastToast()));
        ShadowLooper.idleMainLooper();
        // The message templates and the accept both fail; the earlier success is not shown again.
        for (Toast t : shown.subList(before, shown.size()))
            assertEquals(context.getString(R.string.something_went_wrong), text(t.getView(), R.id.tvToastContent));
        // Every dialog, the loader included, must be closed once the failure is reported.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d.isShowing());
    }

    @Test
    public void cancelConfirmedWithReasonAndApproveACancellationRequest() {
        open("5550000001");
        row(8).findViewById(R.id.tvReject).performClick();
        typeReasonAndOk("Emergency.");
        expect(8, 3, R.string.cancel_apt_success, R.id.tvStatus, R.string.cancelled);
        assertEquals("Emergency.", apt(8).get("cancelled_reason").getAsString());

        row(6).findViewById(R.id.tvReject).performClick();
        // Row 6's positive button approves the cancellation request; the store then records 106 as
        // cancelled_by.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        expect(6, 3, R.string.cancel_apt_success, R.id.tvStatus, R.string.cancelled);
        assertEquals(106, apt(6).get("cancelled_by").getAsInt());
    }

    @Test
    public void completedRowOpensItsReport() {
        synchronized (server.store()) {
            // Moving appointment 5 to today puts its row on page 0, where its tvAccept opens the
            // report.
            apt(5).addProperty("schedule_date", server.store().today.toString());
        }
        open("5550000001");
        row(5).findViewById(R.id.tvAccept).performClick();
        waitUntil(() -> current() instanceof PatUpdateAppointmentFragment
                && text(current().requireView(), R.id.tvPatReviews).startsWith("Blood pressure normal"));
        assertEquals("105", text(current().requireView(), R.id.tvPatID));
    }

    @Test
    public void expiredTrialGetsTheSubscribeDialogInsteadOfTheAction() {
        open("5550000002");
        // This account's subscribe dialog shows when home opens, so it is closed before the row
        // action is tried.
        waitUntil(() -> dialog() != null && dialog().isShowing());
        dialog().dismiss();
        row(12).findViewById(R.id.tvReject).performClick();
        assertEquals(context.getString(R.string.subscribe_content3),
                text(dialog().getWindow().getDecorView(), R.id.tvMsgContent));
        // The action is blocked, so the status stays 7.
        assertEquals(7, status(12));
    }

    @Test
    public void todayKeepsItsRowsAfterTheLastDayIsShown() {
        open("5550000001");
        // The last page is shown first; when the test returns to page 0, today must still bind
        // both rows.
        page(6);
        RecyclerView today = page(0).findViewById(R.id.rvDocHome);
        TestSupport.layOut(today, 5000);
        assertEquals(2, today.getChildCount());
        assertEquals("Wilson, Emma", text(row(1), R.id.tvName));
    }

    @Test
    public void aTokenReplyThatArrivesAfterLeavingHomeIsDropped() throws InterruptedException {
        TestSupport.logIn(context, server, "5550000001");
        org.robolectric.android.controller.ActivityController<DocHomeActivity> home =
                Robolectric.buildActivity(DocHomeActivity.class).setup();
        activity = home.get();
        waitUntil(() -> pager().getAdapter() != null && pager().getAdapter().getItemCount() == 7);
        int issued;
        synchronized (server.store()) { // holds back the replies of the two token requests
            issued = server.store().tokens.size();
            // Two pause and resume rounds send two token requests, whose replies stay blocked by
            // the held lock while the screen switches to the calendar.
            home.pause().resume().pause().resume();
            AppUtils.loadFragment(activity, R.id.fragment_calendar, new Bundle(), false);
            ShadowLooper.idleMainLooper();
        }
        // The lock is released, and the test waits until the server has issued at least one new
        // token.
        waitUntil(() -> {
            synchronized (server.store()) {
                return server.store().tokens.size() > issued;
            }
        });
        // Polls up to 50 times, 10 ms apart, idling the looper so the late replies are handled,
        // and stops early if the activity starts finishing.
        for (int i = 0; i < 50 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(current() instanceof app.checkmd.provider.doctor.fragments.mycalendar.MyCalendarFragment);
        // The late replies must leave the calendar screen in place and the activity running.
        assertFalse(activity.isFinishing());
    }
}
