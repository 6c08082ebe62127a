/*
 * Volume item for the music stream; the two fields set in the constructor are all that steer the
 * base class's grading, problem check and level dialog.
 */
package com.samsung.cares.backend;

import android.media.AudioManager;

import com.samsung.cares.global.R;

public class ItemSoundMediaVolume extends ItemSoundBase {
    
    public ItemSoundMediaVolume() {
        mVolumeLabel = R.string.sound_media_volume_heading;
        mStream = AudioManager.STREAM_MUSIC;
    }

    @Override
    public int getDescription() {
        return R.string.sound_media_volume_description;
    }

    @Override
    public int getHeading() {
        return R.string.sound_media_volume_heading;
    }


}
