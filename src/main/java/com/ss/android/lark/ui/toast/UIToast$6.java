/*
 * Runnable that sets up the OperationToast for its stored context with the stored icon, text and
 * action resource ids through UIToast.createOperationToast, then shows it at the stored anchor
 * view.
 */
package com.ss.android.lark.ui.toast;

import android.content.Context;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UIToast$6 implements Runnable {
	public static ChangeQuickRedirect changeQuickRedirect;
	Context context;
	int iconResId;
	int textResId;
	int actionResId;
	View anchorView;

	@Override
	public void run() {
		if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16102).isSupported) {
			return;
		}
		UIToast.createOperationToast(this.context, this.iconResId, this.textResId, this.actionResId).showAt(this.anchorView);
	}
}
