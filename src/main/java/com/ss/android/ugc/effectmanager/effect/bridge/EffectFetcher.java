/*
 * Contract for fetching effects: an implementation turns the given arguments into a SyncTask that
 * yields an EffectTaskResult.
 */
package com.ss.android.ugc.effectmanager.effect.bridge;

import com.ss.android.ugc.effectmanager.effect.sync.SyncTask;
import com.ss.android.ugc.effectmanager.effect.task.result.EffectTaskResult;

public interface EffectFetcher {
    SyncTask<EffectTaskResult> fetch(EffectFetcherArguments fetcherArguments);
}
