/*
 * Routes intents to pages and tracks which page is shown. handleIntent picks the page and hands
 * the intent to that page's parseIntent. Only a successful result reaches showFrame, which either
 * gives the new arguments to the live fragment or commits a replace transaction and records the
 * page and its fragment. Back presses and activity results go to whatever fragment the fragment
 * manager holds under the current page's tag.
 */
package com.ss.android.lark.base.frame;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;

import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.lark.log.Log;

/**
 * Shows one page (IFrame) at a time in the activity's content view. An intent picks the page by
 * its key in EXTRA_FRAME_KEY (the start page when absent or unknown); the page turns the intent
 * into its fragment's arguments, and a new fragment replaces the shown one. The page shown already
 * keeps its fragment and takes the new arguments.
 */
public class FrameManager {
    private static final String TAG = "FrameManager";
    /**
     * The intent extra that holds the int key of the page to show.
     */
    public static final String EXTRA_FRAME_KEY = "frame_key";

    public interface RouterListener {
        void onPageChanged(IFrame currentPage);
    }

    private final FragmentActivity mActivity;
    private final RouterListener mRouterListener;
    /**
     * Pages by key; the page under mStartKey is also the fallback for any key that is not
     * registered.
     */
    private final SparseArray<IFrame> mFrames;
    private final int mStartKey;
    /**
     * The page and fragment from the last committed replace; both stay null until the first page
     * is shown.
     */
    private IFrame mCurrentFrame;
    private FrameFragment mCurrentFragment;

    public FrameManager(FragmentActivity activity, RouterListener routerListener, SparseArray<IFrame> frames, int startKey) {
        mActivity = activity;
        mRouterListener = routerListener;
        mFrames = frames;
        mStartKey = startKey;
    }

    public void handleIntent(Intent intent) {
        // An intent without the extra asks for the start page. A key missing from mFrames also
        // falls back to it, e.g. 5 when only 0 and 1 are registered.
        int key = intent.getIntExtra(EXTRA_FRAME_KEY, mStartKey);
        IFrame frame = mFrames.get(key);
        if (frame == null) {
            frame = mFrames.get(mStartKey);
        }
        final IFrame target = frame;
        // The page is shown only when parseIntent reports success; on error the shown page stays
        // as it is and only a log line is written.
        target.parseIntent(intent, new IGetDataCallback<Bundle>() {
            @Override
            public void onSuccess(Bundle bundle) {
                showFrame(target, bundle);
            }

            @Override
            public void onError(@NonNull ErrorResult errorResult) {
                Log.e(TAG, "parseIntent failed: " + errorResult.getErrorMsg());
            }
        });
    }

    private void showFrame(IFrame frame, Bundle bundle) {
        // The callback can arrive after the activity began finishing, so no transaction is started
        // then.
        if (mActivity.isFinishing()) {
            return;
        }
        // Asking again for the page already shown reuses its fragment, so its state survives and
        // no transition plays.
        if (frame == mCurrentFrame && mCurrentFragment != null) {
            mCurrentFragment.onNewArguments(bundle);
            return;
        }
        FrameFragment fragment = frame.createFragment(bundle, this);
        FragmentTransaction transaction = mActivity.getSupportFragmentManager().beginTransaction();
        // The first page shown has no previous page, so it gets no custom animations.
        if (mCurrentFrame != null) {
            transaction.setCustomAnimations(frame.getEnterAnim(), mCurrentFrame.getExitAnim());
        }
        transaction.setTransition(frame.getTransition());
        transaction.replace(android.R.id.content, fragment, frame.getTag());
        // Commits even after the activity saved its state, with the known cost that the change can
        // be lost if the activity is later restored.
        transaction.commitAllowingStateLoss();
        // Recorded right after the commit, before the transaction runs, so another intent arriving
        // meanwhile already compares against the new page.
        mCurrentFrame = frame;
        mCurrentFragment = fragment;
        if (mRouterListener != null) {
            mRouterListener.onPageChanged(frame);
        }
    }

    public IFrame getCurrentFrame() {
        return mCurrentFrame;
    }

    private FrameFragment getCurrentFragment() {
        if (mCurrentFrame == null) {
            return null;
        }
        // Looks the fragment up by tag instead of using mCurrentFragment. It is null while the
        // commit is still pending, and also when another kind of fragment holds the tag.
        Fragment fragment = mActivity.getSupportFragmentManager().findFragmentByTag(mCurrentFrame.getTag());
        return fragment instanceof FrameFragment ? (FrameFragment) fragment : null;
    }

    /**
     * @return true when the shown page consumed the back press.
     */
    public boolean handleBackPressed() {
        FrameFragment fragment = getCurrentFragment();
        // Gives false when no page fragment is found, so the activity handles the press itself.
        return fragment != null && fragment.onBackPressed();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        FrameFragment fragment = getCurrentFragment();
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
