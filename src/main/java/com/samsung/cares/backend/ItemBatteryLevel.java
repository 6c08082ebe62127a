/*
 * Reports the battery charge level and flags a problem at 75 or below. isProblem starts a looper
 * thread, which registers for the sticky system battery broadcast through getReceiverFilter. It
 * then blocks on mLock until the receiver stores a nonzero level and notifies, and afterwards
 * unregisters and quits that looper. Outside such a check mLock is null, so each battery update is
 * rebroadcast as this class's own level-changed action carrying the value. That is the action the
 * returned filter matches, so a listener can re-read getValue.
 */
package com.samsung.cares.backend;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Looper;

import com.samsung.cares.global.ItemSignal;
import com.samsung.cares.global.R;

public class ItemBatteryLevel extends ItemDefault {
    protected static final String BATTERY_LEVEL_CHANGED_ACTION =
            "samsung.troubleshoot.backend.action.BATTERY_LEVEL_CHANGED";
    Looper mLooper;
    boolean mRegistered = false;

    int mLevel = 0;
    boolean mPlugged = false;
    protected Object mLock = null;

    @Override
    public Object getValue(Context context, Intent intent) {

        // The level falls into four summary bands: above 75 is excellent, 51 to 75 good, 26 to 50
        // poor, and 25 or below critical. For example, 60 fails the first test, passes mLevel > 50
        // and gets the good summary. With a null intent no extras are written and only the number
        // comes back.
        if (mLevel > 75) {
            if (intent != null) {
                intent.putExtra("summary", R.string.battery_level_excellent);
            }
        } else {
            if (mLevel > 50) {
                if (intent != null) {
                    intent.putExtra("summary", R.string.battery_level_good);
                }
            } else {
                if (mLevel > 25) {
                    if (intent != null) {
                        intent.putExtra("summary", R.string.battery_level_poor);
                    }
                } else {
                    if (intent != null) {
                        intent.putExtra("summary", R.string.battery_level_critical);
                    }
                }
            }
        }
        if (intent != null) {
            intent.putExtra("description", R.string.battery_level_state);
        }
        // This is the last level the receiver stored, or 0 if no delivery has arrived yet.
        return mLevel;
    }

    @Override
    public boolean isProblem(Context context) {
        // Set this before starting the thread so the first delivery wakes this call instead of
        // being rebroadcast. The level is cleared so the wait ends only on this call's reading.
        mLock = new Object();
        mLevel = 0;

        // The receiver is registered from a new thread that prepares and runs its own Looper.
        // mLooper is kept so this call can quit that loop once the wait is over.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                mLooper = Looper.myLooper();

                getReceiverFilter(context); // Register for the battery level
                // updates.

                Looper.loop();
            }
        }).start();

        // Wait until the battery level has been received
        synchronized (mLock) {
            // The loop re-waits after any wakeup while the level is still 0. InterruptedException
            // is swallowed, so an interrupt does not end the wait.
            while (mLevel == 0) {
                try {
                    mLock.wait();
                } catch (InterruptedException e) {
                }
            }
        }

        // Unregistering clears mRegistered, so the next isProblem registers again and receives a
        // fresh sticky delivery.
        destroy();

        mLooper.quit();
        mLooper = null;
        // With mLock back to null, later deliveries take the rebroadcast branch in onReceive
        // instead of notifying.
        mLock = null;

        // For example, a level of 80 returns false and a level of 75 returns true.
        return (mLevel <= 75);
    }

    @Override
    public int getHeading() {
        return R.string.battery_level_heading;
    }

    @Override
    public int getDescription() {
        return R.string.battery_level_description;
    }

    @Override
    public int getIcon() {
        return R.drawable.battery_life_icon;
    }

    @Override
    public IntentFilter getReceiverFilter(Context context) {
        super.getReceiverFilter(context); // Sets mContext

        // The system receiver is registered once per instance. ACTION_BATTERY_CHANGED is sticky,
        // so the last level is delivered right after registering; the flag is set first, so a
        // waiter that this delivery wakes unregisters it.
        if (!mRegistered) {
            mRegistered = true;
            context.registerReceiver(mReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        }
        // The returned filter matches the action that onReceive sends when no isProblem call is
        // waiting.
        return new IntentFilter(BATTERY_LEVEL_CHANGED_ACTION);
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action != null) {
                if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
                    // The level extra defaults to 0 when it is absent. It is treated as a
                    // percentage, matching the 0 to 100 range set in getIntent.
                    mLevel = intent.getIntExtra("level", 0);
                    int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);

                    // Any nonzero plug type counts as plugged in.
                    if (plugged != 0) {
                        mPlugged = true;
                    } else {
                        mPlugged = false;
                    }
                }

                if (mLock == null) {
                    Intent signal = new Intent(BATTERY_LEVEL_CHANGED_ACTION);
                    signal.putExtra("value", mLevel);
                    // mContext is set by ItemDefault.getReceiverFilter. It is checked here so that
                    // no broadcast is sent before then.
                    if (mContext != null)
                        mContext.sendBroadcast(signal);
                } else {
                    synchronized (mLock) {
                        // Notifying under the same lock wakes the isProblem call blocked in
                        // mLock.wait.
                        mLock.notify();
                    }
                }
            }
        }

    };

    @Override
    public Intent getIntent(Context context) {
        // Opens the ItemSignal screen for this class with a 0 to 100 range and bar display
        // enabled.
        Intent signalIntent = new Intent(context, ItemSignal.class);
        signalIntent.putExtra("item", getClass().getName());
        signalIntent.putExtra("min_value", 0.0f);
        signalIntent.putExtra("max_value", 100.f);
        signalIntent.putExtra("show_bars", true);
        return signalIntent;
    }

    @Override
    public void destroy() {
        // The flag makes a second destroy call do nothing, so unregisterReceiver is never called
        // twice for one registration.
        if (mRegistered) {
            mContext.unregisterReceiver(mReceiver);
            mRegistered = false;
        }
    }

    @Override
    public int getPriority() {
        return ItemBase.PRIORITY_HIGHEST;
    }
}
