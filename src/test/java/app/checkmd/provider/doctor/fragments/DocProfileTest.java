/*
 * Drives the doctor's own profile screens in Robolectric against a local StubServer. setUp logs in
 * one mobile number, builds the home activity and opens the profile from the drawer header. The
 * tests read the shown fragment through current() and text(), and enter the edit screen through
 * openEdit. They then either complete a full save or a refused save, and check both the views and
 * the server's store. The full save covers the clinic number, an address from the places search
 * activity with a shadowed Geocoder, and a photo from the gallery and cropper. Store reads hold
 * the store's monitor, so they do not overlap other code that locks it.
 */
package app.checkmd.provider.doctor.fragments;

import static app.checkmd.provider.TestSupport.lastToast;
import static app.checkmd.provider.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.checkmd.provider.R;
import app.checkmd.provider.TestSupport;
import app.checkmd.provider.common.utils.Session;
import app.checkmd.provider.doctor.activities.DocHomeActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.gson.JsonObject;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import java.io.File;
import java.io.FileOutputStream;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/** View my profile (from the drawer header) and edit it. */
@RunWith(RobolectricTestRunner.class)
public class DocProfileTest {

    /**
     * A fresh server per test, started in setUp and stopped in tearDown, so store changes made by
     * one test never reach another.
     */
    private StubServer server;
    private final Context context = RuntimeEnvironment.getApplication();
    private DocHomeActivity home;

