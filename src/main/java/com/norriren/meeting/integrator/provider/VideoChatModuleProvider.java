/*
 * Creates one shared VideoChatModule on first request and connects it to the host app's login,
 * language, connection and app-lifecycle services. getVideoChatModule first runs
 * VideoChatModuleLoader.init. In the main process, init relays app lifecycle changes to
 * VcAppLifecCycleObserver. In every process, init installs an IVideoChatDependency whose getters
 * answer the module's questions from host providers or with fixed values. Host events then flow
 * into the module through registerListeners and the module's listener manager. Module code adds
 * its own listeners to that same manager through the dependency adapters. Many methods begin with
 * a PatchProxy.proxy check: when it reports isSupported, the patch result is returned and the rest
 * of the body is skipped.
 */
package com.norriren.meeting.integrator.provider;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.norriren.meeting.app.main.MainModule;
import com.norriren.meeting.component.net.NeoRustCall;
import com.norriren.meeting.integrator.LoginStatusChangedEventListenerContainer;
import com.norriren.meeting.integrator.NeoContext;
import com.norriren.meeting.integrator.R;
import com.norriren.meeting.integrator.app.Env;
import com.norriren.meeting.integrator.lifecycle.AppLifecycle;
import com.norriren.meeting.integrator.module.chat.VcChatterService;
import com.norriren.meeting.neologin.NeoAccountManager;
import com.norriren.meeting.integrator.setting.AppEnv;
import com.norriren.meeting.integrator.util.EnvUtils;
import com.norriren.meeting.neologin.NeoMainLoginParam;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.callback.UIGetDataCallback;
import com.ss.android.lark.base.watermark.IWatermarkable;
import com.ss.android.lark.chat.entity.chat.Chat;
import com.ss.android.lark.chat.entity.chatter.Chatter;
import com.ss.android.lark.chat.export.api.IOpenChatterParser;
import com.ss.android.lark.chat.export.entity.chat.OpenChat;
import com.ss.android.lark.chat.export.entity.chatter.OpenChatter;
import com.ss.android.lark.featuregating.interfaces.IFeatureGatingService;
import com.ss.android.lark.image.ImageLoader;
import com.ss.android.lark.image.api.IRequestCreator;
import com.ss.android.lark.image.impl.AvatarUtil;
import com.ss.android.lark.image.resource.ResourceImage;
import com.ss.android.lark.language.LanguageModule;
import com.ss.android.lark.language.service.ILanguageSettingService;
import com.ss.android.lark.login.dto.AccountInterceptorBean;
import com.ss.android.lark.login.dto.LoginInfo;
import com.ss.android.lark.login.service.IAccountChangeObserver;
import com.ss.android.lark.login.watermark.IWatermarkService;
import com.ss.android.lark.notification.export.entity.Notice;
import com.ss.android.lark.wschannel.service.IWschannelService;
import com.ss.android.lark.wschannel.service.NetworkLevelListener;
import com.ss.android.lark.wschannel.service.WSConnState;
import com.ss.android.util.ProcessUtil;
import com.ss.android.vc.VideoChatModule;
import com.ss.android.vc.dependency.IAccountChangeListener;
import com.ss.android.vc.dependency.IAccountInterceptor;
import com.ss.android.vc.dependency.IAppEnvDependency;
import com.ss.android.vc.dependency.IAppSettingDependency;
import com.ss.android.vc.dependency.IAppStateDependency;
import com.ss.android.vc.dependency.IAppUpgradeDependency;
import com.ss.android.vc.dependency.IBrowserDependency;
import com.ss.android.vc.dependency.IChatDependency;
import com.ss.android.vc.dependency.IChatterNameDependency;
import com.ss.android.vc.dependency.IConnStateListener;
import com.ss.android.vc.dependency.ICustomerServiceDependency;
import com.ss.android.vc.dependency.IDocsDependency;
import com.ss.android.vc.dependency.IDynamicDomainDependency;
import com.ss.android.vc.dependency.IFeatureGatingDependency;
import com.ss.android.vc.dependency.IGuideDependency;
import com.ss.android.vc.dependency.IImageDependency;
import com.ss.android.vc.dependency.ILanguageDependency;
import com.ss.android.vc.dependency.ILarkAppDependency;
import com.ss.android.vc.dependency.ILoginChangeDependency;
import com.ss.android.vc.dependency.ILoginDependency;
import com.ss.android.vc.dependency.IMainDependency;
import com.ss.android.vc.dependency.IMeetingDependency;
import com.ss.android.vc.dependency.INotificationDependency;
import com.ss.android.vc.dependency.IOnLanguageChangeListener;
import com.ss.android.vc.dependency.ISearchDependency;
import com.ss.android.vc.dependency.ISettingDependency;
import com.ss.android.vc.dependency.IVideoChatConfigDependency;
import com.ss.android.vc.dependency.IVideoChatDependency;
import com.ss.android.vc.dependency.IVoIpDependency;
import com.ss.android.vc.dependency.IWatermarkDependency;
import com.ss.android.vc.dependency.IWschannelDependency;
import com.ss.android.vc.dependency.VCNetworkLevel;
import com.ss.android.vc.dependency.VCNetworkLevelListener;
import com.ss.android.vc.dto.FeedPreviewInfo;
import com.ss.android.vc.dto.SearchResponse;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.module.lifecycle.IVcLifecycleObserver;
import com.ss.android.vc.meeting.module.lifecycle.VcAppLifecCycleObserver;
import com.ss.android.vc.meeting.module.lifecycle.VcAppStateInfo;
import com.ss.android.vc.service.IVideoChatService;
import com.ss.android.vc.service.impl.VideoChatService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;

public class VideoChatModuleProvider {

    /**
     * Passed to the PatchProxy.proxy check of each static method of this outer class. Each nested
     * or anonymous type declares its own field of the same name, which shadows this one inside
     * that type.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * volatile, so a thread that passes the unsynchronized null check in getVideoChatModule reads
     * the reference written inside the lock, not a stale null.
     */
    private volatile static VideoChatModule videoChatModule;

    /**
     * One map per host event source, each holding the listener object registered for a module,
     * keyed by that module. The register methods below write these entries. As ConcurrentHashMaps
     * they accept puts from any thread and reject null keys and values; the module passed in is
     * never null because it comes straight from the constructor.
     */
    private static final Map<VideoChatModule, WSConnState.ConnStateListener> connStateListeners = new ConcurrentHashMap<>();
    private static final Map<VideoChatModule, IAccountChangeObserver.IAccountChangeListener> accountChangeListeners = new ConcurrentHashMap<>();
    private static final Map<VideoChatModule, LoginStatusChangedEventListenerContainer.ILoginStatusChangedEventListener> loginStatusListeners = new ConcurrentHashMap<>();
    private static final Map<VideoChatModule, LanguageModule.IOnLanguageChangeListener> languageChangeListeners = new ConcurrentHashMap<>();

    /**
     * Returns the single module, creating it on first call with double-checked locking. The outer
     * check skips the lock once the module exists. The inner check stops a thread that waited on
     * the lock from building a second module. Creation follows a fixed order: init installs the
     * dependency and lifecycle relay, then the module is constructed, then host listeners are
     * attached.
     */
    public static VideoChatModule getVideoChatModule() {

        // PatchProxy.proxy gets the arguments, a target and this class's redirect field. If a
        // loaded patch handles the call, isSupported is true, and the patch's result is cast and
        // returned in place of the body. The same two-step check opens the other patched methods
        // below. When no patch applies, execution continues as if the check were absent.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9730);
        if (result.isSupported) {
            return (VideoChatModule) result.result;
        }

        if (videoChatModule == null) {
            synchronized (VideoChatModuleProvider.class) {
                if (videoChatModule == null) {
                    // Runs before the constructor, so VideoChatModule.setDependency has already
                    // been called when the module is created. In the main process the lifecycle
                    // relay is also in place by then.
                    VideoChatModuleLoader.init(NeoContext.getInstance());
                    videoChatModule = new VideoChatModule();
                    // The field is set before listeners are attached. So a callback that runs on
                    // this thread during registration and calls getVideoChatModule again gets this
                    // instance. The class lock is reentrant and the field is no longer null, so
                    // nothing else is built.
                    registerListeners(videoChatModule);
                }
            }
        }
        return videoChatModule;
    }

