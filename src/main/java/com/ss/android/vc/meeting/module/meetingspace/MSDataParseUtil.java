/*
 * Converts a pushed PushGrootCells message into the app's own PushGrootCells entity by copying the
 * channel meta and each cell. Enum values are carried across by their numeric value, and each
 * payload is assigned unchanged.
 */
package com.ss.android.vc.meeting.module.meetingspace;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.pb.videoconference.v1.GrootCell;
import com.ss.android.util.CollectionUtils;
import com.ss.android.vc.entity.ChannelMeta;
import com.ss.android.vc.entity.PushGrootCells;

import java.util.ArrayList;

public class MSDataParseUtil {
    private static final String TAG = "MSDataParseUtil";
    public static ChangeQuickRedirect changeQuickRedirect;

    public static PushGrootCells parsePushGrootCellsFromPb(com.ss.android.lark.pb.videoconference.v1.PushGrootCells pushGrootCells) {
        // A replacement implementation reached through PatchProxy can return the whole result in
        // place of the conversion below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pushGrootCells}, null, changeQuickRedirect, true, 29582);
        if (proxyResult.isSupported) {
            return (PushGrootCells) proxyResult.result;
        }
        PushGrootCells entityCells = new PushGrootCells();
        // Without channel_meta in the message, the entity's channel_meta is never assigned.
        if (pushGrootCells.channel_meta != null) {
            ChannelMeta channelMeta = new ChannelMeta();
            // The channel is translated by its integer value, so the two enum types must use the
            // same numbers; how an unknown value maps is decided by the entity's fromValue.
            channelMeta.grootChannel = ChannelMeta.GrootChannel.fromValue(pushGrootCells.channel_meta.channel.getValue());
            channelMeta.channelId = pushGrootCells.channel_meta.channel_id;
            entityCells.channel_meta = channelMeta;
        }

        // An absent or empty cell list leaves entityCells.cells unassigned rather than empty, so
        // readers of the result must allow for that.
        if (!CollectionUtils.isEmpty(pushGrootCells.cells)) {
            entityCells.cells = new ArrayList<>();
            for (GrootCell grootCell : pushGrootCells.cells) {
                com.ss.android.vc.entity.GrootCell entityCell = new com.ss.android.vc.entity.GrootCell();
                // Each action is mapped by numeric value in the same way as the channel above.
                entityCell.action = com.ss.android.vc.entity.GrootCell.Action.fromValue(grootCell.action.getValue());
                entityCell.payload = grootCell.payload;
                entityCells.cells.add(entityCell);
            }
        }

        return entityCells;
    }
}
