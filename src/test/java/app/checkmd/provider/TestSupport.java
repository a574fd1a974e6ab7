package app.checkmd.provider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.checkmd.provider.common.utils.Constants;
import app.checkmd.provider.common.utils.Session;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Shared steps of the tests: the stand-in server, waiting for network replies, toasts. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts the stand-in server on a free loopback port and points the app at it. */
    public static StubServer startServer() {
        resetSession();
        // A device creates the providers of the merged manifest at start; Robolectric leaves
        // Picasso's to the test.
        org.robolectric.Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        StubServer server = StubServer.start(0);
        Constants.APP_URL = server.baseUrl();
        Constants.APP_URL_IMAGE = server.baseUrl().replace("/api/v4/", "");
        Constants.GOOGLE_MAP_URL = server.mapsUrl();
        return server;
    }

    /** Session keeps its first Context in a static field; each test gets a new application. */
    private static void resetSession() {
        try {
            java.lang.reflect.Field field = Session.class.getDeclaredField("session");
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs the seeded doctor with this mobile number in, as a finished OTP log-in leaves it. */
    public static void logIn(Context context, StubServer server, String mobile) {
        synchronized (server.store()) {
            JsonObject doctor = server.store().doctorByMobile(mobile);
            int id = doctor.get("id").getAsInt();
            Session.getInstance(context).createSession(Constants.DOC_USER_TYPE_ID, id, mobile,
                    "Bearer " + server.store().issueToken(id));
            Session.getInstance(context).createSession(doctor.get("first_name").getAsString() + " "
                    + doctor.get("last_name").getAsString(), doctor.get("user_profile").getAsString());
        }
    }

    /** The screen that the home activity's navigation shows now. */
    public static Fragment currentScreen(AppCompatActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Picks the item with this id from the pop-up menu on screen (androidx PopupMenu, which shows
     * its items as a list in a window of its own), once that menu is laid out.
     */
    public static void choosePopupItem(int itemId) {
        androidx.appcompat.view.menu.MenuAdapter[] menu = new androidx.appcompat.view.menu.MenuAdapter[1];
        waitUntil(() -> {
            try {
                Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
                java.lang.reflect.Field field = global.getClass().getDeclaredField("mViews");
                field.setAccessible(true);
                List<?> windows = (List<?>) field.get(global);
                for (int i = windows.size() - 1; i >= 0 && menu[0] == null; i--) {
                    menu[0] = findMenu((View) windows.get(i), itemId);
                }
                return menu[0] != null;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        menu[0].getAdapterMenu().performIdentifierAction(itemId, 0);
        ShadowLooper.idleMainLooper();
    }

    private static androidx.appcompat.view.menu.MenuAdapter findMenu(View view, int itemId) {
        if (view instanceof ListView && ((ListView) view).getAdapter() instanceof androidx.appcompat.view.menu.MenuAdapter) {
            androidx.appcompat.view.menu.MenuAdapter adapter = (androidx.appcompat.view.menu.MenuAdapter) ((ListView) view).getAdapter();
            return adapter.getAdapterMenu().findItem(itemId) != null ? adapter : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                androidx.appcompat.view.menu.MenuAdapter found = findMenu(((ViewGroup) view).getChildAt(i), itemId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Waits until the home screen's token reply has set the subscription state (a static field of
     * DocHomeActivity) that the gated screens read, e.g. 0 for a running trial.
     */
    public static void awaitSubscriptionState(int state) {
        waitUntil(() -> {
            try {
                java.lang.reflect.Field type = app.checkmd.provider.doctor.activities.DocHomeActivity.class.getDeclaredField("isSubscribeType");
                type.setAccessible(true);
                return Integer.valueOf(state).equals(type.get(null));
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
    }

    /** Runs the main looper until the condition holds; replies arrive on background threads. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lays a list out 1080 px wide and the given height, so that its rows in that height are bound. */
    public static void layOut(View list, int height) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
    }

    /** The text of the latest toast, which AppUtils.shortToast shows in its own view. */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View view = toast.getView();
        if (view == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return ((TextView) view.findViewById(R.id.tvToastContent)).getText().toString();
    }

    /**
     * Waits for the activity to start another of the app's activities and returns its intent;
     * intents without a component (the permission request, the dialer) are passed over.
     */
    public static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitUntil(() -> {
            next[0] = Shadows.shadowOf(activity).getNextStartedActivity();
            while (next[0] != null && next[0].getComponent() == null) {
                next[0] = Shadows.shadowOf(activity).getNextStartedActivity();
            }
            return next[0] != null;
        });
        return next[0];
    }
}
