package com.samsung.cares.backend;

import android.content.Context;
import android.content.Intent;

import com.samsung.cares.global.R;

/**
 * Check to see if WiFi is supported on this Phone
 *
 */
public class ItemWifiSupport extends ItemDefault {
	
	/**
	 * Description for Wifi Support
	 */
	@Override
	public int getDescription() {
		// The description id reads the same whether or not Wi-Fi is present.
		return R.string.wifi_support_description;
	}
	
	/**
	 * Value for Wifi Support
	 */
	@Override
	public Object getValue(Context context, Intent intent) {
		// Not supported is the default, so it stays unless the system provides a Wi-Fi service.
		Integer result = R.string.result_not_supported;
		
		// A null Wi-Fi system service is taken to mean the device has no Wi-Fi.
		if (context.getSystemService(Context.WIFI_SERVICE) == null) {
			if (intent != null) {
				intent.putExtra("icon", R.drawable.bad_icon);
			}
		} else {
			if (intent != null) {
				intent.putExtra("icon", R.drawable.good_icon);
			}
			result = R.string.result_supported;
		}
		
		return result;
	}
	
	/**
	 * Check to see if there is a problem with Wifi Support
	 */
	@Override
	public boolean isProblem(Context context) {
		// Passing null skips the icon extra and uses only the result id.
		int result = (Integer)getValue(context, null);
		return (result == R.string.result_not_supported);
	}
	
	/**
	 * What heading to display when a response is selected
	 */
	@Override
	public int getHeading() {
		return R.string.wifi_support_heading;
	}
	
	/**
	 * What icon to use for the item when doing a check
	 */
	@Override
	public int getIcon() {
		return R.drawable.wifi_issue_icon;
	}
	
	/**
	 * What is the level of priority for this item?
	 */
	@Override
	public int getPriority() {
		// Highest priority among the Wi-Fi checks, since the others need Wi-Fi present.
		return ItemBase.PRIORITY_HIGHEST;
	}
}
