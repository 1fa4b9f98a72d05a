package com.galnoren.glg;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
