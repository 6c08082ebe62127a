/*
 * Offers a shortcut to the call-barring screen in the phone's call settings. It has no readable
 * state: the value is always blank, and the problem verdict depends only on the platform version.
 */
package com.samsung.cares.backend;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.samsung.cares.global.R;

public class ItemCallBarring extends ItemDefault {

	public ItemCallBarring() {
		super();
	}

	
	@Override
	public Object getValue(Context context, Intent intent) {
		Object value = null;
		
		value = R.string.blank;
		
		return value;
	}

	
	@Override
	public boolean isProblem(Context context) {	
		// True on API 13 (HONEYCOMB_MR2) and earlier, so the item is flagged only on those
		// releases and never on newer ones.
		return Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB_MR2;
	}


	@Override
	public int getHeading() {
		return R.string.call_barring_heading;
	}

	
	@Override
	public int getDescription() {
		return R.string.call_barring_description;
	}


	@Override
	public Intent gotoSettingPage(Context context) {
		Intent intent = new Intent();
		
		intent.setClassName("com.sec.android.app.callsetting", "com.sec.android.app.callsetting.voicecall.CallBarring");
		
		return intent;
	}

	
	@Override
	public int getSettingPageNavigationInfo() {
		return R.string.call_barring_nav;
	}

	
	@Override
	public int getIcon() {
		return R.drawable.call_barring_icon;
	}
	
	@Override
	public int getPriority() {
		return ItemBase.PRIORITY_LOWEST;
	}


}
