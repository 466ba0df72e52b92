/*
 * Immutable carrier for the outcome of fetching one ProviderEffect. The constructor fixes both the
 * effect and its ExceptionResult, the getters only read them back, and no setter exists to change
 * either later.
 */
package com.ss.android.ugc.effectmanager.effect.task.result;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.effectmanager.common.task.BaseTaskResult;
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult;
import com.ss.android.ugc.effectmanager.effect.model.ProviderEffect;

public class DownloadProviderEffectTaskResult extends BaseTaskResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ProviderEffect effect;
    private ExceptionResult error;

    public ProviderEffect getEffect() {
        return effect;
    }

    public ExceptionResult getError() {
        return error;
    }

    public DownloadProviderEffectTaskResult(ProviderEffect effect, ExceptionResult error) {
        this.effect = effect;
        this.error = error;
    }
}
