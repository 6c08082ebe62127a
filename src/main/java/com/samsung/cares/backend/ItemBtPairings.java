/*
 * Shows how many Bluetooth devices are bonded, labelled with a pairing unit. isProblem returns
 * true in every case. The filter follows bond state changes so the count can refresh, and
 * getIntent opens the ItemSignal screen for this class.
 */
package com.samsung.cares.backend;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.samsung.cares.global.ItemSignal;
import com.samsung.cares.global.R;

import java.util.Set;

/**
 * ItemBtPairings - Item for details on the Bluetooth pairings.
 */
public class ItemBtPairings extends ItemBtBase {
	@Override
	public int getDescription() {
		return R.string.bluetooth_pairings_description;
	}

	@Override
	public Object getValue(Context context, Intent intent) {
	    if (intent != null) {
	        // The units label is written before the adapter check, so a device without Bluetooth
	        // still shows 0 with its label.
	        intent.putExtra("units", R.string.bluetooth_pair);
	    }
        
        BluetoothAdapter btAdapter =  BluetoothAdapter.getDefaultAdapter();
        if (btAdapter == null) {
            // With no default adapter there is nothing to query, and the count is reported as 0.
            return Integer.valueOf(0);
        }
        Set<BluetoothDevice> pairedDevices = btAdapter.getBondedDevices();
        return Integer.valueOf(pairedDevices.size());
	}

	@Override
	public boolean isProblem(Context context) {
		// We should always recommend the users to deselect the bluetooth for
		// battery life
		return true;
	}

	@Override
	public int getHeading() {
		return R.string.bluetooth_pairings_heading;
	}

	@Override
	public IntentFilter getReceiverFilter(Context context) {
		super.getReceiverFilter(context);

		// Bond state changes are delivered when a device is paired or unpaired, which changes the
		// count getValue returns.
		return new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
	}

	@Override
	public Intent getIntent(Context context) {
		Intent signalIntent = new Intent(context, ItemSignal.class);
		signalIntent.putExtra("item", getClass().getName());
		return signalIntent;
	}
	
	@Override
	public int getPriority() {
		return ItemBase.PRIORITY_LOWEST;

	}
}
