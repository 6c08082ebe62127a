/*
 * Reads the system auto-reject setting and reports it as on or off. The item counts as a problem
 * when the setting is on, and its settings action opens the phone's call-settings screen for it.
 */
package com.samsung.cares.backend;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.samsung.cares.global.R;

public class ItemCallAutoRejection extends ItemDefault {

	public ItemCallAutoRejection() {
		super();
	}

	
	@Override
	public Object getValue(Context context, Intent intent) {
		Object value = null;
		
		try {
			// The key is read with a default of 0, so a device without it reads as off.
			int autoRejectionMode = Settings.System.getInt(context.getContentResolver(), "autoreject_mode", 0);
			
			// Any nonzero mode counts as on, and only 0 means off.
			if (autoRejectionMode != 0) {
				if (intent != null)
					intent.putExtra(ICON, R.drawable.good_icon);
				value = R.string.state_on;
			} else {
				if (intent != null)
					intent.putExtra(ICON, R.drawable.bad_icon);
				value = R.string.state_off;
			}
		} catch (Exception e) {
			// On any failure the result is off with no icon, so isProblem then reports no problem.
			outputLog(e);
			value = R.string.state_off;
		}
		
		return value;
	}

	
	@Override
	public boolean isProblem(Context context) {
		return ((Integer)getValue(context, null)) == R.string.state_on;
	}


	@Override
	public int getHeading() {
		return R.string.call_autoreject_heading;
	}

	
	@Override
	public int getDescription() {
		return R.string.call_autoreject_description;
	}
	
	
	@Override
	public int getIcon() {
		return R.drawable.call_connection_issue_icon;
	}


	@Override
	public Intent gotoSettingPage(Context context) {
		Intent intent = new Intent();
		
		// Above FROYO, that is API 9 and later, the auto-reject screen is opened directly, and
		// older releases get the general all-calls screen.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) 
			intent.setClassName("com.sec.android.app.callsetting", "com.sec.android.app.callsetting.allcalls.AutoReject");
		else 
			intent.setClassName("com.sec.android.app.callsetting", "com.sec.android.app.callsetting.allcalls.AllCalls");
		
		return intent;
	}

	
	@Override
	public int getSettingPageNavigationInfo() {
		return R.string.auto_rejection_nav;
	}
	
	@Override
	public int getPriority() {
		return ItemBase.PRIORITY_MEDIUM;
	}

}
