/*
 * OnClickListener that passes each click's buttonId, unchanged, to the listener stored in its
 * package-private field. That field must be assigned before the first click.
 */
package com.ss.android.lark.ui.dialog;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ComponentDialogButtonViewFactory$4 implements ComponentDialogButtonViewFactory.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    ComponentDialogButtonViewFactory.OnClickListener listener;

    @Override
    public void onClick(int buttonId) {
        if (PatchProxy.proxy(new Object[]{new Integer(buttonId)}, this, changeQuickRedirect, false, 16013).isSupported) {
            return;
        }
        listener.onClick(buttonId);
    }
}
