/*
 * Keeps per-session callback maps, one per listener type, keyed by the session id a request was
 * started with, so a result carrying that id can be matched to its listener. Each map holds at
 * most one listener per id, and a put replaces any earlier listener for the same id. Eight maps
 * are created eagerly; the panel-info, category-effect, provider-effect and download-provider maps
 * start null, and their getters then return null rather than creating a map. Lookups do not remove
 * entries; only the read- and write-update-tag maps have remove methods.
 */
package com.ss.android.ugc.effectmanager;

import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.effectmanager.effect.listener.ICheckChannelListener;
import com.ss.android.ugc.effectmanager.effect.listener.IDownloadProviderEffectListener;
import com.ss.android.ugc.effectmanager.effect.listener.IFetchCategoryEffectListener;
import com.ss.android.ugc.effectmanager.effect.listener.IFetchEffectChannelListener;
import com.ss.android.ugc.effectmanager.effect.listener.IFetchEffectListListener;
import com.ss.android.ugc.effectmanager.effect.listener.IFetchEffectListener;
import com.ss.android.ugc.effectmanager.effect.listener.IFetchFavoriteList;
import com.ss.android.ugc.effectmanager.effect.listener.IFetchPanelInfoListener;
import com.ss.android.ugc.effectmanager.effect.listener.IFetchProviderEffect;
import com.ss.android.ugc.effectmanager.effect.listener.IModFavoriteList;
import com.ss.android.ugc.effectmanager.effect.listener.IReadUpdateTagListener;
import com.ss.android.ugc.effectmanager.effect.listener.IWriteUpdateTagListener;

import java.util.HashMap;
import java.util.Map;

public class ListenerManger {
    /**
     * Every method first offers the call to a loaded patch through PatchProxy; when isSupported is
     * true, the patch's result or effect replaces the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Channel-fetch listeners by session id; created at construction, and recreated by
     * getChannelListener if it is ever null.
     */
    private Map<String, IFetchEffectChannelListener> channelListeners = new HashMap();
    /**
     * This map and the category-effect, panel-info and provider-effect maps start null, and no
     * method here creates them, so their getters return null for any id while in that state.
     */
    private Map<String, IDownloadProviderEffectListener> downloadProviderEffectListeners;
    private Map<String, IFetchEffectListener> effectListeners = new HashMap();
    /**
     * Filled by EffectManager.fetchEffectList with the caller's list listener under each
     * download's session id.
     */
    private Map<String, IFetchEffectListListener> effectListListeners = new HashMap();
    private Map<String, IFetchCategoryEffectListener> categoryEffectListeners;
    private Map<String, ICheckChannelListener> checkChannelListeners = new HashMap();
    private Map<String, IFetchFavoriteList> fetchFavoriteListeners = new HashMap();
    private Map<String, IFetchPanelInfoListener> panelInfoListeners;
    private Map<String, IFetchProviderEffect> providerEffectListeners;
    private Map<String, IReadUpdateTagListener> readUpdateTagListeners = new HashMap();
    private Map<String, IModFavoriteList> modFavoriteListeners = new HashMap();
    private Map<String, IWriteUpdateTagListener> writeUpdateTagListeners = new HashMap();

    /**
     * Creates the map if it is null, then stores the listener; a second put for the same id
     * replaces the first, and a null listener is stored as a value.
     */
    public void putWriteUpdateTagListener(String sessionId, IWriteUpdateTagListener iWriteUpdateTagListener) {
        if (!PatchProxy.proxy(new Object[]{sessionId, iWriteUpdateTagListener}, this, changeQuickRedirect, false, 24664).isSupported) {
            if (this.writeUpdateTagListeners == null) {
                this.writeUpdateTagListeners = new HashMap();
            }
            this.writeUpdateTagListeners.put(sessionId, iWriteUpdateTagListener);
        }
    }

