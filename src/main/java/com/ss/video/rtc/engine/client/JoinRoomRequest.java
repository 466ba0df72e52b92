/*
 * Holds the public fields sent to join a room and prints them for logging; toString first offers
 * the call to PatchProxy.
 */
package com.ss.video.rtc.engine.client;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class JoinRoomRequest {

    public static ChangeQuickRedirect changeQuickRedirect;
    public String appId;
    public String token;
    public String room;
    public String user;
    public int clientRole;
    public String optionInfo;
    public String session;

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40717);
        if (result.isSupported) {
            return (String) result.result;
        }

        // Every field is printed as is, token included. Strings are single-quoted, and a null
        // field shows as null.
        return "JoinRoomRequest{" +
                "appId='" + appId + '\'' +
                ", token='" + token + '\'' +
                ", room='" + room + '\'' +
                ", user='" + user + '\'' +
                ", clientRole=" + clientRole +
                ", optionInfo='" + optionInfo + '\'' +
                ", session='" + session + '\'' +
                '}';
    }

    /**
     * Has no members beyond the patch hook, so requests are filled through the public fields.
     */
    public static class Builder {

        public static ChangeQuickRedirect changeQuickRedirect;

    }
}
