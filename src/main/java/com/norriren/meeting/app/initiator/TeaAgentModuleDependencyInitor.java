/*
 * Connects the statistics library's lazy dependencies to this app's device and login modules. In
 * the main process only, init first subscribes to device-ID changes so that each new ID is copied
 * into the custom hit-point header. Then, in every process, it installs an anonymous
 * ILazyStatisticsDepend whose methods the statistics library calls later, on demand. Those methods
 * look up the account manager and device-ID service on first use and cache them in volatile
 * fields. They hash user and tenant IDs before returning them, and adapt the module callbacks to
 * the statistics library's callback type. Every method first offers the call to PatchProxy and
 * returns early when the proxy reports it as supported.
 */
package com.norriren.meeting.app.initiator;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.norriren.meeting.integrator.provider.DeviceModuleProvider;
import com.norriren.meeting.integrator.provider.LoginModuleProvider;
import com.norriren.meeting.integrator.teaagent.SendEventHandler;
import com.norriren.meeting.neologin.NeoAccountManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.lark.device.dto.DeviceId;
import com.ss.android.lark.device.service.IDeviceIdService;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.login.dto.LoginInfo;
import com.ss.android.lark.login.service.IAccountManager;
import com.ss.android.lark.statistics.Statistics;
import com.ss.android.lark.statistics.StatisticsLazy;
import com.ss.android.lark.statistics.entity.HitPointEntity;
import com.ss.android.lark.statistics.helper.CustomHitPointHeaderHolder;
import com.ss.android.thread.CoreThreadPool;
import com.ss.android.util.ApkUtil;
import com.ss.android.util.EncryptUtils;
import com.ss.android.util.ProcessUtil;
import com.ss.android.util.RomUtils;

import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONObject;

