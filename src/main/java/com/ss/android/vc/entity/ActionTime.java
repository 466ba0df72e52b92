/*
 * Three timestamps of one call, each a long that stays 0 until its setter runs, so a reader cannot
 * tell an unset time from a server value of 0.
 */
package com.ss.android.vc.entity;

/**
 * When the call was invited, accepted and pushed, in server milliseconds.
 */
public class ActionTime implements java.io.Serializable {
    private long inviteTime;
    private long acceptTime;
    private long pushTime;

    public long getInviteTime() {
        return inviteTime;
    }

    public void setInviteTime(long inviteTime) {
        this.inviteTime = inviteTime;
    }

    public long getAcceptTime() {
        return acceptTime;
    }

    public void setAcceptTime(long acceptTime) {
        this.acceptTime = acceptTime;
    }

    public long getPushTime() {
        return pushTime;
    }

    public void setPushTime(long pushTime) {
        this.pushTime = pushTime;
    }

}
