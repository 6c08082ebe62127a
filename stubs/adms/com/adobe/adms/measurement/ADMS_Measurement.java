/*
 * Stand-in for the analytics SDK's measurement class, which no package registry serves. It sends
 * nothing: it only logs what it is given, so that the app's tracking calls run.
 */
package com.adobe.adms.measurement;

import android.app.Activity;
import android.util.Log;

import java.util.Hashtable;

public class ADMS_Measurement {
    private static final String TAG = "ADMS_Measurement";
    private static ADMS_Measurement instance;

    public static synchronized ADMS_Measurement sharedInstance(Activity activity) {
        if (instance == null) {
            instance = new ADMS_Measurement();
        }
        return instance;
    }

    public void configureMeasurement(String reportSuiteId, String trackingServer) {
        Log.d(TAG, "configure " + reportSuiteId + " " + trackingServer);
    }

    public void startActivity(Activity activity) {
        Log.d(TAG, "start " + activity.getClass().getSimpleName());
    }

    public void stopActivity() {
        Log.d(TAG, "stop");
    }

    public void trackAppState(String state, Hashtable<String, Object> contextData) {
        Log.d(TAG, "state " + state + " " + contextData);
    }

    public void trackEvents(String events, Hashtable<String, Object> contextData) {
        Log.d(TAG, "events " + events + " " + contextData);
    }
}
