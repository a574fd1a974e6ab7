/*
 * Drives the doctor's schedule screen inside a Robolectric DocHomeActivity against a local server
 * whose store the tests both seed and inspect, covering slot creation, editing, selection,
 * deletion, bulk deletion, availability, template assignment and the subscription gate. Each test
 * gets a fresh server from setUp that tearDown stops, and setUp clears the doctor's week-off days
 * and holidays first. open logs in by mobile number, loads the fragment and waits until its
 * procedure list, subscription state and date tabs have arrived, so every later click meets a
 * loaded screen. Helpers read the screen by walking the slot list's view tree for slot-time
 * TextViews, and read the store under its monitor, copying each slot. Days are offsets from today,
 * written as ISO dates for the store and as "MMM dd, yyyy" text for the sheets' date fields.
 */
package app.checkmd.provider.doctor.fragments;

import static app.checkmd.provider.TestSupport.lastToast;
import static app.checkmd.provider.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.checkmd.provider.R;
import app.checkmd.provider.TestSupport;
import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.doctor.activities.DocHomeActivity;
import app.checkmd.provider.doctor.models.ManageScheduleSlotsResp;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.Store;
import stubserver.StubServer;

/**
 * The day's slots, create, edit, delete, bulk delete, availability and applying a template on
 * ManageScheduleFragment; the weekly free slots on ScheduleFragment.
 */
@RunWith(RobolectricTestRunner.class)
public class ManageScheduleFragmentTest {

    /**
     * Pattern for the date text typed into the sheets: three-letter month, two-digit day,
     * four-digit year, with month names taken from the default locale.
     */
    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("MMM dd, yyyy", Locale.getDefault());
    /**
     * Replaced in every setUp; its store() is shared between the server's request handling and
     * these tests, so each read or write here synchronizes on it.
     */
    private StubServer server;
    private final Context context = RuntimeEnvironment.getApplication();
    private DocHomeActivity home;
    private ManageScheduleFragment screen;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        // Slot making skips week-off days and leaves; the tests pick their days freely.
        synchronized (server.store()) {
            server.store().doctor(1).remove("weekoff_days");
            server.store().doctor(1).remove("holidays");
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the schedule screen as the doctor and waits for procedures, subscription and today's slots. */
    private void open(String mobile) {
        TestSupport.logIn(context, server, mobile);
        home = Robolectric.buildActivity(DocHomeActivity.class).setup().get();
        AppUtils.loadFragment(home, R.id.fragment_doc_manage_schedule, new Bundle(), false);
        waitUntil(() -> current() instanceof ManageScheduleFragment);
        screen = (ManageScheduleFragment) current();
        // isSubscribeType starts at -1 and changes once the subscription answer arrives; tests
        // that press fbCreateSlots depend on it being set before the click.
        waitUntil(() -> screen.visitTypeArrayList.size() > 0 && screen.isSubscribeType != -1 && screen.tabArrayList.size() > 0);
    }

    private Fragment current() {
        // Idling the main looper first lets pending fragment transactions commit, so currentScreen
        // can return a fragment that was only just loaded.
        ShadowLooper.idleMainLooper();
        return TestSupport.currentScreen(home);
    }

    private static String day(int offset) {
        // ISO yyyy-MM-dd form, the same text the store keeps in "date" and the screen keeps in
        // searchDate and tab_date.
        return LocalDate.now().plusDays(offset).toString();
    }

    private static String shown(int offset) {
        return LocalDate.now().plusDays(offset).format(SHOWN);
    }

    /** Shows the day through a date tab and waits for its slots. */
    private void showDay(int offset) {
        // Calls the screen's date-tab callback directly; the wait below checks both searchDate and
        // the first tab's date so the answer for this day, and not for the previously shown one,
        // has been applied.
        screen.onClick(day(offset));
        waitUntil(() -> day(offset).equals(screen.searchDate) && screen.tabArrayList.size() > 0
                && day(offset).equals(screen.tabArrayList.get(0).tab_date));
        ShadowLooper.idleMainLooper();
    }

    /** The times shown on the screen's slot buttons, e.g. "06:00 PM". */
    private List<String> shownTimes() {
        // Idling first binds the adapter's latest data to views before their text is read.
        ShadowLooper.idleMainLooper();
        List<String> out = new ArrayList<>();
        collect(screen.binding.rvManageScheduleVisit, out, null);
        return out;
    }

    private TextView slotButton(String time) {
        // The wait guarantees a matching button at that moment; get() below throws
        // NoSuchElementException if the button's text changed between the wait and the search.
        waitUntil(() -> shownTimes().contains(time));
        List<TextView> found = new ArrayList<>();
        collect(screen.binding.rvManageScheduleVisit, null, found);
        return found.stream().filter(t -> t.getText().toString().equals(time)).findFirst().get();
    }

    /**
     * Depth-first walk that records each view with id tvSlotTime into whichever list is non-null,
     * then recurses into ViewGroup children. Only rows the RecyclerView has laid out are children,
     * so slots scrolled out of view are not seen.
     */
    private static void collect(View v, List<String> times, List<TextView> views) {
        if (v.getId() == R.id.tvSlotTime) {
            if (times != null) times.add(((TextView) v).getText().toString());
            if (views != null) views.add((TextView) v);
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), times, views);
    }

