/*
 * Ring stream volume item; as a ringer-dependent item, silent or vibrate ringer mode clears the
 * problem whatever the ring level is.
 */
package com.samsung.cares.backend;

import android.media.AudioManager;

import com.samsung.cares.global.R;

public class ItemSoundRingingVolume extends ItemSoundBaseDependent {
    
    public ItemSoundRingingVolume() {
        mVolumeLabel = R.string.sound_ringing_volume_heading;
        mStream = AudioManager.STREAM_RING;
    }

    @Override
    public int getDescription() {
        return R.string.sound_ringing_volume_description;
    }

    @Override
    public int getHeading() {
        return R.string.sound_ringing_volume_heading;
    }


}
