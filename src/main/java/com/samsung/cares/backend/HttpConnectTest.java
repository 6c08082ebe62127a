package com.samsung.cares.backend;

import android.content.Context;

import com.samsung.cares.global.R;

/*
 * This HttpConnectTest class provides a connectivity check by pinging two configured test addresses.
 */
public class HttpConnectTest 
{
	// Number of times to try connecting before giving up.
	private static final int NUMBER_RETRIES = 3;
	
	/**
	 * Runs up to three rounds. Each round pings the first address and tries the second only if
	 * that fails. Returns on the first success. Any exception counts as a failed round. Blocks the
	 * caller until the pings finish.
	 */
	public static boolean isConnectable(Context context)
	{
		boolean result = false;

		Runtime runtime = Runtime.getRuntime();

		String ipAddress1 = context.getString(R.string.test_ip_address_1);
		String ipAddress2 = context.getString(R.string.test_ip_address_2);
		
		for(int attempts = 0; attempts < NUMBER_RETRIES && !result; attempts++)
		{
			try 
			{
				Process proc = runtime.exec("/system/bin/ping -c 1 -w 1 " + ipAddress1);
				proc.waitFor();
				proc.destroy();
				if(proc.exitValue() == 0)
				{
					result = true;
				}
				else
				{
					Process proc1 = runtime.exec("/system/bin/ping -c 1 -w 1 " + ipAddress2);
					proc1.waitFor();
					proc1.destroy();
					if(proc1.exitValue() == 0)
					{
						result = true;
					}
				}
			}
			catch(Exception e)
			{
			}
		}
		
		return result;
	}

}
