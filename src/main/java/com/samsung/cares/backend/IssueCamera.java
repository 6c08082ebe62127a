/*
 * Covers camera trouble through battery level and running-applications checks plus software
 * update, with its own heading, hint and icons.
 */
package com.samsung.cares.backend;

import com.samsung.cares.global.R;

import java.util.ArrayList;

public class IssueCamera extends IssueBase
{

	protected void addAllItems(ArrayList<ItemBase> items)
	{
		items.add(new ItemBatteryLevel());
		items.add(new ItemBatteryLifeRunningApplications());
		items.add(new ItemSoftwareUpdate());
	}

	public int getHeading()
	{
		return R.string.camera_heading;
	}

	public int getHint()
	{
		return R.string.camera_hint;
	}

	public int getIcon()
	{
		return R.drawable.camera_issue_icon;
	}

	public int getHeaderIcon()
	{
		return R.drawable.camera_header;
	}

}
