package com.nortetix.jewelsbreaker;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
