/*
 * A shared banner shown in a PopupWindow below an anchor view, with an icon, a message and an
 * optional action image that closes it. One instance is created lazily and reused, so its views
 * and popup belong to the context passed on first use. Content is set through the setters, and
 * showAt then displays it.
 */
package com.bytedance.ee.android.larkui.toast;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bytedance.ee.android.larkui.R;
import com.bytedance.ee.android.larkui.util.LKUIUtils;

public class LKUIOperationToast {

    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile LKUIOperationToast instance;
    private View contentView;
    private PopupWindow popupWindow;
    private TextView messageView;
    private ImageView iconView;
    private ImageView actionView;


    LKUIOperationToast(Context context) {
        contentView = LayoutInflater.from(context)
                .inflate(R.layout.lkui_toast_operation, null);
        // The popup spans the full width with a fixed 48 dp height.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                (int) LKUIUtils.dpToPx(context, 48F));
        popupWindow.setOutsideTouchable(true);

        iconView = (ImageView) contentView.findViewById(R.id.icon);
        messageView = (TextView) contentView.findViewById(R.id.text);
        actionView = (ImageView) contentView.findViewById(R.id.action);
    }

    static LKUIOperationToast getInstance(Context context) {
        // The context is used only on first creation. Later calls get the existing instance
        // whatever context they pass.
        if (instance == null) {
            synchronized (LKUIOperationToast.class) {
                if (instance == null) {
                    instance = new LKUIOperationToast(context);
                }
            }
        }
        return instance;
    }

    void setContent(int messageResId, int actionResId, int iconContent) {
        // The first argument becomes the icon, the second the message text and the third the
        // action image. Passing -1 in a slot hides or skips that part.
        setIcon(messageResId);
        setText(actionResId);
        setAction(iconContent);
    }

    public void setIcon(int resId) {
        if (resId == -1) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageResource(resId);
        }
    }

    public void setText(int resId) {
        // -1 keeps the previous message, which may be left over from an earlier use of the shared
        // instance.
        if (resId != -1) {
            messageView.setText(contentView.getContext().getString(resId));
        }
    }

    public void setAction(int resId) {
        if (resId == -1) {
            actionView.setVisibility(View.GONE);
        } else {
            actionView.setVisibility(View.VISIBLE);
            actionView.setImageResource(resId);
            // The action image has no effect other than closing the popup.
            actionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
        }
    }

    public void showAt(View anchorView) {
        if (null == popupWindow) {
            return;
        }
        // Dismissing first lets a repeat call show the popup again below the new anchor.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow.showAsDropDown(anchorView);
    }

    public void dismiss() {
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
