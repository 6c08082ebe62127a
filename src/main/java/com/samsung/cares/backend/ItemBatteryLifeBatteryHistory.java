/*
 * Offers a shortcut to the system battery usage screen. isProblem returns true unconditionally,
 * getValue shows a blank string, and the setting button opens the power usage summary itself.
 */
package com.samsung.cares.backend;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.samsung.cares.global.R;

public class ItemBatteryLifeBatteryHistory extends ItemDefault {

    @Override
    public int getDescription() {
        return R.string.battery_life_battery_history_description;
    }

    @Override
    public int getIcon() {
        return R.drawable.battery_life_icon;
    }

    @Override
    public Object getValue(Context context, Intent intent) {
        return R.string.blank; // No value to show
    }

    @Override
    public boolean isProblem(Context context) {
        return true; // Just show an option to view the battery usage
    }

    @Override
    public int getHeading() {
        return R.string.battery_life_battery_history_heading;
    }

    @Override
    public Intent gotoSettingPage(Context context) {
        try {
            // The activity is started here and null is returned instead of an Intent. A missing
            // screen shows a short toast, and any other failure is logged.
            context.startActivity(new Intent(Intent.ACTION_POWER_USAGE_SUMMARY));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "Cannot find the battery usage information", Toast.LENGTH_SHORT)
                    .show();
        } catch (Exception e) {
            outputLog(e);
        }

        return null;
    }

    @Override
    public int getSettingButtonText() {
        return R.string.button_display_history;
    }

    @Override
    public int getPriority() {
        return ItemBase.PRIORITY_MEDIUM;

    }
}
