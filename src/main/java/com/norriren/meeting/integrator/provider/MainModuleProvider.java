/*
 * Lazily builds the process-wide MainModule and supplies the dependency object through which it
 * reaches the rest of the app. getMainModule creates the module once under double-checked locking
 * and subscribes the shared contactTabVisible LiveData to sign-in changes. In the main process it
 * also seeds the app-front flag and routes lifecycle changes from AppLifecycle through
 * MainModuleLifeCycleMonitor into MainAppLifecCycleObserver. The dependency's getters build a
 * fresh sub-dependency on every call, each delegating to another module provider such as login,
 * feature gating, contacts, device or authorization. Most methods first offer the call to
 * PatchProxy and return the patched result when one is supported.
 */
package com.norriren.meeting.integrator.provider;

import com.ss.android.lark.chat.entity.chatter.Chatter;
import com.ss.android.lark.util.share_preference.GlobalSP;
import com.ss.android.lark.utils.FastJsonUtil;
import android.app.Activity;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.norriren.meeting.app.main.MainModule;
import com.norriren.meeting.app.main.dependency.IMainModuleDependency;
import com.norriren.meeting.app.main.lifecycle.IMainLifecycleObserver;
import com.norriren.meeting.app.main.lifecycle.MainAppLifecCycleObserver;
import com.norriren.meeting.app.main.lifecycle.MainAppStateInfo;
import com.norriren.meeting.integrator.NeoContext;
import com.norriren.meeting.integrator.app.Env;
import com.norriren.meeting.integrator.lifecycle.AppLifecycle;
import com.norriren.meeting.neologin.IMainLoginStatusListener;
import com.norriren.meeting.neologin.NeoAccountManager;
import com.norriren.meeting.neologin.NeoLoginStatusObserver;
import com.norriren.meeting.neologin.NeoMainLoginParam;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.login.dto.LoginInfo;
import com.ss.android.lark.login.service.IAccountManager;
import com.ss.android.util.ProcessUtil;
import com.ss.android.vc.meeting.framework.manager.MeetingManager;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.lark.signinsdk.base.callback.ILogoutCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Every member is static, so the module, the tab-visibility LiveData and the dependency wiring are
 * shared by the whole process.
 */
public class MainModuleProvider {
    /**
     * Volatile so the unlocked first check in getMainModule never sees a partly built module.
     */
    private static volatile MainModule mainModule;
    public static ChangeQuickRedirect changeQuickRedirect;
    static private List<IMainLoginStatusListener> loginStatusListeners = new CopyOnWriteArrayList<>();
    /**
     * Whether the contacts tab shows: it follows the sign-in state.
     */
    private static final MutableLiveData<Boolean> contactTabVisible = new MutableLiveData<>();

    /**
     * Seeded from the sign-in state on first use: the module is also built on the unauthorized
     * start, before the login module is set up.
     */
    private static MutableLiveData<Boolean> contactTabVisible() {
        // Only a call that finds no value seeds it; after that, the sign-in listener added in
        // getMainModule keeps it current. LiveData.setValue must run on the main thread, so this
        // accessor must be called there too.
        if (contactTabVisible.getValue() == null) {
            contactTabVisible.setValue(NeoAccountManager.getInstance().isLarkLogin());
        }
        return contactTabVisible;
    }

    /**
     * Returns the shared module, creating it and registering its listeners on the first call only.
     */
    public static MainModule getMainModule() {
        // When a patch handles this call, its result is returned and nothing is built or
        // registered.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9589);
        if (result.isSupported) {
            return (MainModule) result.result;
        }

        // Double-checked locking: the outer check skips the lock once the module exists, and the
        // inner check stops two racing threads from each building one.
        if (mainModule == null) {
            synchronized (MainModuleProvider.class) {
                if (mainModule == null) {
                    // The dependency object is complete before the constructor runs, while its
                    // sub-dependencies are created only when their getters are called.
                    mainModule = new MainModule(createMainModuleDependency(NeoContext.getInstance()));
                    // Registered together with the module, so it is added once. Each sign-in
                    // status change is written straight into contactTabVisible, replacing any
                    // value seeded earlier.
                    NeoLoginStatusObserver.addListener(contactTabVisible::setValue);
                    // Lifecycle wiring happens only in the main process; other processes get the
                    // module without it.
                    if (ProcessUtil.isMainProcess(NeoContext.getInstance())) {
                        /***
                         * 初始化的时候，判断App是不是前后台
                         */
                        MainAppLifecCycleObserver.getInstance().setAppFront(AppLifecycle.getInstance().isAppFront());
                        // Fetching the monitor creates it on first use, and its constructor
                        // registers with AppLifecycle. From then on each app state change is
                        // converted and passed here.
                        MainModuleLifeCycleMonitor.getInstance().setLifecycleObserver((oldStateInfo, newStateInfo) -> onMainAppStateChanged(oldStateInfo, newStateInfo));
                    }
                }
            }
        }
        return mainModule;
    }

