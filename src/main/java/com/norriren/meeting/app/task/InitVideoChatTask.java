/*
 * Launch task that initializes the video chat service for the main process and configures the
 * TikTok open SDK with a client key chosen by environment type. It then schedules a state-recovery
 * check for one second later on the main thread. The service used by launch is fetched once when
 * the task object is built, while the delayed check fetches it again from VideoChatModuleProvider.
 */
package com.norriren.meeting.app.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.open.tiktok.TikTokOpenApiFactory;
import com.bytedance.sdk.open.tiktok.TikTokOpenConfig;
import com.norriren.meeting.app.task.base.AbstractLaunchTask;
import com.norriren.meeting.integrator.provider.VideoChatModuleProvider;
import com.norriren.meeting.integrator.setting.AppEnv;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lark.log.Log;
import com.ss.android.vc.service.IVideoChatService;

public class InitVideoChatTask extends AbstractLaunchTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Resolved when the task is constructed, so VideoChatModuleProvider must already be usable at
     * that point, not only when launch runs.
     */
    IVideoChatService videoChatService = VideoChatModuleProvider.getVideoChatService();

    @Override
    public void launch(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 8247).isSupported) {
            return;
        }
        Log.i("InitVideoChatTask", "execute");
        videoChatService.initInMainProcess(context);
        // 初始化tiktok配置
        if (AppEnv.getInstance().getEnvType() == 5 || AppEnv.getInstance().getEnvType() == 1) {
            // Environment types 1 and 5 share this key; every other type falls through to the else
            // branch and uses the other key.
            TikTokOpenConfig tikTokOpenConfig = new TikTokOpenConfig("YOUR_TIKTOK_CLIENT_KEY_ENV_1_5");
            TikTokOpenApiFactory.init(tikTokOpenConfig);
        } else {
            TikTokOpenConfig tikTokOpenConfig = new TikTokOpenConfig("YOUR_TIKTOK_CLIENT_KEY");
            TikTokOpenApiFactory.init(tikTokOpenConfig);
        }
        // Runs last, so the check is scheduled only after the service and the TikTok SDK have been
        // initialized.
        scheduleStateRecoveryCheck();
    }

    public void scheduleStateRecoveryCheck() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8248).isSupported) {
            return;
        }
        // Posted to the main looper with a 1000 ms delay, so the check runs on the main thread
        // after launch has returned, whatever thread launch ran on.
        new Handler(Looper.getMainLooper()).postDelayed(() -> checkStateRecovery(), 1000);
    }


    private static void checkStateRecovery() {
        // The method is static, so the patch check receives null as the instance and true for the
        // static flag.
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8249).isSupported) {
            return;
        }
        VideoChatModuleProvider.getVideoChatService().checkStateRecovery();
    }

}
