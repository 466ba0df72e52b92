/*
 * Wraps a DialogAnimationLayout that shows handler views, and turns two events into close
 * callbacks. show asks the handler for its view and, for interactive handlers, arms a one-shot
 * timer whose finish reports the handler's name. setCloseListener instead hooks the layout's own
 * finish and reports null. The timer is held in a field, so each new countdown cancels the
 * previous one. Work for the layout's thread goes through post, which does nothing for a null
 * runnable.
 */
package com.ss.android.lark.ding.helper.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.widget.floatwindow.BaseHandler;
import com.ss.android.lark.widget.floatwindow.cardbag.DialogAnimationLayout;

public class ContentViewWrapper implements IContentViewWrapper {
    public static ChangeQuickRedirect changeQuickRedirect;
    Context context;
    private DialogAnimationLayout layout;
    private ReminderCountDownTimer countDownTimer;

    public ContentViewWrapper(Context context) {
        this.context = context;
        // The field has no initializer, so this check always passes and every wrapper creates its
        // own layout.
        if (layout == null) {
            layout = new DialogAnimationLayout(context);
        }
    }

    @Override
    public View getView() {
        return layout;
    }

    @Override
    public boolean isShowing() {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12426);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        return layout != null && layout.isShowing();
    }

    @Override
    public void setLayoutPadding(int verticalPadding, int horizontalPadding) {
        if (PatchProxy.proxy(new Object[]{verticalPadding, horizontalPadding}, this, changeQuickRedirect, false, 12427).isSupported) {
            return;
        }
        // Vertical padding goes to the top only and the bottom is always 0. Example:
        // setLayoutPadding(16, 8) gives left 8, top 16, right 8, bottom 0.
        layout.setPadding(horizontalPadding, verticalPadding, horizontalPadding, 0);
    }

    @Override
    public void show(BaseHandler model, OnContentViewCloseListener listener) {

        if (PatchProxy.proxy(new Object[]{model, listener}, this, changeQuickRedirect, false, 12429).isSupported) {
            return;
        }
        // The value from getLastUpdateTime becomes the countdown length in milliseconds. A zero or
        // negative value, or a non-interactive handler, starts no timer and leaves any earlier
        // timer running.
        if (model.isInteractive() && model.getLastUpdateTime() > 0) {
            startCountDown(model.getName(), model.getLastUpdateTime(), listener);
        }
        View customView = model.createView(context);
        // A null view adds nothing, though a timer started above still runs.
        if (customView != null) {
            layout.addContentView(customView);
        }
    }

    /**
     * 隐藏对话框，不会调用关闭回调
     */
    @Override
    public void hide() {

        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12430).isSupported) {
            return;
        }
        if (layout != null) {
            layout.hide();
        }
    }

    private void startCountDown(final String payload, long remindTime, final OnContentViewCloseListener listener) {
        if (PatchProxy.proxy(new Object[]{payload, new Long(remindTime), listener}, this, changeQuickRedirect, false, 12431).isSupported) {
            return;
        }
        // Only one countdown is kept per wrapper. Cancelling the old one stops its onFinish from
        // reporting an earlier payload.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new ReminderCountDownTimer(remindTime) {
            @Override
            public void onFinish() {
                if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12437).isSupported) {
                    return;
                }
                if (listener != null) {
                    // The payload is the handler name passed by show, so a listener can tell a
                    // timed close from the layout's finish, which passes null.
                    listener.onClose(payload);
                }
            }
        };
        countDownTimer.start();
    }

    @Override
    public void restore() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12432).isSupported) {
            return;
        }
        if (layout != null) {
            layout.restore();
        }
    }

    @Override
    public void setCloseListener(final OnContentViewCloseListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 12434).isSupported) {
            return;
        }
        if (layout == null) {
            return;
        }
        // The finish listener is installed through post, so it takes effect when the layout's
        // queue runs it, not when this method returns.
        post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12438).isSupported) {
                    return;
                }
                layout.setFinishListener(new DialogAnimationLayout.DialogFinishLayoutListener() {
                    @Override
                    public void onFinish() {
                        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12439).isSupported) {
                            return;
                        }
                        if (listener != null) {
                            listener.onClose(null);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void post(Runnable runnable) {
        if (PatchProxy.proxy(new Object[]{runnable}, this, changeQuickRedirect, false, 12435).isSupported) {
            return;
        }
        if (runnable == null) {
            return;
        }
        if (layout != null) {
            layout.post(runnable);
        }
    }

    public interface OnContentViewCloseListener {
        void onClose(String payload);
    }

    public static class ReminderCountDownTimer extends CountDownTimer {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The tick interval equals the whole length, so there is no periodic progress; the timer
         * in startCountDown acts only in onFinish.
         */
        public ReminderCountDownTimer(long millisInFuture) {
            super(millisInFuture, millisInFuture);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
        }
    }


}
