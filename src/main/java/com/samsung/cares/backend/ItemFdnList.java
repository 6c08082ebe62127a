/*
 * Reports whether FDN is enabled on the SIM by calling a hidden telephony extension service
 * through reflection, and links to the phone app's FDN settings screen. It listens for FDN mode
 * change broadcasts. Anything but a confirmed off state, including a failed lookup, counts as a
 * problem.
 */
package com.samsung.cares.backend;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.samsung.cares.global.R;

import java.lang.reflect.Method;

public class ItemFdnList extends ItemDefault {

	public ItemFdnList() {
		super();
	}

	
	@Override
	public Object getValue(Context context, Intent intent) {
		Object value = null;

		try {
			// The FDN state is only reachable through the hidden telephony extension service
			Class<?> serviceManager = Class.forName("android.os.ServiceManager");
			Method checkService = serviceManager.getMethod("checkService", String.class);
			
			IBinder iBinder = (IBinder) checkService.invoke(null, "phoneext");
			
			Class<?> iTelephonyExt = Class.forName("com.android.internal.telephony.ITelephonyExt");
			// The first nested class of the interface is taken as its Stub, whose asInterface
			// turns the binder into a callable object.
			Class<?> Stub = iTelephonyExt.getClasses()[0];
			Method asInterface = Stub.getMethod("asInterface", IBinder.class);
			Object telephonyExt = asInterface.invoke(null, iBinder);
			Method isSimFDNEnabled = iTelephonyExt.getMethod("isSimFDNEnabled");
			boolean isFdnEnabled = (Boolean)isSimFDNEnabled.invoke(telephonyExt);
			
			if (isFdnEnabled) {
				if (intent != null)
					intent.putExtra(ICON, R.drawable.good_icon);
				value = R.string.state_on;
			} else {
				if (intent != null)
					intent.putExtra(ICON, R.drawable.bad_icon);
				value = R.string.state_off;
			}
		} catch (Exception e) {
			// Any reflective failure, from a missing class or method to a failed call, yields
			// unknown with the unknown icon.
			outputLog(e);
			if (intent != null)
				intent.putExtra(ICON, R.drawable.unknown_icon);
			value = R.string.state_unknown;
		}

		return value;
	}
	
	@Override
	public boolean isProblem(Context context) {
		// Both on and unknown count as problems, and only off clears the item.
		return ((Integer)getValue(context, null)) != R.string.state_off;
	}


	@Override
	public int getHeading() {
		return R.string.fdn_list_heading;
	}
	

	@Override
	public int getDescription() {
		return R.string.fdn_list_description;
	}
	
	
	@Override
	public Intent gotoSettingPage(Context context) {
		Intent intent = new Intent();
		
		intent.setClassName("com.android.phone", "com.android.phone.FdnSetting");
		
		return intent;
	}

	
	@Override
	public int getSettingPageNavigationInfo() {
		return R.string.fdn_list_nav;
	}
	
	
	@Override
	public IntentFilter getReceiverFilter(Context context) {
		super.getReceiverFilter(context);
		// The parent call stores the context before the FDN broadcast filter is returned.
		return new IntentFilter("android.intent.action.FDN_MODE_CHANGED");
	}

	
	@Override
	public int getIcon() {
		return R.drawable.call_connection_issue_icon;
	}
	
	@Override
	public int getPriority() {
		return ItemBase.PRIORITY_MEDIUM;
	}

}
