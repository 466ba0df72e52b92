/*
 * Configures the shared RTC engine service for video chat. It supplies fixed settings (app id,
 * simulcast layers, video enabled, no external video source) and plugs in app-level log listeners,
 * DNS results and the device id. Callers take the single instance from getInstance, then call init
 * with a vendor type and initInMainProcess. Each non-trivial method first asks PatchProxy whether
 * a redirect handles the call, and if so returns that result instead of running its body.
 */
package com.ss.android.vc.meeting.bytertc;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.vc.dependency.VcContextDeps;
import com.ss.android.vc.dependency.VideoChatModuleDependency;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.impl.ByteRtcService;
import com.ss.android.vc.impl.IRtcLogCallback;
import com.ss.android.vc.irtc.ILogCallback;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.gesture.GestureSurfaceViewWrapper;
import com.ss.android.vc.net.request.VcBizSender;

import java.util.List;
import java.util.Map;

public class VcRtcService extends ByteRtcService {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String APP_ID = "YOUR_RTC_APP_ID";

    /**
     * Holds the singleton so it is built only when getInstance first touches this class; JVM class
     * initialization creates exactly one instance.
     */
    public static class Holder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final VcRtcService INSTANCE = new VcRtcService();

        private Holder() {}
    }

    public static VcRtcService getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 27452);
        if (proxy.isSupported) {
            return (VcRtcService) proxy.result;
        }
        return Holder.INSTANCE;
    }

    public void init(VideoChat.VendorType vendorType) {
        if (PatchProxy.proxy(new Object[]{vendorType}, this, changeQuickRedirect, false, 27453).isSupported) {
            return;
        }
        // Maps the vendor to the engine's integer code: LARK_RTC gives 1, LARK_PRE_RTC gives 2,
        // and any other value, null included, falls through both checks to 0.
        init((vendorType != VideoChat.VendorType.LARK_RTC ? vendorType != VideoChat.VendorType.LARK_PRE_RTC ? 0 : 2 : 1),
                false, VideoChatModuleDependency.getAppEnvDependency().isGooglePlay(), "neo");
    }

    @Override
    public boolean enableVideo() {
        return true;
    }

    @Override
    public String getAppId() {
        return APP_ID;
    }

    @Override
    public ILogCallback getLogCallback() {
        return VcLogListener.INSTANCE;
    }

    @Override
    public IRtcLogCallback getRtcLogCallback() {
        return VcRtcLogMessageListener.INSTANCE;
    }

    public void initInMainProcess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27454).isSupported) {
            return;
        }
        // Passes the application context from the dependency layer to the inherited overload, so
        // callers need no context of their own.
        initInMainProcess(VcContextDeps.getAppContext());
    }

    @Override
    public String getSimulcastConfig() {
        // Fixed simulcast layout with two published layers at 15 fps: 360x640 capped at 400 kbps
        // and 180x320 at 140 kbps. Full and half screen use 480, while quarter screen and floating
        // window use 240.
        return "{\"full_screen\":480,\"half_screen\":480,\"quater_screen\":240,\"float_window\":240,\"main_mode\":0,\"thumbnail_mode\":0,\"float_mode\":0,\"resolutions\":[{\"width\":360,\"height\":640,\"maxKbps\":400,\"frameRate\":15,\"scaleMode\":2},{\"width\":180,\"height\":320,\"maxKbps\":140,\"frameRate\":15,\"scaleMode\":2}]}";
    }

    public GestureSurfaceViewWrapper newGestureSurfaceViewWrapper(View view, Meeting meeting) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, meeting}, this, changeQuickRedirect, false, 27455);
        if (proxy.isSupported) {
            return (GestureSurfaceViewWrapper) proxy.result;
        }
        // The wrapper is built on the application context rather than the wrapped view's context.
        GestureSurfaceViewWrapper gestureSurfaceViewWrapper = new GestureSurfaceViewWrapper(VcContextDeps.getAppContext());
        gestureSurfaceViewWrapper.wrap(view);
        return gestureSurfaceViewWrapper;
    }

    @Override
    public boolean isExternalVideoSource() {
        return false;
    }

    @Override
    public Map<String, List<String>> getDnsResults() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27457);
        if (proxy.isSupported) {
            return (Map) proxy.result;
        }
        // Host-to-IP lists come from VcBizSender's RTC DNS result, not from the engine itself.
        return VcBizSender.getRtcDns().getHostIps();
    }

    @Override
    public String getDeviceId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27456);
        // When no redirect handles the call, the id comes from the module dependency.
        return proxy.isSupported ? (String) proxy.result : VideoChatModuleDependency.getDeviceId();
    }
}
