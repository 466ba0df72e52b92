/*
 * Routes float-window open and close requests to an IFragmentManager. A fragment whose params are
 * not FloatWindowParams is ignored, and a null params value also fails that check. The float tag
 * chooses the path: untagged floats go to openFloat and closeFloat, and tagged floats go to
 * openTaggedFloat and closeTaggedFloat.
 */
package com.ss.android.lark.desktopmode.frame.dialog;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lark.desktopmode.app.DesktopCompatFragment;
import com.ss.android.lark.desktopmode.base.FloatWindowParams;
import com.ss.android.lark.desktopmode.frame.fragment.IFragmentManager;

public class FloatWindowManager implements IFloatController {
    public static ChangeQuickRedirect changeQuickRedirect;
    private IFragmentManager fragmentManager;

    public FloatWindowManager(IFragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void open(DesktopCompatFragment fragment) {
        if (PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 12205).isSupported) {
            return;
        }
        if (fragment.getFragmentParams() instanceof FloatWindowParams) {
            if (((FloatWindowParams) fragment.getFragmentParams()).getFloatTag() == null) {
                fragmentManager.openFloat(fragment);
            } else {
                fragmentManager.openTaggedFloat(fragment);
            }
        }
    }

    public void close(DesktopCompatFragment fragment) {
        if (PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 12206).isSupported) {
            return;
        }
        // A null fragment is ignored when closing.
        if(fragment == null){
            return;
        }

        if (fragment.getFragmentParams() instanceof FloatWindowParams) {
            if (((FloatWindowParams) fragment.getFragmentParams()).getFloatTag() == null) {
                // An untagged float is closed by its fragment info id, while a tagged one is
                // closed by passing the fragment itself.
                fragmentManager.closeFloat(fragment.getFragmentInfoId());
            } else {
                fragmentManager.closeTaggedFloat(fragment);
            }
        }
    }
}
