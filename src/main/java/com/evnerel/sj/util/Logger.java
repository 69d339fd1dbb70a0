/*
 * Static logging at info, debug and error levels; each one-argument form forwards to its
 * two-argument form with a null throwable, so the two-argument bodies are the only ones to change.
 */
package com.evnerel.sj.util;

public class Logger {
    public static String TAG = "";
    public static void info(String info) {
        info(info, null);
    }

    public static void info(String info, Throwable throwable) {

    }

    public static void debug(String info) {
        debug(info, null);
    }

    public static void debug(String info, Throwable throwable) {

    }

    public static void error(String info) {
        error(info, null);
    }

    public static void error(String info, Throwable throwable) {

    }
}
