/*
 * Shows the local user's subtitle languages, which initSetting supplies, with buttons that close
 * the panel or turn subtitles off. Turning off needs the meeting that initSetting stored. Its top
 * margin follows orientation through onOrientation.
 */
package com.ss.android.vc.meeting.module.subtitle;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ss.android.vc.R;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.common.utils.VCCommonUtils;
import com.ss.android.vc.common.utils.VCDeviceUtils;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.module.orientation.IOrientationListener;
import com.ss.android.vc.net.request.VcBizSender;

/**
 * The subtitle settings laid over the subtitle history: the local user's spoken language and
 * subtitle language, and turning subtitles off (sent to the server with both languages kept).
 */
public class SubtitleSettingFrame extends FrameLayout implements IOrientationListener {
    private static final String TAG = "SubtitleSettingFrame@";

    private Meeting mMeeting;
    private String mSpokenLanguage;
    private String mSubtitleLanguage;
    private TextView mSpokenLanguageView;
    private TextView mSubtitleLanguageView;
    /**
     * The inner panel whose top margin clears the status bar.
     */
    private ViewGroup mContent;

    public SubtitleSettingFrame(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.subtitle_setting_frame, this, true);
        mContent = findViewById(R.id.subtitle_setting_content);
        mSpokenLanguageView = findViewById(R.id.subtitle_setting_spoken_language);
        mSubtitleLanguageView = findViewById(R.id.subtitle_setting_subtitle_language);
        findViewById(R.id.subtitle_setting_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.subtitle_setting_turn_off).setOnClickListener(v -> turnSubtitleOff());
    }

    /**
     * Must run before turn-off can do anything, because turnSubtitleOff returns while mMeeting is
     * null.
     */
    public void initSetting(Meeting meeting, String spokenLanguage, String subtitleLanguage) {
        mMeeting = meeting;
        mSpokenLanguage = spokenLanguage;
        mSubtitleLanguage = subtitleLanguage;
        // Null and empty languages both show as empty text.
        mSpokenLanguageView.setText(TextUtils.isEmpty(spokenLanguage) ? "" : spokenLanguage);
        mSubtitleLanguageView.setText(TextUtils.isEmpty(subtitleLanguage) ? "" : subtitleLanguage);
        // Applies the current orientation at once; false marks this as not an actual change.
        onOrientation(VCDeviceUtils.isLandscape(VCCommonUtils.getActivity(getContext())), false);
    }

    private void turnSubtitleOff() {
        if (mMeeting == null) {
            return;
        }
        Logger.i(TAG, "turnSubtitleOff");
        // The local subtitle control is switched off first, then the settings request goes out
        // without waiting for its result, and the panel closes.
        mMeeting.getSubtitleControl().setSubtitleOn(false);
        VcBizSender.subtitleChangeSettings(mMeeting.getMeetingId(), false, mSpokenLanguage, mSubtitleLanguage).start();
        dismiss();
    }

    /**
     * Removes itself from its parent; it does nothing if it is not attached.
     */
    public void dismiss() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    public void onOrientation(boolean isLandscape, boolean isChangeActually) {
        if (mContent == null) {
            return;
        }
        // The content's parent must give MarginLayoutParams, or this cast throws.
        MarginLayoutParams params = (MarginLayoutParams) mContent.getLayoutParams();
        // Landscape uses a fixed dimension, while portrait uses the device's status bar height.
        params.topMargin = isLandscape ? VCCommonUtils.getDimenPx(R.dimen.landscape_status_height)
                : VCDeviceUtils.getStatusBarHeight();
        mContent.setLayoutParams(params);
    }
}
