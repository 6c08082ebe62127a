/*
 * Microphone item with no measured value: it always reports a problem and shows a blank value. Its
 * check button opens the MicrophoneTest activity in place of the base class's volume dialog. It
 * keeps the base class's sound-level broadcast filter and medium priority, but has its own icon
 * and returns -1 for navigation info.
 */
package com.samsung.cares.backend;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.samsung.cares.global.MicrophoneTest;
import com.samsung.cares.global.R;

public class ItemSoundMicrophone extends ItemSoundBase {

    @Override
    public int getDescription() {
        return R.string.sound_microphone_description;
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
        return R.string.sound_microphone_heading;
    }

    @Override
    public IntentFilter getReceiverFilter(Context context) {
        return super.getReceiverFilter(context);
    }

    @Override
    public Intent gotoSettingPage(Context context) {
        try {
            // A failed launch is logged through outputLog, and null is returned just as it is
            // after a successful start.
            context.startActivity(new Intent(context, MicrophoneTest.class));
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
    public int getIcon() {
        return R.drawable.microphone_icon;
    }


}
