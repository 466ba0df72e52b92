/*
 * Wraps a label and drawable resource as a title-bar image action and forwards taps to a listener,
 * passing back the same drawable id so that one listener can tell several buttons apart.
 */
package com.ss.android.vc.meeting.module.tab.chathistory;

import android.support.annotation.DrawableRes;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lark.ui.IActionTitlebar;

public class ChatHisTitleBarButton extends IActionTitlebar.ImageAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String mText;
    private int mRes;
    /**
     * May be null, in which case taps do nothing.
     */
    private ITitleBarButtonClickListener mClickListener;

    public ChatHisTitleBarButton(String text, @DrawableRes int res, ITitleBarButtonClickListener listener) {
        super(res);
        this.mText = text;
        this.mRes = res;
        this.mClickListener = listener;
    }

    @Override
    public String getText() {
        return mText;
    }

    @Override
    public int getDrawableRes() {
        return mRes;
    }

    @Override
    public void performAction(View v) {
        // When PatchProxy reports the call as supported, the body below is skipped.
        if(PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,31870).isSupported){
        return;
        }
        if (mClickListener != null) {
            // Passes mRes back as the button's identity. For example, two buttons built with
            // different drawables can share one listener that switches on the id.
            mClickListener.onClick(v, mRes);
        }
    }

    @Override
    public int getBackground() {
        return 0;
    }

    @Override
    public Object getTag() {
        return null;
    }

    @Override
    public IActionTitlebar.Action setTag(Object tag) {
        return null;
    }

    public interface ITitleBarButtonClickListener {
        void onClick(View view, @DrawableRes int res);
    }
}
