/*
 * Holds constants shared across the app: runtime permission names, activity request codes, HTTP
 * status codes, server addresses, date patterns, appointment status numbers, user type IDs, and
 * the string keys used for intent extras and notification destinations. A sender and a reader of
 * an extra or result match only when both use the same constant, so changing a value here affects
 * both sides at once. Several fields are public static but not final, so other code can reassign
 * them at run time.
 */
package app.checkmd.provider.common.utils;

import android.Manifest;

public class Constants {

    public static final String APP_NAME = "CheckMD";
    public static final String APP_PACKAGENAME = "app.checkmd.provider";
    public static final String PROVIDER_APP_PACKAGENAME = "app.claritaz.triton.provider";

    /**
     * Permission names come from the platform Manifest, so they can be passed straight to
     * permission checks and requests.
     */
    public static final String ACCESS_FINE_LOCATION=Manifest.permission.ACCESS_FINE_LOCATION;
    public static final String ACCESS_COARSE_LOCATION=Manifest.permission.ACCESS_COARSE_LOCATION;
    public static final int PERMISSION_REQUEST_CODE = 157;

    public static final String READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
    /**
     * Activity result codes. In decimal, 0x56 to 0x59 are 86 to 89 and 0x65 below is 101, so none
     * clashes with PERMISSION_REQUEST_CODE 157, and all fit in the lower 16 bits that
     * fragment-based result requests require.
     */
    public static final int RESULT_LOAD_IMAGE = 0x56;
    public static final int REQUEST_TAKE_PHOTO = 0x57;
    public static final int REQUEST_CODE_LOCATION_PERMISSION = 0x58;
    public static final int REQUEST_IMAGE = 0x59;

    public static final int AUTOCOMPLETE_REQUEST_CODE = 0x65;
    public static final String WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    public static final String CAMERA = Manifest.permission.CAMERA;
    public static final String SHARE_VIA = "Share via";
    public static final String SUB_MESSAGE = "message";
    public static  String SUBSCRIPTION = "subscription";

    //HTTP Status Codes
    public static final int PARTIAL_CONTENT_STATUS_CODE=206;
    /**
     * 204 means success with an empty body, so code that reads a body must tell it apart from 200.
     */
    public static final int QUERY_NO_CONTENT_STATUS_CODE=204;
    public static final int SUCCESS_QUERY_STATUS_CODE=200;
    public static final int ACTION_STATUS_CODE=202;
    public static final int CREATE_STATUS_CODE=201;
    public static final int BAD_REQUEST = 400;
    /**
     * Any 401 response matches TOKEN_EXPIRED, whatever reason the server gives.
     */
    public static final int TOKEN_EXPIRED = 401;

    //Server URL
    public static String GOOGLE_MAP_URL = " https://maps.googleapis.com/maps/api/";
    /**
     * The base path ends in a slash, so a relative path x resolves to the v4 folder followed by x.
     * Without the slash, x would replace the v4 segment.
     */
    public static String APP_URL = "https://api.medportal.example/api/v4/";
    public static String APP_ABOUT_US = "https://www.medportal.example/aboutUs/";
    public static String APP_FAQ_URL = "https://www.medportal.example/#/faq/";

    public static String APP_TERMS = "https://www.medportal.example/#/Terms_of_use/";
    public static String APP_PRIVACY_POLICY_URL = "https://www.medportal.example/#/privacy_policy/";
    /**
     * This has no trailing slash, while APP_URL_IMAGE_PIC starts with one, so joining the two
     * gives exactly one slash between host and path.
     */
    public static String APP_URL_IMAGE = "https://api.medportal.example";
    public static String WEB_APP_URL = "https://www.medportal.example/";
    public static String APP_URL_IMAGE_PIC = "/uploads/profile/default.png";
    public static String PROVIDER_ADMIN_REG_URL = "https://www.medportal.example/#/authproviders/register";



