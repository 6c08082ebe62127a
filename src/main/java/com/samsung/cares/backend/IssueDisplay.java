/*
 * Groups the display checks (auto brightness, brightness, battery level, touchscreen, notification
 * LED) with a medium-priority software update. IssueBase.getList filters them by problem state and
 * priority.
 */
package com.samsung.cares.backend;

import com.samsung.cares.global.R;

import java.util.ArrayList;

public class IssueDisplay extends IssueBase
{

	protected void addAllItems(ArrayList<ItemBase> items)
	{
		items.add(new ItemDisplayAutoBrightness());
		items.add(new ItemDisplayBrightness());
		items.add(new ItemDisplayBatteryLevel());
		items.add(new ItemDisplayTouchscreen());
		items.add(new ItemDisplayNotificationLED());
		items.add(new ItemSoftwareUpdateMediumPriority());
	}

	public int getHeading()
	{
		return R.string.display_heading;
	}

	public int getHint()
	{
		return R.string.display_hint;
	}

	public int getIcon()
	{
		return R.drawable.display_issue_icon;
	}

	public int getHeaderIcon()
	{
		return R.drawable.display_header;
	}

}
