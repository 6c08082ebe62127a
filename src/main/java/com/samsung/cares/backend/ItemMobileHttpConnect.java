/*
 * Runs HttpConnectTest.isConnectable and reports result_ok or result_failed, putting a matching
 * good or bad icon extra on the intent when one is passed. isProblem goes through getValue, so
 * each call runs a fresh connectivity test and a failed test is the problem case.
 */
package com.samsung.cares.backend;

import android.content.Context;
import android.content.Intent;

import com.samsung.cares.global.R;

public class ItemMobileHttpConnect extends ItemDefault
{
	@Override public int getDescription() { return R.string.mobile_http_connect_description; }
	
	@Override public Object getValue(Context context, Intent intent)
	{
		if (HttpConnectTest.isConnectable(context))
		{
			if (intent != null)
				intent.putExtra("icon", R.drawable.good_icon);
			return R.string.result_ok;
		}
		if (intent != null)
			intent.putExtra("icon", R.drawable.bad_icon);
		return R.string.result_failed;
	}

	@Override public boolean isProblem(Context context)
	{
		return ((Integer)getValue(context, null)).intValue() == R.string.result_failed;
	}

	@Override public int getHeading() { return R.string.http_connect_heading; }

	@Override public int getIcon() { return R.drawable.mobile_network_issue; }

	@Override public int getPriority() { return ItemBase.PRIORITY_LOW; }
}
