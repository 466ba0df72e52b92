/*
 * Maps an app environment type code to an InitSDKRequest.EnvType value, choosing the oversea table
 * or the other one by EnvUtils.isLarkEnv. Each branch logs the pairing under the DeviceIdService
 * tag before returning it.
 */
package com.norriren.meeting.integrator.util;

import com.ss.android.lark.log.Log;
import com.ss.android.lark.pb.videoconference.v1.InitSDKRequest;

public class EnvParser {
    public static int toSdkEnv(int appEnv) {
        return EnvUtils.isLarkEnv() ? toOverseaSdkEnv(appEnv) : toOnlineSdkEnv(appEnv);
    }

    /**
     * Production code 1 and code 5 both give OVERSEA, and staging codes 3 and 6 both give
     * OVERSEA_STAGING, so here only the oversea flag decides the family; any other code, such as 2
     * from TestEnv, falls to OVERSEA.
     */
    private static int toOverseaSdkEnv(int env) {
        switch (env) {
            case 4:
                // Unlike the other log lines, this one also prints both numeric values.
                Log.i("DeviceIdService", "LarkEnv env = PRE_RELEASE " + env + " sdkEnv = OVERSEA " + InitSDKRequest.EnvType.OVERSEA_PRE.getValue());
                return InitSDKRequest.EnvType.OVERSEA_PRE.getValue();
            case 5:
                Log.i("DeviceIdService", "LarkEnv env = OVERSEA, sdkEnv = OVERSEA");
                return InitSDKRequest.EnvType.OVERSEA.getValue();
            case 6:
                Log.i("DeviceIdService", "LarkEnv env = OVERSEA_STAGING, sdkEnv = OVERSEA_STAGING");
                return InitSDKRequest.EnvType.OVERSEA_STAGING.getValue();
            case 1:
                Log.i("DeviceIdService", "LarkEnv env = PRODUCTION, sdkEnv = OVERSEA");
                return InitSDKRequest.EnvType.OVERSEA.getValue();
            case 3:
                Log.i("DeviceIdService", "LarkEnv env = STAGING, sdkEnv = OVERSEA_STAGING");
                return InitSDKRequest.EnvType.OVERSEA_STAGING.getValue();
            default:
                Log.i("DeviceIdService", "LarkEnv env = default, sdkEnv = OVERSEA");
                return InitSDKRequest.EnvType.OVERSEA.getValue();
        }
    }

    /**
     * Table without oversea values: 4 gives PRE_RELEASE, 1 and 5 give ONLINE, 3 and 6 give
     * STAGING, and any other code, including TestEnv's 2, gives ONLINE.
     */
    private static int toOnlineSdkEnv(int env) {
        switch (env) {
            case 4:
                Log.i("DeviceIdService", "LarkEnv env = PRE_RELEASE, sdkEnv = PRE_RELEASE");
                return InitSDKRequest.EnvType.PRE_RELEASE.getValue();
            case 5:
                Log.i("DeviceIdService", "LarkEnv env = OVERSEA, sdkEnv = ONLINE");
                return InitSDKRequest.EnvType.ONLINE.getValue();
            case 6:
                Log.i("DeviceIdService", "LarkEnv env = OVERSEA_STAGING, sdkEnv = STAGING");
                return InitSDKRequest.EnvType.STAGING.getValue();
            case 1:
                Log.i("DeviceIdService", "LarkEnv env = PRODUCTION, sdkEnv = ONLINE");
                return InitSDKRequest.EnvType.ONLINE.getValue();
            case 3:
                Log.i("DeviceIdService", "LarkEnv env = STAGING, sdkEnv = STAGING");
                return InitSDKRequest.EnvType.STAGING.getValue();
            default:
                Log.i("DeviceIdService", "LarkEnv env = default, sdkEnv = ONLINE");
                return InitSDKRequest.EnvType.ONLINE.getValue();

        }
    }
}