    public IFetchPanelInfoListener getPanelInfoListener(String sessionId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{sessionId}, this, changeQuickRedirect, false, 24670);
        if (proxyResult.isSupported) {
            return (IFetchPanelInfoListener) proxyResult.result;
        }
        // A null map means no panel-info listener exists, so null is returned without allocating a
        // map.
        if (this.panelInfoListeners == null) {
            return null;
        }
        return this.panelInfoListeners.get(sessionId);
    }

    public IFetchCategoryEffectListener getCategoryEffectListener(String sessionId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{sessionId}, this, changeQuickRedirect, false, 24672);
        if (proxyResult.isSupported) {
            return (IFetchCategoryEffectListener) proxyResult.result;
        } else if (this.categoryEffectListeners == null) {
            return null;
        } else {
            return this.categoryEffectListeners.get(sessionId);
        }
    }

    /**
     * Same create-then-put steps as putWriteUpdateTagListener; the entry stays until replaced,
     * since this class has no remove for this map.
     */
    public void putEffectListListener(String sessionId, IFetchEffectListListener iFetchEffectListListener) {
        if (!PatchProxy.proxy(new Object[]{sessionId, iFetchEffectListListener}, this, changeQuickRedirect, false, 24675).isSupported) {
            if (this.effectListListeners == null) {
                this.effectListListeners = new HashMap();
            }
            this.effectListListeners.put(sessionId, iFetchEffectListListener);
        }
    }

    /**
     * Creates an empty map when it is null, so the lookup never fails on a null map; an unknown id
     * still returns null.
     */
    public IFetchEffectListener getEffectListener(String sessionId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{sessionId}, this, changeQuickRedirect, false, 24678);
        if (proxyResult.isSupported) {
            return (IFetchEffectListener) proxyResult.result;
        }
        if (this.effectListeners == null) {
            this.effectListeners = new HashMap();
        }
        return this.effectListeners.get(sessionId);
    }

    /**
     * Returns the listener stored by putEffectListListener for the id, or null if there is none;
     * the entry is left in place after lookup.
     */
    public IFetchEffectListListener getEffectListListener(String sessionId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{sessionId}, this, changeQuickRedirect, false, 24679);
        if (proxyResult.isSupported) {
            return (IFetchEffectListListener) proxyResult.result;
        }
        if (this.effectListListeners == null) {
            this.effectListListeners = new HashMap();
        }
        return this.effectListListeners.get(sessionId);
    }

    /**
     * Same lazy-create-then-get pattern for channel-check listeners; an id never stored yields
     * null, and the lookup does not remove the entry.
     */
    public ICheckChannelListener getCheckChannelListener(String sessionId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{sessionId}, this, changeQuickRedirect, false, 24680);
        if (proxyResult.isSupported) {
            return (ICheckChannelListener) proxyResult.result;
        }
        if (this.checkChannelListeners == null) {
            this.checkChannelListeners = new HashMap();
        }
        return this.checkChannelListeners.get(sessionId);
    }

    /**
     * Looked up by session id; the map is created here if null, and a missing id yields null.
     */
    public IFetchEffectChannelListener getChannelListener(String sessionId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{sessionId}, this, changeQuickRedirect, false, 24681);
        if (proxyResult.isSupported) {
            return (IFetchEffectChannelListener) proxyResult.result;
        }
        if (this.channelListeners == null) {
            this.channelListeners = new HashMap();
        }
        return this.channelListeners.get(sessionId);
    }

    /**
     * Same pattern for favorite-modification listeners; callers must handle a null result.
     */
    public IModFavoriteList getModFavoriteListener(String sessionId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{sessionId}, this, changeQuickRedirect, false, 24682);
        if (proxyResult.isSupported) {
            return (IModFavoriteList) proxyResult.result;
        }
        if (this.modFavoriteListeners == null) {
            this.modFavoriteListeners = new HashMap();
        }
        return this.modFavoriteListeners.get(sessionId);
    }

    /**
     * Same pattern for favorite-list fetch listeners; the map is recreated only if it was null, so
     * existing entries survive.
     */
    public IFetchFavoriteList getFetchFavoriteListener(String sessionId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{sessionId}, this, changeQuickRedirect, false, 24683);
        if (proxyResult.isSupported) {
            return (IFetchFavoriteList) proxyResult.result;
        }
        if (this.fetchFavoriteListeners == null) {
            this.fetchFavoriteListeners = new HashMap();
        }
        return this.fetchFavoriteListeners.get(sessionId);
    }

    /**
     * Pairs with removeReadUpdateTagListener; a lookup alone does not clear the entry.
     */
    public IReadUpdateTagListener getReadUpdateTagListener(String sessionId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{sessionId}, this, changeQuickRedirect, false, 24684);
        if (proxyResult.isSupported) {
            return (IReadUpdateTagListener) proxyResult.result;
        }
        if (this.readUpdateTagListeners == null) {
            this.readUpdateTagListeners = new HashMap();
        }
        return this.readUpdateTagListeners.get(sessionId);
    }

    /**
     * Does nothing when the map is null; removing an unknown id is also a no-op.
     */
    public void removeReadUpdateTagListener(String sessionId) {
        if (!PatchProxy.proxy(new Object[]{sessionId}, this, changeQuickRedirect, false, 24685).isSupported) {
            if (this.readUpdateTagListeners == null) {
                return;
            }
            this.readUpdateTagListeners.remove(sessionId);
        }
    }

    /**
     * Returns what putWriteUpdateTagListener stored for the id, or null.
     */
    public IWriteUpdateTagListener getWriteUpdateTagListener(String sessionId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{sessionId}, this, changeQuickRedirect, false, 24686);
        if (proxyResult.isSupported) {
            return (IWriteUpdateTagListener) proxyResult.result;
        }
        if (this.writeUpdateTagListeners == null) {
            this.writeUpdateTagListeners = new HashMap();
        }
        return this.writeUpdateTagListeners.get(sessionId);
    }

    /**
     * Clears the entry so a later getWriteUpdateTagListener for the same id returns null.
     */
    public void removeWriteUpdateTagListener(String sessionId) {
        if (!PatchProxy.proxy(new Object[]{sessionId}, this, changeQuickRedirect, false, 24687).isSupported) {
            if (this.writeUpdateTagListeners == null) {
                return;
            }
            this.writeUpdateTagListeners.remove(sessionId);
        }
    }

    /**
     * Null comes back in two cases: the map itself is null, or the id has no entry.
     */
    @Nullable
    public IFetchProviderEffect getProviderEffect(String sessionId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{sessionId}, this, changeQuickRedirect, false, 24688);
        if (proxyResult.isSupported) {
            return (IFetchProviderEffect) proxyResult.result;
        }
        if (this.providerEffectListeners == null) {
            return null;
        }
        return this.providerEffectListeners.get(sessionId);
    }

    /**
     * Same null handling as getProviderEffect.
     */
    @Nullable
    public IDownloadProviderEffectListener getDownloadProviderEffectListener(String sessionId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{sessionId}, this, changeQuickRedirect, false, 24689);
        if (proxyResult.isSupported) {
            return (IDownloadProviderEffectListener) proxyResult.result;
        } else if (this.downloadProviderEffectListeners == null) {
            return null;
        } else {
            return this.downloadProviderEffectListeners.get(sessionId);
        }
    }
}
