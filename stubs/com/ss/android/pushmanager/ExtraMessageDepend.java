package com.ss.android.pushmanager;

/**
 * Stand-in for the push SDK's extra-message hook (the push vendor SDK is not available here).
 * The app hands one to MessageConstants; the default says nothing about region or overseas build.
 */
public class ExtraMessageDepend {

    public String getRegion() {
        return "";
    }

    public boolean isOversea() {
        return false;
    }
}
