package com.samsung.cares.backend;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.samsung.cares.global.R;

/**
 * 
 * This class provides a look and feel for the bluetooth related items. All
 * items which are Bluetooth related have to inherit from this class. Especially
 * for Bluetooth items use of this utility will provide consistent look and feel
 * regarding the icon and setting page.
 * 
 */
public abstract class ItemBtBase extends ItemDefault {

    @Override
    public Intent gotoSettingPage(Context context) {
        return new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
    }

    @Override
    public int getSettingPageNavigationInfo() {
        return R.string.bt_setting_nav;
    }

    @Override
    public int getIcon() {
        return R.drawable.bluetooth_issue_icon;
    }

}
