/*
 * Checks the push handlers the application installs with OneSignal. Each test builds a
 * notification by reflection from a payload, reads a handler from OneSignal's private static
 * fields, and calls it. It then inspects the intent the application starts; open also builds
 * DocHomeActivity from that intent and reads the screen its navigation shows. Before every test,
 * setUp starts a new server and logs a seeded doctor in, and tearDown stops that server.
 */
package app.checkmd.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.checkmd.provider.common.login.LoginActivity;
import app.checkmd.provider.common.utils.Session;
import app.checkmd.provider.doctor.activities.DocHomeActivity;
import app.checkmd.provider.doctor.fragments.DocPatChatMsgFragment;
import app.checkmd.provider.doctor.fragments.MyReviewsAndRatingsFragment;
import app.checkmd.provider.doctor.fragments.NotificationsFragment;
import app.checkmd.provider.doctor.fragments.myappointment.MyAppointmentsFragment;
import app.checkmd.provider.doctor.fragments.subscription.SubscribeTabFragment;

import com.onesignal.OSNotification;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OSNotificationReceivedEvent;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/** The OneSignal handlers ConfirmdApplication registers route each push type to its screen. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmdApplicationTest {

    /**
     * A new server per test, started in setUp and stopped in tearDown.
     */
    private StubServer server;
    /**
     * Robolectric creates this application anew for each test, so the handlers read below are
     * those its setup registered.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        // Must follow startServer, because startServer clears the session singleton that log-in
        // fills.
        TestSupport.logIn(app, server, "5550000001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A notification as OneSignal builds it from a push payload whose additional data is given. */
    private static OSNotification notification(JSONObject data) throws Exception {
        // The additional data goes under custom as a JSON string, nested inside the payload rather
        // than set as an object.
        JSONObject payload = new JSONObject().put("title", "CheckMD").put("alert", "Something new")
                .put("custom", new JSONObject().put("i", "n-1").put("a", data).toString());
        // The JSONObject constructor is not public, so it is opened by reflection.
        java.lang.reflect.Constructor<OSNotification> c = OSNotification.class.getDeclaredConstructor(JSONObject.class);
        c.setAccessible(true);
        return c.newInstance(payload);
    }

    /** Opens the push through the handler the application registered and returns the screen it leads to. */
    private Fragment open(JSONObject data) throws Exception {
        // The opened handler is not exposed, so it is read from the private static field; it would
        // be null if the application had not registered one.
        java.lang.reflect.Field f = OneSignal.class.getDeclaredField("notificationOpenedHandler");
        f.setAccessible(true);
        OneSignal.OSNotificationOpenedHandler handler = (OneSignal.OSNotificationOpenedHandler) f.get(null);
        handler.notificationOpened(new OSNotificationOpenedResult(notification(data),
                new OSNotificationAction(OSNotificationAction.ActionType.Opened, null)));
        // getNextStartedActivity removes the intent from the queue, so successive open calls each
        // see only their own push.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(DocHomeActivity.class.getName(), intent.getComponent().getClassName());
        // The home activity is built from the intent itself, so its extras choose which screen it
        // shows.
        DocHomeActivity a = Robolectric.buildActivity(DocHomeActivity.class, intent).setup().get();
        // Idles so navigation reaches the target fragment before currentScreen reads it.
        ShadowLooper.idleMainLooper();
        return TestSupport.currentScreen(a);
    }

    @Test
    public void eachPushTypeOpensItsScreen() throws Exception {
        // The sender id, 104 here, must reach the chat screen's arguments, as the next assertion
        // checks.
        Fragment chat = open(new JSONObject().put("type", "Reviewmessages").put("join_table_id", 4)
                .put("reciever_id", 1).put("sender_id", 104));
        assertTrue(chat instanceof DocPatChatMsgFragment);
        assertEquals(104, chat.requireArguments().getInt("EXTRA_NOTIFY_FRAGMENT_SENDER_ID"));
        assertTrue(open(new JSONObject().put("type", "Reviews").put("join_table_id", 2))
                instanceof MyReviewsAndRatingsFragment);
        // The date comes from the store's today rather than a fixed string.
        Fragment appointments = open(new JSONObject().put("type", "appointments").put("join_table_id", 1)
                .put("schedule_date", server.store().today.toString()).put("appointment_global_id", "APT-1001"));
        assertTrue(appointments instanceof MyAppointmentsFragment);
        assertEquals("APT-1001", appointments.requireArguments().getString("EXTRA_NOTIFY_FRAGMENT_GLOBAL_APT_ID"));
        // A request push leads to the notifications screen with join_table_id, 1 here, as its
        // appointment-id argument.
        Fragment requests = open(new JSONObject().put("type", "request_appointments").put("join_table_id", 1));
        assertTrue(requests instanceof NotificationsFragment);
        assertEquals(1, requests.requireArguments().getInt("EXTRA_NOTIFY_FRAGMENT_APT_ID"));
        // The subscription push carries a message instead of a join_table_id.
        assertTrue(open(new JSONObject().put("type", "subscription").put("message", "Your trial ends soon."))
                instanceof SubscribeTabFragment);
    }

    @Test
    public void aPushOpenedLoggedOutShowsTheLogIn() throws Exception {
        // Logs out before opening, so the same handler must lead to the log-in screen instead of
        // home.
        Session.getInstance(app).logout();
        java.lang.reflect.Field f = OneSignal.class.getDeclaredField("notificationOpenedHandler");
        f.setAccessible(true);
        ((OneSignal.OSNotificationOpenedHandler) f.get(null)).notificationOpened(new OSNotificationOpenedResult(
                notification(new JSONObject().put("type", "Reviews")), new OSNotificationAction(OSNotificationAction.ActionType.Opened, null)));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void foregroundPushOpensItsScreenAndPostsANotification() throws Exception {
        // The foreground handler sits in a separate private static field.
        java.lang.reflect.Field f = OneSignal.class.getDeclaredField("notificationWillShowInForegroundHandler");
        f.setAccessible(true);
        OneSignal.OSNotificationWillShowInForegroundHandler handler = (OneSignal.OSNotificationWillShowInForegroundHandler) f.get(null);
        OSNotification n = notification(new JSONObject().put("type", "request_appointments").put("join_table_id", 1));
        // OSNotificationController is not public, so it is loaded by name; the parameter list must
        // match the library's constructor exactly, or getDeclaredConstructor throws.
        java.lang.reflect.Constructor<?> cc = Class.forName("com.onesignal.OSNotificationController").getDeclaredConstructor(
                android.content.Context.class, OSNotification.class, JSONObject.class, boolean.class, boolean.class, Long.class);
        cc.setAccessible(true);
        Object controller = cc.newInstance(app, n, new JSONObject(), false, true, 0L);
        java.lang.reflect.Constructor<OSNotificationReceivedEvent> ec = OSNotificationReceivedEvent.class.getDeclaredConstructor(
                controller.getClass(), OSNotification.class);
        ec.setAccessible(true);
        // The handler receives an event that wraps the controller and the notification, as
        // OneSignal would deliver it.
        handler.notificationWillShowInForeground(ec.newInstance(controller, n));

        Intent intent = shadowOf(app).getNextStartedActivity();
        // The title extra carries the push type.
        assertEquals("request_appointments", intent.getStringExtra("EXTRA_FRAGMENT_TITLE"));
        // Exactly one notification is expected, so the foreground push both starts the screen and
        // posts a notification.
        assertEquals(1, shadowOf((android.app.NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE))
                .getAllNotifications().size());
    }
}
