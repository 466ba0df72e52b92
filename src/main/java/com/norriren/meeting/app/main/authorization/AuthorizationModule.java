/*
 * Entry point other code uses to check and request privacy consent. isAuthorized reads the stored
 * flag through Authorizationer, and launchAuthorization starts AuthorizationActivity carrying the
 * caller's extras. Constructing an instance stores the dependency in a static field that
 * AuthorizationActivity later reads through getDependency.
 */
package com.norriren.meeting.app.main.authorization;

import android.content.Context;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class AuthorizationModule {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static and volatile, so the value written by the constructor is visible to getDependency on
     * any thread; each new instance replaces it.
     */
    private static volatile IAuthorizationModuleDependency dependency;

    public AuthorizationModule(IAuthorizationModuleDependency d) {
        dependency = d;
    }

    public static IAuthorizationModuleDependency getDependency() {
        return dependency;
    }

    public boolean isAuthorized() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, AuthorizationModule.changeQuickRedirect, false, 8068);
        return result.isSupported ? (Boolean)result.result : Authorizationer.isPolicyAgreed();
    }

    public void launchAuthorization(Context context, Intent intent) {
        if (!PatchProxy.proxy(new Object[] {context, intent}, this, AuthorizationModule.changeQuickRedirect, false, 8069).isSupported) {
            Intent authIntent = new Intent(context, AuthorizationActivity.class);
            // Copies the caller's extras so AuthorizationActivity can hand them on to openTarget
            // through getIntent.
            authIntent.putExtras(intent);
            context.startActivity(authIntent);
        }
    }
}
