/*
 * Serializable record of a guest's session key, user id and device id.
 */
package com.norriren.meeting.app.main.app.deprecated;

import java.io.Serializable;

@Deprecated
public class GuestLoginInfoDeprecated implements Serializable {

    public String       sessionKey;
    public String       userId;
    public String       deviceId;
}
