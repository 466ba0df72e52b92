/*
 * Builds the main screen's tab bar and page pager, and keeps the selected tab, the pager page and
 * each tab page's listeners in step. create() inflates the views. It then shows or hides the tab
 * bar according to the contacts-tab feature flag and fills the pager with one fragment per tab
 * spec. Tab clicks and page selections both go through selectTab, which records the current tab id
 * in tabUiController and notifies the page switch listeners. Visibility, app state and login
 * changes are passed on to the spec of each id in TabController.tabIds. Most methods first let
 * PatchProxy answer through changeQuickRedirect and run their own body only when no result is
 * supported.
 */
package com.norriren.meeting.app.main.app.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.norriren.meeting.app.main.MainModule;
import com.norriren.meeting.app.main.app.MainLayoutCache;
import com.norriren.meeting.app.main.app.fragment.IMainFragmentContract;
import com.norriren.meeting.app.main.app.tab.MainTab;
import com.norriren.meeting.app.main.app.tab.OnTabItemClickListener;
import com.norriren.meeting.app.main.app.tab.TabController;
import com.norriren.meeting.app.main.app.tab.TabPageUIController;
import com.norriren.meeting.app.main.app.widgets.MainViewPager;
import com.norriren.meeting.app.main.app.widgets.MainViewPagerAdapter;
import com.norriren.meeting.maincore.TabPageSpec;
import com.norriren.meeting.neolife.NeoAppStateInfo;
import com.norriren.meeting.neologin.NeoMainLoginParam;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.main.R;
import com.ss.android.lark.util.share_preference.GlobalSP;
import com.ss.android.mvp.IView;
import com.ss.android.util.UIUtils;

import java.util.Arrays;

