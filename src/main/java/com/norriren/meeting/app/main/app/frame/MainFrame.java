/*
 * Describes the main screen as a frame for FrameManager: it names and builds a MainFragment, gives
 * its open transition and right-slide animations, and hands the launch Intent's extras on as a
 * Bundle. Each method that calls PatchProxy first checks whether the proxy result reports
 * isSupported and, if so, returns that result instead of running its own body.
 */
package com.norriren.meeting.app.main.app.frame;

import android.content.Intent;
import android.os.Bundle;

import com.norriren.meeting.app.main.app.fragment.MainFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.lark.base.frame.FrameFragment;
import com.ss.android.lark.base.frame.FrameManager;
import com.ss.android.lark.base.frame.IFrame;
import com.ss.android.lark.main.R;

public class MainFrame implements IFrame {
    /**
     * Passed to every PatchProxy.proxy call in this class; being static, it is shared by all
     * MainFrame instances.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getFragmentClassName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7841);
        if (result.isSupported) {
            return (String) result.result;
        }
        return MainFragment.class.getName();
    }

    @Override
    public int getTransition() {
        // FragmentTransaction.TRANSIT_FRAGMENT_OPEN
        return 4097;
    }

    @Override
    public FrameFragment createFragment(Bundle bundle, FrameManager frameManager) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bundle, frameManager}, this, changeQuickRedirect, false,
                7842);
        if (result.isSupported) {
            return (FrameFragment) result.result;
        }
        FrameFragment mainFragment = MainFragment.instance();
        // The given bundle is attached as-is as the new fragment's arguments.
        mainFragment.setArguments(bundle);
        return mainFragment;
    }

    @Override
    public int getEnterAnim() {
        return R.anim.slide_right_in;
    }

    @Override
    public int getExitAnim() {
        return R.anim.slide_right_out;
    }

    @Override
    public void parseIntent(Intent intent, IGetDataCallback<Bundle> getDataCallback) {
        if (PatchProxy.proxy(new Object[]{intent, getDataCallback}, this, changeQuickRedirect, false, 7843).isSupported) {
            return;
        }
        // getExtras() gives null when the intent carries no extras, so the callback can receive
        // null; onError is never called here.
        getDataCallback.onSuccess(intent.getExtras());
    }
}
