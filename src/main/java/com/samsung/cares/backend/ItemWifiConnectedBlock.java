/*
 * Reports the current WiFi connection as a diagnostic item. getValue returns the connected
 * network's SSID as a String, or the disconnected string resource as an Integer, and puts a good
 * or bad icon on any intent it is given. isProblem reads that value to set the item's problem
 * flag.
 */
package com.samsung.cares.backend;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.samsung.cares.global.R;

public class ItemWifiConnectedBlock extends ItemWifiConnected {
	
	@Override
	public int getDescription() {
		return R.string.mobile_wifi_connection_block_description;
	}
	
	@Override
	public Object getValue(Context context, Intent intent) {
		WifiManager wifi = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
		if (wifi != null) {
			WifiInfo info = wifi.getConnectionInfo();
			// A connection counts only once an IP address is assigned; a zero address falls
			// through to the disconnected result.
			if ((info != null) && (info.getIpAddress() != 0)) {
				if (intent != null) {
					intent.putExtra("icon", R.drawable.good_icon);
				}
				
				return info.getSSID();
			}
		}
		if (intent != null) {
			intent.putExtra("icon", R.drawable.bad_icon);
		}
			
		return R.string.state_disconnected;
	}
	
	@Override
	public boolean isProblem(Context context) {
		boolean result = true;
		Object obj = getValue(context, null);
		// An SSID String leaves result true; only an Integer value leads to a second lookup, with
		// a fresh intent.
		if (obj instanceof Integer) {
			result = (Integer)getValue(context,  new Intent()) != R.string.state_disconnected;
		}
		return result;
	}
	
	@Override
	public int getPriority() {
		return ItemBase.PRIORITY_HIGH;
	}
}
