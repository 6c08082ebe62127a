/*
 * Defines the battery-life category and its heading, hint and icons. It offers nine candidate
 * checks, and IssueBase.getList keeps only those reporting a problem at the highest priority
 * found.
 */
package com.samsung.cares.backend;

import com.samsung.cares.global.R;

import java.util.ArrayList;

public class IssueBatteryLife extends IssueBase
{

	protected void addAllItems(ArrayList<ItemBase> items)
	{
			// IssueAll merges this category first, so these instances win any description clash
			// with later categories.
			items.add(new ItemBatteryLifeGPSEnabled());
			items.add(new ItemBatteryLifeWifiEnabled());
			items.add(new ItemBatteryLifeBtEnabled());
			items.add(new ItemBatteryLifeSyncEnabled());
			items.add(new ItemBatteryLifeRunningApplications());
			items.add(new ItemBatteryLifeDisplayBrightness());
			items.add(new ItemBatteryLifeDisplayTimeout());
			items.add(new ItemBatteryLifeBatteryHistory());
			items.add(new ItemSoftwareUpdate());

	}

	public int getHeading()
	{
		return R.string.battery_life_heading;
	}

	public int getHint()
	{
		return R.string.battery_hint;
	}

	public int getIcon()
	{
		return R.drawable.battery_life_icon;
	}

	public int getHeaderIcon()
	{
		return R.drawable.battery_header;
	}

}
