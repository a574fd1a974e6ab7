/*
 * Checks the doctor's patient list against a fresh local server per test: its order and local
 * search, a group message to selected patients, and one patient's completed visits. setUp logs in,
 * loads the patient fragment into DocHomeActivity and waits for its six rows. row scrolls through
 * the list to bind each item and returns the one whose name matches, select picks a patient from
 * it, and tapGroupMessage with sendDialog drives the compose dialog. Message checks read the
 * server's store under its monitor, where six messages are seeded.
 */
package app.checkmd.provider.doctor.fragments;

import static app.checkmd.provider.TestSupport.lastToast;
import static app.checkmd.provider.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.checkmd.provider.R;
import app.checkmd.provider.TestSupport;
import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.doctor.activities.DocHomeActivity;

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

import stubserver.StubServer;

/** My patients with search, a group message, a patient's visit history. */
@RunWith(RobolectricTestRunner.class)
public class PatientsTest {

    private StubServer server;
    private final Context context = RuntimeEnvironment.getApplication();
    private DocHomeActivity home;
    private RecyclerView list;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        TestSupport.logIn(context, server, "5550000001");
        home = Robolectric.buildActivity(DocHomeActivity.class).setup().get();
        AppUtils.loadFragment(home, R.id.fragment_doc_my_patient, new Bundle(), false);
        ShadowLooper.idleMainLooper();
        list = current().requireView().findViewById(R.id.rvPatientList);
        // Six patients are listed before any test starts.
        waitUntil(() -> rows() == 6);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Fragment current() {
        return TestSupport.currentScreen(home);
    }

    private int rows() {
        ShadowLooper.idleMainLooper();
        return list.getAdapter().getItemCount();
    }

    /** The shown row whose name reads "Last, First". */
    private View row(String name) {
        for (int i = 0; i < rows(); i++) {
            list.scrollToPosition(i);
            // Each step idles the main looper for 100 ms so the scroll lays out and binds the row
            // before its view holder is read; if no name matches, an AssertionError names the
            // missing patient.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            View v = list.findViewHolderForAdapterPosition(i).itemView;
            if (name.equals(((TextView) v.findViewById(R.id.tvPatName)).getText().toString())) return v;
        }
        throw new AssertionError(name + " not listed");
    }

    private void select(String name) {
        View item = row(name).findViewById(R.id.clPatientItem);
        // A long click followed by a click; the group message test shows that two rows picked this
        // way both receive the message.
        item.performLongClick();
        item.performClick();
    }

    /** Taps the group message button, which acts on touch: a press and a release. */
    private void tapGroupMessage() {
        // MotionEvent.obtain takes down time, event time, action, x, y and meta state; a down then
        // an up at the same point counts as one touch.
        home.findViewById(R.id.tvDocMsg).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        home.findViewById(R.id.tvDocMsg).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        ShadowLooper.idleMainLooper();
    }

    private void sendDialog(String text) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etUpdate)).setText(text);
        // The positive button sends the typed text.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void patientsAreListedLatestAppointmentFirstAndSearchedLocally() {
        // The patient with the latest appointment sits at position 0.
        assertEquals(0, list.getChildAdapterPosition(row("Garcia, Olivia")));

        ((EditText) home.findViewById(R.id.etSearchPatient)).setText("5550001004");
        waitUntil(() -> rows() == 1);
        row("Martinez, Liam");
    }

    @Test
    public void aGroupMessageReachesEachSelectedPatient() {
        select("Wilson, Emma");
        select("Brown, Noah");
        tapGroupMessage();
        sendDialog("The clinic is closed on Friday.");

        waitUntil(() -> context.getString(R.string.Message_had_been_sent_successfully).equals(lastToast()));
        synchronized (server.store()) {
            // Exactly patients 101 and 102 received the text, one message each.
            assertEquals(java.util.Set.of(101, 102), server.store().messages.stream()
                    .filter(m -> m.get("content").getAsString().equals("The clinic is closed on Friday."))
                    .map(m -> m.get("reciever_id").getAsInt()).collect(java.util.stream.Collectors.toSet()));
            // Six seeded messages plus the two new ones make 8.
            assertEquals(8, server.store().messages.size());
        }
        // One tap opened one compose dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.etUpdate) != null).count());
    }

    @Test
    public void aGroupMessageNeedsASelectedPatientAndAText() {
        tapGroupMessage();
        // With nobody selected, the tap gives a toast instead of a dialog.
        assertEquals(context.getString(R.string.Please_select_at_least_one_patient), lastToast());

        select("Wilson, Emma");
        tapGroupMessage();
        // Spaces alone count as an empty message, and the store stays at its six seeded messages.
        sendDialog("  ");
        assertEquals(context.getString(R.string.msg_field_cannot_be_empty), lastToast());
        synchronized (server.store()) {
            assertEquals(6, server.store().messages.size());
        }
    }

    @Test
    public void aPatientsHistoryListsTheCompletedVisits() {
        // The row's view action opens that patient's detail screen.
        row("Johnson, Ava").findViewById(R.id.tvViewReply).performClick();
        waitUntil(() -> current() instanceof MyPatientsDetailFragment);
        RecyclerView visits = current().requireView().findViewById(R.id.rvPatList);
        waitUntil(() -> {
            ShadowLooper.idleMainLooper();
            return visits.getAdapter().getItemCount() == 2;
        });
        // Besides the two completed visits, the rating count must read "2".
        assertEquals("2", ((TextView) current().requireView().findViewById(R.id.RatingCount)).getText().toString());
    }
}
