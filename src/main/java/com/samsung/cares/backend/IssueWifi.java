/*
 * Defines the Wi-Fi issue as an ordered list of checks: chip support, Wi-Fi enabled, connected,
 * signal strength, an HTTP connection test and a final software update item. The other getters
 * supply the issue's heading and icons.
 */
package com.samsung.cares.backend;

import com.samsung.cares.global.R;

import java.util.ArrayList;

public class IssueWifi extends IssueBase {
	@Override
	protected void addAllItems(ArrayList<ItemBase> items) {
		items.add(new ItemWifiSupport());
		items.add(new ItemWifiEnabled());
		items.add(new ItemWifiConnected());
		items.add(new ItemWifiSignal());
		items.add(new ItemWifiHttpConnect());
		items.add(new ItemSoftwareUpdate());
	}

	@Override
	public int getHeading() {
		return R.string.internet_wifi_heading;
	}

	@Override
	public int getIcon() {
		return R.drawable.wifi_issue_icon;
	}

	@Override
	public int getHeaderIcon() {
		return R.drawable.wifi_header;
	}
}
