/*
 * Diagnostic item for the orientation sensor that shows a blank value and whose check button
 * launches the OrientationTest activity instead of a settings page. isProblem asks SensorManager
 * for a default accelerometer. getReceiverFilter returns null, so no broadcast filter is offered
 * for this item.
 */
package com.samsung.cares.backend;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.samsung.cares.global.OrientationTest;
import com.samsung.cares.global.R;

public class ItemSensorsOrientation extends ItemDisplayBase {

    
    @Override
    public int getDescription() {
        return R.string.display_orientation_sensor_description;
    }

    @Override
    public Object getValue(Context context, Intent intent) {
        return R.string.blank;
    }

    @Override
    public boolean isProblem(Context context) {
        
        // isProblem returns true exactly when the device has a default accelerometer, and false
        // when getDefaultSensor returns null.
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        return sensor != null;
    }

    @Override
    public int getHeading() {
        return R.string.display_orientation_sensor_heading;
    }

    @Override
    public IntentFilter getReceiverFilter(Context context) {
        return null;
    }

    @Override
    public Intent gotoSettingPage(Context context) {
        try {
            // Exceptions from starting the test activity, such as ActivityNotFoundException, are
            // logged through outputLog, and the method returns null either way.
            context.startActivity(new Intent(context, OrientationTest.class));
        }
        catch (Exception e) {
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
        return R.drawable.orientation_icon;
    }


}
