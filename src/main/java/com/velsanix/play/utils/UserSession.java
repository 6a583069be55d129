/*
 * Keeps the login token and user id in memory and falls back to shared preferences ("pref_token",
 * "pref_user_id") when the in-memory value is null or empty. Both getters return "" rather than
 * null when nothing is stored. The setters change memory only. clear resets both fields, clears
 * app.UserSession's user and removes both preference keys.
 */
package com.velsanix.play.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.velsanix.play.application.ShishiApplication;

import activity.ActivityHelper;
import util.SpUtils;
import app.util.StringUtils;

public class UserSession {

    private static String token;
    private static String userId;

    public static String getUserId() {
        // The current activity is used if there is one, otherwise the application context; the
        // context is needed only for the preference read.
        Activity activity = ActivityHelper.getCurrentActivity();
        Context aContext;
        if (activity == null) {
            aContext = ShishiApplication.getInstance().getApplicationContext();
        } else {
            aContext = activity;
        }

        if (!StringUtils.isEmpty(userId)) {
            return userId;
        } else {
            String id = (String) SpUtils.get(aContext, "pref_user_id", "");
            if (TextUtils.isEmpty(id)) {
                return "";
            } else {
                return id;
            }
        }

    }

    public static String getToken() {
        Activity activity = ActivityHelper.getCurrentActivity();
        Context aContext;
        if (activity == null) {
            aContext = ShishiApplication.getInstance().getApplicationContext();
        } else {
            aContext = activity;
        }

        if (!StringUtils.isEmpty(token)) {
            return token;
        } else {
            String s = (String) SpUtils.get(aContext, "pref_token", "");
            if (TextUtils.isEmpty(s)) {
                return "";
            } else {
                return s;
            }
        }
    }

    public static void clear(Context aContext) {
        token = null;
        userId = null;
        app.UserSession.getInstance().clearUser();
        SpUtils.remove(aContext, "pref_token");
        SpUtils.remove(aContext, "pref_user_id");
    }

    /**
     * Memory only; getUserId reads "pref_user_id" whenever this field is null or empty.
     */
    public static void setUserId(String userId) {
        UserSession.userId = userId;
    }

    /**
     * The context argument is not used and nothing is written to preferences; getToken falls back
     * to "pref_token" only while this field is null or empty.
     */
    public static void setToken(Context context, String token) {
        UserSession.token = token;
    }
}
