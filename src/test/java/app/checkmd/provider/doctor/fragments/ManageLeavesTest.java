/*
 * Exercises the doctor's leave list against a StubServer whose doctor 1 starts with one leave.
 * setUp opens the screen and waits for that single row. Tests fill the add/update sheet with
 * submitSheet, tap row controls through row(), and import from the master holiday sheet. Each step
 * waits until both the recycler count and the store agree. leaves() and leave() read fresh deep
 * copies of the store's "holidays" array under its monitor, so assertions see a fixed snapshot.
 */
package app.checkmd.provider.doctor.fragments;

import static app.checkmd.provider.TestSupport.lastToast;
import static app.checkmd.provider.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.checkmd.provider.R;
import app.checkmd.provider.TestSupport;
import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.doctor.activities.DocHomeActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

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

/** The leaves list, adding, editing, toggling, deleting and importing leaves. */
@RunWith(RobolectricTestRunner.class)
public class ManageLeavesTest {

    /**
     * Same text form as the sheet's date fields: abbreviated month, two-digit day and four-digit
     * year, in the default locale.
     */
    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("MMM dd, yyyy", Locale.getDefault());
    private StubServer server;
    private final Context context = RuntimeEnvironment.getApplication();
    private RecyclerView list;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        TestSupport.logIn(context, server, "5550000001");
        DocHomeActivity activity = Robolectric.buildActivity(DocHomeActivity.class).setup().get();
        AppUtils.loadFragment(activity, R.id.fragment_manage_leaves, new Bundle(), false);
        ShadowLooper.idleMainLooper();
        Fragment screen = TestSupport.currentScreen(activity);
        list = screen.requireView().findViewById(R.id.rvHolidaysList);
        // The seeded store holds exactly one leave for the logged-in doctor, so a count of one
        // means it has loaded.
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JsonArray leaves() {
        synchronized (server.store()) {
            // deepCopy makes the result a snapshot that later server writes cannot change.
            return server.store().doctor(1).getAsJsonArray("holidays").deepCopy();
        }
    }

    private JsonObject leave(int i) {
        return leaves().get(i).getAsJsonObject();
    }

    private RecyclerView.ViewHolder row(RecyclerView rv, int position) {
        // Lays the list out first, passing 5000 to layOut, so that rows get view holders.
        // findViewHolderForAdapterPosition gives null for a row that is not laid out.
        TestSupport.layOut(rv, 5000);
        return rv.findViewHolderForAdapterPosition(position);
    }

    /** Fills the add/update sheet that is open and submits it. */
    private void submitSheet(LocalDate start, LocalDate end, String note) {
        // The sheet is whichever dialog opened last. A null start leaves its field empty for the
        // validation case, while end must be non-null.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.etStartDate)).setText(start == null ? "" : start.format(SHOWN));
        ((EditText) sheet.findViewById(R.id.etEndDate)).setText(end.format(SHOWN));
        ((EditText) sheet.findViewById(R.id.etNote)).setText(note);
        sheet.findViewById(R.id.fabSubmit).performClick();
    }

    @Test
    public void leaveIsCreatedEditedToggledAndDeleted() {
        // Dates count from the store's own today, so the outcome does not depend on the real
        // clock.
        LocalDate start = server.store().today.plusDays(40);
        list.getRootView().findViewById(R.id.fabAdd).performClick();
        submitSheet(start, start.plusDays(2), "Family trip");
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(context.getString(R.string.created_succesfully), lastToast());
        // The new leave is appended after the seeded one, at index 1, and is kept for the id check
        // at the end.
        JsonObject added = leave(1);
        assertEquals(start.toString(), added.get("start_date").getAsString());
        // A leave made from the sheet is stored as yearly (1). The toggle below turns it to 0.
        assertEquals(1, added.get("is_every_year").getAsInt());

        // The item count stays 2 after an edit, so only a new toast object shows the update has
        // answered.
        Toast shown = ShadowToast.getLatestToast();
        row(list, 1).itemView.performClick();
        submitSheet(start, start.plusDays(4), "Longer family trip");
        waitUntil(() -> ShadowToast.getLatestToast() != shown && list.getAdapter().getItemCount() == 2);
        assertEquals("Longer family trip", leave(1).get("note").getAsString());
        assertEquals(start.plusDays(4).toString(), leave(1).get("end_date").getAsString());

        Toast edited = ShadowToast.getLatestToast();
        row(list, 1).itemView.findViewById(R.id.sbUnEveryYear).performClick();
        waitUntil(() -> ShadowToast.getLatestToast() != edited && list.getAdapter().getItemCount() == 2);
        assertEquals(0, leave(1).get("is_every_year").getAsInt());

        // Deletes the seeded row 0 and confirms, leaving only the added leave, whose id must then
        // sit at index 0.
        row(list, 0).itemView.findViewById(R.id.tvDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> leaves().size() == 1 && list.getAdapter().getItemCount() == 1);
        assertEquals(added.get("id"), leave(0).get("id"));
    }

