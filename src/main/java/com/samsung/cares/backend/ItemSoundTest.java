/*
 * Sound test item with no measured value: it always reports a problem, shows a blank value, and
 * its check button launches the SoundTest activity instead of the volume dialog. It keeps the base
 * class's sound-level filter, icon and medium priority.
 */
package com.samsung.cares.backend;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.samsung.cares.global.R;
import com.samsung.cares.global.SoundTest;

public class ItemSoundTest extends ItemSoundBase {

    @Override
    public int getDescription() {
        return R.string.sound_test_description;
    }

    @Override
    public Object getValue(Context context, Intent intent) {
        return R.string.blank;
    }

    @Override
    public boolean isProblem(Context context) {
        return true;
    }

    @Override
    public int getHeading() {
        return R.string.sound_test_heading;
    }

    @Override
    public IntentFilter getReceiverFilter(Context context) {
        return super.getReceiverFilter(context);
    }

    @Override
    public Intent gotoSettingPage(Context context) {
        try {
            // A failed launch is logged through outputLog; null is returned either way, so the
            // caller receives no intent to start.
            context.startActivity(new Intent(context, SoundTest.class));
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


}
