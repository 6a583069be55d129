/*
 * Banner entry whose id and name Gson fills from the eventType and name keys. The constructors let
 * code build a banner directly.
 */
package com.velsanix.play.model;

import com.google.gson.annotations.SerializedName;

public class BannerInfo {
    @SerializedName("eventType")
    public int bannerId;
    /**
     * Declared as Object, so it holds whatever the constructors or the mapper give it, not only a
     * string.
     */
    public Object imgUrl;
    @SerializedName("name")
    public String activityName;

    public BannerInfo(){}

    public BannerInfo(int id, Object url){
        this.bannerId = id;
        this.imgUrl = url;
    }

    public BannerInfo(int id, Object url, String name){
        this.bannerId = id;
        this.imgUrl = url;
        this.activityName = name;
    }

    /**
     * Known bannerId values; NORMAL is -1 and the others run from 1 to 10, with 3 unused.
     */
    public interface BANNER_ID {
        int NORMAL = -1;
        int ZJD = 1;
        int APP_DOWN = 2;
        int AG_JOIN = 4;
        int QHB = 5;
        int USDT_REGISTER = 6;
        int WEB_163 = 7;
        int ACTIVITY_ACCUMULATED_DEPOSIT = 8;
        int ACTIVITY_RECOMMEND_FRIEND = 9;
        int ACTIVITY_SIGN_IN = 10;
    }


}
