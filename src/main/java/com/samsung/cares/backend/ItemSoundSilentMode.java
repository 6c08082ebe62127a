/*
 * Silent mode item that reads only AudioManager's ringer mode and no stream volume. Normal ringer
 * mode shows state_off with a bad icon and is not a problem, while silent or vibrate shows
 * state_on with a good icon and is a problem. Its action returns the system sound settings intent
 * for the caller to start, in place of the base class's volume dialog.
 */
package com.samsung.cares.backend;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.samsung.cares.global.R;

public class ItemSoundSilentMode extends ItemSoundBase {

    @Override
    public int getDescription() {
        return R.string.sound_silent_mode_description;
    }

    @Override
    public Object getValue(Context context, Intent intent) {
        
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Any ringer mode other than normal, that is silent or vibrate, takes the default branch.
        switch (am.getRingerMode()) {
            case AudioManager.RINGER_MODE_NORMAL: {
                if (intent != null) {
                    intent.putExtra("icon", R.drawable.bad_icon);
                }
                return R.string.state_off;
            }
            default: {
                if (intent != null) {
                    intent.putExtra("icon", R.drawable.good_icon);
                }
                return R.string.state_on;
            }
        }
    }

    @Override
    public boolean isProblem(Context context) {
        
        boolean isProblem = true;
        
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        switch (am.getRingerMode()) {
            case AudioManager.RINGER_MODE_NORMAL: {
                isProblem = false;
                break;
            }
            default: {
                break;
            }
        }
        return isProblem;
    }

    @Override
    public int getHeading() {
        return R.string.sound_silent_mode_heading;
    }

    @Override
    public Intent gotoSettingPage(Context context) {
        return new Intent(android.provider.Settings.ACTION_SOUND_SETTINGS);
    }


}
