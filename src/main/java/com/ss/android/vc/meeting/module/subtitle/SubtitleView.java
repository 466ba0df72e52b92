/*
 * A FrameLayout that inflates the subtitle layout, places the SubtitleProvider's RecyclerView
 * inside a wrapper that filters touches, switches between the status bar and the list, and hands
 * pushed subtitles to the provider. init runs from the constructor and sets every view field, so
 * the other methods rely on it having run first. Touches inside the history-open button reach the
 * list; other touches stay with the wrapper. isHisOpenTouchMove carries state from one touch event
 * to the next. isScreenLand keeps the last orientation, so onOrientation can reload cached
 * subtitles only when the orientation flips in full screen.
 */
package com.ss.android.vc.meeting.module.subtitle;

import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.vc.R;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.common.utils.VCCommonUtils;
import com.ss.android.vc.common.utils.VCDeviceUtils;
import com.ss.android.vc.entity.InMeetingData;
import com.ss.android.vc.entity.MeetingSubtitleData;
import com.ss.android.vc.meeting.module.base.IMeetingCallPresent;
import com.ss.android.vc.meeting.module.orientation.IOrientationListener;

public class SubtitleView extends FrameLayout implements IOrientationListener {
    private static final String TAG = "SubtitleView@";
    public static ChangeQuickRedirect changeQuickRedirect;
    private FrameLayout mSubtitleContent;
    private FrameLayout mListContainer;
    private SubtitleProvider mSubtitleProvider;
    private SubtitleStatusBar mLoadingSubtitle;
    private IMeetingCallPresent mPresent;
    /**
     * Set when an event lands on the history-open button or is a cancel. The next event outside
     * the button then first sends a cancel to the children.
     */
    private boolean isHisOpenTouchMove = false;
    /**
     * Last known orientation, set in init and after each onOrientation call. onOrientation
     * compares the new value against it to detect a flip.
     */
    private boolean isScreenLand = false;

