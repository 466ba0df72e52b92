/*
 * Abstract ClickableSpan that stores a color given at construction, leaving onClick to subclasses.
 */
package com.norriren.meeting.component.utils;

import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class MyClickableSpan extends ClickableSpan {
   public int color = 0;
    public static ChangeQuickRedirect changeQuickRedirect;
    public MyClickableSpan(int color) {
        super();
        this.color = color;
    }


    /**
     * Keeps ClickableSpan's default draw state; this method does not read color.
     */
    @Override public void updateDrawState(@NonNull TextPaint ds) {
        if (!PatchProxy.proxy(new Object[]{ds}, this, changeQuickRedirect, false, 8578).isSupported) {
            super.updateDrawState(ds);
        }
    }
}
