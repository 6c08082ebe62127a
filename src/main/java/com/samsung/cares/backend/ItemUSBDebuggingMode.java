/*
 * Reports whether ADB debugging is on by reading Settings.Secure.ADB_ENABLED, treating a missing
 * setting as 0. When it is on, the item shows state_on with a good icon but counts as a problem;
 * when it is off, it shows a bad icon and is not a problem. The action returns an explicit intent
 * for the settings app's development screen, and the item has the highest priority.
 */
package com.samsung.cares.backend;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;

import com.samsung.cares.global.R;

public class ItemUSBDebuggingMode extends ItemDefault {

    @Override
    public int getDescription() {

        return R.string.usb_debugging_mode_description;
    }

    @Override
    public Object getValue(Context context, Intent intent) {

        // The good icon is written first and replaced only in the off case, so any nonzero setting
        // value counts as on.
        if (intent != null) {
            intent.putExtra("icon", R.drawable.good_icon);
        }
        int value = R.string.state_on;
        if (Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ADB_ENABLED, 0) == 0) {
            if (intent != null) {
                intent.putExtra("icon", R.drawable.bad_icon);
            }
            value = R.string.state_off;
        }
        return value;
    }

    @Override
    public boolean isProblem(Context context) {

        boolean isProblem = true;
        
        if (Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ADB_ENABLED, 0) == 0) {
            isProblem = false;
        }
        return isProblem;
    }

    @Override
    public int getHeading() {
        return R.string.usb_debugging_mode_heading;
    }

    @Override
    public int getSettingPageNavigationInfo() {
        return R.string.usb_debugging_setting_nav;
    }

    @Override
    public IntentFilter getReceiverFilter(Context context) {
        
        return super.getReceiverFilter(context);
    }

    @Override
    public Intent gotoSettingPage(Context context) {
        
        Intent intent = new Intent();
        intent.setClassName("com.android.settings", "com.android.settings.DevelopmentSettings");
        return intent;
    }
    
    @Override
    public int getIcon() {
    	return R.drawable.stat_sys_adb;
    }
    
	@Override
	public int getPriority() {
		
		return ItemBase.PRIORITY_HIGHEST;
	}


}
