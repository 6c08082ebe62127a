/*
 * Grades the screen brightness setting as poor, fair or good, each with a signal-strength icon. A
 * problem is flagged only for low brightness in manual mode, and getValue and isProblem read the
 * settings separately.
 */
package com.samsung.cares.backend;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;

import com.samsung.cares.global.R;

public class ItemDisplayBrightness extends ItemDisplayBase {

	public ItemDisplayBrightness() {
		super();
	}

	@Override
	public Object getValue(Context context, Intent intent) {
		Object value = null;

		try {
			// A missing setting defaults to 0 and so grades as poor.
			int brightness = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);

			// Example: 100 is poor, 150 is fair, and any value of 192 or more, such as 200, is
			// good.
			if (brightness < 128) {
				if (intent != null)
					intent.putExtra(ICON, R.drawable.signal_poor);
				value = R.string.brightness_level_poor;

			} else if (brightness < 192) {
				if (intent != null)
					intent.putExtra(ICON, R.drawable.signal_fair);
				value = R.string.brightness_level_fair;

			} else {
				if (intent != null)
					intent.putExtra(ICON, R.drawable.signal_good);
				value = R.string.brightness_level_good;

			}

		} catch (Exception e) {
			outputLog(e);
			if (intent != null)
				intent.putExtra(ICON, R.drawable.signal_good);
			// A failed read is shown as good, with the good icon.
			value = R.string.brightness_level_good;
		}

		return value;
	}

	@Override
	public boolean isProblem(Context context) {
		boolean problem = false;

		try {
			boolean isAutoBrightness = Settings.System.getInt(context.getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) != Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL;

			// Automatic mode is never a problem, whatever the stored level. In manual mode, 127 is
			// a problem and 128 is not, and a failed read also gives no problem.
			if (!isAutoBrightness
					&& Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0) < 128) {
				problem = true;
			}

		} catch (Exception e) {
			outputLog(e);
			problem = false;
		}

		return problem;
	}

	@Override
	public int getHeading() {
		return R.string.display_brightness_level_heading;
	}

	@Override
	public IntentFilter getReceiverFilter(Context context) {
		return super.getReceiverFilter(context);
	}

	@Override
	public int getDescription() {
		return R.string.display_brightness_level_description;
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
