/*
 * Lazily builds one shared NeoHitPointModule for the process and wires it to the rest of the app
 * before any caller can see it. getHitPointModule creates the module under a lock, passes it to
 * configureModule, and only then publishes it through the volatile field. configureModule installs
 * an account dependency on the instance and a second dependency through the static
 * NeoHitPointModule.setDependency call. Each of those dependencies computes its answers afresh on
 * every call from the login module, feature gating, NeoRustCall and AppEnv. Every method first
 * asks PatchProxy whether changeQuickRedirect takes over the call and, if it does, returns that
 * result instead of running its own body.
 */
package com.norriren.meeting.integrator.provider;

import com.norriren.meeting.component.net.NeoRustCall;
import com.norriren.meeting.integrator.setting.AppEnv;
import com.norriren.meeting.statistics.NeoHitPointModule;
import com.norriren.meeting.statistics.dependency.INeoHitPointAccountDependency;
import com.norriren.meeting.statistics.dependency.INeoHitPointDependency;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;

public class NeoStatisticsModuleProvider {

    /**
     * Written once, and only after configuration is complete; volatile so the unlocked read in
     * getHitPointModule sees a fully built module.
     */
    private static volatile NeoHitPointModule hitPointModule;
    /**
     * Consulted by each method through PatchProxy.proxy; while it does not claim a call, the
     * method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static NeoHitPointModule getHitPointModule() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9652);
        if (result.isSupported) {
            return (NeoHitPointModule) result.result;
        }
        // Double-checked locking: the outer test skips the lock once the module is published, and
        // the inner test stops a thread that waited on the lock from building a second module.
        if (hitPointModule == null) {
            synchronized (NeoHitPointModule.class) {
                if (hitPointModule == null) {
                    NeoHitPointModule module = new NeoHitPointModule();
                    // Configured through the local variable before it is assigned to the field, so
                    // no caller can obtain a module whose dependencies are not yet set.
                    NeoStatisticsModuleProvider.configureModule(module);
                    hitPointModule = module;
                }
            }
        }
        return hitPointModule;
    }

    private static void configureModule(NeoHitPointModule hitPointModule) {
        if (PatchProxy.proxy(new Object[]{hitPointModule}, null, changeQuickRedirect, true, 9653).isSupported) {
            return;
        }
        if (hitPointModule != null) {
            hitPointModule.setAccountDependency(new INeoHitPointAccountDependency() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public String getAccountName() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9656);
                    if (result.isSupported) {
                        return (String) result.result;
                    }
                    // Login state is read on every call, so the name follows logins and logouts:
                    // with a session it is the tenant id, and without one it is the fixed "vc_neo"
                    // name.
                    if (LoginModuleProvider.getLoginModule().getAccountManager().hasLoginSession()) {
                        return LoginModuleProvider.getLoginModule().getAccountManager().getLoginInfo().getTenantId();
                    }
                    return "vc_neo";
                }
            });
            // Installed through a static call on NeoHitPointModule rather than on this instance.
            NeoHitPointModule.setDependency(new INeoHitPointDependency() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Map<String, Boolean> getExtras() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9657);
                    if (result.isSupported) {
                        return (Map) result.result;
                    }
                    // Asks the feature gating service for its full flag map on every call, so the
                    // extras reflect the flags at that moment.
                    return FeatureGatingModuleProvider.getFeatureGatingModule().getFeatureGatingService().getAllFeatures();
                }

                @Override
                public String getSource() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9658);
                    if (result.isSupported) {
                        return (String) result.result;
                    }
                    // The source is the value of NeoRustCall.getNtpTimeMillis(), read at call time
                    // and written out as decimal digits.
                    return "" + NeoRustCall.getNtpTimeMillis();
                }

                @Override
                public boolean isTracked() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9659);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    // Tracking is on only for env types 1 and 5; every other type, including 4,
                    // reports false.
                    return AppEnv.getInstance().getEnvType() == 1 || AppEnv.getInstance().getEnvType() == 5;
                }

                @Override
                public boolean isDebug() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9660);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    // Debug is on only for env type 4, so isDebug and isTracked are never both
                    // true.
                    return AppEnv.getInstance().getEnvType() == 4;
                }
            });
        }
    }
}
