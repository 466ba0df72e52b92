/*
 * Maps each action on a privacy dialog to a fixed action name. The actions are the dialog being
 * shown, the privacy policy or the user terms being clicked, acceptance and cancellation. Each
 * public method passes its action name, together with the dialog topic, to the private
 * two-argument sendEvent. Acceptance is passed as the action name join.
 */
package com.ss.android.vc.statistics.event;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 海外法务弹窗显示事件上报
 *
 */

public class OverseaLegalPrivateDialogEvent {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The topic is passed through unchanged with each action.
     */
    public static void sendDisplayEvent(String topic) {
        if (PatchProxy.proxy(new Object[]{topic}, null, changeQuickRedirect, true, 32857).isSupported) {
            return;
        }
        sendEvent("display", topic);
    }

    public static void sendClickPrivacyEvent(String topic) {
        if (PatchProxy.proxy(new Object[]{topic}, null, changeQuickRedirect, true, 32858).isSupported) {
            return;
        }
        sendEvent("click_privacy_policy", topic);
    }

    public static void sendClickUserServiceEvent(String topic) {
        if (PatchProxy.proxy(new Object[]{topic}, null, changeQuickRedirect, true, 32859).isSupported) {
            return;
        }
        sendEvent("click_user_terms_of_service", topic);
    }

    public static void sendAcceptEvent(String topic) {
        if (PatchProxy.proxy(new Object[]{topic}, null, changeQuickRedirect, true, 32860).isSupported) {
            return;
        }
        sendEvent("join", topic);
    }

    public static void sendCancelEvent(String topic) {
        if (PatchProxy.proxy(new Object[]{topic}, null, changeQuickRedirect, true, 32861).isSupported) {
            return;
        }
        sendEvent("cancal", topic);
    }

    private static void sendEvent(String actionName, String topic) {
    }

    public static void sendEvent(String actionName, String topic, String extendValue) {
    }
}
