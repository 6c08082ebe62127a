/*
 * Defines the USB mass storage issue: addAllItems lists, in order, a USB debugging mode check, the
 * mass storage connection check and a software update item, and the getters supply the heading and
 * icons.
 */
package com.samsung.cares.backend;

import com.samsung.cares.global.R;

import java.util.ArrayList;

public class IssueUsbConnectionMass extends IssueBase {
	@Override
	public int getHeading() {
		return R.string.usb_issue_mass_storage_heading;
	}

	@Override
	public int getIcon() {
		return R.drawable.usb_issue_icon;
	}

	@Override
	protected void addAllItems(ArrayList<ItemBase> items) {
		items.add(new ItemUSBDebuggingMode());
		items.add(new ItemUSBConnectionMass());

		// Software update
		items.add(new ItemSoftwareUpdate());
	}

	@Override
	public int getHeaderIcon() {
		return R.drawable.usb_header;
	}
}
