/*
 * Expects the mode that setting code 0 maps to, and shows its own icon in place of the base USB
 * icon.
 */
package com.samsung.cares.backend;

import com.samsung.cares.global.R;

public class ItemUSBConnectionKies extends ItemUSBConnectionBase {

    public ItemUSBConnectionKies() {
        mCorrectMode = R.string.usb_mode_kies;
    }
    
    @Override
    public int getIcon() {
    	return R.drawable.kies_icon;
    }


}
