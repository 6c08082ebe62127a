/*
 * Reads the USB connection mode from the secure setting "usb_setting_mode", maps its code to a
 * string resource, and compares that with mCorrectMode, which each subclass sets to the mode it
 * expects. The comparison only chooses the icon extra: isProblem always returns true, the item has
 * the highest priority, and the action returns an explicit intent for the settings app's USB
 * screen for the caller to start.
 */
package com.samsung.cares.backend;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.samsung.cares.global.R;

public abstract class ItemUSBConnectionBase extends ItemDefault {

    protected int mCorrectMode;

    @Override
    public int getDescription() {
        return R.string.usb_connection_mode_description;
    }

    @Override
    public Object getValue(Context context, Intent intent) {
        
        int value = R.string.usb_mode_unknown;
        
        // A missing setting yields the default -1, which, like any code without a case, leaves
        // usb_mode_unknown; for example, a stored 2 maps to usb_mode_mass_storage.
        int mode = Settings.Secure.getInt(context.getContentResolver(),
                "usb_setting_mode", -1);
        switch (mode) {
            case 1:
                value = R.string.usb_mode_media_player;
                break;
            case 4:
                value = R.string.usb_mode_ask;
                break;
            case 0:
                value = R.string.usb_mode_kies;
                break;
            case 2:
                value = R.string.usb_mode_mass_storage;
                break;
            default:
                break;
        }
        
        if (intent != null) {
            // Compares string resource IDs, so mCorrectMode must hold one of the IDs the switch
            // can produce for the good icon ever to appear.
            if (value == mCorrectMode) {
                intent.putExtra("icon", R.drawable.good_icon);
            }
            else {
                intent.putExtra("icon", R.drawable.bad_icon);
            }
        }
            
        return value;
    }

    @Override
    public boolean isProblem(Context context) {
        return true;
    }

    @Override
    public int getHeading() {
        return R.string.usb_connection_mode_heading;
    }

    @Override
    public int getSettingPageNavigationInfo() {
        return R.string.usb_connection_setting_nav;
    }

    @Override
    public Intent gotoSettingPage(Context context) {
        Intent intent = new Intent();
        intent.setClassName("com.android.settings", "com.android.settings.UsbSettings");
        return intent;
            
    }
    
    @Override
    public int getIcon() {
        return R.drawable.usb_issue_icon;
    }
    
	@Override
	public int getPriority() {

		return ItemBase.PRIORITY_HIGHEST;
	}


}
