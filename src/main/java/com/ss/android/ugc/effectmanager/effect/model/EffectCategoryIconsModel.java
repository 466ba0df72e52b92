/*
 * Holds a category's icon URLs, starting with an empty list so that readers of getIcons get a list
 * rather than null.
 */
package com.ss.android.ugc.effectmanager.effect.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class EffectCategoryIconsModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String iconUrl = "";
    private List<String> icons = new ArrayList<>();

    public List<String> getIcons() {
        return icons;
    }

    /**
     * Unless a patch overrides it, this replaces a null icon list with an empty one and then
     * returns true regardless of the list's contents.
     */
    public boolean isValid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24785);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (icons == null) {
            icons = new ArrayList<>();
        }
        return true;
    }
}
