package com.ss.android.lark.dynamicconfig.dependency;

import com.ss.android.lark.pb.videoconference.v1.InitSDKRequest;

/**
 * What the dynamic config module needs from the app: the SDK environment it runs against.
 */
public interface IDynamicConfigModuleDependency {
    InitSDKRequest.EnvType getEnvType();
}