    //Date Formats
    public static final String APP_DATE_FORMAT = "MMM dd, yyyy";
    /**
     * These are SimpleDateFormat-style patterns. hh with aa is the 12-hour clock plus an AM/PM
     * marker, and HH is the 24-hour clock. MMM and EEE write month and day names in the
     * formatter's locale.
     */
    public static final String APP_DATE_TIME_FORMAT = "MMM dd, yyyy hh:mm aa";
    /**
     * The Z is quoted, so it is written and read as a literal letter and no offset is applied. The
     * formatter's own time zone decides which instant the text stands for.
     */
    public static final String APP_DATE_TIME_FORMAT_ZONE = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    public static final String DATE_FORMAT = "EEE dd MMM yyyy";
    public static final String SERVER_DATE_FORMAT = "yyyy-MM-dd";
    /**
     * This has the same fields as SERVER_DATE_FORMAT but in day-month-year order. Parsing text in
     * one order with the other pattern gives a wrong date or fails.
     */
    public static final String SERVER_DATE_FORMAT_REV = "dd-MM-yyyy";
    public static final String SERVER_DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * This pattern puts a colon before the AM/PM marker, while the next one puts a space there.
     */
    public static final String SERVER_TIME_FORMAT = "hh:mm:aa";
    public static final String SERVER_TIME_FORMAT_with_colon = "hh:mm aa";
    //API value
    public static final Boolean FAILURE_STATUS = false;
    /**
     * These are boxed Booleans, so compare them with equals or unbox them before testing.
     */
    public static final Boolean SUCCESS_STATUS = true;


    //Result codes
    public static final int SUCCESS_RESULT=1;
    /**
     * 1 means success and 0 means failure here. LocationConstants below uses the opposite
     * numbering.
     */
    public static final int FALIURE_RESULT=0;

    //Appointment Status
    public static final int REQUESTED_STATE = 1;
    /**
     * Appointment status numbers are not contiguous, so test them by equality, not by range.
     */
    public static final int PENDING_STATE = 2;
    public static final int CANCELLED_STATE = 3;
    public static final int REJECTED_STATE = 4;
    public static final int RESCHEDULE_ACCEPT_REJECTED = 6;
    public static final int CONFIRMED_WITH_CANCEL_BUTTON = 7;
    public static final int COMPLETED = 8;
    public static final int WAITING = 10;
    public static final int CANCELLATION_APPROVAL_WAITING = 11;

    /**
     * ON_SUCCESS is 0, which differs from SUCCESS_RESULT 1 and from the HTTP code 200.
     */
    public static final int ON_SUCCESS = 0;
    public static final int INTERNAL_ERROR = 500;


    public static final String EXTRA_NOTIFY_FRAGMENT_TAB = "EXTRA_NOTIFY_FRAGMENT_TAB";
    /**
     * The key string differs from the field name. Code that reads the raw string must use
     * EXTRA_FRAGMENT_DATE.
     */
    public static final String EXTRA_NOTIFY_FRAGMENT_DATE = "EXTRA_FRAGMENT_DATE";
    public static final String EXTRA_FRAGMENT_TITLE = "EXTRA_FRAGMENT_TITLE";

    public static final String EXTRA_SUBSCRIPTION_EXPIRY_DATE = "EXTRA_SUBSCRIPTION_EXPIRY_DATE";


    public static final String APPOINTMENT_TAB_STATUS_TYPE_ALL = "All";
    /**
     * The requests tab uses the label Updates.
     */
    public static final String APPOINTMENT_TAB_STATUS_TYPE_REQUESTS = "Updates";
    public static final String APPOINTMENT_TAB_STATUS_TYPE_CANCELLED = "Cancelled";
    public static final String APPOINTMENT_TAB_STATUS_TYPE_CONFIRMED = "Confirmed";

    public static final String COUNTRY_CODE= "+91";
    /**
     * User type IDs are HOSP 2, DOC 3, PAT 4 and COORDI 5. Session.getuserTypeID returns 0 when
     * nothing is stored, which matches none of these.
     */
    public static int DOC_USER_TYPE_ID =3;
    public static int PAT_USER_TYPE_ID =4;
    public static int HOSP_USER_TYPE_ID =2;
    public static int COORDI_USER_TYPE_ID =5;

