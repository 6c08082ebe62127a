/*
 * Volume item for the voice call stream that uses the base class's grading and level dialog, with
 * the in-call heading as the dialog label. Its navigation hint is the same sound settings string
 * that the base class returns.
 */
package com.samsung.cares.backend;

import android.media.AudioManager;

import com.samsung.cares.global.R;

public class ItemSoundInCallVolume extends ItemSoundBase {
    
    public ItemSoundInCallVolume() {
        mVolumeLabel = R.string.sound_incall_volume_heading;
        mStream = AudioManager.STREAM_VOICE_CALL;
    }

    @Override
    public int getDescription() {
        return R.string.sound_incall_volume_description;
    }

    @Override
    public int getHeading() {
        return R.string.sound_incall_volume_heading;
    }

    @Override
    public int getSettingPageNavigationInfo() {
        return R.string.sound_setting_nav;
    }


}
