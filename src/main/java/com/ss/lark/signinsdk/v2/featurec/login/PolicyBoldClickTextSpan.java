/*
 * Clickable span for the user agreement and privacy policy links that draws its text bold, without
 * underline, in the lkui_B500 colour resource, and passes clicks to an optional callback. Clicks
 * that come within 500 ms of the last accepted one are dropped, using a timestamp kept in the
 * span.
 */
package com.ss.lark.signinsdk.v2.featurec.login;

import android.content.Context;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ss.lark.signinsdk.R;

/**
 * 处理用户协议、隐私政策加黑处理
 *
 */

public class PolicyBoldClickTextSpan extends ClickableSpan {
    private Context mContext;
    private long mTime = 0;
    private Callback mCallback;

    /**
     * Marker interface that adds nothing to View.OnClickListener and gives callers a span-specific
     * type.
     */
    public interface Callback extends View.OnClickListener {

    }

    public PolicyBoldClickTextSpan(Context context, @Nullable Callback cb) {
        mContext = context;
        this.mCallback = cb;
    }

    @Override
    public void onClick(@NonNull View view) {
        long now = SystemClock.elapsedRealtime();
        // Debounce, for example: a click at 10000 ms passes, one at 10300 ms is ignored, and one
        // at 10600 ms passes and restarts the window.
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
        ds.setUnderlineText(false);
        ds.setColor(mContext.getResources().getColor(R.color.lkui_B500)); // 设置颜色
        ds.setTypeface(Typeface.create(Typeface.DEFAULT,Typeface.BOLD));	//加黑处理
    }
}
