/*
 * The same software update item, ranked at medium instead of lowest priority.
 */
package com.samsung.cares.backend;

public class ItemSoftwareUpdateMediumPriority extends ItemSoftwareUpdate {
    @Override
    public int getPriority() {
        return ItemBase.PRIORITY_MEDIUM;
    }

}
