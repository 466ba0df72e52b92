/*
 * Reports soft keyboard changes by watching its own height: a drop of more than 200 pixels counts
 * as the keyboard opening, a rise of more than 200 as it closing. onSizeChanged checks each resize
 * against the previous size and calls the listener registered with setSoftKeyBoardListener. The
 * first layout, where the old size is zero, is skipped.
 */
package com.ss.lark.signinsdk.v2.featurec.widget;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.lark.signinsdk.base.log.Log;

/**
 * 软键盘高度
 */
public class KeyboardDetectorConstraintLayout extends ConstraintLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "KeyboardDetectorConstraintLayout";

    public KeyboardDetectorConstraintLayout(Context context) {
        this(context, null);
    }

    public KeyboardDetectorConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyboardDetectorConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSoftKeyBoardListener(SoftkeyBoardListener keyBoardListener) {
        this.boardListener = keyBoardListener;
    }

    SoftkeyBoardListener boardListener;
    /**
     * Threshold in raw pixels, not dp; height changes of 200 or less in either direction are
     * treated as ordinary resizes and ignored.
     */
    private int mChangeSize = 200;

    /**
     * 设置软件盘监听接口
     */
    public interface SoftkeyBoardListener {
        /**
         * 软件盘弹出
         */
        void keyBoardVisable(int size);

        /**
         * 软件盘关闭
         */
        void keyBoardInvisable(int size);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.proxy(new Object[]{new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)}, this, changeQuickRedirect, false, 38420).isSupported) {
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        Log.d(TAG, "change" + w + " " + h + " " + oldw + " " + oldh);
        // A zero old size means the first layout, which is not a keyboard event.
        if (oldw == 0 || oldh == 0) return;
        if (boardListener != null) {
            // Example: height going from 1800 to 1000 gives -800, below -200, so keyBoardVisable
            // receives 800.
            if (oldw != 0 && h - oldh < -mChangeSize) {
                boardListener.keyBoardVisable(Math.abs(h - oldh));
                //键盘被打开的处理逻辑
            }
            // Example: height going from 1000 to 1800 gives +800, above 200, so keyBoardInvisable
            // receives 800.
            if (oldw != 0 && h - oldh > mChangeSize) {
                boardListener.keyBoardInvisable(Math.abs(h - oldh));
                //键盘被关闭的处理逻辑
            }
        }
    }

}
