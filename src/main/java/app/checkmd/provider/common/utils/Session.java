/*
 * Keeps login and profile data in one private SharedPreferences file through a single lazily
 * created instance. Each createSession overload, and createDefaultTime, writes only its own keys
 * and commits at once. Values under other keys stay until logout clears the whole file. Getters
 * read straight from preferences and fall back to an empty string, 0, false, or 2 for the renewal
 * toggle when a key was never written.
 */
package app.checkmd.provider.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class Session {
    /**
     * The instance is created on the first getInstance call and reused afterwards. Later calls
     * ignore the context they pass.
     */
    private static Session session;
    private static final String SESSION_PREF = "loginInfo";
    Context context;
    private final SharedPreferences pref1;
    private final SharedPreferences.Editor editor1;

    private static final String IS_LOGIN = "IsLoggedIn";
    /**
     * These fields hold preference key names, not values, and every getter and writer uses them as
     * keys.
     */
    String token = "TOKEN";
    String userId = "ID";
    String username = "USERNAME";
    String pwd = "PWD";
    String userTypeID = "USERTYPEID";
    String latitude = "LATITUDE";
    String longitude = "LONGITUDE";
    String addressName = "ADDRESSNAME";
    String name = "NAME";
    String userImage = "USERIMAGE";
    String player_id = "PLAYER_ID";
    String startTime = "STARTTIME";
    String endTime = "ENDTIME";
    String renewalToggle = "RENEWAL_TOGGLE";

    private Session(Context context) {
        this.context = context;
        pref1 = context.getSharedPreferences(SESSION_PREF, Context.MODE_PRIVATE);
        editor1 = pref1.edit();
    }


    public static Session getInstance(Context context) {
        if (session == null) {
            session = new Session(context);
        }
        return session;
    }

    public String getToken() {
        return pref1.getString(token, "");
    }

    public String getUsername() {
        return pref1.getString(username, "");
    }
    /**
     * Returns 0 when no login is stored, which equals none of the user type IDs in Constants.
     */
    public int getuserTypeID() {
        return pref1.getInt(userTypeID, 0);
    }
    public int getUserId() {
        return pref1.getInt(userId, 0);
    }
    public String getName() {
        return pref1.getString(name, "");
    }
    public String getLatitude() {
        return pref1.getString(latitude, "");
    }
    public String getLongitude() {
        return pref1.getString(longitude, "");
    }
    public String getAddressName() {
        return pref1.getString(addressName, "");
    }
    public String getUserImage() {
        return pref1.getString(userImage, "");
    }
    public String getPlayer_id() {
        return pref1.getString(player_id, "");
    }
    public String getStartTime() {
        return pref1.getString(startTime, "");
    }
    public String getEndTime() {
        return pref1.getString(endTime, "");
    }
    /**
     * Returns 2 when nothing was saved, so callers see 2 before any toggle is stored.
     */
    public Integer getRenewalToggle(){
        return pref1.getInt(renewalToggle,2);
    }

    /**
     * Sets the login flag along with type, ID, username and token. commit writes synchronously and
     * returns only after the file is updated.
     */
    public void createSession(int userTypeID, int userId, String username, String token) {
        editor1.putBoolean(IS_LOGIN, true);
        editor1.putInt(this.userTypeID, userTypeID);
        editor1.putInt(this.userId, userId);
        editor1.putString(this.username, username);
        editor1.putString(this.token, token);
        editor1.commit();
    }



    public void createSession(String latitude,String longitude,String addressName) {
        editor1.putString(this.latitude, latitude);
        editor1.putString(this.longitude, longitude);
        editor1.putString(this.addressName, addressName);
        editor1.commit();
    }

    public void createSession(String name, String userImage) {
        editor1.putString(this.name, name);
        editor1.putString(this.userImage, userImage);
        editor1.commit();
    }

    public void createSession(Integer renewalToggle) {
        editor1.putInt(this.renewalToggle, renewalToggle);
        editor1.commit();
    }

    public void createDefaultTime(String startTime,String endTime) {
        editor1.putString(this.startTime, startTime);
        editor1.putString(this.endTime, endTime);
        editor1.commit();
    }


    /**
     * Marks the session as logged in without writing userId or token. getUserId and getToken then
     * keep whatever an earlier login stored, or 0 and an empty string.
     */
    public void createSession(int userTypeID, String username) {
        editor1.putBoolean(IS_LOGIN, true);
        editor1.putInt(this.userTypeID, userTypeID);
        editor1.putString(this.username, username);
        editor1.commit();
    }

    public void createSession(String player_id) {
        editor1.putString(this.player_id, player_id);
        editor1.commit();
    }

    /**
     * Clears every key in the file, not just login data: player ID, location, default times and
     * renewal toggle go too. getIsLogin then returns false.
     */
    public void logout() {
        editor1.clear();
        editor1.commit();
    }

    public boolean getIsLogin() {
        return pref1.getBoolean(IS_LOGIN, false);
    }
}
