/*
 * Shared base for the display items, which all open the system display settings with the same
 * navigation text and icon unless a subclass overrides them.
 */
package com.samsung.cares.backend;

import android.content.Context;
import android.content.Intent;

import com.samsung.cares.global.R;

public abstract class ItemDisplayBase extends ItemDefault {

	@Override
	public Intent gotoSettingPage(Context context) {
		return new Intent("android.settings.DISPLAY_SETTINGS");
	}

	@Override
	public int getSettingPageNavigationInfo() {
		return R.string.display_setting_nav;
	}

	@Override
	public int getIcon() {
		return R.drawable.display_issue_icon;
	}

}
