/*
 * Clickable span for the user agreement and privacy policy links that forwards clicks to an
 * optional callback, dropping any click within 500 ms of the last accepted one. The callback may
 * take over styling; otherwise the text has no underline and uses the lkui_B500 colour resource.
 */
package com.ss.lark.signinsdk.v2.featurec.login;

import android.content.Context;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ss.lark.signinsdk.R;

/**
 * 处理用户协议、隐私政策
 *
 */

public class PolicyClickTextSpan extends ClickableSpan {
    private Context mContext;
    private long mTime;
    private Callback mCallback;

    public interface Callback extends View.OnClickListener {
        /**
         * Returning false keeps the span's default styling; an implementation that returns true
         * has applied its own style to ds and skips the defaults.
         */
        default boolean updateDrawState(@NonNull TextPaint ds) {
            return false;
        }
    }

    public PolicyClickTextSpan(Context context, @Nullable Callback cb) {
        mTime = 0;
        mContext = context;
        mCallback = cb;
    }

    @Override
    public void onClick(@NonNull View view) {
        long now = SystemClock.elapsedRealtime();
        if (now - mTime > 500) {
            mTime = now;
            if (mCallback != null) {
                mCallback.onClick(view);
            }
        }
    }


    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        // The defaults apply when there is no callback or when the callback declines, so the
        // underline and colour change only when the callback returns true.
        if (mCallback == null || !mCallback.updateDrawState(ds)) {
            ds.setUnderlineText(false);
            ds.setColor(mContext.getResources().getColor(R.color.lkui_B500)); // 设置颜色
        }
    }
}
