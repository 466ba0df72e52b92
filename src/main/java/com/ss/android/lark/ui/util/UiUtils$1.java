/*
 * Pre-draw listener that, on its first pass, shifts its view vertically by translation before
 * drawing, taking the target from UiUtils.getScreenHeight.
 */
package com.ss.android.lark.ui.util;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class UiUtils$1 implements ViewTreeObserver.OnPreDrawListener {
	public static ChangeQuickRedirect changeQuickRedirect;
	Context context;
	View view;

	@Override
	public boolean onPreDraw() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16125);
		if(result.isSupported) {
			return ((Boolean)result.result).booleanValue();
		} else {
			this.view.getViewTreeObserver().removeOnPreDrawListener(this);
			// Move the view so that its top sits at one third of the screen height
			float targetY = (float) UiUtils.getScreenHeight(this.context) / 3.0F;
			int[] location = new int[2];
			this.view.getLocationOnScreen(location);
			// Subtracting the current translation recovers the laid-out top: an 1800 px screen
			// gives a target of 600, and a view at 450 with translation 50 gets 600 - 400 = 200.
			float translationY = targetY - ((float)location[1] - this.view.getTranslationY());
			this.view.setTranslationY(translationY);
			// Returning false cancels this draw pass so the next one uses the new translation.
			return false;
		}
	}
}
