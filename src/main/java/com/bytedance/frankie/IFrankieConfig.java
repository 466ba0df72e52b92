package com.bytedance.frankie;

import android.app.Application;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.frameworks.baselib.network.http.util.ProcessUtils;

public interface IFrankieConfig {

    @NonNull
    Application getApplication();

    @NonNull
    String getUpdateVersionCode();

    boolean isPatchProcess();

    @Nullable
    String getCustomPath();

    /**
     * @param requestType 请求类型
     * @param url         请求地址
     * @param postData    POST 提交的二进制数据
     * @param compressTye 压缩方式（Frankie 使用 GZIP）
     * @param contentType Frankie 使用 application/json; charset=utf-8
     * @return 响应内容
     */
    @Nullable
    String postRequest(int requestType, @NonNull String url, @NonNull byte[] postData, @NonNull NetworkUtils.CompressType compressTye, @NonNull String contentType) throws Exception;

    /**
     * The app's version name; it goes into the local patch file name, so a new app version never
     * reuses an old patch file.
     */
    default String getAppVersion() {
        try {
            Application app = getApplication();
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Only the main process downloads patches; other processes use the files it leaves.
     */
    default boolean isMainProcess() {
        return ProcessUtils.isMainProcess(getApplication());
    }
}
