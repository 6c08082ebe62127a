/*
 * Shared base for Wi-Fi items that supplies the Wi-Fi settings action intent for the caller to
 * start, the Wi-Fi navigation hint and the Wi-Fi icon.
 */
package com.samsung.cares.backend;

import android.content.Context;
import android.content.Intent;

import com.samsung.cares.global.R;

public abstract class ItemWifiBase extends ItemDefault {

    @Override
    public Intent gotoSettingPage(Context context) {
        return new Intent("android.settings.WIFI_SETTINGS");
    }

    @Override
    public int getSettingPageNavigationInfo() {
        return R.string.wifi_setting_nav;
    }
    
    @Override
    public int getIcon() {
    	return R.drawable.wifi_issue_icon;
    }


}
