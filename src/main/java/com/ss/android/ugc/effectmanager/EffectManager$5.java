/*
 * Handles an effect-list fetch result for a caller's listener, optionally downloading the fetched
 * effects before reporting. The listener is called without a null check and must be set first.
 */
package com.ss.android.ugc.effectmanager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult;
import com.ss.android.ugc.effectmanager.effect.listener.IFetchEffectListListener;
import com.ss.android.ugc.effectmanager.effect.model.Effect;

import java.util.List;

public class EffectManager$5 implements IFetchEffectListListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    IFetchEffectListListener listener;
    EffectManager manager;
    boolean useCache;

    @Override
    public void onSuccess(List<Effect> list) {
        if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 24662).isSupported) {
            // With caching on, the list goes to the manager's download step, and listener receives
            // the download outcome instead of the raw list.
            if (this.useCache) {
                EffectManager.access$6900(this.manager, list, this.listener);
            } else {
                this.listener.onSuccess(list);
            }
        }
    }

    @Override
    public void onFailure(ExceptionResult exceptionResult) {
        if (!PatchProxy.proxy(new Object[]{exceptionResult}, this, changeQuickRedirect, false, 24663).isSupported) {
            // Fetch failures bypass the download.
            this.listener.onFailure(exceptionResult);
        }
    }
}