    /**
     * Hands the converted old and new states to MainAppLifecCycleObserver; either state may be
     * null when the monitor received null.
     */
    private static void onMainAppStateChanged(MainAppStateInfo oldStateInfo, MainAppStateInfo newStateInfo) {
        if (PatchProxy.proxy(new Object[]{oldStateInfo, newStateInfo}, null, changeQuickRedirect, true, 9591).isSupported) {
            return;
        }
        MainAppLifecCycleObserver.getInstance().onAppLifecycleChanged(oldStateInfo, newStateInfo);
    }

    /**
     * Builds a stateless dependency object each time it is called; methods that need an
     * application context read NeoContext's instance.
     */
    private static IMainModuleDependency createMainModuleDependency(final Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 9590);
        if (result.isSupported) {
            return (IMainModuleDependency) result.result;
        }
        return new IMainModuleDependency() {
            // Per-instance patch redirect consulted by the PatchProxy calls in this object's
            // methods.
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean handleUri(Context context, String uri) {
                return false;
            }

            @Override
            public boolean handleUriWithSource(Context context, String source, String uri) {
                return false;
            }

            @Override
            public boolean isDebugMode() {
                return false;
            }

            @Override
            public void showPopup(Context context, String enterpriseEntityId, View anchor) {
                if (PatchProxy.proxy(new Object[]{context, enterpriseEntityId, anchor}, this, changeQuickRedirect, false, 9592).isSupported) {
                    return;
                }
                // Opens the avatar editor for the given entity, anchored at the given view, using
                // the caller's context rather than NeoContext.
                AvatarModuleProvider.getAvatarModule().openAvatarEditor(context, enterpriseEntityId, anchor);
            }

            @Override
            public Context getContext() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9594);
                if (result.isSupported) {
                    return (Context) result.result;
                }
                // The NeoContext singleton is returned no matter which component asks.
                return NeoContext.getInstance();
            }

            @Override
            public boolean isInMeeting() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9595);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                return Env.isDebug();
            }

            @Override
            public String getLanguage() {
                return null;
            }

            @Override
            public String getAppName() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9596);
                if (result.isSupported) {
                    return (String) result.result;
                }
                return DeviceModuleProvider.getDeviceModule().getDeviceService().getDeviceId();
            }

            @Override
            public int getVersionCode() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9597);
                if (result.isSupported) {
                    return (Integer) result.result;
                }
                Context appContext = NeoContext.getInstance();
                try {
                    // Reads versionCode from the package info of the running app's own package;
                    // flag 0 requests no extra package data.
                    return appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                    // Looking up the app's own package is not expected to fail, so the checked
                    // exception is wrapped in an unchecked IllegalStateException instead of a
                    // default version being returned.
                    throw new IllegalStateException(e);
                }
            }

            @Override
            public boolean isOversea() {
                return Env.isOversea();
            }

            // Each call returns a new lambda that reads the LiveData only when invoked.
            // Boolean.TRUE.equals maps a null value to false, and the first invocation seeds the
            // value from the sign-in state.
            @Override
            public IFeatureConfig getFeatureConfig() {
                // The contacts tab is shown to signed-in users.
                return () -> Boolean.TRUE.equals(contactTabVisible().getValue());
            }

            // Each call returns a lambda that, when run, asks the feature gating service to
            // refresh, passing null as the refresh argument.
            @Override
            public IUserCenterDependency getUserCenterDependency() {
                // A new livestream binding changes which features the server enables.
                return () -> FeatureGatingModuleProvider.getFeatureGatingModule().getFeatureGatingService().refresh(null);
            }

            @Override
            public boolean isMainReady() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9598);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // Main counts as ready exactly when the authorization module reports that the app
                // is authorized.
                return AuthorizedModuleProvider.getAuthorizationModule().isAuthorized();
            }

            @Override
            public void startIntent(Context context, Intent intent) {
                if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 9599).isSupported) {
                    return;
                }
                // The intent is not started directly; it goes to the authorization module's
                // launchAuthorization together with the caller's context.
                AuthorizedModuleProvider.getAuthorizationModule().launchAuthorization(context, intent);
            }

            @Override
            public ILoginDependency getLoginDependency() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9600);
                if (result.isSupported) {
                    return (ILoginDependency) result.result;
                }
                // A new login dependency is returned per call. Each of its methods looks up the
                // login module afresh, so nothing is cached here.
                return new ILoginDependency() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public boolean isLoggedIn() {
                        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9611);
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        // Logged in means the account manager currently holds a login session.
                        return LoginModuleProvider.getLoginModule().getAccountManager().hasLoginSession();
                    }

                    @Override
                    public LoginInfo getLoginInfo() {
                        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9614);
                        if (result.isSupported) {
                            return (LoginInfo) result.result;
                        }
                        return LoginModuleProvider.getLoginModule().getAccountManager().getLoginInfo();
                    }

                    @Override
                    public void switchLoginMode(Context context, boolean newVisitMode) {
                        // The boolean is boxed as a Byte, 1 for true and 0 for false, in the
                        // argument array given to PatchProxy.
                        if (PatchProxy.proxy(new Object[]{context, new Byte(newVisitMode ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9617).isSupported) {
                            return;
                        }
                        // Switching mode is done by starting a new login with the requested
                        // visit-mode flag.
                        LoginModuleProvider.getLoginModule().getLoginService().login(context, newVisitMode);
                    }

                    @Override
                    public void login(Context context, NeoMainLoginParam params) {
                        if (PatchProxy.proxy(new Object[]{context, params}, this, changeQuickRedirect, false, 9618).isSupported) {
                            return;
                        }
                        LoginModuleProvider.getLoginModule().getLoginService().startNeoLogin(context, params);
                    }

                    @Override
                    public void logout(Context context, boolean force, String token, ILogoutCallback logoutCallback) {
                        if (PatchProxy.proxy(new Object[]{context, new Byte(force ? (byte) 1 : (byte) 0), token, logoutCallback}, this, changeQuickRedirect, false, 9619).isSupported) {
                            return;
                        }
                        LoginModuleProvider.getLoginModule().getLoginService().logout(context, force, token, logoutCallback);
                    }

                    @Override
                    public String getUserId() {
                        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9620);
                        if (result.isSupported) {
                            return (String) result.result;
                        }
                        return LoginModuleProvider.getLoginModule().getAccountManager().getUserId();
                    }

                    @Override
                    public void loginWithToken(Context context, String token) {
                        if (PatchProxy.proxy(new Object[]{context, token}, this, changeQuickRedirect, false, 9622).isSupported) {
                            return;
                        }
                        // The context is cast to Activity, so callers must pass an Activity; any
                        // other Context throws ClassCastException.
                        LoginModuleProvider.getLoginModule().getLoginService().loginWithToken((Activity) context, token);
                    }
                };
            }

            @Override
            public IVideoChatDependency getVideoChatDependency() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9601);
                if (result.isSupported) {
                    return (IVideoChatDependency) result.result;
                }
                return new IVideoChatDependency() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public boolean isInVideoChat() {
                        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9628);
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        // Only the meeting currently on the call is checked. With no such meeting,
                        // or no livestream control on it, the answer is false.
                        Meeting meeting = MeetingManager.getInstance().getOnthecallMeeting();
                        if (meeting != null && meeting.getLivestreamControl() != null) {
                            return meeting.getLivestreamControl().isLiving();
                        } else {
                            return false;
                        }
                    }

                    @Override
                    public void startVideoChat(Context activity, String entityId, String idType) {
                    }

                };
            }

            @Override
            public IAccountDependency getAccountDependency() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9604);
                if (result.isSupported) {
                    return (IAccountDependency) result.result;
                }
                // The account manager is fetched once and captured. The returned object keeps
                // using that manager even if the login module later hands out a different one.
                final IAccountManager accountManager = LoginModuleProvider.getLoginModule().getAccountManager();
                return new IAccountDependency() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public String getAccountId() {
                        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9630);
                        if (result.isSupported) {
                            return (String) result.result;
                        }
                        return accountManager.getUserId();
                    }

                    @Override
                    public Chatter getCurrentChatter() {
                        // On every call, the JSON stored under the chatter_info key in GlobalSP is
                        // parsed into a Chatter; no parsed value is cached.
                        return FastJsonUtil.parseObject(GlobalSP.getInstance().get("chatter_info"), Chatter.class);
                    }
                };
            }

            @Override
            public IFeatureGatingDependency getFeatureGatingDependency() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9606);
                if (result.isSupported) {
                    return (IFeatureGatingDependency) result.result;
                }
                return new IFeatureGatingDependency() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void refreshGates() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9636).isSupported) {
                            return;
                        }
                        // Same refresh path as the user-center dependency, with null passed as the
                        // refresh argument.
                        FeatureGatingModuleProvider.getFeatureGatingModule().getFeatureGatingService().refresh(null);
                    }

                    @Override
                    public boolean isFeatureEnabled(String featureId) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{featureId}, this, changeQuickRedirect, false, 9637);
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        // Each feature ID is looked up directly in the feature gating service.
                        return FeatureGatingModuleProvider.getFeatureGatingModule().getFeatureGatingService().isEnabled(featureId);
                    }
                };
            }

            @Override
            public IAppSettingDependency getAppSettingDependency() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9607);
                if (result.isSupported) {
                    return (IAppSettingDependency) result.result;
                }
                return new IAppSettingDependency() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void applySettings() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9638).isSupported) {
                            return;
                        }
                        // Calls fetchSettings on the settings service and returns without waiting
                        // for a result.
                        AppSettingModuleProvider.getModule().getService().fetchSettings();
                    }
                };
            }

            @Override
            public IContactDependency getContactDependency() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9608);
                if (result.isSupported) {
                    return (IContactDependency) result.result;
                }
                return new IContactDependency() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public List<String> getPendingInviterIds() {
                        // The pending inviter IDs are the contact module's invitation links,
                        // passed through as the same list.
                        return ContactModuleProvider.getModule().getInvitationLinks();
                    }

                    @Override
                    public void clearPendingInvitations() {
                        ContactModuleProvider.getModule().clearInvitationLinks();
                    }

                    @Override
                    public boolean isContactTabPending() {
                        // The tab counts as pending until contact onboarding has finished.
                        return !ContactModuleProvider.getModule().isOnBoardingFinished();
                    }

                    @Override
                    public LiveData<Boolean> getContactTabVisible() {
                        // The same shared LiveData that getFeatureConfig reads, seeded from the
                        // sign-in state on first use.
                        return contactTabVisible();
                    }

                    @Override
                    public LiveData<Boolean> getInvitationGuideLiveData() {
                        return ContactModuleProvider.getModule().getLinkOpenedLiveData();
                    }
                };
            }
        };
    }


    /**
     * Singleton that listens to AppLifecycle from construction onward and relays each state
     * change, converted to MainAppStateInfo, to the single observer set on it. Changes that arrive
     * while no observer is set are dropped.
     */
    public static class MainModuleLifeCycleMonitor {

        private static MainModuleLifeCycleMonitor instance;
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Holds a single observer; setting a new one replaces the previous one.
         */
        private IMainLifecycleObserver lifecycleObserver;

        public static MainModuleLifeCycleMonitor getInstance() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9645);
            if (result.isSupported) {
                return (MainModuleLifeCycleMonitor) result.result;
            }
            if (instance == null) {
                synchronized (MainModuleLifeCycleMonitor.class) {
                    if (instance == null) {
                        instance = new MainModuleLifeCycleMonitor();
                    }
                }
            }
            return instance;
        }

        /**
         * Registers with AppLifecycle during construction, so every instance, including any
         * created outside getInstance, adds its own listener.
         */
        public MainModuleLifeCycleMonitor() {
            AppLifecycle.getInstance().addAppStateListener((oldState, newState) -> onAppStateChanged(oldState, newState));
        }

        private void onAppStateChanged(AppLifecycle.AppStateInfo oldState, AppLifecycle.AppStateInfo newState) {
            if (PatchProxy.proxy(new Object[]{oldState, newState}, this, changeQuickRedirect, false, 9647).isSupported) {
                return;
            }
            // Copied to a local so a concurrent setLifecycleObserver cannot swap it between the
            // null check and the call.
            IMainLifecycleObserver observer = lifecycleObserver;
            if (observer != null) {
                observer.onAppLifecycleChanged(toMainAppStateInfo(oldState), toMainAppStateInfo(newState));
            }
        }

        public synchronized void setLifecycleObserver(IMainLifecycleObserver observer) {
            this.lifecycleObserver = observer;
        }

        private MainAppStateInfo toMainAppStateInfo(AppLifecycle.AppStateInfo appStateInfo) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{appStateInfo}, this, changeQuickRedirect, false, 9646);
            if (result.isSupported) {
                return (MainAppStateInfo) result.result;
            }
            // A null input maps to null. Otherwise top process, top activity, app front and
            // process front are copied field by field.
            return appStateInfo != null ? new MainAppStateInfo(appStateInfo.topProcess, appStateInfo.getTopActivity(), appStateInfo.isFront, appStateInfo.isProcessFront) : null;
        }
    }

}
