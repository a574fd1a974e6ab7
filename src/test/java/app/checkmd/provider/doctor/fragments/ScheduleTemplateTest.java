/*
 * Tests the schedule template editor reached from schedule settings: creating a template with two
 * procedure rows, editing it and deleting it. It also covers the validation toasts, the procedure
 * types offered, and removing rows and slots. The tests reach into each fragment's binding and
 * adapters directly. current() idles the main looper before every lookup, so the polling waits
 * also move the UI forward. Templates are read back from doctor 1's schedule_templates array in
 * the store. fillRow drives one row's spinners and time pickers, and the slot list inside the row
 * is nested, so it is reached with row twice.
 */
package app.checkmd.provider.doctor.fragments;

import static app.checkmd.provider.TestSupport.lastToast;
import static app.checkmd.provider.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.google.gson.JsonParser;

import java.util.List;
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

/** Create, edit and delete a schedule template from the schedule settings screen. */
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
        // Each test starts on the settings screen.
        waitUntil(() -> current() instanceof ScheduleSettingsFragment);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Fragment current() {
        // Idling first lets pending fragment transactions and posted work run, so the returned
        // screen is the one now shown.
        ShadowLooper.idleMainLooper();
        return TestSupport.currentScreen(home);
    }

    private JsonArray stored() {
        synchronized (server.store()) {
            JsonObject d = server.store().doctor(1);
            // A doctor with no schedule_templates key gives an empty array, so a size of 0 means
            // nothing is stored. The copy is made under the lock.
            return d.has("schedule_templates") ? d.getAsJsonArray("schedule_templates").deepCopy() : new JsonArray();
        }
    }

    /** Waits for the template screen and its procedure types. */
    private ScheduleTemplateFragment templateScreen() {
        // The wait also covers procedureTypeArrayList, since the type spinners are filled from it
        // and would otherwise offer no types.
        waitUntil(() -> current() instanceof ScheduleTemplateFragment
                && ((ScheduleTemplateFragment) current()).procedureTypeArrayList.size() > 0);
        return (ScheduleTemplateFragment) current();
    }

    /** The view of row i of a recycler view, laid out. */
    private static View row(RecyclerView rv, int i) {
        // Each poll scrolls to the position until a holder is bound for it. Then itemView is read.
        waitUntil(() -> {
            if (rv.findViewHolderForAdapterPosition(i) != null) return true;
            rv.scrollToPosition(i);
            return false;
        });
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Picks a time in the picker the last touch or click opened. */
    private static void pick(int hour, int minute) {
        // The last shown dialog must be a TimePickerDialog, or the cast fails.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        // updateTime only moves the picker. The positive button delivers the time, and idling lets
        // the fragment write it into the field.
        picker.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Fills procedure row i: type and duration by spinner position, slot 0 from..to as hhmm. */
    private static void fillRow(ScheduleTemplateFragment screen, int i, int type, int from, int to, int duration) {
        // For example, fillRow(screen, 0, 1, 900, 1200, 2) sets row 0's type to position 1 and its
        // duration to position 2. It then picks 9:00 and 12:00, since from / 100 gives 9 and from
        // % 100 gives 0. In the first test this is stored as procedure_id 1, duration 30, "09:00"
        // to "12:00".
        View r = row(screen.binding.rvScheduleTemplates, i);
        ((Spinner) r.findViewById(R.id.spApptType)).setSelection(type);
        View slot = row(r.findViewById(R.id.rvScheduleTemplateChild), 0);
        ((Spinner) slot.findViewById(R.id.spSlotDuration)).setSelection(duration);
        TextView end = slot.findViewById(R.id.etEndTime);
        // This is read before the start time is picked. With an empty end field, picking the start
        // opens the end picker by itself, so only a filled end field needs its own tap.
        boolean endOpensItself = end.getText().length() == 0;
        long now = SystemClock.uptimeMillis();
        // The start field opens its picker on ACTION_DOWN, not on a click.
        slot.findViewById(R.id.etStartTime).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        pick(from / 100, from % 100);
        if (!endOpensItself) end.performClick();
        pick(to / 100, to % 100);
        // A frame passes: the spinners report their selections in layout.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    @Test
    public void templateWithTwoProceduresIsCreatedEditedAndDeleted() {
        ScheduleSettingsFragment settings = (ScheduleSettingsFragment) current();
        settings.binding.tvAdd.performClick();
        ScheduleTemplateFragment screen = templateScreen();
        screen.binding.edTemplateName.setText("Weekdays");
        fillRow(screen, 0, 1, 900, 1200, 2);
        screen.binding.tvAddProcedureType.performClick();
        fillRow(screen, 1, 2, 1200, 1500, 1);
        // Marking the second row's slot unavailable is what stores status 2 for it, against status
        // 1 for the first row.
        row(row(screen.binding.rvScheduleTemplates, 1).findViewById(R.id.rvScheduleTemplateChild), 0)
                .findViewById(R.id.rbUnavailable).performClick();
        screen.binding.fbSave.performClick();
        waitUntil(() -> "Template created successfully".equals(lastToast()));
        JsonObject t = stored().get(0).getAsJsonObject();
        assertEquals("Weekdays", t.get("template_name").getAsString());
        JsonArray slots = t.getAsJsonArray("slot_details");
        assertEquals(2, slots.size());
        // The slot is compared as exact JSON text, so the field order and values must both match.
        assertEquals("{\"procedure_id\":1,\"status\":1,\"duration\":30,\"start_time\":\"09:00\",\"end_time\":\"12:00\",\"provider_id\":1}", slots.get(0).toString());
        assertEquals("{\"procedure_id\":2,\"status\":2,\"duration\":15,\"start_time\":\"12:00\",\"end_time\":\"15:00\",\"provider_id\":1}", slots.get(1).toString());

        // The name opens the template again, filled from the server.
        ScheduleSettingsFragment list = settingsList(1);
        // Tapping the template name opens it in the editor again.
        row(list.binding.rvTemplateList, 0).findViewById(R.id.tvTemplateName).performClick();
        ScheduleTemplateFragment edit = templateScreen();
        waitUntil(() -> "Weekdays".equals(edit.binding.edTemplateName.getText().toString()));
        // In edit mode the save button reads Update.
        assertEquals("Update", edit.binding.fbSave.getText().toString());
        View second = row(row(edit.binding.rvScheduleTemplates, 1).findViewById(R.id.rvScheduleTemplateChild), 0);
        // The stored "12:00" is shown as "12:00 PM".
        assertEquals("12:00 PM", ((TextView) second.findViewById(R.id.etStartTime)).getText().toString());
        edit.binding.edTemplateName.setText("Weekends");
        second.findViewById(R.id.etEndTime).performClick();
        // Only the second row's end time changes, to 16:00, along with the name.
        pick(16, 0);
        edit.binding.fbSave.performClick();
        waitUntil(() -> "Template updated successfully".equals(lastToast()));
        // The update replaces the template in place, so there is still one, and its first slot is
        // unchanged.
        assertEquals(1, stored().size());
        t = stored().get(0).getAsJsonObject();
        assertEquals("Weekends", t.get("template_name").getAsString());
        assertEquals(slots.get(0), t.getAsJsonArray("slot_details").get(0));
        assertEquals("{\"procedure_id\":2,\"status\":2,\"duration\":15,\"start_time\":\"12:00\",\"end_time\":\"16:00\",\"provider_id\":1}",
                t.getAsJsonArray("slot_details").get(1).toString());

        // The row's menu deletes it after the confirmation.
        list = settingsList(1);
        // Delete is reached through the row's popup menu and then a confirmation.
        row(list.binding.rvTemplateList, 0).findViewById(R.id.ivMoreOptions).performClick();
        ShadowLooper.idleMainLooper();
        TestSupport.choosePopupItem(R.id.menu_delete);
        // The screen's loader may open after the confirmation, so it is looked up among the shown ones.
        AlertDialog[] confirm = new AlertDialog[1];
        // Every shown dialog is scanned and the last showing AlertDialog is kept. Taking only the
        // latest dialog could pick the loader instead.
        waitUntil(() -> {
            for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof AlertDialog && d.isShowing()) confirm[0] = (AlertDialog) d;
            }
            return confirm[0] != null;
        });
        confirm[0].getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "Schedule slot template deleted successfully".equals(lastToast()));
        // Once nothing is stored, the settings list shows tvNoDefDataFound.
        assertEquals(0, stored().size());
        ScheduleSettingsFragment emptied = list;
        waitUntil(() -> emptied.binding.tvNoDefDataFound.getVisibility() == View.VISIBLE);
    }

    @Test
    public void templateChecksRefuseBeforeSending() {
        ((ScheduleSettingsFragment) current()).binding.tvAdd.performClick();
        ScheduleTemplateFragment screen = templateScreen();
        // The checks run in order: a missing name is refused first, then the lack of a selected
        // appointment type.
        screen.binding.fbSave.performClick();
        assertEquals(context.getString(R.string.enter_template_name_to_save), lastToast());
        screen.binding.edTemplateName.setText("Overlap");
        screen.binding.fbSave.performClick();
        assertEquals("Please select any one appt type", lastToast());

        // A 9:00 to 9:30 slot with duration position 4 is refused as an invalid duration.
        fillRow(screen, 0, 1, 900, 930, 4);
        screen.binding.fbSave.performClick();
        assertEquals(context.getString(R.string.please_select_valid_duration), lastToast());
        // Row 0 runs 9:00 to 12:00 and row 1 runs 11:00 to 13:00. They share 11:00 to 12:00, so
        // saving is refused as an overlap.
        fillRow(screen, 0, 1, 900, 1200, 2);
        screen.binding.tvAddProcedureType.performClick();
        fillRow(screen, 1, 2, 1100, 1300, 1);
        screen.binding.fbSave.performClick();
        assertEquals(context.getString(R.string.time_overlaps_in_some_of_the_schedules), lastToast());

        // Doctor 1 has five procedure types; a sixth row is refused.
        for (int i = 0; i < 4; i++) screen.binding.tvAddProcedureType.performClick();
        // Two rows exist before the loop. The first three adds are accepted and the fourth is
        // refused, which leaves five rows, one per procedure type of doctor 1.
        assertEquals(context.getString(R.string.you_have_already_added_all_type_of_procedures), lastToast());
        assertEquals(5, screen.scheduleTempParentAdapter.getItemCount());
        ShadowLooper.idleMainLooper();
        // None of the refused saves stored a template.
        assertEquals(0, stored().size());
    }

    @Test
    public void procedureNamesSharedBySpecialtiesAreOfferedOnceInTheirOrder() {
        synchronized (server.store()) {
            // Doctor 1's second specialty also offers a procedure named like the first one's.
            JsonObject twin = server.store().procedure(1).deepCopy();
            twin.addProperty("id", 9);
            twin.addProperty("specialty_id", 2);
            server.store().procedures.add(twin);
        }
        ((ScheduleSettingsFragment) current()).binding.tvAdd.performClick();
        ScheduleTemplateFragment screen = templateScreen();
        Spinner types = row(screen.binding.rvScheduleTemplates, 0).findViewById(R.id.spApptType);
        List<String> offered = new java.util.ArrayList<>();
        for (int i = 0; i < types.getAdapter().getCount(); i++) offered.add(types.getAdapter().getItem(i).toString());
        // The spinner must start with the placeholder, list the shared name once, and keep the
        // store's order.
        assertEquals(List.of(context.getString(R.string.select_an_apt_type), "Video Consultation", "New Patient Visit",
                "Follow-up Visit", "Skin Check", "Acne Treatment"), offered);
    }

    @Test
    public void deletingTheSecondProcedureRowHidesTheDeleteButtonOfTheFirst() {
        synchronized (server.store()) {
            JsonArray templates = new JsonArray();
            // A template with two procedure rows is placed in the store directly, so the editor
            // loads it without creating it first.
            templates.add(new JsonParser().parse("{\"id\":1,\"provider_id\":1,\"template_name\":\"Weekdays\",\"status\":1,"
                    + "\"slot_details\":[{\"provider_id\":1,\"procedure_id\":1,\"status\":1,\"duration\":30,\"start_time\":\"09:00\",\"end_time\":\"12:00\"},"
                    + "{\"provider_id\":1,\"procedure_id\":2,\"status\":1,\"duration\":15,\"start_time\":\"12:00\",\"end_time\":\"15:00\"}]}"));
            server.store().doctor(1).add("schedule_templates", templates);
        }
        // The settings screen is loaded again so its list fetches the seeded template.
        AppUtils.loadFragment(home, R.id.fragment_schedule_settings, new Bundle(), false);
        row(settingsList(1).binding.rvTemplateList, 0).findViewById(R.id.tvTemplateName).performClick();
        ScheduleTemplateFragment edit = templateScreen();
        RecyclerView rows = edit.binding.rvScheduleTemplates;
        waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        // With two rows, the first row's minus button is shown.
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.ivAptTypeMinus).getVisibility());
        row(rows, 1).findViewById(R.id.ivAptTypeMinus).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(1, rows.getAdapter().getItemCount());
        // Once only one row is left, its minus button is GONE.
        assertEquals(View.GONE, row(rows, 0).findViewById(R.id.ivAptTypeMinus).getVisibility());
    }

    @Test
    public void slotEndTimeOpensOnePickerAndDeletingTheLastSlotShowsAddAgain() {
        ((ScheduleSettingsFragment) current()).binding.tvAdd.performClick();
        ScheduleTemplateFragment screen = templateScreen();
        fillRow(screen, 0, 1, 900, 1200, 2);
        RecyclerView slots = row(screen.binding.rvScheduleTemplates, 0).findViewById(R.id.rvScheduleTemplateChild);

        // A tap on the focused end time opens one picker.
        TextView end = row(slots, 0).findViewById(R.id.etEndTime);
        // The end field is focused before the touch.
        end.requestFocus();
        int shown = ShadowDialog.getShownDialogs().size();
        long now = SystemClock.uptimeMillis();
        // A DOWN followed by an UP on the focused field must add exactly one shown dialog.
        end.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        end.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 0, 0, 0));
        ShadowLooper.idleMainLooper();
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        ShadowDialog.getLatestDialog().dismiss();

        // Deleting the last of two slots gives the add button back to the first.
        row(slots, 0).findViewById(R.id.ivCreateSlots).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // Deleting slot 1 and confirming must leave one slot, with its add button visible again.
        row(slots, 1).findViewById(R.id.ivMinus).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(1, slots.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, row(slots, 0).findViewById(R.id.ivCreateSlots).getVisibility());
    }

    /** The schedule settings screen once its template list shows n rows. */
    private ScheduleSettingsFragment settingsList(int n) {
        // The wait ends once the settings screen is current and its template list shows exactly n
        // rows.
        waitUntil(() -> current() instanceof ScheduleSettingsFragment
                && ((ScheduleSettingsFragment) current()).binding.rvTemplateList.getAdapter().getItemCount() == n);
        return (ScheduleSettingsFragment) current();
    }

}
