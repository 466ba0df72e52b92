/*
 * Page event whose name is vc_before_login_page; the inherited reportPage sends it under that
 * name.
 */
package com.norriren.meeting.statistics.pages;

import com.meituan.robust.ChangeQuickRedirect;

public final class NeoBeforeLoginPage extends NeoHitPointPage {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getEventName() {
        return "vc_before_login_page";
    }

}
