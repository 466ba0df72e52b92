/*
 * Supplies the process-wide NotificationModule and the adapter that lets it reach the login,
 * launcher, app-state and video chat modules. getNotificationModule builds the module once under a
 * class lock and hands it the dependency held by DependencySingletonHolder. The holder calls
 * createDependency with the app context the first time it is used. Each of the three adapter
 * getters on that dependency returns a new object whose methods forward to another provider's
 * module. Listeners registered through the adapters are wrapped, recorded in a per-adapter map,
 * and then added to the login or app-state module. onReady registers every notification the video
 * chat module supplies.
 */
package com.norriren.meeting.integrator.provider;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.norriren.meeting.NeoAppContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.appstate.service.IAppLifeRecorder;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.login.dto.LoginInfo;
import com.ss.android.lark.login.service.IAccountChangeObserver;
import com.ss.android.lark.notification.NotificationModule;
import com.ss.android.lark.notification.dependency.INotificationModuleDependency;
import com.ss.android.lark.notification.export.AbstractNotification;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class NotificationModuleProvider {

    /**
     * Volatile so the unlocked read in getNotificationModule never sees a partly constructed
     * module.
     */
    private static volatile NotificationModule notificationModule;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The returned dependency captures context for getContext. The login, main and app-state
     * getters build a new adapter on each call, so state such as listenerMap lives only in the
     * adapter object that a particular caller holds.
     */
    private static INotificationModuleDependency createDependency(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 9662);
        if (result.isSupported) {
            return (INotificationModuleDependency) result.result;
        }
        return new INotificationModuleDependency() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Context getContext() {
                // Unlike the other methods here, this returns the captured context directly
                // without consulting PatchProxy.
                return context;
            }

            @Override
            public INotificationModuleDependency.ILoginDependency getLoginDependency() {
                PatchProxyResult loginResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9665);
                if (loginResult.isSupported) {
                    return (INotificationModuleDependency.ILoginDependency) loginResult.result;
                }
                return new INotificationModuleDependency.ILoginDependency() {
                    public ChangeQuickRedirect changeQuickRedirect;
                    // Maps each caller's listener to the wrapper handed to the account change
                    // observer. A ConcurrentHashMap rejects null keys, which the null check in
                    // addAccountChangeListener keeps out. Adding the same listener twice keeps
                    // only the newest wrapper in the map, but both wrappers are passed to the
                    // observer.
                    private final Map<INotificationModuleDependency.ILoginDependency.OnAccountChangeListener, IAccountChangeObserver.IAccountChangeListener> listenerMap;

                    {
                        this.listenerMap = new ConcurrentHashMap<>();
                    }

                    @Override
                    public String getUserId() {
                        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9672);
                        if (result.isSupported) {
                            return (String) result.result;
                        }
                        // Read from the login module's account manager on every call, so the value
                        // follows account switches.
                        return LoginModuleProvider.getLoginModule().getAccountManager().getUserId();
                    }

                    @Override
                    public void addAccountChangeListener(final INotificationModuleDependency.ILoginDependency.OnAccountChangeListener onAccountChangeListener) {
                        if (PatchProxy.proxy(new Object[]{onAccountChangeListener}, this, changeQuickRedirect, false, 9674).isSupported) {
                            return;
                        }
                        // A null listener is ignored: nothing is wrapped, recorded or registered.
                        if (onAccountChangeListener == null) {
                            return;
                        }
                        IAccountChangeObserver.IAccountChangeListener accountChangeListener = new IAccountChangeObserver.IAccountChangeListener() {
                            public ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onAccountChange(LoginInfo loginInfo) {
                                if (PatchProxy.proxy(new Object[]{loginInfo}, this, changeQuickRedirect, false, 9676).isSupported) {
                                    return;
                                }
                                // Passes on only the user id from the new LoginInfo, not the whole
                                // object.
                                onAccountChangeListener.onAccountChanged(loginInfo.getUserId());
                            }
                        };
                        // The wrapper is recorded before it is registered, so the map already
                        // holds it by the time the observer can call it.
                        listenerMap.put(onAccountChangeListener, accountChangeListener);
                        LoginModuleProvider.getLoginModule().getAccountChangeObserver().addAccountChangeListener(accountChangeListener);
                    }
                };
            }

            @Override
            public INotificationModuleDependency.IMainDependency getMainDependency() {
                PatchProxyResult mainResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9666);
                if (mainResult.isSupported) {
                    return (INotificationModuleDependency.IMainDependency) mainResult.result;
                }
                return new INotificationModuleDependency.IMainDependency() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public Intent createIntent(Context context, String pageName, JSONObject payload) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, pageName, payload}, this, changeQuickRedirect, false, 9678);
                        if (result.isSupported) {
                            return (Intent) result.result;
                        }
                        Log.d("NotificationModuleProvider", "getLaunchMainWindowIntentForOffline pageName " + pageName);
                        // The launcher intent is built before the payload is checked, so a null
                        // payload yields the bare launcher intent with no notification extras.
                        Intent intent = MainModuleProvider.getMainModule().getLauncher().createIntent(context, pageName);
                        if (payload == null) {
                            return intent;
                        }
                        // The message id comes from the nested "msg" object. For payload
                        // {"msg":{"id":42},"from":3}, msg_id is 42 and message_from is 3, with no
                        // message_extra; if "msg" is missing or has no "id", msg_id is 0.
                        JSONObject msgObject = payload.getJSONObject("msg");
                        String extra = payload.getString("extra");
                        int from = payload.getIntValue("from");
                        int msgId = msgObject != null && msgObject.containsKey("id") ? msgObject.getIntValue("id") : 0;
                        // These four extras are set for every non-null payload, with msg_type
                        // always 1.
                        intent.putExtra("from_notification", true);
                        intent.putExtra("msg_type", 1);
                        intent.putExtra("msg_id", msgId);
                        intent.putExtra("message_from", from);
                        // TextUtils.isEmpty treats both null and "" as empty, so an absent or
                        // blank extra leaves message_extra unset.
                        if (!TextUtils.isEmpty(extra)) {
                            intent.putExtra("message_extra", extra);
                        }
                        return intent;
                    }

                    @Override
                    public String getDefaultTab() {
                        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9679);
                        if (result.isSupported) {
                            return (String) result.result;
                        }
                        // Delegates to the main module's launcher, so the notification module and
                        // the launcher agree on the default tab.
                        return MainModuleProvider.getMainModule().getLauncher().getDefaultTab();
                    }
                };
            }

            @Override
            public INotificationModuleDependency.IAppStateDependency getAppStateDependency() {
                PatchProxyResult appStateResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9664);
                if (appStateResult.isSupported) {
                    return (INotificationModuleDependency.IAppStateDependency) appStateResult.result;
                }
                return new INotificationModuleDependency.IAppStateDependency() {
                    public ChangeQuickRedirect changeQuickRedirect;
                    // Pairs each caller's app-state listener with the wrapper given to the app
                    // life recorder; it behaves like the login adapter's map, including for null
                    // and repeated listeners.
                    private final Map<INotificationModuleDependency.IAppStateDependency.AppStateChangeListener, IAppLifeRecorder.OnAppStateChangeListener> listenerMap;

                    {
                        this.listenerMap = new ConcurrentHashMap<>();
                    }

                    @Override
                    public boolean isAppForeground() {
                        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9668);
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        // Answered live by the app state module's life recorder on each call.
                        return AppStateModuleProvider.getAppStateModule().getAppLifeRecorder().isForeground();
                    }

                    @Override
                    public void addAppStateListener(final INotificationModuleDependency.IAppStateDependency.AppStateChangeListener appStateChangeListener) {
                        if (PatchProxy.proxy(new Object[]{appStateChangeListener}, this, changeQuickRedirect, false, 9669).isSupported) {
                            return;
                        }
                        // A null listener is dropped without being recorded or registered.
                        if (appStateChangeListener == null) {
                            return;
                        }
                        IAppLifeRecorder.OnAppStateChangeListener onAppStateChangeListener = new IAppLifeRecorder.OnAppStateChangeListener() {
                            public ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onForegroundChanged(boolean foreground) {
                                if (PatchProxy.proxy(new Object[]{Byte.valueOf(foreground ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 9671).isSupported) {
                                    return;
                                }
                                // Forwards the foreground flag unchanged to the caller's listener.
                                appStateChangeListener.onAppStateChanged(foreground);
                            }
                        };
                        // Recorded before registration, in the same order as in the login adapter.
                        listenerMap.put(appStateChangeListener, onAppStateChangeListener);
                        AppStateModuleProvider.getAppStateModule().getAppLifeRecorder().addOnAppStateChangeListener(onAppStateChangeListener);
                    }
                };
            }

            @Override
            public void onReady() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9667).isSupported) {
                    return;
                }
                // Copies what provideNotificationImpls returns into a new list before iterating;
                // an empty result registers nothing.
                List notifications = new ArrayList<>();
                notifications.addAll(VideoChatModuleProvider.getVideoChatModule().provideNotificationImpls());
                for (AbstractNotification notification : (List<AbstractNotification>) notifications) {
                    // Each notification is registered under its own getType().
                    // createNotificationController() is called once per notification, on the
                    // single module returned by getNotificationModule().
                    NotificationModuleProvider.getNotificationModule().createNotificationController().registerNotification(notification.getType(), notification);
                }
            }
        };
    }

    /**
     * Holder idiom: the JVM initializes this class on first access and does so only once, even
     * across threads. createDependency therefore runs a single time, with the app context as it
     * stands at that first access.
     */
    public static class DependencySingletonHolder {
        public static final INotificationModuleDependency dependency = NotificationModuleProvider.createDependency(NeoAppContext.getAppContext());
    }

    public static NotificationModule getNotificationModule() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9661);
        if (result.isSupported) {
            return (NotificationModule) result.result;
        }
        // Double-checked locking on the provider class. The first construction reads
        // DependencySingletonHolder.dependency, and that read triggers the holder's one-time
        // initialization.
        if (notificationModule == null) {
            synchronized (NotificationModuleProvider.class) {
                if (notificationModule == null) {
                    notificationModule = new NotificationModule(DependencySingletonHolder.dependency);
                }
            }
        }
        return notificationModule;
    }
}
