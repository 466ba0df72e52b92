/*
 * Runnable that shows its stored text as a short toast through UIToast.makeGravityToast, so it
 * skips the bottom offset that makeToast computes and keeps in a static field.
 */
package com.ss.android.lark.ui.toast;

import android.content.Context;
import android.view.Gravity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UIToast$5 implements Runnable {
	public static ChangeQuickRedirect changeQuickRedirect;
	Context context;
	String text;

	@Override
	public void run() {
		if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16101).isSupported) {
			return;
		}
		// The toast sits centred with no offset.
		UIToast.makeGravityToast(this.context, this.text, Gravity.CENTER, 0, 0).show();
	}
}
