package com.samsung.cares.backend;

import android.content.Context;
import android.content.Intent;

import com.samsung.cares.global.R;

/**
 * Check to see if it is possible to make an Http connection.
 *
 */
public class ItemWifiHttpConnect extends ItemWifiBase {
	
	/**
	 * Description for Wifi Http Connect
	 */
	@Override
	public int getDescription() {
		return R.string.wifi_http_connect_description;
	}
	
	/**
	 * Value for Wifi Http Connect
	 */
	@Override
	public Object getValue(Context context, Intent intent) {
		// Failure is the default, so only a passing HttpConnectTest yields OK.
		Integer result = R.string.result_failed;
		
		if (HttpConnectTest.isConnectable(context)) {
			if (intent != null) {
				intent.putExtra("icon", R.drawable.good_icon);
			}
			result = R.string.result_ok;
		} else {
			if (intent != null) {
				intent.putExtra("icon", R.drawable.bad_icon);
			}
		}
		return result;
	}
	
	/**
	 * Check to see if there is a problem with Wifi Http Connect
	 */
	@Override
	public boolean isProblem(Context context) {
		// Passing null skips writing the icon extra; only the result id matters here.
		int result = (Integer)getValue(context, null);
		return (result == R.string.result_failed);
	}
	
	/**
	 * What heading to display when a response is selected
	 */
	@Override
	public int getHeading() {
		return R.string.http_connect_heading;
	}
	
	/**
	 * What is the level of priority for this item?
	 */
	@Override
	public int getPriority() {
		// Lower than the enabled and support checks, which a working connection depends on.
		return ItemBase.PRIORITY_LOW;
	}
}
