/*
 * Receives the broadcast that the system chooser sends after the user picks a target for a share
 * started in Share. It logs the chosen package and the source extra. When a source is present, it
 * sends a statistics event named after that package. Invite-card shares go to the contacts page
 * event, and any other non-empty source goes to the in-call meeting page event.
 */
package com.norriren.meeting.component.share;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.norriren.meeting.statistics.NeoHitPointEvent;
import com.norriren.meeting.utils.NLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/** 用于接受分享到其他 APP 的回调 */
public class ShareBroadcastReceiver extends BroadcastReceiver {
    /**
     * Share passes this value to PendingIntent.getBroadcast for both text and image shares, so
     * they reuse a single PendingIntent.
     */
    public static int requestCode = 123;
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override public void onReceive(Context context, Intent intent) {
        if (!PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 8573).isSupported) {
            // The chooser sets this extra; without a chosen component nothing is reported.
            ComponentName component = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT);
            NLog.i(ShareBroadcastReceiver.class.getSimpleName(), "SYSTEM_SHARE_SOURCE" + intent.getStringExtra(Constants.systemShareSource));
            if (component != null) {
                String shareto = component.getPackageName();
                NLog.i(ShareBroadcastReceiver.class.getSimpleName(), "shared to: " + shareto);

                String shareFromInviteCard = intent.getStringExtra(Constants.systemShareSource);
                // A missing or empty source sends no event.
                if (!TextUtils.isEmpty(shareFromInviteCard)) {
                    if (shareFromInviteCard.equals(Constants.shareSourceFromInviteCard)) {
                        // This path uses send, while the other path uses sendAsync.
                        NeoHitPointEvent.create().setActionName(shareto).put("from_source", "share_to_other_app").send("vc_add_contacts_page");
                    } else {
                        NeoHitPointEvent.create()
                                .setActionName(shareto)
                                .put("from_source", "meeting_info_hint").sendAsync("vc_meeting_page_onthecall");
                    }
                }
            }
        }
    }
}
