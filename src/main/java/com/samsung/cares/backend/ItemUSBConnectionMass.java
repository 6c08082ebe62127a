/*
 * Expects the mass storage mode, setting code 2, in the base class's icon check.
 */
package com.samsung.cares.backend;

import com.samsung.cares.global.R;

public class ItemUSBConnectionMass extends ItemUSBConnectionBase {

    public ItemUSBConnectionMass() {
        mCorrectMode = R.string.usb_mode_mass_storage;
    }

}
