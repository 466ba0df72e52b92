/*
 * Holds one subtitle line for the history list: speaker, text and an avatar bitmap filled in
 * later; toString returns the text.
 */
package com.ss.android.vc.meeting.module.subtitle;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.ss.android.vc.entity.ByteviewUser;

public class SubtitleModel {
    public String mUid;
    public String mTarget;
    public ByteviewUser mSpeaker;
    public Bitmap mAvatar;
    public int height;

    @NonNull
    @Override
    public String toString() {
        return mTarget;
    }
}
