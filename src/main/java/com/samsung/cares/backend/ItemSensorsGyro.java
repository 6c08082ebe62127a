/*
 * Gyroscope item for the display group. Its value is blank, and isProblem returns true when the
 * sensor manager has a default gyroscope. gotoSettingPage starts the GyroTest activity itself
 * rather than returning an intent for the caller to start. The item supplies no receiver filter,
 * returns -1 as navigation info and labels its button with the check text.
 */
package com.samsung.cares.backend;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.samsung.cares.global.GyroTest;
import com.samsung.cares.global.R;

public class ItemSensorsGyro extends ItemDisplayBase
{
	@Override public int getDescription() { return R.string.display_gyroscope_description; }
	
	@Override public Object getValue(Context context, Intent intent)
	{
		return R.string.blank;
	}

	@Override public boolean isProblem(Context context)
	{
		boolean hasGyroscope = false;
        SensorManager sensorManager =
            (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);

        Sensor sensor = sensorManager.
                getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        // Presence of a default gyroscope makes this return true; a device without one returns
        // false.
        if (sensor != null) 
        	hasGyroscope = true;
		
		return hasGyroscope;
	}

	@Override public int getHeading() { return R.string.display_gyroscope_heading; }

	@Override public IntentFilter getReceiverFilter(Context context)
	{
		// Null: this item registers for no broadcasts.
		return null;
	}

	@Override public int getIcon() { return R.drawable.gyroscope_icon; }


	@Override
	public Intent gotoSettingPage(Context context) {
		Intent i = null;
		try
		 {
		  // The activity is started here, and null is returned on success. Only when startActivity
		  // throws is the built intent returned, after the error is logged.
		  i = new Intent(context, GyroTest.class);
		  context.startActivity(i);
		  i = null;
		 }
		catch (Exception e)
		{outputLog(e);}
		return i;
	    }


    @Override public int getSettingPageNavigationInfo() { return -1; }

	@Override public int getSettingButtonText() { return R.string.button_check; }

	@Override public int getPriority() { return ItemBase.PRIORITY_MEDIUM; }
}
