/*
 * Battery-level item with its own description, priority and problem threshold.
 */
package com.samsung.cares.backend;

import android.content.Context;

import com.samsung.cares.global.R;

public class ItemDisplayBatteryLevel extends ItemBatteryLevel {
	@Override
	public boolean isProblem(Context context) {
		super.isProblem(context);
		// The parent's verdict is discarded and only mLevel decides, so 15 is a problem and 16 is
		// not.
		return mLevel <= 15;
	}

	@Override
	public int getDescription() {
		return R.string.display_battery_level_description;
	}
	
	@Override
	public int getPriority() {
		return ItemBase.PRIORITY_MEDIUM;
	}
}
