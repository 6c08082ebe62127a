/*
 * Diagnostic item that always reports a problem with a blank value, at the lowest priority, and
 * whose action opens the software update screen itself and returns null. The launch method and the
 * button text both depend on the API level: above HONEYCOMB_MR2 it starts the settings activity
 * directly and the button text is blank, otherwise it sends a broadcast and the button text is -1.
 */
package com.samsung.cares.backend;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.samsung.cares.global.R;

public class ItemSoftwareUpdate extends ItemDefault {

    @Override
    public int getDescription() {
        return R.string.software_update_description;
    }

    @Override
    public Object getValue(Context context, Intent intent) {
        return R.string.blank;
    }

    @Override
    public boolean isProblem(Context context) {
        return true;
    }

    @Override
    public int getHeading() {
        return R.string.software_update_heading;
    }

    @Override
    public Intent gotoSettingPage(Context context) {
        
        try {
            // Above HONEYCOMB_MR2 the activity is named explicitly by package and class; on older
            // levels a broadcast with the action string is sent instead. Any exception is logged
            // and null is still returned.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2) {
                Intent intent = new Intent();
                intent.setClassName("com.android.settings", "com.android.settings.SoftwareUpdate");
                intent.addCategory("android.intent.category.PREFERENCE");
                context.startActivity(intent);
            }
            else {
                context.sendBroadcast(new Intent("android.intent.action.SOFTWARE_UPDATE_SETTING"));
            }
        }
        catch (Exception e) {
            outputLog(e);
        }
        return null;
    }

    @Override
    public int getIcon() {
        return R.drawable.firmware_update;
    }

    @Override
    public int getSettingPageNavigationInfo() {
        // Above FROYO the software update navigation hint is used; otherwise the parent's value is
        // kept.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO ? R.string.software_update_nav : super.getSettingPageNavigationInfo();
    }

    @Override
    public int getSettingButtonText() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2 ? R.string.blank : -1;
    }

    @Override
    public int getPriority() {
        return ItemBase.PRIORITY_LOWEST;
    }


}
