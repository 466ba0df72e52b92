/*
 * Resolves a chatter's display name from its id through the video-chat module's chat and name
 * dependencies, and returns an empty string when no chatter is found.
 */
package com.ss.android.vc.common.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.chat.export.entity.chatter.OpenChatter;
import com.ss.android.vc.dependency.VideoChatModuleDependency;

public final class VCChatterUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getVcChatterName(String chatterId) {
        // When PatchProxy reports a replacement (isSupported), its result is returned and the
        // lookup below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{chatterId}, null, changeQuickRedirect, true, 25829);
        if (result.isSupported) {
            return (String) result.result;
        }
        OpenChatter chatter = VideoChatModuleDependency.getChatDependency().getChatterById(chatterId);
        String displayName = VideoChatModuleDependency.getChatterNameDependency().getDisplayNameByName(chatter);
        return chatter != null ? displayName : "";
    }
}