    private void tap(String time) {
        slotButton(time).performClick();
        ShadowLooper.idleMainLooper();
    }

    private List<JsonObject> slots(int offset) {
        synchronized (server.store()) {
            // Keeps doctor 1's slots on the given ISO day; deepCopy lets callers read the results
            // outside the lock without later server writes changing them.
            return server.store().slots.stream().filter(s -> s.get("doctor_id").getAsInt() == 1
                    && s.get("date").getAsString().equals(day(offset))).map(JsonObject::deepCopy).collect(Collectors.toList());
        }
    }

    private List<String> starts(int offset) {
        // Plain string sort works because start times are zero-padded 24-hour "HH:mm", e.g.
        // "09:00" sorts before "15:00".
        return slots(offset).stream().map(s -> s.get("start_time").getAsString()).sorted().collect(Collectors.toList());
    }

    private void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Fills the open create / edit sheet: type and duration by position, dates and times as shown. */
    private void fillSheet(int type, int duration, int from, int to, String start, String end) {
        // Spinner positions count the placeholder item at position 0.
        screen.dialogBinding.spSlotType.setSelection(type);
        screen.dialogBinding.spSlotDuration.setSelection(duration);
        // Lets selection callbacks posted to the main looper run before the date and time fields
        // are filled.
        ShadowLooper.idleMainLooper();
        screen.dialogBinding.etStartDate.setText(shown(from));
        screen.dialogBinding.etEndDate.setText(shown(to));
        // Times are typed in lowercase 12-hour form such as "06:00 pm".
        screen.dialogBinding.etStartTime.setText(start);
        screen.dialogBinding.etEndTime.setText(end);
    }

    @Test
    public void createSlotsForADateRangeAndSeeThemOnTheDay() {
        open("5550000001");
        screen.binding.fbCreateSlots.performClick();
        // New Patient Visit (position 2 after the placeholder and Video Consultation), 30 mins.
        fillSheet(2, 2, 8, 9, "06:00 pm", "07:30 pm");
        screen.dialogBinding.fabSubmit.performClick();

        waitUntil(() -> context.getString(R.string.slots_have_been_added).equals(lastToast()));
        // 06:00 pm to 07:30 pm in 30-minute steps gives starts 18:00, 18:30 and 19:00, and each
        // day of the range, days 8 and 9, gets all three.
        assertEquals(List.of("18:00", "18:30", "19:00"), starts(8));
        assertEquals(List.of("18:00", "18:30", "19:00"), starts(9));
        // Procedure id 2 is the one behind spinner position 2 for this doctor.
        assertEquals(2, slots(9).get(0).get("procedure_id").getAsInt());
        // After adding, the screen moves to the range's first day and shows times in 12-hour
        // upper-case form, 18:00 becoming "06:00 PM".
        waitUntil(() -> day(8).equals(screen.searchDate) && !shownTimes().isEmpty());
        assertEquals(List.of("06:00 PM", "06:30 PM", "07:00 PM"), shownTimes());
    }

