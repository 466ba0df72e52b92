package com.ss.android.vc.meeting.utils;

import android.content.Context;

import com.ss.android.vc.R;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.common.utils.VCNetworkUtils;
import com.ss.android.vc.common.utils.VCToastUtils;
import com.ss.android.vc.service.impl.VideoChatService;

/**
 * The checks made on this device before a meeting is started or joined: not already in a call,
 * and a network to reach the server. A failed check tells the user why and returns false.
 */
public class MeetingCheckUtils {
    private static final String TAG = "MeetingCheckUtils";

    public static boolean localCheck(Context context, String source, String id) {
        if (VideoChatService.inst().isOngoing()) {
            Logger.i(TAG, "[localCheck] " + source + " " + id + ": already in a call");
            VCToastUtils.showToast(R.string.View_G_CurrentlyInCall);
            return false;
        }
        if (!VCNetworkUtils.isNetworkAvailable()) {
            Logger.i(TAG, "[localCheck] " + source + " " + id + ": no network");
            VCToastUtils.showToast(R.string.View_G_NoConnection);
            return false;
        }
        return true;
    }
}
