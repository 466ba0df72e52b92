/*
 * Runnable combining the icon overload of UIToast.makeToast with showForDuration: it builds a
 * toast from the stored context, icon id and text, then shows it for the stored duration.
 */
package com.ss.android.lark.ui.toast;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UIToast$4 implements Runnable {
	public static ChangeQuickRedirect changeQuickRedirect;
	Context context;
	int iconResId;
	String text;
	long duration;

	@Override
	public void run() {
		if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16100).isSupported) {
			return;
		}
		UIToast.makeToast(this.context, this.iconResId, this.text).showForDuration(this.duration);
	}
}
