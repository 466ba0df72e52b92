/*
 * Describes the calls-and-meetings tab to the host tab framework. The fragment, main tab view,
 * navigation tab view, title info and page switch listener are each created on first request and
 * cached, so repeated calls return the same instance. The title info links back to these: a title
 * click scrolls the cached fragment to its header. Its search button stores a title bar bitmap in
 * TransmitHelper before opening search. Page switch callbacks log a tab click and toggle the main
 * tab view's selected state.
 */
package com.ss.android.vc.meeting.module.tab;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ss.android.lark.maincore.IFunctionButton;
import com.ss.android.lark.maincore.IMenuController;
import com.ss.android.lark.maincore.ITitleController;
import com.ss.android.lark.maincore.ITitleInfo;
import com.ss.android.lark.maincore.TabPageSpec;
import com.ss.android.util.TransmitHelper;
import com.ss.android.vc.R;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.dependency.VideoChatModuleDependency;
import com.ss.android.vc.meeting.module.tab.main.VideoChatMainTabFragment;
import com.ss.android.vc.statistics.event.VideoChatTabEvent;

import java.util.ArrayList;
import java.util.List;

public class VideoChatTabPageSpec implements TabPageSpec {

    private static final String TAG = "VideoChatTabPageSpec";
    /**
     * Used both as the TransmitHelper storage key for the title bar bitmap and as the argument
     * given to openSearchMainPageFromVideoChat.
     */
    public static final String KEY_PARAM_VIDEOCHAT_SEARCH_TITLE = "key_param_videochat_search_title";
    public static final String TAG_KEY = "videochat";
    Context mContext;
    private VideoChatTabView mTabView;
    private VideoChatNavigationTabView mNavigationTabView;
    private ITitleInfo mTitleInfo;
    private TabPageSpec.OnPageSwitchListener mPageSwitchListener;
    private IMenuController mMenuController;
    private VideoChatMainTabFragment mVideoChatMainTabFragment;
    /**
     * Given to the fragment when it is created, and used by the search button to get the title bar
     * bitmap and its params.
     */
    ITitleController mTitleController;

    public VideoChatTabPageSpec(Context context, IMenuController menuController, ITitleController titleController) {
        Logger.i(TAG, "VideoChatTabPageSpec");
        this.mContext = context;
        this.mMenuController = menuController;
        this.mTitleController = titleController;
    }

    @Override
    public String getName() {
        // Same value as the literal that afterPageSwitch compares the tags against.
        return TAG_KEY;
    }


    @Override
    public Fragment getPageContent() {
        Logger.i(TAG, "getPageContent");
        // The title controller is passed in only here, at creation, so later calls return the same
        // fragment without setting it again.
        if (mVideoChatMainTabFragment == null) {
            mVideoChatMainTabFragment = new VideoChatMainTabFragment();
            mVideoChatMainTabFragment.setTitleController(mTitleController);
        }
        return mVideoChatMainTabFragment;
    }

    @Override
    public <T extends View> T getMainTabContent() {
        if (mTabView == null) {
            mTabView = new VideoChatTabView(mContext);
        }
        // Unchecked cast, so the caller must ask for a type that VideoChatTabView satisfies, or a
        // ClassCastException occurs where the result is assigned.
        return (T) mTabView;
    }

    @Override
    public <T extends View> T getNavigationTabContent() {
        if (mNavigationTabView == null) {
            mNavigationTabView = new VideoChatNavigationTabView(mContext);
        }
        return (T) mNavigationTabView;
    }

    @Override
    public ITitleInfo getTitleInfo() {
        Logger.i(TAG, "getTitleInfo");
        if (mTitleInfo == null) {
            // The lambda reads the fragment field at click time, so title clicks do nothing until
            // getPageContent has created the fragment.
            mTitleInfo = new VideoChatTitleInfo(() -> {
                if (mVideoChatMainTabFragment != null) {
                    mVideoChatMainTabFragment.scrollToHeader();
                }
            });
        }
        return mTitleInfo;
    }