    @Test
    public void twoMasterHolidaysAreImported() {
        list.getRootView().findViewById(R.id.ivMasterVacationList).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView master = sheet.findViewById(R.id.rvVacationMasterList);
        // The master sheet loads five holidays from the server.
        waitUntil(() -> master.getAdapter().getItemCount() == 5);
        sheet.findViewById(R.id.fabSubmit).performClick();
        // Submitting with nothing ticked only shows a toast, without a server call.
        assertEquals(context.getString(R.string.select_atleast_one), lastToast());

        JsonObject seeded = leave(0);
        int picked = 0;
        // Ticks the first two master holidays whose start date falls outside the seeded leave's
        // range. ISO yyyy-MM-dd strings sort like the dates, so compareTo works as a date
        // comparison: a day between start and end inclusive is skipped.
        for (int i = 0; i < 5 && picked < 2; i++) {
            String day;
            synchronized (server.store()) {
                day = server.store().masterHolidays.get(i).get("start_date").getAsString();
            }
            if (day.compareTo(seeded.get("start_date").getAsString()) >= 0
                    && day.compareTo(seeded.get("end_date").getAsString()) <= 0) continue;
            row(master, i).itemView.findViewById(R.id.cbSelect).performClick();
            picked++;
        }
        sheet.findViewById(R.id.fabSubmit).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        // Every leave, imported or seeded, belongs to provider 1.
        for (JsonElement e : leaves()) assertEquals(1, e.getAsJsonObject().get("provider_id").getAsInt());
        // Unlike a sheet-created leave, an imported one is not yearly.
        assertEquals(0, leave(2).get("is_every_year").getAsInt());
    }

    @Test
    public void selectAllImportsEveryMasterHoliday() {
        synchronized (server.store()) {
            // The seeded leave is removed so that no master holiday overlaps, and all five can be
            // imported.
            server.store().doctor(1).getAsJsonArray("holidays").remove(0); // so that none overlaps
        }
        list.getRootView().findViewById(R.id.ivMasterVacationList).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        waitUntil(() -> ((RecyclerView) sheet.findViewById(R.id.rvVacationMasterList)).getAdapter().getItemCount() == 5);
        sheet.findViewById(R.id.cbSelectAll).performClick();
        sheet.findViewById(R.id.fabSubmit).performClick();
        // Waits on the store, not the list, to show that all five reached the server.
        waitUntil(() -> leaves().size() == 5);
    }

    @Test
    public void badLeavesAreRefused() {
        LocalDate start = server.store().today.plusDays(40);
        list.getRootView().findViewById(R.id.fabAdd).performClick();
        // A null start gives an empty field, refused before any server call.
        submitSheet(null, start, "");
        assertEquals(context.getString(R.string.start_date_field_cannot_be_empty), lastToast());
        // An end one day before the start is refused on the client too.
        submitSheet(start, start.minusDays(1), "");
        assertEquals(context.getString(R.string.start_date_end_date_vaildation), lastToast());

        LocalDate seeded = LocalDate.parse(leave(0).get("start_date").getAsString());
        // The new range ends on the seeded start, so it overlaps. The server refuses it, so the
        // test waits for its message and then checks that the store still holds one leave.
        submitSheet(seeded.minusDays(1), seeded, "Overlap");
        waitUntil(() -> lastToast().startsWith("The leave overlaps another leave"));
        assertEquals(1, leaves().size());
    }
}
