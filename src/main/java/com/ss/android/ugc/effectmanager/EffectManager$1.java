/*
 * Relays channel-list results from the repository to the manager's effect store, passing the
 * session id through as taskFlag together with the response, message type and any error unchanged.
 */
package com.ss.android.ugc.effectmanager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult;
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse;
import com.ss.android.ugc.effectmanager.effect.repository.EffectChannelRepository;

public class EffectManager$1 implements EffectChannelRepository.EffectListListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    EffectManager manager;

    @Override
    public void onResult(String taskFlag, EffectChannelResponse effectChannelResponse, int msgType, ExceptionResult exceptionResult) {
        // When a loaded patch supports this method, isSupported is true and the store dispatch is
        // skipped.
        if (!PatchProxy.proxy(new Object[]{taskFlag, effectChannelResponse, new Integer(msgType), exceptionResult}, this, changeQuickRedirect, false, 24653).isSupported) {
            this.manager.effectStore.dispatchChannelResult(taskFlag, effectChannelResponse, msgType, exceptionResult);
        }
    }
}
