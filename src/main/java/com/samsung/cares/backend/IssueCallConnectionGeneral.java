/*
 * Groups the checks for calls failing in general: SIM, flight mode, operator, signal, call barring
 * and software update. IssueBase.getList filters these by problem state and priority.
 */
package com.samsung.cares.backend;

import com.samsung.cares.global.R;

import java.util.ArrayList;

public class IssueCallConnectionGeneral extends IssueBase
{

	protected void addAllItems(ArrayList<ItemBase> items)
	{
		items.add(new ItemSim());
		items.add(new ItemFlightMode());
		items.add(new ItemMobileOperator());
		items.add(new ItemMobileSignal());
		items.add(new ItemCallBarring());
		items.add(new ItemSoftwareUpdate());

	}


	public int getHeading()
	{
		return R.string.call_connection_general_heading;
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
