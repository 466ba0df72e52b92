package com.ss.android.lark.base.frame;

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
}
