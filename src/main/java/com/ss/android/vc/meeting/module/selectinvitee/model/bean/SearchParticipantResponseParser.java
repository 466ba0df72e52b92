/*
 * Turns protobuf participant search results into a SearchResponse. Each non-null result becomes
 * one SearchParticipantInfo carrying id, avatar, name and type. Rooms also get a floor-prefixed
 * title and a building-and-capacity description. People also get work status, flags, department
 * and their do-not-disturb end time. The response never reports more pages, and its total is the
 * raw input size.
 */
package com.ss.android.vc.meeting.module.selectinvitee.model.bean;

import com.ss.android.lark.chat.export.entity.chatter.IChatterDesc;
import com.ss.android.lark.pb.videoconference.v1.ParticipantType;
import com.ss.android.lark.pb.videoconference.v1.SearchViewParticipantsResponse;
import com.ss.android.util.CollectionUtils;
import com.ss.android.vc.dto.BaseSearchInfo;
import com.ss.android.vc.dto.SearchParticipantInfo;
import com.ss.android.vc.dto.SearchResponse;

import java.util.ArrayList;
import java.util.List;

public class SearchParticipantResponseParser {
    public static SearchResponse parse(List<SearchViewParticipantsResponse.SearchResult> searchResults) {
        return getVCParticipantSearchResult(searchResults);
    }

    private static SearchParticipantInfo parseSearchParticipantInfoFromPb(SearchViewParticipantsResponse.SearchResult searchResult) {
        SearchParticipantInfo participantInfo = new SearchParticipantInfo();

        // The base fields are set first so that the early returns below still yield an entry with
        // id, avatar, plain name and type.
        participantInfo.setId(searchResult.participant_id);
        participantInfo.setAvatarKey(searchResult.avatar_key);
        participantInfo.setTitle(searchResult.name);
        participantInfo.setParticipantType(searchResult.user_type);

        // 会议室
        boolean isRoom = searchResult.user_type == ParticipantType.ROOM;
        if (isRoom) {
            SearchViewParticipantsResponse.RoomInfo roomInfo = searchResult.room_info;
            // Without room_info or location the room keeps its plain name and gets no description.
            if (roomInfo == null) return participantInfo;
            SearchViewParticipantsResponse.RoomInfo.Location location = roomInfo.location;
            if (location == null) return participantInfo;

            // For example, floor "3F" and name "Alpha" give the title "3F-Alpha", and building
            // "B1" with capacity 8 gives the description "B1-(8)".
            participantInfo.setTitle(String.format("%s-%s", location.floor_name, searchResult.name));
            participantInfo.setChatterDescription(IChatterDesc.Factory.create(location.building_name + String.format("-(%s)", roomInfo.capacity), IChatterDesc.Type.DEFAULT));
        } else {
            // 个人
            SearchViewParticipantsResponse.LarkUserInfo larkUserInfo = searchResult.lark_user_info;
            // Without user info the flags keep their defaults and no department or status is
            // shown.
            if (larkUserInfo == null) return participantInfo;

            participantInfo.setWorkStatusType(larkUserInfo.work_status);
            participantInfo.setExecutive(larkUserInfo.executive_mode);
            participantInfo.setVersionSupport(larkUserInfo.version_support);
            participantInfo.setCrossTenant(larkUserInfo.cross_tenant);
            participantInfo.setChatterDescription(IChatterDesc.Factory.create(larkUserInfo.department, IChatterDesc.Type.DEFAULT));
            // The do-not-disturb end in milliseconds is stored as the zen mode end time that
            // InviteSelectBeanParser copies into the bean.
            participantInfo.setZenModeEndTime(larkUserInfo.donot_disturb_before_ms);
        }

        return participantInfo;
    }

    private static List<BaseSearchInfo> getSearchParticipantInfoList(List<SearchViewParticipantsResponse.SearchResult> searchResults) {
        // A null or empty input gives a fresh empty list.
        if (CollectionUtils.isEmpty(searchResults)) {
            return new ArrayList<>();
        }
        List<BaseSearchInfo> searchParticipantInfos = new ArrayList<>();

        for (SearchViewParticipantsResponse.SearchResult searchResult : searchResults) {
            // Null entries are skipped, so the list can be shorter than the input.
            if (searchResult == null) continue;

            SearchParticipantInfo searchParticipantInfo = parseSearchParticipantInfoFromPb(searchResult);

            searchParticipantInfos.add(searchParticipantInfo);
        }

        return searchParticipantInfos;
    }

    private static SearchResponse getVCParticipantSearchResult(List<SearchViewParticipantsResponse.SearchResult> searchResults) {
        SearchResponse result = new SearchResponse();
        // All results arrive in one response, so hasMore is always false.
        result.setHasMore(false);

        // Total counts every input entry, including the null ones dropped above, so it can exceed
        // the meta list size.
        result.setTotal(searchResults.size());
        result.setMetaList(getSearchParticipantInfoList(searchResults));

        return result;
    }
}
