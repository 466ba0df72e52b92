/*
 * Dialog base whose show first hands the dialog to the widget module dependency to add a
 * watermark, then shows it as usual.
 */
package com.ss.android.lark.widget.dialog;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lark.WidgetModuleDependency;
import com.ss.android.lark.ui.BaseDialog;

/**
 * 显示前交由模块依赖添加水印的dialog
 */
public class WaterMarkBaseDialog extends BaseDialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    protected WaterMarkBaseDialog() {
        super(null, 0);
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17171).isSupported) {
            return;
        }
        // The watermark is added before super.show(), so it is in place when the dialog first
        // appears.
        WidgetModuleDependency.getDependency().addWaterMark(this);
        super.show();
    }
}
