/*
 * Callback for a change of main login status, carrying a flag and a NeoMainLoginParam value.
 */
package com.norriren.meeting.neologin;

public interface IMainLoginStatusListener {
    void onMainLoginStatusChanged(boolean logined, NeoMainLoginParam param);
}
