/*
 * Adapts a list-download result to a single-effect listener: the first downloaded effect is
 * reported as the success. The effectListener field must be set before any callback because it is
 * called without a null check.
 */
package com.ss.android.ugc.effectmanager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult;
import com.ss.android.ugc.effectmanager.effect.listener.IFetchEffectListListener;
import com.ss.android.ugc.effectmanager.effect.listener.IFetchEffectListener;
import com.ss.android.ugc.effectmanager.effect.model.Effect;

import java.util.List;

public class EffectManager$4 implements IFetchEffectListListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    IFetchEffectListener effectListener;

    @Override
    public void onSuccess(List<Effect> list) {
        if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 24660).isSupported) {
            // An empty list counts as a failure with ExceptionResult(1); for a list [A, B] only A
            // is passed on and B is ignored.
            if (!list.isEmpty()) {
                this.effectListener.onSuccess(list.get(0));
            } else {
                this.effectListener.onFailure(null, new ExceptionResult(1));
            }
        }
    }

    @Override
    public void onFailure(ExceptionResult exceptionResult) {
        if (!PatchProxy.proxy(new Object[]{exceptionResult}, this, changeQuickRedirect, false, 24661).isSupported) {
            this.effectListener.onFailure(null, exceptionResult);
        }
    }
}
