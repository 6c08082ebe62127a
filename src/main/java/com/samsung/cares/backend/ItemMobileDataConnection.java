/*
 * Reads the telephony data state and counts anything other than DATA_CONNECTED as a problem, for
 * example DATA_DISCONNECTED or DATA_CONNECTING. getIntent delegates to IssueMobileNetwork.
 */
package com.samsung.cares.backend;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.samsung.cares.global.R;

public class ItemMobileDataConnection extends ItemDefault
{
	@Override public Object getValue(Context context, Intent intent)
	{
	    TelephonyManager tm =
	        (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
	    return tm.getDataState();
	}

	@Override public boolean isProblem(Context context)
	{
		return ((Integer)getValue(context, null)).intValue() != TelephonyManager.DATA_CONNECTED;
	}

	@Override public int getHeading() { return R.string.internet_mobile_heading; }

	@Override public Intent getIntent(Context context)
	{
		return new IssueMobileNetwork().getIntent(context);
	}
	
	/**
	 * Returns -1 rather than one of the ItemBase priority constants.
	 */
	@Override public int getPriority() { return -1; }
}
