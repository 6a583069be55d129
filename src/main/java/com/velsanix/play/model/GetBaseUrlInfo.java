/*
 * URL entry with an id, a site type, and creation and update times.
 */
package com.velsanix.play.model;

public class GetBaseUrlInfo {
    public String createdTime;
    public String id;
    public String updatedTime;
    public String url;
    public int webSideType;
}
