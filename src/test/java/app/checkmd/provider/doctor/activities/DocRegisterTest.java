/*
 * Fills in DocRegisterActivity's two-page registration form against a fresh StubServer. The first
 * page takes the name, the specialities and degree chosen on multi-select sheets, and the email;
 * the second takes the clinic contact, an insurance name added on the sheet, and a place chosen
 * through AutocompleteActivity, whose geocoder is set to answer with a fixed Address. Submitting
 * must create the doctor in the server store, start DocHomeActivity and log in. setUp starts the
 * activity with a country code and a mobile number the server does not know. It then waits for the
 * degree list from the server, because the degree sheet and the count checked in
 * emptyFieldsAreRefused depend on it.
 */
package app.checkmd.provider.doctor.activities;

import static app.checkmd.provider.TestSupport.lastToast;
import static app.checkmd.provider.TestSupport.nextStarted;
import static app.checkmd.provider.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.checkmd.provider.R;
import app.checkmd.provider.TestSupport;
import app.checkmd.provider.common.utils.Constants;
import app.checkmd.provider.common.utils.Session;

import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.gson.JsonObject;

import java.util.Collections;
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

import stubserver.StubServer;

/** Register as a new provider on the two-page form. */
@RunWith(RobolectricTestRunner.class)
public class DocRegisterTest {

    private StubServer server;
    private final Context context = RuntimeEnvironment.getApplication();
    private DocRegisterActivity activity;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        Intent intent = new Intent(context, DocRegisterActivity.class)
                .putExtra(Constants.EXTRA_MOBILE_COUNTRY_CODE, "+1")
                .putExtra(Constants.EXTRA_MOBILE_NUMBER, "5559998888");
        activity = Robolectric.buildActivity(DocRegisterActivity.class, intent).setup().get();
        // degreeArray is filled from a server reply, so tests wait for it before opening the
        // degree sheet.
        waitUntil(() -> !activity.degreeArray.isEmpty());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * These fields are opened by dispatching a single ACTION_DOWN at (0, 0); idling afterwards
     * lets the sheet or the started activity appear.
     */
    private static void touch(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ShadowLooper.idleMainLooper();
    }

    private void setText(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Ticks the named rows of the open multi-select sheet, adds the typed new names, confirms. */
    static void pick(String[] names, String... added) {
        // Acts on the newest dialog, which is the sheet the preceding touch opened.
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView rv = sheet.findViewById(R.id.rvMultiSelect);
        for (String name : names) {
            // Only rows currently laid out as children are searched, and each row whose label
            // matches a name is clicked once.
            for (int i = 0; i < rv.getChildCount(); i++) {
                View row = rv.getChildAt(i);
                if (name.equals(((android.widget.TextView) row.findViewById(R.id.tvMultiSelectItem)).getText().toString())) {
                    row.performClick();
                }
            }
        }
        for (String name : added) {
            // Typed in two steps, as keys come: the button follows the list filtered on the step before.
            ((EditText) sheet.findViewById(R.id.etMultiSearch)).setText(name.substring(0, name.length() - 1));
            ShadowLooper.idleMainLooper();
            ((EditText) sheet.findViewById(R.id.etMultiSearch)).setText(name);
            ShadowLooper.idleMainLooper();
            // The add button must be visible once the whole new name is typed, before it is
            // clicked.
            assertEquals(View.VISIBLE, sheet.findViewById(R.id.btMultiSelectAdd).getVisibility());
            sheet.findViewById(R.id.btMultiSelectAdd).performClick();
            ShadowLooper.idleMainLooper();
        }
        // Confirming closes the sheet and hands the choices back to the form.
        sheet.findViewById(R.id.fbMultiSelectOK).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void registeringCreatesTheDoctorAndLogsIn() throws Exception {
        setText(R.id.etDocLastName, "Nguyen");
        setText(R.id.etDocFirstName, "Dana");
        touch(activity.findViewById(R.id.etSpeciality));
        // Two specialities are ticked; the server record later holds them joined by a comma and a
        // space.
        pick(new String[]{"General Practice", "Dermatology"});
        touch(activity.findViewById(R.id.etDegree));
        pick(new String[]{"MD"});
        setText(R.id.etEmailID, "dana.nguyen@example.com");
        // With the first page filled, this button shows the clinic page, llClinicDetails.
        activity.findViewById(R.id.fbGoToClinicDetails).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llClinicDetails).getVisibility());

        setText(R.id.etClinicContact, "5550102020");
        touch(activity.findViewById(R.id.etInsurance));
        // No existing insurance row is ticked; a new name is typed and added on the sheet instead.
        pick(new String[0], "Acme Health");
        touch(activity.findViewById(R.id.etAddress));
        // Touching the address field starts the place search, and its intent is captured to run it
        // below.
        Intent places = nextStarted(activity);
        Address chicago = new Address(Locale.US);
        chicago.setAddressLine(0, "233 S Wacker Dr, Chicago, IL");
        chicago.setLatitude(41.8789);
        chicago.setLongitude(-87.6359);
        assertEquals(Activity.RESULT_OK, searchPlace(places, chicago, "233 S Wacker Dr"));
        // The time zone is set only after the chosen place's coordinates are resolved, so the test
        // waits on activity.time_zone.
        waitUntil(() -> "America/Chicago".equals(activity.time_zone));

        activity.findViewById(R.id.fbRegisterSubmit).performClick();

        Intent home = nextStarted(activity);
        assertEquals(DocHomeActivity.class.getName(), home.getComponent().getClassName());
        synchronized (server.store()) {
            // The record is found by the number given in setUp; the keys read below are the
            // server's own field names.
            JsonObject d = server.store().doctorByMobile("5559998888");
            assertEquals("Dana", d.get("first_name").getAsString());
            assertEquals("Nguyen", d.get("last_name").getAsString());
            assertEquals("General Practice, Dermatology", d.get("specialist").getAsString());
            assertEquals("MD", d.get("degree_details").getAsString());
            assertEquals("Acme Health", d.get("insurance").getAsString());
            assertEquals("5550102020", d.get("clinic_number").getAsString());
            assertTrue(d.get("address").getAsString().contains("233 S Wacker Dr"));
            assertEquals("41.8789", d.get("lattitude").getAsString());
            assertEquals("America/Chicago", d.get("timezone").getAsString());
        }
        assertTrue(Session.getInstance(context).getIsLogin());
    }

