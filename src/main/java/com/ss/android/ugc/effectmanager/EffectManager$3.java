/*
 * Wraps a caller's channel listener for a channel fetch. Without caching, the response goes
 * straight to callback. With caching, onSuccess first downloads only the effects the store does
 * not already hold, then hands the caller a response narrowed to the downloaded effects. Failures
 * at either stage reach callback, which may be null.
 */
package com.ss.android.ugc.effectmanager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult;
import com.ss.android.ugc.effectmanager.common.utils.EffectCacheKeyGenerator;
import com.ss.android.ugc.effectmanager.effect.listener.IFetchEffectChannelListener;
import com.ss.android.ugc.effectmanager.effect.listener.IFetchEffectListListener;
import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse;

import java.util.List;

public class EffectManager$3 implements IFetchEffectChannelListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    IFetchEffectChannelListener callback;
    EffectManager manager;
    boolean useCache;

    @Override
    public void onSuccess(final EffectChannelResponse effectChannelResponse) {
        if (!PatchProxy.proxy(new Object[]{effectChannelResponse}, this, changeQuickRedirect, false, 24656).isSupported) {
            if (this.useCache) {
                // The cached entry is removed while the new effects download and written back once they succeed
                final String cacheKey = EffectCacheKeyGenerator.generateKey(this.manager.effectContext.getConfiguration().getChannel(), effectChannelResponse.getPanel());
                // The old value is read before removal so the success path can write the same
                // value back under the same key.
                final String cachedValue = this.manager.cache.read(cacheKey);
                this.manager.cache.remove(cacheKey);
                // Effects already present in the store are dropped first, so only the rest are
                // downloaded; for example, all effects [A, B, C] with B stored downloads [A, C].
                EffectManager.access$6900(this.manager, EffectManager.access$6700(this.manager, effectChannelResponse.getAllCategoryEffects()), new IFetchEffectListListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(List<Effect> list) {
                        if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 24658).isSupported) {
                            // Rewrites the response in place so its all-category list and each
                            // category keep only effects in the downloaded list.
                            EffectChannelResponse filterChannelResponse = EffectManager.access$6200(EffectManager$3.this.manager, effectChannelResponse, list);
                            if (EffectManager$3.this.callback != null) {
                                EffectManager$3.this.callback.onSuccess(filterChannelResponse);
                            }
                            // Written after callback returns, so the callback runs while the key
                            // is still absent from the cache.
                            EffectManager$3.this.manager.cache.write(cacheKey, cachedValue);
                        }
                    }

                    @Override
                    public void onFailure(ExceptionResult exceptionResult) {
                        if (!PatchProxy.proxy(new Object[]{exceptionResult}, this, changeQuickRedirect, false, 24659).isSupported && EffectManager$3.this.callback != null) {
                            EffectManager$3.this.callback.onFailure(exceptionResult);
                        }
                    }
                });
            } else if (this.callback != null) {
                this.callback.onSuccess(effectChannelResponse);
            }
        }
    }

    @Override
    public void onFailure(ExceptionResult exceptionResult) {
        // Errors from the channel fetch itself skip the download stage and go to callback when it
        // is set.
        if (!PatchProxy.proxy(new Object[]{exceptionResult}, this, changeQuickRedirect, false, 24657).isSupported && this.callback != null) {
            this.callback.onFailure(exceptionResult);
        }
    }
}
