/*
 * Main navigation screen. On creation it either hands the launch intent on and finishes, when
 * MainModule reports main as not ready, or sets up a MainFrameControl lifecycle observer and a
 * FrameManager holding a single MainFrame page, and then routes later intents to that manager. It
 * reports onCreate, onResume, onPause and onDestroy to NeoMainActivityObserver with a distinct
 * code each. It shares MainLayoutCache with its preload step: preloadUI fills the cache and
 * onDestroy empties it. ActivityAgent trace calls bracket onCreate and onResume on each return
 * path.
 */
package com.norriren.meeting.app.main.app;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.facebook.yoga.android.YogaViewLayoutFactory;
import com.norriren.meeting.NeoAppContext;
import com.norriren.meeting.app.main.MainModule;
import com.norriren.meeting.app.main.app.frame.IMainFrameDependency;
import com.norriren.meeting.app.main.app.frame.MainFrame;
import com.norriren.meeting.app.main.app.frame.MainFrameControl;
import com.norriren.meeting.app.main.app.model.HomeViewModel;
import com.norriren.meeting.mine.contactpoint.NeoMineContact;
import com.norriren.meeting.neolife.main.NeoMainActivityObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lark.base.frame.FrameManager;
import com.ss.android.lark.base.frame.IFrame;
import com.ss.android.lark.utils.PackageChannelManager;

/**
 * 主导航页面类
 */
public class MainActivity extends BaseMainActivity implements IMainFrameDependency {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created in onCreate and registered as a lifecycle observer; nothing else here assigns it.
     */
    private MainFrameControl mMainControl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.norriren.meeting.app.main.app.MainActivity", "onCreate", true);
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7568).isSupported) {
            ActivityAgent.onTrace("com.norriren.meeting.app.main.app.MainActivity", "onCreate", false);
            return;
        }
        // super.onCreate still runs on this path because an activity must call it even when it
        // finishes at once; the original intent goes to the dependency's startIntent and this
        // instance closes.
        if (!MainModule.getDependency().isMainReady()) {
            super.onCreate(savedInstanceState);
            MainModule.getDependency().startIntent(this, getIntent());
            finish();
            ActivityAgent.onTrace("com.norriren.meeting.app.main.app.MainActivity", "onCreate", false);
            return;
        }
        NeoMineContact.getInstance();
        NeoMainActivityObserver.notifyLifecycle(1);
        // LayoutInflater accepts only one factory, so setting it before super.onCreate makes the
        // Yoga factory the one this activity's inflater uses.
        LayoutInflater.from(this).setFactory(YogaViewLayoutFactory.getInstance());

        // 不恢复上次保存的fragment状态
        if (savedInstanceState != null) {
            // Stripping the support fragment state means super.onCreate restores no fragments, so
            // the pages come only from initPageRouter.
            savedInstanceState.remove("switch_fragment_with_anim");
            savedInstanceState.remove("android:support:fragments");
        }

        // Created and registered before super.onCreate, so it is attached to the lifecycle from
        // its start.
        mMainControl = new MainFrameControl(this);
        getLifecycle().addObserver(mMainControl);

        super.onCreate(savedInstanceState);

        // mFrameManager is assigned only here, after super.onCreate; BaseMainActivity's back and
        // result handling rely on it.
        initPageRouter();

        Log.e("channel", "channel " + PackageChannelManager.getBuildPackageChannel(NeoAppContext.getAppContext()));
        ActivityAgent.onTrace("com.norriren.meeting.app.main.app.MainActivity", "onCreate", false);
    }

    private void initPageRouter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7569).isSupported) {
            return;
        }
        // Only one page is registered, under key 4097, and the same key is passed to FrameManager
        // as its initial page.
        SparseArray<IFrame> frameSparseArray = new SparseArray<>();
        frameSparseArray.append(4097, new MainFrame());

        // Set up front so BaseMainActivity.onPause and onBackPressed see a page before the router
        // reports any change; onPageChanged keeps it current afterwards.
        mCurrentActivePage = frameSparseArray.get(4097);
        mFrameManager = new FrameManager(this, new FrameManager.RouterListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPageChanged(IFrame currenPage) {
                mCurrentActivePage = currenPage;
            }
        }, frameSparseArray, 4097);

        // An empty Intent is handled here, not getIntent(), so extras of the launching intent are
        // not passed to the router at this point; onNewIntent passes later intents as they arrive.
        mFrameManager.handleIntent(new Intent());
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7570).isSupported) {
            return;
        }
        super.onPause();
        // As in onResume and onDestroy, the observer is notified after the base call has run.
        NeoMainActivityObserver.notifyLifecycle(3);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.norriren.meeting.app.main.app.MainActivity", "onResume", true);
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7571).isSupported) {
            ActivityAgent.onTrace("com.norriren.meeting.app.main.app.MainActivity", "onResume", false);
            return;
        }
        super.onResume();
        NeoMainActivityObserver.notifyLifecycle(2);
        ActivityAgent.onTrace("com.norriren.meeting.app.main.app.MainActivity", "onResume", false);
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 7572).isSupported) {
            return;
        }
        super.onNewIntent(intent);
        // A relaunch from the launcher icon leaves the current intent and page unchanged. A
        // handled app link brings this screen forward the same way, so a pending invitation is
        // accepted here while signed in, as home accepts it when the contact tab turns visible.
        if (fromDesktopIcon(intent)) {
            // Boolean.TRUE.equals treats a value that is not yet set as false, so nothing is
            // accepted then; the view model comes from ViewModelProviders scoped to this activity.
            if (Boolean.TRUE.equals(MainModule.getDependency().getContactDependency().getContactTabVisible().getValue())) {
                ViewModelProviders.of(this).get(HomeViewModel.class).acceptInvitation();
            }
            return;
        }
        // 设置最新的，否则后续在要调用getIntent()的话，获取不到最新的
        setIntent(intent);
        // mFrameManager stays null when onCreate took the not-ready path and finished early.
        if (mFrameManager != null) {
            mFrameManager.handleIntent(intent);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7573).isSupported) {
            return;
        }
        super.onDestroy();
        // The cached layout may have been inflated with this activity as its context, so it is
        // dropped together with the activity.
        MainLayoutCache.getInstance().clear();
        NeoMainActivityObserver.notifyLifecycle(4);
    }

    @Override
    public void preloadUI() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7574).isSupported) {
            return;
        }
        super.preloadUI();
        try {
            // release false keeps the inflated layout in the cache for a later inflate call with
            // this activity; any Throwable is logged so a failed preload does not break the
            // activity.
            MainLayoutCache.getInstance().inflate(this, false);
        } catch (Throwable throwable) {
            com.ss.android.lark.log.Log.e(TAG, "preloadUI: " + throwable.getMessage());
        }
    }

    @Override
    public AppCompatActivity getActivity() {
        // Gives the frame dependency this activity as its host.
        return this;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.norriren.meeting.app.main.app.MainActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
