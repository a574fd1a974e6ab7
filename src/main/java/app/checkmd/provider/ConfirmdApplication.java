/*
 * Sets up OneSignal push handling for the whole app and sends each notification to the matching
 * screen. onCreate registers two handlers: one for a tapped notification and one for a
 * notification that arrives while the app is in the foreground. Both read the payload's additional
 * data into shared fields (appointment_id, appointment_date, type, intent), check the Session
 * login flag, and either fill a DocHomeActivity intent with extras chosen by type or open
 * LoginActivity. The foreground handler also broadcasts the appointment locally and posts its own
 * system notification, which opens that same intent.
 */
package app.checkmd.provider;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.checkmd.provider.common.login.LoginActivity;
import app.checkmd.provider.common.utils.Constants;
import app.checkmd.provider.common.utils.Session;
import app.checkmd.provider.doctor.activities.DocHomeActivity;

import com.onesignal.OSNotification;
import com.onesignal.OneSignal;

import org.json.JSONObject;

public class ConfirmdApplication extends Application {
    Context context;
    Intent intent;
    /**
     * Both handlers overwrite these fields on every notification, so they only hold the payload
     * that was handled last.
     */
    String appointment_date = "", type = "";
    int appointment_id = 0;
    String idChannel = "my_channel_01";
    /**
     * This id never changes, so each notification the foreground handler posts replaces the one it
     * posted before.
     */
    int notificationId = 1;
    String channelId = "channel-01";
    String channelName = "Channel Name";
    /**
     * High importance is applied to the channel created on Android O and later, where the
     * channel's settings control how the notification is shown.
     */
    int importance = NotificationManager.IMPORTANCE_HIGH;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        // The foreground lambda below captures this manager to create the channel and post
        // notifications.
        NotificationManager notificationManager =
                (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first argument sets the logcat level to verbose; the second turns off on-screen log
        // alerts.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
        // OneSignal Initialization
        OneSignal.initWithContext(this);
        // The app id comes from BuildConfig, so each build flavor can point at its own OneSignal
        // app.
        OneSignal.setAppId(BuildConfig.ONESIGNAL_APPID);
        // This block gets called when the user opens the notification
        OneSignal.setNotificationOpenedHandler(result -> {
            OneSignal.onesignalLog(OneSignal.LOG_LEVEL.VERBOSE, "OSNotificationOpenedResult result: " + result.toString());
            JSONObject data = result.getNotification().getAdditionalData();
            // Session keeps the login flag. When it is false, the payload is ignored and the user
            // goes to the login screen.
            if (Session.getInstance(getApplicationContext()).getIsLogin()) {
                if (data != null) {
                    // optInt returns 0 when the key is missing, so an absent join_table_id shows
                    // up as appointment id 0.
                    appointment_id = data.optInt("join_table_id");
                    // Passing null as the fallback means appointment_date is null when
                    // schedule_date is missing, and that null is passed on as the date extra.
                    appointment_date = data.optString("schedule_date",null);
                    type = data.optString("type", "");
                    intent = new Intent(getApplicationContext(), DocHomeActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
                    // Application context and not from an Activity. REORDER_TO_FRONT brings an
                    // existing DocHomeActivity forward instead of stacking a new copy.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    // type comes from optString with an empty fallback, so this block runs for
                    // every payload. A type that matches none of the five constants below starts
                    // no activity.
                    if (!type.equals("") || type != null) {
                        if (type.equals(Constants.Messages)) {
                            System.out.println("Messages-------------------" + data.optInt("reciever_id"));
                            intent.putExtra("EXTRA_FRAGMENT_TITLE", Constants.Messages);
                            intent.putExtra("EXTRA_NOTIFY_FRAGMENT_TAB", 0);
                            intent.putExtra("EXTRA_FRAGMENT_DATE", appointment_date);
                            intent.putExtra("EXTRA_NOTIFY_FRAGMENT_APT_ID", appointment_id);
                            intent.putExtra(Constants.EXTRA_NOTIFY_FRAGMENT_REC_ID, data.optInt("reciever_id"));
                            intent.putExtra(Constants.EXTRA_NOTIFY_FRAGMENT_SENDER_ID, data.optInt("sender_id"));
                            startActivity(intent);
                        } else if (type.equals(Constants.Reviews)) {
                            System.out.println("Reviews-------------------");
                            intent.putExtra("EXTRA_FRAGMENT_TITLE", Constants.Reviews);
                            intent.putExtra("EXTRA_NOTIFY_FRAGMENT_TAB", 0);
                            intent.putExtra("EXTRA_FRAGMENT_DATE", appointment_date);
                            intent.putExtra("EXTRA_NOTIFY_FRAGMENT_APT_ID", appointment_id);
                            startActivity(intent);
                        } else if (type.equals(Constants.Appointments)) {
                            System.out.println("Appointments-------------------------");
                            // Appointment payloads use Constants.Notification as the fragment
                            // title, not Constants.Appointments.
                            intent.putExtra("EXTRA_FRAGMENT_TITLE", Constants.Notification);
                            intent.putExtra("EXTRA_NOTIFY_FRAGMENT_TAB", 0);
                            intent.putExtra("EXTRA_FRAGMENT_DATE", appointment_date);
                            intent.putExtra("EXTRA_NOTIFY_FRAGMENT_APT_ID", appointment_id);
                            // The global appointment id is sent as a string and defaults to empty
                            // when it is missing.
                            intent.putExtra("EXTRA_NOTIFY_FRAGMENT_GLOBAL_APT_ID", data.optString("appointment_global_id",""));
                            startActivity(intent);
                        } else if (type.equals(Constants.request_appointments)) {
                            System.out.println("request_appointments-------------------------");
                            intent.putExtra("EXTRA_FRAGMENT_TITLE", Constants.request_appointments);
                            intent.putExtra("EXTRA_NOTIFY_FRAGMENT_TAB", 0);
                            intent.putExtra("EXTRA_NOTIFY_FRAGMENT_APT_ID", appointment_id);
                            startActivity(intent);
                        } else if (type.equals(Constants.SUBSCRIPTION)) {
                            System.out.println("subscription-------------------------");
                            intent.putExtra("EXTRA_FRAGMENT_TITLE", Constants.SUBSCRIPTION);
                            // Subscription payloads pass only the title and the message text, with
                            // no tab, date or appointment id.
                            intent.putExtra("message", data.optString("message"));
                            startActivity(intent);
                        }
                    }
                }
            } else {
                // Unlogged users are sent to login with the type id named
                // Constants.PAT_USER_TYPE_ID. FLAG_ACTIVITY_NEW_TASK is needed here for the same
                // Application-context reason.
                Intent i = new Intent(getApplicationContext(), LoginActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                startActivity(i);
            }
        });


        OneSignal.setNotificationWillShowInForegroundHandler(notificationReceivedEvent -> {
            OneSignal.onesignalLog(OneSignal.LOG_LEVEL.VERBOSE, "NotificationWillShowInForegroundHandler fired!" +
                            " with notification event: " + notificationReceivedEvent.toString());
            // Get the notification that triggered the handler.
            OSNotification notification = notificationReceivedEvent.getNotification();
            JSONObject data = notification.getAdditionalData();

            // The intent is rebuilt for each foreground notification before any extras are added,
            // so extras from an earlier payload are not carried over. The notification posted at
            // the end always opens this intent.
            intent = new Intent(getApplicationContext(), DocHomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);



            // Completing with null keeps OneSignal from showing its own notification; the
            // handler still posts its own notification further down.
            notificationReceivedEvent.complete(null);
            // With no additional data, no screen is opened and no broadcast is sent. A
            // notification is still posted, and it opens DocHomeActivity with no extras.
            if (data != null) {
                if (Session.getInstance(getApplicationContext()).getIsLogin()) {

                    if (data != null) {
                        appointment_id = data.optInt("join_table_id");
                        appointment_date = data.optString("schedule_date",null);
                        type = data.optString("type", "");

                        // A missing or zero join_table_id skips the broadcast.
                        if (appointment_id != 0) {
                            Log.i("OneSignalExample", "appointment_id: " + appointment_id);
                            Log.d("sender", "Broadcasting message");
                            // This local Intent hides the field of the same name inside this block
                            // only. The branches below still fill the field intent.
                            Intent intent = new Intent("custom-event-name");
                            // You can also include some extra data.
                            intent.putExtra("message", "AppointmentID" + appointment_id + appointment_date);
                            // LocalBroadcastManager delivers this broadcast only to receivers
                            // inside this app process that are registered for "custom-event-name".
                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                        }

                        // These branches match the tapped-notification handler. Here they also
                        // start the activity at once while the app is in the foreground, and they
                        // add extras to the intent the posted notification will open.
                        if (!type.equals("") || type != null) {
                            if (type.equals(Constants.Messages)) {
                                System.out.println("Messages-------------------" + data.optInt("reciever_id"));
                                intent.putExtra("EXTRA_FRAGMENT_TITLE", Constants.Messages);
                                intent.putExtra("EXTRA_NOTIFY_FRAGMENT_TAB", 0);
                                intent.putExtra("EXTRA_FRAGMENT_DATE", appointment_date);
                                intent.putExtra("EXTRA_NOTIFY_FRAGMENT_APT_ID", appointment_id);
                                intent.putExtra(Constants.EXTRA_NOTIFY_FRAGMENT_REC_ID, data.optInt("reciever_id"));
                                intent.putExtra(Constants.EXTRA_NOTIFY_FRAGMENT_SENDER_ID, data.optInt("sender_id"));
                                startActivity(intent);
                            } else if (type.equals(Constants.Reviews)) {
                                System.out.println("Reviews-------------------");
                                intent.putExtra("EXTRA_FRAGMENT_TITLE", Constants.Reviews);
                                intent.putExtra("EXTRA_NOTIFY_FRAGMENT_TAB", 0);
                                intent.putExtra("EXTRA_FRAGMENT_DATE", appointment_date);
                                intent.putExtra("EXTRA_NOTIFY_FRAGMENT_APT_ID", appointment_id);
                                startActivity(intent);
                            } else if (type.equals(Constants.Appointments)) {
                                System.out.println("Appointments-------------------------");
                                intent.putExtra("EXTRA_FRAGMENT_TITLE", Constants.Notification);
                                intent.putExtra("EXTRA_NOTIFY_FRAGMENT_TAB", 0);
                                intent.putExtra("EXTRA_FRAGMENT_DATE", appointment_date);
                                intent.putExtra("EXTRA_NOTIFY_FRAGMENT_APT_ID", appointment_id);
                                intent.putExtra("EXTRA_NOTIFY_FRAGMENT_GLOBAL_APT_ID", data.optString("appointment_global_id",""));
                                startActivity(intent);
                            } else if (type.equals(Constants.request_appointments)) {
                                System.out.println("request_appointments-------------------------");
                                intent.putExtra("EXTRA_FRAGMENT_TITLE", Constants.request_appointments);
                                intent.putExtra("EXTRA_NOTIFY_FRAGMENT_TAB", 0);
                                intent.putExtra("EXTRA_NOTIFY_FRAGMENT_APT_ID", appointment_id);
                                startActivity(intent);
                            } else if (type.equals(Constants.SUBSCRIPTION)) {
                                System.out.println("subscription-------------------------");
                                intent.putExtra("EXTRA_FRAGMENT_TITLE", Constants.SUBSCRIPTION);
                                intent.putExtra("message", data.optString("message"));
                                startActivity(intent);
                            }
                        }

                    }
                } else {
                    Intent i = new Intent(getApplicationContext(), LoginActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                    startActivity(i);
                }
            }


            // Notification channels exist only from Android O onward. Calling create again with
            // the same id and settings changes nothing, so repeating it on every notification does
            // no harm.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel mChannel = new NotificationChannel(channelId, channelName, importance);
                notificationManager.createNotificationChannel(mChannel);
            }
            // The builder uses the context field set in onCreate, with the title and body taken
            // from the OneSignal notification.
            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(context, channelId)
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setContentTitle(notification.getTitle())
                            .setContentText(notification.getBody());
            // The stack builder wraps the field intent with whatever extras the type branches
            // added, so tapping the posted notification opens the same screen.
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            stackBuilder.addNextIntent(intent);

            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
            // extras with the latest payload. FLAG_IMMUTABLE is required on newer Android
            // releases, which reject a PendingIntent created without a mutability flag.
            PendingIntent resultPendingIntent =
                    stackBuilder.getPendingIntent(
                            0,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                    );
            // Tapping the notification fires this PendingIntent. The fixed notificationId below
            // makes each new post replace the last one.
            mBuilder.setContentIntent(resultPendingIntent);

            //Set the notification identifier
            notificationManager.notify(notificationId, mBuilder.build());
        });

        // This pauses OneSignal in-app messages from the moment the app starts.
        OneSignal.pauseInAppMessages(true);
        // Disable location sharing
        OneSignal.setLocationShared(false);
    }
}
