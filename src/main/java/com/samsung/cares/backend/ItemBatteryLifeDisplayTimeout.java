/*
 * Reads the screen-off timeout from system settings, shows it in whole seconds, and treats
 * anything over 30 seconds as a battery drain. getValue and isProblem each read the setting on
 * their own, and getIntent opens the ItemSignal screen for this class.
 */
package com.samsung.cares.backend;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;

import com.samsung.cares.global.ItemSignal;
import com.samsung.cares.global.R;

public class ItemBatteryLifeDisplayTimeout extends ItemDisplayBase {
    @Override
    public int getDescription() {
        return R.string.battery_life_display_timeout_description;
    }

    @Override
    public Object getValue(Context context, Intent intent) {
        String answer = "";

        try {
            // Integer division truncates, so 15500 ms shows as "15s". A missing setting reads 0
            // and shows "0s", while a read failure leaves the empty string.
            int to = Settings.System.getInt(context.getContentResolver(),
                    Settings.System.SCREEN_OFF_TIMEOUT, 0);

            // Convert the value from milli-seconds to seconds
            answer = (to / 1000) + "s";
        } catch (Exception e) {
            outputLog(e);
        }

        return answer;
    }

    @Override
    public boolean isProblem(Context context) {
        boolean rv = false;

        try {
            // The value is truncated to seconds before the comparison. For example, 60000 ms gives
            // 60, which is a problem, while 30999 ms gives 30, which is not.
            int to = Settings.System.getInt(context.getContentResolver(),
                    Settings.System.SCREEN_OFF_TIMEOUT, 0);

            // Convert the value from milli-seconds to seconds
            to /= 1000;

            // Accept any value up to 30s
            rv = to > 30;
        } catch (Exception e) {
            outputLog(e);
        }

        return rv;
    }

    @Override
    public int getHeading() {
        return R.string.battery_life_display_timeout_heading;
    }

    @Override
    public IntentFilter getReceiverFilter(Context context) {
        // This passes through to the parent filter and adds nothing of its own.
        return super.getReceiverFilter(context);
    }

    @Override
    public Intent getIntent(Context context) {
        // Unlike the battery level item, no range or bar extras are added here.
        Intent signalIntent = new Intent(context, ItemSignal.class);
        signalIntent.putExtra("item", getClass().getName());
        return signalIntent;
    }

    @Override
    public int getPriority() {
        return ItemBase.PRIORITY_MEDIUM;

    }
}