    /**
     * Subscribes the new module to four host event sources: connection state, account change,
     * login status and language. Each register method adds a host callback that forwards into
     * module.getListenerManager(). It is private, and getVideoChatModule calls it once for each
     * module it creates.
     */
    private static void registerListeners(VideoChatModule module) {
        if (PatchProxy.proxy(new Object[]{module}, null, changeQuickRedirect, true, 9731).isSupported) {
            return;
        }

        registerConnStateListener(module);
        registerAccountListener(module);
        registerLoginStatusListener(module);

        registerLanguageListener(module);
    }

    /**
     * Adds a lambda to the host language setting service. The lambda passes the old and new
     * Locale, together with the captured module, to onLanguageChanged. The language module is
     * looked up through LanguageModuleProvider at registration time.
     */
    private static void registerLanguageListener(final VideoChatModule module) {
        if (PatchProxy.proxy(new Object[]{module}, null, changeQuickRedirect, true, 9733).isSupported) {
            return;
        }
        LanguageModule languageModule = LanguageModuleProvider.getLanguageModule();
        languageModule.getLanguageSettingService().addLanguageChangeListener((oldLocale, newLocale)
                -> onLanguageChanged(module, oldLocale, newLocale));
    }

    /**
     * Forwards both locales unchanged to the module's listener manager.
     * ILanguageDependency.registerLanguageChangeListener adds the module's own language listeners
     * to this same manager.
     */
    private static void onLanguageChanged(VideoChatModule module, Locale oldLocale, Locale newLocale) {
        if (PatchProxy.proxy(new Object[]{module, oldLocale, newLocale}, null, changeQuickRedirect, true, 9745).isSupported) {
            return;
        }
        module.getListenerManager().handleLanguageChange(oldLocale, newLocale);
    }


