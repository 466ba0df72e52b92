// Stand-in for the SmartRefreshLayout library (not served): a vertical layout that holds its content and a
// load-more footer below it. Dragging up on content that cannot scroll further (as the boundary decider says)
// shows the footer and calls the load-more listener; finishLoadmore() hides the footer again.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;
import com.scwang.smartrefresh.layout.impl.ScrollBoundaryDeciderAdapter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private RefreshFooter mFooter;
    private OnLoadmoreListener mLoadmoreListener;
    private ScrollBoundaryDecider mBoundaryDecider = new ScrollBoundaryDeciderAdapter();
    private boolean mLoading;
    private float mDownY;
    private final int mTouchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (mFooter != null) {
            removeView(mFooter.getView());
        }
        mFooter = footer;
        if (footer != null) {
            // Added as a plain child, the footer always shows below the content; the real
            // SmartRefreshLayout hides it until pulled up.
            addView(footer.getView(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return this;
    }

    public RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
        return this;
    }

    public RefreshLayout setScrollBoundaryDecider(ScrollBoundaryDecider decider) {
        mBoundaryDecider = decider;
        return this;
    }

    public boolean isLoading() {
        return mLoading;
    }

    /**
     * Starts loading more, as a pull-up at the bottom of the content does.
     */
    public boolean autoLoadmore() {
        if (mLoading || mLoadmoreListener == null || !mBoundaryDecider.canLoadmore(getContentView())) {
            return false;
        }
        mLoading = true;
        if (mFooter != null) {
            View footerView = mFooter.getView();
            mFooter.onStartAnimator(this, footerView.getHeight(), footerView.getHeight());
        }
        mLoadmoreListener.onLoadmore(this);
        return true;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        if (mLoading) {
            mLoading = false;
            if (mFooter != null) {
                // The duration onFinish returns is ignored here; the real library waits that long
                // before closing the footer.
                mFooter.onFinish(this, true);
            }
        }
        return this;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (mFooter == null || child != mFooter.getView()) {
                return child;
            }
        }
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Unlike the real library, this never takes the gesture over or drags the content;
                // it only starts loading.
                if (mDownY - ev.getY() > mTouchSlop) {
                    autoLoadmore();
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
