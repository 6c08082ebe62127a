/*
 * Flags screen brightness as a battery drain only in manual brightness mode with a level above
 * 128; automatic mode never counts as a problem.
 */
package com.samsung.cares.backend;

import android.content.Context;
import android.provider.Settings;

import com.samsung.cares.global.R;

public class ItemBatteryLifeDisplayBrightness extends ItemDisplayBrightness {

	@Override
	public int getDescription() {
		return R.string.battery_life_display_brightness_level_description;
	}

	@Override
	public int getHeading() {
		return R.string.battery_life_display_brightness_level_heading;
	}

	@Override
	public int getIcon() {
		return R.drawable.brightness_icon;
	}

	@Override
	public boolean isProblem(Context context) {
		boolean rv = false;

		try {
			int autoBrightnessState = Settings.System.getInt(
					context.getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS_MODE,
					Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);

			// The mode defaults to manual when the setting is absent, so the brightness test still
			// runs. For example, 200 is a problem and 128 is not.
			if (autoBrightnessState == Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) {
				int brightness = Settings.System.getInt(
						context.getContentResolver(),
						Settings.System.SCREEN_BRIGHTNESS, 0);
				// Brightness above half of the maximum (255)
				if (brightness > 128) {
					rv = true;
				}
			}
		} catch (Exception e) {
			// A failure reading the settings is logged and leaves the result false.
			outputLog(e);
		}
		return rv;
	}
}
