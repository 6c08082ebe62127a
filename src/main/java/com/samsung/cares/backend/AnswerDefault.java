package com.samsung.cares.backend;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

/*
 * This class is here just to provide an implementation for functions required by the AnswerBase interface that we
 * most often never override.
 */
public abstract class AnswerDefault implements AnswerBase
{

	/**
	 * Tag for outputLog only, separate from RalnelorLogger's tag.
	 */
	static final String TAG = "Diagnostic";
	
	
	private static boolean sTestMode = false;
	/**
	 * Nothing here clears this flag, so outputLog always writes to Log.e.
	 */
	private static boolean sDebugMode = true;


	public int getDescription()
	{
		// -1 stands for "no resource" in each optional getter; subclasses override only what they
		// show.
		return -1;
	}


	public int getIcon()
	{
		return -1;
	}


	public int getHeaderIcon()
	{
		return -1;
	}


	public int getHint()
	{
		return -1;
	}


	
	public boolean displayItem(Context context)
	{
		return true;
	}


	public static void outputLog(Exception e) 
	{
		if(sDebugMode) {
			Log.e(TAG, e.toString());
			if(sTestMode) {
				// Stack traces are printed only when test mode is on as well.
				e.printStackTrace();
			}
		}
		
	}

	public static void outputLog(String e) 
	{
		if(sDebugMode  && e != null) {
			Log.e(TAG, e);
		}
		
	}

	public static final void setTestMode(boolean flag) {
		
		// Test mode can change only while debug mode is on.
		if(sDebugMode) {
			sTestMode = flag;
		}
	}

	
	public static final boolean getTestMode() {
		return sTestMode;
	}


	public Intent getIntents(Context context)
	{
		// Returns null unless overridden, as AnswerListBase does.
		return null;
	}

}
