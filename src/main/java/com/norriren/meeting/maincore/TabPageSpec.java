/*
 * Specifies what each tab page supplies, namely its view, fragment, title and page-switch
 * listener, while the inherited listener interfaces also make every tab page receive lifecycle and
 * login-status callbacks.
 */
package com.norriren.meeting.maincore;

import android.support.v4.app.Fragment;
import android.view.View;

import com.norriren.meeting.neolife.INeoLifecycleListener;
import com.norriren.meeting.neologin.IMainLoginStatusListener;
import com.norriren.meeting.neologin.INeoLoginStatusListener;

/**
 * define the schema of tab page.
 */
public interface TabPageSpec extends INeoLifecycleListener, IMainLoginStatusListener, INeoLoginStatusListener {
    /**
     * The generic return lets a caller take the view as the subtype it expects without a cast; a
     * mismatched type fails with ClassCastException at the call site.
     */
    public <T extends View> T getTabView();

    public Fragment getFragment();

    public String getTitle();

    /**
     * 双击事件的处理
     */
    interface OnTabDoubleClickedListener {
    }


    public interface OnPageSwitchListener {
        public void onPageSwitched(String previousId, String currentPageId);
    }

    public OnPageSwitchListener getPageSwitchListener();
}