    public static String EXTRA_USER_TYPE_ID ="USER_TYPE_ID";
    public static int MOBILE_NUMBER_COUNT = 10;

    public static String EXTRA_MOBILE_NUMBER ="MOBILE_NUMBER";
    public static String EXTRA_MOBILE_COUNTRY_CODE ="MOBILE_COUNTRY_CODE";
    public static String EXTRA_PAT_NAME ="PAT_NAME";
    public static String EXTRA_APT_TIME ="APT_TIME";
    public static String EXTRA_APT_DATE ="APT_DATE";
    public static String EXTRA_APT_DURATION ="APT_DURATION";
    public static String EXTRA_APT_ID ="APT_ID";
    public static String EXTRA_GLOBAL_APT_ID ="EXTRA_GLOBAL_APT_ID";
    public static String EXTRA_REQUEST_APPOINTMENT ="REQUEST_APPOINTMENT";
    public static String EXTRA_PAT_DOC_USERID ="EXTRA_PAT_DOC_USERID";
    public static String EXTRA_USER_DETAILS ="EXTRA_USER_DETAILS";


    //Destination Notifications
    public static String Notification = "Notification";
    /**
     * Some values differ from their field names: Messages holds Reviewmessages and Appointments is
     * lower case. Matching with String.equals is case-sensitive.
     */
    public static String Messages = "Reviewmessages";
    public static String Reviews = "Reviews";
    public static String Appointments = "appointments";
    public static  String request_appointments = "request_appointments";

    public static String EXTRA_PAT_IMAGE ="EXTRA_PAT_IMAGE";
    public static String EXTRA_PAT_USERID ="EXTRA_PAT_USERID";


    public static String EXTRA_PAT_SEARCH ="EXTRA_PAT_SEARCH";
    public static String EXTRA_PAT_SEARCH_SPECIALITY ="EXTRA_PAT_SEARCH_SPECIALITY";
    public static String EXTRA_PAT_SEARCH_DATE ="EXTRA_PAT_SEARCH_DATE";
    public static String EXTRA_PAT_SEARCH_INSURANCES ="EXTRA_PAT_SEARCH_INSURANCES";
    public static String EXTRA_PAT_SEARCH_AREA ="EXTRA_PAT_SEARCH_AREA";

    public static String EXTRA_PAT_DOC_USERID_GLOBAL ="EXTRA_PAT_DOC_USERID_GLOBAL";

    public static final String EXTRA_PAT_LOCATION_ADDRESS ="EXTRA_PAT_LOCATION_ADDRESS";
    public static final String EXTRA_PAT_LOCATION_ADDRESS_CITY="EXTRA_PAT_LOCATION_ADDRESS_CITY";
    public static final String EXTRA_PAT_LOCATION_ADDRESS_LONGI="EXTRA_PAT_LOCATION_ADDRESS_LONGI";
    public static final String EXTRA_PAT_LOCATION_ADDRESS_LATIT="EXTRA_PAT_LOCATION_ADDRESS_LATIT";

    public static final String EXTRA_PAT_SELECTED_SPECILTY_PROCEDURE_ID = "EXTRA_PAT_SELECTED_SPECILTY_PROCEDURE_ID";
    public static final String EXTRA_PAT_SELECTED_SPECILTY_PROCEDURE_NAME = "EXTRA_PAT_SELECTED_SPECILTY_PROCEDURE_NAME";
    public static String EXTRA_NOTIFY_FRAGMENT_REC_ID = "EXTRA_NOTIFY_FRAGMENT_REC_ID";
    public static String EXTRA_NOTIFY_FRAGMENT_SENDER_ID = "EXTRA_NOTIFY_FRAGMENT_SENDER_ID";

    public static String WEB_URL ="WEB_URL";
    public static String WEB_TITLE ="WEB_TITLE";

