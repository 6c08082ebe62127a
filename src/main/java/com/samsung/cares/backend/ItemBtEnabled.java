/*
 * Maps the default Bluetooth adapter's state to a state string resource and a status icon, and
 * treats anything but fully on as a problem. The filter follows adapter state changes so the
 * display can refresh. The settings page, navigation text and icon come from ItemBtBase.
 * ItemBatteryLifeBtEnabled reuses getValue but reverses the verdict.
 */
package com.samsung.cares.backend;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.samsung.cares.global.R;

/**
 * Item for determining if Bluetooth is enabled.
 */
public class ItemBtEnabled extends ItemBtBase {
    @Override
    public int getDescription() {
        return R.string.bluetooth_enabled_description;
    }

    @Override
    public Object getValue(Context ctxt, Intent intent) {
        // The value stays -1 for any state outside the four handled cases, and isProblem counts
        // that as a problem.
        Integer retval = -1;

        // A device without Bluetooth has no default adapter and reads as off.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        int state = adapter == null ? BluetoothAdapter.STATE_OFF : adapter.getState();

        // Each handled state sets a matching icon: bad for off, good for on, and separate icons
        // for the two transitions.
        switch (state) {
            case BluetoothAdapter.STATE_OFF:
                if (intent != null) {
                    intent.putExtra("icon", R.drawable.bad_icon);
                }

                retval = R.string.state_off;
                break;

            case BluetoothAdapter.STATE_ON:
                if (intent != null) {
                    intent.putExtra("icon", R.drawable.good_icon);
                }

                retval = R.string.state_on;
                break;

            case BluetoothAdapter.STATE_TURNING_OFF:
                if (intent != null) {
                    intent.putExtra("icon", R.drawable.turning_off);
                }

                retval = R.string.state_turning_off;
                break;

            case BluetoothAdapter.STATE_TURNING_ON:
                if (intent != null) {
                    intent.putExtra("icon", R.drawable.turning_on);
                }

                retval = R.string.state_turning_on;
                break;
        }

        return retval;
    }

    @Override
    public boolean isProblem(Context ctxt) {
        // For example, STATE_TURNING_ON yields state_turning_on, which is not state_on, so it is a
        // problem.
        return (Integer) getValue(ctxt, null) != R.string.state_on;
    }

    @Override
    public int getHeading() {
        return R.string.bluetooth_enabled_heading;
    }

    @Override
    public IntentFilter getReceiverFilter(Context context) {
        super.getReceiverFilter(context);

        return new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
    }

    @Override
    public int getPriority() {
        return ItemBase.PRIORITY_MEDIUM;

    }
}
