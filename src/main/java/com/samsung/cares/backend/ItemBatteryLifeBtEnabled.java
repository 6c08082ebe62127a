/*
 * Reverses the Bluetooth check for battery life. Bluetooth off shows the good icon and is not a
 * problem; every other value from ItemBtEnabled, including the turning states and -1, shows the
 * bad icon and counts as a problem.
 */
package com.samsung.cares.backend;

import android.content.Context;
import android.content.Intent;

import com.samsung.cares.global.R;

public class ItemBatteryLifeBtEnabled extends ItemBtEnabled {
	@Override
	public Object getValue(Context context, Intent intent) {
		Integer answer = (Integer) super.getValue(context, intent);

		if (answer == R.string.state_off) {
			if (intent != null) {
				intent.putExtra("icon", R.drawable.good_icon);
			}
		} else {
			if (intent != null) {
				intent.putExtra("icon", R.drawable.bad_icon);
			}
		}

		return answer;
	}

	@Override
	public boolean isProblem(Context context) {
		return (Integer) getValue(context, null) != R.string.state_off;
	}
}
