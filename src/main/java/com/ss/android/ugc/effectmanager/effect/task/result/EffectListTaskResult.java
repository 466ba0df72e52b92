/*
 * Wraps a list of Effect objects and an ExceptionResult from one task, both fixed at construction.
 */
package com.ss.android.ugc.effectmanager.effect.task.result;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.effectmanager.common.task.BaseTaskResult;
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult;
import com.ss.android.ugc.effectmanager.effect.model.Effect;

import java.util.List;

public class EffectListTaskResult extends BaseTaskResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<Effect> effects;
    private ExceptionResult error;

    public List<Effect> getEffects() {
        return this.effects;
    }

    public ExceptionResult getError() {
        return this.error;
    }

    /**
     * The list is kept by reference and not copied, so later edits by the producer show through
     * getEffects; FavoriteTaskResult copies its ids instead.
     */
    public EffectListTaskResult(List<Effect> effects, ExceptionResult error) {
        this.effects = effects;
        this.error = error;
    }
}
