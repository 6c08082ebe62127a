/*
 * Holds process-wide settings as plain public static fields shared by every class that reads or
 * writes them: device and user details, region codes, feature switches, display strings, URLs and
 * package names. Nothing here persists: values last only as long as the process and are lost on
 * restart, unlike the values kept by CaresPreferences. Fields with no initializer start as null
 * for Strings and as 0 for ints until some other code assigns them.
 */
package com.samsung.cares.common;

public class CaresStatus {
    // Cares - Info
    public static String APP_STORE = "1";

    // User Info
    public static String USERID;
    /**
     * These device strings start as null, so code that reads them before they are set gets null.
     */
    public static String MANUFACTURER;
    public static String MODEL;
    public static String VERSION;
    public static int DENSITY;
    /**
     * SCREEN, NETWORK and DEVICE start at 0, which equals SCREEN_ON, NETWORK_WIFI and
     * DEVICE_PHONE. Before they are assigned, they therefore read as screen on, Wi-Fi and phone.
     */
    public static int SCREEN;
    public static final int SCREEN_ON = 0;
    public static final int SCREEN_OFF = 1;
    public static int NETWORK;
    public static final int NETWORK_WIFI = 0;
    public static final int NETWORK_3G = 1;
    public static final int NETWORK_NONE = 2;
    public static int SCREEN_WIDTH;
    public static int SCREEN_HEIGHT;

    public static int CURRENT_VERSION_CODE;
    public static int LAST_VERSION_CODE;
    public static String CURRENT_VERSION_NAME;

    /**
     * These four start as the empty string rather than null, so calling equals on them cannot
     * throw before assignment. SITE_CODE through LANGUAGE_CODE below start as null.
     */
    public static String PRE_SITE_CODE = "";
    public static String PRE_COUNTRY_CODE = "";
    public static String PRE_COUNTRY_NAME = "";
    public static String PRE_LANGUAGE_CODE = "";

    public static String SITE_CODE;
    public static String COUNTRY_CODE;
    public static String COUNTRY_NAME;
    public static String LANGUAGE_CODE;

    /**
     * Expected to hold DEVICE_PHONE or DEVICE_TABLET.
     */
    public static int DEVICE;
    public static final int DEVICE_PHONE = 0;
    public static final int DEVICE_TABLET = 1;

    public static String MOBILE_ALERT;

    /**
     * Starts at 3. As a mutable static, any assignment changes it for the rest of the process.
     */
    public static int PRODUCT_LEVEL = 3;

    // Setting Information
    public static boolean ENABLE_CONTACT = true;
    /**
     * All feature switches start true except ENABLE_SERVICE_LOCATION and ENABLE_CYBER_SERVICE,
     * which start false. Being non-final, any of them can be changed at run time.
     */
    public static boolean ENABLE_FAQ = true;
    public static boolean ENABLE_HOWTO = true;
    public static boolean ENABLE_SIMULATOR = true;
    public static boolean ENABLE_WARRANTY = true;
    public static boolean ENABLE_TRACKING = true;
    public static boolean ENABLE_MORE = true;
    public static boolean ENABLE_PRIVACY = true;
    public static boolean ENABLE_LEGAL = true;
    public static boolean ENABLE_ABOUT = true;
    public static boolean ENABLE_SAMSUNG = true;
    
    public static boolean ENABLE_CONSUMER_LAW = true;
    
    public static boolean ENABLE_SMARTCARE = true;
    public static boolean ENABLE_PREBOOKING = true;
    public static boolean ENABLE_SERVICE_LOCATION = false;
    public static boolean ENABLE_CYBER_SERVICE = false;
    public static boolean ENABLE_CUSTOMER_CARE = true;
    public static boolean ENABLE_LIVE_CHAT = true;
    public static boolean ENABLE_REMOTECALL = true;
    public static boolean ENABLE_SMARTSWITCH = true;
    public static boolean ENABLE_COUNTRY_SELECT = true;
    public static String LOGO_URL = "";
    
    public static String MAIN_BANNER_URL = "";
    public static boolean INIT_MAIN = false;

    public static String FACEBOOK_URL = "";
    public static String TWITTER_URL = "";
    public static String DISPLAY_CALL_NUMBER = "";
    public static String WELCOME_MESSAGE = "";
    public static String CALL_NUMBER = "";
    public static String CALL_MESSAGE = "";
    public static String CHAT_URL = "";
    
    public static String PRE_FACEBOOK_URL = "";
    public static String PRE_TWITTER_URL = "";
    public static String PRE_CALL_NUMBER = "";
    /**
     * Unlike ENABLE_REMOTECALL, this is a String, and it starts empty.
     */
    public static String PRE_ENABLE_REMOTECALL = "";
    public static String PRE_CHAT_URL = "";
    public static String PRE_REMOTE_DE = "";
    public static String PREBOOKING_URL = "";
    public static String WARRANTY_URL = "";
    public static String PRIVACY_URL = "";
    public static String LEGAL_URL = "";
    public static String TRACKING_URL = "";
    /**
     * A relative path, and the only one of these URL fields with a non-empty default; the rest
     * start empty until assigned.
     */
    public static String ABOUT_URL = "html/about_app.html";
    public static String SAMSUNG_URL = "";
    public static String SERVICE_URL = "";
    public static String CYBER_SERVICE = "";
    public static String LIVE_CHAT = "";
    
