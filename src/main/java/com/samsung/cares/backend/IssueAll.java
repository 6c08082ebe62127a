/*
 * Builds the combined category from the items of each category listed below, dropping repeats.
 * IssueBase.getList then filters the merged list by problem state and top priority, as it does for
 * any single category.
 */
package com.samsung.cares.backend;

import com.samsung.cares.global.R;

import java.util.ArrayList;

public class IssueAll extends IssueBase
{

	protected void addAllItems(ArrayList<ItemBase> items)
	{
		addNewItems(items, new IssueBatteryLife());
		addNewItems(items, new IssueBluetoothDevice());
		addNewItems(items, new IssueBluetoothHeadset());
		addNewItems(items, new IssueCallConnectionGeneral());
		addNewItems(items, new IssueCallConnectionIncoming());
		addNewItems(items, new IssueCallConnectionOutgoing());
		addNewItems(items, new IssueCallVolume());
		addNewItems(items, new IssueCamera());
		addNewItems(items, new IssueDisplay());
		addNewItems(items, new IssueSensors());
		addNewItems(items, new IssueMarket());
		addNewItems(items, new IssueMobileNetwork());
		addNewItems(items, new IssueSound());
		addNewItems(items, new IssueWifi());
		addNewItems(items, new IssueUsbConnectionKies());
		addNewItems(items, new IssueUsbConnectionMass());
		
		
	}
	
	/**
	 * Fills a scratch list with the given category's items and appends each one unless an item
	 * with the same description resource id is already present. The first category to contribute a
	 * description therefore wins, so call order above decides which instance survives. Every item
	 * must be an ItemDefault, or the cast throws ClassCastException.
	 */
	private void addNewItems(ArrayList<ItemBase> items, IssueBase issue)
	{
		ArrayList<ItemBase> tempItems = new ArrayList<ItemBase>();
		boolean found;
		issue.addAllItems(tempItems);
		for(ItemBase ti : tempItems)
		{
			found = false;
			ItemDefault tempItem = (ItemDefault)ti;
			for(ItemBase i : items)
			{
				ItemDefault item = (ItemDefault)i;
				if(item.getDescription() == tempItem.getDescription())
				{
					found = true;
					break;
					
				}
				
			}
			if(!found)
			{
				items.add(ti);
			}
		}
		
				
	}
	
	public int getHeading()
	{
		return R.string.all_items_heading;
	}

	public int getHint()
	{
		return R.string.all_items_hint;
	}

	public int getIcon()
	{
		return R.drawable.warning_icon;
	}

}