    @Override
    public int getDrawerMenuLockMode() {
        return 0;
    }

    @Override
    public OnPageSwitchListener getPageSwitchListener() {
        if (mPageSwitchListener == null) {
            mPageSwitchListener = new TabPageSpec.OnPageSwitchListener() {
                @Override
                public void beforePageSwitch(String fromTag, String toTag) {

                }

                @Override
                public void afterPageSwitch(String fromTag, String toTag) {
                    Logger.i(TAG, "afterPageSwitch " + fromTag + " " + toTag);
                    // Example: switching from "chat" to "videochat" gives isBefore false and
                    // isAfter true, which logs the click event and calls handleTabSelected.
                    // Reselecting "videochat" makes both true, so the event still fires but
                    // neither state handler runs.
                    boolean isBefore = TextUtils.equals("videochat", fromTag);
                    boolean isAfter = TextUtils.equals("videochat", toTag);
                    if (isAfter) {
                        VideoChatTabEvent.larkTabClick();
                    }
                    // If the main tab view was never requested, the selected-state updates are
                    // skipped, but the click event above is still logged.
                    if (mTabView != null) {
                        if (isBefore && !isAfter) {
                            mTabView.handleTabUnSelected();
                        }
                        if (!isBefore && isAfter) {
                            mTabView.handleTabSelected();
                        }
                    }
                }
            };
        }
        return mPageSwitchListener;
    }

    @Override
    public TabPageSpec.OnTabDoubleClickedListener getTabDoubleClickedListener() {
        return null;
    }

    @Override
    public int getPageLoadStrategy() {
        return 0;
    }

    @Override
    public void preloadPage() {
    }

    @Override
    public boolean handleBackPress() {
        return false;
    }

    @Override
    public void execCommand(Bundle bundle) {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void reload() {

    }

    /**
     * Non-static inner class, so it reads the spec's mContext and mTitleController. Its
     * constructor is private, and getTitleInfo only calls it once before caching the result.
     */
    public class VideoChatTitleInfo implements ITitleInfo {

        private ITitleInfo.ClickListener mTitleClick;

        private VideoChatTitleInfo(ITitleInfo.ClickListener titleClick) {
            this.mTitleClick = titleClick;
        }

        @Override
        public String getName() {
            // Read from resources on each call, not cached.
            return mContext.getString(R.string.View_T_CallsAndMeetings);
        }

        @Override
        public IconStyle getIconStyle() {
            return IconStyle.Hide;
        }

        @Override
        public List<IFunctionButton> getFunctionButtonList() {
            // A new list and button are built on every call, and each getContentView call creates
            // a new ImageView with its own click handler.
            List<IFunctionButton> list = new ArrayList<>();
            list.add(new IFunctionButton() {
                @Override
                public View getContentView() {
                    ImageView search = new ImageView(mContext);
                    search.setOnClickListener(view -> {
                        // Hand the title bar snapshot over to the search page
                        Bitmap bmp = mTitleController.getTitleBarBitmap();
                        // The bitmap is stored before the search page is opened, under the same
                        // key that is then passed along, and the search query passed is an empty
                        // string.
                        TransmitHelper.getInstance().put(KEY_PARAM_VIDEOCHAT_SEARCH_TITLE, bmp);
                        VideoChatModuleDependency.getSearchDependency().openSearchMainPageFromVideoChat(mContext, "", KEY_PARAM_VIDEOCHAT_SEARCH_TITLE,
                                mTitleController.getTitleBarParams());
                    });
                    search.setImageResource(R.drawable.icon_top_navigation_search_entrance);
                    return search;
                }
            });
            return list;
        }

        @Override
        public Status getStatus() {
            return Status.Normal;
        }

        @Override
        public ClickListener getClickListener() {
            return mTitleClick;
        }

        @Override
        public SelectedItem getSelectedItem() {
            return null;
        }

        @Override
        public boolean isShow() {
            return true;
        }
    }
}
