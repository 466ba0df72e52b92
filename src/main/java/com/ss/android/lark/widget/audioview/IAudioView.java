/*
 * Declares click and long-click callbacks that an audio view reports to its listener.
 */
package com.ss.android.lark.widget.audioview;

import android.view.View;

public interface IAudioView {

    interface IAudioViewListener {
        boolean onAudioLongClick(View v);
        void onAudioClick(View v);
    }
}
