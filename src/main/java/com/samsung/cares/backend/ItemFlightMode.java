/*
 * Reads the airplane-mode setting and turns it into a state_on or state_off result, putting a good
 * or bad icon extra on the intent when one is passed. isProblem calls getValue with no intent, so
 * a problem is reported exactly when airplane mode is on. The receiver filter matches
 * airplane-mode change broadcasts, and gotoSettingPage opens the airplane-mode settings screen.
 */
package com.samsung.cares.backend;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;

import com.samsung.cares.global.R;

public class ItemFlightMode extends ItemDefault
{
    @Override public int getDescription() { return R.string.flight_mode_description; }

	@Override public Object getValue(Context context, Intent intent)
	{
	    try
	    {
		    // Any nonzero value counts as on, and the default 0 makes a missing setting read as
		    // off.
		    int flightMode = Settings.System.getInt(context.getContentResolver(),
                                                    Settings.Global.AIRPLANE_MODE_ON, 0); 

		    if (flightMode != 0)
		    {
		    	if (intent != null)
		    		intent.putExtra("icon", R.drawable.good_icon);
		        return R.string.state_on;
		    }
		    else
		    {
		    	if (intent != null)
		    		intent.putExtra("icon", R.drawable.bad_icon);
			}
		}
		catch(Exception e)
		{
			// A failed lookup is logged and falls through to state_off, so an error reads as
			// airplane mode off.
			outputLog(e);
		}
		return R.string.state_off;
	}
	
	@Override public boolean isProblem(Context context)
	{
		return ((Integer)getValue(context, null)).intValue() == R.string.state_on;
	}

	@Override public int getHeading() { return R.string.flight_mode_heading; }

    @Override public Intent gotoSettingPage(Context context)
    {
    	Intent i = new Intent("android.settings.AIRPLANE_MODE_SETTINGS");
    	return i;
    }
	
	@Override public int getSettingPageNavigationInfo() { return R.string.flight_mode_setting_nav; }

	@Override public IntentFilter getReceiverFilter(Context context)
	{
		super.getReceiverFilter(context);
		return new IntentFilter(Intent.ACTION_AIRPLANE_MODE_CHANGED);
	}

	@Override public int getIcon() { return R.drawable.flight_mode_icon; }

	@Override public int getPriority() { return ItemBase.PRIORITY_HIGHEST; }
}
