/*
 * Notification stream volume item; because it extends the ringer-dependent base, a low level is
 * flagged only while the ringer mode is normal.
 */
package com.samsung.cares.backend;

import android.media.AudioManager;

import com.samsung.cares.global.R;

public class ItemSoundMessageVolume extends ItemSoundBaseDependent {
    
    public ItemSoundMessageVolume() {
        mVolumeLabel = R.string.sound_message_volume_heading;
        mStream = AudioManager.STREAM_NOTIFICATION;
    }

    @Override
    public int getDescription() {
        return R.string.sound_message_volume_description;
    }

    @Override
    public int getHeading() {
        return R.string.sound_message_volume_heading;
    }


}
