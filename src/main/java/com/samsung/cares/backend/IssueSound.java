/*
 * Groups the silent-mode, volume, vibration and sound-test checks with a medium-priority software
 * update. There is no hint override, so getHint yields AnswerDefault's -1.
 */
package com.samsung.cares.backend;

import com.samsung.cares.global.R;

import java.util.ArrayList;

public class IssueSound extends IssueBase
{

	protected void addAllItems(ArrayList<ItemBase> items)
	{
		items.add(new ItemSoundSilentMode());
		items.add(new ItemSoundRingingVolume());
		items.add(new ItemSoundMessageVolume());
		items.add(new ItemSoundMediaVolume());
		items.add(new ItemSoundVibrationTest());
		items.add(new ItemSoundTest());
		items.add(new ItemSoftwareUpdateMediumPriority());
	}

	public int getHeading()
	{
		return R.string.sound_volume_heading;
	}

	public int getIcon()
	{
		return R.drawable.sound_issue_icon;
	}

	public int getHeaderIcon()
	{
		return R.drawable.speaker_header;
	}

}
