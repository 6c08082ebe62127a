/*
 * Offers a proximity sensor test on devices that have one. isProblem is true exactly when a
 * default proximity sensor exists. The value is blank, and getReceiverFilter returns null. The
 * check button launches ProximityTest directly instead of returning a settings Intent.
 */
package com.samsung.cares.backend;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.samsung.cares.global.ProximityTest;
import com.samsung.cares.global.R;

public class ItemBatteryLifeProximitySensor extends ItemDisplayBase {
	@Override
	public int getDescription() {
		return R.string.battery_life_proximity_sensor_description;
	}

	@Override
	public Object getValue(Context context, Intent intent) {
		return R.string.blank;
	}

	@Override
	public boolean isProblem(Context context) {
		SensorManager mSensorManager = (SensorManager) context
				.getSystemService(Context.SENSOR_SERVICE);
		Sensor proximitySensor = mSensorManager
				.getDefaultSensor(Sensor.TYPE_PROXIMITY);
		// A device without the sensor returns false here, so this check reports no problem.
		return proximitySensor != null;
	}

	@Override
	public int getHeading() {
		return R.string.battery_life_proximity_sensor_heading;
	}

	@Override
	public IntentFilter getReceiverFilter(Context context) {
		return null;
	}

	@Override
	public Intent gotoSettingPage(Context context) {
		try {
			// The activity is started from the passed context, and any failure is only logged. The
			// method returns null in every case.
			context.startActivity(new Intent(context, ProximityTest.class));
		} catch (Exception e) {
			outputLog(e);
		}

		return null;
	}

	@Override
	public int getSettingPageNavigationInfo() {
		return -1;
	}

	@Override
	public int getSettingButtonText() {
		return R.string.button_check;
	}
	
	@Override
	public int getPriority() {
		return ItemBase.PRIORITY_MEDIUM;

	}

	@Override
	public int getIcon() {
		return R.drawable.proximity_sensor_icon;
	}
}
