package com.lib.kong.eldabex_android_common;

/**
 * The library's debug switch; the application sets it at start from its debuggable flag.
 */
public class AppConfig {
    public static boolean DEBUG = false;
}