    /**
     * Ends with a slash, so paths appended to it should not begin with one.
     */
    public static String SAMSUNG_API_URI_PREFIX = "http://www.vendor.example/";
    /**
     * Survey answers are posted here as a UTF-8 form body by SurveyActivity.
     */
    public static String SURVEY_URL = "http://portal.example/integrated/caresApp/Cares_App_Proc.jsp";
    /**
     * All ten language variants start with the same store link, and each can be reassigned on its
     * own.
     */
    public static String CUSTOM_CARE_URL_EN = "https://play.google.com/store/apps/details?id=vitamins.samsung.activity";
    public static String CUSTOM_CARE_URL_ES = "https://play.google.com/store/apps/details?id=vitamins.samsung.activity";
    public static String CUSTOM_CARE_URL_RU = "https://play.google.com/store/apps/details?id=vitamins.samsung.activity";
    public static String CUSTOM_CARE_URL_PT = "https://play.google.com/store/apps/details?id=vitamins.samsung.activity";
    public static String CUSTOM_CARE_URL_PL = "https://play.google.com/store/apps/details?id=vitamins.samsung.activity";
    public static String CUSTOM_CARE_URL_IT = "https://play.google.com/store/apps/details?id=vitamins.samsung.activity";
    public static String CUSTOM_CARE_URL_DE = "https://play.google.com/store/apps/details?id=vitamins.samsung.activity";
    public static String CUSTOM_CARE_URL_FR = "https://play.google.com/store/apps/details?id=vitamins.samsung.activity";
    public static String CUSTOM_CARE_URL_KO = "https://play.google.com/store/apps/details?id=vitamins.samsung.activity";
    public static String CUSTOM_CARE_URL_JA = "https://play.google.com/store/apps/details?id=vitamins.samsung.activity";

    public static String CARES_PACKAGE_NAME;
    public static String FLASH_PLAYER_PACKAGE_NAME = "com.adobe.flashplayer";
    public static String SAMSUNGCARE_PACKAGE_NAME = "com.samsung.samsungcare";
    public static String SMARTCARE_PACKAGE_NAME = "com.sec.android.easyMover";
    /**
     * Holds the SMARTCARE_PACKAGE_NAME value followed by a further dotted suffix.
     */
    public static String SMARTCARE_LUNCH_NAME = "com.sec.android.easyMover.LAUNCH_SMART_SWITCH";
    public static String URL_SAMSUNG_APPS_SERVICE = "samsungapps://ProductDetail/";
    /**
     * Same value as MARKET_URI_PREFIX. It ends in an id= query, so a package name appended to it
     * completes the link.
     */
    public static String URL_MARKET_SERVICE = "market://details?id=";
    public static String REMOTECALL_PACKAGE_NAME = "com.rsupport.rs.activity.rsupport.aas";
    /**
     * The same package name as the one in the CUSTOM_CARE_URL_ links above, for every language.
     */
    public static String CUSTOMER_CARE_PACKAGE_NAME_EN = "vitamins.samsung.activity";
    public static String CUSTOMER_CARE_PACKAGE_NAME_ES = "vitamins.samsung.activity";
    public static String CUSTOMER_CARE_PACKAGE_NAME_RU = "vitamins.samsung.activity";
    public static String CUSTOMER_CARE_PACKAGE_NAME_PT = "vitamins.samsung.activity";
    public static String CUSTOMER_CARE_PACKAGE_NAME_PL = "vitamins.samsung.activity";
    public static String CUSTOMER_CARE_PACKAGE_NAME_IT = "vitamins.samsung.activity";
    public static String CUSTOMER_CARE_PACKAGE_NAME_DE = "vitamins.samsung.activity";
    public static String CUSTOMER_CARE_PACKAGE_NAME_FR = "vitamins.samsung.activity";
    public static String CUSTOMER_CARE_PACKAGE_NAME_KO = "vitamins.samsung.activity";
    public static String CUSTOMER_CARE_PACKAGE_NAME_JA = "vitamins.samsung.activity";


    /**
     * The REMOTECALL_PACKAGE_NAME value appears in both install links, so changing that package
     * name means changing these too.
     */
    public static String REMOTECALL_INSTALL_URI_SAMSUNG = "http://www.samsungapps.com/appquery/appDetail.as?appId=com.rsupport.rs.activity.rsupport.aas";
    public static String REMOTECALL_INSTALL_URI_GOOGLE = "https://play.google.com/store/apps/details?id=com.rsupport.rs.activity.rsupport.aas";
    public static String SAMSUNGCARE_INSTALL_URI_GOOGLE = "https://play.google.com/store/apps/details?id=com.samsung.samsungcare";
    public static String MARKET_URI_PREFIX = "market://details?id=";
    /**
     * Empty by default, so appending it to a market link changes nothing.
     */
    public static String MARKET_REFERRER_SUFFIX = "";
    public static String CONTACT_EMAIL = "support@mail.example";
    public static String CONTACT_EMAIL_DE = " support.de@mail.example";
}
