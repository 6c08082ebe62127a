/*
 * Callback contract: implementers receive a Task through onTaskComplete.
 */
package com.samsung.cares.common;

public interface OnTaskCompleteListener {
    public void onTaskComplete(Task task);
}
