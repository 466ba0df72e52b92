/*
 * Keeps the sign-in contact and input mode in process-wide static fields, so every caller reads
 * the last values set. setContact also passes the contact to LogUpload.setCPoint.
 */
package com.ss.lark.signinsdk.v1.feature.component.login_input;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.lark.signinsdk.util.log.LogUpload;

public class LoginUserRecorder {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static String sContact = "";
    /**
     * The default 0 makes getMode return "mobile", and any other value returns "email".
     */
    private static int sMode;

    public static String getMode() {
        return sMode == 0 ? "mobile" : "email";
    }

    /**
     * This setter is package-private, so only classes in login_input can change the mode.
     */
    static void setMode(int mode) {
        LoginUserRecorder.sMode = mode;
    }

    public static String getContact() {
        return sContact;
    }

    public static void setContact(String contact) {
        // If PatchProxy reports the call as supported, it has been handled there, and neither the
        // field nor LogUpload is updated.
        if (PatchProxy.proxy(new Object[]{contact}, null, changeQuickRedirect, true, 36538).isSupported) {
            return;
        }
        LoginUserRecorder.sContact = contact;
        LogUpload.setCPoint(contact);
    }
}
