/*
 * Tracks the network operator name in mOperator and shows it on the ItemSignal screen.
 * getReceiverFilter registers a PhoneStateListener for service-state changes, but only once, and
 * seeds mOperator with the out-of-service text. On each change the listener stores either the SIM
 * operator name or that text, then broadcasts MOBILE_OPERATOR_ACTION with an icon extra, and the
 * returned filter matches that broadcast. isProblem treats an empty or out-of-service name as the
 * problem, and destroy unregisters the listener through mContext.
 */
package com.samsung.cares.backend;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

import com.samsung.cares.global.ItemSignal;
import com.samsung.cares.global.R;

public class ItemMobileOperator extends ItemDefault
{
	/**
	 * Action of the broadcast the listener sends and the filter from getReceiverFilter matches.
	 */
	private final String MOBILE_OPERATOR_ACTION =
		"samsung.troubleshoot.backend.action.MOBILE_OPERATOR"; 
	/**
	 * Makes getReceiverFilter register the listener only once, and makes destroy unregister only a
	 * listener that was registered.
	 */
	boolean mRegistered = false;
	/**
	 * Stays empty until the listener or isProblem fills it; both empty and the out-of-service text
	 * count as a problem.
	 */
	private String mOperator = "";

	@Override public Object getValue(Context context, Intent intent)
	{
		if (intent != null)
		{
			// With an intent, an empty or out-of-service name is shown as the unknown text and
			// the icon shows bad. The stored name stays, so isProblem still sees it.
			if ((mOperator.length() == 0) || mOperator.equals(context.getResources().getString(R.string.service_out_of_service)))
			{
				intent.putExtra("icon", R.drawable.bad_icon);
				return context.getResources().getString(R.string.result_unknown);
			}
			else
				intent.putExtra("icon", R.drawable.good_icon);
		}
		return mOperator;
	}

	@Override public boolean isProblem(Context context)
	{
		boolean ret = false;
		
		// Falls back to the network operator name only while nothing is stored, and keeps the
		// result. Once the listener has stored the out-of-service text, this lookup is skipped.
		if (mOperator.length() == 0)
		{
			TelephonyManager tm =
		        (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
			mOperator = tm.getNetworkOperatorName();
		}
		
		if (mOperator.length() == 0)
			ret = true;
		else if(mOperator.equals(context.getResources().getString(R.string.service_out_of_service)))
			ret = true;
		
		return ret;
	}

	@Override public int getHeading() { return R.string.mobile_operator_heading; }

	@Override public Intent getIntent(Context context)
	{
		Intent i = new Intent(context, ItemSignal.class);
        i.putExtra("item", getClass().getName());
        return i;
	}
	
	@Override public int getDescription() { return R.string.mobile_operator_description; }
	
	@Override public IntentFilter getReceiverFilter(Context context)
	{
		super.getReceiverFilter(context);
		
		if (!mRegistered)
		{
 			TelephonyManager tm =
 		        (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
			tm.listen(mReceiver, PhoneStateListener.LISTEN_SERVICE_STATE);
			// Starts as out of service, so the item reads as a problem until the first
			// service-state callback.
			mOperator = context.getResources().getString(R.string.service_out_of_service);
			mRegistered = true;
		}
		
		return new IntentFilter(MOBILE_OPERATOR_ACTION);
	}
	
	@Override public void destroy()
	{
		if (mRegistered)
		{
			TelephonyManager tm =
		        (TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);
			tm.listen(mReceiver, PhoneStateListener.LISTEN_NONE);
			mRegistered = false;
		}
	}
	
	@Override public Intent gotoSettingPage(Context context)
	{
		Intent i = new Intent();
		i.setClassName("com.android.phone", "com.android.phone.Settings");
	    return i;
	}

	@Override public int getSettingPageNavigationInfo() { return R.string.mobile_data_setting_nav; }

	@Override public int getIcon() { return R.drawable.call_connection_issue_icon; }

	private final PhoneStateListener mReceiver = new PhoneStateListener()
    {
		@Override
		public void onServiceStateChanged(ServiceState service_state)
		{
			Intent data_intent = new Intent(MOBILE_OPERATOR_ACTION);

			/* In service: take the SIM operator name from the TelephonyManager;
			 * any other state is reported as out of service. */
			switch (service_state.getState())
			{	
				case ServiceState.STATE_IN_SERVICE:
				{
					if (mContext != null)
					{
						TelephonyManager tm =
					        (TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);
						
						// Takes the SIM operator name here, while isProblem's fallback uses the
						// network operator name.
						mOperator = tm.getSimOperatorName();
						data_intent.putExtra("icon", R.drawable.good_icon);
					}
					break;
				}
				default:
				{
					if (mContext != null)
					{
						mOperator = mContext.getResources().getString(R.string.service_out_of_service);
						data_intent.putExtra("icon", R.drawable.bad_icon);
					}
					break;
				}
			}
			
			// The broadcast carries only the icon extra, not the name itself.
			if (mContext != null)
				mContext.sendBroadcast(data_intent);
		}
	};

	@Override public int getPriority() { return ItemBase.PRIORITY_MEDIUM; }
}
