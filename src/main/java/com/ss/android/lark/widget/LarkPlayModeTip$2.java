/*
 * Runnable that shows a play-mode toast anchored to a view, picking the icon and the text from
 * type. It then schedules the tip's hideRunnable to close the toast after two seconds.
 */
package com.ss.android.lark.widget;

import android.view.View;

import com.bytedance.ee.android.larkui.toast.LKUIToast;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lark.widgets.R;

public class LarkPlayModeTip$2 implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        int type;
        LarkPlayModeTip tip;
        View anchor;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17083).isSupported) {
                return;
            }
            // Types other than 1, 2 and 3 leave both ids at -1, and those values are passed
            // unchanged to LKUIToast.show.
            int stringId = -1;
            int imageId = -1;
            switch (type) {
                case 1:
                    imageId = R.drawable.speaker_voice;
                    stringId = R.string.Lark_Legacy_Tipspeaker;
                    break;
                case 2:
                    imageId = R.drawable.receiver_voice;
                    stringId = R.string.Lark_Legacy_Tipreceiver;
                    break;
                case 3:
                    imageId = R.drawable.mute_voice;
                    stringId = R.string.Lark_Legacy_AudioPlayStatusLowVolume;
                    break;
            }
            // Removing any pending hide first restarts the timer. A tip shown at 0 s and again at
            // 1 s stays up until 3 s instead of closing at 2 s.
            tip.handler.removeCallbacks(tip.hideRunnable);
            LKUIToast.show(tip.context, imageId, stringId, R.drawable.speaker_switch_close, anchor);
            tip.handler.postDelayed(tip.hideRunnable, 2000L);
        }
    }
