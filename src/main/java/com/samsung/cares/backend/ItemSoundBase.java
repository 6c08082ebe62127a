/*
 * Shared logic for volume items: subclasses choose an AudioManager stream in mStream and a label
 * in mVolumeLabel, and this class grades that stream's volume against its maximum. getValue and
 * isProblem read the current and maximum volume on each call. gotoSettingPage shows a SettingLevel
 * dialog that writes the chosen level back on dismissal and broadcasts SOUND_LEVEL_CHANGED_ACTION,
 * the action that getReceiverFilter matches.
 */
package com.samsung.cares.backend;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.samsung.cares.global.R;
import com.samsung.cares.global.SettingLevel;

public abstract class ItemSoundBase extends ItemDefault {

    /**
     * Sent when the volume dialog is dismissed and matched by getReceiverFilter, so a level set
     * through the dialog can be picked up by whoever registers that filter.
     */
    protected static final String SOUND_LEVEL_CHANGED_ACTION = "samsung.troubleshoot.backend.action.SOUND_LEVEL_CHANGED";

    // system volume is the default for any class deriving from this one
    protected int mStream = AudioManager.STREAM_SYSTEM;

    /**
     * String resource ID for the dialog label, set by subclass constructors together with mStream.
     */
    protected int mVolumeLabel;

    @Override
    public Object getValue(Context context, Intent intent) {

        int stringID = R.string.level_low;
        
        if (intent != null) {
            intent.putExtra("icon", R.drawable.signal_poor);
        }

        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int max = am.getStreamMaxVolume(mStream);
        int value = am.getStreamVolume(mStream);
        // Above 80% of max is excellent, above half is good, otherwise low. With max 15: 13 is
        // excellent (13 > 12.0), 8 is good (8 > 7 after integer division), and 7 is low.
        if (value > max * 0.8) {
            stringID = R.string.level_excellent;
            if (intent != null) {
                intent.putExtra("icon", R.drawable.signal_excellent);
            }
        }
        else if (value > max / 2) {
            stringID = R.string.level_good;
            if (intent != null) {
                intent.putExtra("icon", R.drawable.signal_good);
            }
        }
        return stringID;
    }

    @Override
    public boolean isProblem(Context context) {

        boolean isProblem = true;

        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int max = am.getStreamMaxVolume(mStream);
        int value = am.getStreamVolume(mStream);
        // Uses the same half-of-max cutoff as the good grade in getValue, so only a low grade
        // counts as a problem.
        if (value > max / 2) {
            isProblem = false;
        }
        return isProblem;
    }

    @Override
    public Intent gotoSettingPage(final Context context) {

        final AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int max = am.getStreamMaxVolume(mStream);
        final int value = am.getStreamVolume(mStream);
        final Context thisContext = context;
        final SettingLevel dlg = new SettingLevel(context);
        dlg.setLabel(context.getString(mVolumeLabel));
        dlg.setMax(max);
        dlg.setValue(value);
        dlg.setExplanation(true);
        dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {

                // The level is applied only when the dialog closes, not while it is open; flags 0
                // asks AudioManager to show no volume UI and play no sound.
                am.setStreamVolume(mStream, dlg.getValue(), 0);
                Intent intent = new Intent(SOUND_LEVEL_CHANGED_ACTION);
                thisContext.sendBroadcast(intent);
            }
        });
        dlg.show();
        return null;
    }

    @Override
    public int getSettingPageNavigationInfo() {
        return R.string.sound_setting_nav;
    }

    @Override
    public IntentFilter getReceiverFilter(Context context) {
        super.getReceiverFilter(context);
        return new IntentFilter(SOUND_LEVEL_CHANGED_ACTION);
    }

    @Override
    public int getIcon() {
        return R.drawable.sound_issue_icon;
    }

	@Override
	public int getPriority() {
		return ItemBase.PRIORITY_MEDIUM;
	}

}
