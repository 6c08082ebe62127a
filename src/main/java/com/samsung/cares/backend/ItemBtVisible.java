/*
 * Reports Bluetooth discoverability as on or off and writes a good or bad icon into an optional
 * intent. It listens for scan-mode change broadcasts, and isProblem flags every state except on.
 */
package com.samsung.cares.backend;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.samsung.cares.global.R;

public class ItemBtVisible extends ItemBtBase {

	public ItemBtVisible() {
		super();
	}
	

	@Override
	public Object getValue(Context context, Intent intent) {
		Object value = null;
		
		BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		// A missing adapter is treated as SCAN_MODE_NONE, so a device without Bluetooth reads as
		// off rather than failing.
		int mode = bluetoothAdapter == null ? BluetoothAdapter.SCAN_MODE_NONE : bluetoothAdapter.getScanMode();
					
		// Only connectable-and-discoverable counts as on, so a device that is connectable but not
		// discoverable still reads as off.
		if (mode == BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE) {
			if (intent != null)
				intent.putExtra(ICON, R.drawable.good_icon);
			value = R.string.state_on;
		} else {
			if (intent != null)
				intent.putExtra(ICON, R.drawable.bad_icon);
			value = R.string.state_off;
		}

		
		return value;
	}
	

	@Override
	public int getDescription() {
		return  R.string.bluetooth_visibility_description;
	}


	@Override
	public int getHeading() {
		return R.string.bluetooth_visibility_heading;
	}

	
	@Override
	public boolean isProblem(Context context) {
		return ((Integer)getValue(context, null))!=R.string.state_on;
	}
	
	
	@Override
	public IntentFilter getReceiverFilter(Context context) {
		// The parent call stores the context, and its null result is replaced by the scan-mode
		// filter.
		super.getReceiverFilter(context);
		return new IntentFilter(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);
	}

	@Override
	public int getPriority() {
		return ItemBase.PRIORITY_LOWEST;
	}

}
