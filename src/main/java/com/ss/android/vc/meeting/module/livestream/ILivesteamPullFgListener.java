package com.ss.android.vc.meeting.module.livestream;

/**
 * Told whether pulling the livestream feature gate (whether the live button may show) succeeded.
 */
public interface ILivesteamPullFgListener {
    void onPullLiveFgSuccess();

    void onPullLiveFgFail();
}
