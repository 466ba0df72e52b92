/*
 * Keeps one offline web cache per channel. A zip shipped in the ee_webcache assets folder is
 * unpacked into cache/<channel>-<md5>-<version> under the root directory. Its info is kept in
 * zipInfos and persisted as JSON in preferences. Init restores the stored infos, unpacks any asset
 * newer than the stored version, persists the infos, then deletes folders that match none of them.
 * Update requests that arrive before init are parked and replayed afterwards. All work runs on
 * WCExecutor, so the dependency must be set first.
 */
package com.ss.android.lark.webcache;

import android.content.Context;

import com.ss.android.lark.webcache.entity.WebCacheZipInfo;
import com.ss.android.lark.webcache.http.WebCacheRequestInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class WebCacheManager {
    private static WebCacheManager instance = null;
    static final Object lock = new Object();
    private WebCacheManager(){}

    /**
     * Sets the host's services and starts the cache's init on the webcache executor.
     */
    public static void init(Context context, IDependency dependency) {
        // Must come first: the WCExecutor constructor and all logging read this dependency.
        WebCacheModule.setDependency(dependency);
        getInstance().init(context);
    }

    /**
     * Caches live in files/ee_webcache/cache; the init runnable restores and unpacks them on
     * WCExecutor, then replays the requests parked meanwhile.
     */
    void init(Context context) {
        rootDir = context.getFilesDir().getAbsolutePath() + File.separator + Constants.WEB_CAHCE_SP_KEY;
        cacheDir = rootDir + File.separator + "cache";
        WebCacheManager$1 initRunnable = new WebCacheManager$1();
        initRunnable.webCacheManager = this;
        // The application context outlives any activity passed in, and the task keeps this context
        // until it runs.
        initRunnable.context = context.getApplicationContext();
        WCExecutor.getInstance().execute(initRunnable);
    }

    static WebCacheManager getInstance() {
        if(instance == null) {
            synchronized (WebCacheManager.class) {
                if(instance == null) {
                    instance = new WebCacheManager();
                }
            }
        }

        return instance;
    }

    private Storage storage;
    //{channel, md5, version}
    private volatile Map<String, WebCacheZipInfo> zipInfos = new ConcurrentHashMap<>();
    private String cacheDir = null;
    private String rootDir = null;

    /**
     * 当前是否已经初始化完成 SDK
     */
    volatile boolean initialized = false;
    /**
     * 初始化未完成时待检查更新请求
     */
    List<WebCacheRequestInfo> pendingRequests = new ArrayList<>();
    volatile List<InitCallback> initCallbacks = Collections.synchronizedList(new ArrayList<InitCallback>());
    /**
     * Parks the requests while init is not done. Otherwise it builds a WebCacheUpdater over the
     * live zipInfos and cacheDir, and queries with the host's channel. The check runs on
     * WCExecutor, so with a single-thread executor it is ordered after the init task.
     */
    public void requestUpdate(final List<WebCacheRequestInfo> requestInfos) {
        WCExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if(!initialized) {
                    // Parked requests are replayed by the init task once it completes.
                    pendingRequests.addAll(requestInfos);
                    return;
                }

                WebCacheUpdater updater = new WebCacheUpdater(zipInfos, cacheDir);
                String cacheChannel = WebCacheModule.getDependency().getAppChannel();
                updater.queryUpdate(requestInfos, rootDir, cacheChannel);
            }
        });
    }

    /**
     * Marks the channel's info invalid and persists it; unknown channels are ignored. The entry
     * stays in zipInfos, so cleanOldCache still keeps its folder.
     */
    void invalidate(String channel) {
        WebCacheZipInfo cacheZipInfo = zipInfos.get(channel);
        if(cacheZipInfo != null) {
            cacheZipInfo.valid = false;
            persistZipInfos();
            Utils.logError("WebCacheManager", "force webcache invalid. channel=" + channel, null);
        }
    }

    /**
     * Replaces any info for the same channel and persists the whole map. This needs initCache to
     * have created storage.
     */
    void saveZipInfo(WebCacheZipInfo zipInfo) {
        zipInfos.put(zipInfo.channel, zipInfo);
        persistZipInfos();
    }
    void initCache(Context context) {
        storage = new Storage(context);
        String cacheInfo = storage.getString(Constants.SP_KEY_VERSION_INFO, null);
        // A missing stored value or bad JSON gives null here, and emptyIfNull then makes the loop
        // add no infos.
        final List<WebCacheZipInfo> storedZipInfos = Utils.Json.parseList(cacheInfo, WebCacheZipInfo.class);
        Utils.logError("WebCacheManager", "begin async init: restore cacheInfo=" + cacheInfo + "; " +
                "parse cacheInfo size=" + (storedZipInfos != null ? storedZipInfos.size() : -1), null);
        for (WebCacheZipInfo info : Utils.Collection.emptyIfNull(storedZipInfos)) {
            zipInfos.put(info.channel, info);
        }

        for (WebCacheZipInfo zipInfo : listAssetZips(context)) {
            boolean canUnzip = true;
            WebCacheZipInfo cacheZipInfo = zipInfos.get(zipInfo.channel);

            // Only the version is compared, not valid. Example: with stored version 5, an asset at
            // version 4 or 5 is skipped and one at version 6 is unpacked. A channel with no stored
            // info always unpacks.
            if (cacheZipInfo != null && zipInfo.version <= cacheZipInfo.version) {
                canUnzip = false;
            }
            Utils.logError("WebCacheManager", "begin async init: ", null);
            if(!canUnzip) {
                continue;
            }

            try {
                String zipName = Utils.buildZipName(zipInfo);

                // copyStream closes the asset stream. A null temp file means the copy failed, and
                // that asset is skipped.
                File tempFile = Utils.IO.writeToTempFile(context.getAssets().open(getAssetPath(zipInfo)), zipName, ".zip");
                if(tempFile == null) {
                    continue;
                }

                File localCacheFile = new File(cacheDir);
                localCacheFile.mkdirs();

                // Clears any leftover folder of the same name first. If that delete fails, the
                // asset is not unpacked and the stored info stays in place.
                if(Utils.IO.deleteFile(cacheDir + File.separator + zipName)) {
                    Utils.IO.unzipFile(tempFile, localCacheFile, zipName);
                    // The info is recorded only after a successful unzip; an IOException skips it.
                    zipInfos.put(zipInfo.channel, zipInfo);
                }

            } catch (IOException e) {
                Utils.logError("WebCacheManager", "WebCache init error=" + e.toString(), e);
            }
        }

        // Persists first, then cleans: folders of channels whose version was replaced no longer
        // match any current name and are deleted.
        persistZipInfos();
        cleanOldCache(zipInfos);

    }

    /**
     * Synchronized, so calls from init, invalidate and saveZipInfo write one after another. Each
     * write stores all current infos as a JSON array.
     */
    private synchronized void persistZipInfos() {
        String json = Utils.Json.toJson(zipInfos.values());
        Utils.logError("WebCacheManager", "lastest cache infos is " + json, null);
        storage.putString(Constants.SP_KEY_VERSION_INFO, json);
    }

    /**
     * Deletes each entry of cacheDir that is a plain file or a folder not named by a current info.
     * Returns quietly if cacheDir is missing or cannot be listed.
     */
    private void cleanOldCache(Map<String, WebCacheZipInfo> newZipInfos) {
        if(newZipInfos == null){
            newZipInfos = new HashMap<>();
        }

        File zipLocalFile = new File(cacheDir);
        File[] zipDirs = zipLocalFile.listFiles();

        if(zipDirs == null) {
            return;
        }

        Set<String> cacheSet = new HashSet<>();
        for (WebCacheZipInfo zipInfo : newZipInfos.values()) {
            cacheSet.add(Utils.buildZipName(zipInfo));
        }

        for (File zipDir : zipDirs) {
            if(!zipDir.isDirectory() || !cacheSet.contains(zipDir.getName())) {
                Utils.logError("WebCacheManager", "clean cache file: " + zipDir.getAbsolutePath(), null);
                Utils.IO.deleteFile(zipDir.getAbsolutePath());
            }
        }
    }

    /**
     * Example: docs-ab12-3 maps to the asset path ee_webcache/docs-ab12-3.zip.
     */
    private String getAssetPath(WebCacheZipInfo zipInfo) {
        return Constants.WEB_CAHCE_SP_KEY + File.separator + Utils.buildZipName(zipInfo) + ".zip";
    }
    private List<WebCacheZipInfo> listAssetZips(Context context) {
        List<WebCacheZipInfo> zipInfos = new ArrayList<>();
        String[] assetNames = null;
        try {
            assetNames = context.getAssets().list(Constants.WEB_CAHCE_SP_KEY);
        } catch (IOException e) {
            Utils.logError("WebCacheManager", "List asset paths error: " + e.toString(), e);
        }

        if(Utils.Collection.isArrayEmpty(assetNames)) {
            Utils.logError("WebCacheManager", "List asset paths is empty", null);
            return zipInfos;
        }

        for (String assetName : assetNames) {
            //ensure the asset path is right, if not, skip it.
            if(assetName.matches("[a-zA-Z0-9_]+-[a-zA-Z0-9]+-[0-9]+.zip")) {
                try {
                    // Strips the four-character .zip suffix: docs-ab12-3.zip becomes docs-ab12-3,
                    // which gives channel docs, md5 ab12 and version 3.
                    String infoStr = assetName.substring(0, assetName.length() - Constants.WEBCACHE_EXT.length());

                    String[] infoArray = infoStr.split("-");
                    WebCacheZipInfo webCacheZipInfo = new WebCacheZipInfo();
                    webCacheZipInfo.channel = infoArray[0];
                    webCacheZipInfo.md5 = infoArray[1];
                    // A run of digits too long for a long throws NumberFormatException, and that
                    // asset is skipped.
                    webCacheZipInfo.version = Long.parseLong(infoArray[2]);
                    webCacheZipInfo.valid = true;

                    zipInfos.add(webCacheZipInfo);

                } catch (NumberFormatException e) {
                    Utils.logError("WebCacheManager", "parse version error. " + e.toString(), e);
                }
            } else {
                Utils.logError("WebCacheManager", "path match pattern error. " + assetName, null);
            }
        }

        return zipInfos;
    }
}
