/*
 * Extends the general call checks for calls that do not arrive. It adds in-call volume, silent
 * mode, forwarding and auto-rejection, all filtered by IssueBase.getList down to the
 * highest-priority problems present.
 */
package com.samsung.cares.backend;

import com.samsung.cares.global.R;

import java.util.ArrayList;

public class IssueCallConnectionIncoming extends IssueBase
{

	protected void addAllItems(ArrayList<ItemBase> items)
	{
		items.add(new ItemSim());
		items.add(new ItemFlightMode());
		items.add(new ItemMobileOperator());
		items.add(new ItemSoundInCallVolume());
		items.add(new ItemSoundSilentMode());
		items.add(new ItemCallForwarding());
		items.add(new ItemCallAutoRejection());
		items.add(new ItemMobileSignal());
		items.add(new ItemCallBarring());
		items.add(new ItemSoftwareUpdate());
	}

	public int getHeading()
	{
		return R.string.call_connection_incoming_heading;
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
