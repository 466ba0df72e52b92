/*
 * Holds a text result parsed from a JSON items list, where index 0 carries the text and index 1
 * carries the request id as a string. Both getters fall back to defaults when the list is missing
 * or has fewer than two entries.
 */
package com.bytedance.ee.bear.doceditor.returndata;

import com.bytedance.ee.bear.doceditor.util.Log;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.List;

public class TextData implements Serializable {
    private static final int INDEX_ID = 1;
    private static final int INDEX_TEXT = 0;
    private static final String TAG = "TextData";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Needs at least two entries for either getter to read from it; entries after the second are
     * ignored.
     */
    private List<String> items;

    public List<String> getItems() {
        return this.items;
    }

    public void setItems(List<String> list) {
        this.items = list;
    }

    public String getText() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4133);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // For example, ["hello", "7"] gives "hello", but ["hello"] gives "" even though a text is
        // present, because the id is missing.
        if (this.items == null || this.items.size() < 2) {
            return "";
        }
        return this.items.get(INDEX_TEXT);
    }

    public int getRequestId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4134);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        int requestId = -1;
        if (this.items != null && this.items.size() >= 2) {
            try {
                // "7" parses to 7. A non-numeric value such as "abc" is logged and leaves -1,
                // which GetTextHandler treats as no request.
                requestId = Integer.parseInt(this.items.get(INDEX_ID));
            } catch (NumberFormatException e) {
                Log.error(TAG, "getRequestId: ", e);
            }
        }
        return requestId;
    }
}
