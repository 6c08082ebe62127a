/*
 * Same as the device category but without the visibility check and with a headset-specific pairing
 * check. It has no hint override, so getHint returns -1.
 */
package com.samsung.cares.backend;

import com.samsung.cares.global.R;

import java.util.ArrayList;

public class IssueBluetoothHeadset extends IssueBase
{

	protected void addAllItems(ArrayList<ItemBase> items)
	{
		items.add(new ItemBtSupport());
		items.add(new ItemBtFlightMode());
		items.add(new ItemBtEnabled());
		items.add(new ItemBtPairingsHeadset());
		items.add(new ItemSoftwareUpdate());

	}

	public int getHeading()
	{
		return R.string.bluetooth_headset_heading;
	}

	public int getIcon()
	{
		return R.drawable.bluetooth_issue_icon;
	}

	public int getHeaderIcon()
	{
		return R.drawable.bluetooth_header;
	}

}
