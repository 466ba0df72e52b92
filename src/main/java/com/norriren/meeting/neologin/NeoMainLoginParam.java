/*
 * Lists three values, RETURN_MAIN, RETURN_NONE and JUMP_PREVIEW, which IMainLoginStatusListener
 * receives with a change of main login status.
 */
package com.norriren.meeting.neologin;

import com.meituan.robust.ChangeQuickRedirect;

public enum NeoMainLoginParam {
    RETURN_MAIN,
    RETURN_NONE,
    JUMP_PREVIEW;

    public static ChangeQuickRedirect changeQuickRedirect;
}
