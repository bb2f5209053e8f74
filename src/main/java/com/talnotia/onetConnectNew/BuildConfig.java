package com.talnotia.onetConnectNew;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
