/*
 * Shows the current Wi-Fi network name while the device holds an IP address on Wi-Fi, and a
 * disconnected string otherwise, writing a good or bad icon extra into the intent when one is
 * given. getValue returns either a String SSID or an Integer resource ID, and isProblem tells the
 * two apart by type. The receiver filter is for NETWORK_STATE_CHANGED_ACTION.
 */
package com.samsung.cares.backend;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.samsung.cares.global.R;

public class ItemWifiConnected extends ItemWifiBase {
    
    @Override
    public int getDescription() {
        return R.string.wifi_connection_description;
    }

    @Override
    public Object getValue(Context context, Intent intent) {

        // Wifi connection status
        WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (manager != null) {
            WifiInfo info = manager.getConnectionInfo();
            // An IP address of 0 means none is assigned, so a link that has no address yet still
            // counts as disconnected.
            if (info != null && info.getIpAddress() != 0) {
                if (intent != null) {
                    intent.putExtra("icon", R.drawable.good_icon);
                }
                return info.getSSID();
            }
        }
        
        if (intent != null) {
            intent.putExtra("icon", R.drawable.bad_icon);
        }
        return R.string.state_disconnected;
    }

    @Override
    public boolean isProblem(Context context) {

        Object value = getValue(context, null);
        if (value instanceof Integer) {
            return ((Integer)getValue(context, new Intent())).intValue() == R.string.state_disconnected;
        }
        return false;
    }

    @Override
    public int getHeading() {
        return R.string.wifi_connection_heading;
    }

    @Override
    public IntentFilter getReceiverFilter(Context context) {
        super.getReceiverFilter(context);
        return new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION);
    }
    
	@Override
	public int getPriority(){
		return ItemBase.PRIORITY_MEDIUM;
		
	}

}
