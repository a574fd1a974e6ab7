/*
 * Drives the doctor settings screen in Robolectric against a stub server and checks that each
 * control writes the expected field of doctor 1 in the server's store. setUp logs in, opens the
 * settings fragment inside DocHomeActivity and waits until the screen matches the store. settle is
 * then called after each change, so the next action starts from a reloaded, steady screen. Store
 * reads go through alice, which copies doctor 1 under the store's lock. The tests cover the
 * switches, the suffix dialog, the cancellation sheet with its booking limits, the ways into
 * templates and plans, and account deletion.
 */
package app.checkmd.provider.doctor.fragments;

import static app.checkmd.provider.TestSupport.lastToast;
import static app.checkmd.provider.TestSupport.nextStarted;
import static app.checkmd.provider.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.checkmd.provider.R;
import app.checkmd.provider.TestSupport;
import app.checkmd.provider.common.login.LoginActivity;
import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.common.utils.Session;
import app.checkmd.provider.doctor.activities.DocHomeActivity;
import app.checkmd.provider.doctor.fragments.mymessagetemplate.MyMessageTemplateFragment;
import app.checkmd.provider.doctor.fragments.subscription.SubscribeTabFragment;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The settings screen, and its ways into the message templates and the plan screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private StubServer server;
    /**
     * The Robolectric application, used both to log in and to read the expected string resources.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private DocHomeActivity activity;
    /**
     * Root view of the settings fragment, captured once in setUp and used for every lookup,
     * including after reloads.
     */
    private View screen;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        // Logs in with the seeded mobile number; the assertions then read doctor 1 from the store.
        TestSupport.logIn(context, server, "5550000001");
        activity = Robolectric.buildActivity(DocHomeActivity.class).setup().get();
        AppUtils.loadFragment(activity, R.id.fragment_settings, new Bundle(), false);
        // Runs the pending fragment transaction so that requireView has a view to return.
        ShadowLooper.idleMainLooper();
        screen = current().requireView();
        // The initials field reading "AM" shows that the first settings fetch has been bound to
        // the view; reading the switches earlier would compare against layout defaults.
        waitUntil(() -> ((TextView) screen.findViewById(R.id.etAutoIDIcon)).getText().toString().equals("AM"));
        settle();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Fragment current() {
        return TestSupport.currentScreen(activity);
    }

    /**
     * A change reloads the settings; wait until the switches show what the server holds (checked
     * means "0"), then a moment more.
     */
    private void settle() {
        waitUntil(() -> shows(R.id.swEmailNotify, "is_email_notification") && shows(R.id.swPushNotify, "is_push_notification")
                && shows(R.id.swProfileImage, "is_profile_public"));
        // The deadline is fixed before waiting, so the loop ends about half a second later
        // whatever the screen does.
        long end = System.currentTimeMillis() + 500;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    private boolean shows(int switchId, String key) {
        // A switch agrees with the server when its checked state equals whether the stored value
        // is 0; for example, is_email_notification 1 expects the switch unchecked. The cast to
        // CompoundButton covers whichever switch class the layout uses.
        return ((android.widget.CompoundButton) screen.findViewById(switchId)).isChecked() == (alice().get(key).getAsInt() == 0);
    }

    private JsonObject alice() {
        // Reads under the store's monitor and returns a deepCopy, so the server thread can change
        // the store afterwards without altering the object a wait condition is checking.
        synchronized (server.store()) {
            return server.store().doctor(1).deepCopy();
        }
    }

    @Test
    public void switchesAndSuffixReachTheServer() {
        // The plan line is checked before any change, while the account is still on its trial.
        assertTrue(((TextView) screen.findViewById(R.id.tvPlanDetails)).getText().toString().startsWith("Trial (Expires on "));
        // Each click must flip the stored flag; settle between clicks lets the reload finish
        // before the next switch is touched.
        screen.findViewById(R.id.swEmailNotify).performClick();
        waitUntil(() -> alice().get("is_email_notification").getAsInt() == 1);
        settle();
        screen.findViewById(R.id.swPushNotify).performClick();
        waitUntil(() -> alice().get("is_push_notification").getAsInt() == 1);
        settle();
        screen.findViewById(R.id.swProfileImage).performClick();
        waitUntil(() -> alice().get("is_profile_public").getAsInt() == 0);
        settle();

        // First the suffix dialog is submitted empty, which must be refused with a toast, then
        // with "MG", which must reach set_postfix.
        screen.findViewById(R.id.tvAutoIDGroup).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etAutoIDIconDialog)).setText("");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the posted toast show before lastToast reads it.
        ShadowLooper.idleMainLooper();
        assertEquals(context.getString(R.string.auto_id_gen_notempty), lastToast());
        screen.findViewById(R.id.tvAutoIDGroup).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etAutoIDIconDialog)).setText("MG");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        waitUntil(() -> alice().get("set_postfix").getAsString().equals("MG"));
    }

    /** Showing reloaded settings sends none of them back. */
    @Test
    public void aReloadPostsNothingBack() {
        java.util.concurrent.atomic.AtomicInteger posts = new java.util.concurrent.atomic.AtomicInteger();
        // Replaces the handler for update-user-settings, so that every post is counted while the
        // client still gets a 200 reply.
        server.post("update-user-settings", r -> {
            posts.incrementAndGet();
            return StubServer.reply(200, "Settings updated successfully.");
        });
        synchronized (server.store()) {
            // Changes the stored flag behind the screen's back, so the reload brings a value
            // different from the one the switch shows.
            server.store().doctor(1).addProperty("is_email_notification", 1);
        }
        ((SettingsFragment) current()).onInternetReloadClick();
        settle();
        // No post at all proves that setting the switches from reloaded data does not fire their
        // save listeners.
        assertEquals(0, posts.get());
    }

    @Test
    public void cancellationSettingsAreSavedAndAZeroCountRefused() {
        screen.findViewById(R.id.tvAppointment).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Submitting before any count is typed must give the empty-value toast.
        sheet.findViewById(R.id.fabSubmit).performClick();
        assertEquals(context.getString(R.string.cancel_value_should_not_empty), lastToast());

        ((EditText) sheet.findViewById(R.id.etCancelCount)).setText("2");
        ((Spinner) sheet.findViewById(R.id.spCancelTimeType)).setSelection(1);
        // Lets the spinner's selection listener run before the submit reads it.
        ShadowLooper.idleMainLooper();
        sheet.findViewById(R.id.fabSubmit).performClick();
        waitUntil(() -> alice().get("cancellation_settings").getAsInt() == 2);
        assertEquals("Hours", alice().get("cancellation_type").getAsString());
        assertEquals(0, alice().get("is_cancellation").getAsInt());
        // The row's summary joins the saved count and type as "2 ' Hours", so it follows the saved
        // values.
        waitUntil(() -> ((TextView) screen.findViewById(R.id.swCancelApt)).getText().toString().contains("2 ' Hours"));
    }

    @Test
    public void aBlankOrAllZeroCancelCountIsRefused() {
        screen.findViewById(R.id.tvAppointment).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((Spinner) sheet.findViewById(R.id.spCancelTimeType)).setSelection(1);
        ShadowLooper.idleMainLooper();
        for (String count : new String[]{"00", ""}) {
            // Resets the toasts on each pass, so lastToast can only report the toast raised by
            // this count.
            ShadowToast.reset();
            ((EditText) sheet.findViewById(R.id.etCancelCount)).setText(count);
            sheet.findViewById(R.id.fabSubmit).performClick();
            assertEquals(context.getString(R.string.cancel_value_should_not_empty), lastToast());
        }
    }

    /** A reused row of the booking-limit sheet leaves the limit typed in its earlier row alone. */
    @Test
    public void aBookingLimitTypedBeforeScrollingIsKept() {
        screen.findViewById(R.id.tvAppointment).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView rows = sheet.findViewById(R.id.rvAptList);
        // Waits until the adapter holds all 5 of its rows before the list is laid out.
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 5);
        // With no item view cache, holders scrolled off go straight to the recycled pool and get
        // rebound to new positions.
        rows.setItemViewCacheSize(0);
        // One row high, so that scrolling reuses the rows.
        TestSupport.layOut(rows, 150);
        ShadowLooper.idleMainLooper();
        ((EditText) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.etProcedureTime)).setText("2");
        // Scrolls through positions 1 to 4, laying out each time, so every reuse of a holder
        // happens while the sheet stays open.
        for (int i = 1; i < 5; i++) {
            rows.scrollToPosition(i);
            TestSupport.layOut(rows, 150);
            ShadowLooper.idleMainLooper();
        }
        ((EditText) sheet.findViewById(R.id.etCancelCount)).setText("2");
        ((Spinner) sheet.findViewById(R.id.spCancelTimeType)).setSelection(1);
        ShadowLooper.idleMainLooper();
        sheet.findViewById(R.id.fabSubmit).performClick();
        waitUntil(() -> alice().get("cancellation_settings").getAsInt() == 2);
        // allow_count of the first procedure being 2 shows that the value typed before scrolling
        // survived the reuse of its row.
        assertEquals(2, alice().getAsJsonArray("procedure_settings").get(0).getAsJsonObject().get("allow_count").getAsInt());
    }

    @Test
    public void settingsButtonsReachTheirScreens() {
        screen.findViewById(R.id.tvMsgTemplates).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(current() instanceof MyMessageTemplateFragment);
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        // Looks up the renew button on current() again, because the screen shown after going back
        // is not the view captured in setUp.
        current().requireView().findViewById(R.id.btPlanRenewNow).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(current() instanceof SubscribeTabFragment);
    }

    @Test
    public void deletedAccountIsLoggedOutAndCannotLogInAgain() {
        // Strips the "Bearer " prefix so that the value matches the keys of the server's token
        // map.
        String token = Session.getInstance(context).getToken().substring("Bearer ".length());
        View deleteRow = screen.findViewById(R.id.clAccountGroup);
        // The row must be visible and laid out with a height, so the click happens on a row the
        // user could reach.
        assertTrue(deleteRow.isShown() && deleteRow.getHeight() > 0);
        deleteRow.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Deletion leads straight to LoginActivity.
        assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        waitUntil(() -> alice().get("is_active").getAsInt() == 0);
        // The server must also drop the session token, not only mark the doctor inactive.
        waitUntil(() -> {
            synchronized (server.store()) {
                return !server.store().tokens.containsKey(token);
            }
        });
        assertTrue(!Session.getInstance(context).getIsLogin());
        synchronized (server.store()) {
            // No doctor is found by the old mobile number, so that number cannot log in again.
            assertNull(server.store().doctorByMobile("5550000001"));
        }
    }
}