public class TeaAgentModuleDependencyInitor {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The context is captured by the anonymous dependency and used on every later call, such as
     * for the process name and version name, so it stays referenced after init returns.
     */
    public static void init(final Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 7504).isSupported) {
            return;
        }
        // Only the main process subscribes to device-ID changes, so header updates happen there
        // alone. Other processes still receive the lazy dependency below.
        if (ProcessUtil.isMainProcess(context)) {
            IDeviceIdService deviceIdService = DeviceModuleProvider.getDeviceModule().getDeviceIdService();
            deviceIdService.addDeviceIdChangeListener(deviceId -> onDeviceIdChange(deviceId));
        }
        // The object is registered now, but its methods run later when the statistics library
        // calls them. No module service is resolved at this point.
        Statistics.setLazyDependency(new StatisticsLazy.ILazyStatisticsDepend() {
            public ChangeQuickRedirect changeQuickRedirect;
            // Both fields start null and are filled by the ensure methods. Volatile makes a
            // reference written on one thread visible to others. Two threads racing on first use
            // may both do the lookup, and the last write stays.
            private volatile IAccountManager accountManager;
            private volatile IDeviceIdService deviceIdService;

            @Override
            public ScheduledExecutorService getScheduledExecutor() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7517);
                if (proxyResult.isSupported) {
                    return (ScheduledExecutorService) proxyResult.result;
                }
                return CoreThreadPool.getDefault().getScheduledThreadPool();
            }

            @Override
            public Context getContext() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7514);
                if (proxyResult.isSupported) {
                    return (Context) proxyResult.result;
                }
                // Hands on the application context rather than the context given to init. An
                // Activity passed in is therefore not the one passed onward.
                return context.getApplicationContext();
            }

            @Override
            public void sendEvent(@NonNull String eventName, @Nullable JSONObject params, @NonNull final StatisticsLazy.IGetDataCallback<HitPointEntity> callback) {
                if (PatchProxy.proxy(new Object[]{eventName, params, callback}, this, changeQuickRedirect, false, 7519).isSupported) {
                    return;
                }
                // Adapts the module callback to the typed statistics one.
                SendEventHandler.sendEvent(eventName, params, new IGetDataCallback<HitPointEntity>() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(HitPointEntity obj) {
                        // Delegates to onEventSent so that the proxy check and the forwarding sit
                        // in one place.
                        onEventSent(obj);
                    }

                    public void onEventSent(HitPointEntity hitPointEntity) {
                        if (PatchProxy.proxy(new Object[]{hitPointEntity}, this, changeQuickRedirect, false, 7523).isSupported) {
                            return;
                        }
                        callback.onSuccess(hitPointEntity);
                    }

                    @Override
                    public void onError(ErrorResult errorResult) {
                        if (PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 7524).isSupported) {
                            return;
                        }
                        // Only the error message string reaches the statistics callback. The rest
                        // of ErrorResult is dropped.
                        callback.onError(errorResult.getErrorMsg());
                    }
                });
            }

            @Override
            public boolean isReportProcess() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7520);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                // Any process whose name contains sandboxed_process or push is excluded from
                // reporting. For example, a name ending in :push returns false, while a name
                // containing neither returns true. The process name is fetched once for each
                // check.
                if (ProcessUtil.getProcessName(context).contains("sandboxed_process") || ProcessUtil.getProcessName(context).contains("push")) {
                    return false;
                }
                return true;
            }

            @Override
            public String getEncryptedUserTenantId() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7507);
                if (proxyResult.isSupported) {
                    return (String) proxyResult.result;
                }
                // This must run before the next line, because accountManager is null until the
                // first lookup.
                ensureAccountManager();
                LoginInfo loginInfo = this.accountManager.getLoginInfo();
                // When there is no login info, the literal vc_neo is returned unhashed. Only a
                // real tenant ID goes through encryptDoubleHash.
                if (loginInfo != null) {
                    return EncryptUtils.encryptDoubleHash(loginInfo.getTenantId());
                }
                Log.i("TeaAgentModuleDependencyInitor", "[getEncryptedUserTenantId]loginInfo is vc_neo.");
                return "vc_neo";
            }

            @Override
            public String getEncryptedUserIdentifier() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7508);
                if (proxyResult.isSupported) {
                    return (String) proxyResult.result;
                }
                ensureAccountManager();
                String userId = this.accountManager.getUserId();
                // A guest login replaces the account manager's user ID with the NeoAccountManager
                // account ID, so guests are reported by that ID after hashing.
                if (NeoAccountManager.getInstance().isGuestLogin()) {
                    userId = NeoAccountManager.getInstance().getAccountId();
                    Log.i("TeaAgentModuleDependencyInitor", "getEncryptedUserIdentifier guestId");
                }
                return EncryptUtils.encryptDoubleHash(userId);
            }

            @Override
            public String getRomName() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7509);
                if (proxyResult.isSupported) {
                    return (String) proxyResult.result;
                }
                return RomUtils.getRomInfo().getName();
            }

            // Looks up the account manager once and keeps it. Later calls find the field non-null
            // and skip the lookup.
            private void ensureAccountManager() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7516).isSupported) {
                    return;
                }
                if (this.accountManager == null) {
                    this.accountManager = LoginModuleProvider.getLoginModule().getAccountManager();
                }
            }

            @Override
            public String getRomVersion() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7510);
                if (proxyResult.isSupported) {
                    return (String) proxyResult.result;
                }
                return RomUtils.getRomInfo().getVersion();
            }

            @Override
            public boolean isAccountReady() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7513);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                // Outside the proxy path this returns true without checking login state. Its only
                // other effect is to resolve the account manager early.
                ensureAccountManager();
                return true;
            }

            @Override
            public String getVersionName() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7511);
                if (proxyResult.isSupported) {
                    return (String) proxyResult.result;
                }
                return ApkUtil.getVersionName(context);
            }

            // Works like ensureAccountManager, but fills deviceIdService from the device module.
            private void ensureDeviceIdService() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7515).isSupported) {
                    return;
                }
                if (this.deviceIdService == null) {
                    this.deviceIdService = DeviceModuleProvider.getDeviceModule().getDeviceIdService();
                }
            }

            @Override
            public void getDeviceId(final StatisticsLazy.IGetDataCallback<String> callback) {
                if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 7506).isSupported) {
                    return;
                }
                // This must come first, because the deviceIdService field may still be null.
                ensureDeviceIdService();
                this.deviceIdService.getDeviceId(context, new IGetDataCallback<DeviceId>() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(DeviceId obj) {
                        onDeviceIdReceived(obj);
                    }

                    public void onDeviceIdReceived(DeviceId deviceId) {
                        if (PatchProxy.proxy(new Object[]{deviceId}, this, changeQuickRedirect, false, 7521).isSupported) {
                            return;
                        }
                        StatisticsLazy.IGetDataCallback<String> dataCallback = callback;
                        // A null callback is tolerated: the device ID is simply dropped instead of
                        // raising an error.
                        if (dataCallback != null) {
                            dataCallback.onSuccess(deviceId.getDeviceId());
                        }
                    }

                    @Override //com.ss.android.callback.IGetDataCallback
                    public void onError(@NonNull ErrorResult errorResult) {
                        if (PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 7522).isSupported) {
                            return;
                        }
                        StatisticsLazy.IGetDataCallback<String> dataCallback = callback;
                        if (dataCallback != null) {
                            // Unlike sendEvent, this passes the whole ErrorResult's toString, not
                            // only its message.
                            dataCallback.onError(errorResult.toString());
                        }
                    }
                });
            }
        });
    }

    /**
     * Runs on every device-ID change in the main process. It stores the new ID in the shared
     * hit-point header so that later events carry it.
     */
    private static void onDeviceIdChange(String deviceId) {
        if (PatchProxy.proxy(new Object[]{deviceId}, null, changeQuickRedirect, true, 7505).isSupported) {
            return;
        }
        Log.i("TeaAgentModuleDependencyInitor", "TeaAgentModuleDependencyInitor onDeviceIdChange  rust setDeviceId = " + deviceId);
        CustomHitPointHeaderHolder.Companion.setDeviceId(deviceId);
    }
}
