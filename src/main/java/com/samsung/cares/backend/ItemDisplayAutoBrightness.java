/*
 * Reports whether automatic screen brightness is on and flags it as a problem whenever the mode is
 * anything but manual. getValue and isProblem each read the setting themselves.
 */
package com.samsung.cares.backend;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;

import com.samsung.cares.global.R;

public class ItemDisplayAutoBrightness extends ItemDisplayBase {

	public ItemDisplayAutoBrightness() {
		super();
	}

	@Override
	public Object getValue(Context context, Intent intent) {
		Object value = null;

		try {
			// Because the default is manual, a missing setting reads as off and is not a problem.
			int mode = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
					Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);

			// Any mode other than manual, not just automatic, is reported as on with the bad icon.
			if (mode == Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) {
				if (intent != null)
					intent.putExtra(ICON, R.drawable.good_icon);
				value = R.string.state_off;

			} else {
				if (intent != null)
					intent.putExtra(ICON, R.drawable.bad_icon);
				value = R.string.state_on;
			}

		} catch (Exception e) {
			outputLog(e);
			// A failed read is reported as on with no icon, which matches isProblem, where a
			// failure also counts as a problem.
			value = R.string.state_on;

		}

		return value;
	}

	@Override
	public boolean isProblem(Context context) {
		// Starts true so an exception leaves the item flagged, and only a confirmed manual mode
		// clears it.
		boolean problem = true;

		try {
			int mode = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
					Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);

			if (mode == Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) {
				problem = false;
			}

		} catch (Exception e) {
			outputLog(e);
			problem = true;
		}

		return problem;
	}

	@Override
	public int getHeading() {
		return R.string.display_autobrightness_enabled_heading;
	}

	@Override
	public IntentFilter getReceiverFilter(Context context) {
		return super.getReceiverFilter(context);
	}

	@Override
	public int getDescription() {
		return R.string.display_autobrightness_enabled_description;
	}

	@Override
	public int getIcon() {
		return R.drawable.brightness_icon;
	}

	@Override
	public int getPriority() {
		return ItemBase.PRIORITY_MEDIUM;
	}
}
