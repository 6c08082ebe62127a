/*
 * Reports the SIM card state as a string resource ID read from TelephonyManager.getSimState, and
 * writes an "icon" extra naming the matching status drawable into the intent when one is given.
 * isProblem reuses getValue with a null intent and flags every result except
 * R.string.sim_state_ready, so the two methods agree by construction. A READY SIM whose operator
 * code is null or empty is reported as not readable rather than ready.
 */
package com.samsung.cares.backend;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.samsung.cares.global.R;

public class ItemSim extends ItemDefault {

    @Override
    public Object getValue(Context context, Intent intent) {

        // get a reference to the telephony manager
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        // if no telephony manager, the SIM state is unknown
        if (tm != null) {

            // Each case writes its icon extra before returning; states without a case, for example
            // SIM_STATE_NOT_READY, fall out of the switch into the unknown result below.
            switch (tm.getSimState()) {
                case TelephonyManager.SIM_STATE_UNKNOWN: {
                    if (intent != null) {
                        intent.putExtra("icon", R.drawable.unknown_icon);
                    }
                    return R.string.sim_state_unknown;
                }
                case TelephonyManager.SIM_STATE_ABSENT: {
                    if (intent != null) {
                        intent.putExtra("icon", R.drawable.bad_icon);
                    }
                    return R.string.sim_state_absent;
                }
                case TelephonyManager.SIM_STATE_READY: {
                    // getSimOperator is called once to test for null and again for its length, so
                    // an empty operator string is treated the same as no operator and gives
                    // sim_state_not_readable.
                    boolean operatorOK = (tm.getSimOperator() != null);
                    if (operatorOK) {
                        operatorOK = tm.getSimOperator().length() != 0;
                    }
                    if (!operatorOK) {
                        if (intent != null) {
                            intent.putExtra("icon", R.drawable.bad_icon);
                        }
                        return R.string.sim_state_not_readable;
                    }
                    if (intent != null) {
                        intent.putExtra("icon", R.drawable.good_icon);
                    }
                    return R.string.sim_state_ready;
                }
                case TelephonyManager.SIM_STATE_PIN_REQUIRED: {
                    if (intent != null) {
                        intent.putExtra("icon", R.drawable.bad_icon);
                    }
                    return R.string.sim_state_pin_required;
                }
                case TelephonyManager.SIM_STATE_PUK_REQUIRED: {
                    if (intent != null) {
                        intent.putExtra("icon", R.drawable.bad_icon);
                    }
                    return R.string.sim_state_puk_required;
                }
                case TelephonyManager.SIM_STATE_NETWORK_LOCKED: {
                    if (intent != null) {
                        intent.putExtra("icon", R.drawable.bad_icon);
                    }
                    return R.string.sim_state_network_locked;
                }
            }
        }
        // Reached when there is no TelephonyManager or when the SIM state has no case above.
        if (intent != null) {
            intent.putExtra("icon", R.drawable.unknown_icon);
        }
        return R.string.sim_state_unknown;
    }

    @Override
    public boolean isProblem(Context context) {

        // Every path in getValue returns an int resource ID boxed as Integer, so the cast holds;
        // with a null intent no extras are written.
        return ((Integer)getValue(context, null)).intValue() != R.string.sim_state_ready;
    }

    @Override
    public int getHeading() {

        return R.string.sim_state_heading;
    }

    @Override
    public int getDescription() {

        return R.string.sim_state_description;
    }

    @Override
    public int getIcon() {

        return R.drawable.sim_issue_icon;
    }

	@Override
	public int getPriority() { 

		return ItemBase.PRIORITY_HIGH;
	}

}