    public static final String EXTRA_NOTIFY_FRAGMENT_APT_ID = "EXTRA_NOTIFY_FRAGMENT_APT_ID";
    public static final String EXTRA_NOTIFY_FRAGMENT_GLOBAL_APT_ID = "EXTRA_NOTIFY_FRAGMENT_GLOBAL_APT_ID";

    public static String EXTRA_LOGIN_VALID = "EXTRA_LOGIN_VALID";
    public static String EXTRA_LOGIN_VALID_MSG = "EXTRA_LOGIN_VALID_MSG";
    public static String EXTRA_LOGIN_VALID_MSG_STATUS = "EXTRA_LOGIN_VALID_MSG_STATUS";
    public static String EXTRA_LOGIN_VALID_MSG_FLAG = "EXTRA_LOGIN_VALID_MSG_FLAG";
    public static String EXTRA_LOGIN_MOBILE_NUM = "EXTRA_LOGIN_MOBILE_NUM";
    public static String EXTRA_LOGIN_USER_TYPE = "EXTRA_LOGIN_USER_TYPE";
    public static String EXTRA_IS_BILLING_HISTORY = "EXTRA_IS_BILLING_HISTORY";

    public static String NO_INTERNET_CONTENT = "No internet available to reload swipe down to reload";

    public static String CONTACT_US_CALL = "+15555550100";


    /**
     * These are remote animation addresses for the payment loader, success and failure states, so
     * they load only with network access.
     */
    public static String PAYMENT_LOADER_ANIM = "https://assets2.lottiefiles.com/packages/lf20_Qfn5sh.json";
    public static String PAYMENT_SUCCESS_ANIM = "https://assets3.lottiefiles.com/packages/lf20_H0E2nQ.json";
    public static String PAYMENT_FAILURE_ANIM = "https://assets2.lottiefiles.com/packages/lf20_FQcOBH.json";

    public static final String DOC_REVIEW_ID = "DOC_REVIEW_ID";
    public static final String PAT_REVIEW_ID = "PAT_REVIEW_ID";
    public static final String REVIEW_ID = "REVIEW_ID";
    public static final String EXTRA_TEMPLATE_ID = "EXTRA_TEMPLATE_ID";
    public static final String REVIEW = "REVIEW";
    public static final String REVIEW_RATING = "REVIEW_RATING";
    public static final String REVIEW_TIME = "REVIEW_TIME";
    public static final String PAT_REVIEW_NAME = "PAT_REVIEW_NAME";
    /**
     * These keys are package-prefixed. LocationConstants has keys with the same suffixes under
     * another prefix. Because the full strings differ, an extra put under one key is not found
     * under the other.
     */
    public static final String RECEIVER = "app.checkmd.provider.RECEIVER";
    public static final String RESULT_DATA_KEY = "app.checkmd.provider.RESULT_DATA_KEY";

    public static final String LOCATION_DATA_EXTRA = "app.checkmd.provider.LOCATION_DATA_EXTRA";
    /**
     * Location lookups use their own codes here, with success 0 and failure 1. Each key is
     * PACKAGE_NAME followed by a suffix, so RECEIVER is PACKAGE_NAME followed by .RECEIVER.
     */
    public static class LocationConstants {

        public static final int SUCCESS_RESULT=0;
        public static final int FAILURE_RESULT=1;
        public static final String PACKAGE_NAME = "com.sample.demo.maplocation";
        public static final String RECEIVER = PACKAGE_NAME + ".RECEIVER";
        public static final String RESULT_DATA_KEY = PACKAGE_NAME + ".RESULT_DATA_KEY";
        public static final String LOCATION_DATA_EXTRA = PACKAGE_NAME + ".LOCATION_DATA_EXTRA";
        public static final String LOCATION_DATA_CITY = PACKAGE_NAME + ".LOCATION_DATA_CITY";
        public static final String LOCATION_DATA_AREA = PACKAGE_NAME + ".LOCATION_DATA_AREA";
        public static final String LOCATION_DATA_STREET = PACKAGE_NAME + ".LOCATION_DATA_STREET";


    }

}
