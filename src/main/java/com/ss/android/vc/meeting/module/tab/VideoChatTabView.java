/*
 * Main tab bar item for the video chat tab. Every constructor chains into the three-argument one,
 * which sets a fixed view id, the icons and the title. VideoChatTabPageSpec switches its selected
 * state from afterPageSwitch through handleTabSelected and handleTabUnSelected.
 */
package com.ss.android.vc.meeting.module.tab;

import android.content.Context;
import android.util.AttributeSet;

import com.ss.android.lark.widget.tab.MainTabItemView;
import com.ss.android.vc.R;
import com.ss.android.vc.common.log.Logger;

public class VideoChatTabView extends MainTabItemView {

    private static final String TAG = "VideoChatTabView";

    public VideoChatTabView(Context context) {
        this(context, null);
    }

    public VideoChatTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoChatTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        Logger.i(TAG, "initView");
        // Every instance gets the same id_vc_tab id, so the view can be found by that id.
        this.setId(R.id.id_vc_tab);
        // The selected icon is loaded lazily
        setIconDrawable(getResources().getDrawable(R.drawable.tab_videochat_default),
                () -> getResources().getDrawable(R.drawable.tab_videochat_selected));
        // Uses a different title string resource from VideoChatNavigationTabView.
        setTabTitle(getResources().getString(R.string.View_M_VideoMeetingName));
    }



}
