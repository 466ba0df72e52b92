/*
 * Base for page events. Subclasses supply an event name, and reportPage sends the event under that
 * name, failing fast in debug builds when the name is empty.
 */
package com.norriren.meeting.statistics.pages;

import android.text.TextUtils;

import com.norriren.meeting.statistics.NeoHitPointEvent;
import com.norriren.meeting.utils.NeoBuildUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class NeoHitPointPage extends NeoHitPointEvent {
    public static ChangeQuickRedirect changeQuickRedirect;

    public NeoHitPointPage() {
    }

    public void reportPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10118).isSupported) {
            return;
        }
        // Only debug builds throw on a null or empty name; other builds pass the name to send as
        // it is.
        if (NeoBuildUtils.isDebug() && TextUtils.isEmpty(getEventName())) {
            throw new IllegalArgumentException("NeoHitPointPage exception event null!!!");
        }
        send(getEventName());
    }

    public abstract String getEventName();
}
