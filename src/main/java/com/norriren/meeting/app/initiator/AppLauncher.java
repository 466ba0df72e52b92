/*
 * Launcher for the authorized state, which maps the four application stages onto one per-process
 * initiator. onAppCreate asks InitiatorFactory for an initiator suited to the given context and
 * calls its onAttach. Start, resume and stop then forward to onPreCreate, onPostCreate and
 * onDestroy. onAppCreate must come first, because the other three use the initiator it stores.
 */
package com.norriren.meeting.app.initiator;

import android.content.Context;

import com.norriren.meeting.app.task.InitiatorFactory;
import com.norriren.meeting.app.task.base.IAppLauncher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AppLauncher implements IAppLauncher {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until onAppCreate assigns it.
     */
    private IProcessInitor initor;

    @Override
    public void onAppCreate(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 7483).isSupported) {
            return;
        }
        initor = InitiatorFactory.createProcessInitiator(context);
        initor.onAttach(context);
    }

    @Override
    public void onAppStart(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 7484).isSupported) {
            return;
        }
        initor.onPreCreate(context);
    }

    @Override
    public void onAppResume(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 7485).isSupported) {
            return;
        }
        initor.onPostCreate(context);
    }

    @Override
    public void onAppStop(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 7486).isSupported) {
            return;
        }
        initor.onDestroy(context);
    }
}
