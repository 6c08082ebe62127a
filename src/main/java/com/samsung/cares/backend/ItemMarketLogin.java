/*
 * Market login item that shows a blank value and sends the user to the sync settings screen, with
 * its own heading, description and navigation text at medium priority.
 */
package com.samsung.cares.backend;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.samsung.cares.global.R;

public class ItemMarketLogin extends ItemDefault
{
	@Override public int getDescription() { return R.string.market_google_login_description; }

	@Override public Object getValue(Context context, Intent intent)
	{
		return R.string.blank;
	}

	@Override public boolean isProblem(Context context)
	{
		/* TODO: check that Google has been logged in before */
		return true;
	}

	@Override public int getHeading() { return R.string.market_google_login_heading; }

	@Override public int getSettingPageNavigationInfo() { return R.string.market_setting_accounts_nav; }

	@Override public Intent gotoSettingPage(Context context)
	{
		// Opens the system sync settings screen, which is what the accounts navigation text above
		// refers to.
		Intent i = new Intent(Settings.ACTION_SYNC_SETTINGS);
		return i;
	}

	@Override public int getIcon() { return R.drawable.market_issue_icon; }
	
	@Override public int getPriority() { return ItemBase.PRIORITY_MEDIUM; }
}
