/*
 * Lazily creates one shared Gson; the synchronized getter keeps concurrent first calls from
 * creating two.
 */
package com.velsanix.play.utils;

import com.google.gson.Gson;

public class GsonProvider {

    private static Gson gson;

    public synchronized static Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }
}
