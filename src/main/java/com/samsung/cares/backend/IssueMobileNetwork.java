/*
 * Groups the mobile-data checks from Wi-Fi blocking through SIM, operator, APN and signal to an
 * HTTP connect test. IssueBase.getList keeps only the highest-priority problems among them.
 */
package com.samsung.cares.backend;

import android.content.Context;
import android.content.pm.PackageManager;

import com.samsung.cares.global.R;

import java.util.ArrayList;

public class IssueMobileNetwork extends IssueBase
{

	protected void addAllItems(ArrayList<ItemBase> items)
	{
		items.add(new ItemWifiConnectedBlock());
		items.add(new ItemSim());
		items.add(new ItemFlightMode());
		items.add(new ItemMobileOperator());
		items.add(new ItemMobileDataEnabled());
		items.add(new ItemDefaultApn());
		items.add(new ItemNoDefaultApn());
		items.add(new ItemMobileSignal());
		items.add(new ItemMobileHttpConnect());
		items.add(new ItemSoftwareUpdate());

	}
	
	public int getHeading()
	{
		return R.string.internet_mobile_heading;
	}
	
	public int getIcon()
	{
		return R.drawable.mobile_network_issue;
	}
	
	public int getHeaderIcon()
	{
		return R.drawable.mobile_internet_header;
	}
	
 	/**
 	 * Hides the whole category when the package manager reports no telephony feature, because no
 	 * mobile network can exist on such a device.
 	 */
 	public boolean displayItem(Context context)
 	{
 	    boolean displayFlightMode = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
            return displayFlightMode;
 	}
}
