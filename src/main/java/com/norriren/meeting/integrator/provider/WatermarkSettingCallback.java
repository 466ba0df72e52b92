/*
 * Once watermark settings are ready, moves the work onto UICallbackExecutor and turns the global
 * watermark mode into a result for the login dependency's callback. When the global mode is 0, it
 * asks the watermark service to load a drawable for the stored context and mode, then reports true
 * with that drawable. For any other mode, it reports false with no drawable. The four
 * package-private fields must be set before onSettingReady runs, and a null callback means nothing
 * is reported.
 */
package com.norriren.meeting.integrator.provider;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

import com.norriren.meeting.app.main.dependency.IMainModuleDependency;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.callback.UICallbackExecutor;
import com.ss.android.lark.login.watermark.IWatermarkService;

public class WatermarkSettingCallback  implements IWatermarkService.IWatermarkSettingReadyCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    Context context;
    int mode;
    IMainModuleDependency.ILoginDependency.IGenerateGlobalWatermarkCallback callback;
    IWatermarkService watermarkService;
    @Override
    public void onSettingReady(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 9625).isSupported) {
            return;
        }
        // Posted through UICallbackExecutor rather than run inline on the thread that reported the
        // settings.
        UICallbackExecutor.post(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9626).isSupported) {
                    return;
                }
                if (callback != null) {
                    // Global mode 0 counts as on; the int passed to onSettingReady is not
                    // consulted.
                    boolean isOn = (watermarkService.getGlobalWatermarkMode()
                            == 0 ? true : false);
                    if(!isOn){
                        callback.onWatermarkGenerated(false,null);
                        return;
                    }
                    watermarkService.loadWatermarkDrawable(context, mode,
                            new IWatermarkService.IWatermarkReadyCallback() {
                                public ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void onWatermarkReady (@Nullable Drawable drawable){
                                    if (PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 9627).isSupported) {
                                        return;
                                    }
                                    // The callback is checked again when the drawable arrives,
                                    // because loading can finish later.
                                    if (callback != null) {
                                        callback.onWatermarkGenerated(true, drawable);
                                    }
                                }
                            });
                }
            }
        });
    }
}
