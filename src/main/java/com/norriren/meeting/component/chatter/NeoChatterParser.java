/*
 * Converts the chatter records of a batch-get protobuf response into app-side Chatter objects,
 * either keyed by id or as a flat list. Both collection methods walk the response's chatters map
 * and pass each value through toChatter, which copies fields one by one and fills defaults for a
 * missing pinyin or description. A null chatters map yields an empty collection, not null. Each
 * method first lets the PatchProxy hook claim the call and, when it does, returns the hook's
 * result instead of running the body.
 */
package com.norriren.meeting.component.chatter;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.chat.entity.chatter.Chatter;
import com.ss.android.lark.chat.entity.chatter.ChatterDescription;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.pb.videoconference.v1.MGetChattersResponse;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class NeoChatterParser {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Result keys are the response map's own keys, not ids read back from the converted chatters,
     * so callers can look up by the id they requested; a null entry value stays null because
     * toChatter returns null for it.
     */
    public static Map<String, Chatter> toChatterMap(MGetChattersResponse mGetChattersResponse) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{mGetChattersResponse}, null, changeQuickRedirect, true, 8418);
        if (proxy.isSupported) {
            return (Map) proxy.result;
        }
        HashMap hashMap = new HashMap();
        if (mGetChattersResponse.chatters != null) {
            for (Map.Entry<String, com.ss.android.lark.pb.videoconference.v1.Chatter> entry : mGetChattersResponse.chatters.entrySet()) {
                hashMap.put(entry.getKey(), toChatter(entry.getValue()));
            }
        }
        return hashMap;
    }

    /**
     * Keys are dropped and order follows the response map's iteration order; the result is a
     * LinkedList, so indexed access is linear.
     */
    public static List<Chatter> toChatterList(MGetChattersResponse mGetChattersResponse) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{mGetChattersResponse}, null, changeQuickRedirect, true, 8419);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        LinkedList linkedList = new LinkedList();
        if (mGetChattersResponse.chatters != null) {
            Iterator<Map.Entry<String, com.ss.android.lark.pb.videoconference.v1.Chatter>> it = mGetChattersResponse.chatters.entrySet().iterator();
            while (it.hasNext()) {
                linkedList.add(toChatter(it.next().getValue()));
            }
        }
        return linkedList;
    }

    public static Chatter toChatter(com.ss.android.lark.pb.videoconference.v1.Chatter pbChatter) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{pbChatter}, null, changeQuickRedirect, true, 8420);
        if (proxy.isSupported) {
            return (Chatter) proxy.result;
        }
        if (pbChatter == null) {
            return null;
        }
        Chatter chatter = new Chatter();
        // setDimission is called only for a resigned record; nothing is called for a non-resigned
        // one.
        if (pbChatter.is_resigned.booleanValue()) {
            chatter.setDimission();
        }
        chatter.setId(pbChatter.id);
        chatter.setName(pbChatter.name);
        chatter.setEnName(pbChatter.en_us_name);
        chatter.setLocalizedName(pbChatter.localized_name);
        chatter.setAlias(pbChatter.alias);
        chatter.setAvatarKey(pbChatter.avatar_key);
        chatter.setUpdateTime(pbChatter.update_time.longValue());
        // A null or empty pinyin becomes "#" so namePinyin is never empty, while namePy below
        // keeps the raw value, which may be null or empty.
        if (TextUtils.isEmpty(pbChatter.name_pinyin)) {
            chatter.setNamePinyin("#");
        } else {
            chatter.setNamePinyin(pbChatter.name_pinyin);
        }
        chatter.setNamePy(pbChatter.name_pinyin);
        chatter.setCreatorId(pbChatter.creator_id);
        // The app enum is looked up by the protobuf enum's integer value, so both enums must share
        // numbering; an UNKNOWN type is still converted and only logged with the chatter id.
        chatter.setType(Chatter.ChatterType.valueOf(pbChatter.type.getValue()));
        if (pbChatter.type == com.ss.android.lark.pb.videoconference.v1.Chatter.Type.UNKNOWN) {
            Log.e("chatter type unknown value: " + chatter.getId());
        }
        chatter.setRegistered(pbChatter.is_registered.booleanValue());
        // A missing description becomes empty text with the protobuf default type, so every
        // converted Chatter gets a non-null ChatterDescription.
        chatter.setDescription(new ChatterDescription(pbChatter.description == null ? "" : pbChatter.description.text,
                ChatterDescription.Type.valueOf((pbChatter.description == null
                        ? com.ss.android.lark.pb.videoconference.v1.Chatter.Description.DEFAULT_TYPE
                        : pbChatter.description.type).getValue())));
        chatter.setTenantId(pbChatter.tenant_id);
        return chatter;
    }
}
