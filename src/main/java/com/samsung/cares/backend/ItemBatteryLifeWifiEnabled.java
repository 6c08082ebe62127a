package com.samsung.cares.backend;

import android.content.Context;
import android.content.Intent;

import com.samsung.cares.global.R;

/**
 * Wifi state for battery life. Any state other than off is flagged.
 */
public class ItemBatteryLifeWifiEnabled extends ItemWifiEnabled {
	@Override
	public int getDescription() {
		return R.string.battery_life_wifi_enabled_description;
	}

	@Override
	public Object getValue(Context context, Intent intent) {
		Integer answer = (Integer) super.getValue(context, intent);

		// Set the icon according to the Wifi state
		if (answer == R.string.state_off) {
			if (intent != null) {
				intent.putExtra("icon", R.drawable.bad_icon);
			}
		} else {
			if (intent != null) {
				intent.putExtra("icon", R.drawable.good_icon);
			}
		}

		return answer;
	}

	@Override
	public boolean isProblem(Context context) {
		// We should always recommend to the user to turn off the wireless
		// adapter if the Wifi chip is available
		if (new ItemWifiSupport().isProblem(context)) {
			return false;
		}

		// A throwaway intent receives the icon extras, which are ignored here.
		return (Integer) getValue(context, new Intent()) != R.string.state_off;
	}
	
	@Override
    public int getPriority() {
		return ItemBase.PRIORITY_MEDIUM;

	}
}
