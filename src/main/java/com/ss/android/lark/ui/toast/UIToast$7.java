/*
 * Runnable that looks up the OperationToast for its stored context through getInstance and
 * dismisses it, unless the patch proxy handles the call first.
 */
package com.ss.android.lark.ui.toast;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UIToast$7 implements Runnable {
	public static ChangeQuickRedirect changeQuickRedirect;
	Context context;

	@Override
	public void run() {
		if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16103).isSupported) {
			return;
		}
		OperationToast.getInstance(this.context).dismiss();
	}
}
