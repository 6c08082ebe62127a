package com.samsung.cares.backend;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.samsung.cares.global.ItemSignal;
import com.samsung.cares.global.R;

/**
 * Over the Air WiFi Signal.
 *
 */
public class ItemWifiSignal extends ItemWifiBase {
	
	/**
	 * Description for Wifi Signal
	 */
	@Override
	public int getDescription() {
		return R.string.wifi_signal_description;
	}
	
	/**
	 * Sentinel meaning no RSSI was found, both as the extra default and as the value kept when
	 * none is available.
	 */
	private final int NOT_FOUND = -300;
	/**
	 * Value for Wifi Signal
	 */
	@Override
	public Object getValue(Context context, Intent intent) {
		int signal = NOT_FOUND;
		if (intent != null) {
			// RSSI_CHANGED_ACTION broadcasts carry the new RSSI. Other intents lack it and fall
			// back to the current connection info.
			signal = intent.getIntExtra(WifiManager.EXTRA_NEW_RSSI, NOT_FOUND);
			if (signal == NOT_FOUND) {
				WifiManager wifi = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
				if (wifi != null) {
					WifiInfo info = wifi.getConnectionInfo();
					if (info != null) {
						signal = info.getRssi();
					}
				}
			}
		}
		
		// Maps RSSI to a level from 0 to 4. With a null intent the signal stays at the sentinel,
		// which is below the weakest RSSI and gives level 0.
		int result = WifiManager.calculateSignalLevel(signal, 5);
		if (intent != null) {
			// Each level maps to its own summary string. The summary is only written when an
			// intent is supplied.
			if (result == 4) {
				intent.putExtra("summary", R.string.signal_strength_excellent);
			} else if (result == 3) {
				intent.putExtra("summary", R.string.signal_strength_good);
			} else if (result == 2) {
				intent.putExtra("summary", R.string.signal_strength_fair);
			} else if (result == 1) {
				intent.putExtra("summary", R.string.signal_strength_poor);
			} else if (result == 0) {
				intent.putExtra("summary", R.string.signal_strength_no_signal);
			}
		}
		
		return result;
	}
	
	/**
	 * Check to see if there is a problem with Wifi Signal
	 */
	@Override
	public boolean isProblem(Context context) {
		// Always listed as a possible problem, whatever the measured level.
		return true;
	}
	
	/**
	 * What heading to display when a response is selected
	 */
	@Override
	public int getHeading() {
		return R.string.wifi_signal_heading;
	}

	/**
	 * What intent to call if a response is selected
	 */
	@Override
	public Intent getIntent(Context context) {
		Intent intent = new Intent(context, ItemSignal.class);
		intent.putExtra("item", getClass().getName());
		// The signal screen draws bars only, without numbers, on a scale from 0 to 5.
		intent.putExtra("min_value", 0.0f);
		intent.putExtra("max_value", 5.0f);
		intent.putExtra("show_bars", true);
		intent.putExtra("show_values", false);
		return intent;
	}
	
	@Override
	public IntentFilter getReceiverFilter(Context context) {
		super.getReceiverFilter(context);
		// Delivers EXTRA_NEW_RSSI, which getValue reads before querying WifiManager.
		return new IntentFilter(WifiManager.RSSI_CHANGED_ACTION);
	}
	
	/**
	 * What is the level of priority for this item?
	 */
	@Override
	public int getPriority() {
		return ItemBase.PRIORITY_LOWEST;
	}
}
