/*
 * Chooses the numeric app id from the pre-release flag and the environment. getAppId passes Env's
 * pre-release flag to getAppIdForEnv, which combines it with AppEnv's env type to pick one of four
 * constants. getAppIdForContext first forces the pre-release or staging id for debuggable builds,
 * and only otherwise falls back to the same env mapping.
 */
package com.norriren.meeting.integrator.provider;

import android.content.Context;

import com.norriren.meeting.integrator.app.Env;
import com.norriren.meeting.integrator.setting.AppEnv;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.util.DevEnvUtil;

public class AppIdProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final Integer DEFAULT_APP_ID = 2848;
    private static final Integer STAGING_APP_ID = 3022;
    private static final Integer FEATURE_APP_ID = 3058;
    private static final Integer PRE_RELEASE_APP_ID = 3072;

    public static int getAppId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9458);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return getAppIdForEnv(Env.isPreRelease());
    }

    /**
     * 根据 AppEnv 配置的环境获取 app id
     */
    public static int getAppIdForEnv(boolean preRelease) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(preRelease ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 9459);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        // Worked cases: preRelease true with env type 6 gives PRE_RELEASE_APP_ID, and true with
        // any other type gives FEATURE_APP_ID. preRelease false with type 3 gives STAGING_APP_ID,
        // and false with any other type gives DEFAULT_APP_ID.
        if (preRelease) {
            if (AppEnv.getInstance().getEnvType() == 6) {
                return PRE_RELEASE_APP_ID;
            }
            return FEATURE_APP_ID;
        } else {
            if (AppEnv.getInstance().getEnvType() == 3) {
                return STAGING_APP_ID;
            }
            return DEFAULT_APP_ID;
        }
    }

    public static int getAppIdForContext(Context appCtx) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{appCtx}, null, changeQuickRedirect, true, 9460);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        boolean preRelease = Env.isPreRelease();
        // Debuggable builds ignore the AppEnv type and never get FEATURE_APP_ID or DEFAULT_APP_ID:
        // pre-release gives PRE_RELEASE_APP_ID and anything else gives STAGING_APP_ID.
        if (DevEnvUtil.isDebuggable(appCtx)) {
            if (preRelease) {
                return PRE_RELEASE_APP_ID;
            }
            return STAGING_APP_ID;
        }
        return getAppIdForEnv(preRelease);
    }
}
