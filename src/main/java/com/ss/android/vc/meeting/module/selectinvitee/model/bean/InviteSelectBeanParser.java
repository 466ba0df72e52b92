/*
 * Builds InviteSelectBean items from three sources: a contact entity, a chatter search hit and a
 * meeting participant search hit. The entity path takes the display name and index letter from
 * dependency services and starts with empty highlight lists. The two search paths copy the title,
 * subtitle and hit-term highlights instead. The chatter paths set the bot, registered and tenant
 * fields, while the participant path sets room, external, executive, version-support and
 * work-status fields, leaving the other flags at their bean defaults.
 */
package com.ss.android.vc.meeting.module.selectinvitee.model.bean;

import com.ss.android.lark.chat.export.entity.chatter.ChatterType;
import com.ss.android.lark.chat.export.entity.chatter.OpenChatter;
import com.ss.android.lark.pb.videoconference.v1.ParticipantType;
import com.ss.android.vc.dependency.IChatterNameDependency;
import com.ss.android.vc.dependency.ILanguageDependency;
import com.ss.android.vc.dependency.VideoChatModuleDependency;
import com.ss.android.vc.dto.SearchChatterInfo;
import com.ss.android.vc.dto.SearchParticipantInfo;

import java.util.ArrayList;

public class InviteSelectBeanParser {
    /**
     * Fetched once, when the class is initialised, and reused for every letter lookup below.
     */
    private static ILanguageDependency sLanguageSettingService = VideoChatModuleDependency.getLanguageDependency();

    public static InviteSelectBean parseFromEntity(OpenChatter openChatter) {


        // Fetched again on each call, unlike the language service above.
        IChatterNameDependency chatterNameDependency = VideoChatModuleDependency.getChatterNameDependency();

        InviteSelectBean bean = new InviteSelectBean();
        bean.setIsBot(openChatter.isBot());
        bean.setChatterDescription(openChatter.getDesc());
        bean.setRegistered(openChatter.isRegistered());
        bean.setId(openChatter.getId());
        bean.setAvatarKey(openChatter.getAvatarKey());
        // The shown name comes from the dependency's alias and nickname rule, not from a raw name
        // field.
        bean.setName(chatterNameDependency.getDisplayNameByAliasNickName(openChatter));
        // This is the only factory that sets namePy, the key compareTo sorts on.
        bean.setNamePy(openChatter.getNamePy());
        // The index letter depends on the current language setting, so the same chatter can get
        // different letters under different languages.
        bean.setLetter(chatterNameDependency.getChatterNameLetter(openChatter, sLanguageSettingService.getLanguageSetting()));
        // An entity has no search term, so both highlight lists start empty rather than null.
        bean.setNameHighLights(new ArrayList<>());
        bean.setDescHighLights(new ArrayList<>());
        bean.setTenantId(openChatter.getTenantId());
        bean.setZenModeEndTime(openChatter.getZenModeEndTime());
        return bean;
    }

    public static InviteSelectBean parseFromSearchResult(SearchChatterInfo searchChatterInfo) {
        InviteSelectBean bean = new InviteSelectBean();
        // Search results carry a chatter type instead of a flag, so bot is true only when the type
        // equals BOT.
        bean.setIsBot(ChatterType.BOT == searchChatterInfo.getChatterType());
        bean.setChatterDescription(searchChatterInfo.getChatterDescription());
        bean.setRegistered(searchChatterInfo.isRegistered());
        bean.setId(searchChatterInfo.getId());
        bean.setAvatarKey(searchChatterInfo.getAvatarKey());
        bean.setName(searchChatterInfo.getTitle());
        // Only the search paths set a description; for entities the chatter description stands
        // alone.
        bean.setDescription(searchChatterInfo.getSubTitle());
        bean.setNameHighLights(searchChatterInfo.getTitleHitTerms());
        bean.setDescHighLights(searchChatterInfo.getSubTitleHitTerms());
        bean.setTenantId(searchChatterInfo.getTenantId());
        bean.setZenModeEndTime(searchChatterInfo.getZenModeEndTime());
        return bean;
    }

    public static InviteSelectBean parseFromParticipantSearchResult(SearchParticipantInfo searchParticipantInfo) {
        InviteSelectBean bean = new InviteSelectBean();
        // Room is derived from the participant type; bot, registered and tenantId are never set
        // here, so isBot and isRegistered stay false and isCustomer returns false.
        bean.setIsRoom(ParticipantType.ROOM == searchParticipantInfo.getParticipantType());
        bean.setChatterDescription(searchParticipantInfo.getChatterDescription());
        bean.setId(searchParticipantInfo.getId());
        bean.setAvatarKey(searchParticipantInfo.getAvatarKey());
        bean.setName(searchParticipantInfo.getTitle());
        bean.setDescription(searchParticipantInfo.getSubTitle());
        bean.setNameHighLights(searchParticipantInfo.getTitleHitTerms());
        bean.setDescHighLights(searchParticipantInfo.getSubTitleHitTerms());
        // A cross-tenant participant is shown as external.
        bean.setExternal(searchParticipantInfo.isCrossTenant());
        bean.setWorkStatus(searchParticipantInfo.getWorkStatusType());
        bean.setExecutive(searchParticipantInfo.isExecutive());
        bean.setVersionSupport(searchParticipantInfo.isVersionSupport());
        bean.setZenModeEndTime(searchParticipantInfo.getZenModeEndTime());
        return bean;
    }
}
