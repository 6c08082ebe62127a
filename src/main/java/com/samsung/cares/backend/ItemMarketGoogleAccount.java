/*
 * Looks up accounts of type com.google and reports the first one's name, or the account_no_account
 * id when there is none or no account manager is available. isProblem treats an Integer result as
 * the missing-account case. gotoSettingPage opens the add-account screen, and the receiver filter
 * is the superclass one unchanged.
 */
package com.samsung.cares.backend;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;

import com.samsung.cares.global.R;

public class ItemMarketGoogleAccount extends ItemDefault
{
	@Override public int getDescription() { return R.string.market_google_account_description; }

	@Override public Object getValue(Context context, Intent intent)
	{
		AccountManager am = (AccountManager)context.getSystemService(Context.ACCOUNT_SERVICE);
		if (am != null)
		{
		    // Only the first account's name is shown; with two Google accounts, the second is not
		    // reported.
		    Account []accounts = am.getAccountsByType("com.google");
		    if (accounts.length > 0)
		    {
		    	if (intent != null)
		    		intent.putExtra("icon", R.drawable.good_icon);
		        return accounts[0].name;
		    }
		}
		if (intent != null)
			intent.putExtra("icon", R.drawable.bad_icon);
		return R.string.account_no_account;
	}

	@Override public boolean isProblem(Context context)
	{
		Object value = getValue(context, null);
		// An existing account yields a String name, so only the Integer branch can mean no
		// account.
		if (value instanceof Integer)
			return ((Integer)getValue(context, null)).intValue() == R.string.account_no_account;
		return false;
	}

	@Override public int getHeading() { return R.string.market_google_account_heading; }

	@Override public int getSettingPageNavigationInfo() { return R.string.market_setting_account_nav; }

	@Override public IntentFilter getReceiverFilter(Context context)
	{
		return super.getReceiverFilter(context);
	}

	@Override public Intent gotoSettingPage(Context context)
	{
		Intent i = new Intent(Settings.ACTION_ADD_ACCOUNT);
		return i;
	}

	@Override public int getIcon() { return R.drawable.market_issue_icon; }

	@Override public int getPriority() { return ItemBase.PRIORITY_HIGH; }
}
