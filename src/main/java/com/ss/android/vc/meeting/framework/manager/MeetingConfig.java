package com.ss.android.vc.meeting.framework.manager;

import com.alibaba.fastjson.JSON;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.meeting.bytertc.VcRtcService;

/**
 * The meeting's media settings, read from the engine's simulcast configuration: the largest
 * stream side to subscribe for each view size.
 */
public class MeetingConfig {
    private static final String TAG = "MeetingConfig";
    private ResoultionsDescModel mResoultionsDescModel;

    /**
     * Field names follow the keys of the simulcast configuration.
     */
    public static class ResoultionsDescModel {
        public int full_screen;
        public int half_screen;
        public int quater_screen;
        public int float_window;
    }

    public synchronized ResoultionsDescModel getResoultionsDescModel() {
        if (mResoultionsDescModel == null) {
            try {
                mResoultionsDescModel = JSON.parseObject(VcRtcService.getInstance().getSimulcastConfig(), ResoultionsDescModel.class);
            } catch (Exception e) {
                Logger.e(TAG, "[getResoultionsDescModel] bad simulcast config " + e);
            }
            if (mResoultionsDescModel == null) {
                mResoultionsDescModel = new ResoultionsDescModel();
            }
        }
        return mResoultionsDescModel;
    }
}
