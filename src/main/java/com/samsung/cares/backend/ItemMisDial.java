/*
 * Flags a possible misdial only when the SIM, flight-mode and FDN-list items all report no
 * problem. Its value is blank, and its settings page is the contacts list.
 */
package com.samsung.cares.backend;

import android.content.Context;
import android.content.Intent;
import android.provider.ContactsContract;

import com.samsung.cares.global.R;

public class ItemMisDial extends ItemDefault
{
	@Override public int getDescription() { return R.string.call_dialling_description; }
	
	@Override public Object getValue(Context context, Intent intent)
	{
		return R.string.blank;
	}

	@Override public boolean isProblem(Context context)
	{
		// Evaluated left to right with short-circuiting: with airplane mode on, the FDN check
		// never runs and the result is false.
		return 
		  !new ItemSim().isProblem(context) &&
		  !new ItemFlightMode().isProblem(context) && 
		  !new ItemFdnList().isProblem(context);
	}

	@Override public int getHeading() { return R.string.call_dialling_heading; }

	@Override public int getIcon() { return R.drawable.handset; }

	@Override public Intent gotoSettingPage(Context context)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW, ContactsContract.Contacts.CONTENT_URI);
		return intent;
	}
	@Override
	public int getSettingPageNavigationInfo() {
	return R.string.contacts_nav;
	}

	@Override public int getPriority() { return ItemBase.PRIORITY_LOWEST; }
}
