/*
 * Returns a brand-new LarkPhotoEditorModule on every call, with no caching, no shared state and no
 * dependency object, unless a supported patch result replaces it.
 */
package com.norriren.meeting.integrator.provider;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.photoeditor.LarkPhotoEditorModule;

public class LarkPhotoEditorModuleProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static LarkPhotoEditorModule getLarkPhotoEditorModule() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9527);
        if (proxy.isSupported) {
            return (LarkPhotoEditorModule) proxy.result;
        }
        // Callers that need one shared instance must keep the returned object themselves.
        return new LarkPhotoEditorModule();
    }
}
