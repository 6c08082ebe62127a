/*
 * Startup screen: it copies the saved site, country and language into the shared CaresStatus
 * fields, applies that language as the app locale, and records device, screen, network and version
 * details. When the screen starts, it does one of these: asks for a country, shows a no-connection
 * or data-use dialog, or runs LoadingTask. LoadingTask downloads an app-info XML and a site-info
 * XML in the background and fills CaresStatus with feature switches, URLs and the latest version
 * code. Meanwhile activityHandler runs a timed tick loop that keeps the screen up for a minimum
 * time and polls for the task's result. When both are done, it shows a forced-update dialog or
 * opens MainActivity, unless forceStop was set by the back key or by a download that produced no
 * end tag.
 */
package com.samsung.cares.global;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.ralnelor.android.util.RalnelorUtil;
import com.samsung.cares.common.CaresData;
import com.samsung.cares.common.CaresPreferences;
import com.samsung.cares.common.CaresStatus;
import com.samsung.cares.common.CaresURL;
import com.samsung.cares.common.Logger;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Launch screen activity. The flags below are shared by the UI tick loop and the background
 * LoadingTask: the task writes forceStop and forceUpdate, and its onPostExecute sets
 * finishDataLoading.
 */
public class LoadingActivity extends SherlockActivity {
	private CountryDialog countryDialog;
	
	private ProgressBar loadingProgressBar;
	
	/**
	 * Serves two roles: the delay in milliseconds between ticks, and the tick count the loop must
	 * reach before it checks for results. It grows by 10 each time the loop finds the data still
	 * missing, so later ticks get slower as well.
	 */
	private int SLEEP_TIME = 30;
	/**
	 * Evaluated once when the field is set, giving 230. Later increases of SLEEP_TIME do not move
	 * it, and once progressCount reaches it without data the network dialog is shown.
	 */
	private int MAX_LOADING_TIME = SLEEP_TIME + 200;
	/**
	 * Ticks counted by activityHandler. At 20 the progress bar becomes visible.
	 */
	private int progressCount = 0;
	
	/**
	 * Set by onPostExecute when loading ended without an error, or when forceStop was set. The
	 * tick loop leaves this screen only after it sees this flag.
	 */
	private boolean finishDataLoading = false;
	/**
	 * While true, the tick loop never opens MainActivity and onPostExecute shows no network
	 * dialog. It is set by the back key, or when a downloaded document yielded no end tag.
	 */
	private boolean forceStop = false;
	/**
	 * Set only when the app-info XML holds ForceUpdate "Y" after the Site entry that matches this
	 * country and language. It is never cleared here.
	 */
	private boolean forceUpdate = false;
	/**
	 * Keeps onStart from starting a second load each time the activity returns to the foreground.
	 */
	private boolean loadingStarted = false;
	
	/**
	 * Title image and banner URLs, one per screen-width class, filled while the site-info XML is
	 * parsed. The end-tag handler copies one matching pair into CaresStatus.
	 */
	private String LOGO_URL_240 = "";
	private String LOGO_URL_320 = "";
	private String LOGO_URL_480 = "";
	private String LOGO_URL_720 = "";
	private String MAIN_BANNER_URL_240 = "";
	private String MAIN_BANNER_URL_320 = "";
	private String MAIN_BANNER_URL_480 = "";
	private String MAIN_BANNER_URL_720 = "";
	
	/**
	 * Loaded from assets in onCreate. The regular face is set on the message view of every dialog
	 * this class shows.
	 */
	public Typeface samsungBold;
	public Typeface samsungRg;
	

