/*
 * Runnable that builds an icon-and-text toast from its stored context, icon resource id and text
 * via UIToast.makeToast and shows it; an icon id of -1 gives a text-only toast.
 */
package com.ss.android.lark.ui.toast;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UIToast$2 implements Runnable {
	public static ChangeQuickRedirect changeQuickRedirect;
	Context context;
	int iconResId;
	String text;

	@Override
	public void run() {
		if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16098).isSupported) {
			return;
		}
		UIToast.makeToast(this.context, this.iconResId, this.text).show();
	}
}
