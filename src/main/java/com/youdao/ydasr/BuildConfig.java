package com.youdao.ydasr;

/** Build constants of the ydasr library (release build). */
public final class BuildConfig {
    public static final boolean DEBUG = false;
}