	/**
	 * Copied from a new CaresData's enableRemoteCall just before the site-info XML is parsed, then
	 * checked on each start tag.
	 */
	public String ENABLE_REMOTECALL = "";
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        // The preferences must be read into CaresStatus before setLocale, which takes its language
        // from CaresStatus.LANGUAGE_CODE.
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.loading);
        
	    // Both faces must exist before any dialog is built, since every dialog sets samsungRg on
	    // its message view.
	    samsungBold = Typeface.createFromAsset(getAssets(), "font/SamsungOne-600_v1.0.ttf");
	    samsungRg = Typeface.createFromAsset(getAssets(), "font/samsungone400_v1.0.ttf");
        
        // Initialise Cares Status variables
        CaresStatus.MOBILE_ALERT = CaresPreferences.getMobileAlert(this);
        
        // Samsung Cares Site
        CaresStatus.SITE_CODE = CaresPreferences.getSiteCode(this);
        // These values decide whether startLoading asks for a country and which site-info URL it
        // builds. An empty string in any of site, country or language sends the user to the
        // country dialog.
        CaresStatus.COUNTRY_CODE = CaresPreferences.getCountryCode(this);
        CaresStatus.COUNTRY_NAME = CaresPreferences.getCountryName(this);
        CaresStatus.LANGUAGE_CODE = CaresPreferences.getLanguageCode(this);
        
        // Set languae code
        setLocale();
        
        // Samsung Cares Application
        CaresStatus.VERSION = android.os.Build.VERSION.RELEASE;
        CaresStatus.MANUFACTURER = android.os.Build.MANUFACTURER;
        CaresStatus.MODEL = android.os.Build.MODEL;
        CaresStatus.CARES_PACKAGE_NAME = getPackageName();
        
        // Samsung Cares Network Status (via Wi-Fi and mobile cellular)
        CaresStatus.NETWORK = RalnelorUtil.checkNetworkStatus(this);
        // Tablet means a layout size of at least extra-large, as reported by isTabletDevice.
        // Everything else counts as a phone.
        CaresStatus.DEVICE = isTabletDevice() ? CaresStatus.DEVICE_TABLET : CaresStatus.DEVICE_PHONE;
        
        // Samsung Cares screen resolution
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        
        // The width in pixels later picks the logo and banner variant, e.g. 600 px selects the 480
        // set.
        CaresStatus.SCREEN_WIDTH = metrics.widthPixels;
    	CaresStatus.SCREEN_HEIGHT = metrics.heightPixels;
    	CaresStatus.DENSITY = metrics.densityDpi;
        
        // Samsung Cares Application version
        try {
            // If the package lookup fails, the version fields keep their earlier values, and
            // isLastVersion compares those against the latest code.
            PackageInfo info = getPackageManager().getPackageInfo(CaresStatus.CARES_PACKAGE_NAME, 0);
            CaresStatus.CURRENT_VERSION_CODE = info.versionCode;
            CaresStatus.CURRENT_VERSION_NAME = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {}
        
        // Flag for initialising contents when switch to new site
        CaresStatus.INIT_MAIN = false;
        
        // Current shown screen
        CaresStatus.SCREEN = 0;
		
		// Hidden at first so a fast load never flashes it. The tick loop shows it at tick 20,
		// about 600 ms in.
		loadingProgressBar = (ProgressBar) findViewById(R.id.loading_progress);
        loadingProgressBar.setVisibility(View.INVISIBLE);
        
        // Built here so startLoading can show it at once when site, country or language is
        // missing.
        countryDialog = new CountryDialog(this, true);
    }
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	protected void onStart(){
		super.onStart();
		
		// A return to this screen goes on with the loading already started
		if(!loadingStarted){
			// Set before startLoading so the load runs only once. The Update button in the
			// forced-update dialog clears it, so a return from the store starts a fresh check.
			loadingStarted = true;
			startLoading();
		}
	}
	
	@Override
	protected void onResume(){
	    super.onResume();
	}

	@Override
	protected void onPause() {
	    super.onPause();
	}

	@Override
	protected void onStop(){
	    super.onStop();
	}

	@Override
	protected void onDestroy() {  
		// Drops pending ticks queued with what 0, so the loop does not keep posting to a finished
		// activity.
		activityHandler.removeMessages(0);
		
	    super.onDestroy();
	}
	
	protected void OnActivityResult(int requestCode, int resultCode, Intent data) {
		
	}
	
	/**
	 * Reached only for site code "cn". It shows a dialog offering a download link for another app.
	 * OK opens the link and closes this screen; Cancel continues with the same two-step load as
	 * the normal path.
	 */
	void removeApp(){
		// Display dialog to ask user to remove current app
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.dialog_alert);
        builder.setMessage("Samsung Cares 华丽升级为“三星点拨”，各种高大上功能云集一身，快来体验吧！确认下载“三星点拨”App（为节省您的手机空间，建议您下载后删除原 Samsung Cares App）？");
        builder.setIcon(R.drawable.alert_dialog_icon);
        builder.setPositiveButton(R.string.button_ok, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// The link opens in whatever app handles ACTION_VIEW. Without a handler,
				// startActivity throws here, because launchIntent's fallback is not used on this
				// path.
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://apps.example:9001/ss/download/apk"));
				startActivity(intent);
				finish();
			}
        	
        });
        builder.setNegativeButton(R.string.button_cancel, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				
				// Start loading data
				LoadingTask task = new LoadingTask();
				// Same two requests as in startLoading: app info first, then site info for the
				// stored site and country.
				String appinfoURL = CaresStatus.SAMSUNG_API_URI_PREFIX + "public/xml/appinfo.xml";
				String siteinfoURL = CaresStatus.SAMSUNG_API_URI_PREFIX + CaresStatus.SITE_CODE + "/api/samsungcares/siteinfo?nation=" + CaresStatus.COUNTRY_CODE;
				
				task.execute(new CaresURL("APPLICATION", appinfoURL), new CaresURL("SITE", siteinfoURL));
				
				startProgress();
			}
        	
        });
        // show() creates the message view, so the typeface can only be set after it.
        final AlertDialog alertDialog = builder.show();
        TextView msgView = (TextView) alertDialog.findViewById(android.R.id.message);
        msgView.setTypeface(samsungRg);
	}
	
	/**
	 * Chooses the first step of the launch. No network gives the connection dialog. A missing
	 * site, country or language gives the country dialog. Site "cn" gives removeApp. Otherwise the
	 * data-use warning appears until it has been accepted once, and then LoadingTask and the tick
	 * loop start together.
	 */
	public void startLoading(){
		if(CaresStatus.NETWORK == CaresStatus.NETWORK_NONE){
			showAlertDialog(getString(R.string.dialog_connection));
		}else{
			// All three codes must be non-empty. A single empty one, e.g. a saved site with no
			// language, leads to the country dialog instead of a load.
			if(!CaresStatus.SITE_CODE.equals("") && !CaresStatus.COUNTRY_CODE.equals("") && !CaresStatus.LANGUAGE_CODE.equals("")){
				if(CaresStatus.SITE_CODE.equals("cn")){
					removeApp();
				}else{
					if(!CaresStatus.MOBILE_ALERT.equals("Y")){
						// Display data usage warning until the user accepts it
						AlertDialog.Builder builder = new AlertDialog.Builder(this);
						builder.setTitle(R.string.dialog_alert);
						builder.setMessage(R.string.msg_data_alert);
						builder.setIcon(R.drawable.alert_dialog_icon);
						builder.setPositiveButton(R.string.button_ok, new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								// Stored as "Y" so later launches skip this warning and load
								// directly.
								CaresPreferences.setMobileAlert(LoadingActivity.this, "Y");
								
								// Start loading data
								LoadingTask task = new LoadingTask();
								String appinfoURL = CaresStatus.SAMSUNG_API_URI_PREFIX + "public/xml/appinfo.xml";
								String siteinfoURL = CaresStatus.SAMSUNG_API_URI_PREFIX + CaresStatus.SITE_CODE + "/api/samsungcares/siteinfo?nation=" + CaresStatus.COUNTRY_CODE;
								
								task.execute(new CaresURL("APPLICATION", appinfoURL), new CaresURL("SITE", siteinfoURL));
								
								startProgress();
							}
							
						});
						builder.setNegativeButton(R.string.button_cancel, new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {							
								dialog.dismiss();
								// Declining the data warning closes the app without loading
								// anything.
								finish();
							}
							
						});
						AlertDialog alertDialog = builder.show();
						TextView msgView = (TextView) alertDialog.findViewById(android.R.id.message);
						msgView.setTypeface(samsungRg);
					}else{
						// Start loading data
						LoadingTask task = new LoadingTask();
						String appinfoURL = CaresStatus.SAMSUNG_API_URI_PREFIX + "public/xml/appinfo.xml";
						String siteinfoURL = CaresStatus.SAMSUNG_API_URI_PREFIX + CaresStatus.SITE_CODE + "/api/samsungcares/siteinfo?nation=" + CaresStatus.COUNTRY_CODE;
						
						// APPLICATION is listed before SITE, and the task stops at the first URL
						// that fails, so a broken app-info download skips the site-info request.
						task.execute(new CaresURL("APPLICATION", appinfoURL), new CaresURL("SITE", siteinfoURL));
						
						// The tick loop starts alongside the task and polls finishDataLoading on
						// each tick.
						startProgress();
					}
				}
			}else{
				countryDialog.showCountryDialog(false);
			}
		}
	}
	
	/**
	 * Starts the tick loop with an immediate message. Each later tick is sent after a delay of
	 * SLEEP_TIME ms.
	 */
	private void startProgress(){
        activityHandler.sendEmptyMessage(SLEEP_TIME);
	}
	

	/**
	 * On each tick the loop counts up until progressCount reaches SLEEP_TIME, then checks
	 * finishDataLoading. While the data is missing it raises SLEEP_TIME by 10, so the limit and
	 * the delay grow together: 30 ticks at 30 ms, then 10 at 40 ms, 10 at 50 ms, and so on up to
	 * 230, about 28 seconds in all before the network dialog.
	 */
	Handler activityHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                	// The threshold is the current SLEEP_TIME, so after each raise the counting
                	// branch runs again until progressCount catches up.
                	if(progressCount >= SLEEP_TIME){
	            		if(finishDataLoading){
	            			loadingProgressBar.setVisibility(View.GONE);
	            			
	            	    	// A forced update applies only when the installed version code is
	            	    	// below the latest one from the app-info XML and that XML asked for
	            	    	// it. Otherwise the app goes on to MainActivity.
	            	    	if(!isLastVersion() && forceUpdate){
	            				AlertDialog.Builder builder = new AlertDialog.Builder(LoadingActivity.this);
	            				builder.setTitle(R.string.dialog_update_cares);
	            				builder.setMessage(R.string.msg_update_new_version);
	            				builder.setIcon(R.drawable.icon);
	            				builder.setPositiveButton(R.string.button_update, new DialogInterface.OnClickListener() {
	            					@Override
	            					public void onClick(DialogInterface dialog, int which) {
	                                    dialog.dismiss();
	                                    // Back from the store, the version is checked again
	                                    loadingStarted = false;
                                    	// Opens this package's store page. launchIntent shows a
                                    	// message when no app can handle the intent.
                                    	launchIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(CaresStatus.MARKET_URI_PREFIX + CaresStatus.CARES_PACKAGE_NAME + CaresStatus.MARKET_REFERRER_SUFFIX)));
	            					}
	            				});
	            				builder.setNegativeButton(R.string.button_exit, new DialogInterface.OnClickListener() {
	            					@Override
	            					public void onClick(DialogInterface dialog, int which) {
	                                    dialog.dismiss();
	            						finish();
	            					}
	            				});
	            		        final AlertDialog alertDialog = builder.show();
	            		        TextView msgView = (TextView) alertDialog.findViewById(android.R.id.message);
	            		        msgView.setTypeface(samsungRg);
	            	    	}else{
		            	    	// A back press during loading sets forceStop, so no MainActivity
		            	    	// is started once this screen was closed.
		            	    	if(!forceStop){
		            	    		Intent intent = new Intent(LoadingActivity.this, MainActivity.class);
		            	    		// If MainActivity is already in the task, the activities above
		            	    		// it are closed rather than a new copy being stacked on top.
		            	    		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		            	    		startActivity(intent);
		            	    		finish();		            	    		
		            	    	}
		            		}
	            		}else{
	            			// progressCount can reach 230 only after SLEEP_TIME has grown to 230,
	            			// so this branch ends the wait.
	            			if(progressCount >= MAX_LOADING_TIME){
	                    		showAlertDialog(getString(R.string.dialog_network));

	            			}else{
	            				// progressCount is not increased here. The raised threshold sends
	            				// the next ticks back to the counting branch.
	            				SLEEP_TIME += 10;
	            		        activityHandler.sendEmptyMessageDelayed(0, SLEEP_TIME);
	            			}
	            		}
	            	}else{
	            		if(progressCount == 20){
	                        loadingProgressBar.setVisibility(View.VISIBLE);
	                	}
	            		
            			progressCount++;
	            		activityHandler.sendEmptyMessageDelayed(0, SLEEP_TIME);
	            	}
                }
            });
        }
    };
    
	/**
	 * Background loader. It takes CaresURL entries tagged APPLICATION or SITE, parses each XML
	 * stream in order, writes the results into CaresStatus and fields of this activity, and
	 * returns true if the last URL it handled failed.
	 */
	private class LoadingTask extends AsyncTask<CaresURL, Void, Boolean> {
	    @Override
        protected Boolean doInBackground(CaresURL... urls) {
	    	// Reset for each URL and cleared only when the parser reaches an end tag, so an empty
	    	// or unreadable response counts as a network error.
	    	boolean isNetworkError = true;
	    	
            for (int i = 0; i < urls.length; i++){
            	isNetworkError = true;
            	CaresURL caresURL = urls[i];    
            	
            	String type = caresURL.getType();
            	String url = caresURL.getURL();
            	
            	Logger.log("TASK URL : " + url);
            	
                if(type.equals("APPLICATION")){                	
                	try {
                		String strCountryCode = "";
                		String strLanguageCode = "";
                		
                	    XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                	    factory.setNamespaceAware(true);
                	    XmlPullParser xpp = factory.newPullParser();
                	    
                	    URL sourceUrl = new URL(url);
                	    // Opens the connection on this background thread; any failure here falls
                	    // to the catch below and marks the URL as failed.
                	    InputStream in = sourceUrl.openStream();
                        
                	    xpp.setInput(in, "utf-8");
                            
                	    int eventType = xpp.getEventType();
                	    // Pull loop: each event is handled, then xpp.next() advances until
                	    // END_DOCUMENT.
                	    while (eventType != XmlPullParser.END_DOCUMENT) {                            
                	        switch (eventType) {
                	            case XmlPullParser.START_DOCUMENT: {
                	            	break;
                	            } case XmlPullParser.START_TAG: {
                	            	String tagName = xpp.getName();

                	            	// Latest Android Application version
                                    if(tagName.equals("ApplicationInfo")){
                                    	
                                    }else if(tagName.equals("AndroidVersion")){
                                    	String texts = xpp.nextText();
                                    	
                                    	try{
                                    		// Parsed as a float and truncated, so "12.0" and
                                    		// "12.7" both give 12. An unparsable value leaves
                                    		// LAST_VERSION_CODE as it was.
                                    		CaresStatus.LAST_VERSION_CODE = (int)Float.parseFloat(texts);
                                    		Logger.log("CaresStatus.LAST_VERSION_CODE:" + CaresStatus.LAST_VERSION_CODE);
                                    	}catch(NumberFormatException nfe){
                                    		Logger.log("CaresStatus.LAST_VERSION_CODE:" + nfe.getMessage());
                                    	}
                                    }
                                    
                                    // Country & Language code
                                    if(tagName.equals("Sites")){	
                                    	
                                    }else if(tagName.equals("Site")){
                            			// Attributes are read by position: first the country code,
                            			// then the language code. A null value becomes "" so the
                            			// comparison below never sees null.
                            			strCountryCode = xpp.getAttributeValue(0);
                            			strLanguageCode = xpp.getAttributeValue(1);
                            			
                            			if(strCountryCode == null){
                            				strCountryCode = "";
                            			}
                            			
                            			if(strLanguageCode == null){
                            				strLanguageCode = "";
                            			}
                            		}
                                    
                                    // Checking for force update 
                                    if(strCountryCode.equals(CaresStatus.COUNTRY_CODE) && (strLanguageCode.equals("") ||strLanguageCode.equals(CaresStatus.LANGUAGE_CODE))){
                                    	if(tagName.equals("ForceUpdate")){                                                                    
                                    		String strForceUpdate = xpp.nextText();
                                    		
                                    		if(strForceUpdate.equals("Y")){
                                    			forceUpdate = true;
                                    		}
                                    		Logger.log("forceUpdate:" + forceUpdate);
                                    	}
                                	}
                	            	break;
                	            } case XmlPullParser.END_TAG: {
                	            	@SuppressWarnings("unused")
                					String tagName = xpp.getName();
                	                // Reaching any end tag is taken as proof that the download
                	                // produced a document.
                	                isNetworkError = false;
                                    break;
                	            }
                	        }
                	        eventType = xpp.next();
                	    }
                	    in.close();

                	    // A document with no end tag at all sets forceStop, so the app neither
                	    // shows the network dialog nor opens MainActivity.
                	    if(isNetworkError){
                	    	forceStop = true;
                	    }
                	} catch (Exception e) {
                		// Any failure, such as a failed connection or malformed XML, marks the URL
                		// as failed, and the loop then stops.
                		isNetworkError = true;
                		e.printStackTrace();
                	}
                }else if(type.equals("SITE")){
                	// Filled from the first attribute of the SiteInfo tag. If it stays empty, the
                	// site is treated as unknown below.
                	String strSiteCode = "";
                	
                	try {            	    
                	    XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                	    factory.setNamespaceAware(true);
                	    XmlPullParser xpp = factory.newPullParser();
                	    
                	    CaresData xmlData = new CaresData();
                	    
                	    URL sourceUrl = new URL(url);
                	    InputStream in = sourceUrl.openStream();

                	    ENABLE_REMOTECALL = xmlData.enableRemoteCall;
                	    
                	    xpp.setInput(in, "utf-8");
                            
                	    int eventType = xpp.getEventType();
                	    while (eventType != XmlPullParser.END_DOCUMENT) {
                	        switch (eventType) {
                	            case XmlPullParser.START_DOCUMENT: {
                	            	break;
                	            }
                	            case XmlPullParser.START_TAG: {
                	            	String tagName = xpp.getName();
                	            	
                                    // Each start tag is checked against every known name.
                                    // nextText() returns the element's text and leaves the parser
                                    // on its end tag, which the next xpp.next() moves past.
                                    // Switches compare against "Y", so any other text, including
                                    // an empty one, turns the feature off.
                                    if(tagName.equals("SiteInfo")){	
                                    	strSiteCode = xpp.getAttributeValue(0);
                                    } 
                                    
                                    if(tagName.equals("EnableContactUs")){
                                    	CaresStatus.ENABLE_CONTACT = xpp.nextText().equals("Y");
                                    } 
                                    
                                    if(tagName.equals("EnableHowToVideo")){
                                    	CaresStatus.ENABLE_HOWTO = xpp.nextText().equals("Y");
                                    } 
                                    
                                    if(tagName.equals("EnableWarranty")){
                                    	CaresStatus.ENABLE_WARRANTY = xpp.nextText().equals("Y");
                                    }
                                    
                                    if(tagName.equals("EnableTracking")){
                                    	CaresStatus.ENABLE_TRACKING = xpp.nextText().equals("Y");
                                    }	
                                                                        
                                    if(tagName.equals("EnableSmartCare")){
                                    	CaresStatus.ENABLE_SMARTCARE = xpp.nextText().equals("Y");
                                    }
                                    
                                    if(tagName.equals("ServiceLocation")){
                                    	CaresStatus.ENABLE_SERVICE_LOCATION = xpp.nextText().equals("Y");
                                    }
                                    
                                    if(tagName.equals("CyberService")){
                                    	CaresStatus.ENABLE_CYBER_SERVICE = xpp.nextText().equals("Y");
                                    }
                                    
                                    if(tagName.equals("LiveChat")){
                                    	CaresStatus.ENABLE_LIVE_CHAT = xpp.nextText().equals("Y");
                                    }
                                    
                            	    if(ENABLE_REMOTECALL.equals("Y")){
                                    	CaresStatus.ENABLE_REMOTECALL = xpp.nextText().equals("Y");
                            	    }
                            	    
                            	    if(tagName.equals("CustomerCare")){
                                    	CaresStatus.ENABLE_CUSTOMER_CARE = xpp.nextText().equals("Y");
                                    }
                            	    
                                    if(tagName.equals("EnableSimulator")){
                                    	CaresStatus.ENABLE_SIMULATOR = xpp.nextText().equals("Y");
                                    }
                                    
                                    if(tagName.equals("DisplayCallNumber")){
                                    	// Text values are stored as given; an empty element stores
                                    	// an empty string.
                                    	CaresStatus.DISPLAY_CALL_NUMBER = xpp.nextText();
                                    }
                                    
                                    if(tagName.equals("WelcomeMessage")){
                                    	CaresStatus.WELCOME_MESSAGE = xpp.nextText();
                                    }
                                    
                                    if(tagName.equals("SmartSwitchURL")){
                                    	CaresStatus.ENABLE_SMARTSWITCH = xpp.nextText().equals("Y");
                                    }
                                    
                                    if(tagName.equals("CallNumber")){
                                    	CaresStatus.CALL_NUMBER = xpp.nextText();
                                    }
                                    
                                    if(tagName.equals("CallMessage")){
                                    	CaresStatus.CALL_MESSAGE = xpp.nextText();
                                    }
                                    
                                    if(tagName.equals("IaDepth")){
                                    	String texts = xpp.nextText();
                                        
                                        try{
                                    		// An unparsable depth leaves PRODUCT_LEVEL unchanged.
                                    		CaresStatus.PRODUCT_LEVEL = Integer.parseInt(texts);
                                    	}catch(NumberFormatException nfe){}
                                    }
                                    
                            	    // The four width variants are kept in fields until an end tag
                            	    // picks one of them for the current screen.
                            	    if(tagName.equals("TitleImage240Url")){
                                    	LOGO_URL_240 = xpp.nextText();
                                    }
                                    
                                    if(tagName.equals("TitleImage320Url")){
                                    	LOGO_URL_320 = xpp.nextText();
                                    }
                                    
                                    if(tagName.equals("TitleImage480Url")){
                                    	LOGO_URL_480 = xpp.nextText();
                                    }
                                    
                                    if(tagName.equals("TitleImage720Url")){
                                    	LOGO_URL_720 = xpp.nextText();
                                    }
                                    
                                    if(tagName.equals("Banner240Url")){
                                    	MAIN_BANNER_URL_240 = xpp.nextText();
                                    }
                                    
                                    if(tagName.equals("Banner320Url")){
                                    	MAIN_BANNER_URL_320 = xpp.nextText();
                                    }
                                    
                                    if(tagName.equals("Banner480Url")){
                                    	MAIN_BANNER_URL_480 = xpp.nextText();
                                    }
                                    
                                    if(tagName.equals("Banner720Url")){
                                    	MAIN_BANNER_URL_720 = xpp.nextText();
                                    }
                                    
                                    if(tagName.equals("FacebookUrl")){
                                    	CaresStatus.FACEBOOK_URL = xpp.nextText();
                                    }
                                    
                                    if(tagName.equals("TwitterUrl")){
                                    	CaresStatus.TWITTER_URL = xpp.nextText();
                                    }
                                    
                                    if(tagName.equals("WarrantyUrl")){
                                    	CaresStatus.WARRANTY_URL = xpp.nextText();
                                    }
                                    
                                    if(tagName.equals("PrivacyUrl")){
                                    	CaresStatus.PRIVACY_URL = xpp.nextText();
                                    }
                                    
                                    if(tagName.equals("LegalUrl")){
                                    	CaresStatus.LEGAL_URL = xpp.nextText();
                                    }
                                    
                                    if(tagName.equals("TrackingUrl")){
                                    	CaresStatus.TRACKING_URL = xpp.nextText();
                                    }
                                    
                                    if(tagName.equals("MobileSiteUrl")){
                                    	CaresStatus.SAMSUNG_URL = xpp.nextText();
                                    }
                                                                        
                                    if(tagName.equals("ReservationUrl")){
                                    	String prebooking_url = xpp.nextText();
                                        
                                        // An empty reservation URL turns prebooking off and leaves
                                        // PREBOOKING_URL as it was.
                                        if(!prebooking_url.equals("")){
                                        	CaresStatus.ENABLE_PREBOOKING = true;
                                        	CaresStatus.PREBOOKING_URL = prebooking_url;
                                        }else{
                                        	CaresStatus.ENABLE_PREBOOKING = false;
                                        }
                                    }
                                    
                                    if(tagName.equals("ServiceLocationUrl")){
                                    	CaresStatus.SERVICE_URL = xpp.nextText();
                                    }
                                    
                                    if(tagName.equals("CyberServiceUrl")){
                                    	CaresStatus.CYBER_SERVICE = xpp.nextText();
                                    }
                                    
                                    if(tagName.equals("LiveChatUrl")){
                                    	CaresStatus.LIVE_CHAT = xpp.nextText();
                                    }
                                    
                                    break;
                                    
                	            }
                	            case XmlPullParser.END_TAG: {
                	                String tagName = xpp.getName();
                                    // The choice is recomputed at every end tag, so the final
                                    // value uses the URLs seen last. Widths of 720 and up take the
                                    // 720 set, 480 to 719 the 480 set, 320 to 479 the 320 set, and
                                    // anything below 320 the 240 set.
                                    isNetworkError = false;
                                    
                                    // Selecting web content's size according to device's resolution
                                    if(CaresStatus.SCREEN_WIDTH >= 720){
                                    	CaresStatus.LOGO_URL = LOGO_URL_720;
                                    	CaresStatus.MAIN_BANNER_URL = MAIN_BANNER_URL_720;
                                    }else if((CaresStatus.SCREEN_WIDTH >= 480) && (CaresStatus.SCREEN_WIDTH < 720)){
                                    	CaresStatus.LOGO_URL = LOGO_URL_480;
                                    	CaresStatus.MAIN_BANNER_URL = MAIN_BANNER_URL_480;
                                    }else if((CaresStatus.SCREEN_WIDTH >= 320) && (CaresStatus.SCREEN_WIDTH < 480)){
                                    	CaresStatus.LOGO_URL = LOGO_URL_320;
                                    	CaresStatus.MAIN_BANNER_URL = MAIN_BANNER_URL_320;
                                    }else{
                                    	CaresStatus.LOGO_URL = LOGO_URL_240;
                                    	CaresStatus.MAIN_BANNER_URL = MAIN_BANNER_URL_240;
                                    };
                                    break;                                    
                	            }
                	        }
                	        eventType = xpp.next();
                	    }
                	    in.close();

                		if(isNetworkError){
                			forceStop = true;
                		}
                	} catch (FileNotFoundException fnfe){
                		isNetworkError = true;
                		
                		resetPreferences();
                	} catch (Exception e) {
                		isNetworkError = true;
                		e.printStackTrace();
                	}
                	
                	// Cancel loading process when parsed Site code is empty
                	if(strSiteCode.equals("")){
                		isNetworkError = true;
                		
                		resetPreferences();
                	}
                }
                // Stops at the first failing URL. The returned flag reports that URL's result.
                if(isNetworkError) break;
            }
            return isNetworkError;
	    }
	    
	    @Override
	    protected void onPostExecute(Boolean isNetworkError) {
	    	if(isNetworkError && !forceStop){
	    		runOnUiThread(new Runnable() {

					@Override
					public void run() {
						showAlertDialog(getString(R.string.dialog_network));
					}
	    			
	    		});
	    	}else{
	    		finishDataLoading = true;
	    		
	    		// Each of these switches stays on only when its URL was supplied. An empty URL
	    		// turns the feature off.
	    		if(CaresStatus.ENABLE_WARRANTY && CaresStatus.WARRANTY_URL.equals("")){
	    			CaresStatus.ENABLE_WARRANTY = false;
	    		}
	    		
	    		if(CaresStatus.ENABLE_PRIVACY && CaresStatus.PRIVACY_URL.equals("")){
	    			CaresStatus.ENABLE_PRIVACY = false;
	    		}
	    		
	    		if(CaresStatus.ENABLE_LEGAL && CaresStatus.LEGAL_URL.equals("")){
	    			CaresStatus.ENABLE_LEGAL = false;
	    		}
	    		
	    		if(CaresStatus.ENABLE_TRACKING && CaresStatus.TRACKING_URL.equals("")){
	    			CaresStatus.ENABLE_TRACKING = false;
	    		}
	    		
	    		if(CaresStatus.ENABLE_SAMSUNG && CaresStatus.SAMSUNG_URL.equals("")){
	    			CaresStatus.ENABLE_SAMSUNG = false;
	    		}
	    		
		    	// Include UTM tracking code in URL
	    		if(!CaresStatus.SAMSUNG_URL.equals("")){
	    			// Appends a campaign query built from the site code and today's date, e.g.
	    			// site "uk" gives a cid starting "uk_mobileapp_". The tracking URL gets the
	    			// same kind of suffix joined with "&".
	    			CaresStatus.SAMSUNG_URL += "/?cid=" + CaresStatus.SITE_CODE + "_mobileapp_gsssamsungcares_visitsamsung_" + RalnelorUtil.getTodayDate();
	    		}
		    	
	    		if(!CaresStatus.TRACKING_URL.equals("")){
	    			CaresStatus.TRACKING_URL += "&cid=" + CaresStatus.SITE_CODE + "_mobileapp_gsssamsungcares_tracking_" + RalnelorUtil.getTodayDate();
	    		}
	    	}
	    }
	}
	
	/**
	 * True when the installed code is at least the latest one. E.g. installed 25 and latest 26
	 * gives false, which together with forceUpdate shows the update dialog.
	 */
	private boolean isLastVersion() {
		return CaresStatus.CURRENT_VERSION_CODE >= CaresStatus.LAST_VERSION_CODE;
	}
	
	/**
	 * Calls Configuration.isLayoutSizeAtLeast through reflection with the extra-large size. Before
	 * Honeycomb, or if the call fails, the device counts as a phone.
	 */
	private boolean isTabletDevice() {
    	boolean tablet = false;
    	
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
    		int size = Configuration.SCREENLAYOUT_SIZE_XLARGE;
    		Configuration con = getResources().getConfiguration();
    		
			try {
				Method mIsLayoutSizeAtLeast = con.getClass().getMethod("isLayoutSizeAtLeast", int.class);
				tablet = (Boolean)mIsLayoutSizeAtLeast.invoke(con, size);
			} catch (Exception e) {
				e.printStackTrace();
			}
        } 
    	
        return tablet;
    } 
	
	/**
	 * Null intents are ignored. CLEAR_WHEN_TASK_RESET lets the opened activity be cleared when the
	 * task is reset from the launcher. When no app can handle the intent, a dialog with a single
	 * OK button is shown instead.
	 */
	private void launchIntent(Intent intent){
		if (intent != null) {
	        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
			try {
	        	startActivity(intent);
			}catch (ActivityNotFoundException activityNotFoundException) {			
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(R.string.app_name);
				builder.setMessage(R.string.msg_intent_failed);
				builder.setPositiveButton(R.string.button_ok, null);
				AlertDialog alertDialog = builder.show();
				TextView msgView = (TextView) alertDialog.findViewById(android.R.id.message);
				msgView.setTypeface(samsungRg);
			}
		}
	}
	
	/**
	 * The title string decides the buttons. The network title gets Close, which rolls back the
	 * site and exits. The connection title gets Close, which exits. The exit title gets Yes and
	 * No. Any other title gives a dialog with only that title. The dialog is cancelable, so the
	 * back key dismisses it without running a button action.
	 */
	protected void showAlertDialog(String message) {
    	AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle(message);
		alertDialog.setCancelable(true);
		
		if(message.equals(getString(R.string.dialog_network))){
			alertDialog.setMessage(getString(R.string.msg_network_error));
			alertDialog.setPositiveButton(getString(R.string.button_close), new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					// Rolls back to the previous site and reapplies its language before closing,
					// so the stored values and the locale stay in step.
					resetPreferences();
					setLocale();
					
					finish();
				}
				
			});
		}else if(message.equals(getString(R.string.dialog_connection))){
			alertDialog.setMessage(getString(R.string.msg_no_connection));
			alertDialog.setPositiveButton(getString(R.string.button_close), new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					finish();
				}
				
			});
		}else if(message.equals(getString(R.string.dialog_exit))){
			alertDialog.setMessage(getString(R.string.msg_exit));
			alertDialog.setPositiveButton(getString(R.string.button_yes), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					finish();
				}
			});
			alertDialog.setNegativeButton(getString(R.string.button_no), null);
		}
		
		AlertDialog dialog = alertDialog.show();
		TextView msgView = (TextView) dialog.findViewById(android.R.id.message);
		msgView.setTypeface(samsungRg);
    }
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Back sets forceStop before finishing, so a pending tick does not open MainActivity.
    	// Search is consumed and does nothing.
    	boolean keyDownEvent = false;
    	if (keyCode == KeyEvent.KEYCODE_BACK) {
    		forceStop = true;
    		finish();
		} else if (keyCode == KeyEvent.KEYCODE_SEARCH){
			return true;
		}
		
		keyDownEvent = super.onKeyDown(keyCode, event);
		return keyDownEvent;
	}
    
    private void resetPreferences(){
    	// Copies the PRE_ site, country, name and language back into CaresStatus, then persists
    	// them so the stored preferences match the restored values.
    	CaresStatus.SITE_CODE = CaresStatus.PRE_SITE_CODE;
        CaresStatus.COUNTRY_CODE = CaresStatus.PRE_COUNTRY_CODE;
        CaresStatus.COUNTRY_NAME = CaresStatus.PRE_COUNTRY_NAME;
        CaresStatus.LANGUAGE_CODE = CaresStatus.PRE_LANGUAGE_CODE;
        
        CaresPreferences.setSiteCode(this, CaresStatus.SITE_CODE);
        CaresPreferences.setCountryCode(this, CaresStatus.COUNTRY_CODE);
        CaresPreferences.setCountryName(this, CaresStatus.COUNTRY_NAME);
        CaresPreferences.setLanguageCode(this, CaresStatus.LANGUAGE_CODE);
    }
    
    // Set languae code
    public void setLocale(){
    	// Splits a resource-style code at "-r": "en-rGB" gives language "en" and country "GB". A
    	// code without "-r", or one that starts with it, is used as the language alone.
    	String languageCode = "";
    	String countryCode = "";
    	
    	languageCode = CaresStatus.LANGUAGE_CODE;
    	if(languageCode.indexOf("-r") > 0){
    		countryCode = languageCode.substring(languageCode.indexOf("-r") + 2);
    		languageCode = languageCode.substring(0, languageCode.indexOf("-r"));
    	}
    	
    	Locale locale;
    	if(!countryCode.equals("")){
    		locale = new Locale(languageCode, countryCode);
    	}else{
    		locale = new Locale(languageCode);
    	}
    	
    	// Sets the JVM default and updates the resources configuration, so later string lookups
    	// use this language. The null metrics argument keeps the current display metrics.
    	Locale.setDefault(locale);
    	
    	Configuration config = new Configuration();
		config.locale = locale;
		
		getResources().updateConfiguration(config, null);
    }
}
