/*
 * Navigation tab item for the calls-and-meetings page. Every constructor chains into the
 * three-argument one, which sets the icon and title after the superclass is set up, whether the
 * view is inflated or created in code.
 */
package com.ss.android.vc.meeting.module.tab;

import android.content.Context;
import android.util.AttributeSet;

import com.ss.android.lark.widget.tab.NavigationTabItemView;
import com.ss.android.vc.R;

public class VideoChatNavigationTabView extends NavigationTabItemView {

    private static final String TAG = "VideoChatNavigationTabView";

    public VideoChatNavigationTabView(Context context) {
        this(context, null);
    }

    public VideoChatNavigationTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoChatNavigationTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Runs once per instance from the constructor and reads the icon and title from resources.
     */
    private void initView() {
        setTabIcon(getResources().getDrawable(R.drawable.tab_videochat_secretary));
        setTabTitle(getResources().getString(R.string.View_T_CallsAndMeetings));
    }



}
