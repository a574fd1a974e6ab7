/*
 * Opens schedule settings as doctor 1, adds a week-off day through the dialog, and checks both the
 * shown list and the value stored on the server.
 */
package app.checkmd.provider.doctor.fragments;

import static app.checkmd.provider.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.checkmd.provider.R;
import app.checkmd.provider.TestSupport;
import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.doctor.activities.DocHomeActivity;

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

/** Week-off days on the schedule settings screen. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleSettingsTest {

    private StubServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void weekOffDaysAreSavedAndShownAgain() {
        // Login happens inside the test, so setUp only starts the server.
        TestSupport.logIn(context, server, "5550000001");
        DocHomeActivity activity = Robolectric.buildActivity(DocHomeActivity.class).setup().get();
        AppUtils.loadFragment(activity, R.id.fragment_schedule_settings, new Bundle(), false);
        ShadowLooper.idleMainLooper();
        View screen = TestSupport.currentScreen(activity).requireView();
        RecyclerView days = screen.findViewById(R.id.rvWeekOffDays);
        // The screen starts with one week-off day listed.
        waitUntil(() -> days.getAdapter().getItemCount() == 1);

        long now = SystemClock.uptimeMillis();
        // The title answers ACTION_DOWN, so a touch rather than a click opens the dialog.
        screen.findViewById(R.id.tvTitleWeekOffDays).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        RecyclerView rv = dialog.findViewById(R.id.rvWeekOffDialog);
        // The holder for position 0, Monday, is created and bound by hand, so it exists without
        // laying out the dialog's list.
        RecyclerView.ViewHolder monday = rv.getAdapter().createViewHolder(rv, 0);
        rv.getAdapter().bindViewHolder(monday, 0);
        monday.itemView.findViewById(R.id.cbWeekOffDay).performClick();
        // The positive button saves the new selection to the server.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // The list must grow to two days.
        waitUntil(() -> days.getAdapter().getItemCount() == 2);
        synchronized (server.store()) {
            // The stored value must read "1, 7", with the numbers joined by comma and space.
            assertEquals("1, 7", server.store().doctor(1).get("weekoff_days").getAsString());
        }
    }
}
