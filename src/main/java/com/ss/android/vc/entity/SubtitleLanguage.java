/*
 * Pairs a subtitle language with its description, both held in public fields.
 */
package com.ss.android.vc.entity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SubtitleLanguage {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String language;
    public String description;

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26313);
        if (result.isSupported) {
            return (String) result.result;
        }

        // Joins the two with one space, and a null field prints as "null": language "en" with no
        // description gives "en null".
        return language + " " + description;
    }
}
