/*
 * Extends the general call checks for calls that cannot be placed. It adds misdial and
 * fixed-dialing-list checks, all filtered by IssueBase.getList down to the highest-priority
 * problems present.
 */
package com.samsung.cares.backend;

import com.samsung.cares.global.R;

import java.util.ArrayList;

public class IssueCallConnectionOutgoing extends IssueBase 
{
	protected void addAllItems(ArrayList<ItemBase> items) 
	{
		items.add(new ItemSim());
		items.add(new ItemFlightMode());
		items.add(new ItemMobileOperator());
		items.add(new ItemMisDial());
		items.add(new ItemFdnList());
		items.add(new ItemMobileSignal());
		items.add(new ItemCallBarring());
		items.add(new ItemSoftwareUpdate());
	}

	public int getHeading() 
	{
		return R.string.call_connection_outgoing_heading;
	}

	public int getIcon()
	{
		return R.drawable.call_connection_issue_icon;
	}

	public int getHeaderIcon()
	{
		return R.drawable.phone_header;
	}
}
