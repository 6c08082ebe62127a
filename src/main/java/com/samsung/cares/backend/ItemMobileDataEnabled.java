/*
 * Reads the secure mobile_data setting, maps 1 to state_on and anything else to state_off, and
 * puts a good or bad icon extra on the intent when one is passed. isProblem calls getValue, so
 * mobile data switched off is the problem case. The settings page is the phone app's Settings
 * activity, named by class, and the receiver filter matches the NETWORK_MODE action.
 */
package com.samsung.cares.backend;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;

import com.samsung.cares.global.R;

public class ItemMobileDataEnabled extends ItemDefault
{
	@Override public int getDescription() { return R.string.mobile_data_enabled_description; }

    @Override public int getIcon() { return R.drawable.mobile_network_issue; }

	@Override public Object getValue(Context context, Intent intent)
	{
		ContentResolver cr = context.getContentResolver();
		// A missing setting defaults to 1, so a device without the key reads as on; any other
		// value, such as 0, reads as off.
		int enabled = Settings.Secure.getInt(cr, "mobile_data", 1);
		if (enabled == 1)
		{
			if (intent != null)
			 intent.putExtra("icon", R.drawable.good_icon);
		    return R.string.state_on;
		}
		if (intent != null)
			intent.putExtra("icon", R.drawable.bad_icon);
		return R.string.state_off;
	}

	@Override public boolean isProblem(Context context)
	{
		return ((Integer)getValue(context, null)).intValue() == R.string.state_off;
	}

	@Override public int getHeading() { return R.string.mobile_data_enabled_heading; }

	@Override public Intent gotoSettingPage(Context context)
	{
		Intent i = new Intent();
		// The component is set explicitly, so the intent resolves only where that package and
		// activity exist.
		i.setClassName("com.android.phone", "com.android.phone.Settings");
	    return i;
	}
	
	@Override public int getSettingPageNavigationInfo() { return R.string.mobile_data_setting_nav; }

	@Override public IntentFilter getReceiverFilter(Context context)
	{
		super.getReceiverFilter(context);
		return new IntentFilter("android.intent.action.NETWORK_MODE");
	}

	@Override public int getPriority() { return ItemBase.PRIORITY_LOW; }
}
