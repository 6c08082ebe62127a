/*
 * Extends the default-APN item: an empty APN becomes apn_not_set, and it is flagged only when the
 * mobile data connection is also not up.
 */
package com.samsung.cares.backend;

import android.content.Context;
import android.content.Intent;

import com.samsung.cares.global.R;

public class ItemNoDefaultApn extends ItemDefaultApn
{
	@Override public Object getValue(Context context, Intent intent)
	{
		// Goes by the parent value's text, so an empty string means no APN; any non-empty name is
		// passed through as is.
		String apn = super.getValue(context, intent).toString();
        
        if(apn.length() == 0)
            return R.string.apn_not_set;
        else
            return apn;
	}
	
	@Override public boolean isProblem(Context context)
	{
		boolean isProblem = false;
		
		ItemMobileDataConnection item_mdc = new ItemMobileDataConnection();
		// The APN is examined only when mobile data is not connected; a connected device never
		// reports this problem.
		if  (item_mdc.isProblem(context))
		{
			Object o = getValue(context, null);
			
			if  (o instanceof Integer)
			{
				if  (((Integer)o).intValue() == R.string.apn_not_set)
				 isProblem = true;
			}
		}
		
		return isProblem;
	}

	@Override public int getDescription() { return R.string.no_preferred_apn_description; }

	@Override public int getPriority() { return ItemBase.PRIORITY_MEDIUM; }
}
