package com.ss.android.lark.desktopmode;

import com.ss.android.lark.desktopmode.app.DesktopCompatFragment;
import com.ss.android.lark.desktopmode.base.FloatWindowParams;
import com.ss.android.lark.desktopmode.frame.dialog.FloatFragmentWrapper;

/**
 * Opens pages the desktop-mode way, e.g. a fragment in a floating window over its caller.
 */
public class DesktopModeFacade {
    private static final DesktopModeFacade INSTANCE = new DesktopModeFacade();

    public static DesktopModeFacade getInstance() {
        return INSTANCE;
    }

    /**
     * Shows target in a floating window over from's activity; its result goes back to from's
     * onActivityResult under requestCode.
     */
    @SuppressWarnings("unchecked")
    public void startFragmentForResult(DesktopCompatFragment from, DesktopCompatFragment target,
                                       FloatWindowParams floatWindowParams, int requestCode) {
        target.setFragmentParams(floatWindowParams);
        target.setTargetFragment(from, requestCode);
        new FloatFragmentWrapper((DesktopCompatFragment<FloatWindowParams>) target)
                .show(from.getFragmentManager(), target.getFragmentInfoId());
    }
}
