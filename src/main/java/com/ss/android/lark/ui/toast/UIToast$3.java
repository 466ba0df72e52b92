/*
 * Runnable that builds the standard bottom text toast from its stored context and text, then shows
 * it with showForDuration so the stored duration is used instead of the short default.
 */
package com.ss.android.lark.ui.toast;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UIToast$3 implements Runnable {
	public static ChangeQuickRedirect changeQuickRedirect;
	Context context;
	String text;
	long duration;

	@Override
	public void run() {
		if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16099).isSupported) {
			return;
		}
		UIToast.makeToast(this.context, this.text).showForDuration(this.duration);
	}
}
