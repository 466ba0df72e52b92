/*
 * Writes, reads and clears plain text on the system clipboard, which is reached through the
 * application context, so no Activity is needed. Each operation fetches the ClipboardManager again
 * through getClipboardManager. Reading returns an empty string rather than null when there is
 * nothing to read. Clearing replaces the clip with an empty plain-text one instead of removing it.
 */
package com.norriren.meeting.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.norriren.meeting.NeoAppContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class NeoClipUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static ClipboardManager getClipboardManager() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 10162);
        return proxy.isSupported ? (ClipboardManager) proxy.result : (ClipboardManager) NeoAppContext.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public static void setClipText(String label, String text) {
        if (PatchProxy.proxy(new Object[]{label, text}, null, changeQuickRedirect, true, 10163).isSupported) {
            return;
        }
        ClipData clipData = ClipData.newPlainText(label, text);
        getClipboardManager().setPrimaryClip(clipData);
    }

    public static String getClipText() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 10164);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Starts empty so that a missing clip, a null first item or empty text all give "" rather
        // than null.
        String content = "";
        ClipData data = getClipboardManager().getPrimaryClip();
        if (data != null) {
            // Only the first item is read, and any further items in the clip are ignored.
            ClipData.Item item = data.getItemAt(0);
            if (item != null && !TextUtils.isEmpty(item.getText())) {
                content = item.getText().toString();
            }
        }
        return content;
    }

    public static void clearClipboard() {
        if (PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 10165).isSupported) {
            return;
        }
        getClipboardManager().setPrimaryClip(ClipData.newPlainText("", ""));
    }
}
