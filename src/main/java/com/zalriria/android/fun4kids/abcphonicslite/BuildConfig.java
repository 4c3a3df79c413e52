package com.zalriria.android.fun4kids.abcphonicslite;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
