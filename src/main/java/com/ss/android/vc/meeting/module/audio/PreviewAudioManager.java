/*
 * Variant of MeetingAudioManager used for the preview stage: it reports that the RTC speaker
 * setting needs no update and shows route changes as preview toasts.
 */
package com.ss.android.vc.meeting.module.audio;

import android.text.TextUtils;

import com.ss.android.vc.R;
import com.ss.android.vc.common.utils.VCToastUtils;

public class PreviewAudioManager extends MeetingAudioManager {

    @Override
    public boolean needUpdateRtcSpeaker() {
        return false;
    }

    /**
     * Speaker-on wins regardless of type; otherwise the toast names the route, e.g. Bluetooth with
     * an empty name shows the generic Bluetooth string, and with a device name shows that name.
     */
    @Override
    public void showHint(boolean isOutSpeaker, AudioType type, String bluetoothName) {
        if (isOutSpeaker) {
            VCToastUtils.showPreviewToast(R.string.View_VM_SpeakerOn);
        } else {
            switch (type) {
                case Default: {
                    VCToastUtils.showPreviewToast(R.string.View_VM_SpeakerOff);
                    break;
                }
                case HeadPhone: {
                    VCToastUtils.showPreviewToast(R.string.View_G_Headphones);
                    break;
                }
                case Bluetooth: {
                    if (TextUtils.isEmpty(bluetoothName)) {
                        VCToastUtils.showPreviewToast(R.string.View_G_Bluetooth);
                    } else {
                        VCToastUtils.showPreviewToast(bluetoothName);
                    }
                }
            }

        }
    }
}
