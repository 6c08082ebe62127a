/*
 * Sends screen and event reports through one ADMS_Measurement instance held in a static field.
 * startActivity creates and configures that instance on first use and then reports the start.
 * stopActivity reports the stop and needs a prior start, because it dereferences the field without
 * a check. The track methods do nothing until the instance exists, and getContentType turns short
 * content codes into report labels.
 */
package com.samsung.cares.common;

import android.app.Activity;
import android.util.Log;

import com.adobe.adms.measurement.ADMS_Measurement;

import java.util.Hashtable;

public class CaresTrackingHelper {

    private static final String TRACKING_SERVER = "metrics.vendor.example";
    
    
    private static final String TRACKING_RSID = "YOUR_REPORT_SUITE_ID";
    
    private static ADMS_Measurement measurement;

    public static void startActivity(Activity activity) {
        configureAppMeasurement(activity);
        measurement.startActivity(activity);
    }

    public static void stopActivity() {
        measurement.stopActivity();
    }
    
    public static void configureAppMeasurement(Activity activity) {
        // The null check makes configuration happen once per process; later calls reuse the
        // existing instance.
        if(measurement == null) {
            measurement = ADMS_Measurement.sharedInstance(activity);
            measurement.configureMeasurement(TRACKING_RSID, TRACKING_SERVER);
        }
    }
    
    /**
     * Track application state
     * @param key
     * @param value
     */
    public static void trackAppState(String key, String value) {
        if(measurement != null) {
            Hashtable<String, Object> contextData = new Hashtable<String, Object>();
            contextData.put(key, value);
            // key serves both as the state name reported and as the single context-data key.
            measurement.trackAppState(key, contextData);
            
            // Logged through Logger here, whereas trackEvents logs with Log.d directly.
            Logger.log(key + "|" + value);
        }
    }
    
    public static void trackEvents(String key, String value, String event) {
        if(measurement != null) {
            Hashtable<String, Object> contextData = new Hashtable<String, Object>();
            contextData.put(key, value);
            measurement.trackEvents(event, contextData);
            
            Log.d("Tracking event", key + " | " + value);
        }
    }
    
    public static String getContentType(String contentType) {
        // Throws NullPointerException for null input. For example, "htv" gives "how to video",
        // while an unmapped code such as "faq" falls through and is returned unchanged.
        if(contentType.equals("all")) {
            return "contact us";
        }
        
        else if(contentType.equals("htv")) {
            return "how to video";
        }
        
        else if(contentType.equals("privacy")) {
            return "more:privacy";
        }
        
        else if(contentType.equals("legal")) {
            return "more:legal";
        }
        
        else if(contentType.equals("about")) {
            return "more:about app";
        }
        
        else if(contentType.equals("samsung")) {
            return "more:visit samsung";
        }
        
        else if(contentType.equals("smartcare")) {
            return "more:smart care";
        }
        
        else if(contentType.equals("sml")) {
            return "simulator";
        }
        
        
        return contentType;
    }
}
