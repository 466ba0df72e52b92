/*
 * Checks that turning a participant search hit into an invite row keeps the executive and version
 * support flags. A LarkUserInfo and a SearchResult are built with the wire builders.
 * SearchParticipantResponseParser turns them into a SearchResponse, and its first meta entry goes
 * to InviteSelectBeanParser.
 */
package com.ss.android.vc.meeting.module.selectinvitee.model.bean;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norriren.meeting.integrator.NeoContext;
import com.norriren.meeting.integrator.provider.VideoChatModuleProvider;
import com.ss.android.lark.pb.videoconference.v1.ParticipantType;
import com.ss.android.lark.pb.videoconference.v1.SearchViewParticipantsResponse;
import com.ss.android.vc.dto.SearchParticipantInfo;
import com.ss.android.vc.dto.SearchResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

/**
 * A participant search hit becomes an invite row that keeps what the server says of the user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = NeoContext.class)
public class InviteSelectBeanParserTest {

    @Test
    public void participantHitKeepsExecutiveAndVersionSupport() {
        // As the app's start does: the meeting module and its dependencies.
        VideoChatModuleProvider.getVideoChatModule();
        // The two flags have opposite values, so a parser that dropped both to false fails on
        // isExecutive, and one that set both to true fails on isVersionSupport.
        SearchViewParticipantsResponse.LarkUserInfo.Builder user = new SearchViewParticipantsResponse.LarkUserInfo.Builder();
        user.work_status = SearchViewParticipantsResponse.LarkUserInfo.UserWorkStatusType.UNKNOWN;
        user.executive_mode = true;
        user.version_support = false;
        user.cross_tenant = false;
        user.department = "Board";
        user.donot_disturb_before_ms = 0L;
        SearchViewParticipantsResponse.SearchResult.Builder hit = new SearchViewParticipantsResponse.SearchResult.Builder();
        hit.participant_id = "u-erin";
        hit.name = "Erin";
        hit.user_type = ParticipantType.LARK_USER;
        hit.lark_user_info = user.build();
        // The response holds one entry, built from the single hit.
        SearchResponse response = SearchParticipantResponseParser.parse(Collections.singletonList(hit.build()));

        // The entry is cast to SearchParticipantInfo because the parser for invite rows takes that
        // type.
        InviteSelectBean bean = InviteSelectBeanParser.parseFromParticipantSearchResult(
                (SearchParticipantInfo) response.getMetaList().get(0));
        assertTrue(bean.isExecutive());
        assertFalse(bean.isVersionSupport());
    }
}
