/*
 * Callback that NeoLoginStatusObserver invokes with the new login flag.
 */
package com.norriren.meeting.neologin;

public interface INeoLoginStatusListener {
    void onLoginStatusChanged(boolean isLogin);
}
