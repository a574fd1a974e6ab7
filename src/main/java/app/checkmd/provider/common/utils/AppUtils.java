/*
 * Static helpers for an Android app: screen and fragment navigation, toasts and dialogs, form
 * checks, date and time strings, connectivity and location checks, geocoding, list de-duplication,
 * and launching other apps through intents. Most date helpers build a fresh SimpleDateFormat on
 * each call, parse the input with one pattern and format it with another, and on a parse error
 * fall back to the current time, null or an empty string, depending on the method. Several helpers
 * call each other: both retrofitOnError overloads end in navigateToActivityWithFinish or
 * shortToast, webViewIntent checks isInternetOn first, launchAnotherApplication checks
 * isAppInstalled first, and convertStringArrayToString passes its result through EmojiEncode. The
 * only static field is EMOJI_FILTER; apart from it and the nested EventDecorator's fields, the
 * class keeps no state between calls.
 */
package app.checkmd.provider.common.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.icu.util.Currency;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.checkmd.provider.R;
import app.checkmd.provider.common.login.LoginActivity;
import app.checkmd.provider.databinding.CancelRejectReasonDialogBinding;
import app.checkmd.provider.databinding.CustomToastBinding;
import app.checkmd.provider.doctor.models.ProcedureResp;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.sql.Time;
import java.text.DateFormat;
import java.text.Normalizer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.text.StringEscapeUtils;
import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.ISODateTimeFormat;
import org.threeten.bp.Duration;
import org.threeten.bp.LocalTime;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.DateTimeFormatterBuilder;

import retrofit2.HttpException;

public class AppUtils {

