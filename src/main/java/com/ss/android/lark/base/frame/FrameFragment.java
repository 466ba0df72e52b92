package com.ss.android.lark.base.frame;

import android.os.Bundle;

import com.ss.android.lark.base.fragment.BaseFragment;

/**
 * A page shown by a FrameManager. It gets the first chance at back presses and activity results.
 */
public class FrameFragment extends BaseFragment {

    /**
     * @return true when the page consumed the back press.
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * A new intent asked for this page while it shows: its arguments (null when it carries none).
     */
    public void onNewArguments(Bundle bundle) {
    }
}
