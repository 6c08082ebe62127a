package com.samsung.cares.backend;

/**
 * Item for determining if the device is in flight mode or not. This makes use
 * of {@link ItemFlightMode} implementation. Only the priority is changed in
 * order to accommodate solving the Bluetooth Item auto diagnosing (re-scheduled
 * to give preference over the {@link ItemBtPairings} item).
 * 
 * 
 */
public class ItemBtFlightMode extends ItemFlightMode {
	
	/**
	 * 800 ranks above the 200 of ItemBtPairings, so flight mode is checked first.
	 */
	@Override
	public int getPriority() {
		return ItemBase.PRIORITY_HIGH;

	}
}
