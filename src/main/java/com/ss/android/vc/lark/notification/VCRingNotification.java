/*
 * Groups the handlers for one notification kind: a processor that prepares the incoming Notice, a
 * displayer for VCRingNotificationData and a canceler. Each getter builds a new handler on every
 * call, and getType reports this kind's fixed type code, 10004.
 */
package com.ss.android.vc.lark.notification;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.notification.export.AbstractNotification;
import com.ss.android.lark.notification.export.entity.Notice;
import com.ss.android.vc.entity.VCRingNotificationData;

public class VCRingNotification extends AbstractNotification<Notice, VCRingNotificationData> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public INotificationDataProcessor<Notice> getDataProcessor() {
        // Each getter first asks the Robust patch proxy; if a loaded patch handles this call, the
        // patch's object is returned in place of the default.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27409);
        if (result.isSupported) {
            return (INotificationDataProcessor) result.result;
        }
        // A new processor is made on every call, so callers never share one instance.
        return new VCRingNotificationDataProcessor();
    }

    @Override
    public AbstractNotificationDisplayer<VCRingNotificationData> getNotificationPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27410);
        if (result.isSupported) {
            return (AbstractNotificationDisplayer) result.result;
        }
        // Like the other getters, this returns a new displayer each time rather than a cached one.
        return new VCRingNotificationDisplayer();
    }

    @Override
    public INotificationCanceler getNotificationCanceler() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27411);
        if (result.isSupported) {
            return (INotificationCanceler) result.result;
        }
        return new VCRingNotificationCanceler();
    }

    @Override
    public int getType() {
        // The value is constant and does not depend on instance state.
        return 10004;
    }
}
