/*
 * Serializable record of a guest's user id, session key and device id, which GuestManager stores
 * as JSON and reads back.
 */
package com.norriren.meeting.neologin.guest;

import java.io.Serializable;

public class GuestLoginInfo implements Serializable {
  public String userId;
  public String sessionKey;
  public String deviceId;

  public GuestLoginInfo() {}

  public GuestLoginInfo(String userId, String sessionKey, String deviceId) {
    this.userId = userId;
    this.sessionKey = sessionKey;
    this.deviceId = deviceId;
  }
}
