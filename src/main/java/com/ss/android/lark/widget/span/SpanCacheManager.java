/*
 * Caches span-recognition results in an LRU cache of up to 100 entries, shared through one
 * instance. The key is the string that the emoji module dependency's md5 returns for the text, not
 * the text itself. Empty text or an empty hash counts as a miss in get and as a refused store in
 * put. isEmpty lets callers treat a null result and a result with no span infos the same way. get
 * and put are synchronized on the instance, so callers on different threads use the cache one call
 * at a time.
 */
package com.ss.android.lark.widget.span;

import android.support.v4.util.LruCache;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.widget.EmojiModuleDependency;
import com.ss.android.util.CollectionUtils;

public class SpanCacheManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "SpanCacheManager";
    private LruCache<String, RecogniseSpansResult> cache;

    /**
     * INSTANCE is created when getInstance first touches HOLDER; Java class initialization runs
     * that once, even across threads.
     */
    public static final class HOLDER {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final SpanCacheManager INSTANCE = new SpanCacheManager();

        private HOLDER() {
        }
    }

    private SpanCacheManager() {
        // Each entry counts as size one. Putting a 101st distinct key evicts the least recently
        // used entry.
        this.cache = new LruCache<>(100);
    }

    public static SpanCacheManager getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 18863);
        if (proxy.isSupported) {
            return (SpanCacheManager) proxy.result;
        }
        return HOLDER.INSTANCE;
    }

    public static boolean isEmpty(RecogniseSpansResult recogniseSpansResult) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{recogniseSpansResult}, null, changeQuickRedirect, true, 18864);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        } else if (recogniseSpansResult == null) {
            return true;
        } else {
            // A result whose span-info list is empty counts as empty, just like null.
            if (CollectionUtils.isEmpty(recogniseSpansResult.getAllSpanInfos())) {
                return true;
            }
            return false;
        }
    }

    public synchronized RecogniseSpansResult get(String key) {
        RecogniseSpansResult recogniseSpansResult;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 18865);
        if (proxy.isSupported) {
            return (RecogniseSpansResult) proxy.result;
        } else if (TextUtils.isEmpty(key)) {
            return null;
        } else {
            // Two texts share an entry whenever md5 returns the same string for both.
            String md5 = EmojiModuleDependency.getDependency().md5(key);
            if (TextUtils.isEmpty(md5)) {
                recogniseSpansResult = null;
            } else {
                recogniseSpansResult = this.cache.get(md5);
            }
            return recogniseSpansResult;
        }
    }

    /**
     * Returns true only when an entry was stored. Empty text, a null result or an empty hash
     * return false and leave the cache unchanged. A repeated key replaces the earlier result.
     */
    public synchronized boolean put(String text, RecogniseSpansResult result) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{text, result}, this, changeQuickRedirect, false, 18866);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (!TextUtils.isEmpty(text) && result != null) {
            String md5 = EmojiModuleDependency.getDependency().md5(text);
            if (TextUtils.isEmpty(md5)) {
                return false;
            }
            this.cache.put(md5, result);
            return true;
        } else {
            return false;
        }
    }
}
