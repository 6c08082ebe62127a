/*
 * Turns telephony signal-strength callbacks into a 0 to 4 bar value and broadcasts it for the
 * ItemSignal screen. getReceiverFilter registers the listener once and looks up a hidden
 * getGsmSignalBar method by reflection. Each callback prefers that method's bar count and
 * otherwise maps the GSM ASU reading to bars. It then sends MOBILE_SIGNAL_ACTION with value, range
 * and summary extras. getValue reads the value extra back from a received intent, and destroy
 * unregisters the listener through mContext.
 */
package com.samsung.cares.backend;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.samsung.cares.global.ItemSignal;
import com.samsung.cares.global.R;

import java.lang.reflect.Method;
import java.util.List;

public class ItemMobileSignal extends ItemDefault
{
	private final String MOBILE_SIGNAL_ACTION =
		"samsung.troubleshoot.backend.action.MOBILE_SIGNAL"; 
	boolean mRegistered = false;
	/**
	 * Stays null when the hidden method is not found, and then each callback uses the ASU mapping.
	 */
	Method mGetGsmSignalBar = null;
		
	@Override public Object getValue(Context context, Intent intent)
	{
		// The default -10000 marks an intent without a value extra, well outside the 0 to 4 range
		// the listener sends.
		int retVal = intent.getIntExtra("value", -10000);
		return retVal; 
	}

	@Override public boolean isProblem(Context context)
	{
		return true; 
	}
	
	@Override public int getHeading() { return R.string.mobile_signal_heading; }

	@Override public Intent getIntent(Context context)
	{
		Intent i = new Intent(context, ItemSignal.class);
		i.putExtra("item", getClass().getName());
		// This fixed 0 to 4 range matches the bar values the listener broadcasts, shown as bars
		// without numbers.
		i.putExtra("min_value", 0.0f);
		i.putExtra("max_value", (float)4);
		i.putExtra("show_bars", true); 
		i.putExtra("show_values", false); 
        return i;
	}
	
	@Override public int getDescription() {
		
		// Without mContext, the description falls back to the standard text.
		if(mContext != null) {
			List<PackageInfo> packageList = mContext.getPackageManager().
				getInstalledPackages(0);
			boolean kynetoInstalled = false;
			// Scans every installed package; any package name containing com.android.kineto
			// selects the alternate description.
			for(PackageInfo item : packageList) {
				if(item.packageName.contains("com.android.kineto")) kynetoInstalled = true;
			}
			
			if(kynetoInstalled)
				return R.string.mobile_signal_description_gan;
		}
		
		return R.string.mobile_signal_description; 
	}
	
	@Override public IntentFilter getReceiverFilter(Context context)
	{
		super.getReceiverFilter(context);
		
		if (!mRegistered)
		{
			TelephonyManager tm =
		        (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
			tm.listen(mReceiver, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
			
			// Any failure to find the method is ignored and leaves mGetGsmSignalBar null, so the
			// ASU fallback is used.
			try
			 {
			  //
			  // android.telephony.SignalStrength may have a hidden
			  // getGsmSignalBar method. Get to it via reflection
			  // if possible.
			  //
			  mGetGsmSignalBar =
			   context
			    .getClassLoader()
			    .loadClass
			     ("android.telephony.SignalStrength")
			    .getMethod("getGsmSignalBar");
			 }
			catch (Exception e) {}

			mRegistered = true;
		}
		
		return new IntentFilter(MOBILE_SIGNAL_ACTION);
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

	@Override public int getIcon() { return R.drawable.mobile_network_issue; }

	private final PhoneStateListener mReceiver = new PhoneStateListener()
    {
		@Override
		public void onSignalStrengthsChanged(SignalStrength signal_strength)
		{
			super.onSignalStrengthsChanged(signal_strength);
			
		    int gsm_strength = 
		    	signal_strength.getGsmSignalStrength();
		    // -1 means no bar count; it stays -1 when the method is unavailable or its call
		    // throws.
		    int num_bars = -1 ;
		    
		    if  (mGetGsmSignalBar != null)
		    {
			    try
		     {
		      num_bars =
		       ((Integer)mGetGsmSignalBar.invoke(signal_strength)).intValue();

		      // A zero bar count with a known reading (not 99) is set aside in favour of the ASU
		      // mapping. For example, 0 bars with ASU 6 becomes 2 bars below.
		      if  ((num_bars == 0) && (gsm_strength != 99))
		       num_bars = -1;
		     }
		    catch (Exception e) {}

		    }

            int value;
            
            Intent data_intent = new Intent(MOBILE_SIGNAL_ACTION);
            if (num_bars != -1)
            {
            	value = num_bars;
            	data_intent.putExtra("value", value);
            	data_intent.putExtra("min_value", (float) 0);
            	data_intent.putExtra("max_value", (float) 4);
            }
            else
            {
                // The GSM reading is an ASU value from 0 to 31, with 99 meaning unknown. For
                // example, 10 passes the >= 8 test and gives 3 bars, while 2 or 99 give 0.
                if ((gsm_strength <=  2) || (gsm_strength == 99))
            	{
                	value = 0;
            	}
            	else
                {
            		if (gsm_strength >= 12)
            		{
            			value = 4;
            		}
            		else if (gsm_strength >= 8)
            		{
            			value = 3;
            		}
            		else if (gsm_strength >= 5)
            		{
            			value = 2;
            		}
            		else
            		{
            			value = 1;
            		}
                }
                data_intent.putExtra("value", value);
            	data_intent.putExtra("min_value", (float) 0);
            	data_intent.putExtra("max_value", (float) 4);
            }

            // Each value from 0 to 4 gets a summary text. The reflected bar count is used
            // unchanged, so a value outside that range is sent with no summary.
            switch(value)
                {
            		case 0:
            		    data_intent.putExtra("summary",
            		    		R.string.signal_strength_no_signal);
            			break;
            		case 1:
            		    data_intent.putExtra("summary",
            		    		R.string.signal_strength_poor);
            			break;
            		case 2:
            		    data_intent.putExtra("summary",
            		    		R.string.signal_strength_fair);
            			break;
            		case 3:
            		    data_intent.putExtra("summary",
            		    		R.string.signal_strength_good);
            			break;
            		case 4:
          		        data_intent.putExtra("summary",
          		        		R.string.signal_strength_excellent);
          			    break;
                }
            // Without mContext, the reading is dropped instead of broadcast.
            if (mContext != null)
            {
				mContext.sendBroadcast(data_intent);
            }
		}
	};

	@Override public int getPriority() { return ItemBase.PRIORITY_LOWEST; }
}