    @Test
    public void createRefusesEndBeforeStartAndDaysOff() {
        open("5550000001");
        screen.binding.fbCreateSlots.performClick();
        // 09:00 am ends before 05:00 pm on the same day; the toast is asserted straight after the
        // click, without any wait.
        fillSheet(2, 2, 8, 8, "05:00 pm", "09:00 am");
        screen.dialogBinding.fabSubmit.performClick();
        assertEquals(context.getString(R.string.endtime_starttime_compare), lastToast());

        // The whole range on a week-off day: the stand-in answers 204 and the code explains why.
        synchronized (server.store()) {
            // getDayOfWeek().getValue() is 1 for Monday through 7 for Sunday, stored as a string;
            // since the range is day 8 alone, every day in it is a week-off day.
            server.store().doctor(1).addProperty("weekoff_days", String.valueOf(LocalDate.now().plusDays(8).getDayOfWeek().getValue()));
        }
        // Only the end time changes; the sheet is still open with the other fields as first
        // filled, and 07:00 pm now lies after the 05:00 pm start.
        screen.dialogBinding.etEndTime.setText("07:00 pm");
        screen.dialogBinding.fabSubmit.performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(context.getString(R.string.slot_cannot_be_created_on_bulk_days_of_vacation_or_week_off),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvMsgContent)).getText().toString());
        // Nothing was written for the refused day.
        assertTrue(slots(8).isEmpty());
    }

    @Test
    public void editOneSlot() {
        open("5550000001");
        showDay(1);
        tap("11:00 AM");
        // The edit action becomes visible only after a slot has been tapped.
        assertEquals(View.VISIBLE, screen.binding.tvEditSlots.getVisibility());
        screen.binding.tvEditSlots.performClick();
        ShadowLooper.idleMainLooper();
        // The edit sheet is pre-filled from the tapped slot, whose 30-minute length puts its end
        // at 11:30 AM.
        assertEquals("11:30 AM", screen.dialogBinding.etEndTime.getText().toString());
        screen.dialogBinding.etStartTime.setText("05:00 pm");
        screen.dialogBinding.etEndTime.setText("05:30 pm");
        screen.dialogBinding.fabSubmit.performClick();

        waitUntil(() -> context.getString(R.string.slots_have_been_updated).equals(lastToast()));
        JsonObject moved = slots(1).stream().filter(s -> s.get("start_time").getAsString().equals("17:00")).findFirst().orElse(null);
        assertNotNull(moved);
        // The slot at 17:00 keeps event_id 104 and procedure 1, so the edit changed the slot's
        // times and left its id and type as they were.
        assertEquals(104, moved.get("event_id").getAsInt());
        assertEquals(1, moved.get("procedure_id").getAsInt());
        assertFalse(starts(1).contains("11:00"));
        waitUntil(() -> shownTimes().contains("05:00 PM") && !shownTimes().contains("11:00 AM"));
    }

    @Test
    public void createAfterAClosedEditAsksBeforeOverwritingThatSlot() {
        open("5550000001");
        showDay(1);
        tap("11:00 AM");
        screen.binding.tvEditSlots.performClick();
        ShadowLooper.idleMainLooper();
        screen.dialogBinding.ivClose.performClick();
        tap("11:00 AM");
        // The edit sheet was closed without saving and 11:00 AM tapped again; a create over that
        // same day and time must now raise an overwrite confirmation, read from the AlertDialog's
        // standard message view.
        screen.binding.fbCreateSlots.performClick();
        fillSheet(2, 2, 1, 1, "11:00 am", "11:30 am");
        screen.dialogBinding.fabSubmit.performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(context.getString(R.string.this_action_will_overwrite),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void editShowsTheSlotTypeByIdNotByPosition() {
        synchronized (server.store()) {
            server.store().doctor(1).addProperty("specialist", "Dermatology");
            // Slot 4 is the 11:00 slot on day 1, as the last assertion shows; giving it procedure
            // 5 puts its spinner position (2, after the placeholder and Skin Check) apart from its
            // id, so the sheet has to look the item up by id.
            Store.byId(server.store().slots, 4).addProperty("procedure_id", 5);
        }
        open("5550000001");
        showDay(1);
        // Dermatology offers Skin Check (id 4) and Acne Treatment (id 5) after the placeholder.
        tap("11:00 AM");
        screen.binding.tvEditSlots.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Acne Treatment", screen.dialogBinding.spSlotType.getSelectedItem());
        // Submitting the sheet without changes must keep procedure 5 on that slot.
        screen.dialogBinding.fabSubmit.performClick();
        waitUntil(() -> context.getString(R.string.slots_have_been_updated).equals(lastToast()));
        assertEquals(5, slots(1).stream().filter(s -> s.get("start_time").getAsString().equals("11:00")).findFirst().get().get("procedure_id").getAsInt());
    }

    @Test
    public void deleteTwoSelectedSlots() {
        open("5550000001");
        showDay(1);
        tap("11:00 AM");
        tap("11:30 AM");
        // The delete label carries the number of selected slots, padded with a space on each side.
        assertEquals(" 2 ", screen.binding.tvDelete.getText().toString());
        screen.binding.tvDelete.performClick();
        confirm();

        waitUntil(() -> !shownTimes().contains("11:00 AM") && !shownTimes().isEmpty());
        // With 11:00 and 11:30 gone, day 1 keeps 09:00 and 15:00, shown as 09:00 AM and 03:00 PM.
        assertEquals(List.of("09:00", "15:00"), starts(1));
        assertEquals(List.of("09:00 AM", "03:00 PM"), shownTimes());
    }

    @Test
    public void bulkDeleteARangeLeavesTheBookedSlots() {
        open("5550000001");
        showDay(1);
        screen.binding.tvBulkDeleteSlots.performClick();
        // The submit button shows only once the bulk sheet has loaded its counts.
        waitUntil(() -> screen.bulkDeleteSlotsBinding.fabSubmit.getVisibility() == View.VISIBLE);
        // One booked slot falls in the sheet's starting range, which begins on the shown day 1.
        assertEquals(context.getString(R.string.booked_slots) + " : 1", screen.bulkDeleteSlotsBinding.tvBooked.getText().toString());
        // Only the end date changes, so the range runs from day 1 to day 3.
        screen.bulkDeleteSlotsBinding.etEndDate.setText(shown(3));
        screen.bulkDeleteSlotsBinding.fabSubmit.performClick();

        // The wait ends once day 3, the range's last day, is down to one slot; day 1 keeps only
        // its booked 09:00 slot and day 2 keeps 11:00.
        waitUntil(() -> starts(3).size() == 1);
        assertEquals(List.of("09:00"), starts(1));
        assertEquals(List.of("11:00"), starts(2));
        assertTrue(slots(1).get(0).get("booked").getAsBoolean());
        waitUntil(() -> shownTimes().equals(List.of("09:00 AM")));
    }

    @Test
    public void markSelectedSlotsUnavailable() {
        open("5550000001");
        showDay(1);
        tap("11:00 AM");
        tap("11:30 AM");
        screen.binding.tvSlotsAvailable.performClick();
        // Choosing the unavailable option writes status 12 to the selected slots, the value both
        // waits below look for.
        screen.availableSlotsBinding.rbUnavailable.setChecked(true);
        screen.availableSlotsBinding.fabSubmit.performClick();

        waitUntil(() -> slots(1).stream().filter(s -> s.get("status").getAsInt() == 12).count() == 3);
        // The screen's own model must change as well as the store, not only what the server holds.
        waitUntil(() -> screen.visitsArrayList.stream().flatMap(g -> g.procedure_data.stream())
                .filter(p -> p.time.startsWith("11:")).allMatch(p -> p.status == 12) && !shownTimes().isEmpty());
        // Slots with that status draw their time in colorAccent.
        assertEquals(context.getColor(R.color.colorAccent), slotButton("11:30 AM").getCurrentTextColor());
    }

    @Test
    public void applyATemplateToADateRange() {
        synchronized (server.store()) {
            JsonArray templates = new JsonArray();
            // Two detail rows: 08:00–09:00 at 30 minutes and 13:00–14:00 at 60 minutes, so one day
            // expands to 08:00, 08:30 and 13:00; the second row's status 2 shows up as slot status
            // 12 further down.
            templates.add(new JsonParser().parse("{\"id\":1,\"provider_id\":1,\"template_name\":\"Mornings\",\"status\":1,\"slot_details\":["
                    + "{\"provider_id\":1,\"procedure_id\":3,\"status\":1,\"duration\":30,\"start_time\":\"08:00\",\"end_time\":\"09:00\"},"
                    + "{\"provider_id\":1,\"procedure_id\":1,\"status\":2,\"duration\":60,\"start_time\":\"13:00\",\"end_time\":\"14:00\"}]}"));
            server.store().doctor(1).add("schedule_templates", templates);
        }
        open("5550000001");
        screen.binding.tvAssignTemplate.performClick();
        // More than one item is needed because position 0 is a placeholder; selecting 1 picks the
        // template, whose two detail rows are then loaded.
        waitUntil(() -> screen.assignTemplatesBinding != null && screen.assignTemplatesBinding.spAssignTempList.getAdapter() != null
                && screen.assignTemplatesBinding.spAssignTempList.getAdapter().getCount() > 1);
        screen.assignTemplatesBinding.spAssignTempList.setSelection(1);
        waitUntil(() -> screen.procedureTypeDetailDataArrayList.size() == 2);
        // Day 2 already has a slot at 01:00 PM: the code refuses before assigning.
        screen.assignTemplatesBinding.etStartDate.setText(shown(2));
        screen.assignTemplatesBinding.etEndDate.setText(shown(2));
        screen.assignTemplatesBinding.btAssignTemplateSave.performClick();
        waitUntil(() -> context.getString(R.string.slots_already_present_at_that_date).equals(lastToast()));
        // The refused day keeps exactly its earlier slots, 11:00 and 13:00.
        assertEquals(List.of("11:00", "13:00"), starts(2));

        screen.assignTemplatesBinding.etStartDate.setText(shown(8));
        screen.assignTemplatesBinding.etEndDate.setText(shown(9));
        screen.assignTemplatesBinding.btAssignTemplateSave.performClick();

        waitUntil(() -> "Selected schedule template is applied successfully".equals(lastToast()));
        assertEquals(List.of("08:00", "08:30", "13:00"), starts(8));
        assertEquals(List.of("08:00", "08:30", "13:00"), starts(9));
        assertEquals(12, slots(9).stream().filter(s -> s.get("start_time").getAsString().equals("13:00")).findFirst().get().get("status").getAsInt());
        // Waiting on the count first, then checking membership, since the order of the shown
        // buttons is not asserted.
        waitUntil(() -> shownTimes().size() == 3);
        assertTrue(shownTimes().containsAll(List.of("08:00 AM", "08:30 AM", "01:00 PM")));
    }

    @Test
    public void expiredTrialGetsTheSubscribeDialogInsteadOfTheSheet() {
        open("5550000002");
        // The first dialog after opening is dismissed so the one read after the create click is
        // the dialog that click raised.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().dismiss();
        screen.binding.fbCreateSlots.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(context.getString(R.string.subscribe_content3),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvMsgContent)).getText().toString());
        // The create sheet's dialog was never built.
        assertEquals(null, screen.dialog);
    }

    @Test
    public void weeklyFreeSlotsOnTheUnlinkedScheduleScreen() {
        TestSupport.logIn(context, server, "5550000001");
        home = Robolectric.buildActivity(DocHomeActivity.class).setup().get();
        // ScheduleFragment is loaded on its own, not reached from ManageScheduleFragment.
        AppUtils.loadFragment(home, R.id.fragment_schedule, new Bundle(), false);
        waitUntil(() -> current() instanceof ScheduleFragment);
        ScheduleFragment weekly = (ScheduleFragment) current();
        // Seven tabs; the second tab's label must contain a count of 2 followed by the
        // available-slots text.
        waitUntil(() -> weekly.binding.tabLayout.getTabCount() == 7);
        assertTrue(weekly.binding.tabLayout.getTabAt(1).getText().toString().contains("2 " + context.getString(R.string.available_slots)));
    }
}
