package com.samsung.cares.backend;

import android.content.Context;

import com.samsung.cares.global.R;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class IssueBase extends AnswerListBase
{

	abstract protected void addAllItems(ArrayList<ItemBase> items);


	/**
	 * Returns only problem items sharing the highest priority seen. Priorities 5, 3, 5 give the
	 * two items at 5; a later problem at 7 replaces them. In test mode every item is returned
	 * unchecked.
	 */
	public ArrayList<AnswerBase> getList(Context context) 
	{
		ArrayList<ItemBase> potentialProblemItems = new ArrayList<ItemBase>();
		ArrayList<AnswerBase> actualProblemItems = new ArrayList<AnswerBase>();
		int itemPriority;

		addAllItems(potentialProblemItems);

		Iterator<ItemBase> it = potentialProblemItems.iterator();

		// Items with priority below this floor are never returned outside test mode.
		int highestPriority = -10000;
		
		while(it.hasNext())
		{
			ItemBase item = it.next();
			itemPriority = item.getPriority(); 
			
			if(getTestMode())
			{
				actualProblemItems.add((AnswerBase)item);
			}
			/* Otherwise, if it's NOT test mode, add item conditionally - first check to see if the item is a problem and
			 * then see if it has at least the highest priority for that list to that point.
			 */
			else if(itemPriority >= highestPriority && item.isProblem(context))
			{
				// If the new item is higher priority, dump the previous ones.
				if(itemPriority > highestPriority)
				{
					highestPriority = itemPriority;
					actualProblemItems.clear();
				}
				
				// Add the new detected item either because it is at least equal priority, or because previous were flushed.
				actualProblemItems.add((AnswerBase)item);
						
			}
		}

		return actualProblemItems;
	}

	public int getDescription()
	{
		return R.string.items_in_list;
	}


	public int getHeaderIcon()
	{
		return R.drawable.q_header;
	}

}
