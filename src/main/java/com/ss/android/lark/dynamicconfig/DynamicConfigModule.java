package com.ss.android.lark.dynamicconfig;

import com.ss.android.lark.dynamicconfig.dependency.IDynamicConfigModuleDependency;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.pb.videoconference.v1.InitSDKRequest;

/**
 * Config that depends on the environment the app runs against. init() settles the environment
 * once, from the app's dependency; later calls keep it.
 */
public class DynamicConfigModule {
    private static final String TAG = "DynamicConfigModule";

    private final IDynamicConfigModuleDependency dependency;
    private volatile InitSDKRequest.EnvType envType;

    public DynamicConfigModule(IDynamicConfigModuleDependency dependency) {
        this.dependency = dependency;
    }

    public synchronized void init() {
        if (envType != null) {
            return;
        }
        envType = dependency.getEnvType();
        Log.i(TAG, "init env " + envType);
    }
}