    /**
     * Connects the wschannel service's connection state to the module. Each state change is
     * reduced to one boolean for the listener manager. VCWschannelDependency.addConnStateListener
     * fills that same manager, so module listeners hear about connection changes without
     * registering with the service themselves.
     */
    private static void registerConnStateListener(final VideoChatModule module) {
        if (PatchProxy.proxy(new Object[]{module}, null, changeQuickRedirect, true, 9735).isSupported) {
            return;
        }
        IWschannelService wschannelService = WschannelModuleProvider.getWschannelModule().getWschannelService();
        WSConnState.ConnStateListener connStateListener = new WSConnState.ConnStateListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onConnStateChanged(WSConnState.ConnState connState) {

                // Inside this anonymous listener, changeQuickRedirect is the listener's own field
                // and the check passes this as its target, unlike the static methods, which pass
                // null.
                if (PatchProxy.proxy(new Object[]{connState}, this, changeQuickRedirect, false, 9746).isSupported) {
                    return;
                }

                // Only Connected counts as fine; every other state gives false. A null state stops
                // at the first test, so false results without the comparison being evaluated. The
                // enum comparison uses ==, which is exact for enum constants.
                boolean isNetFine = connState != null && connState == WSConnState.ConnState.Connected;
                module.getListenerManager().handleConnStateChanged(isNetFine);
            }
        };
        wschannelService.addConnStateListener(connStateListener);
        // Keeps the exact listener instance passed to addConnStateListener, keyed by the module it
        // feeds.
        connStateListeners.put(module, connStateListener);
    }


    /**
     * Subscribes to account changes through the login module's account change observer. The lambda
     * ignores the module captured here. onAccountChanged looks the module up through
     * getVideoChatModule instead. Since the module is a singleton whose field is set before this
     * runs, that lookup returns this same instance.
     */
    private static void registerAccountListener(final VideoChatModule module) {
        if (PatchProxy.proxy(new Object[]{module}, null, changeQuickRedirect, true, 9737).isSupported) {
            return;
        }

        IAccountChangeObserver accountChangeObserver = LoginModuleProvider.getLoginModule().getAccountChangeObserver();
        IAccountChangeObserver.IAccountChangeListener accountChangeListener = loginInfo -> {
            onAccountChanged(loginInfo);
        };

        accountChangeObserver.addAccountChangeListener(accountChangeListener);
        accountChangeListeners.put(module, accountChangeListener);

    }

    /**
     * Reduces the LoginInfo to its user id and hands it to the listener manager. A null LoginInfo
     * becomes a null user id rather than an exception, so handleAccountChange can receive null.
     */
    private static void onAccountChanged(LoginInfo loginInfo) {

        if(PatchProxy.proxy(new Object[]{loginInfo}, null, changeQuickRedirect, true, 9744).isSupported) {
            return;
        }

        String userId = (loginInfo != null) ? loginInfo.getUserId() : null;
        getVideoChatModule().getListenerManager().handleAccountChange(userId);
    }

    /**
     * Registers with the static LoginStatusChangedEventListenerContainer rather than with a login
     * module instance. It then records the lambda under the module, as the other register methods
     * do.
     */
    private static void registerLoginStatusListener(final VideoChatModule module) {
        if (PatchProxy.proxy(new Object[]{module}, null, changeQuickRedirect, true, 9739).isSupported) {
            return;
        }

        LoginStatusChangedEventListenerContainer.ILoginStatusChangedEventListener eventListener = loginStatus -> {
            onLoginStatusChanged(module, loginStatus);
        };

        LoginStatusChangedEventListenerContainer.addListener(eventListener);
        loginStatusListeners.put(module, eventListener);
    }

    /**
     * The boolean is boxed into a Byte, 1 for true and 0 for false, only to build the patch
     * check's argument array. The listener manager below receives the original boolean.
     */
    private static void onLoginStatusChanged(VideoChatModule module, boolean loginStatus) {
        if (PatchProxy.proxy(new Object[]{module, new Byte(loginStatus ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 9743).isSupported) {
            return;
        }

        module.getListenerManager().handleLoginStatusChangedEvent(loginStatus);
    }

    /**
     * Calls getVideoChatModule only for its side effect and ignores the result. The module is
     * created, the dependency is installed and the listeners are attached before the static
     * VideoChatModule.getVideoChatService is read.
     */
    public static IVideoChatService getVideoChatService() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9741);
        if (result.isSupported) {
            return (IVideoChatService) result.result;
        }

        getVideoChatModule();
        return VideoChatModule.getVideoChatService();
    }


    /**
     * Reads the version straight from VideoChatService.inst() without calling getVideoChatModule.
     * So calling it neither creates the module nor runs VideoChatModuleLoader.init.
     */
    public static String getVeSdkVersion2() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9742);
        if (result.isSupported) {
            return (String) result.result;
        }

        return VideoChatService.inst().getVeSdkVersion();
    }


    /**
     * Serves IWschannelDependency in two ways. Connection-state listeners are kept by the module's
     * listener manager, which registerConnStateListener feeds from the service. Network-level
     * listeners are wrapped one by one and registered directly with the wschannel service.
     * getWschannelDependency builds a new instance on every call.
     */
    public static class VCWschannelDependency implements IWschannelDependency {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Static, so all instances share it. A wrapper added through one instance can be found and
         * removed through another, which matters because each getWschannelDependency call returns
         * a fresh object. It maps the caller's listener to the wrapper actually registered with
         * the service.
         */
        private static Map<VCNetworkLevelListener, NetworkLevelListener> networkLevelListeners = new ConcurrentHashMap<>();

        @Override
        public void addConnStateListener(IConnStateListener connStateListener) {
            if (PatchProxy.proxy(new Object[]{connStateListener}, this, changeQuickRedirect, false, 9747).isSupported) {
                return;
            }
            // Does not register with the wschannel service. The listener manager already receives
            // state changes through the listener that registerConnStateListener added.
            // getVideoChatModule creates the module first if it does not exist yet.
            getVideoChatModule().getListenerManager().addConnStateChange(connStateListener);
        }

        @Override
        public void removeConnStateListener(IConnStateListener connStateListener) {
            if (PatchProxy.proxy(new Object[]{connStateListener}, this, changeQuickRedirect, false, 9748).isSupported) {
                return;
            }
            // Removes from the same listener manager that addConnStateListener used, so the
            // instance passed here must be the one that was added.
            getVideoChatModule().getListenerManager().removeConnStateChange(connStateListener);
        }

        @Override
        public VCNetworkLevel getCurNetWorkLevel() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9749);
            if (result.isSupported) {
                return (VCNetworkLevel) result.result;
            } else {
                // Reads the current level from the wschannel service on each call and converts it
                // with toVcNetworkLevel; nothing is cached in this class.
                return toVcNetworkLevel(WschannelModuleProvider.getWschannelModule().getWschannelService().getNetworkLevel());
            }
        }

        @Override
        public void registerNetworkLevelListener(VCNetworkLevelListener networkLevelListener) {
            if (PatchProxy.proxy(new Object[]{networkLevelListener}, this, changeQuickRedirect, false, 9750).isSupported) {
                return;
            }
            // A null listener is ignored. Without this guard the put below would throw, because
            // ConcurrentHashMap rejects null keys.
            if (networkLevelListener == null) {
                return;
            }

            // Wraps the caller's listener so that each service NetworkLevel is converted to a
            // VCNetworkLevel before the caller sees it. The wrapper captures networkLevelListener,
            // which is effectively final.
            NetworkLevelListener listener = new NetworkLevelListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onNetworkLevelChanged(NetworkLevelListener.NetworkLevel networkLevel) {
                    if (PatchProxy.proxy(new Object[]{networkLevel}, this, changeQuickRedirect, false, 9754).isSupported) {
                        return;
                    }
                    networkLevelListener.onNetworkLevelChanged(toVcNetworkLevel(networkLevel));
                }
            };
            WschannelModuleProvider.getWschannelModule().getWschannelService().addNetworkLevelListener(listener);
            // The map entry links the caller's listener to this wrapper.
            // unRegisterNetworkLevelListener later receives only the caller's listener, so this
            // entry is how it finds the object the service actually holds.
            networkLevelListeners.put(networkLevelListener, listener);
        }

        @Override
        public void unRegisterNetworkLevelListener(VCNetworkLevelListener networkLevelListener) {
            if (PatchProxy.proxy(new Object[]{networkLevelListener}, this, changeQuickRedirect, false, 9751).isSupported) {
                return;
            }
            // Returns early for null, because ConcurrentHashMap.remove throws on a null key.
            if (networkLevelListener == null) {
                return;
            }
            // Removes the wrapper from the shared map and detaches that same wrapper object from
            // the service.
            NetworkLevelListener connStateListener = networkLevelListeners.remove(networkLevelListener);
            WschannelModuleProvider.getWschannelModule().getWschannelService().removeNetworkLevelListener(connStateListener);
        }

        /**
         * Maps each service level to the VCNetworkLevel constant of the same name. Example: WEAK
         * becomes VCNetworkLevel.WEAK. A constant not listed in the cases falls to default, leaves
         * result null, and null is returned.
         */
        private VCNetworkLevel toVcNetworkLevel(NetworkLevelListener.NetworkLevel networkLevel) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{networkLevel}, this, changeQuickRedirect, false, 9752);
            if (proxyResult.isSupported) {
                return (VCNetworkLevel) proxyResult.result;
            }
            VCNetworkLevel result = null;
            switch (networkLevel) {
                case NET_UNAVAILABLE:
                    result = VCNetworkLevel.NET_UNAVAILABLE;
                    break;
                case WEAK:
                    result = VCNetworkLevel.WEAK;
                    break;
                case EXCELLENT:
                    result = VCNetworkLevel.EXCELLENT;
                    break;
                case SERVICE_UNAVAILABLE:
                    result = VCNetworkLevel.SERVICE_UNAVAILABLE;
                    break;
                case EVALUATING:
                    result = VCNetworkLevel.EVALUATING;
                    break;
                default:
                    break;
            }
            return result;
        }
    }


    /**
     * Holds one app-lifecycle subscription and relays each state change, converted to
     * VcAppStateInfo, to whichever IVcLifecycleObserver is set at that moment. Changes that arrive
     * before an observer is set are dropped, not queued. VideoChatModuleLoader.init is the caller
     * that sets the observer in the main process.
     */
    public static class VideoChatModuleLifeCycleMonitor {

        private static VideoChatModuleLifeCycleMonitor instance;
        /**
         * Null until setLifecycleObserver is called. The relay in the constructor checks it on
         * every event.
         */
        private IVcLifecycleObserver lifecycleObserver;
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Construction registers with AppLifecycle as a side effect, so every monitor constructed
         * adds its own listener. getInstance constructs at most one per class load.
         */
        public VideoChatModuleLifeCycleMonitor() {
            AppLifecycle.getInstance().addAppStateListener(new AppLifecycle.ILifecycleObserver() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAppLifecycleChanged(@NonNull AppLifecycle.AppStateInfo oldState, @NonNull AppLifecycle.AppStateInfo newState) {

                    if (PatchProxy.proxy(new Object[]{oldState, newState}, this, changeQuickRedirect, false, 9758).isSupported) {
                        return;
                    }

                    if (lifecycleObserver != null) {
                        // Both states are converted before the call, so the observer receives
                        // VcAppStateInfo objects, not AppLifecycle types.
                        lifecycleObserver.onAppLifecycleChanged(toVcAppStateInfo(oldState), toVcAppStateInfo(newState));
                    }
                }
            });
        }

        /**
         * Lazily creates the monitor under the class lock. The inner null check stops a thread
         * that waited for the lock from building a second monitor, which would register a second
         * AppLifecycle listener and relay every event twice.
         */
        public static VideoChatModuleLifeCycleMonitor getInstance() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9755);
            if (result.isSupported) {
                return (VideoChatModuleLifeCycleMonitor) result.result;
            }
            if (instance == null) {
                synchronized (VideoChatModuleLifeCycleMonitor.class) {
                    if (instance == null) {
                        instance = new VideoChatModuleLifeCycleMonitor();
                    }
                }
            }
            return instance;
        }

        /**
         * Replaces any earlier observer, so only the latest one receives events. Passing null
         * stops forwarding, because the relay skips a null observer.
         */
        public synchronized void setLifecycleObserver(IVcLifecycleObserver lifecycleObserver) {
            this.lifecycleObserver = lifecycleObserver;
        }

        /**
         * Builds a new VcAppStateInfo on every call, so the old and new states of one event are
         * two separate objects.
         */
        private VcAppStateInfo toVcAppStateInfo(AppLifecycle.AppStateInfo appStateInfo) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{appStateInfo}, this, changeQuickRedirect, false, 9756);
            if (result.isSupported) {
                return (VcAppStateInfo) result.result;
            }
            // A null state maps to null, even though the observer's parameters are marked
            // @NonNull. The fields are copied one to one.
            return (appStateInfo != null) ? new VcAppStateInfo(appStateInfo.topProcess, appStateInfo.getTopActivity(), appStateInfo.isFront, appStateInfo.isProcessFront) : null;
        }
    }


    /**
     * Static-only helper; the private constructor blocks instances. init connects the lifecycle
     * relay and installs the dependency object that the module uses to reach the host app.
     */
    public static class VideoChatModuleLoader {

        public static ChangeQuickRedirect changeQuickRedirect;

        private VideoChatModuleLoader() {

        }

        /**
         * Called from getVideoChatModule before the module is constructed. Each call builds a new
         * IVideoChatDependency and passes it to VideoChatModule.setDependency as its final step.
         */
        public static void init(Context context) {

            if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 9759).isSupported) {
                return;
            }

            // The lifecycle hookup happens only when ProcessUtil.isMainProcess(context) is true. Otherwise
            // VcAppLifecCycleObserver is neither seeded nor fed events, but the dependency below
            // is still installed.
            if (ProcessUtil.isMainProcess(context)) {
                // Seeds the observer with the current foreground flag first, because the relay set
                // up next reports only later transitions. Without this line the observer would
                // have no foreground state until the first lifecycle change.
                VcAppLifecCycleObserver.inst().setAppFront(AppLifecycle.getInstance().isAppFront());
                // getInstance creates the monitor if needed, which also registers its AppLifecycle
                // listener. Events from then on reach VcAppLifecCycleObserver.
                VideoChatModuleLifeCycleMonitor.getInstance().setLifecycleObserver(new IVcLifecycleObserver() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onAppLifecycleChanged(@NonNull VcAppStateInfo oldState, @NonNull VcAppStateInfo newState) {

                        if (PatchProxy.proxy(new Object[]{oldState, newState}, this, changeQuickRedirect, false, 9760).isSupported) {
                            return;
                        }

                        VcAppLifecCycleObserver.inst().onAppLifecycleChanged(oldState, newState);
                    }
                });
            }

            // Each getter below builds a new adapter object on every call. Adapters therefore
            // share no state with each other except through the host providers and singletons they
            // read.
            IVideoChatDependency videoChatDependency = new IVideoChatDependency() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public IMainDependency getMainDependency() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9761);
                    if (result.isSupported) {
                        return (IMainDependency) result.result;
                    }

                    // An adapter whose launchMainWindow does nothing.
                    return new IMainDependency() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void launchMainWindow(Context context) {

                        }
                    };
                }

                @Override
                public IVideoChatConfigDependency getVideoChatConfigDependency() {

                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9762);
                    if (result.isSupported) {
                        return (IVideoChatConfigDependency) result.result;
                    }
                    // isSoCompressEnable is fixed to false for every caller.
                    return new IVideoChatConfigDependency() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public boolean isSoCompressEnable() {
                            return false;
                        }
                    };
                }


                @Override
                public IMeetingDependency getMeetingDependency() {

                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9763);
                    if (result.isSupported) {
                        return (IMeetingDependency) result.result;
                    }

                    // isLogin asks the login module's account manager whether a login session
                    // exists. getLoginUserName returns an empty string when there is no login
                    // info, whereas ILoginDependency.getLoginUserName further down returns null in
                    // that case.
                    return new IMeetingDependency() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public boolean isLogin() {
                            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9831);
                            if (result.isSupported) {
                                return (Boolean) result.result;
                            }
                            return LoginModuleProvider.getLoginModule().getAccountManager().hasLoginSession();
                        }

                        @Override
                        public String getLoginUserName() {
                            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9832);
                            if (result.isSupported) {
                                return (String) result.result;
                            }

                            if (LoginModuleProvider.getLoginModule().getAccountManager().getLoginInfo() != null)
                                return LoginModuleProvider.getLoginModule().getAccountManager().getLoginInfo().getUserName();
                            else
                                return "";
                        }
                    };
                }

                @Override
                public String getDeviceId() {

                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9764);
                    if (result.isSupported) {
                        return (String) result.result;
                    }

                    // Synchronous read from the device module's device service.
                    return DeviceModuleProvider.getDeviceModule().getDeviceService().getDeviceId();
                }

                @Override
                public void getDeviceId(IGetDataCallback<String> callback) {

                    if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 9765).isSupported) {
                        return;
                    }

                    // Only the success value is forwarded, through a method reference bound to
                    // callback. A null callback throws NullPointerException as soon as the
                    // reference is created, before the device service is called.
                    DeviceModuleProvider.getDeviceModule().getDeviceService().getDeviceId(callback::onSuccess);
                }

                @Override
                public String getUserId() {

                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9766);
                    if (result.isSupported) {
                        return (String) result.result;
                    }

                    // Same value as getLoginUserId below; both read the account's user id, a guest's too.
                    return NeoAccountManager.getInstance().getAccountId();
                }

                @Override
                public void onRtcStats(long txBytes, long rxBytes) {

                    if (PatchProxy.proxy(new Object[]{txBytes, rxBytes}, this, changeQuickRedirect, false, 9767).isSupported) {
                        return;
                    }

                    // Forwards the transmit and receive byte counts unchanged. getVideoChatModule
                    // creates the module first if it does not exist yet.
                    getVideoChatModule().onRtcStats(txBytes, rxBytes);
                }

                @Override
                public String getLoginUserId() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9768);
                    if (result.isSupported) {
                        return (String) result.result;
                    }
                    // Reads NeoAccountManager, not the login module's account manager that
                    // ILoginDependency.getUserId uses.
                    return NeoAccountManager.getInstance().getAccountId();
                }

                @Override
                public IGuideDependency getGuideDependency() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9769);
                    if (result.isSupported) {
                        return (IGuideDependency) result.result;
                    } else {
                        // Guides never show: checkToShow answers false for any guide id, and
                        // completeGuide does nothing.
                        return new IGuideDependency() {
                            public ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public boolean checkToShow(String guideId) {
                                return false;
                            }

                            @Override
                            public void completeGuide(String guideId, boolean showGuide) {

                            }
                        };
                    }
                }

                @Override
                public IChatDependency getChatDependency() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9770);
                    if (result.isSupported) {
                        return (IChatDependency) result.result;
                    } else {
                        // Chat and chatter lookups go through VcChatterService. sendMessage,
                        // createP2PChats, openChatById and openChatterById do nothing, and
                        // getChatterParser returns null.
                        return new IChatDependency() {
                            public ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void sendMessage(String s, String s1, IGetDataCallback<String> iGetDataCallback) {

                            }

                            @Override
                            public void createP2PChats(List<String> list, IGetDataCallback<Map<String, ? extends OpenChat>> iGetDataCallback) {

                            }


                            @Override
                            public OpenChat getChatById(String chatId) {
                                PatchProxyResult result = PatchProxy.proxy(new Object[]{chatId}, this, changeQuickRedirect, false, 9833);
                                if (result.isSupported) {
                                    return (OpenChat) result.result;
                                }
                                // Synchronous lookup; returns what VcChatterService.getChat gives
                                // for this id.
                                return VcChatterService.getInstance().getChat(chatId);
                            }

                            @Override
                            public void getChatById(String chatId, final IGetDataCallback<OpenChat> iGetDataCallback) {
                                if (PatchProxy.proxy(new Object[]{chatId, iGetDataCallback}, this, changeQuickRedirect, false, 9834).isSupported) {
                                    return;
                                }
                                // A null callback returns before any load starts, so the success
                                // and error paths below can call iGetDataCallback without checking
                                // it.
                                if (iGetDataCallback == null) {
                                    return;
                                }
                                // The two paths reach the caller differently. Success is posted to
                                // the main looper first. onError calls the caller directly on
                                // whatever thread VcChatterService uses for its callback.
                                VcChatterService.getInstance().loadChat(chatId, new IGetDataCallback<Chat>() {
                                    public ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void onSuccess(Chat chat) {
                                        dispatchSuccess(chat);
                                    }

                                    public void dispatchSuccess(final Chat chat) {
                                        if (PatchProxy.proxy(new Object[]{chat}, this, changeQuickRedirect, false, 9841).isSupported) {
                                            return;
                                        }
                                        // A new Handler bound to the main Looper is made for each
                                        // result. post queues deliverSuccess behind the current
                                        // message, so the caller gets onSuccess on the main thread
                                        // and never inside loadChat's call stack, even when
                                        // loadChat already runs on the main thread.
                                        Handler handler = new Handler(Looper.getMainLooper());
                                        handler.post(() -> deliverSuccess(iGetDataCallback, chat));
                                    }

                                    private void deliverSuccess(IGetDataCallback callback, Chat chat) {
                                        if (PatchProxy.proxy(new Object[]{callback, chat}, null, changeQuickRedirect, true, 9843).isSupported) {
                                            return;
                                        }
                                        // A Chat is passed where the caller expects an OpenChat.
                                        // callback is the raw IGetDataCallback type, so no cast is
                                        // needed here.
                                        callback.onSuccess(chat);
                                    }

                                    @Override
                                    public void onError(@NonNull ErrorResult errorResult) {
                                        if (PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 9842).isSupported) {
                                            return;
                                        }
                                        iGetDataCallback.onError(errorResult);
                                    }
                                });
                            }

                            @Override
                            public OpenChatter getChatterById(String chatterId) {
                                // Synchronous; returns the Chatter from getChatter below, widened
                                // to OpenChatter.
                                return getChatter(chatterId);
                            }

                            @Override
                            public void getChatterById(String chatterId, IGetDataCallback<OpenChatter> iGetDataCallback) {
                                if (PatchProxy.proxy(new Object[]{chatterId, iGetDataCallback}, this, changeQuickRedirect, false, 9835).isSupported) {
                                    return;
                                }
                                // Passes the caller's callback through unchanged, so the threading
                                // of its calls is whatever getChatterByIdAsync uses.
                                VcChatterService.getInstance().getChatterByIdAsync(chatterId, iGetDataCallback);
                            }

                            @Override
                            public void getGuestChatterById(String userId, IGetDataCallback<OpenChatter> iGetDataCallback) {
                                if (PatchProxy.proxy(new Object[]{userId, iGetDataCallback}, this, changeQuickRedirect, false, 9836).isSupported) {
                                    return;
                                }
                                if (iGetDataCallback == null) {
                                    return;
                                }

                                // A synchronous lookup despite the callback-style signature. When
                                // a chatter is found, onSuccess runs on the calling thread before
                                // this method returns.
                                Chatter chatter = VcChatterService.getInstance().getGuestChatter(userId);

                                if (chatter != null) {
                                    iGetDataCallback.onSuccess(chatter);
                                }

                            }

                            @Override
                            public void getChattersByIds(List<String> list, final UIGetDataCallback<Map<String, OpenChatter>> uiGetDataCallback) {
                                if (PatchProxy.proxy(new Object[]{list, uiGetDataCallback}, this, changeQuickRedirect, false, 9840).isSupported) {
                                    return;
                                }
                                if (uiGetDataCallback == null) {
                                    return;
                                }
                                // The service reports through onSuccessed and onErrored. This
                                // adapter turns them into the caller's onSuccess and onError, on
                                // the thread the service calls back on.
                                VcChatterService.getInstance().getChattersByIdsAsync(list, new UIGetDataCallback<Map<String, Chatter>>() {
                                    public ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void onSuccessed(Map<String, Chatter> chatterMap) {
                                        dispatchSuccess(chatterMap);
                                    }

                                    public void dispatchSuccess(Map<String, Chatter> map) {
                                        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 9846).isSupported) {
                                            return;
                                        }
                                        // The copy is needed because Map<String, Chatter> is not
                                        // assignable to Map<String, OpenChatter> under Java
                                        // generics, even though a Chatter is an OpenChatter. The
                                        // HashMap copy constructor accepts a map with subtype
                                        // values. The caller gets a new map, so changes it makes
                                        // do not reach the service's map.
                                        Map<String, OpenChatter> temp = new HashMap<>(map);
                                        uiGetDataCallback.onSuccess(temp);
                                    }

                                    @Override
                                    public void onErrored(ErrorResult errorResult) {
                                        if (PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 9847).isSupported) {
                                            return;
                                        }
                                        uiGetDataCallback.onError(errorResult);
                                    }
                                });

                            }

                            @Override
                            public OpenChatter getLoginChatter() {
                                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9838);
                                if (result.isSupported) {
                                    return (OpenChatter) result.result;
                                }

                                // Synchronous read of the login chatter from VcChatterService.
                                return VcChatterService.getInstance().getLoginChatter();
                            }

                            @Override
                            public void getLoginChatter(IGetDataCallback<OpenChatter> iGetDataCallback) {
                                if (PatchProxy.proxy(new Object[]{iGetDataCallback}, this, changeQuickRedirect, false, 9839).isSupported) {
                                    return;
                                }
                                if (iGetDataCallback == null) {
                                    return;
                                }
                                // Unlike getChatById, success is not posted to the main looper
                                // here. Both onSuccess and onError reach the caller on whatever
                                // thread the service calls back on.
                                VcChatterService.getInstance().getLoginChatterAsync(new IGetDataCallback<Chatter>() {
                                    public ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void onSuccess(Chatter chatter) {
                                        dispatchSuccess(chatter);
                                    }

                                    public void dispatchSuccess(Chatter chatter) {
                                        if (PatchProxy.proxy(new Object[]{chatter}, this, changeQuickRedirect, false, 9844).isSupported) {
                                            return;
                                        }
                                        iGetDataCallback.onSuccess(chatter);
                                    }

                                    @Override
                                    public void onError(@NonNull ErrorResult errorResult) {
                                        if (PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 9845).isSupported) {
                                            return;
                                        }
                                        iGetDataCallback.onError(errorResult);
                                    }
                                });
                            }

                            @Override
                            public void openChatById(Context context, String chatId) {

                            }

                            @Override
                            public void openChatterById(Context context, String chatterId) {

                            }

                            @Override
                            public IOpenChatterParser getChatterParser() {
                                return null;
                            }

                            // Helper that getChatterById delegates to. It returns the concrete
                            // Chatter type from VcChatterService.getChatterById.
                            public Chatter getChatter(String chatterId) {
                                PatchProxyResult result = PatchProxy.proxy(new Object[]{chatterId}, this, changeQuickRedirect, false, 9837);
                                if (result.isSupported) {
                                    return (Chatter) result.result;
                                }

                                return VcChatterService.getInstance().getChatterById(chatterId);
                            }
                        };
                    }
                }

                @Override
                public IFeatureGatingDependency getFeatureGatingDependency() {

                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9771);
                    if (result.isSupported) {
                        return (IFeatureGatingDependency) result.result;
                    }

                    // featureGatingService is captured once, when this adapter is built. Each
                    // getFeatureGatingDependency call builds a new adapter and looks the service
                    // up again.
                    return new IFeatureGatingDependency() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        private final IFeatureGatingService featureGatingService = FeatureGatingModuleProvider.getFeatureGatingModule().getFeatureGatingService();

                        @Override
                        public void pullFeatureGating(IGetDataCallback<Void> iGetDataCallback) {
                            if (PatchProxy.proxy(new Object[]{iGetDataCallback}, this, changeQuickRedirect, false, 9848).isSupported) {
                                return;
                            }
                            // Passes the caller's callback to refresh unchanged.
                            featureGatingService.refresh(iGetDataCallback);
                        }

                        @Override
                        public boolean isNeoEnable(String key) {

                            PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 9849);
                            if (result.isSupported) {
                                return (Boolean) result.result;
                            }

                            // isNeoEnable asks the gating service. isEnable below returns true for
                            // any key without asking it, so the two can differ for the same key.
                            return featureGatingService.isEnabled(key);
                        }

                        @Override
                        public boolean isEnable(String key) {
                            return true;
                        }

                        @Override
                        public Map<String, Boolean> getVideoChatFeatureMap() {

                            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9850);
                            if (result.isSupported) {
                                return (Map) result.result;
                            }

                            // Returns the map that the service's getAllFeatures gives, unchanged.
                            return featureGatingService.getAllFeatures();
                        }
                    };
                }

                @Override
                public ILanguageDependency getLanguageDependency() {

                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9772);
                    if (result.isSupported) {
                        return (ILanguageDependency) result.result;
                    }
                    return new ILanguageDependency() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        // Captured when the adapter is built, like the gating service above.
                        private final ILanguageSettingService languageSettingService = LanguageModuleProvider.getLanguageModule().getLanguageSettingService();

                        @Override
                        public void registerLanguageChangeListener(IOnLanguageChangeListener onLanguageChangeListener) {
                            if (PatchProxy.proxy(new Object[]{onLanguageChangeListener}, this, changeQuickRedirect, false, 9853).isSupported) {
                                return;
                            }
                            // Added to the module's listener manager, which onLanguageChanged
                            // feeds from the host language service. getVideoChatModule creates the
                            // module first if it does not exist yet.
                            getVideoChatModule().getListenerManager().addLanguageChange(onLanguageChangeListener);
                        }

                        @Override
                        public Locale getLanguageSetting() {

                            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9852);
                            if (result.isSupported) {
                                return (Locale) result.result;
                            }

                            // Reads the current setting from the service. getCacheLanguageSetting
                            // below reads getCachedLanguage from the same service.
                            return languageSettingService.getLanguageSetting();
                        }

                        @Override
                        public Locale getCacheLanguageSetting() {

                            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9851);
                            if (result.isSupported) {
                                return (Locale) result.result;
                            }

                            return languageSettingService.getCachedLanguage();
                        }
                    };
                }

                @Override
                public IVoIpDependency getVoIpDependency() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9773);
                    if (result.isSupported) {
                        return (IVoIpDependency) result.result;
                    }
                    // Reports no ongoing meeting, no ringing and no float icon.
                    // disableByteRtcEncryption does nothing.
                    return new IVoIpDependency() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public boolean hasMeetingOngoing() {
                            return false;
                        }

                        @Override
                        public boolean isRinging() {
                            return false;
                        }

                        @Override
                        public void disableByteRtcEncryption() {

                        }

                        @Override
                        public boolean isFloatIconShown() {
                            return false;
                        }
                    };
                }

                @Override
                public ISettingDependency getSettingDependency() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9774);
                    if (result.isSupported) {
                        return (ISettingDependency) result.result;
                    }
                    // syncTime does nothing and is24Hour is fixed to true. Only the time value is
                    // read from a real source.
                    return new ISettingDependency() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void syncTime() {

                        }

                        @Override
                        public long getSyncNtpTimeMillis() {

                            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9854);
                            if (result.isSupported) {
                                return (Long) result.result;
                            }

                            // Read through NeoRustCall on every call, with no caching here.
                            return NeoRustCall.getNtpTimeMillis();
                        }

                        @Override
                        public boolean is24Hour() {
                            return true;
                        }
                    };
                }

                @Override
                public IWschannelDependency getWschannelDependency() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9775);
                    if (result.isSupported) {
                        return (IWschannelDependency) result.result;
                    }
                    // A new VCWschannelDependency on each call. Its network-level map is static,
                    // so registrations made through one returned object remain removable through
                    // any other.
                    return new VCWschannelDependency();
                }

                @Override
                public ILoginDependency getLoginDependency() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9776);
                    if (result.isSupported) {
                        return (ILoginDependency) result.result;
                    }
                    // Session, user id, tenant, user name and login state come from the login
                    // module's account manager. The passport host comes from AppEnv.
                    return new ILoginDependency() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public String getSession() {

                            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9798);
                            if (result.isSupported) {
                                return (String) result.result;
                            }
                            return LoginModuleProvider.getLoginModule().getAccountManager().getSession();
                        }

                        @Override
                        public String getUserId() {
                            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9795);
                            if (result.isSupported) {
                                return (String) result.result;
                            }
                            // Comes from the login module's account manager.
                            // IVideoChatDependency.getUserId and getLoginUserId read
                            // NeoAccountManager instead.
                            return LoginModuleProvider.getLoginModule().getAccountManager().getUserId();
                        }

                        @Override
                        public boolean isLogin() {

                            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9796);
                            if (result.isSupported) {
                                return (Boolean) result.result;
                            }
                            return LoginModuleProvider.getLoginModule().getAccountManager().hasLoginSession();
                        }

                        @Override
                        public String getPassportHost() {

                            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9797);
                            if (result.isSupported) {
                                return (String) result.result;
                            }
                            return AppEnv.getInstance().getPassportHost();
                        }

                        @Override
                        public String getLoginUserName() {

                            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9794);
                            if (result.isSupported) {
                                return (String) result.result;
                            }

                            LoginInfo info = LoginModuleProvider.getLoginModule().getAccountManager().getLoginInfo();
                            // Missing login info gives null here, not the empty string returned by
                            // the meeting adapter's getLoginUserName.
                            return info == null ? null : info.getUserName();
                        }

                        @Override
                        public String getTenantId() {
                            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9793);
                            if (result.isSupported) {
                                return (String) result.result;
                            }

                            LoginInfo info = LoginModuleProvider.getLoginModule().getAccountManager().getLoginInfo();
                            // Same null rule as getLoginUserName: the tenant id is null when there
                            // is no login info.
                            return info == null ? null : info.getTenantId();
                        }

                        @Override
                        public void registerChangeObserver(IAccountChangeListener accountChangeListener) {
                            if (PatchProxy.proxy(new Object[]{accountChangeListener}, this, changeQuickRedirect, false, 9799).isSupported) {
                                return;
                            }
                            // Account listeners go into the module's listener manager.
                            // onAccountChanged feeds that manager with the user id from each host
                            // account change.
                            getVideoChatModule().getListenerManager().addAccountChange(accountChangeListener);
                        }

                        @Override
                        public void unRegisterChangeObservers(IAccountChangeListener accountChangeListener) {
                            if (PatchProxy.proxy(new Object[]{accountChangeListener}, this, changeQuickRedirect, false, 9800).isSupported) {
                                return;
                            }
                            getVideoChatModule().getListenerManager().removeAccountChange(accountChangeListener);
                        }

                        @Override
                        public void registerAccountInterceptor(IAccountInterceptor accountInterceptor) {
                            if (PatchProxy.proxy(new Object[]{accountInterceptor}, this, changeQuickRedirect, false, 9801).isSupported) {
                                return;
                            }

                            final IAccountInterceptor interceptor = accountInterceptor;

                            // Adapts the module's interceptor to the login module's interface and
                            // adds the adapter to the login module's intercept processor. Each
                            // call adds a new adapter. Every adapter method asks the wrapped
                            // interceptor at query time, so answers can change after registration.
                            LoginModuleProvider.getLoginModule().getAccountInterceptProcessor().addAccountInterceptor(new com.ss.android.lark.login.dto.IAccountInterceptor() {
                                public ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public boolean isIntercepted() {

                                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9803);
                                    if (result.isSupported) {
                                        return (Boolean) result.result;
                                    }

                                    return interceptor.needIntercept();
                                }

                                @Override
                                public AccountInterceptorBean getInterceptorBean() {

                                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9804);
                                    if (result.isSupported) {
                                        return (AccountInterceptorBean) result.result;
                                    }

                                    // A null bean yields null. Otherwise the fields are copied in
                                    // constructor order: title, description, confirm text, cancel
                                    // text.
                                    com.ss.android.vc.dependency.AccountInterceptorBean bean = interceptor.getDetail();

                                    if (bean == null) {
                                        return null;
                                    } else {
                                        return new AccountInterceptorBean(
                                                bean.getTitle(),
                                                bean.getDesc(),
                                                bean.getConfirmText(),
                                                bean.getCancelText()
                                        );
                                    }
                                }

                                @Override
                                public int getCurrentStep() {

                                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9805);
                                    if (result.isSupported) {
                                        return (Integer) result.result;
                                    }

                                    // getCurrentStep is answered by interceptOnConfirm and
                                    // getNextStep by interceptOnCancel. The pairing is by
                                    // position, so swapping the two calls would swap the confirm
                                    // and cancel outcomes.
                                    return interceptor.interceptOnConfirm();
                                }

                                @Override
                                public int getNextStep() {

                                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9806);
                                    if (result.isSupported) {
                                        return (Integer) result.result;
                                    }

                                    return interceptor.interceptOnCancel();
                                }
                            });
                        }

                        @Override
                        public boolean isCustomer() {
                            // Fixed to false for every login.
                            return false;
                        }

                        @Override
                        public void loginPreiview() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9802).isSupported) {
                                return;
                            }
                            // Called only for its effect. Its result is discarded before
                            // MainModule.getDependency() is used on the next line.
                            MainModuleProvider.getMainModule();
                            // Starts login on the application context from NeoContext, not on an
                            // Activity, with NeoMainLoginParam.RETURN_NONE.
                            MainModule.getDependency().getLoginDependency().login(NeoContext.getInstance(), NeoMainLoginParam.RETURN_NONE);
                        }
                    };
                }

                @Override
                public IImageDependency getImageDependency() {

                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9777);
                    if (result.isSupported) {
                        return (IImageDependency) result.result;
                    }

                    // loadImage hands the load to AvatarUtil asynchronously. getBitmap blocks
                    // until the image is decoded.
                    return new IImageDependency() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void loadImage(Context context, String key, ImageView imageView, int width, int height, Drawable placeHolder) {

                            if (PatchProxy.proxy(new Object[]{context, key, imageView, Integer.valueOf(width), Integer.valueOf(height), placeHolder}, this, changeQuickRedirect, false, 9807).isSupported) {
                                return;
                            }

                            // The same placeHolder drawable is passed for both drawable arguments
                            // of loadAvatarWithPlaceholders, together with the requested width and
                            // height.
                            AvatarUtil.loadAvatarWithPlaceholders(context, width, height, key, imageView, placeHolder, placeHolder);
                        }

                        @Override
                        public Bitmap getBitmap(Context context, String key, int width, int height) {
                            PatchProxyResult result = PatchProxy.proxy(new Object[]{context, key, Integer.valueOf(width), Integer.valueOf(height)}, this, changeQuickRedirect, false, 9808);
                            if (result.isSupported) {
                                return (Bitmap) result.result;
                            }

                            // key is wrapped as a ResourceImage. The request then goes through
                            // centerCrop and copy before submitBitmap with the requested size.
                            IRequestCreator requestCreator = ImageLoader.withContext(context).source(new ResourceImage(key));
                            Bitmap bitmap = null;

                            try {
                                // submitBitmap declares InterruptedException and
                                // ExecutionException, so it waits for the result. On either
                                // exception the stack trace is printed, bitmap stays null, and
                                // null is returned.
                                bitmap = requestCreator.centerCrop().copy().submitBitmap(width, height);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            } catch (ExecutionException e) {
                                e.printStackTrace();
                            }

                            return bitmap;
                        }
                    };
                }

                @Override
                public IWatermarkDependency getWatermarkDependency() {

                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9778);
                    if (result.isSupported) {
                        return (IWatermarkDependency) result.result;
                    }
                    return new IWatermarkDependency() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void attachWatermark(FrameLayout frameLayout, @IWatermarkable.WatermarkMode int watermarkMode) {
                            if (PatchProxy.proxy(new Object[]{frameLayout, Integer.valueOf(watermarkMode)}, this, changeQuickRedirect, false, 9809).isSupported) {
                                return;
                            }

                            // The watermark service comes from the login module. A watermark is
                            // added only when getGlobalWatermarkMode() returns 0; for any other
                            // value the frame is left unchanged.
                            IWatermarkService watermarkService = LoginModuleProvider.getLoginModule().getWatermarkService();

                            if (watermarkService.getGlobalWatermarkMode() == 0) {
                                // Loads with a transparent color resource and the caller's
                                // watermarkMode. The drawable arrives later through
                                // onWatermarkReady.
                                watermarkService.loadWatermarkDrawable(frameLayout.getContext(), R.color.color_transparent, watermarkMode, new IWatermarkService.IWatermarkReadyCallback() {
                                    public ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void onWatermarkReady(@Nullable Drawable drawable) {
                                        if (PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 9810).isSupported) {
                                            return;
                                        }

                                        // A plain View per callback, with the drawable as its
                                        // background. A null drawable gives a view with no
                                        // background.
                                        View watermarkView = new View(frameLayout.getContext());
                                        watermarkView.setBackground(drawable);
                                        // Index -1 appends the view as the last child, so it draws
                                        // above the frame's existing children. Its size is the
                                        // frame's width and height in pixels at the moment the
                                        // callback runs. For example, a frame that is 1080 by 600
                                        // then gets a 1080 by 600 overlay.
                                        frameLayout.addView(watermarkView, -1, new FrameLayout.LayoutParams(frameLayout.getWidth(), frameLayout.getHeight()));
                                    }
                                });

                            }

                        }
                    };
                }

                @Override
                public IBrowserDependency getBrowserDependency() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9779);
                    if (result.isSupported) {
                        return (IBrowserDependency) result.result;
                    } else {
                        // openUrlBrowser does nothing for any URL.
                        return new IBrowserDependency() {
                            public ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void openUrlBrowser(Context context, String url) {

                            }
                        };
                    }
                }

                @Override
                public IAppUpgradeDependency getAppUpgradeDependency() {

                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9780);
                    if (result.isSupported) {
                        return (IAppUpgradeDependency) result.result;
                    } else {
                        // No upgrades: launchAppUpgrade does nothing and isHasNewVersion is false.
                        return new IAppUpgradeDependency() {
                            public ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void launchAppUpgrade(Context context) {

                            }

                            @Override
                            public boolean isHasNewVersion() {

                                return false;
                            }
                        };
                    }
                }

                @Override
                public ICustomerServiceDependency getCustomerServiceDependency() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9781);
                    if (result.isSupported) {
                        return (ICustomerServiceDependency) result.result;
                    } else {
                        // launchCustomerService does nothing, and checkUrl returns its argument
                        // unchanged.
                        return new ICustomerServiceDependency() {
                            public ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void launchCustomerService(Context context) {

                            }

                            @Override
                            public String checkUrl(String url) {
                                return url;
                            }
                        };
                    }
                }

                @Override
                public INotificationDependency getNotificationDependency() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9782);
                    if (result.isSupported) {
                        return (INotificationDependency) result.result;
                    } else {
                        return new INotificationDependency() {
                            public ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void pushRingNotification(Meeting meeting) {

                                if (PatchProxy.proxy(new Object[]{meeting}, this, changeQuickRedirect, false, 9811).isSupported) {
                                    return;
                                }
                                // A null meeting, or one whose creating id is null or empty,
                                // returns at once. TextUtils.isEmpty covers both of those id
                                // cases.
                                if (null == meeting || TextUtils.isEmpty(meeting.getCreatingId())) {
                                    return;
                                }

                                final Notice notice = new Notice();
                                notice.key = meeting.getCreatingId();
                                notice.state = 1;
                                notice.type = 10003;

                                notice.extra = new Notice.Extra();

                            }

                            @Override
                            public void cancelRingNotification(Meeting meeting) {
                                if (PatchProxy.proxy(new Object[]{meeting}, this, changeQuickRedirect, false, 9812).isSupported) {
                                    return;
                                }
                                if (null == meeting || TextUtils.isEmpty(meeting.getCreatingId())) {
                                    return;
                                }
                                final Notice notice = new Notice();
                                notice.key = meeting.getCreatingId();
                                notice.state = 3;
                                notice.type = 10003;

                                notice.extra = new Notice.Extra();
                            }

                            // isSoundOn and isVibrateOn answer false for any ringtone value.
                            @Override
                            public boolean isSoundOn(int ringtone) {
                                return false;
                            }

                            @Override
                            public boolean isVibrateOn(int ringtone) {
                                return false;
                            }
                        };
                    }
                }

                @Override
                public IDynamicDomainDependency getDynamicDomainDependency() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9783);
                    if (result.isSupported) {
                        return (IDynamicDomainDependency) result.result;
                    } else {
                        return new IDynamicDomainDependency() {
                            public ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public String getCdnDynamicDomain() {

                                return "";
                            }
                        };
                    }
                }

                @Override
                public IDocsDependency getDocsDependency() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9784);
                    if (result.isSupported) {
                        return (IDocsDependency) result.result;
                    }

                    return new IDocsDependency() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void initDocs(Context context) {

                        }
                    };
                }

                @Override
                public IAppSettingDependency getAppSettingDependency() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9785);
                    if (result.isSupported) {
                        return (IAppSettingDependency) result.result;
                    }
                    // Both values come from the app setting module's service on each call, with
                    // nothing cached.
                    return new IAppSettingDependency() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public String getSettingValue(String settingKey) {
                            PatchProxyResult result = PatchProxy.proxy(new Object[]{settingKey}, this, changeQuickRedirect, false, 9813);
                            if (result.isSupported) {
                                return (String) result.result;
                            }

                            return AppSettingModuleProvider.getModule().getService().getSetting(settingKey);
                        }

                        @Override
                        public String getDomain(boolean token) {

                            // The boolean is boxed into a Byte only for the patch check.
                            // getInviteDomain receives the original token flag.
                            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(token ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9814);
                            if (result.isSupported) {
                                return (String) result.result;
                            }
                            return AppSettingModuleProvider.getModule().getService().getInviteDomain(token);
                        }
                    };
                }

                @Override
                public IAppStateDependency getAppStateDependency() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9786);
                    if (result.isSupported) {
                        return (IAppStateDependency) result.result;
                    }
                    // The top activity and the foreground flag come from the app state service on
                    // each call.
                    return new IAppStateDependency() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public Activity getTopActivity() {

                            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9815);
                            if (result.isSupported) {
                                return (Activity) result.result;
                            }

                            return AppStateModuleProvider.getAppStateModule().getAppStateService().getTopActivity();
                        }

                        @Override
                        public boolean isAppRealForeground() {
                            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9816);
                            if (result.isSupported) {
                                return (Boolean) result.result;
                            }

                            return AppStateModuleProvider.getAppStateModule().getAppStateService().isAppRealForeground();
                        }
                    };
                }

                @Override
                public ILarkAppDependency getLarkAppDependency() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9787);
                    if (result.isSupported) {
                        return (ILarkAppDependency) result.result;
                    }
                    return new ILarkAppDependency() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public String getLarkAppName() {
                            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9817);
                            if (result.isSupported) {
                                return (String) result.result;
                            }
                            // The string resource View_N_Meeting is read through NeoContext, so it
                            // follows that context's current configuration.
                            return NeoContext.getInstance().getString(R.string.View_N_Meeting);
                        }

                        @Override
                        public int getAppId() {
                            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9818);
                            if (result.isSupported) {
                                return (Integer) result.result;
                            }
                            // Delegates to AppIdProvider on each call.
                            return AppIdProvider.getAppId();
                        }
                    };
                }

                @Override
                public IChatterNameDependency getChatterNameDependency() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9788);
                    if (result.isSupported) {
                        return (IChatterNameDependency) result.result;
                    }
                    return new IChatterNameDependency() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        // getDisplayNameByName, getDisplayNameByAliasNickName and
                        // getDisplayNameByAliaskName all return openChatter.getName(), so all
                        // three give the same string for a given chatter.
                        @Override
                        public String getDisplayNameByName(OpenChatter openChatter) {

                            PatchProxyResult result = PatchProxy.proxy(new Object[]{openChatter}, this, changeQuickRedirect, false, 9821);
                            if (result.isSupported) {
                                return (String) result.result;
                            }
                            return openChatter.getName();
                        }

                        @Override
                        public String getDisplayNameByAliasNickName(OpenChatter openChatter) {

                            PatchProxyResult result = PatchProxy.proxy(new Object[]{openChatter}, this, changeQuickRedirect, false, 9819);
                            if (result.isSupported) {
                                return (String) result.result;
                            }
                            return openChatter.getName();
                        }

                        @Override
                        public String getDisplayNameByAliaskName(OpenChatter openChatter) {

                            PatchProxyResult result = PatchProxy.proxy(new Object[]{openChatter}, this, changeQuickRedirect, false, 9820);
                            if (result.isSupported) {
                                return (String) result.result;
                            }
                            return openChatter.getName();
                        }

                        @Override
                        public char getChatterNameLetter(OpenChatter openChatter, Locale locale) {
                            // The name letter is 'c' for any chatter and locale.
                            return 'c';
                        }
                    };
                }

                @Override
                public ISearchDependency getSearchDependency() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9789);
                    if (result.isSupported) {
                        return (ISearchDependency) result.result;
                    }
                    // Both search entry points do nothing, and searchAddChatChatterForCalendar
                    // never calls its callback.
                    return new ISearchDependency() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void openSearchMainPageFromVideoChat(Context context, String entrance, String queryID, int choice) {
                        }


                        @Override
                        public void searchAddChatChatterForCalendar(String content, int offset, int count, boolean sync, IGetDataCallback<SearchResponse> callback) {

                        }
                    };
                }

                @Override
                public IAppEnvDependency getAppEnvDependency() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9790);
                    if (result.isSupported) {
                        return (IAppEnvDependency) result.result;
                    }
                    return new IAppEnvDependency() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public boolean isProductionEnv() {
                            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9823);
                            if (result.isSupported) {
                                return (Boolean) result.result;
                            }
                            // Env type 1 or 5 counts as production. Type 5 also makes isOverseaEnv
                            // true, so an env of 5 answers true to both. Types 3, 4 and 6 answer
                            // only isStagingEnv, isPreReleaseEnv and isOverseaStagingEnv
                            // respectively. A type such as 2 answers false to all six env checks.
                            return AppEnv.getInstance().getEnvType() == 1 || AppEnv.getInstance().getEnvType() == 5;
                        }

                        @Override
                        public boolean isPreReleaseEnv() {
                            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9822);
                            if (result.isSupported) {
                                return (Boolean) result.result;
                            }
                            return AppEnv.getInstance().getEnvType() == 4;
                        }

                        @Override
                        public boolean isLoginLarkEnv() {
                            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9825);
                            if (result.isSupported) {
                                return (Boolean) result.result;
                            }
                            // Decided by EnvUtils.isLarkEnv, not by the env type that the other
                            // checks compare.
                            return EnvUtils.isLarkEnv();
                        }

                        @Override
                        public boolean isStagingEnv() {

                            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9826);
                            if (result.isSupported) {
                                return (Boolean) result.result;
                            }
                            return AppEnv.getInstance().getEnvType() == 3;
                        }

                        @Override
                        public boolean isOverseaStagingEnv() {

                            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9828);
                            if (result.isSupported) {
                                return (Boolean) result.result;
                            }
                            return AppEnv.getInstance().getEnvType() == 6;
                        }

                        @Override
                        public boolean isOverseaEnv() {

                            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9827);
                            if (result.isSupported) {
                                return (Boolean) result.result;
                            }
                            return AppEnv.getInstance().getEnvType() == 5;
                        }

                        @Override
                        public boolean isGooglePlay() {
                            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9824);
                            if (result.isSupported) {
                                return (Boolean) result.result;
                            }
                            // Read from Env on each call.
                            return Env.isGooglePlay();
                        }

                    };
                }


                @Override
                public ILoginChangeDependency getLoginChangeDependency() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9791);
                    if (result.isSupported) {
                        return (ILoginChangeDependency) result.result;
                    }
                    return new ILoginChangeDependency() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void addLoginChangeListener(ILoginChangeListener loginChangeListener) {
                            if (PatchProxy.proxy(new Object[]{loginChangeListener}, this, changeQuickRedirect, false, 9829).isSupported) {
                                return;
                            }
                            // Login-change listeners are added to and removed from the module's
                            // listener manager. getVideoChatModule creates the module first if
                            // needed.
                            getVideoChatModule().getListenerManager().addLoginChange(loginChangeListener);
                        }

                        @Override
                        public void removeLoginChangeListener(ILoginChangeListener loginChangeListener) {
                            if (PatchProxy.proxy(new Object[]{loginChangeListener}, this, changeQuickRedirect, false, 9830).isSupported) {
                                return;
                            }
                            getVideoChatModule().getListenerManager().removeLoginChange(loginChangeListener);
                        }
                    };
                }

                @Override
                public List<FeedPreviewInfo> getFeedFromCacheForChatInbox() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9792);
                    if (result.isSupported) {
                        return (List) result.result;
                    }
                    // A new empty list on each call; nothing is read from a cache.
                    return new ArrayList<>();
                }

                // This and the three entry points after it do nothing.
                @Override
                public void startContactsProfileActivity(Context context, OpenChatter chatter) {

                }

                @Override
                public void startContactsProfileActivityByChatterId(Context context, String chatterId, String sourceWhere) {

                }

                @Override
                public void showVideoEventInfo(Context context, String videoChatId, long timestamp) {

                }

                @Override
                public void showVoIpCallDialog(@NonNull Activity activity, @NonNull OpenChatter bindChatter) {

                }

            };
            // The last step of init, after the lifecycle relay, so the module sees a dependency
            // whose adapters are all ready.
            VideoChatModule.setDependency(videoChatDependency);
        }
    }

}
