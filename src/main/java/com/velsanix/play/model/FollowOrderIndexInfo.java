/*
 * Current index and total count within a follow-order list.
 */
package com.velsanix.play.model;

public class FollowOrderIndexInfo {
    public int index;
    public int total;

}
