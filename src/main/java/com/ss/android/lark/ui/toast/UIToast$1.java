/*
 * Runnable that, when run, builds a short bottom-anchored toast from its stored context and text
 * through UIToast.makeToast and shows it.
 */
package com.ss.android.lark.ui.toast;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UIToast$1 implements Runnable {
	public static ChangeQuickRedirect changeQuickRedirect;
	Context context;
	String text;

	@Override
	public void run() {
		if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16097).isSupported) {
			return;
		}
		UIToast.makeToast(this.context, this.text).show();
	}
}
