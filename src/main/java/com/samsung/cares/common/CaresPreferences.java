/*
 * Reads and writes a handful of string settings in the app's default SharedPreferences, with one
 * getter and one setter per key. Nothing is cached in memory: every call fetches the default
 * preferences from the Context it is given, so any Context of the same app sees the same values.
 * Getters return the empty string when a key has never been written. Setters write with commit(),
 * so a getter called right after a setter on the same thread sees the new value.
 */
package com.samsung.cares.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Only static methods. Each getter and setter pair is tied together only by sharing a key string,
 * so renaming the key in one method but not its partner makes the stored value unreachable.
 */
public class CaresPreferences {
    
    /*
     * get default language string
     */
    public static String getDefaultLanguage(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The "" default means callers get an empty string, not null, for a missing key. An empty
        // result cannot be told apart from an explicitly stored empty string.
        return sharedPreferences.getString("SAMSUNG_CARES_DEFAULT_LANGUAGE", "");
    }
    
    /*
     * set default language string
     */
    public static void setDefaultLanguage(Context context, String defaultLanguage) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // commit() writes to storage synchronously on the calling thread, and its boolean success
        // result is not examined here.
        sharedPreferences.edit().putString("SAMSUNG_CARES_DEFAULT_LANGUAGE", defaultLanguage).commit();
    }
    
    /*
     * get mobile alert string
     */
    public static String getMobileAlert(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getString("SAMSUNG_CARES_MOBILE_ALERT", "");
    }
    
    /*
     * set mobile alert string
     */
    public static void setMobileAlert(Context context, String mobileAlert) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPreferences.edit().putString("SAMSUNG_CARES_MOBILE_ALERT", mobileAlert).commit();
    }
    
    /*
     * get siteCode string
     */
    public static String getSiteCode(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Site code, country code, country name and language code are kept under separate keys, so
        // each must be set on its own; nothing here updates them together.
        return sharedPreferences.getString("SAMSUNG_CARES_SITE_CODE", "");
    }
    
    /*
     * set sitecode string
     */
    public static void setSiteCode(Context context, String siteCode) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPreferences.edit().putString("SAMSUNG_CARES_SITE_CODE", siteCode).commit();
    }
    
    /*
     * get countrycode string
     */
    public static String getCountryCode(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getString("SAMSUNG_CARES_COUNTRY_CODE", "");
    }
    
    /*
     * set countrycode string
     */
    public static void setCountryCode(Context context, String countryCode) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPreferences.edit().putString("SAMSUNG_CARES_COUNTRY_CODE", countryCode).commit();
    }
    
    /*
     * getcountryname
     */
    public static String getCountryName(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getString("SAMSUNG_CARES_COUNTRY_NAME", "");
    }
    
    /*
     * set countryname
     */
    public static void setCountryName(Context context, String countryName) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPreferences.edit().putString("SAMSUNG_CARES_COUNTRY_NAME", countryName).commit();
    }
    
    /*
     * get languagecode
     */
    public static String getLanguageCode(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getString("SAMSUNG_CARES_LANGUAGE_CODE", "");
    }
    
    /*
     * set languagecode
     */
    public static void setLanguageCode(Context context, String languageCode) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPreferences.edit().putString("SAMSUNG_CARES_LANGUAGE_CODE", languageCode).commit();
    }

    /*
     * get surveydate string
     */
    public static String getSurveyDate(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The survey date is stored as an opaque string, so any date format and parsing are up to
        // the caller.
        return sharedPreferences.getString("SAMSUNG_CARES_SURVEY_DATE", "");
    }
    
    /*
     * set survey date string
     */
    public static void setSurveyDate(Context context, String surveydate) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPreferences.edit().putString("SAMSUNG_CARES_SURVEY_DATE", surveydate).commit();
    }
}
