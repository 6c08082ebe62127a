/*
 * Reports whether the GPS location provider is enabled and treats enabled as a battery problem.
 * getValue puts the good icon on the on state and the bad icon on off, so the icons describe the
 * state rather than the problem verdict. The filter follows location provider changes so the
 * display can refresh, and the setting button opens the location source settings.
 */
package com.samsung.cares.backend;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.provider.Settings;

import com.samsung.cares.global.R;

public class ItemBatteryLifeGPSEnabled extends ItemDefault {
	@Override
	public int getDescription() {
		return R.string.battery_life_gps_enabled_description;
	}

	@Override
	public Object getValue(Context context, Intent intent) {
		// The result starts as off with the bad icon, and both are replaced only when the GPS
		// provider reports enabled.
		int answer = R.string.state_off;

		if (intent != null) {
			intent.putExtra("icon", R.drawable.bad_icon);
		}

		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			if (intent != null) {
				intent.putExtra("icon", R.drawable.good_icon);
			}

			answer = R.string.state_on;
		}

		return answer;
	}

	@Override
	public boolean isProblem(Context context) {
		// The GPS needs to be disabled in order to get the intended effect
		return (Integer) getValue(context, null) == R.string.state_on;
	}

	@Override
	public int getHeading() {
		return R.string.battery_life_gps_enabled_heading;
	}

	@Override
	public IntentFilter getReceiverFilter(Context context) {
		super.getReceiverFilter(context);

		// The super call stores the context, and the filter fires whenever the set of enabled
		// location providers changes.
		return new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION);
	}

	@Override
	public Intent gotoSettingPage(Context context) {
		return new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
	}

	@Override
	public int getSettingPageNavigationInfo() {
		return R.string.gps_setting_nav;
	}

	@Override
	public int getIcon() {
		return R.drawable.gps_issue_icon;
	}
	
	@Override
	public int getPriority() {
		return ItemBase.PRIORITY_MEDIUM;

	}
}
