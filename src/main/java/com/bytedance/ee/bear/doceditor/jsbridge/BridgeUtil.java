package com.bytedance.ee.bear.doceditor.jsbridge;

import android.content.Context;
import android.os.Build;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.bytedance.ee.bear.doceditor.util.Log;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class BridgeUtil {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 从url中获得调用返回的数据
     */
    public static String extractReturnData(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 4013);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (url.startsWith("bear://return/_fetchQueue")) {
            String temp = url.replace("bear://return/_fetchQueue", "");
            return temp.substring(temp.indexOf('/') + 1, temp.length());
        }
        String[] split = url.replace("bear://return/", "").split("/");
        if (split.length >= 2) {
            StringBuilder sb = new StringBuilder();
            for (int i = 1; i < split.length; i++) {
                sb.append(split[i]);
            }
            return sb.toString();
        }
        return null;
    }

    public static void injectJs(WebView webView, String toLoadJs) {
        if (PatchProxy.proxy(new Object[]{webView, toLoadJs}, null, changeQuickRedirect, true, 4016).isSupported) {
            return;
        }
        // The script arrives as a single line with whole-line // comments removed. If the asset
        // can't be read, the text is null.
        String jsContent = readAssetScript(webView.getContext(), toLoadJs);
        Log.d("BridgeUtil", "inject js");
        try {
            webView.loadUrl("javascript:" + jsContent);
        } catch (NullPointerException e) {
            if (Build.VERSION.SDK_INT  < Build.VERSION_CODES.KITKAT) {
                webView.loadUrl("javascript:" + jsContent);
            } else {
                webView.evaluateJavascript("javascript:" + jsContent, new ValueCallback<String>() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onReceiveValue(String value) {
                        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 4018).isSupported) {
                            return;
                        }
                        Log.e("BridgeUtil", "onReceiveValue:" + value);
                    }
                });
            }
        }
    }

    public static String readAssetScript(Context context, String scriptName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, scriptName}, null, changeQuickRedirect, true, 4017);
        if (result.isSupported) {
            return (String) result.result;
        }
        InputStream is = null;
        try {
            is = context.getAssets().open(scriptName);
            String read;
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is));
            StringBuilder sbOut = new StringBuilder();
            // Lines are joined with no newline between them, so the script must still parse as one
            // line. Only lines whose first non-space characters are // are dropped; a // comment
            // at the end of a code line would swallow everything that follows it.
            while ((read = bufferedReader.readLine()) != null) {
                if (!read.matches("^\\s*\\/\\/.*")) { // filter line comment
                    sbOut.append(read);
                }
            }
            bufferedReader.close();
            is.close();
            return sbOut.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }
        return null;
    }
}