    /** Runs the Places stand-in on the given intent with the geocoder answering address. */
    private int searchPlace(Intent places, Address address, String typed) throws Exception {
        AutocompleteActivity search = Robolectric.buildActivity(AutocompleteActivity.class, places).setup().get();
        // Reflection reaches AutocompleteActivity's private geocoder so its shadow can be told
        // what getFromLocation returns.
        java.lang.reflect.Field field = AutocompleteActivity.class.getDeclaredField("geocoder");
        field.setAccessible(true);
        shadowOf((Geocoder) field.get(search)).setFromLocation(Collections.singletonList(address));
        // The search screen's content root has the text field as child 0 and the search button as
        // child 1; the indexes rely on that layout.
        android.view.ViewGroup root = (android.view.ViewGroup) ((android.view.ViewGroup) search.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) root.getChildAt(0)).setText(typed);
        root.getChildAt(1).performClick();
        waitUntil(search::isFinishing);
        // The search result is delivered to the registration activity as if it had returned from
        // startActivityForResult.
        shadowOf(activity).receiveResult(places, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        return shadowOf(search).getResultCode();
    }

    /** An account the server already approved gets its token and the home screen at once. */
    @Test
    public void approvedAccountOpensHome() {
        // A number the server already knows replaces the setUp number, and getAuthToken is called
        // directly, skipping the form.
        activity.mobileNumber = "5550000001";
        setText(R.id.etDocLastName, "Morgan");
        setText(R.id.etDocFirstName, "Alice");
        activity.getAuthToken(Constants.DOC_USER_TYPE_ID, 1, "");

        assertEquals(DocHomeActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals(1, Session.getInstance(context).getUserId());
        // The saved name is the last name, a space, then the first name.
        assertEquals("Morgan Alice", Session.getInstance(context).getName());
    }

    @Test
    public void emptyFieldsAreRefused() {
        setText(R.id.etDocLastName, "Nguyen");
        // With the first name empty, the clinic page stays GONE and a toast names the missing
        // field.
        activity.findViewById(R.id.fbGoToClinicDetails).performClick();
        assertEquals(context.getString(R.string.first_name_cannot_be_empty), lastToast());
        assertEquals(View.GONE, activity.findViewById(R.id.llClinicDetails).getVisibility());

        touch(activity.findViewById(R.id.etDegree));
        // Add with an empty search field is refused, and the degree list keeps its 4 entries from
        // the server.
        ShadowDialog.getLatestDialog().findViewById(R.id.btMultiSelectAdd).performClick();
        assertEquals(context.getString(R.string.field_cannot_be_empty), lastToast());
        assertEquals(4, activity.degreeArray.size());
    }
}
