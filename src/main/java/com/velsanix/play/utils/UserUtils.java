package com.velsanix.play.utils;

import com.velsanix.play.application.ShishiApplication;

import util.SpUtils;

public class UserUtils {

    /** The account name saved at the last login or register ("pref_username"); "" when none. */
    public static String getUserName() {
        return (String) SpUtils.get(ShishiApplication.getInstance(), "pref_username", "");
    }
}
