/*
 * Covers app-store trouble through account, login and internet-connection checks plus software
 * update. IssueBase.getList filters them down to the highest-priority problems present.
 */
package com.samsung.cares.backend;

import com.samsung.cares.global.R;

import java.util.ArrayList;

public class IssueMarket extends IssueBase
{

	protected void addAllItems(ArrayList<ItemBase> items)
	{
		items.add(new ItemMarketGoogleAccount());
		items.add(new ItemMarketLogin());
		items.add(new ItemInternetConnection());
		items.add(new ItemSoftwareUpdate());
	}

	public int getHeading()
	{
		return R.string.market_heading;
	}

	public int getHint()
	{
		return R.string.market_hint;
	}

	public int getIcon()
	{
		return R.drawable.market_issue_icon;
	}

	public int getHeaderIcon()
	{
		return R.drawable.android_header;
	}

}
