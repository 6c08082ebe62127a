/*
 * Light-sensor item for the display group. Its value is blank, and isProblem returns true when the
 * sensor manager has a default light sensor. gotoSettingPage starts the LightTest activity
 * directly instead of handing an intent back. The item registers no receiver filter, returns -1 as
 * navigation info and uses the check text for its button.
 */
package com.samsung.cares.backend;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.samsung.cares.global.LightTest;
import com.samsung.cares.global.R;

public class ItemSensorsLightSensor extends ItemDisplayBase
{
	@Override public int getDescription() { return R.string.display_light_sensor_description; }
	
	@Override public Object getValue(Context context, Intent intent)
	{
		return R.string.blank;
	}

	@Override public boolean isProblem(Context context)
	{
		SensorManager sensorManager;
		Sensor sensor;
		boolean hasLightSensor = false;

		sensorManager =
            (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
        
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        // A present default light sensor gives true; without one the result stays false.
        if (sensor != null)
        	hasLightSensor = true;
		
		return hasLightSensor;
	}

	@Override public int getHeading() { return R.string.display_light_sensor_heading; }

	@Override public IntentFilter getReceiverFilter(Context context) { return null; }

	@Override
	public Intent gotoSettingPage(Context context) {
		Intent i = null;
		try
		 {
		  // The activity is launched here and null is returned on success. If startActivity
		  // throws, the error is logged and the built intent is returned instead.
		  i = new Intent(context, LightTest.class);
		  context.startActivity(i);
		  i = null;
		 }
		catch (Exception e)
		{outputLog(e);}
		return i;
	    }

	/**
	 * -1 stands in the navigation-info slot, since this item launches its test activity directly.
	 */
	@Override public int getSettingPageNavigationInfo() { return -1; }

	@Override public int getSettingButtonText() { return R.string.button_check; }

	@Override public int getPriority() { return ItemBase.PRIORITY_MEDIUM; }
	
	@Override public int getIcon() { return R.drawable.light_sensor_icon; }
}
