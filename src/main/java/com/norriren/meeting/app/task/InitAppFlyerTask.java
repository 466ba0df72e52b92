/*
 * Launch task that only runs the base launch step and logs that it does nothing here.
 */
package com.norriren.meeting.app.task;

import android.content.Context;

import com.norriren.meeting.app.task.base.AbstractLaunchTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lark.sdk.Log;

public class InitAppFlyerTask extends AbstractLaunchTask{
	public static ChangeQuickRedirect changeQuickRedirect;

	@Override
	public void launch(final Context context) {
		// A hot patch for this method replaces both the base call and the log.
		if(PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 8162).isSupported) 
			return;
		super.launch(context);
		Log.print("InitAppFlyerTask", "no-op, appFlyer only implement on oversea flavor");
	}
}
