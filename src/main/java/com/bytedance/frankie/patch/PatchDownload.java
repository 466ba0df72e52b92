/*
 * Downloads a patch file to a local path, trying a list of URLs in order until one answers
 * successfully. Subclasses supply the OkHttp client. The URL list and the current index live in
 * fields that recursive retries share, so the index must be 0 for a new list to be parsed.
 */
package com.bytedance.frankie.patch;

import android.text.TextUtils;

import com.bytedance.common.utility.io.IOUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URLDecoder;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;

public abstract class PatchDownload {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String savePath;
    private JSONArray urls;
    /**
     * Index into urls of the url being tried. It stays where the last download left it, so callers
     * reset it with setUrlIndex(0) before passing a new list.
     */
    private int urlIndex = 0;

    public abstract OkHttpClient getHttpClient();

    public void setUrlIndex(int urlIndex) {
        this.urlIndex = urlIndex;
    }

    // The first call takes a URL-encoded JSON array of urls; each retry passes the next url of that array.
    public void download(String url, String path) throws Exception {
        // After the first call the url argument only has to be non-empty; the request itself
        // always reads urls at urlIndex.
        if (!PatchProxy.proxy(new Object[]{url, path}, this, changeQuickRedirect, false, 5103).isSupported && !TextUtils.isEmpty(url)) {
            this.savePath = path;
            if (this.urlIndex == 0) {
                // Only at index 0 is the argument decoded and parsed, replacing any earlier list.
                // An empty array ends the call with neither a download nor an error.
                this.urls = new JSONArray(URLDecoder.decode(url, "UTF-8"));
                JSONArray array = this.urls;
                if (array == null || array.length() == 0) {
                    return;
                }
            }
            Request request = new Request.Builder().url(this.urls.getString(this.urlIndex)).build();
            InputStream inputStream = null;
            FileOutputStream fileOutputStream = null;
            try {
                Response response = getHttpClient().newCall(request).execute();
                if (response.isSuccessful()) {
                    inputStream = response.body().byteStream();
                    File file = new File(path);
                    // Parent directories are created so the FileOutputStream can open a path under
                    // a directory that does not exist yet.
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }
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
                    return;
                }
                // A non-success response moves on to the next url. With urls [a, b] and a failing
                // at index 0, the index becomes 1 and b is fetched by recursion. Past the last url
                // the thrown exception reaches the catch below, which rethrows it.
                this.urlIndex++;
                if (this.urls.length() > this.urlIndex) {
                    download(this.urls.getString(this.urlIndex), path);
                    return;
                }
                throw new Exception("network error");
            } catch (Exception e) {
                // Connection and I/O errors advance to the next url in the same way; the exception
                // reaches the caller only when no url is left.
                this.urlIndex++;
                if (this.urls.length() > this.urlIndex) {
                    download(this.urls.getString(this.urlIndex), path);
                } else {
                    throw e;
                }
            } finally {
                // Both streams are closed whether the copy finished, failed or handed off to a
                // retry.
                IOUtils.close(fileOutputStream);
                IOUtils.close(inputStream);
            }
        }
    }
}