    @Before
    public void setUp() {
        // The server starts before logIn, because logging in takes the server as an argument.
        server = TestSupport.startServer();
        TestSupport.logIn(context, server, "5550000001");
        home = Robolectric.buildActivity(DocHomeActivity.class).setup().get();
        home.findViewById(R.id.nav_header).performClick();
        // Waiting for the fragment type alone is not enough: the name check also proves the
        // profile request has returned and filled the views.
        waitUntil(() -> current() instanceof DocMyProfileFragment && text(R.id.tvDocName).startsWith("Alice"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Fragment current() {
        return TestSupport.currentScreen(home);
    }

    private String text(int id) {
        // Looks the id up in the fragment shown at call time, so it follows screen changes. A
        // non-TextView id fails with ClassCastException.
        return ((TextView) current().requireView().findViewById(id)).getText().toString();
    }

    /**
     * Walks the tree depth-first in child order and appends the text of every TextView, including
     * EditText and Button subclasses. A recycler with three one-label rows yields three strings in
     * display order.
     */
    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        return out;
    }

    @Test
    public void headerOpensTheProfileFromTheServer() {
        assertEquals("Alice Morgan, MD", text(R.id.tvDocName));
        assertEquals("General Practice, Dermatology", text(R.id.tvDocSpecialization));
        assertEquals("100 Main Street, Springfield, IL", text(R.id.tvClinicAddress));
        // Equality on the list means the insurance recycler must hold exactly these three
        // TextViews, in this order.
        assertEquals(List.of("Aetna", "Cigna", "Medicare"),
                texts(current().requireView().findViewById(R.id.rvInsurance), new ArrayList<>()));
    }

    /** Opens the edit screen from the profile and waits for the profile and the master lists. */
    private DocEditProfileFragment openEdit() {
        current().requireView().findViewById(R.id.fabDocEdit).performClick();
        // Also waits for specialistArray to be filled, so the master lists have loaded before the
        // test edits or saves.
        waitUntil(() -> current() instanceof DocEditProfileFragment && text(R.id.etDocFirstName).equals("Alice")
                && !((DocEditProfileFragment) current()).specialistArray.isEmpty());
        return (DocEditProfileFragment) current();
    }

    @Test
    public void editingSavesClinicNumberAndAddress() throws Exception {
        DocEditProfileFragment edit = openEdit();
        // The map cannot load here (no Play services); hand the screen a map that takes the calls.
        CameraUpdateFactory.zza(fake(ICameraUpdateFactoryDelegate.class));
        // The camera factory is set on the line above before onMapReady, because the screen may
        // build camera updates once it has a map. The map's delegate is a proxy from fake().
        edit.onMapReady(new GoogleMap(fake(IGoogleMapDelegate.class)));

        // Tapping the clinic row opens the clinic section, and isShown confirms the contact field
        // is on screen before it is filled.
        edit.requireView().findViewById(R.id.tvDocEditClinic).performClick();
        assertTrue(edit.requireView().findViewById(R.id.etClinicContact).isShown());
        ((EditText) edit.requireView().findViewById(R.id.etClinicContact)).setText("5550109999");
        View address = edit.requireView().findViewById(R.id.etAddress);
        // The address field reacts to a touch-down rather than a click. The arguments are down
        // time 0, event time 0, action, x 0, y 0 and meta state 0.
        address.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The intent the fragment started is kept, because the result must be delivered against
        // this same request.
        Intent places = shadowOf(home).getNextStartedActivity();
        AutocompleteActivity search = Robolectric.buildActivity(AutocompleteActivity.class, places).setup().get();
        // The geocoder is a private field, read by reflection so its shadow can return a fixed
        // address.
        java.lang.reflect.Field field = AutocompleteActivity.class.getDeclaredField("geocoder");
        field.setAccessible(true);
        Address denver = new Address(Locale.US);
        denver.setAddressLine(0, "1437 Bannock St, Denver, CO");
        denver.setLatitude(39.7392);
        denver.setLongitude(-104.9903);
        // The shadow answers every lookup with this single address, so the search result carries
        // its line and coordinates.
        shadowOf((Geocoder) field.get(search)).setFromLocation(Collections.singletonList(denver));
        // Relies on the search form's layout order: child 0 is the query field and child 1 the
        // button that submits it.
        ViewGroup form = (ViewGroup) ((ViewGroup) search.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("1437 Bannock St");
        form.getChildAt(1).performClick();
        waitUntil(search::isFinishing);
        // Relays the finished activity's code and data to home, which passes them to the fragment
        // that asked.
        shadowOf(home).receiveResult(places, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        // The time zone is set later than the result arrives, so the save waits for it. The saved
        // timezone is checked below.
        waitUntil(() -> "America/Denver".equals(edit.time_zone));

        // The photo is picked before saving, so the save sends it with the other changes.
        pickPhoto(edit.requireView().findViewById(R.id.cvDocEditPhoto));

        edit.requireView().findViewById(R.id.fabDocEditSave).performClick();

        waitUntil(() -> current() instanceof DocMyProfileFragment && text(R.id.tvClinicAddress).contains("Bannock"));
        String photo = Session.getInstance(context).getUserImage();
        // Expected prefix: the base URL with its api path replaced, so ".../api/v4/" becomes
        // ".../uploads/profile/1_". The photo string is the failure message.
        assertTrue(photo, photo.startsWith(server.baseUrl().replace("/api/v4/", "/uploads/profile/1_")));
        synchronized (server.store()) {
            JsonObject d = server.store().doctorByMobile("5550000001");
            assertEquals("5550109999", d.get("clinic_number").getAsString());
            assertEquals("America/Denver", d.get("timezone").getAsString());
            // The store key is spelled "lattitude", and the value compares as the text of the
            // latitude set on the address.
            assertEquals("39.7392", d.get("lattitude").getAsString());
        }
    }

    @Test
    public void emptyLastNameIsRefused() {
        DocEditProfileFragment edit = openEdit();
        ((EditText) edit.requireView().findViewById(R.id.etDocLastName)).setText("  ");
        edit.requireView().findViewById(R.id.fabDocEditSave).performClick();
        // No server call happens here, so draining the main looper is enough for the toast to
        // post.
        ShadowLooper.idleMainLooper();
        assertEquals(context.getString(R.string.last_name_cannot_be_empty), lastToast());
        assertTrue(current() instanceof DocEditProfileFragment);
        synchronized (server.store()) {
            // The saved last name is unchanged, so the refused form never reached the server.
            assertEquals("Morgan", server.store().doctorByMobile("5550000001").get("last_name").getAsString());
        }
    }

    /** Picks a gallery image through the camera/gallery menu and crops it with the cropper stand-in. */
    private void pickPhoto(View photoButton) throws Exception {
        // Granted up front so that no permission prompt stops the camera/gallery menu from
        // opening.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        photoButton.performClick();
        ShadowLooper.idleMainLooper();
        // The menu is the newest popup window, and its list may be nested, hence findList.
        ListView menu = findList(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        // Row position 1 is the gallery entry. The view argument may be null because the listener
        // is only given the position and id.
        menu.performItemClick(null, 1, menu.getItemIdAtPosition(1)); // gallery
        Intent gallery = shadowOf(home).getNextStartedActivity();
        // A real 40×30 PNG on disk, so the returned Uri points to a file that decodes.
        File image = new File(context.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(home).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // After a gallery result the screen starts the cropper, which is the next started
        // activity.
        Intent crop = shadowOf(home).getNextStartedActivity();
        Activity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        ViewGroup screen = (ViewGroup) ((ViewGroup) cropper.findViewById(android.R.id.content)).getChildAt(0);
        screen.getChildAt(0).performClick(); // "Crop"
        // The cropper's code and data go back against its own request intent, like the search
        // result above.
        shadowOf(home).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    /**
     * Depth-first search that returns the first ListView found, or null when the tree holds none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    /** A stand-in for a map service interface: every call answers a default, or another stand-in. */
    @SuppressWarnings("unchecked")
    private static <T> T fake(Class<T> type) {
        // Interface return types get a new proxy, so chained calls keep working. boolean, int,
        // float, long and double get zero or false, because a null returned for a primitive fails
        // on unboxing. Every other type, including void, gets null.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            Class<?> r = method.getReturnType();
            if (r.isInterface()) return fake(r);
            if (r == boolean.class) return false;
            if (r == int.class) return 0;
            if (r == float.class) return 0f;
            if (r == long.class) return 0L;
            if (r == double.class) return 0d;
            return null;
        });
    }
}
