package com.samsung.cares.backend;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;

import com.samsung.cares.global.R;

/**
 * Wifi Enabled on Phone
 *
 */
public class ItemWifiEnabled extends ItemWifiBase {
	
	/**
	 * Description for Wifi Enabled on Phone
	 */
	@Override
	public int getDescription() {
		return R.string.wifi_enabled_description;
	}

	/**
	 * Value for Wifi Enabled on Phone
	 */
	@Override
	public Object getValue(Context context, Intent intent) {
		// Without an intent, no state can be read and the result stays unknown.
		Integer result = R.string.state_unknown;
		
		if (intent != null) {		
			// Broadcasts matched by getReceiverFilter carry this extra. A plain intent lacks it
			// and falls through to the live WifiManager check below.
			int type = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
			if (type == WifiManager.WIFI_STATE_ENABLED) {
				intent.putExtra("icon", R.drawable.good_icon);
				result = R.string.state_on;
			} else if (type == WifiManager.WIFI_STATE_DISABLED) {
				intent.putExtra("icon", R.drawable.bad_icon);
				result = R.string.state_off;
			} else if (type == WifiManager.WIFI_STATE_DISABLING) {
				intent.putExtra("icon", R.drawable.turning_off);
				result = R.string.state_turning_off;
			} else if (type == WifiManager.WIFI_STATE_ENABLING) {
				intent.putExtra("icon", R.drawable.turning_on);
				result = R.string.state_turning_on;
			} else {
				WifiManager wifi = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
				if (wifi != null && wifi.isWifiEnabled()) {
					intent.putExtra("icon", R.drawable.good_icon);
					result = R.string.state_on;
				} else {
					intent.putExtra("icon", R.drawable.bad_icon);
					result = R.string.state_off;
				}
			}
		}
		
		return result;
	}
	
	/**
	 * Check to see if there is a problem with Wifi enabled on Phone
	 */
	@Override
	public boolean isProblem(Context context) {
		// A bare intent has no state extra, so this forces the live isWifiEnabled check instead of
		// reporting unknown.
		int result = (Integer)getValue(context, new Intent());
		// Turning on, turning off, off and unknown all count as problems.
		return (result != R.string.state_on);
	}
	
	/**
	 * What heading to display when a response is selected
	 */
	@Override
	public int getHeading() {
		return R.string.wifi_enabled_heading;
	}
	
	@Override
	public IntentFilter getReceiverFilter(Context context) {
		super.getReceiverFilter(context);
		// The returned filter delivers EXTRA_WIFI_STATE, which getValue reads first.
		return new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION);
	}
	
	/**
	 * What is the level of priority for this item?
	 */
	@Override
	public int getPriority() {
		return ItemBase.PRIORITY_HIGH;
	}
}
