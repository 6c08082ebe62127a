/*
 * Offers a touchscreen check that the user runs by hand. It has no readable state: the value is
 * always blank and the item always counts as a problem. The settings action starts the
 * TouchScreenTest activity itself instead of returning an intent, and the button is labelled as a
 * check.
 */
package com.samsung.cares.backend;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.samsung.cares.global.R;
import com.samsung.cares.global.TouchScreenTest;

public class ItemDisplayTouchscreen extends ItemDisplayBase {

	public ItemDisplayTouchscreen() {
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
		return true;
	}


	@Override
	public int getHeading() {
		return R.string.display_touchscreen_heading;
	}

	
	@Override
	public IntentFilter getReceiverFilter(Context context) {
		return super.getReceiverFilter(context);
	}

	
	@Override
	public int getDescription() {
		return R.string.display_touchscreen_description;
	}


	@Override
	public Intent gotoSettingPage(Context context) {
		try {
			// The activity is started here and null is returned, so the caller gets no intent, and
			// a launch failure is only logged.
			context.startActivity(new Intent(context, TouchScreenTest.class));
		} catch (Exception e) {
			outputLog(e);
		}
		return null;
	}


	@Override
	public int getSettingPageNavigationInfo() {
		// -1 means no navigation text is given for the test screen.
		return -1;
	}
	
	
	@Override
	public int getSettingButtonText() {
		return R.string.button_check;
	}

	
	@Override
	public int getPriority() {
		return ItemBase.PRIORITY_MEDIUM;
	}

	@Override
	public int getIcon() {
		return R.drawable.touch_screen_icon;
	}

}
