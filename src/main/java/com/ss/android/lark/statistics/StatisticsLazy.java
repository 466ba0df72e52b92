package com.ss.android.lark.statistics;

import android.content.Context;

import com.ss.android.lark.statistics.entity.HitPointEntity;
import com.ss.android.lark.utils.PackageChannelManager;

import org.json.JSONObject;

import java.util.concurrent.ScheduledExecutorService;

/**
 * What the statistics layer asks of the app, supplied once through Statistics.setLazyDependency
 * and read only when an event goes out.
 */
public class StatisticsLazy {
    static final String LOCAL_TEST_CHANNEL = "local_test";

    /** A local test build is one packaged for the "local_test" channel. */
    public static boolean isLocalTest(Context context) {
        return LOCAL_TEST_CHANNEL.equals(PackageChannelManager.getBuildPackageChannel(context));
    }

    public interface IGetDataCallback<T> {
        void onSuccess(T data);

        void onError(String errorMsg);
    }

    public interface ILazyStatisticsDepend {
        ScheduledExecutorService getScheduledExecutor();

        Context getContext();

        void sendEvent(String eventName, JSONObject params, IGetDataCallback<HitPointEntity> callback);

        boolean isReportProcess();

        String getEncryptedUserTenantId();

        String getEncryptedUserIdentifier();

        String getRomName();

        String getRomVersion();

        boolean isAccountReady();

        String getVersionName();

        void getDeviceId(IGetDataCallback<String> callback);
    }
}
