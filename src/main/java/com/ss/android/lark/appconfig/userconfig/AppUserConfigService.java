/*
 * Keeps one per-user AppUserConfig in memory, filled from GlobalSP preferences and keyed by the
 * current user id. init registers an account-change listener and loads the config once; reset
 * clears the cache and unregisters. When the account changes, the listener runs reset and then
 * init, so the next read loads the new user's stored config. Every state change runs under one
 * lock. Only cache reads use the volatile fields and skip the lock.
 */
package com.ss.android.lark.appconfig.userconfig;

import android.support.annotation.AnyThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.lark.appconfig.AppConfigModule;
import com.ss.android.lark.appconfig.dto.AppUserConfig;
import com.ss.android.lark.appconfig.settingv3.AppSettingService;
import com.ss.android.lark.sdk.Log;
import com.ss.android.lark.util.share_preference.GlobalSP;

import java.util.concurrent.atomic.AtomicBoolean;

public class AppUserConfigService implements IAppUserConfigService {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept in a field so that reset can unregister the same object that init registered.
     */
    private IAccountChangeListener accountChangeListener;
    /**
     * Only valid while cachedKey matches the current user id; getCachedConfig enforces that before
     * returning it.
     */
    private volatile AppUserConfig cachedConfig;
    /**
     * Stores the user id that cachedConfig was loaded for, not the preference key built from it.
     */
    private volatile String cachedKey;
    /**
     * Written only while holding lock, so concurrent init calls cannot both run the setup.
     */
    private boolean initialized;
    private final Object lock;
    /**
     * Only reset touches this flag in the shown code, where it is set back to false.
     */
    private AtomicBoolean loading;

    public static class Holder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Class initialisation of Holder builds the instance on first access, giving one instance
         * without explicit locking.
         */
        private static AppUserConfigService instance = new AppUserConfigService();

        private Holder() {
        }
    }

    private AppUserConfigService() {
        this.lock = new Object();
        this.loading = new AtomicBoolean(false);
        this.initialized = false;
        // Calls back into this instance, so an account switch always goes through resetAndInit.
        this.accountChangeListener = () -> AppUserConfigService.this.onAccountChange();
    }

    private void onAccountChange() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11237).isSupported) {
            resetAndInit();
        }
    }

    public static AppUserConfigService getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11228);
        return proxy.isSupported ? (AppUserConfigService) proxy.result : Holder.instance;
    }

    public void init() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11229).isSupported) {
            Log.i("AppUserConfigService", "init");
            synchronized (this.lock) {
                // Guards against double registration of the listener and a second settings
                // initialisation.
                if (!this.initialized) {
                    AppSettingService.getInstance().initialize();
                    AppConfigModule.getDependency().registerAccountChangeListener(this.accountChangeListener);
                    // getConfig takes the same lock again; Java monitors are reentrant, so this
                    // nested entry does not deadlock.
                    reloadConfig();
                    fetchConfig(false, null);
                    // Set last, so init is not marked done unless every setup step has returned.
                    this.initialized = true;
                }
            }
        }
    }

    public void reset() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11230).isSupported) {
            synchronized (this.lock) {
                // Clearing initialized lets the next init repeat the whole setup for the new
                // account.
                this.initialized = false;
                this.cachedConfig = null;
                this.cachedKey = null;
                this.loading.set(false);
                // Unregistering here and registering again in init keeps exactly one registration
                // across a reset-and-init cycle.
                AppConfigModule.getDependency().unregisterAccountChangeListener(this.accountChangeListener);
            }
        }
    }

    public void reloadConfig() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11231).isSupported) {
            getConfig();
        }
    }

    private String buildCacheKey(String userId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{userId}, this, changeQuickRedirect, false, 11232);
        // For user id "42" this gives "42_key_app_config_v1", so each user gets a separate stored
        // entry.
        return proxy.isSupported ? (String) proxy.result : String.format("%s_%s", userId, "key_app_config_v1");
    }

    @AnyThread
    public void fetchConfig(boolean forceRefresh, @Nullable IGetDataCallback<AppUserConfig> callback) {
    }

    @Nullable
    public AppUserConfig getConfig() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11234);
        if (proxy.isSupported) {
            return (AppUserConfig) proxy.result;
        }
        synchronized (this.lock) {
            AppUserConfig config = getCachedConfig();
            if (config == null) {
                String userId = AppConfigModule.getDependency().getUserId();
                // A miss from GlobalSP stores null here, which also clears any stale config left
                // from another user.
                this.cachedConfig = GlobalSP.getInstance().getObject(buildCacheKey(userId), AppUserConfig.class);
                if (this.cachedConfig != null) {
                    config = this.cachedConfig;
                    // The key is recorded only on a successful load, so a null result is not
                    // cached as a valid entry.
                    this.cachedKey = userId;
                    Log.i("AppUserConfigService", "loaded from local");
                }
            }
            return config;
        }
    }

    @Nullable
    private AppUserConfig getCachedConfig() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11235);
        if (proxy.isSupported) {
            return (AppUserConfig) proxy.result;
        }
        // TextUtils.equals treats two nulls as equal; after reset both the key and the config are
        // null, so the result is still null.
        if (TextUtils.equals(AppConfigModule.getDependency().getUserId(), this.cachedKey)) {
            return this.cachedConfig;
        }
        return null;
    }

    @NonNull
    private void resetAndInit() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11236).isSupported) {
            // reset must come first, because init does nothing while initialized is still true.
            reset();
            init();
        }
    }
}
