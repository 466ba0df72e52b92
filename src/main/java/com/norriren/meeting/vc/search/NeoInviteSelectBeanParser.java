/*
 * Each contact becomes an InviteSelectBean that carries its id, avatar, name, pinyin, registered,
 * bot and tenant fields. Its index letter comes from ContactLocaleUtils, worked out on the same
 * name that is shown.
 */
package com.norriren.meeting.vc.search;

import android.text.TextUtils;

import com.norriren.meeting.utils.contactlocale.ContactLocaleUtils;
import com.ss.android.lark.chat.entity.chatter.Chatter;
import com.ss.android.vc.meeting.module.selectinvitee.model.bean.InviteSelectBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the contacts found by a meeting invite search into invite beans, in the order given.
 */
public class NeoInviteSelectBeanParser {

    public static List<InviteSelectBean> parseChatters(List<Chatter> chatters) {
        List<InviteSelectBean> beans = new ArrayList<>();
        // A null list gives an empty, modifiable list, never null.
        if (chatters == null) {
            return beans;
        }
        for (Chatter chatter : chatters) {
            // Null entries are skipped, so the result can be shorter than the input.
            if (chatter != null) {
                beans.add(parseChatter(chatter));
            }
        }
        return beans;
    }

    public static InviteSelectBean parseChatter(Chatter chatter) {
        InviteSelectBean bean = new InviteSelectBean();
        // The localized name wins unless it is null or empty; then the plain name is used, and it
        // may still be null.
        String name = !TextUtils.isEmpty(chatter.getLocalizedName()) ? chatter.getLocalizedName() : chatter.getName();
        bean.setId(chatter.getId());
        bean.setAvatarKey(chatter.getAvatarKey());
        bean.setName(name);
        bean.setNamePy(chatter.getNamePy());
        bean.setRegistered(chatter.isRegistered());
        bean.setIsBot(chatter.isBot());
        bean.setTenantId(chatter.getTenantId());
        // getLabel never returns an empty string (it falls back to "#"), so charAt(0) cannot fail,
        // e.g. "Zoe" gives 'Z'.
        bean.setLetter(ContactLocaleUtils.getInstance().getLabel(name).charAt(0));
        // Empty highlight lists, not null, for code that reads them.
        bean.setNameHighLights(new ArrayList<>());
        bean.setDescHighLights(new ArrayList<>());
        return bean;
    }
}
