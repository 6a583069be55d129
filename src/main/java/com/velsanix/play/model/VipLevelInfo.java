/*
 * Pairs a user id with that user's VIP level number.
 */
package com.velsanix.play.model;

public class VipLevelInfo {
  public int vipLevel;
  public String userId;
}
