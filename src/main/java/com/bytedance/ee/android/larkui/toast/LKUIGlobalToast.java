/*
 * Shows a toast with a bold message, an optional icon and a width bounded by the screen, and can
 * keep it visible longer than the platform's long duration. For durations up to 3500 ms, showFor
 * picks SHORT or LONG and posts a dismiss at the requested time. Longer durations hand the toast
 * to a Timer that shows it again every 100 ms. The cancelled flag is shared by dismiss and the
 * Timer, so dismissing stops the repeats at the next tick.
 */
package com.bytedance.ee.android.larkui.toast;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.ee.android.cmui.util.UiUtils;
import com.bytedance.ee.android.larkui.R;
import com.bytedance.ee.android.larkui.util.LKUIUtils;

public class LKUIGlobalToast extends Toast {
    private boolean cancelled;
    private Context context;
    private View contentView;

    public LKUIGlobalToast(Context context) {
        super(context);
        this.context = context;
        // Inflated with no parent; initViews styles it before it becomes the toast view.
        contentView = LayoutInflater.from(context).inflate(R.layout.lkui_toast_global, null);
        initViews();
        setView(contentView);
    }

    public void setMessage(String message) {
        TextView textView = (TextView) contentView.findViewById(R.id.text);
        textView.setText(message);
    }

    @Override
    public void setText(int resId) {
        this.setMessage(context.getString(resId));
    }

    public void setIcon(int resId) {
        ImageView imageView = (ImageView) contentView.findViewById(R.id.image);
        // -1 hides the icon instead of loading a resource.
        if (resId == -1) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageView.clearAnimation();
            imageView.setImageResource(resId);
        }
    }


    boolean isCancelled() {
        return cancelled;
    }

    public void dismiss() {
        cancelled = true;
        this.cancel();
    }

    /**
     * 超过 LENGTH_LONG 的时长通过计时器反复 show 来延长显示
     */
    public void showFor(final long duration) {
        cancelled = false;

        Handler handler = new Handler(Looper.getMainLooper());
        // For example, 1500 ms uses SHORT and 3000 ms uses LONG, and in both cases the posted
        // dismiss ends the toast at the requested time.
        if (duration <= 3500) {
            if(duration <= 2000) {
                this.setDuration(Toast.LENGTH_SHORT);
            } else {
                this.setDuration(Toast.LENGTH_LONG);
            }
            super.show();
            handler.postDelayed(new Runnable() {
                public void run() {
                    dismiss();
                }
            }, duration);
        } else {
            this.setDuration(Toast.LENGTH_LONG);
            super.show();
            // The Timer is built inside a main-looper post so that its callbacks run on the main
            // thread.
            handler
                    .post(new Runnable() {
                        @Override
                        public void run() {
                            new Timer(duration).startWith(LKUIGlobalToast.this);
                        }
                    });
        }
    }

    @Override
    public void show() {
        LKUIUtils.prepareToast(this);
        // Each call resets the duration to SHORT, so the Timer's repeated calls extend the toast
        // in short steps.
        this.setDuration(Toast.LENGTH_SHORT);
        super.show();
    }

    /**
     * toast处理工作：
     * 1. 处理多行时toast样式改变
     * 2. 限制最大宽度
     * 3. 文字加粗
     */
    private void initViews() {
        TextView textView = (TextView) contentView.findViewById(R.id.text);
        this.updateBackgroundForLines(textView);
        this.limitMaxWidth(textView);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
    }

    /**
     * 文字超过一行时切换为多行背景
     */
    private void updateBackgroundForLines(final TextView textView) {
        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                // The line count is known only after layout. The background switches to the
                // multi-line version and is not switched back.
                if (textView.getLineCount() > 1) {
                    contentView.setBackgroundResource(R.drawable.lkui_toast_backgroud_multi_lines);
                }
                // Removing the listener limits the check to the first layout pass.
                textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        };
        textView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    /**
     * 最大宽度为屏幕宽度减去左右两侧的margin和padding
     */
    private void limitMaxWidth(TextView textView) {
        int screenWidth = UiUtils.getScreenSize(context).getWidth();
        Resources resources = context.getResources();
        int margin = resources.getDimensionPixelSize(R.dimen.lkui_toast_side_margin);
        int padding = resources.getDimensionPixelSize(R.dimen.lkui_toast_side_padding);
        // For example, a 1080px screen with a 32px margin and 24px padding gives 1080 - 112 =
        // 968px.
        textView.setMaxWidth((int) (screenWidth - (margin + padding) * 2F));
    }

    /**
     * 每隔100ms重复show，直到计时结束或toast被取消
     */
    public static class Timer extends CountDownTimer {
        private LKUIGlobalToast toast;

        public Timer(long duration) {
            // The 100 ms tick interval shows the toast again about ten times a second for the
            // whole duration.
            super(duration, 100);
        }

        public void onTick(long millisUntilFinished) {
            // After dismiss has run, the countdown is stopped at the next tick instead of showing
            // the toast again.
            if (!toast.isCancelled()) {
                toast.show();
            } else {
                this.cancel();
            }
        }

        public void onFinish() {
            // Hides the toast when time runs out and leaves the cancelled flag unchanged.
            toast.cancel();
        }

        public void startWith(LKUIGlobalToast toast) {
            // The toast must be assigned before start, because each tick calls into it.
            this.toast = toast;
            this.start();
        }
    }
}
