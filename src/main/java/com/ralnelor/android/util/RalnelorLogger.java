package com.ralnelor.android.util;

import android.util.Log;

/**
 * Basic static logging class used application wide.
 */
public class RalnelorLogger {
    
    /**
     * While this is false, every wrapper below returns without logging anything.
     */
    private static final boolean SHOW_LOGS = false;

    /**
     * All output from these wrappers is written under this one tag.
     */
    private static final String TAG = "CARES";

    /**
     * Private constructor.
     */
    private RalnelorLogger() {
    }
    
    /**
     * Wrapper for Log.d
     * 
     * @param buf
     */
    public static void d(String buf) {
        // Null messages are skipped rather than passed on to Log.
        if (SHOW_LOGS && buf != null) {
            Log.d(TAG, buf);
        }
    }

    /**
     * Wrapper for Log.e
     * 
     * @param buf
     */
    public static void e(String buf) {
        if (SHOW_LOGS && buf != null) {
            Log.e(TAG, buf);
        }
    }

    /**
     * Wrapper for Log.i
     * 
     * @param buf
     */
    public static void i(String buf) {
        if (SHOW_LOGS && buf != null) {
            Log.i(TAG, buf);
        }
    }

    /**
     * Wrapper for Log.w
     * 
     * @param buf
     */
    public static void w(String buf) {
        if (SHOW_LOGS && buf != null) {
            Log.w(TAG, buf);
        }
    }
    
}
