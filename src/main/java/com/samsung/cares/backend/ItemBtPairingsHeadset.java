package com.samsung.cares.backend;

import com.samsung.cares.global.R;

/**
 * 
 * Item for details on the Bluetooth headset pairings. Extends from
 * {@link ItemBtPairings}.
 * 
 */
public class ItemBtPairingsHeadset extends ItemBtPairings {
	/**
	 * Only the description differs. The count still covers every bonded device, not only headsets.
	 */
	@Override
	public int getDescription() {
		return R.string.bluetooth_headset_description;
	}
}
