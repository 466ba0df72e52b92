/*
 * Converts a video-conference protobuf Chatter into the chat entity Chatter by copying identity,
 * names, avatar, creator, type, registration, description and tenant fields one by one; a null
 * input yields null.
 */
package com.norriren.meeting.integrator.module.chat;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.chat.entity.chatter.Chatter;
import com.ss.android.lark.chat.entity.chatter.ChatterDescription;
import com.ss.android.lark.log.Log;

public class ChatModelParser {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Chatter toChatter(com.ss.android.lark.pb.videoconference.v1.Chatter chatterPb) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{chatterPb}, null, changeQuickRedirect, true, 9392);
        if (result.isSupported) {
            return (Chatter) result.result;
        }
        if (chatterPb == null) {
            return null;
        }
        Chatter c = new Chatter();
        // Resignation is only ever switched on here; a chatter not marked resigned keeps the
        // entity's default state.
        if (chatterPb.is_resigned) {
            c.setDimission();
        }
        c.setId(chatterPb.id);
        c.setName(chatterPb.name);
        c.setEnName(chatterPb.en_us_name);
        c.setLocalizedName(chatterPb.localized_name);
        c.setAlias(chatterPb.alias);
        c.setAvatarKey(chatterPb.avatar_key);

        c.setUpdateTime(chatterPb.update_time);
        // An empty or null pinyin is stored as "#" here, while setNamePy below keeps the raw
        // value, so for pinyin "" the two fields end up different.
        c.setNamePinyin(TextUtils.isEmpty(chatterPb.name_pinyin) ? "#" : chatterPb.name_pinyin);
        c.setNamePy(chatterPb.name_pinyin);
        c.setCreatorId(chatterPb.creator_id);
        // Types map by their numeric value; UNKNOWN is still copied across and is only logged with
        // the chatter id.
        c.setType(Chatter.ChatterType.valueOf(chatterPb.type.getValue()));
        if (chatterPb.type == com.ss.android.lark.pb.videoconference.v1.Chatter.Type.UNKNOWN) {
            Log.e("chatter type unknown value: " + c.getId());
        }
        c.setRegistered(chatterPb.is_registered);
        // A missing description becomes empty text with the protobuf's default description type.
        c.setDescription(new ChatterDescription(chatterPb.description == null ? "" : chatterPb.description.text, ChatterDescription.Type.valueOf((chatterPb.description == null ? com.ss.android.lark.pb.videoconference.v1.Chatter.Description.DEFAULT_TYPE : chatterPb.description.type).getValue())));
        c.setTenantId(chatterPb.tenant_id);
        return c;
    }
}
