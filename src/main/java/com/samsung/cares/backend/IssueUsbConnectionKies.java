/*
 * Groups the USB debugging and Kies connection checks. No header icon override is needed beyond
 * the one defined here, and getHint stays -1 because it is not overridden.
 */
package com.samsung.cares.backend;

import android.os.Build;

import com.samsung.cares.global.R;

import java.util.ArrayList;

public class IssueUsbConnectionKies extends IssueBase
{

	public int getHeading() {
		return R.string.usb_issue_kies_heading;
	}

	public int getIcon() {
		return R.drawable.kies_icon;
	}
	
	@Override
	protected void addAllItems(ArrayList<ItemBase> items)
	{
		items.add(new ItemUSBDebuggingMode());
		items.add(new ItemUSBConnectionKies());

		// The software update item is only offered on API levels above 8.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO)
			items.add(new ItemSoftwareUpdate());
	}

	public int getHeaderIcon()
	{
		return R.drawable.usb_header;
	}

}
