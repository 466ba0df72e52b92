/*
 * Asks the server which web cache zips are newer than the local ones and installs them.
 * queryUpdate first copies each channel's known md5 and version from the map given at construction
 * into the request entries, sends them, and on success hands the response to WCExecutor. For each
 * returned entry, downloadAndInstall downloads the zip under cacheRootDir, checks its MD5 when one
 * is given, unzips it into a folder named after the entry, and records the new info with
 * WebCacheManager. This class only reads the channel map; newly installed versions go to
 * WebCacheManager, not into this map.
 */
package com.ss.android.lark.webcache;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.http.model.ErrorResult;
import com.ss.android.lark.http.model.http.BaseRequestCallback;
import com.ss.android.lark.webcache.entity.WebCacheZipInfo;
import com.ss.android.lark.webcache.http.QueryUpdateRequest;
import com.ss.android.lark.webcache.http.QueryUpdateResponse;
import com.ss.android.lark.webcache.http.WebCacheRemoteInfo;
import com.ss.android.lark.webcache.http.WebCacheRequestInfo;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebCacheUpdater {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String cacheRootDir;
    /**
     * Channel name to the zip info installed for it, read only by fillLocalInfo; never null after
     * construction.
     */
    private Map<String, WebCacheZipInfo> channelInfos;

    /**
     * A null map is replaced by an empty one, so fillLocalInfo then leaves every entry as the
     * caller set it.
     */
    public WebCacheUpdater(Map<String, WebCacheZipInfo> map, String cacheRootDir) {
        if (map == null) {
            map = new HashMap<>();
        }
        this.channelInfos = map;
        this.cacheRootDir = cacheRootDir;
    }

    private void handleUpdateResponse(QueryUpdateResponse queryUpdateResponse) {
        // When a patch proxy reports that it handles this call, the method returns without running
        // its body; most methods here start with the same check.
        if (PatchProxy.proxy(new Object[]{queryUpdateResponse}, this, changeQuickRedirect, false, 16992).isSupported) {
            return;
        }
        if (queryUpdateResponse == null || Utils.Collection.isCollectionEmpty(queryUpdateResponse.cacheInfos)) {
            Utils.logError("WebCacheManager", "WebCacheUpdate response is null or empty", null);
            return;
        }
        // Each entry is installed on its own, so an exception from one, such as a non-numeric
        // version, is logged and the loop goes on to the next.
        for (WebCacheRemoteInfo webCacheRemoteInfo : queryUpdateResponse.cacheInfos) {
            try {
                downloadAndInstall(webCacheRemoteInfo);
            } catch (Exception e) {
                Utils.logError("WebCacheManager", e.toString(), e);
            }
        }
    }

    /**
     * Installs one remote entry. It returns without change on invalid fields, a path outside the
     * root or an MD5 mismatch, and throws on IO errors or an unparsable version.
     */
    private void downloadAndInstall(WebCacheRemoteInfo webCacheRemoteInfo) throws NumberFormatException, IOException {
        if (PatchProxy.proxy(new Object[]{webCacheRemoteInfo}, this, changeQuickRedirect, false, 16993).isSupported) {
            return;
        }
        if (webCacheRemoteInfo == null || TextUtils.isEmpty(webCacheRemoteInfo.channel) || TextUtils.isEmpty(webCacheRemoteInfo.version)) {
            WebCacheModule.getDependency().log("WebCacheManager", "WebCacheUpdate remoteInfo invalid: channel == null or version == null", null);
            return;
        }
        // The force check comes before the zipUrl check, so a forced entry with no zipUrl only
        // drops the channel's current cache.
        if (webCacheRemoteInfo.force) {
            WebCacheManager.getInstance().invalidate(webCacheRemoteInfo.channel);
        }
        if (TextUtils.isEmpty(webCacheRemoteInfo.zipUrl)) {
            WebCacheModule.getDependency().log("WebCacheManager", "WebCacheUpdate remoteInfo.zipUrl is empty", null);
            return;
        }
        WebCacheZipInfo webCacheZipInfo = new WebCacheZipInfo();
        webCacheZipInfo.md5 = webCacheRemoteInfo.md5;
        // Throws NumberFormatException for a version such as "1.2"; handleUpdateResponse catches
        // and logs it.
        webCacheZipInfo.version = Long.parseLong(webCacheRemoteInfo.version);
        webCacheZipInfo.valid = true;
        webCacheZipInfo.channel = webCacheRemoteInfo.channel;
        // One name gives both the zip file and its unzip folder, for example root/<name>.zip and
        // root/<name>.
        String buildZipName = Utils.buildZipName(webCacheZipInfo);
        File file = new File(this.cacheRootDir + File.separator + buildZipName + ".zip");
        File rootDir = new File(this.cacheRootDir + File.separator);
        // Both paths must resolve inside cacheRootDir. A name that leads out of it through ".."
        // segments is logged and dropped before anything is downloaded or written.
        if (!isInsideDir(rootDir, file) || !isInsideDir(rootDir, new File(this.cacheRootDir + File.separator + buildZipName))) {
            Utils.logError("WebCacheManager", "WebCacheUpdate remoteInfo invalid: channel=" + webCacheRemoteInfo.channel, null);
            return;
        }
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            URLConnection openConnection = new URL(webCacheRemoteInfo.zipUrl).openConnection();
            openConnection.setUseCaches(true);
            openConnection.connect();
            inputStream = openConnection.getInputStream();
            // Creates cacheRootDir if it does not exist yet, so the FileOutputStream can open the
            // file.
            file.getParentFile().mkdirs();
            fileOutputStream = new FileOutputStream(file);
            byte[] buffer = new byte[4096];
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
            }
            fileOutputStream.flush();
        } finally {
            // Closes both streams even when the connection or a write throws; either stream may
            // still be null at this point.
            Utils.IO.closeQuietly(new Closeable[]{inputStream, fileOutputStream});
        }
        String computeFileMd5 = computeFileMd5(file);
        // A null expected md5 skips the check. On a mismatch nothing is unzipped or recorded.
        if (webCacheRemoteInfo.md5 != null && !TextUtils.equals(computeFileMd5, webCacheRemoteInfo.md5)) {
            Utils.logError("WebCacheManager", "zip download md5 error: want md5=" + webCacheRemoteInfo.md5 + "; but file md5=" + computeFileMd5, null);
            return;
        }
        File unzipDir = new File(this.cacheRootDir + File.separator + buildZipName);
        // Removes any earlier folder of the same name so old files do not mix with the new
        // contents.
        if (unzipDir.exists()) {
            Utils.IO.deleteFile(unzipDir.getAbsolutePath());
        }
        Utils.IO.unzipFile(file, new File(this.cacheRootDir), buildZipName);
        // The info is saved only if unzipping produced the folder, so a failed unzip leaves no new
        // record for the channel.
        if (unzipDir.exists()) {
            WebCacheManager.getInstance().saveZipInfo(webCacheZipInfo);
        }
    }

    /**
     * Compares canonical paths, which resolve ".." and symlinks; the added trailing separator
     * stops /data/cache from accepting /data/cache2/x.
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return file.getCanonicalPath().startsWith(base);
    }

    /**
     * Does nothing for a null or empty list; str and str2 become the app_version and device_id of
     * the request body.
     */
    public void queryUpdate(List<WebCacheRequestInfo> list, String str, String str2) {
        if (PatchProxy.proxy(new Object[]{list, str, str2}, this, changeQuickRedirect, false, 16990).isSupported || Utils.Collection.isCollectionEmpty(list)) {
            return;
        }
        // Changes the caller's entries in place before they are put into the request.
        fillLocalInfo(list);
        new QueryUpdateRequest(list, str, str2).request(new BaseRequestCallback<QueryUpdateResponse>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(final QueryUpdateResponse queryUpdateResponse) {
                if (PatchProxy.proxy(new Object[]{queryUpdateResponse}, this, changeQuickRedirect, false, 16997).isSupported) {
                    return;
                }
                // The download and unzip work is handed to WCExecutor instead of running inside
                // this callback.
                WCExecutor.getInstance().execute(new Runnable() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16998).isSupported) {
                            return;
                        }
                        WebCacheUpdater.this.handleUpdateResponse(queryUpdateResponse);
                    }
                });
            }

            @Override
            public void onError(ErrorResult errorResult) {
                if (PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 16996).isSupported) {
                    return;
                }
                // Errors are only logged; nothing is retried here.
                WebCacheModule.getDependency().log("WebCacheManager", errorResult.toString(), null);
            }
        });
    }

    /**
     * Channels missing from channelInfos keep the md5 and version the caller set. The version is
     * sent as decimal text, so 42 becomes "42".
     */
    private void fillLocalInfo(List<WebCacheRequestInfo> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 16991).isSupported) {
            return;
        }
        for (WebCacheRequestInfo webCacheRequestInfo : list) {
            WebCacheZipInfo webCacheZipInfo = this.channelInfos.get(webCacheRequestInfo.channel);
            if (webCacheZipInfo != null) {
                webCacheRequestInfo.md5 = webCacheZipInfo.md5;
                webCacheRequestInfo.version = Long.toString(webCacheZipInfo.version);
            }
        }
    }

    /**
     * Returns the file's MD5 as 32 lowercase hex digits, or null when the file is null, missing,
     * not a regular file, or cannot be read.
     */
    public static String computeFileMd5(File file) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 16994);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (file == null || !file.exists()) {
            return null;
        }
        if (!file.isFile()) {
            return null;
        }
        byte[] buffer = new byte[1024];
        FileInputStream fileInputStream = null;
        MessageDigest instance;
        try {
            instance = MessageDigest.getInstance("MD5");
            fileInputStream = new FileInputStream(file);
            while (true) {
                int read = fileInputStream.read(buffer, 0, 1024);
                if (read == -1) {
                    break;
                }
                instance.update(buffer, 0, read);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            Utils.IO.closeQuietly(fileInputStream);
        }
        // BigInteger drops leading zeros. A digest whose first byte is 0x0a gives 31 digits, so
        // one zero is added back below.
        String bigInteger = new BigInteger(1, instance.digest()).toString(16);
        int length = 32 - bigInteger.length();
        // left-pad with zeros to a full 32-digit hex string
        if (length > 0) {
            StringBuilder builder = new StringBuilder(36);
            for (int i = 0; i < length; i++) {
                builder.append("0");
            }
            bigInteger = builder.append(bigInteger).toString();
        }
        return bigInteger;
    }
}
