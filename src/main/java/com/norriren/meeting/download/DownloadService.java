/*
 * Checks a backend for a newer app version and downloads the APK it names, through one shared
 * instance reached by getInstance. checkForUpdate sends the current version and policy version
 * code, turns the response into CheckUpdateData and hands it to the caller together with the
 * expected APK path. startDownload takes that data, builds one Fetch downloader on first use and
 * keeps it for the life of the instance, cancels whatever was being fetched, and writes the file
 * under a temporary name that is renamed on completion. The fetch and fetchListener fields are the
 * only state shared between calls, and progress and results reach the caller through
 * IDownloadListener. jumpToGooglePlayMarket sends the user to the store listing instead of
 * downloading.
 */
package com.norriren.meeting.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.norriren.meeting.component.net.INeoDataCallback;
import com.norriren.meeting.component.net.NeoBizSender;
import com.norriren.meeting.component.net.NeoErrorResult;
import com.norriren.meeting.utils.NeoPrinterUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.pb.videoconference.v1.CheckUpdateResponse;
import com.ss.android.util.NavigationUtils;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.common.utils.VCFilePathUtils;
import com.ss.android.vc.common.utils.VCToastUtils;
import com.ss.android.vc.dependency.VcContextDeps;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.FetchConfiguration;
import com.tonyodev.fetch2.FetchListener;
import com.tonyodev.fetch2.NetworkType;
import com.tonyodev.fetch2.Priority;
import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2core.DownloadBlock;
import com.tonyodev.fetch2okhttp.OkHttpDownloader;

import java.util.List;

