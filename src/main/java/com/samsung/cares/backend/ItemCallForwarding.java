/*
 * Tracks whether call forwarding is active by registering a telephony listener for the forwarding
 * indicator. The callback stores the state and icon in fields. When isProblem is waiting on mLock,
 * the callback wakes it; when no one is waiting, it sends CALL_FORWARD_ACTION, which the filter
 * from getReceiverFilter matches. getValue only reads the stored fields, so it shows unknown until
 * the first callback arrives.
 */
package com.samsung.cares.backend;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.samsung.cares.global.R;

public class ItemCallForwarding extends ItemDefault {
	private final static String CALL_FORWARD_ACTION = "samsung.troubleshoot.backend.action.CALL_FORWARD";

	protected class CallForwardingIndicator extends PhoneStateListener {

		@Override
		public void onCallForwardingIndicatorChanged(boolean cfi) {
			if (cfi) {
				mValueIcon = R.drawable.good_icon;
				mCallForwarding = R.string.state_on;
			} else {
				mValueIcon = R.drawable.bad_icon;
				mCallForwarding = R.string.state_off;
			}

			// Without a waiting caller, announce the change by broadcast instead
			if (mLock == null) {
				if (mContext != null)
					mContext.sendBroadcast(new Intent(CALL_FORWARD_ACTION));
			} else {
				synchronized (mLock) {
					mLock.notify();
				}
			}
		}
	}

	CallForwardingIndicator mReceiver;
	/**
	 * Guards against a second registration and tells destroy whether there is a listener to
	 * remove.
	 */
	boolean mRegistered = false;
	Looper mLooper;

	/**
	 * Non-null only while isProblem waits, and whether it is set decides if the callback notifies
	 * or broadcasts.
	 */
	protected Object mLock = null;
	/**
	 * -1 means no callback has arrived yet; otherwise the field holds the state_on or state_off
	 * resource.
	 */
	protected int mCallForwarding = -1;
	protected int mValueIcon = -1;

	public ItemCallForwarding() {
		super();
	}

	@Override
	public Object getValue(Context context, Intent intent) {

		Object value;
		if (-1 == mCallForwarding) {
			value = R.string.state_unknown;
		} else {
			if (intent != null)
				intent.putExtra(ICON, mValueIcon);
			value = mCallForwarding;
		}

		return value;
	}

	@Override
	public boolean isProblem(final Context context) {
		// The lock must exist before the thread starts, so the callback notifies the waiter
		// instead of broadcasting. The state is cleared so the wait ends only on this call's
		// callback.
		mLock = new Object();
		mCallForwarding = -1;

		// The listener needs a looper thread to receive callbacks on
		new Thread(new Runnable() {

			@Override
			public void run() {
				Looper.prepare();
				mLooper = Looper.myLooper();
				// Builds and registers the listener from this thread, and also stores the context
				// that destroy later uses.
				getReceiverFilter(context);
				Looper.loop();
			}

		}).start();

		synchronized (mLock) {
			// The field is checked again after each wake, so a spurious wakeup or an interrupt,
			// which is only logged, keeps the thread waiting until a callback sets a value.
			while (mCallForwarding == -1)
				try {
					mLock.wait();
				} catch (InterruptedException e) {
					outputLog(e);
				}
		}

		// Unregistering happens before the looper quits, and clearing mLock afterwards sends any
		// later callbacks down the broadcast path.
		destroy();
		mLooper.quit();
		mLooper = null;
		mLock = null;

		return mCallForwarding == R.string.state_on;
	}

	@Override
	public int getHeading() {
		return R.string.call_forward_heading;
	}

	@Override
	public int getDescription() {
		return R.string.call_forward_description;
	}

	@Override
	public int getIcon() {
		return R.drawable.call_connection_issue_icon;
	}

	@Override
	public Intent gotoSettingPage(Context context) {
		Intent intent = new Intent();

		intent.setClassName("com.android.phone", "com.android.phone.GsmUmtsCallForwardOptions");

		return intent;
	}

	@Override
	public int getSettingPageNavigationInfo() {
		return R.string.call_forward_nav;
	}

	@Override
	public IntentFilter getReceiverFilter(Context context) {
		super.getReceiverFilter(context);

		if (mRegistered == false) {
			mReceiver = new CallForwardingIndicator();

			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			tm.listen(mReceiver, PhoneStateListener.LISTEN_CALL_FORWARDING_INDICATOR);
			mRegistered = true;
		}
		return new IntentFilter(CALL_FORWARD_ACTION);
	}

	@Override
	public void destroy() {
		if (mRegistered) {
			// Uses the context stored by getReceiverFilter, so this must follow a registration.
			// When nothing is registered, only the listener reference is dropped.
			TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
			tm.listen(mReceiver, PhoneStateListener.LISTEN_NONE);
			mRegistered = false;
		}

		mReceiver = null;
	}
	
	@Override
	public int getPriority() {
		return ItemBase.PRIORITY_MEDIUM;
	}
}
