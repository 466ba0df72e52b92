package com.ss.android.lark.exception.crash.npth;

import android.app.Application;

import com.bytedance.crash.ICommonParams;
import com.bytedance.crash.Npth;
import com.ss.android.lark.utils.UIHelper;

/**
 * Starts the crash reporter (npth) for the app's process with the app's common params.
 */
public class NpthWrapper {
    private static final NpthWrapper INSTANCE = new NpthWrapper();

    private NpthWrapper() {
    }

    public static NpthWrapper getInstance() {
        return INSTANCE;
    }

    public void init(ICommonParams commonParams) {
        Npth.init((Application) UIHelper.getContext().getApplicationContext(), commonParams);
    }
}
