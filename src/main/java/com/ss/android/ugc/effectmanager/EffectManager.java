/*
 * Coordinates effect fetching: init builds a context, store and repository from one configuration
 * and routes repository results into the store through an EffectManager$2 listener. Downloads are
 * keyed by a random UUID session id, and the caller's listener is stored in the configuration's
 * listener manager under that id before the repository is asked to download. Two helpers narrow
 * data against the store: one drops effects the store already holds, the other trims a channel
 * response in place to a given effect list. Static access methods let the listener classes reach
 * these members.
 */
package com.ss.android.ugc.effectmanager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.effectmanager.common.listener.ICache;
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult;
import com.ss.android.ugc.effectmanager.context.EffectContext;
import com.ss.android.ugc.effectmanager.effect.listener.IFetchEffectListListener;
import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryResponse;
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse;
import com.ss.android.ugc.effectmanager.effect.repository.EffectRepository;
import com.ss.android.ugc.effectmanager.effect.repository.EffectStore;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class EffectManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Cache taken from the configuration at init; the channel listener uses it to take a panel
     * entry out during a download and restore it afterwards.
     */
    ICache cache;
    EffectContext effectContext;
    EffectRepository effectRepository;
    EffectStore effectStore;
    /**
     * Set by init, which always returns true; fetchEffectList checks effectContext and
     * effectRepository instead of this flag.
     */
    boolean initialized = false;

    /**
     * Builds the context, store and repository from the configuration and routes the repository's
     * results to the store.
     */
    public boolean init(EffectConfiguration configuration) {
        this.effectContext = new EffectContext(configuration);
        this.cache = configuration.getCache();
        this.effectStore = new EffectStore(configuration);
        this.effectRepository = new EffectRepository(this.effectContext);
        // The listener needs manager set before repository results arrive, since it reads
        // manager.effectStore on every callback.
        EffectManager$2 effectListener = new EffectManager$2();
        effectListener.manager = this;
        this.effectRepository.setListener(effectListener);
        this.initialized = true;
        return true;
    }

    // Static accessors used by the listener classes to reach this manager's private members
    static EffectChannelResponse access$6200(EffectManager effectManager, EffectChannelResponse effectChannelResponse, List list) {
        // Each accessor first lets a loaded patch supply the result; otherwise it delegates to the
        // instance method.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{effectManager, effectChannelResponse, list}, null, changeQuickRedirect, true, 24651);
        if (proxyResult.isSupported) {
            return (EffectChannelResponse) proxyResult.result;
        }
        return effectManager.filterChannelResponse(effectChannelResponse, list);
    }

    static List access$6700(EffectManager effectManager, List list) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{effectManager, list}, null, changeQuickRedirect, true, 24650);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        return effectManager.filterNewEffects(list);
    }

    static void access$6900(EffectManager effectManager, List list, IFetchEffectListListener iFetchEffectListListener) {
        if (PatchProxy.proxy(new Object[]{effectManager, list, iFetchEffectListListener}, null, changeQuickRedirect, true, 24652).isSupported) {
            return;
        }
        effectManager.fetchEffectList(list, iFetchEffectListListener);
    }

    private void fetchEffectList(List<Effect> list, IFetchEffectListListener iFetchEffectListListener) {
        if (!PatchProxy.proxy(new Object[]{list, iFetchEffectListListener}, this, changeQuickRedirect, false, 24634).isSupported) {
            // Before init both fields are null, so the call fails through the listener, or does
            // nothing when the listener is null.
            if (this.effectContext == null || this.effectRepository == null) {
                if (iFetchEffectListListener != null) {
                    iFetchEffectListListener.onFailure(new ExceptionResult(new IllegalStateException("请先初始化")));
                }
                return;
            }
            String generateSessionId = generateSessionId();
            // Registering before downloadEffects means the listener is already stored under the id
            // the repository is given.
            this.effectContext.getConfiguration().getListenerManager().putEffectListListener(generateSessionId, iFetchEffectListListener);
            this.effectRepository.downloadEffects(list, generateSessionId);
        }
    }

    final List<Effect> filterNewEffects(List<Effect> list) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 24635);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // Keeps input order and tests each effect with the store list's contains; for example,
        // input [A, B, C] against stored [B] gives [A, C], and an empty input gives an empty list.
        List arrayList = new ArrayList();
        List effects = this.effectStore.getEffects();
        for (Effect effect : list) {
            if (!effects.contains(effect)) {
                arrayList.add(effect);
            }
        }
        return arrayList;
    }

    private EffectChannelResponse filterChannelResponse(EffectChannelResponse effectChannelResponse, List<Effect> list) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{effectChannelResponse, list}, this, changeQuickRedirect, false, 24636);
        if (proxyResult.isSupported) {
            return (EffectChannelResponse) proxyResult.result;
        }
        // The response object is modified, not copied; with list [A], a category holding [A, B]
        // ends up with [A].
        effectChannelResponse.setAllCategoryEffects(list);
        for (EffectCategoryResponse effectCategoryResponse : effectChannelResponse.getCategoryResponseList()) {
            List arrayList = new ArrayList();
            for (Effect effect : effectCategoryResponse.getTotalEffects()) {
                if (list.contains(effect)) {
                    arrayList.add(effect);
                }
            }
            effectCategoryResponse.setTotalEffects(arrayList);
        }
        return effectChannelResponse;
    }

    String generateSessionId() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24637);
        // A fresh random UUID string per call, so concurrent downloads get distinct keys.
        return proxyResult.isSupported ? (String) proxyResult.result : UUID.randomUUID().toString();
    }
}
