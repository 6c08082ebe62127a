/*
 * Shows the name of the preferred mobile-data access point and links to where it can be changed.
 * getValue returns a plain String, unlike the items that return a resource id, and falls back to
 * an empty string when nothing is found. The problem verdict comes from a fresh
 * ItemMobileDataConnection, and the detail screen is ItemSignal instead of the default one.
 */
package com.samsung.cares.backend;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.samsung.cares.global.ItemSignal;
import com.samsung.cares.global.R;
import com.samsung.cares.global.SettingApn;

public class ItemDefaultApn extends ItemDefault {
	public static final String APN_CHANGED_ACTION = "samsung.troubleshoot.backend.action.APN_CHANGED";


	public ItemDefaultApn() {
		super();
	}

	@Override
	public Object getValue(Context context, Intent intent) {
		Object value = null;
		String defaultApn = "";
		Cursor c = null;
		Context pcontext = null;

		try {
			// Opening the phone app's package context can fail. pcontext then stays null, and the
			// preferred-APN query below is used instead.
			pcontext = context.createPackageContext("com.android.phone", 0);
		} catch (PackageManager.NameNotFoundException e) {
			outputLog(e);
		}

		// The phone app keeps the SIM profile's network name in its preferences
		if (pcontext != null) {
			SharedPreferences prefs = pcontext.getSharedPreferences("simprof.preferences_name", Context.MODE_PRIVATE);

			if (prefs != null)
				defaultApn = prefs.getString("simprof.key.nwkname", "");
		}

		// Example: if the preference holds a network name and a carrier row has that nwkname, the
		// row's name is returned. If no row matches, the network name itself is returned.
		if (defaultApn.length() != 0) {
			Uri carrierUri = Uri.parse("content://telephony/carriers");
			try {
				String[] columns = new String[] { "name", "nwkname" };
				String selection = "nwkname=?";
				// An SQLException leaves c null, so the value stays the raw network name.
				c = context.getContentResolver().query(carrierUri, columns, selection, new String[] { defaultApn }, null);
			} catch (SQLException e) {
				outputLog(e);
			}

			if (c != null) {
				if (c.moveToFirst())
					defaultApn = c.getString(c.getColumnIndex("name"));
				c.close();
			}
		} else {
			// Without a SIM-profile name, the first column of the first preferred-APN row is used,
			// and no row leaves the empty string.
			Uri preferredUri = Uri.parse("content://telephony/carriers/preferapn");
			try {
				String[] columns = new String[] { "name" };

				c = context.getContentResolver().query(preferredUri, columns, null, null, null);
				if (c != null) {
					if (c.moveToFirst())
						defaultApn = c.getString(0);
					c.close();
				}
			} catch (SQLException e) {
				outputLog(e);
			}
		}

		value = defaultApn;

		return value;
	}

	@Override
	public boolean isProblem(Context context) {
		// Each call builds a new ItemMobileDataConnection, so this verdict matches that item's and
		// does not depend on the APN value.
		return new ItemMobileDataConnection().isProblem(context);
	}

	@Override
	public int getHeading() {
		return R.string.preferred_apn_heading;
	}

	@Override
	public Intent getIntent(Context context) {
		Intent intent = new Intent(context, ItemSignal.class);
		intent.putExtra("item", getClass().getName());
		return intent;
	}

	@Override
	public IntentFilter getReceiverFilter(Context context) {
		super.getReceiverFilter(context);
		return new IntentFilter(APN_CHANGED_ACTION);
	}

	@Override
	public int getDescription() {
		return R.string.preferred_apn_description;
	}

	@Override
	public int getSettingPageNavigationInfo() {
		return R.string.apn_setting_nav;
	}
	
	
	
	
	@Override
	public Intent gotoSettingPage(Context context) {
		Intent intent = null;
		// Above API 13 the system APN settings action is returned. On API 13 and earlier the
		// in-app dialog is shown here and null is returned, so the caller has no page to open.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2) {
			intent = new Intent(Settings.ACTION_APN_SETTINGS);
		} else {
			// Older platforms get the in-app APN dialog instead of a settings page
			SettingApn apndlg = new SettingApn(context);
			apndlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
	
				@Override
				public void onDismiss(DialogInterface dialog) {
				}
			});
			apndlg.show();
		}
		
		return intent;
	}

	@Override
	public int getIcon() {
		return R.drawable.mobile_network_issue;
	}

	@Override
	public int getPriority() {
		return ItemBase.PRIORITY_MEDIUM;
	}

}
