/*
 * Keeps one process-wide cache of self-push message ids, loaded from PushSetting when the single
 * instance is first built. Callers build ids with createId, record them with addId and drop them
 * with removeId, and removeId also writes the serialized cache back to PushSetting.
 */
package com.ss.android.message.push.connection.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.pushmanager.app.IdCache;
import com.ss.android.pushmanager.setting.PushSetting;

public class SelfPushMessageIdCacheManager {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Volatile so the double-checked locking in getInstance hands other threads a fully constructed
   * instance.
   */
  private static volatile SelfPushMessageIdCacheManager instance;
  protected IdCache idCache;

  private SelfPushMessageIdCacheManager() {
    this.idCache = new IdCache(10);
    // Runs once, under the class lock, so stored ids are loaded before any caller can add or
    // remove ids.
    this.idCache.restore(PushSetting.getInstance().getSelfPushMessageIds());
  }

  public static SelfPushMessageIdCacheManager getInstance() {
    // When a patch handles the call (isSupported), its result replaces the whole method body; the
    // other methods here follow the same pattern.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21508);
    if (patchProxyResult.isSupported) {
      return (SelfPushMessageIdCacheManager) patchProxyResult.result;
    }
    if (instance == null) {
      synchronized (SelfPushMessageIdCacheManager.class) {
        if (instance == null) {
          instance = new SelfPushMessageIdCacheManager();
        }
      }
    }
    return instance;
  }

  public IdCache.Id createId(long first, long second) {
    PatchProxyResult patchProxyResult =
        PatchProxy.proxy(new Object[] {Long.valueOf(first), Long.valueOf(second)}, this, changeQuickRedirect, false, 21509);
    if (patchProxyResult.isSupported) {
      return (IdCache.Id) patchProxyResult.result;
    }
    // Id is an inner class of IdCache, so each id is bound to this manager's cache instance.
    IdCache.Id id = this.idCache.new Id();
    id.first = first;
    id.second = second;
    return id;
  }

  public boolean addId(IdCache.Id id) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] {id}, this, changeQuickRedirect, false, 21510);
    if (patchProxyResult.isSupported) {
      return ((Boolean) patchProxyResult.result).booleanValue();
    }
    // Changes only the in-memory cache; the settings are rewritten only by removeId.
    return this.idCache.add(id);
  }

  public void removeId(IdCache.Id id) {
    if (PatchProxy.proxy(new Object[] {id}, this, changeQuickRedirect, false, 21511).isSupported) {
      return;
    }
    this.idCache.remove(id);
    // Stores the whole cache after each removal so a later restore sees the reduced set.
    PushSetting.getInstance().setSelfPushMessageIds(this.idCache.serialize());
  }
}
