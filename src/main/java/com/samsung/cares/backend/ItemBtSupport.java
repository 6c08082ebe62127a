/*
 * Reports whether the device has a Bluetooth adapter at all, as a supported or not-supported
 * string resource, and writes a matching good or bad icon into an optional intent. isProblem
 * reuses getValue with no intent, so the check runs once per call and writes no extras.
 */
package com.samsung.cares.backend;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;

import com.samsung.cares.global.R;

public class ItemBtSupport extends ItemDefault {
	
	public ItemBtSupport() {
		super();
	}

	
	@Override
	public Object getValue(Context context, Intent intent) {
		Object value = null;

		// A null default adapter is the only sign used for missing hardware, and no adapter state
		// is read.
		if (BluetoothAdapter.getDefaultAdapter() == null) {
			if (intent != null)
				intent.putExtra(ICON, R.drawable.bad_icon);
			value = R.string.result_not_supported;
		} else {
			if (intent != null)
				intent.putExtra(ICON, R.drawable.good_icon);
			value = R.string.result_supported;
		}
		
		return value;
	}
	

	@Override
	public int getDescription() {
		return  R.string.bluetooth_support_description;
	}


	@Override
	public int getHeading() {
		return R.string.bluetooth_support_heading;
	}
	

	@Override
	public boolean isProblem(Context context) {
		return ((Integer)getValue(context, null))==R.string.result_not_supported;
	}


	@Override
	public int getIcon() {
		return R.drawable.bluetooth_issue_icon;
	}

	@Override
	public int getPriority() {
		return ItemBase.PRIORITY_HIGHEST;
	}

}
