/*
 * Concrete PointerPopupWindow whose protected no-argument constructor passes null for both anchor
 * and content.
 */
package com.norriren.meeting.component.widget.tooltip;

import com.meituan.robust.ChangeQuickRedirect;

public class SimpleTextTip extends PointerPopupWindow {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected SimpleTextTip(){
        super(null,null);
    }

}
