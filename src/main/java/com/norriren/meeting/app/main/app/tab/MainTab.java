/*
 * Lays out the main tab bar as a LinearLayout: horizontal on phones, vertical in desktop mode. It
 * keeps a map from tab id to the view added for it. addTab tags each view with its id and attaches
 * the shared click listener, which reads the tag back and reports the id to the registered
 * OnTabItemClickListener. initListeners must run before tabs are added, because addTab attaches
 * whatever click listener exists at that moment, which is null before then. clearTabs detaches
 * listeners and animations, then empties both the map and the layout.
 */
package com.norriren.meeting.app.main.app.tab;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.desktopmode.utils.DesktopUtil;
import com.ss.android.lark.main.R;
import com.ss.android.lark.utils.UIHelper;
import com.ss.android.util.UIUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class MainTab extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    OnTabItemClickListener onTabItemClickListener;
    /**
     * Keyed by tab id. Adding under an existing id replaces the map entry while the earlier view
     * stays a child of the layout, so counts and enable state then cover only the latest view.
     */
    private Map<String, View> tabViews = new HashMap<>();
    private View.OnTouchListener touchListener;
    private View.OnClickListener clickListener;
    /**
     * Fixed height of each tab, converted to pixels in addTab; at a density of 2, 57dp becomes
     * 114px.
     */
    private int tabHeightDp = 57;

    public MainTab(Context context) {
        this(context, null);
    }

    public MainTab(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainTab(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int orientation = LinearLayout.HORIZONTAL;
        if (DesktopUtil.isDesktopMode(getContext())) {
            orientation = LinearLayout.VERTICAL;
        }
        setOrientation(orientation);
        // An elevation of 5dp, converted to pixels, makes the bar cast a shadow over the content
        // next to it.
        setElevation(UIHelper.dp2px(5));
    }

    public void initListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7995).isSupported) {
            return;
        }
        createClickListener();
    }

    public void clearTabs() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7996).isSupported) {
            return;
        }
        Set<String> keySet = tabViews.keySet();
        for (String key : keySet) {
            View tabView = tabViews.get(key);
            if (tabView == null) {
                continue;
            }
            // Listeners are detached before the views are dropped, so a removed view still
            // referenced elsewhere no longer calls back into this bar.
            tabView.clearAnimation();
            tabView.setOnTouchListener(null);
            tabView.setOnClickListener(null);
        }
        tabViews.clear();
        removeAllViews();
    }

    public void setTabEnable(boolean enable) {
        if (PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7997).isSupported) {
            return;
        }
        for (View v : tabViews.values()) {
            // Only views registered through addTab are affected, not other children of the layout.
            v.setEnabled(enable);
        }
    }

    public int getTabCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7999);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return tabViews.size();
    }

    public void addTab(String tabId, View view) {
        if (PatchProxy.proxy(new Object[]{tabId, view}, this, changeQuickRedirect, false, 8000).isSupported) {
            return;
        }
        tabViews.put(tabId, view);
        // The id travels with the view as a tag, so the single shared click listener can tell
        // which tab was tapped.
        view.setTag(R.id.main_tab_sub_tab_tag, tabId);
        view.setOnClickListener(clickListener);
        view.setOnTouchListener(touchListener);
        // In the horizontal bar, width 0 with weight 1 splits the bar evenly. For example, two
        // tabs each get half the width. In the vertical bar each tab fills the width.
        boolean vertical = getOrientation() == LinearLayout.VERTICAL;
        LayoutParams params = new LayoutParams(vertical ? LayoutParams.MATCH_PARENT : 0, UIUtils.dpToPx(getContext(), tabHeightDp));
        params.weight = vertical ? 0 : 1;
        view.setLayoutParams(params);
        addView(view, params);
    }

    private void createClickListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8001).isSupported) {
            return;
        }
        clickListener = new OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8002).isSupported) {
                    return;
                }
                // This reads back the id that addTab stored. A click while no
                // OnTabItemClickListener is registered is ignored.
                String tabId = (String) v.getTag(R.id.main_tab_sub_tab_tag);
                if (onTabItemClickListener != null) {
                    onTabItemClickListener.onTabItemClick(tabId);
                }
            }
        };
    }

    public void setOnTabItemClickListener(OnTabItemClickListener onTabItemClickListener) {
        this.onTabItemClickListener = onTabItemClickListener;
    }
}
