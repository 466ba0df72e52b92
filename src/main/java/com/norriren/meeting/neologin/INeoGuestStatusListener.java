/*
 * Callback that NeoGuestStatusObserver calls with the current guest login flag.
 */
package com.norriren.meeting.neologin;

public interface INeoGuestStatusListener {
    void onGuestStatusChanged(boolean isLogin);
}
