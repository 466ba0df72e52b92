/*
 * Registers the widget module's dependency, whose only job is to lay a watermark over a dialog's
 * window. The login module's watermark service loads the drawable through a callback. When the
 * drawable arrives, it is added as a child view covering the window's decor view. Nothing is added
 * when the dialog has no window, when the mode check fails, or when the service delivers null.
 */
package com.norriren.meeting.integrator.module;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.norriren.meeting.integrator.R;
import com.norriren.meeting.integrator.provider.LoginModuleProvider;
import com.ss.android.lark.WidgetModuleDependency;
import com.ss.android.lark.login.watermark.IWatermarkService;

/**
 * Hands the widget module the watermark that WaterMarkBaseDialog puts on a dialog before it shows:
 * while the global watermark is on, the login module's watermark drawable is laid over the
 * dialog's window.
 */
public class WidgetModuleDependencyInitor {
    public static ChangeQuickRedirect changeQuickRedirect;

    private WidgetModuleDependencyInitor() {
    }

    public static void initDependency() {
        WidgetModuleDependency.setDependency(new WidgetModuleDependency.IDependency() {
            @Override
            public void addWaterMark(final Dialog dialog) {
                IWatermarkService watermarkService = LoginModuleProvider.getLoginModule().getWatermarkService();
                final Window window = dialog.getWindow();
                // Only global watermark mode 0 goes on to load the drawable; any other mode, or a
                // dialog without a window, stops here.
                if (window == null || watermarkService.getGlobalWatermarkMode() != 0) {
                    return;
                }
                watermarkService.loadWatermarkDrawable(dialog.getContext(), R.color.color_transparent,
                        new IWatermarkService.IWatermarkReadyCallback() {
                            @Override
                            public void onWatermarkReady(@Nullable Drawable drawable) {
                                // When the service delivers null, no view is added and the dialog
                                // stays without a watermark.
                                if (drawable == null) {
                                    return;
                                }
                                // Precondition: the window's decor view must be a FrameLayout for
                                // this cast.
                                FrameLayout frameLayout = (FrameLayout) window.getDecorView();
                                View watermarkView = new View(frameLayout.getContext());
                                watermarkView.setBackground(drawable);
                                // Index -1 appends the view last, so it draws above the dialog's
                                // content. MATCH_PARENT on both axes makes it cover the whole
                                // decor view.
                                frameLayout.addView(watermarkView, -1, new FrameLayout.LayoutParams(
                                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                            }
                        });
            }
        });
    }
}
