/*
 * Static logging facade: both overloads hand the message or exception to AnswerDefault.outputLog.
 */
package com.samsung.cares.common;

import com.samsung.cares.backend.AnswerDefault;

public class Logger {

    final static String TAG = "Cares";

    public static void log(String s) {
        AnswerDefault.outputLog(s);
    }

    public static void log(Exception e) {
        AnswerDefault.outputLog(e);
    }
}
