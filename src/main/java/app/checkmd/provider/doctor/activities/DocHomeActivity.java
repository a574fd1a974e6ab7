/*
 * Hosts the doctor's home screen: a drawer and a bottom bar driven by one NavController, a start
 * fragment chosen from launch extras, and drawer badge counts kept current from the server.
 * onCreate reads the session user id and token into fields, and fetchMenuCounts and userLogOut
 * reuse them for their Retrofit/RxJava requests. Responses are observed on the main thread and
 * write into the menu through activityHomeBinding, which onDestroy nulls so that late callbacks
 * return early. A connectivity receiver drives a static bottom-sheet dialog that, on reconnect or
 * Reload, calls the InternetReloadInterface a screen has registered. getAuthToken fetches
 * subscription flags that show or hide the subscribe item and set the static isSubscribeType.
 */
package app.checkmd.provider.doctor.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import app.checkmd.provider.R;
import app.checkmd.provider.common.login.GetAuthTokenResp;
import app.checkmd.provider.common.login.LoginActivity;
import app.checkmd.provider.common.model.CommonResp;
import app.checkmd.provider.common.network.ApiService;
import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.common.utils.Constants;
import app.checkmd.provider.common.utils.InternetCheckReceiver;
import app.checkmd.provider.common.utils.InternetReloadInterface;
import app.checkmd.provider.common.utils.Session;
import app.checkmd.provider.databinding.ActivityHomeBinding;
import app.checkmd.provider.databinding.BottomSheetInternetCheckBinding;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.onesignal.OneSignal;
import com.onesignal.shortcutbadger.ShortcutBadgeException;
import com.onesignal.shortcutbadger.ShortcutBadger;

import java.util.Objects;

import retrofit2.HttpException;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Serves as the drawer's item listener, installed in setUpNavigationView, while the bottom bar
 * gets its own lambda in onCreate. Both paths call AppUtils.loadFragment only when the current
 * destination name does not already contain the target fragment's name.
 */
