/*
 * Keeps a bounded first-in, first-out pool of reusable objects. recycle lets the listener prepare
 * a non-null object, then stores it while fewer than maxCount are held. obtain returns the oldest
 * stored object, or when the pool is empty asks the listener for a new one (null if there is no
 * listener). clear drops every stored object without calling the listener.
 */
package com.ss.android.vc.meeting.newuiarch.view.cache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.LinkedList;
import java.util.List;

public class ObjCache<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<T> objs = new LinkedList<>();
    private int maxCount;
    private ICacheListener<T> cacheListener;

    public ObjCache(int maxCount, ICacheListener cacheListener) {
        this.maxCount = maxCount;
        this.cacheListener = cacheListener;
    }

    /**
     * 回收
     */
    public void recycle(T t) {
        if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 32153).isSupported) {
            return;
        }
        // A null object, or a pool already holding maxCount objects, is dropped without calling
        // onBeforeRecycle; with maxCount 0 or less nothing is ever stored.
        if (t != null && objs.size() < maxCount) {
            if (cacheListener != null) {
                cacheListener.onBeforeRecycle(t);
            }
            objs.add(t);
        }
    }

    /**
     * 拿新的，有缓存用缓存，没缓存新建
     */
    public T obtain() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32154);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        if (objs.size() > 0) {
            // add appends at the tail and this takes the head, so objects come back in the order
            // they were recycled.
            return objs.remove(0);
        }
        return cacheListener == null ? null : cacheListener.newObject();
    }

    /**
     * 清除缓存池
     */
    public void clear() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32155).isSupported) {
            return;
        }
        objs.clear();
    }

    public interface ICacheListener<T> {
        void onBeforeRecycle(T t);

        T newObject();
    }
}
