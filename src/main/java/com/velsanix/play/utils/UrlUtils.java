package com.velsanix.play.utils;

public class UrlUtils {

    /** The address trimmed, with "http:" before one that starts with "//" and "http://" before one with no scheme. */
    public static String formatUrl(String url) {
        if (url == null) {
            return null;
        }
        String trimmed = url.trim();
        if (trimmed.isEmpty() || trimmed.contains("://")) {
            return trimmed;
        }
        return trimmed.startsWith("//") ? "http:" + trimmed : "http://" + trimmed;
    }
}
