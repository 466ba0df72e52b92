/*
 * Child 0 is measured at the row's full width and each later visible child at most that width,
 * with their widths added up into mMenuWidth. onLayout places the children left to right, so the
 * menu begins just past the right edge. Opening and closing only move the row's scrollX between 0
 * and mMenuWidth. onInterceptTouchEvent takes over a gesture once the horizontal move passes the
 * touch slop and outweighs the vertical one; onTouchEvent then drags and, on release, snaps the
 * row open or shut.
 */
package com.ss.android.vc.meeting.module.meetingspace.swipemenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A list row whose first child is the content and whose other children (share, delete) form a
 * menu hidden at its right end: swiping left opens the menu, swiping right or tapping elsewhere
 * closes it. One row is open at a time (getViewCache); while a row is dragged the list does not
 * scroll.
 */
public class SwipeMenuLayout extends ViewGroup {
    /**
     * Static, so it is shared by every row; it holds the open row until closeMenu runs on it.
     */
    private static SwipeMenuLayout sViewCache;

    private final int mTouchSlop;
    /**
     * May be null, and then the list's scrolling is left alone.
     */
    private MeetingSpaceFileListLinearLayoutManager mLayoutManager;
    private int mMenuWidth;
    private float mDownX;
    private float mDownY;
    private boolean mDragging;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static SwipeMenuLayout getViewCache() {
        return sViewCache;
    }

    public void setLayoutManager(MeetingSpaceFileListLinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
    }

    public boolean isMenuOpen() {
        // A row dragged partly open already counts as open.
        return getScrollX() > 0;
    }

    public void openMenu() {
        // Closes any other open row first, keeping one open row at a time.
        if (sViewCache != null && sViewCache != this) {
            sViewCache.closeMenu();
        }
        scrollTo(mMenuWidth, 0);
        sViewCache = this;
    }

    public void closeMenu() {
        scrollTo(0, 0);
        if (sViewCache == this) {
            sViewCache = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        // Reset on each pass so widths are not added onto the previous measure.
        mMenuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (i == 0) {
                measureChild(child, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            } else {
                // For example, menu children 80 px and 120 px wide give mMenuWidth = 200.
                measureChild(child, MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), heightMeasureSpec);
                mMenuWidth += child.getMeasuredWidth();
            }
            height = Math.max(height, child.getMeasuredHeight());
        }
        // The height is that of the tallest visible child, resolved against the parent's spec.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // With a 1080 px row and menu widths 80 and 120: content at 0–1080, buttons at
            // 1080–1160 and 1160–1280, so scrollTo(200, 0) shows both.
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                // A touch that starts on another row closes the open one.
                if (sViewCache != null && sViewCache != this) {
                    sViewCache.closeMenu();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                // For example, with a 16 px slop, a move of dx = -30, dy = 10 starts a drag, while
                // dx = -30, dy = 40 does not and the list scrolls.
                if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
                    mDragging = true;
                    setListScroll(false);
                }
                break;
            default:
                break;
        }
        // Once this returns true, the rest of the gesture goes to onTouchEvent and the child under
        // the finger receives a cancel.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                // Returning true on down keeps the gesture when no child consumed it.
                return true;
            case MotionEvent.ACTION_MOVE: {
                // Moving the finger left makes the delta negative and raises scrollX: scrollX 50
                // with a 20 px move left gives 70, clamped to 0..mMenuWidth.
                int target = (int) (getScrollX() - (ev.getX() - mDownX));
                scrollTo(Math.max(0, Math.min(mMenuWidth, target)), 0);
                // Each move then uses only the distance since the previous event.
                mDownX = ev.getX();
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                // The list scrolls again whether the gesture ended normally or was cancelled.
                setListScroll(true);
                // Snaps at half the menu width: with mMenuWidth 200, a release at 120 opens and a
                // release at 90 closes.
                if (getScrollX() > mMenuWidth / 2) {
                    openMenu();
                } else {
                    closeMenu();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void setListScroll(boolean enabled) {
        if (mLayoutManager != null) {
            mLayoutManager.setScrollEnabled(enabled);
        }
    }
}