    // Input filter that rejects surrogate characters (emojis) in edit text input
    public static InputFilter EMOJI_FILTER = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // Returning "" throws away the whole inserted chunk when any of its chars is a
            // surrogate, while returning null accepts the chunk as typed. For example, pasting
            // "hi" followed by an emoji inserts nothing at all, not just "hi". Characters outside
            // the Basic Multilingual Plane are stored as surrogate pairs, so such a character
            // always trips this check.
            for (int index = start; index < end; index++) {

                int type = Character.getType(source.charAt(index));

                if (type == Character.SURROGATE) {
                    return "";
                }
            }
            return null;
        }
    };

    /**
     * Hides the soft keyboard using the window token of the view that has focus; if no view has
     * focus there is no token to pass, so nothing happens.
     */
    public static void closeKeyboard(Activity mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            if (mContext.getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(mContext.getCurrentFocus().getWindowToken(), 0);
            }
        }
    }

    public static void navigateToActivityWithFinish(AppCompatActivity mActivity, Context context, Intent intent) {
        context.startActivity(intent);
        // overridePendingTransition applies to the startActivity call just made, so it must follow
        // that call. finish() then removes the current activity from the back stack, so Back does
        // not return to it.
        mActivity.overridePendingTransition(R.anim.enter, R.anim.exit);
        mActivity.finish();
    }

    public static void navigateToActivity(AppCompatActivity mActivity, Context context, Intent intent) {
        // Same as navigateToActivityWithFinish but keeps the current activity, so Back returns to
        // it.
        context.startActivity(intent);
        mActivity.overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    public static void loadFragment(AppCompatActivity context, int destId, Bundle mArgs, boolean popupUpto) {

        // Needs an activity whose layout holds a NavHostFragment with id nav_host_fragment;
        // findNavController throws if that view is missing.
        NavController navController = Navigation.findNavController(context, R.id.nav_host_fragment);
        // setPopUpTo pops the back stack down to destId before navigating, so repeated calls do
        // not pile up copies of the same destination. With popupUpto true the existing destId
        // entry is popped too and replaced by the new one.
        NavOptions navOptions = new NavOptions.Builder()
                .setPopUpTo(destId, popupUpto)
                .setEnterAnim(R.anim.enter_from_right)
                .setExitAnim(R.anim.exit_to_left)
                .setPopEnterAnim(R.anim.enter_from_left)
                .setPopExitAnim(R.anim.exit_to_right).build();
        navController.navigate(destId, mArgs, navOptions);
    }

    public static void loginFragment(AppCompatActivity context, Fragment fragment, Bundle bundle, boolean backStackAdd) {
        // The arguments are attached before the transaction commits, so the fragment can read them
        // in onCreate.
        fragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = context.getSupportFragmentManager().beginTransaction();
        // The four animations are, in order: enter, exit, pop-enter and pop-exit. Pop-enter and
        // pop-exit play when the back stack is popped.
        fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
        fragmentTransaction.replace(R.id.fragment_container, fragment);
        // With backStackAdd false the replaced fragment is dropped, and Back leaves the activity
        // instead of returning to it.
        if (backStackAdd) {
            fragmentTransaction.addToBackStack(null);
        }
        fragmentTransaction.commit();
    }

    public static void loadFragmentForTabLayout(AppCompatActivity activity, Fragment fragment, Bundle bundle) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragment.setArguments(bundle);
        // The animations run in the opposite direction from loginFragment's, and the transaction
        // is not added to the back stack, so switching tabs does not build up history.
        fragmentTransaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right, R.anim.enter_from_right, R.anim.exit_to_left);
        fragmentTransaction.replace(R.id.fragment_container, fragment);
        fragmentTransaction.commit();
    }

    public static void shortToast(Context mContext, String message, String msgStatus) {
        Toast toast = new Toast(mContext);
        CustomToastBinding customToastBinding = CustomToastBinding.inflate(LayoutInflater.from(mContext));

        // msgStatus is matched against the localized success and error strings; any other value
        // keeps the icon that the toast layout defines.
        if (msgStatus.equals(mContext.getResources().getString(R.string.success))) {
            customToastBinding.ivToastIcon.setBackground(ContextCompat.getDrawable(mContext, R.color.colorPrimary));
            customToastBinding.ivToastIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_check_circle_outline));

        } else if (msgStatus.equals(mContext.getResources().getString(R.string.error))) {
            customToastBinding.ivToastIcon.setBackground(ContextCompat.getDrawable(mContext, R.color.reject_red));
            customToastBinding.ivToastIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_error_outline));
        }
        customToastBinding.tvToastContent.setText(message);
        // A Toast with a custom view from setView replaces the system's text-only toast layout.
        toast.setView(customToastBinding.getRoot());
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * The message is logged at error level as error and errorMsg joined with no separator.
     */
    public static void printErrorLogs(String error, String errorMsg) {
        String tag = "app.checkmd.provider";
        Log.e(tag, error + errorMsg);
    }

    public static boolean isInvalidEmail(String email) {
        Pattern emailPattern = Pattern
                .compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" + "\\@"
                        + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" + "(" + "\\."
                        + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" + ")+");
        Matcher m = emailPattern.matcher(email);
        return (!m.matches());
    }

    public static boolean CheckIsEmpty(TextInputEditText editText) {
        // Text made only of spaces counts as empty because of trim().
        return editText.getText() == null || editText.getText().toString().trim().isEmpty();
    }

    public static void SetError(TextInputEditText otp, String msgContent) {
        otp.setError(msgContent);
        // The field is made focusable before requestFocus, because requestFocus does nothing on a
        // view that cannot take focus.
        otp.setFocusable(true);
        otp.requestFocus();
    }

    public static String saveImage(Context context, Bitmap finalBitmap) {

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The bitmap is compressed to JPEG at quality 90 in memory first, so the file is opened
        // only once its bytes are ready.
        finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        File myDir = new File(Environment.getExternalStorageDirectory() + "/Triton");

        if (!myDir.exists()) {
            myDir.mkdirs();
        }
        try {

            // The file name is the current time in milliseconds, so two saves within the same
            // millisecond would share a name.
            File file = new File(myDir, Calendar.getInstance().getTimeInMillis() + ".jpg");
            file.createNewFile();
            FileOutputStream fo = new FileOutputStream(file);
            try {
                fo.write(bytes.toByteArray());
            } finally {
                fo.close();
            }

            // The media scan adds the new file to the media store so gallery apps list it. Null is
            // passed as the completion listener, so nothing is told when the scan ends.
            MediaScannerConnection.scanFile(context,
                    new String[]{file.getPath()},
                    new String[]{"image/jpeg"}, null);
            Log.d("TAG", "File Saved::--->" + file.getAbsolutePath());
            // Returns the absolute path on success; an IOException while creating or writing the
            // file makes the method return "".
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean locationEnabledCheck(Context mContext) {
        LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;
        boolean network_enabled = false;
        try {
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Only reports true when both the GPS and the network providers are on. If either query
        // throws, the flags already set are kept and the method returns false.
        return (gps_enabled && network_enabled);
    }

    public static void enableGPSSetting(Context mContext, AppCompatActivity mActivity) {
        final MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(mContext, R.style.AlertDialogTheme);
        // Not cancelable, so the user has to pick one of the two buttons.
        dialog.setCancelable(false);
        dialog.setMessage("GPS is disabled in your device. Would you like to enable it?");
        // Yes opens the system location settings and leaves this activity running, so the caller
        // should check again when it resumes.
        dialog.setPositiveButton("Yes", (dialog1, which) -> mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)));
        dialog.setNegativeButton("No, Exit App", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mActivity.finish();
            }
        });
        final AlertDialog alert = dialog.create();
        alert.show();
        // getButton returns buttons only after the dialog has been shown, so the colors are set
        // after show().
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
    }

    public static boolean checkInternetConnection(Context mContext) {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Throws NullPointerException if the connectivity service is unavailable, instead of
        // failing later on the next call.
        Objects.requireNonNull(cm);
        @SuppressLint("MissingPermission")

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A null active network (airplane mode, no link) counts as offline.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public static void showInternetAlert(Context mContext, AppCompatActivity mActivity) {
        try {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(mContext, R.style.AlertDialogTheme);
            builder.setTitle("Internet");
            builder.setMessage(R.string.no_internet_message);
            // OK calls finishAffinity, which finishes this activity and the ones below it in the
            // same task.
            builder.setPositiveButton("OK", (dialog, which) -> mActivity.finishAffinity());
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void getImageFromServer(AppCompatImageView image, String imagePath) {
        // Picasso fetches and decodes the image off the main thread and sets it on the view when
        // it arrives.
        Picasso.get().load(imagePath).into(image);
    }

    public static String getCompleteAddressString(double LATITUDE, double LONGITUDE, Context mContext) {
        String strAdd = "";
        Geocoder geocoder = new Geocoder(mContext, Locale.getDefault());
        try {
            // getFromLocation blocks on a network lookup, so this method should not run on the
            // main thread.
            List<Address> addresses = geocoder.getFromLocation(LATITUDE, LONGITUDE, 1);
            if (addresses != null) {
                // An empty list makes get(0) throw; the catch below turns that into an empty
                // result.
                Address returnedAddress = addresses.get(0);
                StringBuilder strReturnedAddress = new StringBuilder();
                // getMaxAddressLineIndex is -1 when there are no lines, so the loop is skipped.
                // Every line is followed by "\n", so a non-empty result ends with a newline.
                for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
                    strReturnedAddress.append(returnedAddress.getAddressLine(i)).append("\n");
                }
                strAdd = strReturnedAddress.toString();
            } else {
                Log.w("My_Current_loc_address", "No Address returned!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.w("My_Current_loc_address", "Canont get Address!");
        }
        return strAdd;
    }

    public static String getCountryFromLatLong(double latitude, double longitude, Context context) {
        // "USA" is returned when the geocoder gives a null list or any exception happens
        // (including an empty list, where get(0) throws). "" is returned only when an address
        // comes back without a country name.
        String country = "USA";
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        try {
            List<Address> listAddresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (null != listAddresses) {
                Address address = listAddresses.get(0);
                if (address.getCountryName() != null)
                    country = address.getCountryName();
                else
                    country = "";
            } else {
                Log.w("My Current country", "No Address returned!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.w("My Current country", "Cannot get Address!");
        }
        return country;
    }

    public static String urlEncode(String base) {
        String result = "";

        try {
            // Form encoding: spaces become "+" and reserved chars become %XX escapes, so "a b&c"
            // gives "a+b%26c". "" is returned if the charset lookup fails.
            result = URLEncoder.encode(base, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void makeTextViewDrawableTint(AppCompatTextView mTextView, @ColorInt int color, Context mContext) {
        // The array holds the four compound drawables in left, top, right, bottom order; slots
        // with no drawable are null and are skipped.
        Drawable[] drawables = mTextView.getCompoundDrawables();
        for (Drawable drawable : drawables) {
            if (drawable != null) {
                // SRC_ATOP keeps each drawable's alpha and paints the color over its opaque
                // pixels. The drawable objects themselves are changed, so other views sharing them
                // may show the tint too.
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    public static String getCurrentDate() {
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        // Uses the device's default time zone and locale, so the date is the local calendar day.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }

    public static String findDayFromDate(String date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String dayOfTheWeek = "";
        try {
            Date mDate = simpleDateFormat.parse(date);
            // "EEEE" gives the full weekday name in the device language. On a parse error the
            // method returns "".
            dayOfTheWeek = String.valueOf(android.text.format.DateFormat.format("EEEE", mDate)); // Thursday
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dayOfTheWeek;
    }


    public static String convertToServerDateFormat(String date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date dateServer = new Date();
        try {
            // SimpleDateFormat is lenient by default, so single-digit fields parse and
            // out-of-range values roll over: a month of 13 becomes January of the following year.
            // Formatting with the same pattern then writes the normalized, zero-padded date.
            dateServer = simpleDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // If parsing failed, dateServer still holds the moment the method was called, so today's
        // date is returned.
        return simpleDateFormat.format(dateServer);
    }


    public static String convertDateLocalToServerFormat(String date) {
        // "MMM" uses month abbreviations in the device locale, so input written in another
        // language fails to parse and today's date is returned.
        DateFormat inputFormat = new SimpleDateFormat("MMM dd, yyyy");
        DateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date dateServer = new Date();
        try {
            dateServer = inputFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outputFormat.format(dateServer);
    }


    public static String convertToLocalDateFormat(String date) {
        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Turns "yyyy-MM-dd" into a form like "Mar 05, yyyy", with month names in the device
        // locale; falls back to today on a parse error.
        DateFormat outputFormat = new SimpleDateFormat("MMM dd, yyyy");
        Date dateServer = new Date();
        try {
            dateServer = inputFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outputFormat.format(dateServer);
    }


    /*This conversion use to convert date picker selected date and convert in local format.
     * When ever you change the format pls pass argument from the calling method and returns this to local fmt string.
     * */
    public static String convertDatePickerToLocalDateFormat(Date currentTime, String dateFormat) {
        DateFormat outputFormat = new SimpleDateFormat(dateFormat);
        // Formatting in UTC prints the day and time as stored in the Date's UTC value. A picker
        // value at UTC midnight therefore shows its own day in every device time zone.
        outputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return outputFormat.format(currentTime);
    }

    public static String convertDateToServerDateFormat(String date) {
        // Uses the same patterns and fallback to today as convertDateLocalToServerFormat.
        DateFormat inputFormat = new SimpleDateFormat("MMM dd, yyyy");
        DateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date dateServer = new Date();
        try {
            dateServer = inputFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outputFormat.format(dateServer);
    }


    public static String convertDateToLocalDateFormat(String date) {
        // The input has a weekday, day, month abbreviation and year separated by spaces; "EEE" and
        // "MMM" are matched in the device locale.
        DateFormat inputFormat = new SimpleDateFormat("EEE dd MMM yyyy");
        DateFormat outputFormat = new SimpleDateFormat("MMM dd, yyyy");
        Date dateServer = new Date();
        try {
            dateServer = inputFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outputFormat.format(dateServer);
    }


    public static String convertServerDateToLocalDateFormat(String date) {
        // 'Z' is quoted, so it is matched as a literal letter, and the parser keeps the device
        // time zone. The date printed is therefore the one written in the string, not converted
        // from UTC.
        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        DateFormat outputFormat = new SimpleDateFormat("MMM dd, yyyy");
        Date dateServer = new Date();
        try {
            dateServer = inputFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outputFormat.format(dateServer);
    }


    public static String convertServerDateToLocalTimeFormat(String date) {
        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // "hh" is a 12-hour clock and "aa" adds the AM/PM marker, so 14:05 gives "02:05 PM". On a
        // parse error the current time is printed.
        DateFormat outputFormat = new SimpleDateFormat("hh:mm aa");
        Date dateServer = new Date();
        try {
            dateServer = inputFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outputFormat.format(dateServer);
    }


    public static String convertServerDateToLocalDateFormatNotifyRead(String date) {
        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Keeps only the date part of a "yyyy-MM-dd HH:mm:ss" string; falls back to today on a
        // parse error.
        DateFormat outputFormat = new SimpleDateFormat("MMM dd, yyyy");
        Date dateServer = new Date();
        try {
            dateServer = inputFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outputFormat.format(dateServer);
    }


    public static String convertToDateToTimeZone(String timeStamp) {
        SimpleDateFormat dateFormatGmt =
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.UK);
        // The input is read as UTC and then written in the device's default zone. For example,
        // 18:30 UTC in a zone five and a half hours ahead becomes 00:00:00 of the following day.
        // Locale.UK keeps digits in Western Arabic form whatever the device language.
        dateFormatGmt.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date dateGmt = null;
        String localDateTime = null;
        try {
            dateGmt = dateFormatGmt.parse(timeStamp);
            TimeZone currentTimeZone = TimeZone.getDefault();
            SimpleDateFormat dateFormatLocal = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.UK);
            dateFormatLocal.setTimeZone(currentTimeZone);
            localDateTime = dateFormatLocal.format(dateGmt);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Null is returned when the timestamp does not parse.
        return localDateTime;
    }

    public static String convertServerDateUTCToLocalDateFormat(String date) {
        // Uses the same literal-Z parsing in the device zone as
        // convertServerDateToLocalDateFormat, but writes "yyyy-MM-dd"; falls back to today on a
        // parse error.
        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        DateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date dateServer = new Date();
        try {
            dateServer = inputFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outputFormat.format(dateServer);
    }

    public static String dConvertServerDateToLocalDateFormat(String date) {
        // Same patterns, parsing and fallback as convertServerDateUTCToLocalDateFormat.
        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        DateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date dateServer = new Date();
        try {
            dateServer = inputFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outputFormat.format(dateServer);
    }


    public static String converttoSQLFormat(String timeStamp) {
        // Joda's ISO dateTime parser reads the full ISO form with fraction and offset.
        // parseLocalDateTime keeps the wall-clock fields as written and drops the offset. A
        // malformed string throws IllegalArgumentException, which is not caught here.
        LocalDateTime dateTime = ISODateTimeFormat.dateTime().parseLocalDateTime(timeStamp);
        // The output pattern gives a form like "Mar 05, yyyy 02:05 PM", with names in the default
        // locale.
        org.joda.time.format.DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern("MMM dd, yyyy hh:mm aa");
        String localDateTime = dateTime.toString(dateTimeFormatter);
        return localDateTime;
    }


    public static long calenderDateSelectionConvert(String selectedDate) {
        DateFormat format = new SimpleDateFormat("MMM dd, yyyy");
        // Parsing in UTC returns the millisecond value of that day's UTC midnight, which is the
        // form date pickers use for a selection. If parsing fails, the Calendar keeps the current
        // time and that value is returned.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(format.parse(selectedDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return cal.getTime().getTime();
    }

    public static long calenderDateSelectionConvertWithoutPlusOne(String selectedDate) {
        // Same steps and result as calenderDateSelectionConvert: UTC midnight of the given day, or
        // the current time on a parse error.
        DateFormat format = new SimpleDateFormat("MMM dd, yyyy");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(format.parse(selectedDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return cal.getTime().getTime();
    }

    public static long calenderServerDateSelectionConvert(String selectedDate) {
        // Same as calenderDateSelectionConvert but reads "yyyy-MM-dd", giving UTC midnight of that
        // day in milliseconds.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(format.parse(selectedDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return cal.getTime().getTime();
    }


    public static String convertToDateToTimeZoneAgoNotification(String timeStamp) {
        SimpleDateFormat dateFormatGmt =
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        // The 'Z' is a literal, but the formatter's zone is set to UTC, so the fields are read as
        // UTC time.
        dateFormatGmt.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date dateGmt = null;
        CharSequence localDateTime = null;
        try {
            dateGmt = dateFormatGmt.parse(timeStamp);
            Date localTime = new Date(dateGmt.getTime());
            // getRelativeTimeSpanString compares with the current time and gives text like "5
            // minutes ago" or "in 2 hours". The minimum resolution of one minute reports anything
            // closer as "0 minutes ago".
            localDateTime = DateUtils.getRelativeTimeSpanString(localTime.getTime(), System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // On a parse error localDateTime is still null, and String.valueOf turns it into the text
        // "null".
        return String.valueOf(localDateTime);
    }

    public static String dConvertDateToUTCTimeZoneAgoNotification(String timeStamp) {
        SimpleDateFormat dateFormatGmt =
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Same as convertToDateToTimeZoneAgoNotification, but for a "yyyy-MM-dd HH:mm:ss" string
        // read as UTC; returns "null" on a parse error.
        dateFormatGmt.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date dateGmt = null;
        CharSequence localDateTime = null;
        try {
            dateGmt = dateFormatGmt.parse(timeStamp);
            Date localTime = new Date(dateGmt.getTime());
            localDateTime = DateUtils.getRelativeTimeSpanString(localTime.getTime(), System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return String.valueOf(localDateTime);
    }

    public static String converttoDateToTimeZone(String timeStamp) {
        // Same steps and result as convertToDateToTimeZone: UTC input written in the device zone
        // as "yyyy-MM-dd HH:mm:ss", or null on a parse error.
        SimpleDateFormat dateFormatGmt =
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.UK);
        dateFormatGmt.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date dateGmt = null;
        String localDateTime = null;
        try {
            dateGmt = dateFormatGmt.parse(timeStamp);
            TimeZone currentTimeZone = TimeZone.getDefault();
            SimpleDateFormat dateFormatLocal = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.UK);
            dateFormatLocal.setTimeZone(currentTimeZone);
            localDateTime = dateFormatLocal.format(dateGmt);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return localDateTime;
    }

    public static String convertToDateToTimeZoneServerToLocalDate(String timeStamp) {
        SimpleDateFormat dateFormatGmt =
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.UK);
        // Reads the string as UTC and prints the device-zone calendar date. Near midnight the
        // printed day can differ from the day in the input. Returns null on a parse error.
        dateFormatGmt.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date dateGmt = null;
        String localDateTime = null;
        try {
            dateGmt = dateFormatGmt.parse(timeStamp);
            TimeZone currentTimeZone = TimeZone.getDefault();
            SimpleDateFormat dateFormatLocal = new SimpleDateFormat("MMM dd, yyyy", Locale.UK);
            dateFormatLocal.setTimeZone(currentTimeZone);
            localDateTime = dateFormatLocal.format(dateGmt);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return localDateTime;
    }

    public static String convertTimeZoneServerToLocalDateTime(String timeStamp) {
        SimpleDateFormat dateFormatGmt =
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.UK);
        // Like convertToDateToTimeZoneServerToLocalDate, but also prints the 12-hour time with
        // AM/PM. Returns null on a parse error.
        dateFormatGmt.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date dateGmt = null;
        String localDateTime = null;
        try {
            dateGmt = dateFormatGmt.parse(timeStamp);
            TimeZone currentTimeZone = TimeZone.getDefault();
            SimpleDateFormat dateFormatLocal = new SimpleDateFormat("MMM dd, yyyy hh:mm aa", Locale.UK);
            dateFormatLocal.setTimeZone(currentTimeZone);
            localDateTime = dateFormatLocal.format(dateGmt);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return localDateTime;
    }


    public static String getPreviousDate(String c_date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = sdf.parse(c_date);
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            // Calendar.add handles month and year boundaries, so the first day of a month gives
            // the last day of the previous one. The method returns "" on any error, including null
            // input.
            c.add(Calendar.DATE, -1);
            String previousDate = sdf.format(c.getTime());
            return previousDate;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getNextDate(String c_date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = sdf.parse(c_date);
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            // Adds one day with the same rollover handling as getPreviousDate; returns "" on any
            // error.
            c.add(Calendar.DATE, 1);
            String nextDate = sdf.format(c.getTime());
            Log.d("asd", "selected date : " + nextDate);
            return nextDate;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    public static String getTimeWithAMPM(String time24format) {
        String requiredTimeAmPm = "";
        SimpleDateFormat displayFormat;
        // An empty string returns ""; a null argument throws here.
        if (!time24format.equals("")) {
            displayFormat = new SimpleDateFormat("HH:mm");
            Date date = new Date();
            try {
                // The time is parsed onto the epoch day in the device zone, and only the clock
                // part is used. If parsing fails, date keeps the current moment, and the current
                // time is printed instead.
                date = displayFormat.parse(time24format);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            displayFormat = new SimpleDateFormat("hh:mm aa");
            // For example, "14:05" gives "02:05 PM", with the AM/PM marker in the device locale.
            requiredTimeAmPm = displayFormat.format(date);
        }

        return requiredTimeAmPm;
    }

    public static String getTimeWith24Format(String timeAMPM) {
        String requiredTimeAmPm = "";
        SimpleDateFormat displayFormat;
        if (!timeAMPM.equals("")) {
            displayFormat = new SimpleDateFormat("hh:mm aa");
            Date date = new Date();
            try {
                // Reverse of getTimeWithAMPM: "02:05 PM" gives "14:05". A parse failure prints the
                // current time.
                date = displayFormat.parse(timeAMPM);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            displayFormat = new SimpleDateFormat("HH:mm");
            requiredTimeAmPm = displayFormat.format(date);
        }

        return requiredTimeAmPm;
    }

    public static boolean compareTime(String startTime, String endTime) {
        // Both times fall on the same parsed day, so a range crossing midnight compares as
        // reversed: "11:00 PM" to "01:00 AM" returns false.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("hh:mm a");
        try {
            Date startDate = format.parse(startTime);
            Date endDate = format.parse(endTime);

            // Returns true when start is earlier than or equal to end; returns false when start is
            // later or either string fails to parse.
            if (startDate.before(endDate)) {
                return true;
            } else if (startDate.equals(endDate)) {
                return true; // If both dates are equal
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }


    public static boolean compareTime24Hr(String startTime, String endTime) {
        // Same rule as compareTime for "HH:mm" strings: true when start is at or before end, false
        // otherwise or on a parse error.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        try {
            Date startDate = format.parse(startTime);
            Date endDate = format.parse(endTime);

            if (startDate.before(endDate)) {
                return true;
            } else if (startDate.equals(endDate)) {
                return true; // If both dates are equal
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean compareTwoDates(String startDate, String endDate) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // True when startDate is on or before endDate; false when it is later or either string
            // fails to parse.
            if (dateFormat.parse(startDate).before(dateFormat.parse(endDate))) {
                return true;
            } else return dateFormat.parse(startDate).equals(dateFormat.parse(endDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String convertStringArrayToString(ArrayList<String> strArray) {
        String str = EmojiEncode(TextUtils.join(", ", strArray));
        return str;
    }

    public static long compareTime2Mins(String startTime, String endTime) {

        // parseCaseInsensitive lets "am"/"pm" in lower case parse as well. "hh" needs two-digit
        // hours, so "9:00 AM" throws DateTimeParseException, which is not caught.
        DateTimeFormatter timeFormatter = new DateTimeFormatterBuilder()
                .parseCaseInsensitive()
                .appendPattern("hh:mm a")
                .toFormatter();
        LocalTime time1 = LocalTime.parse(startTime, timeFormatter);
        LocalTime time2 = LocalTime.parse(endTime, timeFormatter);
        Duration duration = Duration.between(time1, time2);
        long hours = duration.toHours();
        // Converts the duration to whole minutes. "09:00 AM" to "10:30 AM" gives 1*60 + 30 = 90.
        // An end earlier than the start gives a negative count: "10:30 AM" to "09:00 AM" gives
        // -1*60 + (-30) = -90.
        return hours * 60 + duration.minusHours(hours).toMinutes();
    }


    /**
     * String keys for passing location results between components. Each key is the shared
     * PACKAGE_NAME prefix with a suffix, so they cannot collide with each other.
     */
    public static class LocationConstants {
        public static final String PACKAGE_NAME =
                "com.sample.demo.maplocation";

        public static final String RECEIVER =
                PACKAGE_NAME + ".RECEIVER";

        public static final String RESULT_DATA_KEY =
                PACKAGE_NAME + ".RESULT_DATA_KEY";

        public static final String LOCATION_DATA_EXTRA =
                PACKAGE_NAME + ".LOCATION_DATA_EXTRA";

        public static final String LOCATION_DATA_STREET =
                PACKAGE_NAME + ".LOCATION_DATA_STREET";

        public static final String LOCATION_DATA_CITY =
                PACKAGE_NAME + ".LOCATION_DATA_CITY";

        public static final String LOCATION_DATA_AREA =
                PACKAGE_NAME + ".LOCATION_DATA_AREA";

        /**
         * Result code constant for success.
         */
        public static final int SUCCESS_RESULT = 0;

        /**
         * Result code constant for failure.
         */
        public static final int FAILURE_RESULT = 1;
    }

    public static class LocationAddress {
        private static final String TAG = "LocationAddress";

        /**
         * The Geocoder lookup blocks, so it runs on a new background thread. The Handler receives
         * the result on its own looper thread.
         */
        public static void getAddressFromLocation(final double latitude, final double longitude,
                                                  final Context context, final Handler handler) {
            Thread thread = new Thread() {
                @Override
                public void run() {
                    Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                    String result = null;
                    try {
                        List<Address> addressList = geocoder.getFromLocation(
                                latitude, longitude, 1);
                        // Only the first of the at most one returned addresses is used.
                        if (addressList != null && addressList.size() > 0) {
                            Address address = addressList.get(0);
                            StringBuilder sb = new StringBuilder();
                            for (int i = 0; i < address.getMaxAddressLineIndex(); i++) {
                                sb.append(address.getAddressLine(i));
                            }
                            // The result joins six address fields with commas; a field the
                            // geocoder did not fill shows as the text "null".
                            result = address.getFeatureName() + "," + address.getSubLocality() + "," + address.getLocality() + "," + address.getPostalCode() + "," +address.getAdminArea()+","+address.getCountryCode();
                        }
                    } catch (IOException e) {
                        Log.e(TAG, "Unable connect to Geocoder", e);
                    } finally {
                        // The finally block sends a message even when the lookup failed, so the
                        // handler is always told something. In both cases what is 1, and the
                        // "address" entry is either the lower-cased result or "".
                        Message msg = Message.obtain();
                        msg.setTarget(handler);
                        if (result != null) {
                            msg.what = 1;
                            Bundle bundle = new Bundle();
                            bundle.putString("address", result.toLowerCase());
                            msg.setData(bundle);
                        } else {
                            msg.what = 1;
                            Bundle bundle = new Bundle();
                            result = "";
                            bundle.putString("address", result.toLowerCase());
                            msg.setData(bundle);
                        }
                        msg.sendToTarget();
                    }
                }
            };
            thread.start();
        }

    }

    /**
     * Draws a dot under each calendar day in the set. The constructor copies the days into a
     * HashSet, so shouldDecorate is a fast lookup and later changes to the caller's collection
     * have no effect.
     */
    public static class EventDecorator implements DayViewDecorator {

        public int color;
        public HashSet<CalendarDay> dates;

        public EventDecorator(int color, Collection<CalendarDay> dates) {
            this.color = color;
            this.dates = new HashSet<>(dates);
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            // CalendarDay compares by year, month and day, so any instance for the same day
            // matches.
            return dates.contains(day);
        }

        @Override
        public void decorate(DayViewFacade view) {
            // DotSpan takes a radius of 8 and the decorator's color; the calendar calls this once
            // for each day that shouldDecorate accepted.
            view.addSpan(new DotSpan(8, color));
        }
    }

    /**
     * Builds a loading dialog but does not show it; the caller calls show() and dismiss().
     */
    public static Dialog customLoader(Context mContext) {
        Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_progress);
        TextView tv = dialog.findViewById(R.id.progress_tv);
        tv.setText(mContext.getResources().getString(R.string.loading));
        tv.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
        tv.setTextSize(15);
        if (dialog.getWindow() != null) {
            // The transparent window background leaves only the layout's own content visible
            // instead of the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Not cancelable, so Back and outside taps do not close it; it closes only when dismissed
        // in code.
        dialog.setCancelable(false);
        return dialog;
    }

    public static boolean checkDatesValidations(String startDate, String endDate) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Same rule as compareTwoDates: true when startDate is on or before endDate, false
            // otherwise or on a parse error.
            if (dateFormat.parse(startDate).before(dateFormat.parse(endDate))) {
                return true;
            } else return dateFormat.parse(startDate).equals(dateFormat.parse(endDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /*Remove duplicate entries; the order is not preserved*/
    public static ArrayList<Integer> removeDuplicates(ArrayList<Integer> data) {
        // Copying through a HashSet keeps one of each value; a null entry survives once.
        ArrayList<Integer> optimizeData = new ArrayList<>();
        Set<Integer> filterData = new HashSet<>(data);
        optimizeData.clear();
        optimizeData.addAll(filterData);
        return optimizeData;
    }

    public static ArrayList<String> removeDuplicatesStringArray(ArrayList<String> data) {
        // Same approach as removeDuplicates for strings, with case-sensitive comparison; the order
        // is not preserved.
        ArrayList<String> optimizeData = new ArrayList<>();
        Set<String> filterData = new HashSet<>(data);
        optimizeData.clear();
        optimizeData.addAll(filterData);
        return optimizeData;
    }

    public static ArrayList<ProcedureResp> removeDuplicatesString(ArrayList<ProcedureResp> dataList) {
        // The TreeSet treats names that match after trim and case folding as equal, so add()
        // returns false for a name already seen. For example, ["Scan", " scan ", "X-ray"] gives
        // ["Scan", "X-ray"]. A null procedure name throws NullPointerException.
        Set<ProcedureResp> duplicates = new TreeSet<>((o1, o2) -> {
            return o1.getProcedureName().trim().compareToIgnoreCase(o2.getProcedureName().trim());
        });
        // The set only tells which names were seen; the list keeps the given order.
        ArrayList<ProcedureResp> firstOfEachName = new ArrayList<>();
        for (ProcedureResp procedure : dataList) {
            if (duplicates.add(procedure)) {
                firstOfEachName.add(procedure);
            }
        }
        return firstOfEachName;
    }

    public static Set<String> findDuplicates(ArrayList<String> listContainingDuplicates) {
        final Set<String> setOfDuplicates = new HashSet<>();
        final Set<String> setToReturn = new HashSet<>();
        for (String yourInt : listContainingDuplicates) {
            // add() returns false the second time a value appears, so each repeated value goes
            // into the result once: ["a", "b", "a", "a"] gives {"a"}.
            if (!setOfDuplicates.add(yourInt)) {
                setToReturn.add(yourInt);
            }
        }
        return setToReturn;
    }

    public static void scrollToFirstPosition(RecyclerView recyclerView, FloatingActionButton fbScrollUp) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // dy is the vertical scroll delta: positive while content moves toward the end,
                // negative while moving back toward the top.
                if (dy > 0) {
                    // Scroll Down
                    new Handler().postDelayed(() -> fbScrollUp.setVisibility(View.GONE), 5000);

                } else if (dy < 0) {
                    // Scroll Up
                    fbScrollUp.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Once scrolling stops, the button hides after five seconds; a fling that is still
                // settling shows it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    new Handler().postDelayed(() -> fbScrollUp.setVisibility(View.GONE), 5000);
                } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    fbScrollUp.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    //format phone number for the network's country
    public static String formatE164Number(Context context, String code, String input) {
        String formattedNumber;
        TelephonyManager mTM = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Uses the ISO code of the network the phone is registered on, upper-cased, as the region
        // whose number format is applied.
        String simCountry = mTM.getNetworkCountryIso().toUpperCase();
        formattedNumber = PhoneNumberUtils.formatNumber(input, simCountry);
        return formattedNumber;
    }

    //Alert Dialog
    public static void showDialog(String title, String msg, String positiveTxt, DialogInterface.OnClickListener posBtnOnListener, String negativeTxt, DialogInterface.OnClickListener negBtnOnListener, boolean isCancelable, Context context) {
        final MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(context, R.style.AlertDialogTheme);
        // Html.fromHtml lets the title and message use simple HTML tags such as <b>.
        dialog.setTitle(Html.fromHtml(title));
        dialog.setCancelable(isCancelable);
        dialog.setMessage(Html.fromHtml(msg));
        dialog.setPositiveButton(positiveTxt, posBtnOnListener);
        dialog.setNegativeButton(negativeTxt, negBtnOnListener);
        final AlertDialog alert = dialog.create();
        // The buttons are fetched after show() because getButton returns them only once the
        // dialog's views exist.
        alert.show();
        Button posBtn = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        Button negBtn = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.reject_red));
        alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.accept_green));
        LinearLayout.LayoutParams positiveButtonLL = (LinearLayout.LayoutParams) posBtn.getLayoutParams();
        // The positive button's LayoutParams, set to weight 10, are given to both buttons so the
        // two buttons get equal shares of the row.
        positiveButtonLL.weight = 10;
        posBtn.setLayoutParams(positiveButtonLL);
        negBtn.setLayoutParams(positiveButtonLL);
    }

    //BadgeDrawable
    public static void setMenuCount(BottomNavigationView bottomNavigationView, int count, Context context) {
        if (bottomNavigationView != null) {
            // A positive count shows a numbered badge on the notification menu item; zero or a
            // negative count removes the badge. A null view is ignored.
            if (count > 0) {
                BadgeDrawable badgeDrawable = bottomNavigationView.getOrCreateBadge(R.id.action_pat_notif);
                badgeDrawable.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
                badgeDrawable.setNumber(count);
            } else {
                bottomNavigationView.removeBadge(R.id.action_pat_notif);
            }
        }
    }

    //Time List between two times
    public static ArrayList<String> getListBetweenTwoTimes(String startTime, String endTime) {

        String myStartTime = startTime;
        String myEndTime = endTime;
        List<Time> timestamps = new ArrayList<>();

        ArrayList<String> timeList = new ArrayList<>();
        // Builds one "HH:mm" entry for every minute from startTime up to one minute before
        // endTime. For example, "09:00" to "09:03" gives 09:00, 09:01 and 09:02.
        SimpleDateFormat sid = new SimpleDateFormat("HH:mm");

        Calendar cal = Calendar.getInstance();
        Date newDate = null;
        try {
            newDate = sid.parse(myEndTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // If endTime does not parse, newDate is null and setTime throws NullPointerException, so
        // both strings must be valid "HH:mm" times.
        cal.setTime(newDate);
        // Taking one minute off makes the end exclusive. With equal start and end, the loop below
        // does not run and the list holds only the start time.
        cal.add(Calendar.MINUTE, -1);
        myEndTime = sid.format(cal.getTime());

        Date startTime1 = null;
        Date endTime1 = null;

        try {
            startTime1 = sid.parse(myStartTime);
            endTime1 = sid.parse(myEndTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Time startTimeTs = new Time(startTime1.getTime());
        Time endTimeTs = new Time(endTime1.getTime());
        // Add start time
        timestamps.add(startTimeTs);
        // Both times fall on the same parsed day, so a range crossing midnight such as "23:00" to
        // "01:00" gives only the start time.
        cal.setTime(startTime1);

        // Add intermediate times.
        while (cal.getTime().before(endTimeTs)) {
            // The loop steps one minute and adds that time until the calendar reaches the adjusted
            // end, which it includes.
            cal.add(Calendar.MINUTE, 1);
            Time time = new Time(cal.getTimeInMillis());
            timestamps.add(time);
        }

        for (Time t : timestamps) {
            timeList.add(sid.format(t));
        }
        return timeList;
    }

    public static String EmojiEncode(String emojiData) {
        String originStr = StringEscapeUtils.escapeJava(emojiData);
        return originStr;
    }

    public static String EmojiDecode(String emojiData) {
        // unescapeJava reverses EmojiEncode, joining the two escapes of each surrogate pair back
        // into one character.
        String originStr = StringEscapeUtils.unescapeJava(emojiData);
        return originStr;
    }

    //Open the dialer, replacing the +1 prefix with *67
    public static void openDialer(AppCompatActivity mContext, String phoneNo) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // String.replace swaps every occurrence, not just a leading one: "+15551234" becomes
        // "*675551234".
        String magicNumber = phoneNo.replace("+1", "*67");
        Uri uri = Uri.parse("tel:" + magicNumber);
        // ACTION_DIAL only opens the dialer with the number filled in; the user places the call,
        // so no call permission is needed.
        intent.setData(uri);
        mContext.startActivity(intent);
    }

    public static void openDialerForSupport(AppCompatActivity mContext, String phoneNo) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        String magicNumber = phoneNo;
        // The number is passed on unchanged, unlike openDialer.
        Uri uri = Uri.parse("tel:" + magicNumber);
        intent.setData(uri);
        mContext.startActivity(intent);
    }

    //Websites open in browser
    public static void uriIntent(Context mContext, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // ACTION_VIEW picks whatever app handles the URI's scheme. startActivity throws
        // ActivityNotFoundException if no app can handle it.
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        mContext.startActivity(intent);
    }

    public static void shareMessageIntent(Context mContext, String url) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, url);
        sendIntent.setType("text/plain");
        // The chooser lets the user pick the app each time; its title is null, so the system
        // default heading appears.
        mContext.startActivity(Intent.createChooser(sendIntent, null));
    }

    public static boolean isInternetOn(Context mContext) {
        ConnectivityManager conManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conManager != null) {
            // Only mobile and Wi-Fi networks are checked; any other kind of link counts as offline
            // here.
            NetworkInfo networkInfo1 = conManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo networkInfo2 = conManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if ((networkInfo1 != null && networkInfo1.getState() == NetworkInfo.State.CONNECTED)
                    || (networkInfo2 != null && networkInfo2.getState() == NetworkInfo.State.CONNECTED)) {
                return true;
            }
        }
        return false;
    }

    public static void launchAnotherApplication(AppCompatActivity mActivity, Context mContext, String applicationPackage) {
        // The package check comes first, so a toast is shown instead of starting a missing app.
        if (isAppInstalled(mActivity, applicationPackage)) {
            Intent intent = mContext.getPackageManager()
                    .getLaunchIntentForPackage(applicationPackage);
            mContext.startActivity(intent);
        } else {
            Toast.makeText(mActivity, "App not installed", Toast.LENGTH_SHORT).show();
        }
    }

    public static boolean isAppInstalled(AppCompatActivity mActivity, String uri) {
        PackageManager packageManager = mActivity.getPackageManager();
        boolean appInstalled;
        try {
            // getPackageInfo throws NameNotFoundException when the package is not installed (or is
            // not visible to this app), and that is read as not installed.
            packageManager.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            appInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            appInstalled = false;
        }
        return appInstalled;
    }

    public static String maskString(String s, int count) {
        // A length/count chars are kept at each end and the middle is starred. "1234567890" with
        // count 4 gives start 2 and "12******90". When length/count is 0, as for "abc" with count
        // 4, every char is starred. A count of 0 throws ArithmeticException.
        int start = s.length() / count;
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            if (start < 1 || (i >= start && i < s.length() - start)) {
                builder.append("*");
            } else {
                builder.append(s.charAt(i));
            }
        }
        return builder.toString();
    }

    public static String convertToPhoneNumberFormatWithCountryCode(String srirValue, String countryCode) {
        if (countryCode != null && !srirValue.isEmpty()) {
            // "+1" and "+91" are mapped to the region codes "US" and "IN", "" leaves the value
            // unchanged, and any other code is passed on as the region. A null country code or an
            // empty value returns the input unchanged.
            switch (countryCode) {
                case "+1":
                    srirValue = PhoneNumberUtils.formatNumber(srirValue, countryCode.replace("+1", "US"));
                    break;
                case "+91":
                    srirValue = PhoneNumberUtils.formatNumber(srirValue, countryCode.replace("+91", "IN"));
                    break;
                case "":
                    break;
                default:
                    srirValue = PhoneNumberUtils.formatNumber(srirValue, countryCode);
                    break;
            }
            // A null from formatNumber becomes "", so callers get a non-null string on this path.
            if (srirValue == null) {
                srirValue = "";
            }
        }
        return srirValue;
    }

    public static String removeSpecialCharNumber(String strInput) {
        // Strips hyphens, parentheses and whitespace: "(12) 34-56" gives "123456".
        return strInput.replaceAll("[-()\\s]", "");
    }

    public static CharSequence highlightText(String searchThis, String inThis, Context mContext) {
        if (searchThis == null || searchThis.equalsIgnoreCase("")) {
            return inThis;
        }
        // The text is decomposed, accent marks are dropped and the result is lower-cased, so
        // "José" is searched as "jose". searchThis is not changed, so it must already be
        // lower-case and unaccented to match.
        String inThisTemp = Normalizer.normalize(inThis, Normalizer.Form.NFD)
                .replaceAll("\\p{InCombiningDiacriticalMarks}+", "").toLowerCase();
        int start = inThisTemp.indexOf(searchThis);
        if (start < 0) {
            return inThis;
        } else {
            Spannable highlighted = new SpannableString(inThis);
            while (start >= 0) {
                // Match positions come from the normalized copy but are applied to the original
                // text. Clamping to the original length keeps setSpan inside bounds.
                int spanStart = Math.min(start, inThis.length());
                int spanEnd = Math.min(start + searchThis.length(), inThis.length());

                highlighted.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorIndicator)), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // The next search starts at the end of this match, so matches do not overlap: "aa"
                // in "aaa" highlights only the first two chars.
                start = inThisTemp.indexOf(searchThis, spanEnd);
            }

            return highlighted;
        }
    }

    public static int calculateNoOfColumnsForGridview(Context context) {

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        // Converts the screen width from pixels to dp: 1080 px at density 3.0 gives 360 dp.
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;

        int scalingFactor = 120; // You can vary the value held by the scalingFactor
        // variable. It helps determine how many columns there will be on the
        // grid. The larger the value, the fewer columns there are.

        int columnCount = (int) (dpWidth / scalingFactor);

        // 360 dp / 120 gives 3 columns. Screens narrower than 120 dp give 0, so callers should
        // keep at least one column.
        return columnCount;
    }

    public static void retrofitOnError(HttpException httpException, AppCompatActivity mActivity, Context context) {
        // A 401 sends the user to LoginActivity with the patient user type and finishes the
        // current activity; any other status shows the generic error toast.
        if (httpException.code() == 401) {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra(Constants.EXTRA_USER_TYPE_ID, Constants.PAT_USER_TYPE_ID);
            AppUtils.navigateToActivityWithFinish(mActivity, context, intent);
        } else {
            AppUtils.shortToast(context, context.getResources().getString(R.string.something_went_wrong), context.getResources().getString(R.string.error));
        }
    }

    /**
     * The same for any failure of a request: an HTTP error goes to the handler above, anything
     * else (a timeout, a lost connection, a parse error) shows the generic error toast.
     */
    public static void retrofitOnError(Throwable throwable, AppCompatActivity mActivity, Context context) {
        if (throwable instanceof HttpException) {
            retrofitOnError((HttpException) throwable, mActivity, context);
        } else {
            AppUtils.shortToast(context, context.getResources().getString(R.string.something_went_wrong), context.getResources().getString(R.string.error));
        }
    }

    public static String findFragmentMatchValid(NavController controllerMain) {
        // Returns the current destination's display name (its resource name or id text). It throws
        // if the controller has no current destination yet.
        return controllerMain.getCurrentDestination().getDisplayName();
    }

    public static void ImageFolderDelete() {

        try {
            // Targets a "Triton" folder inside the shared Pictures directory.
            String extstoragedir =
                    Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES)
                            + File.separator + "Triton";


            File fdelete = new File(extstoragedir);
            System.out.println("testfile-->" + " " + fdelete);
            if (fdelete.exists()) {
                if (fdelete.isDirectory()) {
                    if (fdelete != null && fdelete.list() != null) {
                        // Deletes the folder's direct entries one by one; File.delete fails on a
                        // non-empty subfolder, and the folder itself is kept.
                        for (String child : fdelete.list())
                            new File(fdelete, child).delete();
                        System.out.println("file Deleted :" + fdelete.getPath());
                    }
                } else {
                    // if file is not directory, just delete it
                    if (fdelete.delete()) {
                        System.out.println("file Deleted :" + fdelete.getPath());
                    } else {
                        System.out.println("file not Deleted :" + fdelete.getPath());
                    }
                }
            }

        } catch (Exception o) {
            // Any exception is swallowed.
            o.getMessage();
        }


    }

    public static String numberFormatting(Integer n) {
        // Integer division truncates, so 1,500,000 gives "1m", 1,999 gives "1k", 999 gives "999"
        // and -2,500 gives "-2k". A null Integer throws when it is unboxed.
        if (Math.abs(n / 1000000) >= 1) {
            return ((n / 1000000)) + "m";
        } else if (Math.abs(n / 1000) >= 1) {
            return (n / 1000) + "k";
        } else {
            return n.toString();
        }
    }


    public static void EmailIntent(String EmailID, String Subject, AppCompatActivity actvity) {
        // ACTION_SENDTO with a mailto: URI limits the chooser to email apps; the subject and
        // recipient are placed in the URI as given.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:?subject=" + Subject + "&to=" + EmailID));
        actvity.startActivity(emailIntent);
    }

    public static void webViewIntent(Context mContext, String url, String title) {
        // When offline, a toast is shown and no tab is opened.
        if (isInternetOn(mContext)) {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            builder.addDefaultShareMenuItem();

            // Set the back button in the custom tabs
            CustomTabsIntent customTabsIntentBackBtn = new CustomTabsIntent.Builder().build();
            Bitmap backButton = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_baseline_arrow_back);
            Intent browseIntent = customTabsIntentBackBtn.intent;
            browseIntent.setData(Uri.parse(url));
            PendingIntent pendingIntent = null;
            // From Android 12 (API S), a PendingIntent must say whether it is mutable, so
            // FLAG_IMMUTABLE is used there. Request code 100 means a later call with the same
            // request code reuses this PendingIntent slot.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getActivity(mContext, 100, browseIntent, PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = PendingIntent.getActivity(mContext, 100, browseIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            // The last argument tints the back-arrow icon to match the toolbar.
            builder.setActionButton(
                    backButton,
                    title,
                    pendingIntent, true);

            builder.setShowTitle(true);
            CustomTabsIntent customTabsIntent = builder.build();
            // Opens the URL in a Chrome Custom Tab, or in a browser that supports them, using the
            // toolbar color, share item, action button and title set above.
            customTabsIntent.launchUrl(mContext, Uri.parse(url));
        } else {
            shortToast(mContext, mContext.getResources().getString(R.string.please_check_your_internet_connection), mContext.getResources().getString(R.string.error));
        }
    }

    public static boolean getConnectivityStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Same test as checkInternetConnection, but without the null check on the service.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (null != activeNetwork) {
            return activeNetwork.isConnected();
        }
        return false;
    }

    /*CurrencySymbol - Sub method*/
    public static String getCurrencySymbolFromCurrencyName(String currencyName) {
        // ICU Currency is available from API 24 (N); below that "" is returned. The symbol depends
        // on the default locale, and a space is appended: "USD" can give "$ ".
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ? Currency.getInstance(currencyName).getSymbol() + " " : "";
    }

    //Alert Dialog - yes button and Cancel button common method -----
    public static void showDialogSubscribe(String title, String msg, String positiveTxt, DialogInterface.OnClickListener posBtnOnListener, String negativeTxt, DialogInterface.OnClickListener negBtnOnListener, Context context, AppCompatActivity activity) {
        // Uses the cancel/reject-reason layout for the title and message, with the builder's own
        // buttons below it. The dialog is cancelable, so Back or an outside tap closes it without
        // calling either listener.
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setCancelable(true);
        dialog.setPositiveButton(positiveTxt, posBtnOnListener);
        dialog.setNegativeButton(negativeTxt, negBtnOnListener);
        CancelRejectReasonDialogBinding cancelRejectReasonDialogBinding = CancelRejectReasonDialogBinding.inflate(activity.getLayoutInflater());
        dialog.setView(cancelRejectReasonDialogBinding.getRoot());
        cancelRejectReasonDialogBinding.tvTitle.setText(title);
        cancelRejectReasonDialogBinding.tvMsgContent.setText(msg);
        AlertDialog dialog1 = dialog.create();
        dialog1.show();

        // The buttons are colored after show(), once getButton can return them.
        dialog1.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.reject_red));
        dialog1.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.accept_green));
    }

    //Alert Dialog with a single (negative) button
    public static void showDialogSubscribeNeg(String title, String msg, String negativeTxt, DialogInterface.OnClickListener negBtnOnListener, Context context, AppCompatActivity activity) {
        // Same layout and setup as showDialogSubscribe, but with only a negative button.
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setCancelable(true);
        dialog.setNegativeButton(negativeTxt, negBtnOnListener);
        CancelRejectReasonDialogBinding cancelRejectReasonDialogBinding = CancelRejectReasonDialogBinding.inflate(activity.getLayoutInflater());
        dialog.setView(cancelRejectReasonDialogBinding.getRoot());
        cancelRejectReasonDialogBinding.tvTitle.setText(title);
        cancelRejectReasonDialogBinding.tvMsgContent.setText(msg);
        AlertDialog dialog1 = dialog.create();
        dialog1.show();

        dialog1.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.reject_red));
    }

    public static boolean checkDatesValidationsWithCurrentDate(String startDate) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            // If the date does not parse, date stays null and the return line throws
            // NullPointerException.
            date = dateFormat.parse(startDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The parsed date is local midnight, so today's date counts as before now and returns
        // true; only future dates return false.
        return date.before(new Date());
    }


    public static String convertServerDateToLocalDateFormatNotifyRead2(String date) {
        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Keeps the date part of a "yyyy-MM-dd HH:mm:ss" string; falls back to today on a parse
        // error.
        DateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date dateServer = new Date();
        try {
            dateServer = inputFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outputFormat.format(dateServer);
    }

    public static boolean compareTwoDatesAfter(String startDate, String endDate) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        boolean status = false;
        try {
            // Strictly after: equal dates give false, and so does a parse error.
            if (dateFormat.parse(startDate).after(dateFormat.parse(endDate))) {
                status = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return status;
    }

}
