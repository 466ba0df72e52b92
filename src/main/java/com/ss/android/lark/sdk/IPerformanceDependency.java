package com.ss.android.lark.sdk;

/**
 * Host hook for the SDK's performance data, registered through SdkDependency.
 */
public interface IPerformanceDependency {
}
