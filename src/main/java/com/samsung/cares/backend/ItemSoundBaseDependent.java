/*
 * Volume item whose problem check depends on the ringer mode: in silent or vibrate mode the stream
 * level is never a problem, and only in normal mode is the base class's half-of-max test applied
 * to mStream.
 */
package com.samsung.cares.backend;

import android.content.Context;
import android.media.AudioManager;

public abstract class ItemSoundBaseDependent extends ItemSoundBase {

    @Override
    public boolean isProblem(Context context) {

        boolean isProblem = true;
        
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        switch (am.getRingerMode()) {
            case AudioManager.RINGER_MODE_NORMAL: {
                int max = am.getStreamMaxVolume(mStream);
                int value = am.getStreamVolume(mStream);
                if (value > max / 2) {
                    isProblem = false;
                }
                break;
            }
            default: {
                isProblem = false;
                break;
            }
        }
        return isProblem;
    }

}
