/*
 * Callback contract with two hooks: onProgress takes a progress string, and onComplete takes
 * nothing.
 */
package com.samsung.cares.common;

public interface ProgressTracker {
    public void onProgress(String progress);
    public void onComplete();
}
