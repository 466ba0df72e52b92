/*
 * A deprecated class whose only members are two empty interfaces; it has no behavior.
 */
package com.bytedance.framwork.core.monitor;

import com.meituan.robust.ChangeQuickRedirect;

@Deprecated
public class FpsMonitor {
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface IFPSCallBack {
    }

    public interface IFrameCallBack {
    }
}
