/*
 * Never blocks a click, and intercepts only while ClickableSpanTextUtil.interceptEnabled is set.
 * Its interceptClick does nothing, so when NeoJumpIntercept uses it, such a click never reaches
 * the wrapped listener.
 */
package com.norriren.meeting.app.main.intercept;

import android.view.View;

import com.norriren.meeting.component.utils.ClickableSpanTextUtil;
import com.meituan.robust.ChangeQuickRedirect;

public class NeoJumpStrategyImpl implements NeoJumpIntercept.IJumpInterceptDependency {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean isClickBlocked() {
        return false;
    }

    @Override
    public void interceptClick(View.OnClickListener listener) {
    }

    @Override
    public void blockClick(View.OnClickListener listener) {
    }


    @Override
    public boolean isInterceptEnabled() {
        return ClickableSpanTextUtil.interceptEnabled;
    }
}