public class MainFragmentView implements IMainFragmentContract.IView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * tabBar and viewPager stay null until findViews runs, so every method that touches them
     * depends on create() having run first.
     */
    MainTab tabBar;
    MainViewPager viewPager;
    private FragmentActivity activity;
    private MainViewPagerAdapter pagerAdapter;
    private View onBoardingView;
    /**
     * Holds the tab specs and the current tab id; selectTab compares each new selection against
     * the id stored here.
     */
    private TabPageUIController tabUiController = new TabPageUIController();
    private FragmentManager fragmentManager;

    public MainFragmentView(FragmentActivity activity, FragmentManager fm) {
        this.activity = activity;
        this.fragmentManager = fm;
    }

    @Override
    public void create() {
        // The order matters: findViews must set tabBar and viewPager before setupContent and
        // setupPager use them.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8022).isSupported) {
            findViews();
            onInitViews();
            setupContent();
        }
    }

    private void onInitViews() {
    }

    private void onPrepareData() {
    }

    private void setupPager() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8023).isSupported) {
            this.pagerAdapter = new MainViewPagerAdapter(this.fragmentManager);
            // Page positions follow getSpecs order, and onPageSelected maps a position back to an
            // id through TabController.tabIdAt, so the two orders must agree.
            for (TabPageSpec spec : this.tabUiController.getSpecs()) {
                this.pagerAdapter.addFragment(this.tabUiController.createFragmentInfo(spec));
            }
            this.viewPager.setAdapter(this.pagerAdapter);
            // Keeps up to four pages alive on each side of the current one, so with five or fewer
            // tabs no page fragment is torn down when switching.
            this.viewPager.setOffscreenPageLimit(4);
            // A 5 dp gap between pages, converted to pixels for this activity's screen density.
            this.viewPager.setPageMargin(UIUtils.dpToPx(this.activity, 5.0f));
            this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    if (!PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 8036).isSupported) {
                        Log.i("MainFragmentView", "onPageSelected  position=" + position);
                        // fromClick is false because the pager is already on this page, so
                        // selectTab updates the id and listeners without moving the pager again.
                        MainFragmentView.this.selectTab(TabController.tabIdAt(position), false);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
    }

    private void setupContent() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8024).isSupported) {
            onPrepareData();
            // The tab bar is built only when the contacts tab feature is on; otherwise it is
            // cleared and hidden, but the pager still gets one page per spec.
            if (MainModule.getDependency().getFeatureConfig().isContactsTabEnabled()) {
                showTabs();
            } else {
                hideTabs();
            }
            // Runs after showTabs, whose selectTab("home", false) fires while the pager has no
            // adapter; because that call is not a click, it records the id and notifies listeners
            // without moving the pager.
            setupPager();
        }
    }

    private void showTabs() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8025).isSupported) {
            this.tabBar.setVisibility(View.VISIBLE);
            this.tabBar.initListeners();
            // Tabs are added in getSpecs order, each with the spec's title and tab view.
            for (TabPageSpec spec : this.tabUiController.getSpecs()) {
                this.tabBar.addTab(spec.getTitle(), spec.getTabView());
            }
            OnTabItemClickListener onTabItemClickListener = new OnTabItemClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onTabItemClick(String tabName) {
                    if (!PatchProxy.proxy(new Object[]{tabName}, this, changeQuickRedirect, false, 8037).isSupported) {
                        // Any tab click hides the onboarding view. The first
                        // click on contacts, matched ignoring case, is stored in the global
                        // preferences.
                        MainFragmentView.this.onBoardingView.setVisibility(View.GONE);
                        if (tabName.equalsIgnoreCase("contacts")) {
                            GlobalSP.getInstance().putBoolean("has_click_contact_tab", true);
                        }
                        MainFragmentView.this.selectTab(tabName, true);
                    }
                }
            };
            this.tabBar.setOnTabItemClickListener(onTabItemClickListener);
            // Marks home as selected without a click, so the pager is not moved. If home is
            // already current, this only re-notifies home's own listener.
            selectTab("home", false);
        }
    }

    /**
     * Re-selecting the current tab only calls that tab's own page switch listener, with the same
     * id as both the old and the new tab. A new id is stored before notifyTabChanged runs, so a
     * page-selected callback raised while the pager moves sees the new id and takes the same-tab
     * branch. Example: with "home" current, a click on "contacts" stores "contacts" and runs
     * notifyTabChanged("home", "contacts", true).
     */
    private void selectTab(String currentSelectedTabId, boolean fromClick) {
        if (!PatchProxy.proxy(new Object[]{currentSelectedTabId, new Byte(fromClick ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8026).isSupported) {
            String lastSelectTabName = this.tabUiController.getCurrentTabId();
            Log.i("MainFragmentView", "tabSelect currentSelectedTab " + currentSelectedTabId + " lastSelectTabName " + lastSelectTabName);
            if (TextUtils.equals(lastSelectTabName, currentSelectedTabId)) {
                TabPageSpec spec = this.tabUiController.getSpec(currentSelectedTabId);
                if (spec.getPageSwitchListener() != null) {
                    spec.getPageSwitchListener().onPageSwitched(lastSelectTabName, currentSelectedTabId);
                    return;
                }
                return;
            }
            this.tabUiController.setCurrentTabId(currentSelectedTabId);
            notifyTabChanged(lastSelectTabName, currentSelectedTabId, fromClick);
        }
    }

    /**
     * Only clicks move the pager, jumping without animation to TabController.indexOfTab of the new
     * tab. After that, every non-null spec that has a listener gets (last, current), so each page
     * learns about both the tab being left and the tab being entered.
     */
    private void notifyTabChanged(String lastTabName, String currentSelectedTabName, boolean isClickMenu) {
        if (!PatchProxy.proxy(new Object[]{lastTabName, currentSelectedTabName, new Byte(isClickMenu ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8027).isSupported) {
            if (isClickMenu) {
                this.viewPager.setCurrentItem(TabController.indexOfTab(currentSelectedTabName), false);
            }
            for (TabPageSpec spec : this.tabUiController.getSpecs()) {
                if (!(spec == null || spec.getPageSwitchListener() == null)) {
                    spec.getPageSwitchListener().onPageSwitched(lastTabName, currentSelectedTabName);
                }
            }
        }
    }

    private void hideTabs() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8028).isSupported) {
            // Clears the tabs before hiding, so a later showTabs adds them to an empty bar.
            this.tabBar.clearTabs();
            this.tabBar.setVisibility(View.GONE);
        }
    }

    /**
     * The loops below skip a null result for ids that have no spec.
     */
    private TabPageSpec getTabSpec(String tab) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tab}, this, changeQuickRedirect, false, 8030);
        if (result.isSupported) {
            return (TabPageSpec) result.result;
        }
        return this.tabUiController.getSpec(tab);
    }

    private void findViews() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8031).isSupported) {
            // Only the three child views are kept; the inflated container itself is not stored.
            View mContainer = MainLayoutCache.getInstance().inflate(this.activity, false);
            this.viewPager = (MainViewPager) mContainer.findViewById(R.id.main_vp);
            this.tabBar = (MainTab) mContainer.findViewById(R.id.main_tab);
            this.onBoardingView = mContainer.findViewById(R.id.onBoardingLayout);
        }
    }

    /**
     * Showing rebuilds the tab bar and appends a contacts page, which addFragment skips if an
     * equal entry is already present. Hiding clears the bar and drops every page tagged
     * "contacts". notifyDataSetChanged lets the pager pick up the new page count. isVisible is
     * then passed to every spec as its login status.
     */
    @Override
    public void onVisibilityChanged(boolean isVisible) {
        if (!PatchProxy.proxy(new Object[]{new Byte(isVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8032).isSupported) {
            if (isVisible) {
                showTabs();
                // pagerAdapter is set in setupPager, so this call needs create() to have run.
                this.pagerAdapter.addFragment(this.tabUiController.createFragmentInfo(getTabSpec("contacts")));
                this.pagerAdapter.notifyDataSetChanged();
            } else {
                hideTabs();
                this.pagerAdapter.removeFragments(Arrays.asList("contacts"));
                this.pagerAdapter.notifyDataSetChanged();
            }
            for (String tabId : TabController.tabIds) {
                TabPageSpec spec = getTabSpec(tabId);
                if (spec != null) {
                    spec.onLoginStatusChanged(isVisible);
                }
            }
        }
    }

    /**
     * Passes the from and to app states to the spec of each id in TabController.tabIds, skipping
     * ids that have no spec.
     */
    @Override
    public void onAppStateChanged(@NonNull NeoAppStateInfo fromAppState, @NonNull NeoAppStateInfo toAppState) {
        if (!PatchProxy.proxy(new Object[]{fromAppState, toAppState}, this, changeQuickRedirect, false, 8033).isSupported) {
            for (String tabId : TabController.tabIds) {
                TabPageSpec spec = getTabSpec(tabId);
                if (spec != null) {
                    spec.onAppStateChanged(fromAppState, toAppState);
                }
            }
        }
    }

    /**
     * Same fan-out as onAppStateChanged, passing the login flag and its parameter through
     * unchanged.
     */
    @Override
    public void onMainLoginStatusChanged(boolean isLoggedIn, NeoMainLoginParam param) {
        if (!PatchProxy.proxy(new Object[]{new Byte(isLoggedIn ? (byte) 1 : (byte) 0), param}, this, changeQuickRedirect, false, 8034).isSupported) {
            for (String tabId : TabController.tabIds) {
                TabPageSpec spec = getTabSpec(tabId);
                if (spec != null) {
                    spec.onMainLoginStatusChanged(isLoggedIn, param);
                }
            }
        }
    }

    @Override
    public void setViewDelegate(IView.IViewDelegate delegate) {
    }

    @Override
    public void destroy() {
    }

    @Override
    public void showTab(String tabName, Bundle bundle) {
    }
}