import okhttp3.OkHttpClient;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DownloadService {
    /**
     * Robust hook field: each method passes it to PatchProxy.proxy, and when the returned result
     * isSupported the method returns that result, or just returns, without running its own body;
     * the comments below describe the unpatched bodies.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created on the first startDownload and then reused, so its configuration comes from the
     * Context of that first call; cancelAll does nothing while it is still null.
     */
    private Fetch fetch;
    /**
     * The listener registered by the latest startDownload that reached the enqueue step, kept so
     * the next call can unregister it.
     */
    private FetchListener fetchListener;

    /**
     * JVM class initialization creates the instance lazily, on the first call, and only once even
     * with concurrent callers.
     */
    public static DownloadService getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Up to three downloads run at once over a new default OkHttp client. A failed download is
     * retried automatically up to three times, and downloads are retried when the network becomes
     * available again.
     */
    private FetchConfiguration createConfiguration(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 9217);
        if (result.isSupported) {
            return (FetchConfiguration) result.result;
        }
        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
        return new FetchConfiguration.Builder(context)
                .setDownloadConcurrentLimit(3)
                .setHttpDownloader(new OkHttpDownloader(okHttpClient))
                .setAutoRetryMaxAttempts(3)
                .enableRetryOnNetworkGain(true).build();
    }

    /**
     * Cancels every download on the shared Fetch. Listeners stay registered, so a current
     * fetchListener gets onCancelled, which only logs.
     */
    public void cancelAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9218).isSupported) {
            return;
        }
        if (fetch != null) {
            fetch.cancelAll();
        }
    }

    /**
     * Starts a fresh APK download for data and replaces any download in progress. A file under the
     * final name (see getApkFilePath) appears only after a completed download and a successful
     * rename. Null data, a missing latest version or an empty link still cancel earlier downloads
     * and clean the cache when asked, but they start nothing and call no listener method.
     */
    public void startDownload(Context context, CheckUpdateData data, boolean needCleanCache, IDownloadListener downloadListener) {
        if (PatchProxy.proxy(new Object[]{context, data, new Byte(needCleanCache ? (byte) 1 : (byte) 0), downloadListener}, this, changeQuickRedirect, false, 9219).isSupported) {
            return;
        }

        //避免重复创建Fetch
        if (fetch == null) {
            fetch = Fetch.Impl.getInstance(createConfiguration(context));
        }
        // the listener of an earlier download, left after an error or a cancel, must not hear this one
        if (fetchListener != null) {
            fetch.removeListener(fetchListener);
        }
        // Runs before the input checks, so even a call that enqueues nothing stops the earlier
        // download.
        fetch.cancelAll();

        if (needCleanCache) { 
            VCFilePathUtils.cleanApkDownloadFile(context);
        }

        // Returns without telling downloadListener, so the caller gets no onFailed when data is
        // missing.
        if (data == null || data.getLatestVersion() == null) {
            Logger.i("DownloadService", "CheckUpdateData is null or CheckUpdateData.LatestVersion is null");
            return;
        }
        String downloadUrl = data.getLatestVersion().getDownloadLink();

        // A null or empty link only logs: no listener is added and the caller hears nothing.
        if (TextUtils.isEmpty(downloadUrl)) {
            Logger.i("DownloadService", "Download url is empty");

        } else {
            Logger.d("DownloadService", "apk download url: " + downloadUrl);
            String basePath = VCFilePathUtils.getApkDownloadPath(context);
            String fileName = getApkFileName(data);
            // The temp name just appends .download, for example 5.2.0-Neo_Android.apk.download;
            // both paths are joined by plain concatenation, with no separator added here.
            String fileNameTmp = fileName + ".download";
            final String downloadingFile = basePath + fileNameTmp;
            final String downloadFile = basePath + fileName;
            final Request request = new Request(data.getLatestVersion().getDownloadLink(), downloadingFile);
            // HIGH priority puts this request ahead of other queued Fetch downloads, and
            // NetworkType.ALL lets it run on any connection, not only Wi-Fi.
            request.setPriority(Priority.HIGH);
            request.setNetworkType(NetworkType.ALL);
            // Enqueue outcomes are only logged; failures of the download itself arrive through the
            // listener's onError.
            fetch.enqueue(request, enqueuedRequest -> onRequestEnqueued(enqueuedRequest), error -> onEnqueueError(error));
            // Registered on the shared Fetch, so it hears events for every download on it. It
            // captures the two paths and downloadListener from this call, and storing it in
            // fetchListener lets the next startDownload remove it.
            fetch.addListener(fetchListener = new FetchListener() {

                // The callbacks that only log (added, queued, waiting for network, block updates,
                // cancelled, removed, deleted) are never passed on to downloadListener.
                @Override
                public void onAdded(@NotNull Download download) {
                    if (PatchProxy.proxy(new Object[]{download}, this, changeQuickRedirect, false, 9227).isSupported) {
                        return;
                    }
                    Logger.i("DownloadService", "onAdded");
                }

                @Override
                public void onQueued(@NotNull Download download, boolean waitingNetwork) {
                    if (PatchProxy.proxy(new Object[]{download, new Byte(waitingNetwork ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9228).isSupported) {
                        return;
                    }
                    Logger.i("DownloadService", "onQueued");
                }

                @Override
                public void onWaitingNetwork(@NotNull Download download) {
                    if (PatchProxy.proxy(new Object[]{download}, this, changeQuickRedirect, false, 9229).isSupported) {
                        return;
                    }
                    Logger.i("DownloadService", "onWaitingNetwork");
                }

                @Override
                public void onCompleted(@NotNull Download download) {
                    if (PatchProxy.proxy(new Object[]{download}, this, changeQuickRedirect, false, 9230).isSupported) {
                        return;
                    }
                    Logger.i("DownloadService", "onCompleted");
                    // Only a successful rename from the temp file to the final name counts as
                    // completion; otherwise the caller gets onFailed with "rename failed".
                    boolean result = VCFilePathUtils.renameFile(downloadingFile, downloadFile);
                    // With no downloadListener the rename still happens, and its outcome goes
                    // unreported.
                    if (downloadListener != null) {
                        if (result) {
                            downloadListener.onCompleted();
                        } else {
                            Logger.i("DownloadService", "rename failed");
                            downloadListener.onFailed("rename failed");
                        }
                    }
                    // Removes itself once the download is done, whether or not the rename worked,
                    // so a later download on the same Fetch cannot trigger this rename again.
                    fetch.removeListener(this);
                 }

                @Override
                public void onError(@NotNull Download download, @NotNull com.tonyodev.fetch2.Error error, @Nullable Throwable throwable) {
                    if (PatchProxy.proxy(new Object[]{download, error, throwable}, this, changeQuickRedirect, false, 9231).isSupported) {
                        return;
                    }
                    Logger.i("DownloadService", "onError");
                    // The failure message is the Fetch error's toString().
                    if (downloadListener != null) {
                        downloadListener.onFailed(error.toString());
                    }
                }

                @Override
                public void onDownloadBlockUpdated(@NotNull Download download, @NotNull DownloadBlock downloadBlock, int totalBlocks) {
                    if (PatchProxy.proxy(new Object[]{download, downloadBlock, new Integer(totalBlocks)}, this, changeQuickRedirect, false, 9232).isSupported) {
                        return;
                    }
                    Logger.i("DownloadService", "onDownloadBlockUpdated");
                }

                @Override
                public void onStarted(@NotNull Download download, @NotNull List<? extends DownloadBlock> downloadBlocks, int totalBlocks) {
                    if (PatchProxy.proxy(new Object[]{download, downloadBlocks, new Integer(totalBlocks)}, this, changeQuickRedirect, false, 9233).isSupported) {
                        return;
                    }
                    Logger.i("DownloadService", "onStarted");
                    if (downloadListener != null) {
                        downloadListener.onStarted();
                    }
                }

                @Override
                public void onProgress(@NotNull Download download, long eta, long downloaded) {
                    if (PatchProxy.proxy(new Object[]{download, new Long(eta), new Long(downloaded)}, this, changeQuickRedirect, false, 9234).isSupported) {
                        return;
                    }
                    // The value passed on is Fetch's own progress for the download and is not
                    // computed here; every update is also logged.
                    Logger.i("DownloadService", "onProgress: " + download.getProgress());
                    if (downloadListener != null) {
                        downloadListener.onProgress(download.getProgress());
                    }
                }

                @Override
                public void onPaused(@NotNull Download download) {
                    if (PatchProxy.proxy(new Object[]{download}, this, changeQuickRedirect, false, 9235).isSupported) {
                        return;
                    }
                    Logger.i("DownloadService", "onPaused");
                    if (downloadListener != null) {
                        downloadListener.onPaused();
                    }
                }

                @Override
                public void onResumed(@NotNull Download download) {
                    if (PatchProxy.proxy(new Object[]{download}, this, changeQuickRedirect, false, 9236).isSupported) {
                        return;
                    }
                    Logger.i("DownloadService", "onResumed");
                    if (downloadListener != null) {
                        downloadListener.onResumed();
                    }
                }

                // A cancel, whether from cancelAll or from a later startDownload, reaches the
                // caller through no IDownloadListener method.
                @Override
                public void onCancelled(@NotNull Download download) {
                    if (PatchProxy.proxy(new Object[]{download}, this, changeQuickRedirect, false, 9237).isSupported) {
                        return;
                    }
                    Logger.i("DownloadService", "onCancelled");
                }

                @Override
                public void onRemoved(@NotNull Download download) {
                    if (PatchProxy.proxy(new Object[]{download}, this, changeQuickRedirect, false, 9238).isSupported) {
                        return;
                    }
                    Logger.i("DownloadService", "onRemoved");
                }

                @Override
                public void onDeleted(@NotNull Download download) {
                    if (PatchProxy.proxy(new Object[]{download}, this, changeQuickRedirect, false, 9239).isSupported) {
                        return;
                    }
                    Logger.i("DownloadService", "onDeleted");
                }
            });
        }

    }

    /**
     * Only logs; nothing is forwarded to downloadListener.
     */
    private static void onRequestEnqueued(Request request) {
        if (PatchProxy.proxy(new Object[]{request}, null, changeQuickRedirect, true, 9226).isSupported) {
            return;
        }
        Logger.i("DownloadService", "Request was successfully enqueued for download.");
    }

    /**
     * Only logs the enqueue failure. downloadListener is not told, so a caller waiting on it gets
     * no callback.
     */
    private static void onEnqueueError(com.tonyodev.fetch2.Error error) {
        if (PatchProxy.proxy(new Object[]{error}, null, changeQuickRedirect, true, 9225).isSupported) {
            return;
        }
        Logger.e("DownloadService", "An error occurred enqueuing the request. error: " + error.toString());
    }

    /**
     * Asks the backend whether an update exists. On success the listener gets the parsed data
     * together with the path the APK will have once startDownload completes, and that path is
     * built from the application context rather than from a caller's Context. With a null listener
     * both outcomes only log.
     */
    public void checkForUpdate(String curVersion, long currentPolicyVersionCode, ICheckForUpdateListener checkForUpdateListener) {
        if (PatchProxy.proxy(new Object[]{curVersion, new Long(currentPolicyVersionCode), checkForUpdateListener}, this, changeQuickRedirect, false, 9220).isSupported) {
            return;
        }
        Logger.i("DownloadService", "check for update");
        requestUpdateInfo(curVersion, currentPolicyVersionCode, new INeoDataCallback<CheckUpdateData>() {
            @Override
            public void onSuccess(CheckUpdateData data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 9240).isSupported) {
                    return;
                }
                Log.d("DownloadService", NeoPrinterUtils.toDebugJson(data));
                Logger.i("DownloadService", "Check for update success, need update: " + data.isNeedUpdate());
                if (checkForUpdateListener != null) {
                    String filePath = getApkFilePath(VcContextDeps.getAppContext(), data);
                    checkForUpdateListener.onUpdateChecked(data, filePath);
                }
            }

            @Override
            public void onError(NeoErrorResult neoErrorResult) {
                if (PatchProxy.proxy(new Object[]{neoErrorResult}, this, changeQuickRedirect, false, 9241).isSupported) {
                    return;
                }
                Log.i("DownloadService", "Check for update failed, error: " + neoErrorResult.toString());
                if (checkForUpdateListener != null) {
                    checkForUpdateListener.onError(neoErrorResult);
                }
            }
        });
    }

    /**
     * Sends the version string and the policy version code through NeoBizSender, converts a
     * successful CheckUpdateResponse with CheckUpdateData.parse, and forwards errors unchanged.
     * Both branches call callback without a null check, so callback must be non-null.
     */
    private static void requestUpdateInfo(String curVersion, long currentPolicyVersionCode, final INeoDataCallback<CheckUpdateData> callback) {
        if (PatchProxy.proxy(new Object[]{curVersion, new Long(currentPolicyVersionCode), callback}, null, changeQuickRedirect, true, 9221).isSupported) {
            return;
        }
        Log.i("DownloadService", "checkForUpdate, current version: " + curVersion + ", current policyVersion: " + currentPolicyVersionCode);
        NeoBizSender.checkUpdate(curVersion, currentPolicyVersionCode)
                .start(new INeoDataCallback<CheckUpdateResponse>() {

                    @Override
                    public void onSuccess(CheckUpdateResponse checkUpdateResponse) {
                        if (PatchProxy.proxy(new Object[]{checkUpdateResponse}, this, changeQuickRedirect, false, 9242).isSupported) {
                            return;
                        }
                        Log.i("DownloadService", "checkForUpdate, response: " + checkUpdateResponse);
                        callback.onSuccess(CheckUpdateData.parse(checkUpdateResponse));
                    }

                    @Override
                    public void onError(NeoErrorResult neoErrorResult) {
                        if (PatchProxy.proxy(new Object[]{neoErrorResult}, this, changeQuickRedirect, false, 9243).isSupported) {
                            return;
                        }
                        callback.onError(neoErrorResult);
                    }
                });
    }

    /**
     * Gives the same path that the rename in startDownload produces for the same data. With null
     * data or no latest version the name is empty, and the result is just the download folder
     * path.
     */
    public String getApkFilePath(final Context context, final CheckUpdateData data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, data}, this, changeQuickRedirect, false, 9222);
        if (result.isSupported) {
            return (String) result.result;
        }
        String basePath = VCFilePathUtils.getApkDownloadPath(context);
        return (basePath + getApkFileName(data));
    }

    /**
     * For example, version number 5.2.0 yields 5.2.0-Neo_Android.apk. Null data or a null latest
     * version gives an empty string, and a null version number gives null-Neo_Android.apk through
     * string concatenation.
     */
    public String getApkFileName(final CheckUpdateData data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 9223);
        if (result.isSupported) {
            return (String) result.result;
        }
        String downloadApkName = "";
        if (data != null && data.getLatestVersion() != null) {
            downloadApkName = data.getLatestVersion().getVersionNumber() + "-Neo_Android.apk";
        }

        Logger.i("DownloadService", "DownloadApkName: " + downloadApkName);
        return downloadApkName;
    }

    /**
     * Opens the store listing for this app's own package. The market intent is pinned to the Play
     * Store app, and if no activity resolves it, the web listing opens through NavigationUtils
     * instead. Any exception from either path is logged and an install-failed toast is shown.
     */
    public void jumpToGooglePlayMarket(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 9224).isSupported) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + context.getPackageName()));
        intent.setPackage("com.android.vending");

        try {
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            } else {
                NavigationUtils.openUrl(context, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
            }
        } catch (Exception e) {
            Log.e("jumpToGooglePlayMarket Error", e);
            VCToastUtils.showToast(R.string.Lark_Legacy_InstallFailed);
        }
    }

    /**
     * Its private constructor keeps the holder from being instantiated; only its static field is
     * used.
     */
    public static class InstanceHolder {
        static DownloadService instance = new DownloadService();

        private InstanceHolder() {}
    }
}
