/*
 * Supplies the Bluetooth device checks (support, flight mode, enabled, visibility, pairings) plus
 * a software-update check for IssueBase.getList to filter. It does not override getHint, so the
 * hint stays AnswerDefault's -1.
 */
package com.samsung.cares.backend;

import com.samsung.cares.global.R;

import java.util.ArrayList;

public class IssueBluetoothDevice extends IssueBase
{

	@Override
	protected void addAllItems(ArrayList<ItemBase> items)
	{
		items.add(new ItemBtSupport());
		items.add(new ItemBtFlightMode());
		items.add(new ItemBtEnabled());
		items.add(new ItemBtVisible());
		items.add(new ItemBtPairings());
		items.add(new ItemSoftwareUpdate());

	}

	public int getHeading()
	{
		return R.string.bluetooth_device_heading;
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
