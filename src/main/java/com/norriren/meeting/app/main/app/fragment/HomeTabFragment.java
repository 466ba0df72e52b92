/*
 * Home tab container that shows one of two child fragments depending on login state. onCreateView
 * inflates the layout and picks the child from the current login dependency, and
 * onLoginStatusListener swaps the child when the status changes. A main-login event carrying
 * JUMP_PREVIEW also launches a video meeting from the hosting activity. mHomeShowFragment holds
 * the child most recently placed in main_fragment_container.
 */
package com.norriren.meeting.app.main.app.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norriren.meeting.app.main.MainModule;
import com.norriren.meeting.app.main.app.home.HomeBaseFragment;
import com.norriren.meeting.app.main.app.home.HomeLoggedInFragment;
import com.norriren.meeting.app.main.app.home.HomeNotLoggedInFragment;
import com.norriren.meeting.neologin.NeoMainLoginParam;
import com.norriren.meeting.utils.NLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.base.fragment.BaseFragment;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.main.R;
import com.ss.android.vc.entity.MeetingSpaceMetadata;
import com.ss.android.vc.service.impl.VideoChatService;

import java.util.UUID;

public class HomeTabFragment extends BaseFragment {
    private static final String TAG = "HomeTabFragment";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Every update assigns a new instance and none is reused, so any state held in an earlier
     * child is not carried over.
     */
    private HomeBaseFragment mHomeShowFragment;
    private View mRoot;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7831).isSupported) {
            super.onCreate(savedInstanceState);
            Log.i(TAG, "onCreate");
            init();
        }
    }

    @Override
    public void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7832).isSupported) {
            super.onDestroy();
            Log.i(TAG, "onDestroy");
            uninit();
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 7833);
        if (result.isSupported) {
            return (View) result.result;
        }
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        this.mRoot = inflater.inflate(R.layout.tab_home_fragment_layout, container, false);
        // The replace is only committed here and not executed immediately, so
        // main_fragment_container inside mRoot is looked up after the view has been returned.
        updateHomeChildFragment(MainModule.getDependency().getLoginDependency().isLoggedIn());
        return this.mRoot;
    }

    private HomeBaseFragment getHomeChildFragment(boolean isLogin) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isLogin ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7834);
        if (result.isSupported) {
            return (HomeBaseFragment) result.result;
        }
        // true yields a new HomeLoggedInFragment and false a new HomeNotLoggedInFragment, a fresh
        // instance on each call.
        if (isLogin) {
            return new HomeLoggedInFragment();
        }
        return new HomeNotLoggedInFragment();
    }

    private void updateHomeChildFragment(boolean isLogin) {
        if (!PatchProxy.proxy(new Object[]{new Byte(isLogin ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7835).isSupported) {
            this.mHomeShowFragment = getHomeChildFragment(isLogin);
            // replace removes whatever child the container held, so a repeated call with the same
            // status still swaps in a fresh instance. commitAllowingStateLoss lets this run even
            // after the state has been saved, but then the change can be lost when that state is
            // restored.
            getChildFragmentManager().beginTransaction().replace(R.id.main_fragment_container, this.mHomeShowFragment).commitAllowingStateLoss();
        }
    }

    public void onLoginStatusListener(boolean isLogin) {
        if (!PatchProxy.proxy(new Object[]{new Byte(isLogin ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7836).isSupported) {
            Log.i(TAG, "onLoginStatusListener isLogin " + isLogin);
            updateHomeChildFragment(isLogin);
        }
    }

    public void onMainLoginStatusChanged(boolean isLogin, NeoMainLoginParam neoRegLoginParam) {
        // The body runs only when the call is not redirected, the user has just logged in, and the
        // parameter is exactly JUMP_PREVIEW (a reference comparison). A logout or any other
        // parameter does nothing.
        if (!PatchProxy.proxy(new Object[]{new Byte(isLogin ? (byte) 1 : (byte) 0), neoRegLoginParam}, this, changeQuickRedirect, false, 7837).isSupported && isLogin && neoRegLoginParam == NeoMainLoginParam.JUMP_PREVIEW) {
            NLog.log(TAG, "addLoginStatusCallback JUMP_PREVIEW");
            // A new random UUID is generated on each launch, so two JUMP_PREVIEW events pass two
            // distinct identifiers.
            VideoChatService.inst().launchVideoMeeting(getActivity(), "0", MeetingSpaceMetadata.IDType.GROUP_ID, "", "join_meeting", UUID.randomUUID().toString());
        }
    }

    /**
     * init and uninit have empty bodies, so onCreate and onDestroy only log beyond calling super.
     */
    private void init() {
    }

    private void uninit() {
    }
}
