/*
 * Handles a click on an offline push notification that was not passed through. It reads the push
 * payload carried in sourceToken, classifies it as chat, mail or doc, and for chat opens the main
 * launcher's default tab. Mail and doc clicks reach the switch but take no action. parseNoticeType
 * is the only code that reads the payload, and it falls back to chat whenever the JSON cannot be
 * read.
 */
package com.norriren.meeting.integrator.offlinepush;

import android.content.Context;

import com.norriren.meeting.integrator.provider.MainModuleProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.log.Log;
import com.ss.lark.android.module.offlinepush.OfflinePush;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONException;
import org.json.JSONObject;

public class OfflinePushClickHandler implements OfflinePush.NotPassThroughNotificationClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onNotificationClick(Context context, int type, String sourceToken, int extraCode, String extra) {
        // Robust patch guard: when a patch is installed for this method, the patch runs instead
        // and the body below is skipped.
        if (PatchProxy.proxy(new Object[]{context, type, sourceToken, extraCode, extra}, this, changeQuickRedirect, false, 9437).isSupported) {
            return;
        }
        Log.d("OfflinePush", "notification onClick  = " + extra + "     \uff1a     " + sourceToken);
        // parseNoticeType returns one of the NoticeType constants on every path and never null, so
        // switching on the string cannot throw.
        String notityType = parseNoticeType(sourceToken);
        switch (notityType) {
            case OfflinePushClickHandler.NoticeType.CHAT:
                openChatPage(context);
                break;
            default:
        }
    }

    /**
     * Expects sourceToken to be a JSON object whose "extra_str" field is itself a JSON string. For
     * example, extra_str {"belong_to":2} gives mail, {"direct":4} gives doc, and {} gives chat
     * because both fields default to 1. A missing extra_str or malformed JSON throws
     * JSONException, and that also yields chat.
     */
    private String parseNoticeType(String sourceToken) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{sourceToken}, this, changeQuickRedirect, false, 9438);
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            JSONObject pushResult = new JSONObject(sourceToken);
            JSONObject extraJson = new JSONObject(pushResult.getString("extra_str"));
            // belong_to is checked before direct, so a payload with both belong_to 2 and direct 4
            // is classified as mail, not doc.
            int belongTo = extraJson.optInt("belong_to", 1);
            if (belongTo == 2) {
                return NoticeType.MAIL;
            }
            int directTO = extraJson.optInt("direct", 1);
            if (directTO == 4) {
                return NoticeType.DOC;
            }
            return NoticeType.CHAT;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return NoticeType.CHAT;
    }

    private void openChatPage(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 9439).isSupported) {
            return;
        }
        MainModuleProvider.getMainModule().getLauncher().openDefaultTab(context);
    }

    /**
     * Source-retention annotation used as a holder of string constants; these are the values the
     * click switch compares against.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface NoticeType {
        String CHAT = "chat";
        String MAIL = "mail";
        String DOC = "doc";
    }


    /**
     * The value 4 here (To_DOC) is the direct value that parseNoticeType maps to DOC.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Direct {
        int TO_DEFAULT = 1;// default , open main
        int TO_LATEST_UNREAD_MESSAGE = 2;// open the latest unread message
        int TO_MESSAGE = 3;// open id message
        int To_DOC = 4;// open doc
    }
}
