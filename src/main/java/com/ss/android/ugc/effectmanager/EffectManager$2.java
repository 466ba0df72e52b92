package com.ss.android.ugc.effectmanager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult;
import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.android.ugc.effectmanager.effect.repository.EffectRepository;

import java.util.List;

/**
 * Forwards single-effect and effect-list results from the repository to the manager's store,
 * keeping the session id passed in as taskFlag. manager and its effectStore must be set before either
 * callback runs.
 */
public class EffectManager$2 implements EffectRepository.EffectListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    EffectManager manager;

    @Override
    public void onEffectResult(String taskFlag, Effect effect, int msgType, ExceptionResult exceptionResult) {
        if (!PatchProxy.proxy(new Object[]{taskFlag, effect, new Integer(msgType), exceptionResult}, this, changeQuickRedirect, false, 24654).isSupported) {
            this.manager.effectStore.dispatchEffectResult(taskFlag, effect, msgType, exceptionResult);
        }
    }

    @Override
    public void onEffectListResult(String taskFlag, List<Effect> effectList, ExceptionResult exceptionResult) {
        if (!PatchProxy.proxy(new Object[]{taskFlag, effectList, exceptionResult}, this, changeQuickRedirect, false, 24655).isSupported) {
            this.manager.effectStore.dispatchEffectListResult(taskFlag, effectList, exceptionResult);
        }
    }
}
