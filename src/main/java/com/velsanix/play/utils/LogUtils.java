/*
 * Receives log calls from classes such as ApiClient and XTokenManager, whose message strings are
 * still built before each call.
 */
package com.velsanix.play.utils;

/**
 * 日志输出，各方法均为空实现
 */
public class LogUtils {

    public static void logDebug(String info){
    }

    public static void logWarn(String info) {
    }

    public static void logError(String info) {
    }

    public static void logDebugTagged(String tag, String message) {
    }

    public static void logErrorTagged(String tag, String message) {
    }
}
