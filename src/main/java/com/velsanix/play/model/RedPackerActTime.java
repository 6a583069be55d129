/*
 * Red-packet activity window: server time, start and end as Long values, and the activity name.
 */
package com.velsanix.play.model;

public class RedPackerActTime {

    public Long systemTime;
    public Long startDateTime;
    public Long endDateTime;
    public String activityName;
}
