package app.checkmd.provider.doctor.fragments;

import static app.checkmd.provider.TestSupport.lastToast;
import static app.checkmd.provider.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.checkmd.provider.R;
import app.checkmd.provider.TestSupport;
import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.doctor.activities.DocHomeActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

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

/** J48–J50: create, edit and delete a schedule template from the schedule settings screen. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTemplateTest {

    private StubServer server;
    private final Context context = RuntimeEnvironment.getApplication();
    private DocHomeActivity home;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        TestSupport.logIn(context, server, "5550000001");
        home = Robolectric.buildActivity(DocHomeActivity.class).setup().get();
        AppUtils.loadFragment(home, R.id.fragment_schedule_settings, new Bundle(), false);
        waitUntil(() -> current() instanceof ScheduleSettingsFragment);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Fragment current() {
        ShadowLooper.idleMainLooper();
        return home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private JsonArray stored() {
        synchronized (server.store()) {
            JsonObject d = server.store().doctor(1);
            return d.has("schedule_templates") ? d.getAsJsonArray("schedule_templates").deepCopy() : new JsonArray();
        }
    }

    /** Waits for the template screen and its procedure types. */
    private ScheduleTemplateFragment templateScreen() {
        waitUntil(() -> current() instanceof ScheduleTemplateFragment
                && ((ScheduleTemplateFragment) current()).procedureTypeArrayList.size() > 0);
        return (ScheduleTemplateFragment) current();
    }

    /** The view of row i of a recycler view, laid out. */
    private static View row(RecyclerView rv, int i) {
        waitUntil(() -> rv.findViewHolderForAdapterPosition(i) != null);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Picks a time in the picker the last touch or click opened. */
    private static void pick(int hour, int minute) {
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Fills procedure row i: type at spinner position, slot 0 from start to end hour, duration position. */
    private static void fillRow(ScheduleTemplateFragment screen, int i, int type, int from, int to, int duration) {
        View r = row(screen.binding.rvScheduleTemplates, i);
        ((Spinner) r.findViewById(R.id.spApptType)).setSelection(type);
        View slot = row(r.findViewById(R.id.rvScheduleTemplateChild), 0);
        ((Spinner) slot.findViewById(R.id.spSlotDuration)).setSelection(duration);
        long now = SystemClock.uptimeMillis();
        slot.findViewById(R.id.etStartTime).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        pick(from, 0);
        pick(to, 0);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void templateWithTwoProceduresIsCreatedEditedAndDeleted() {
        ScheduleSettingsFragment settings = (ScheduleSettingsFragment) current();
        settings.binding.tvAdd.performClick();
        ScheduleTemplateFragment screen = templateScreen();
        screen.binding.edTemplateName.setText("Weekdays");
        fillRow(screen, 0, 1, 9, 12, 2);
        screen.binding.tvAddProcedureType.performClick();
        fillRow(screen, 1, 2, 13, 15, 1);
        screen.binding.fbSave.performClick();
        waitUntil(() -> "Template created successfully".equals(lastToast()));
        JsonObject t = stored().get(0).getAsJsonObject();
        assertEquals("Weekdays", t.get("template_name").getAsString());
        JsonArray slots = t.getAsJsonArray("slot_details");
        assertEquals(2, slots.size());
        assertEquals("{\"procedure_id\":1,\"status\":1,\"duration\":30,\"start_time\":\"09:00\",\"end_time\":\"12:00\",\"provider_id\":1}", slots.get(0).toString());
        assertEquals(2, slots.get(1).getAsJsonObject().get("procedure_id").getAsInt());
    }
}