public class DocHomeActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    // refreshes the menu counters when a local broadcast arrives
    private final BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Uses the userID and token fields set in onCreate. The receiver listens for the local
            // action "custom-event-name"; onCreate registers it and onDestroy unregisters it.
            fetchMenuCounts(userID, token);
        }
    };
    /**
     * Static, so the value outlives this instance. It starts at -1 and the getAuthToken response
     * sets it, mapping hospital accounts to 4 or 5 and otherwise copying is_subscribed.
     */
    static Integer isSubscribeType = -1;
    /**
     * Shared by fetchMenuCounts, userLogOut and getAuthToken; each request replaces the reference
     * with its own newest subscription.
     */
    private static Subscription subscription;
    // widgets
    public AppCompatTextView navHeaderDocName;
    public AppCompatImageView navHeaderIvDocPhoto;
    public NavController navController;
    /**
     * Static and shared across instances. showBottomSheetDialog creates it once with this activity
     * as owner, and onDestroy clears it, together with its binding, only when this activity owns
     * it.
     */
    public static BottomSheetDialog bottomSheetDialog;
    public static BottomSheetInternetCheckBinding internetCheckLayoutBinding;
    static Integer enablePaymentType = -1;
    ActivityHomeBinding activityHomeBinding;
    AppCompatActivity mActivity;
    /**
     * Launch extras copied in onCreate and forwarded in a Bundle to whichever start fragment the
     * title selects; the initial values stand when the activity starts without extras.
     */
    String notifyFragmentTitle = "";
    String notifyFragmentDate = "";
    String onClickString = "";
    /**
     * Session token read once in onCreate. Menu-count and logout requests send this copy, so a
     * token stored in the Session later is not seen here.
     */
    String token = "";
    String loginValidMsg = "";
    String loginValidNum = "";
    String notifyFragmentGlobalAptId = "";
    String subMessage = "";
    int notifyFragmentTab = 0;
    int notifyFragmentAptId = 0;
    int userID = 0;
    int loginValidUserType = 0;
    int loginValidUserStatus = 0;
    int loginValidUserFlag = 0;
    /**
     * Filled only when the title equals Constants.Messages, then passed to the chat fragment;
     * otherwise both stay 0.
     */
    int recieverId = 0;
    int senderId = 0;
    Context mContext;
    boolean loginValid = false;
    View navHeader;
    ConstraintLayout nav_header;
    private BroadcastReceiver receiver = null;
    /**
     * At most one screen receives reload callbacks; setClickListener replaces any earlier
     * listener.
     */
    public InternetReloadInterface clickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before every use of activityHomeBinding below. onDestroy later sets it to
        // null, and the async callbacks test for that before touching views.
        activityHomeBinding = ActivityHomeBinding.inflate(getLayoutInflater());
        View view = activityHomeBinding.getRoot();
        setContentView(view);
        mActivity = this;
        mContext = this;
        // These fields must be filled before any request starts, because the drawer listener and
        // the local broadcast call fetchMenuCounts with them.
        userID = Session.getInstance(this).getUserId();
        token = Session.getInstance(mContext).getToken();
        setSupportActionBar(activityHomeBinding.appBarNavDrawer.toolbar);
        // setSupportActionBar has just installed the toolbar; requireNonNull turns a missing
        // action bar into an immediate NullPointerException here instead of a later one.
        ActionBar actionBar = Objects.requireNonNull(getSupportActionBar());
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        AppUtils.closeKeyboard(mActivity);
        ShortcutBadger.applyCount(mContext, 1);
        try {
            // The OrThrow variant reports an unsupported launcher as ShortcutBadgeException, which
            // is only logged so startup continues.
            ShortcutBadger.applyCountOrThrow(mContext, 1);
        } catch (ShortcutBadgeException e) {
            e.printStackTrace();
        }
        // The header is inflated in code rather than through the binding, so its child views are
        // looked up on navHeader.
        navHeader = activityHomeBinding.nvDrawer.inflateHeaderView(R.layout.doc_nav_header_main);
        nav_header = navHeader.findViewById(R.id.nav_header);
        navHeaderDocName = navHeader.findViewById(R.id.navHeaderDocName);
        navHeaderIvDocPhoto = navHeader.findViewById(R.id.navHeaderivDocPhoto);
        // Null when the activity is started without extras; every field then keeps its initial
        // value and no start fragment is loaded below.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            notifyFragmentTitle = extras.getString("EXTRA_FRAGMENT_TITLE", "");
            notifyFragmentTab = extras.getInt("EXTRA_NOTIFY_FRAGMENT_TAB");
            // Unlike the title, the date has no default, so it is null when absent and is
            // forwarded as null.
            notifyFragmentDate = extras.getString("EXTRA_FRAGMENT_DATE");
            notifyFragmentAptId = extras.getInt("EXTRA_NOTIFY_FRAGMENT_APT_ID");
            // Copied only when present, so the field stays "" instead of becoming null.
            if (extras.getString("EXTRA_NOTIFY_FRAGMENT_GLOBAL_APT_ID") != null) {
                notifyFragmentGlobalAptId = extras.getString("EXTRA_NOTIFY_FRAGMENT_GLOBAL_APT_ID");
            }
            // The title defaults to "" when absent; the chat-id or subscription-message extras are
            // read only for their titles. The int extras default to 0 when absent.
            if (notifyFragmentTitle != null) {
                if (notifyFragmentTitle.equals(Constants.Messages)) {
                    recieverId = extras.getInt(Constants.EXTRA_NOTIFY_FRAGMENT_REC_ID);
                    senderId = extras.getInt(Constants.EXTRA_NOTIFY_FRAGMENT_SENDER_ID);
                } else if (notifyFragmentTitle.equals(Constants.SUBSCRIPTION)) {
                    subMessage = extras.getString("message");
                }
            }
            // getBoolean defaults to false, so loginValid is set only when the extra is present;
            // it decides both the start fragment and whether counts are fetched at the end of
            // onCreate.
            loginValid = extras.getBoolean(Constants.EXTRA_LOGIN_VALID);
            loginValidMsg = extras.getString(Constants.EXTRA_LOGIN_VALID_MSG);
            loginValidNum = extras.getString(Constants.EXTRA_LOGIN_MOBILE_NUM);
            loginValidUserType = extras.getInt(Constants.EXTRA_LOGIN_USER_TYPE);
            loginValidUserStatus = extras.getInt(Constants.EXTRA_LOGIN_VALID_MSG_STATUS);
            loginValidUserFlag = extras.getInt(Constants.EXTRA_LOGIN_VALID_MSG_FLAG);
        }

        // Starts the subscription lookup. The method returns the static value as it stands before
        // any response arrives (-1 on a first launch in the process), and the response later
        // overwrites the field directly.
        isSubscribeType = getAuthToken(Session.getInstance(mContext).getuserTypeID(),
                Session.getInstance(mContext).getUsername(), mContext, mActivity);

        // Registered here and removed in onDestroy, so broadcasts reach only a live activity.
        LocalBroadcastManager.getInstance(DocHomeActivity.this).registerReceiver(mMessageReceiver,
                new IntentFilter("custom-event-name"));
        navHeaderDocName.setText(Session.getInstance(mContext).getName());
        // equals is called on the stored image, so Session must return a non-null string; an empty
        // one skips the server download.
        if (!Session.getInstance(mContext).getUserImage().equals("")) {
            AppUtils.getImageFromServer(navHeaderIvDocPhoto, Session.getInstance(mContext).getUserImage());
        }
        // Must run after setContentView, because the lookup needs nav_host_fragment to be in the
        // view hierarchy.
        navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        NavigationUI.setupWithNavController(activityHomeBinding.appBarNavDrawer.bottomNavigationView, navController);
        // Replaces the listener NavigationUI just installed, so bottom-bar taps go through this
        // switch. Returning true marks the tapped item as selected.
        activityHomeBinding.appBarNavDrawer.bottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.action_pat_home:
                    // The check is a substring test on the current destination name, so tapping
                    // the tab of the screen already shown loads nothing rather than stacking
                    // another copy.
                    if (!AppUtils.findFragmentMatchValid(navController).contains("fragment_doc_home")) {
                        Bundle bundle = new Bundle();
                        AppUtils.loadFragment(mActivity, R.id.fragment_doc_home, bundle, false);
                    }
                    return true;
                case R.id.action_pat_calendar:
                    if (!AppUtils.findFragmentMatchValid(navController).contains("fragment_calendar")) {
                        Bundle bundle = new Bundle();
                        AppUtils.loadFragment(mActivity, R.id.fragment_calendar, bundle, false);
                    }
                    return true;
                case R.id.action_pat_notif:
                    if (!AppUtils.findFragmentMatchValid(navController).contains("fragment_notifications")) {
                        Bundle bundle = new Bundle();
                        AppUtils.loadFragment(mActivity, R.id.fragment_notifications, bundle, true);
                    }
                    return true;
                case R.id.action_my_patient:
                    if (!AppUtils.findFragmentMatchValid(navController).contains("fragment_doc_my_patient")) {
                        Bundle bundle = new Bundle();
                        AppUtils.loadFragment(mActivity, R.id.fragment_doc_my_patient, bundle, false);
                    }
                    return true;
                case R.id.action_more:
                    // The More tab navigates nowhere; it only toggles the left drawer.
                    if (activityHomeBinding.drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                        activityHomeBinding.drawerLayout.closeDrawer(Gravity.LEFT);
                    } else {
                        activityHomeBinding.drawerLayout.openDrawer(Gravity.LEFT);
                    }
                    AppUtils.closeKeyboard(mActivity);
                    return true;
                default:
                    // Any other item is just made checkable so the bar can highlight it.
                    activityHomeBinding.appBarNavDrawer.bottomNavigationView.getMenu().findItem(item.getItemId()).setCheckable(true);
                    return true;
            }

        });
        // Must follow the navController assignment above, because setUpNavigationView passes that
        // field to NavigationUI.
        setUpNavigationView();
        nav_header.setOnClickListener(v -> {
            // Drawers are closed before loading the profile so the new screen is not hidden behind
            // the open drawer.
            activityHomeBinding.drawerLayout.closeDrawers();
            Bundle bundle = new Bundle();
            AppUtils.loadFragment(mActivity, R.id.fragment_doc_my_profile, bundle, true);
        });

        // The notification title decides the start screen. loginValid is read when the title
        // matches none of the known titles, including the launch screens' empty title.
        if (notifyFragmentTitle != null && (!notifyFragmentTitle.equals("") || loginValid)) {
            if (notifyFragmentTitle.equals(Constants.Notification)) {
                Bundle bundle = new Bundle();
                bundle.putString("EXTRA_FRAGMENT_TITLE", notifyFragmentTitle);
                bundle.putInt("EXTRA_NOTIFY_FRAGMENT_TAB", notifyFragmentTab);
                bundle.putString("EXTRA_FRAGMENT_DATE", notifyFragmentDate);
                bundle.putInt("EXTRA_NOTIFY_FRAGMENT_APT_ID", notifyFragmentAptId);
                bundle.putString("EXTRA_NOTIFY_FRAGMENT_GLOBAL_APT_ID", notifyFragmentGlobalAptId);
                // A Notification title opens the appointment-type screen with all five
                // notification extras; missing int extras arrive as 0.
                AppUtils.loadFragment(mActivity, R.id.fragment_appointment_type, bundle, false);
            } else if (notifyFragmentTitle.equals(Constants.request_appointments)) {
                Bundle bundle = new Bundle();
                bundle.putInt("EXTRA_NOTIFY_FRAGMENT_APT_ID", notifyFragmentAptId);
                AppUtils.loadFragment(mActivity, R.id.fragment_notifications, bundle, false);
            } else if (notifyFragmentTitle.equals(Constants.Reviews)) {
                Bundle bundle = new Bundle();
                bundle.putString("EXTRA_FRAGMENT_DATE", notifyFragmentDate);
                bundle.putInt("EXTRA_NOTIFY_FRAGMENT_APT_ID", notifyFragmentAptId);
                AppUtils.loadFragment(mActivity, R.id.fragment_my_reviews_and_ratings, bundle, false);
            } else if (notifyFragmentTitle.equals(Constants.Messages)) {
                Bundle bundle = new Bundle();
                bundle.putInt(Constants.EXTRA_NOTIFY_FRAGMENT_REC_ID, recieverId);
                bundle.putInt(Constants.EXTRA_NOTIFY_FRAGMENT_SENDER_ID, senderId);
                AppUtils.loadFragment(mActivity, R.id.fragment_doc_pat_chat_msg, bundle, false);
            } else if (notifyFragmentTitle.equals(Constants.SUBSCRIPTION)) {
                Bundle bundle = new Bundle();
                bundle.putString("message", subMessage);
                AppUtils.loadFragment(mActivity, R.id.fragment_subscription_tab, bundle, false);
            } else if (loginValid) {
                Bundle bundle = new Bundle();
                bundle.putBoolean(Constants.EXTRA_LOGIN_VALID, loginValid);
                bundle.putString(Constants.EXTRA_LOGIN_VALID_MSG, loginValidMsg);
                bundle.putString(Constants.EXTRA_LOGIN_MOBILE_NUM, loginValidNum);
                bundle.putInt(Constants.EXTRA_LOGIN_USER_TYPE, loginValidUserType);
                bundle.putInt(Constants.EXTRA_LOGIN_VALID_MSG_STATUS, loginValidUserStatus);
                bundle.putInt(Constants.EXTRA_LOGIN_VALID_MSG_FLAG, loginValidUserFlag);
                AppUtils.loadFragment(mActivity, R.id.fragment_doc_home, bundle, false);
            }
        }
        //keyboard close
        activityHomeBinding.drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                AppUtils.closeKeyboard(mActivity);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Each opening sends a fresh count request, so badges reflect the server state at
                // the moment the drawer is shown.
                fetchMenuCounts(userID, token);
                AppUtils.closeKeyboard(mActivity);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                AppUtils.closeKeyboard(mActivity);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                AppUtils.closeKeyboard(mActivity);
            }
        });

        // With loginValid true the initial fetch is skipped; a drawer opening or the local
        // broadcast still fetches counts later.
        if (!loginValid) {
            fetchMenuCounts(userID, token);
        }
        // Must be built before broadcastIntent registers it. Logout or onDestroy unregister it and
        // reset the field to null.
        receiver = new InternetCheckReceiver() {
            @Override
            protected void onNetworkChange(boolean isConnected) {
                showBottomSheetDialog(isConnected);
            }
        };
        broadcastIntent();
    }

    /**
     * Replaces any listener set earlier; a screen pairs this with removeClickListener.
     */
    public void setClickListener(InternetReloadInterface clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Drops the reload listener if it is still the given one. A screen calls this when its views
     * go, so that no reload reaches a screen without them.
     */
    public void removeClickListener(InternetReloadInterface clickListener) {
        // A reference comparison: if screen A registers and then screen B registers, A's later
        // removal leaves B's listener in place.
        if (this.clickListener == clickListener) {
            this.clickListener = null;
        }
    }

    public void broadcastIntent() {
        // onCreate calls this once per instance; the receiver stays registered until logout or
        // onDestroy unregisters it.
        registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private void setUpNavigationView() {
        // Binds the toolbar title and up button to the current destination, with the drawer layout
        // supplying the drawer toggle at top-level destinations.
        NavigationUI.setupActionBarWithNavController(this, navController, activityHomeBinding.drawerLayout);
        NavigationUI.setupWithNavController(activityHomeBinding.nvDrawer, navController);
        // Set after setupWithNavController so this activity's listener replaces NavigationUI's;
        // drawer taps then reach onNavigationItemSelected.
        activityHomeBinding.nvDrawer.setNavigationItemSelectedListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        // The field is already null after a logout, which unregisters the receiver itself.
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
        // Because the dialog is static, another instance may own it; only the owning activity
        // dismisses and clears it.
        if (bottomSheetDialog != null && bottomSheetDialog.getOwnerActivity() == this) {
            bottomSheetDialog.dismiss();
            bottomSheetDialog = null;
            internetCheckLayoutBinding = null;
        }
        Intent serviceIntent = new Intent(mContext, InternetCheckReceiver.class);
        mContext.stopService(serviceIntent);
        // From here on, pending onNext callbacks see a null binding and return without touching
        // views.
        activityHomeBinding = null;
    }

    @Override
    public void onBackPressed() {
        // A local controller that shadows the field, found again from the nav host.
        NavController navController = Navigation.findNavController(mActivity, R.id.nav_host_fragment);
        if (activityHomeBinding.drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            activityHomeBinding.drawerLayout.closeDrawer(Gravity.LEFT);
            // Closing the drawer leaves the destination unchanged, while super.onBackPressed pops
            // the stack first, so the name read afterwards is the screen now shown.
            onClickString = navController.getCurrentDestination().getDisplayName();
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            onClickString = navController.getCurrentDestination().getDisplayName();
        }
        // Syncs the bottom bar's checked item with the destination by substring. For example, a
        // name containing "fragment_pat_doc_appointment" checks the calendar tab, and unmatched
        // names change nothing.
        if (!onClickString.equals("")) {
            if (onClickString.contains("fragment_doc_home")) {
                activityHomeBinding.appBarNavDrawer.bottomNavigationView.getMenu().findItem(R.id.action_pat_home).setChecked(true);

            } else if (onClickString.contains("fragment_calendar") || onClickString.contains("fragment_pat_doc_appointment")) {
                activityHomeBinding.appBarNavDrawer.bottomNavigationView.getMenu().findItem(R.id.action_pat_calendar).setChecked(true);

            } else if (onClickString.contains("fragment_notifications")) {
                activityHomeBinding.appBarNavDrawer.bottomNavigationView.getMenu().findItem(R.id.action_pat_notif).setChecked(true);

            } else if (onClickString.contains("fragment_doc_my_patient")) {
                activityHomeBinding.appBarNavDrawer.bottomNavigationView.getMenu().findItem(R.id.action_my_patient).setChecked(true);

            }
        }
    }

    @Override
    public boolean onNavigationItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // Order matters here. The logout request is sent with the token field captured in
            // onCreate, before Session.logout clears the stored session. The connectivity receiver
            // is unregistered and cleared here, so onDestroy does not unregister it again.
            case R.id.logout:
                activityHomeBinding.drawerLayout.closeDrawers();
                // Sends the logout request asynchronously; the body of the request is built before
                // the session is cleared below.
                userLogOut(userID);
                // unregisterReceiver throws if the receiver is not registered, so it is cleared
                // after being unregistered.
                if (receiver != null) {
                    unregisterReceiver(receiver);
                    receiver = null;
                }
                // Removes the app's shown push notifications so none remain for the logged-out
                // user.
                OneSignal.clearOneSignalNotifications();
                Session.getInstance(mContext).logout();
                Intent intent = new Intent(mContext, LoginActivity.class);
                AppUtils.navigateToActivity(mActivity, mContext, intent);
                // Finishes this activity and those below it in the task, so Back from the login
                // screen cannot return here.
                finishAffinity();
                break;
            case R.id.nav_item_home:
                activityHomeBinding.drawerLayout.closeDrawers();
                if (!AppUtils.findFragmentMatchValid(navController).contains("fragment_doc_home")) {
                    Bundle bundle = new Bundle();
                    AppUtils.loadFragment(mActivity, R.id.fragment_doc_home, bundle, false);
                }
                break;
            case R.id.nav_item_appointment:
                activityHomeBinding.drawerLayout.closeDrawers();
                if (!AppUtils.findFragmentMatchValid(navController).contains("fragment_appointment_type")) {
                    Bundle bundle = new Bundle();
                    AppUtils.loadFragment(mActivity, R.id.fragment_appointment_type, bundle, true);
                }
                break;
            case R.id.nav_item_notification:
                activityHomeBinding.drawerLayout.closeDrawers();
                if (!AppUtils.findFragmentMatchValid(navController).contains("fragment_notifications")) {
                    Bundle bundle = new Bundle();
                    AppUtils.loadFragment(mActivity, R.id.fragment_notifications, bundle, true);
                }
                break;

            case R.id.nav_item_schedule:
                 activityHomeBinding.drawerLayout.closeDrawers();
                   if (!AppUtils.findFragmentMatchValid(navController).contains("fragment_doc_manage_schedule")) {
                       Bundle bundle = new Bundle();
                       AppUtils.loadFragment(mActivity, R.id.fragment_doc_manage_schedule, bundle, true);
                  }
                   break;
            case R.id.nav_item_schedule_settings:
                activityHomeBinding.drawerLayout.closeDrawers();
                if (!AppUtils.findFragmentMatchValid(navController).contains("fragment_schedule_settings")) {
                    Bundle bundle = new Bundle();
                    AppUtils.loadFragment(mActivity, R.id.fragment_schedule_settings, bundle, true);
                }
                break;

            case R.id.nav_item_reviews:
                activityHomeBinding.drawerLayout.closeDrawers();
                if (!AppUtils.findFragmentMatchValid(navController).contains("fragment_my_reviews_and_ratings")) {
                    Bundle bundle = new Bundle();
                    AppUtils.loadFragment(mActivity, R.id.fragment_my_reviews_and_ratings, bundle, true);
                }
                break;

            case R.id.nav_item_help:
                activityHomeBinding.drawerLayout.closeDrawers();
                if (!AppUtils.findFragmentMatchValid(navController).contains("fragment_help_center")) {
                    Bundle bundle = new Bundle();
                    AppUtils.loadFragment(mActivity, R.id.fragment_help_center, bundle, true);
                }
                break;

            case R.id.nav_item_my_patient:
                activityHomeBinding.drawerLayout.closeDrawers();
                if (!AppUtils.findFragmentMatchValid(navController).contains("fragment_doc_my_patient")) {
                    Bundle bundle = new Bundle();
                    AppUtils.loadFragment(mActivity, R.id.fragment_doc_my_patient, bundle, true);
                }
                break;
            case R.id.menu_item_messages:
                activityHomeBinding.drawerLayout.closeDrawers();
                if (!AppUtils.findFragmentMatchValid(navController).contains("fragment_pat_doc_chat_inbox")) {
                    Bundle bundle = new Bundle();
                    AppUtils.loadFragment(mActivity, R.id.fragment_pat_doc_chat_inbox, bundle, true);
                }
                break;
            case R.id.nav_item_setting:
                activityHomeBinding.drawerLayout.closeDrawers();
                if (!AppUtils.findFragmentMatchValid(navController).contains("fragment_settings")) {
                    Bundle bundle = new Bundle();
                    AppUtils.loadFragment(mActivity, R.id.fragment_settings, bundle, true);
                }
                break;
            case R.id.nav_item_subscribe:
                activityHomeBinding.drawerLayout.closeDrawers();
                if (!AppUtils.findFragmentMatchValid(navController).contains("fragment_subscription_tab")) {
                    Bundle bundle = new Bundle();
                    AppUtils.loadFragment(mActivity, R.id.fragment_subscription_tab, bundle, true);
                }
                break;
        }
        // Runs for every item, logout included, after the switch has handled it.
        item.setCheckable(true);
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Passing the drawer layout lets the toolbar button open the drawer at top-level
        // destinations instead of navigating up.
        return NavigationUI.navigateUp(Navigation.findNavController(this, R.id.nav_host_fragment), activityHomeBinding.drawerLayout);
    }

    void fetchMenuCounts(int userId, String token) {
        // When offline the request is only logged and not retried here; the next drawer opening or
        // local broadcast fetches again.
        if (AppUtils.isInternetOn(mContext)) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("user_id", userId);
            // The network call runs on the io scheduler and callbacks on the main thread, which
            // the view updates in onNext need.
            subscription = ApiService.getApiService().allNotifyCount(token, jsonObject).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<CommonResp>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    if (e instanceof HttpException) {
                        AppUtils.retrofitOnError((HttpException) e, mActivity, mContext);
                    } else {
                        AppUtils.printErrorLogs("notificationList Count", String.valueOf(e));
                    }
                }

                @Override
                public void onNext(CommonResp mData) {
                    // The activity was destroyed while the request was in flight, so there is no
                    // menu to update.
                    if (activityHomeBinding == null) {
                        return;
                    }
                    // Switches on the status field in the response body, not the HTTP code; HTTP
                    // errors reach onError instead.
                    switch (mData.status) {
                        case 200:
                            // Each call also updates the bottom-bar badge through setMenuCounter,
                            // so the order of these four calls decides what that badge finally
                            // shows.
                            setMenuCounter(mData.data.appointmentscount, R.id.nav_item_appointment);
                            setMenuCounter(mData.data.reviewscount, R.id.nav_item_reviews);
                            setMenuCounter(mData.data.message_count, R.id.menu_item_messages);
                            setMenuCounter(mData.data.notificationcount, R.id.nav_item_notification);
                            break;
                        case 401:
                            // A 401 body status opens the login screen with a user-type extra and
                            // finishes this activity.
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            intent.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
                            AppUtils.navigateToActivityWithFinish(mActivity, mContext, intent);
                            break;
                        default:
                            AppUtils.printErrorLogs("notificationList Count", mData.message);
                            break;
                    }
                }
            });
        } else {
            Log.i("internet", mContext.getResources().getString(R.string.please_check_your_internet_connection));
        }
    }

    void setMenuCounter(int count, int menuId) {
        // The action views of these four items must be AppCompatTextView, or the cast throws
        // ClassCastException.
        AppCompatTextView view = (AppCompatTextView) activityHomeBinding.nvDrawer.getMenu().findItem(menuId).getActionView();
        // Zero hides the drawer badge, and resets the bottom-bar count only for the notification
        // item. Any non-zero count sets the bottom-bar count, so with counts 3, 0, 2 and 0 in the
        // onNext order it ends at 0, and with notifications 5 it ends at 5.
        if (count == 0) {
            activityHomeBinding.nvDrawer.getMenu().findItem(menuId).getActionView().setVisibility(View.GONE);
            if (menuId == R.id.nav_item_notification) {
                AppUtils.setMenuCount(activityHomeBinding.appBarNavDrawer.bottomNavigationView, count, mContext);
            }
            view.setVisibility(View.GONE);
        } else {
            activityHomeBinding.nvDrawer.getMenu().findItem(menuId).getActionView().setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
            // The raw count is shown through AppUtils.numberFormatting rather than as a plain
            // integer string.
            view.setText(AppUtils.numberFormatting(count));
            AppUtils.setMenuCount(activityHomeBinding.appBarNavDrawer.bottomNavigationView, count, mContext);
        }
    }

    void userLogOut(int userId) {
        // When offline only a toast appears; the caller still clears the session and opens the
        // login screen.
        if (AppUtils.isInternetOn(mContext)) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("user_id", userId);
            // The body names the platform alongside the user id.
            jsonObject.addProperty("platform", "mobile");
            subscription = ApiService.getApiService().userLogOut(token, jsonObject).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<CommonResp>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    if (e instanceof HttpException) {
                        AppUtils.retrofitOnError((HttpException) e, mActivity, mContext);
                    } else {
                        AppUtils.printErrorLogs("userLogOut", String.valueOf(e));
                    }
                }

                @Override
                public void onNext(CommonResp mData) {
                    // The response only logs and touches no views, so unlike the other callbacks
                    // it needs no binding check.
                    switch (mData.status) {
                        case 200:
                            AppUtils.printErrorLogs("userLogOut", "LoggedOut");
                            break;
                        default:
                            AppUtils.printErrorLogs("userLogOut", mData.message);
                            break;
                    }
                }
            });
        } else {
            AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.please_check_your_internet_connection), mContext.getResources().getString(R.string.error));
        }
    }

    public void showBottomSheetDialog(boolean isConnected) {
        // With a dialog already built, it is shown only when disconnected and not already visible.
        // Every other case, including a disconnected callback while the sheet is showing,
        // dismisses it and calls the reload listener.
        if (bottomSheetDialog != null) {
            if (!bottomSheetDialog.isShowing() && !isConnected) {
                bottomSheetDialog.show();
            } else {
                    bottomSheetDialog.dismiss();
                    if (clickListener != null) {
                        clickListener.onInternetReloadClick();
                    }
            }
        } else {
            // Built lazily on the first connectivity callback, with this activity as its context;
            // later calls reuse the static instance until onDestroy of this activity clears it.
            bottomSheetDialog = new BottomSheetDialog(this);
            bottomSheetDialog.setOwnerActivity(this);
            internetCheckLayoutBinding = BottomSheetInternetCheckBinding.inflate(getLayoutInflater());
            bottomSheetDialog.setContentView(internetCheckLayoutBinding.getRoot());
            // Back presses and outside taps cannot close the sheet; the user leaves it through
            // Reload once online, or through Exit.
            bottomSheetDialog.setCancelable(false);
            // Exit finishes this activity and those below it in the task.
            internetCheckLayoutBinding.btExit.setOnClickListener(v -> finishAffinity());
            internetCheckLayoutBinding.btReload.setOnClickListener(v -> {
                // Reload does nothing while still offline; once online it dismisses the sheet and
                // asks the registered screen to reload.
                if (AppUtils.isInternetOn(mContext)) {
                    bottomSheetDialog.dismiss();
                    if (clickListener != null) {
                        clickListener.onInternetReloadClick();
                    }
                }
            });
            // The same decision as for an existing dialog; if the first callback reports
            // connected, the unshown sheet is dismissed and the reload listener is called.
            if (!bottomSheetDialog.isShowing() && !isConnected) {
                bottomSheetDialog.show();
            } else {
                   bottomSheetDialog.dismiss();
                    if (clickListener != null) {
                        clickListener.onInternetReloadClick();
                    }
            }
        }
    }

    /**
     * The mContext and mActivity parameters shadow the fields of the same names; onCreate passes
     * this activity for both.
     */
    public Integer getAuthToken(int userTypeId, String number, Context mContext, AppCompatActivity mActivity) {
        if (AppUtils.isInternetOn(mContext)) {
            JsonObject jsonObject = new JsonObject();
            // The lookup sends the session username as the mobile number together with the user
            // type.
            jsonObject.addProperty("mobile", number);
            jsonObject.addProperty("user_type_id", userTypeId);
            subscription = ApiService.getApiService().fetchToken(jsonObject).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<GetAuthTokenResp>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    if (e instanceof HttpException) {
                        AppUtils.retrofitOnError((HttpException) e, mActivity, mContext);
                    } else {
                        AppUtils.printErrorLogs("authenticate", String.valueOf(e));
                    }
                }

                @Override
                public void onNext(GetAuthTokenResp mData) {
                    if (activityHomeBinding == null) {
                        return;
                    }
                    // A local MenuItem that shadows the static subscription field within this
                    // callback.
                    MenuItem subscription = activityHomeBinding.nvDrawer.getMenu().findItem(R.id.nav_item_subscribe);

                    if (mData.status == 200) {
                        // With payment enabled, hospital accounts hide the item and map
                        // is_subscribed 0 or 1 to 4 and 2 or 3 to 5, leaving other values
                        // unchanged. Other accounts show the item and copy is_subscribed. With
                        // payment disabled the item is hidden and the value copied.
                        if (mData.enable_payment == 1) {
                            if (mData.is_hospital == 1) {
                                subscription.setVisible(false);
                                if (mData.is_subscribed == 0 || mData.is_subscribed == 1) {
                                    isSubscribeType = 4;
                                } else if (mData.is_subscribed == 2 || mData.is_subscribed == 3) {
                                    isSubscribeType = 5;
                                }
                            } else {
                                isSubscribeType = mData.is_subscribed;
                                subscription.setVisible(true);
                            }
                        } else {
                            subscription.setVisible(false);
                            isSubscribeType = mData.is_subscribed;
                        }
                    } else {
                        // A non-200 status leaves both the menu item and isSubscribeType
                        // unchanged.
                        AppUtils.printErrorLogs("authenticate", "error");
                    }
                }
            });
        } else {
            AppUtils.shortToast(mContext, mContext.getResources().getString(R.string.please_check_your_internet_connection), mContext.getResources().getString(R.string.error));
        }
        // Returns immediately, before the request above completes, so the caller receives the
        // value set by any earlier response.
        return isSubscribeType;
    }
}