    public SubtitleView(IMeetingCallPresent present) {
        super(present.getVcContext());
        mPresent = present;
        init();
        Logger.i(TAG, "SubtitleView");
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31826).isSupported) {
            return;
        }
        // The layout is inflated without attaching it and then added explicitly. The findViewById
        // lookups below search this view's children, so they only succeed after the addView call.
        mSubtitleContent = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.subtitle_push_view, this, false);

        addView(mSubtitleContent);
        mListContainer = (FrameLayout) findViewById(R.id.subtitle_list);

        mLoadingSubtitle = (SubtitleStatusBar) findViewById(R.id.subtitle_status_bar);


        // The provider receives this view. Its RecyclerView is placed in the wrapper below rather
        // than directly in mListContainer.
        mSubtitleProvider = new SubtitleProvider(getContext(), this);

        FrameLayout flWrapper = new FrameLayout(getContext()) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent event) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 31836);
                if (proxyResult.isSupported) {
                    return (boolean) proxyResult.result;
                }
                // The button is looked up on every event among the wrapper's descendants, so its
                // current on-screen position is used even after the list scrolls.
                View hisOpen = findViewById(R.id.subtile_his_open);
                int[] loc = {0, 0};
                hisOpen.getLocationOnScreen(loc);
                // Screen coordinates are compared with raw event coordinates. For example, loc
                // (100, 500) and a size of 80x40 give a rect of 100–180 by 500–540, so a raw touch
                // at (150, 520) falls inside it.
                RectF hisOpenRect = new RectF(loc[0], loc[1], loc[0] + hisOpen.getWidth(), loc[1] + hisOpen.getHeight());
                if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    Logger.i(TAG, "dispatchTouchEvent cancel");
                }
                // Cancels always pass through, so children can reset their pressed or tracking
                // state.
                if (hisOpenRect.contains(event.getRawX(), event.getRawY()) || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    //转发事件
                    isHisOpenTouchMove = true;
                    return super.dispatchTouchEvent(event);
                } else {
                    //发送一个cancel，取消拦截
                    if (isHisOpenTouchMove) {
                        // The same event object is rewritten, so the onTouchEvent call below also
                        // receives ACTION_CANCEL for this event.
                        event.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(event);
                    }
                    isHisOpenTouchMove = false;
                    return onTouchEvent(event);
                }
            }
        };
        flWrapper.addView(mSubtitleProvider.getRecyclerView());
        LayoutParams lpWrapper = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mListContainer.addView(flWrapper, lpWrapper);

        // The starting orientation is recorded so the first onOrientation call can tell whether it
        // flipped.
        isScreenLand = VCDeviceUtils.isLandscape(VCCommonUtils.getActivity(mPresent.getVcContext()));

        if (mSubtitleProvider != null) {
            //每次打开字幕，进行一次初始化
            mSubtitleProvider.reloadSubtitle(mPresent.getVcMeeting().getSubtitleControl().getCacheSubtitle());
        }
    }

    /**
     * clear subtile
     */
    public void clearSubtitle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31827).isSupported) {
            return;
        }
        mSubtitleProvider.clearSubtitle();
    }

    /**
     * uninit
     */
    public void uninit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31828).isSupported) {
            return;
        }
        mSubtitleProvider.uninit();
    }

    public void setHisOpenListener(OnClickListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 31829).isSupported) {
            return;
        }
        mSubtitleProvider.getAdapter().setHisOpenListener(listener);
    }

    public SubtitleProvider getSubtitleProvider() {
        return mSubtitleProvider;
    }

    /**
     * Exactly one of the status bar and the list is visible afterwards. Loading shows the bar and
     * makes the list GONE; not loading does the reverse.
     */
    public void changeSubtitleLoading(boolean isLoading) {
        if (PatchProxy.proxy(new Object[]{new Byte(isLoading ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 31830).isSupported) {
            return;
        }
        if (isLoading) {
            mLoadingSubtitle.setVisibility(View.VISIBLE);
            mListContainer.setVisibility(View.GONE);
        } else {
            mLoadingSubtitle.setVisibility(View.GONE);
            mListContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 字幕推送
     *
     * @param meetingSubtitleData
     */
    public void onPushMeetingSubtitle(MeetingSubtitleData meetingSubtitleData) {
        if (PatchProxy.proxy(new Object[]{meetingSubtitleData}, this, changeQuickRedirect, false, 31831).isSupported) {
            return;
        }
        // A pushed subtitle ends the loading state before the data is shown.
        changeSubtitleLoading(false);
        mSubtitleProvider.showSubtitleData(meetingSubtitleData);
    }

    public void onPushSubtitleStatus(InMeetingData.SubtitleStatusData statusData) {
        if (PatchProxy.proxy(new Object[]{statusData}, this, changeQuickRedirect, false, 31832).isSupported) {
            return;
        }

        // Only the status bar is hidden here; the list container keeps its current visibility.
        mLoadingSubtitle.setVisibility(View.GONE);
    }


    /**
     * 代理 触屏旋转相关事件
     *
     * @param isScreenLand 是否横屏
     * @param isFullScrren 是否全屏
     */
    @Override
    public void onOrientation(boolean isScreenLand, boolean isFullScrren) {
        if (PatchProxy.proxy(new Object[]{new Byte(isScreenLand ? (byte) 1 : (byte) 0),
                new Byte(isFullScrren ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 31833).isSupported) {
            return;
        }
        Logger.i(TAG, "onOrientation " + isScreenLand + " " + isFullScrren);
        Logger.i(TAG, "onOrientation isScreenLand " + this.isScreenLand);

        // The left margin is applied on every call, whether or not the orientation changed.
        if (isScreenLand) {
            MarginLayoutParams params = (MarginLayoutParams) mSubtitleContent.getLayoutParams();
            params.leftMargin = VCCommonUtils.getDimenPx(R.dimen.subtitle_view_margin_landscape_lr);
            mSubtitleContent.setLayoutParams(params);
        } else {
            MarginLayoutParams params = (MarginLayoutParams) mSubtitleContent.getLayoutParams();
            params.leftMargin = VCCommonUtils.getDimenPx(R.dimen.subtitle_view_margin_portrait_lr);
            mSubtitleContent.setLayoutParams(params);
        }

        // The reload happens only on a real change of orientation while in full screen; otherwise
        // the list keeps its content.
        if (this.isScreenLand != isScreenLand) {
            if (isFullScrren && mSubtitleProvider != null) {
                //每次打开字幕，进行一次初始化
                mSubtitleProvider.reloadSubtitle(mPresent.getVcMeeting().getSubtitleControl().getCacheSubtitle());
            }
        }
        // The new value is stored after the comparison, so the next call compares against this
        // one.
        this.isScreenLand = isScreenLand;
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31834).isSupported) {
            return;
        }
        Logger.i(TAG, "onDetachedFromWindow");
        super.onDetachedFromWindow();
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31835).isSupported) {
            return;
        }
        Logger.i(TAG, "onAttachedToWindow");
        super.onAttachedToWindow();
    }
}
