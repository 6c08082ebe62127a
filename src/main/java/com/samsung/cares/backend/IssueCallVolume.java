/*
 * Covers low call volume with volume, microphone and sound-test checks and a medium-priority
 * software update. Unlike most categories, it hides itself on devices that cannot make calls.
 */
package com.samsung.cares.backend;

import android.content.Context;
import android.content.pm.PackageManager;

import com.samsung.cares.global.R;

import java.util.ArrayList;

public class IssueCallVolume extends IssueBase 
{
	protected void addAllItems(ArrayList<ItemBase> items) {
		items.add(new ItemSoundInCallVolume());
		items.add(new ItemSoundMicrophone());
		items.add(new ItemSoundTest());
		items.add(new ItemSoftwareUpdateMediumPriority());
	}
	
	public int getHeading() {
		return R.string.sound_call_volume_heading;
	}

	public int getIcon() {
		return R.drawable.sound_issue_icon;
	}
	
	public int getHeaderIcon() 
	{
		return R.drawable.speaker_header;
	}

        /**
         * Returns false when the package manager reports no telephony feature, which removes the
         * whole category on devices without voice calling.
         */
        public boolean displayItem(Context context)
        {
                boolean displayCallVolume = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
                return displayCallVolume;
        }
}
