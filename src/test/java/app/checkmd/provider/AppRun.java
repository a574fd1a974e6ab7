/*
 * Drives the whole app inside a single test method. run prepares the server and an optional
 * session, start builds each activity from an intent, the hop loop follows each activity the
 * current one starts, and print walks the final view tree. The server is stopped in finally, even
 * if an activity fails to start.
 */
package app.checkmd.provider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/**
 * Starts the program: the stand-in server, then the app under Robolectric from the manifest's
 * launcher activity, following each activity it opens, and prints the activity reached and the
 * texts on its screen. With -Dapp.mobile=NUMBER it starts logged in as that seeded doctor.
 * Run with: mvn -q test -Dtest=AppRun (the name keeps it out of the test suite).
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    @Test
    public void run() {
        StubServer server = TestSupport.startServer();
        try {
            Context context = RuntimeEnvironment.getApplication();
            // The empty default means no log-in, so the launcher opens for a logged-out user.
            String mobile = System.getProperty("app.mobile", "");
            if (!mobile.isEmpty()) {
                TestSupport.logIn(context, server, mobile);
            }
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Activity activity = start(launch);
            // At most five hops, so a chain of activities that keeps starting new ones stops after
            // five further starts.
            for (int hop = 0; hop < 5; hop++) {
                // First lets posted main-looper work up to three seconds ahead run, so delayed
                // steps can start their activity.
                ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
                Intent next = null;
                // Then polls for up to three seconds of wall time, because network replies arrive
                // on background threads.
                long end = System.currentTimeMillis() + 3000;
                while (next == null && System.currentTimeMillis() < end) {
                    ShadowLooper.idleMainLooper();
                    next = Shadows.shadowOf(activity).getNextStartedActivity();
                    sleep();
                }
                // An intent without a component, such as a system request, ends the walk instead
                // of being followed.
                if (next == null || next.getComponent() == null) {
                    break;
                }
                activity = start(next);
            }
            // Roughly one second of idling in 10 ms steps, so late replies can update the screen
            // before it is printed.
            for (int i = 0; i < 100; i++) {
                ShadowLooper.idleMainLooper();
                sleep();
            }
            System.out.println("Activity reached: " + activity.getClass().getName());
            System.out.println("Texts on screen:");
            print(activity.getWindow().getDecorView());
        } finally {
            server.stop();
        }
    }

    private static Activity start(Intent intent) {
        try {
            // Loads the target class by name; asSubclass throws ClassCastException if it is not an
            // Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("Started " + type.getName());
            // setup drives the activity through create, start, resume and visible, so its views
            // exist for print.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // Turns an unknown class into an AssertionError, which fails the run.
            throw new AssertionError(e);
        }
    }

    private static void print(View view) {
        // Skips an invisible or gone view together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                // Newlines become spaces so each text stays on one output line; empty texts are
                // skipped.
                System.out.println("  " + text.toString().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            // Restores the interrupt flag; the calling loop continues regardless.
            Thread.currentThread().interrupt();
        }
    }
}
