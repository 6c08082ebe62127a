package com.samsung.cares.global;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
