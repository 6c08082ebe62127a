/*
 * Reports the master auto-sync switch and treats sync on as a battery problem. The icons mark on
 * as good and off as bad, independent of that verdict. The setting button opens the sync settings,
 * and the filter comes unchanged from ItemDefault.
 */
package com.samsung.cares.backend;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;

import com.samsung.cares.global.R;

public class ItemBatteryLifeSyncEnabled extends ItemDefault {
	@Override
	public int getDescription() {
		return R.string.battery_life_account_sync_description;
	}

	@Override
	public Object getValue(Context context, Intent intent) {
		try {
			// If reading the sync flag throws, the error is logged and the code falls through to
			// the off result with the bad icon.
			if (ContentResolver.getMasterSyncAutomatically()) {
				if (intent != null) {
					intent.putExtra("icon", R.drawable.good_icon);
				}

				return R.string.state_on;
			}
		} catch (Exception e) {
			outputLog(e);
		}

		if (intent != null) {
			intent.putExtra("icon", R.drawable.bad_icon);
		}

		return R.string.state_off;
	}

	@Override
	public boolean isProblem(Context context) {
		// The sync needs to be disabled in order to get the intended effect
		return (Integer) getValue(context, null) == R.string.state_on;
	}

	@Override
	public int getHeading() {
		return R.string.battery_life_account_sync_heading;
	}

	@Override
	public Intent gotoSettingPage(Context context) {
		return new Intent(Settings.ACTION_SYNC_SETTINGS);
	}

	@Override
	public int getSettingPageNavigationInfo() {
		return R.string.account_setting_nav;
	}

	@Override
	public IntentFilter getReceiverFilter(Context context) {
		// This passes through to the parent filter and adds nothing of its own.
		return super.getReceiverFilter(context);
	}

	@Override
	public int getIcon() {
		return R.drawable.sync_issue_icon;
	}
	
	@Override
	public int getPriority() {
		return ItemBase.PRIORITY_MEDIUM;

	}
}
