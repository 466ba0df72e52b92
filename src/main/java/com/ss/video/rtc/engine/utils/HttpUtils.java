/*
 * Two HTTP helpers. uploadFile sends one file as a multipart form through a shared OkHttpClient
 * and reports only whether the status was successful. postJson uses HttpURLConnection to post a
 * JSON string and returns the response body as one string, or null on any failure. The two share
 * no state apart from the static patch hook. Each first asks PatchProxy and returns its result
 * instead when it reports isSupported.
 */
package com.ss.video.rtc.engine.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.video.rtc.base.utils.LogUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One client is shared by every upload, with a 30-second limit each for connecting, reading
     * and writing.
     */
    private static OkHttpClient httpClient = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS).build();

    public static boolean uploadFile(Map<String, String> map, String filePath, String mimeType, HttpUrl httpUrl) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{map, filePath, mimeType, httpUrl}, null, changeQuickRedirect, true, 41666);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A missing path, type or URL returns false without a request; a null header map is
        // allowed.
        if (filePath == null || httpUrl == null || mimeType == null) {
            LogUtil.warn("HttpUtils", "uploadFileAsync filePath, mimeType, url not null");
            return false;
        }
        File file = new File(filePath);
        // The single part is named "file", its filename is only the last path component, and its
        // content type is parsed from mimeType; the file is read when the request is sent, not
        // here.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addPart(Headers.of("Content-Disposition", "form-data; name=\"file\"; filename=\"" + file.getName() + "\""), RequestBody.create(MediaType.parse(mimeType), file)).build();
        Request.Builder builder = new Request.Builder().url(httpUrl).post(body);
        if (map != null) {
            for (String key : map.keySet()) {
                // header() replaces any earlier value with the same name, so each map key ends up
                // as exactly one request header.
                builder.header(key, map.get(key));
            }
        }
        try {
            // The response is closed on both paths, and only response.isSuccessful() decides between true and
            // false.
            Response response = httpClient.newCall(builder.build()).execute();
            if (response.isSuccessful()) {
                response.close();
                return true;
            }
            response.close();
            return false;
        } catch (IOException e) {
            LogUtil.error("HttpUtils", "upload file io exception", e);
            // The caller gets a new IOException with a fixed message; the original exception
            // appears only in the log.
            throw new IOException("upload file io exception");
        }
    }

    public static String postJson(String urlString, String json) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{urlString, json}, null, changeQuickRedirect, true, 41669);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuffer stringBuffer = null;
        try {
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(urlString).openConnection();
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setDoInput(true);
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setRequestProperty("Content-Type", "application/json");
            httpURLConnection.setRequestProperty("Charset", "UTF-8");
            httpURLConnection.connect();
            // With a null json no body is written, and the POST still goes out with the JSON
            // content type.
            if (json != null) {
                OutputStream outputStream = httpURLConnection.getOutputStream();
                outputStream.write(json.getBytes("utf-8"));
                outputStream.close();
            }
            // For an error status getInputStream throws, which lands in the catch below, so error
            // bodies are never returned.
            InputStream inputStream = httpURLConnection.getInputStream();
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, "utf-8");
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            stringBuffer = new StringBuffer();
            while (true) {
                // readLine drops line terminators, so a body of "{" newline "}" comes back as
                // "{}".
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                stringBuffer.append(readLine);
            }
        } catch (Exception e) {
            // Any failure, including a malformed URL or a connect error, is only logged; it
            // reaches the caller only as a null return.
            LogUtil.warn("HttpUtils", "httpRequestError " + e.getMessage());
        }
        // Null when the request failed before any response was read
        return stringBuffer != null ? stringBuffer.toString() : null;
    }
}
