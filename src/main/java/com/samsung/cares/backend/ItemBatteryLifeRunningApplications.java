/*
 * Counts running packages through AppUtils and treats more than two as a battery problem. The
 * setting button asks ActivityManager to kill the background processes it finds in three lists:
 * running processes, tasks and services. It then broadcasts this class's own
 * running-applications-changed action. getReceiverFilter matches that same action, so the count
 * can be read again after the kill.
 */
package com.samsung.cares.backend;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ActivityManager.RunningServiceInfo;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.samsung.cares.common.AppUtils;
import com.samsung.cares.global.ItemSignal;
import com.samsung.cares.global.R;

import java.util.ArrayList;
import java.util.List;

public class ItemBatteryLifeRunningApplications extends ItemDefault {
	protected static final String RUNNING_APPLICATIONS_CHANGED_ACTION = "samsung.troubleshoot.backend.action.RUNNING_APPLICATIONS_CHANGED";

	@Override
	public int getDescription() {
		return R.string.battery_life_running_applications_description;
	}
	
	@Override
	public int getIcon() {
		return R.drawable.running_applications_icon;
	}
	
	@Override
	public Object getValue(Context context, Intent intent) {
		int answer = 0;

		// The count uses mContext, not the context argument. Until getReceiverFilter has stored a
		// context, the result is 0 and isProblem returns false.
		if (mContext != null) {
			ArrayList<String> pkgNames = AppUtils.getRunningPackages(mContext);
			
			if (intent != null) {
				intent.putExtra("units", R.string.running_applications);
			}
			
			// The answer is the size of the package list returned by AppUtils.
			answer = pkgNames.size();
		}

		return answer;
	}

	/**
	 * For example, three running packages make this true, while two or fewer do not.
	 */
	@Override
	public boolean isProblem(Context context) {
		// Check wether we have more than 2 applications running in the background
		return (Integer) getValue(context, null) > 2;
	}

	@Override
	public int getHeading() {
		return R.string.battery_life_running_applications_heading;
	}
	
	@Override
	public Intent gotoSettingPage(Context context) {
	    ActivityManager actMng = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE); 
		
	    // Kill the background running applications
	    List<RunningAppProcessInfo> pids = actMng.getRunningAppProcesses(); 
	    
	    // Each process is killed by its process name. An exception on one entry is ignored, so the
	    // loop carries on with the rest.
	    for (RunningAppProcessInfo i : pids) {
	        try {
	            actMng.killBackgroundProcesses(i.processName);
	        } catch (Exception e) {
	            // Ignore the exception
	        }
	    }
	    
	    // Up to 1000 tasks are read, and the package of each task's top activity is targeted.
	    List<RunningTaskInfo> appTasks = actMng.getRunningTasks(1000);
	    
	    for (RunningTaskInfo i : appTasks) {
	        try {
	            actMng.killBackgroundProcesses(i.topActivity.getPackageName());                
	        } catch (Exception e) {
	            // Ignore the exception
	        }
	    }
	    
	    // Up to 1000 services are read, and each service's client package is targeted.
	    List<RunningServiceInfo> services = actMng.getRunningServices(1000);
	    
	    for (RunningServiceInfo i : services) {
	        try {
	            actMng.killBackgroundProcesses(i.clientPackage);
	        } catch (Exception e) {
	            // Ignore the exception
	        }
	    }
	    
	    // Signal to inform that the running applications have changed
	    context.sendBroadcast(new Intent(RUNNING_APPLICATIONS_CHANGED_ACTION));
	    // The work happens inside this call, including the change broadcast, so it returns null
	    // instead of a settings Intent.
	    return null;
	}
	
	@Override
	public Intent getIntent(Context context) {
		Intent signalIntent = new Intent(context, ItemSignal.class);
		signalIntent.putExtra("item", getClass().getName());
		return signalIntent;
	}
	
	@Override
    public int getSettingButtonText() {
        return R.string.button_kill_applications;
    }
	
	@Override
	public IntentFilter getReceiverFilter(Context context) {
		super.getReceiverFilter(context);
		// This matches the action that gotoSettingPage broadcasts after killing processes.
		return new IntentFilter(RUNNING_APPLICATIONS_CHANGED_ACTION);
	}
	
	@Override
    public int getPriority() {
		return ItemBase.PRIORITY_MEDIUM;

	}
}
