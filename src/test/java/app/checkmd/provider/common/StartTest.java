/*
 * Covers the launch path. Logged out, the splash leads to the intro, and the intro's pages lead to
 * the permission screen. Granting the requested permissions opens log-in. Logged in, the splash
 * swaps the session token for a new one and opens home. Every test starts its own server in setUp,
 * and nextStarted waits for each started activity while passing over intents that have no
 * component.
 */
package app.checkmd.provider.common;

import static app.checkmd.provider.TestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import app.checkmd.provider.R;

import app.checkmd.provider.TestSupport;
import app.checkmd.provider.common.activities.PermissionActivity;
import app.checkmd.provider.common.activities.SplashActivity;
import app.checkmd.provider.common.intro.IntroActivity;
import app.checkmd.provider.common.login.LoginActivity;
import app.checkmd.provider.common.utils.Session;
import app.checkmd.provider.doctor.activities.DocHomeActivity;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/** The launch screens, logged out and logged in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Replaced in every setUp; startServer also clears the session, so each test starts logged
     * out.
     */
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
    public void loggedOutSplashOpensIntroWhosePagesEndOnThePermissionScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs main-looper work posted up to two seconds ahead, which the splash needs before it
        // starts the next activity.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(IntroActivity.class.getName(), nextStarted(splash).getComponent().getClassName());

        // The intro is built on its own; the intent from the splash is only checked, not launched.
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        androidx.viewpager2.widget.ViewPager2 pager = intro.findViewById(R.id.viewpager2);
        // Two clicks move from the first page to the third, index 2, which the assertion confirms
        // after idling.
        intro.findViewById(R.id.btIntroAction).performClick();
        intro.findViewById(R.id.btIntroAction).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, pager.getCurrentItem());
        // A third click on the last page leaves the intro.
        intro.findViewById(R.id.btIntroAction).performClick();
        assertEquals(PermissionActivity.class.getName(), nextStarted(intro).getComponent().getClassName());
    }

    @Test
    public void permissionScreenAsksThePermissionsThenOpensLogin() {
        LocationManager locations = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Both location providers are switched on before setup, so the screen sees location
        // enabled when it runs.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        ActivityController<PermissionActivity> controller = Robolectric.buildActivity(PermissionActivity.class).setup();
        PermissionActivity activity = controller.get();

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // 157 is the request code the activity used, and the same code has to be passed back to
        // onRequestPermissionsResult below.
        assertEquals(157, request.requestCode);
        assertTrue(java.util.Arrays.asList(request.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        assertTrue(java.util.Arrays.asList(request.requestedPermissions).contains(Manifest.permission.CAMERA));

        // Granting in the shadow as well keeps any later permission checks consistent with the
        // result passed in.
        shadowOf((Application) context).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        // Robolectric does not deliver permission results by itself, so the callback is called
        // directly, with every permission granted.
        activity.onRequestPermissionsResult(157, request.requestedPermissions, granted);
        assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void loggedInSplashRefreshesTheTokenAndOpensHome() {
        TestSupport.logIn(context, server, "5550000001");
        // Kept so the test can show the splash replaced the token rather than reusing it.
        String oldToken = Session.getInstance(context).getToken();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = nextStarted(splash);

        assertEquals(DocHomeActivity.class.getName(), next.getComponent().getClassName());
        String token = Session.getInstance(context).getToken();
        // The new token keeps the Bearer prefix and differs from the one created at log-in.
        assertTrue(token.startsWith("Bearer ") && !token.equals(oldToken));
        synchronized (server.store()) {
            // The store keys tokens without the Bearer prefix, so the prefix is cut before the
            // lookup; the value is the seeded doctor's id, 1.
            assertEquals(Integer.valueOf(1), server.store().tokens.get(token.substring("Bearer ".length())));
        }
    }
}
