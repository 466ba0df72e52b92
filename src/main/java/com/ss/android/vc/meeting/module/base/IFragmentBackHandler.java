/*
 * Single no-argument callback for a fragment to act on the back key.
 */
package com.ss.android.vc.meeting.module.base;

/**
 * Fragment 按返回键的接口
 */

public interface IFragmentBackHandler {
    void onBackPressed();
}
