package com.ss.android.vc.meeting.module.follow;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.bytedance.ee.bear.doc.follow.FollowAPIService;
import com.ss.android.vc.R;
import com.ss.android.vc.meeting.module.MeetingScreenTestBase;
import com.ss.android.vc.meeting.module.follow.activity.FollowOperationActivity;
import com.ss.android.vc.meeting.module.multi.InMeetingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

/**
 * Following a shared document from the meeting page: when Alice shares one, the page offers it,
 * and a tap opens the document page of the meeting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class FollowJobTest extends MeetingScreenTestBase {

    @Test
    public void aliceSharesADocumentAndThisUserFollowsIt() throws Exception {
        InMeetingFragment fragment = hostMeetingWithAlice().getOnTheCallFragment();
        String meetingId = meeting().getMeetingId();
        View offer = fragment.getView().findViewById(R.id.followHideContainerNew);
        assertEquals(View.GONE, offer.getVisibility());

        server.getVideoChats().shareDocAs(alice, meetingId, "http://localhost/docs/plan", "Plan", 1);
        waitFor("the document is offered", () -> offer.getVisibility() == View.VISIBLE);
        assertEquals("http://localhost/docs/plan", meeting().getFollowControl().getFollowConfig().mFollowInfo.getUrl());

        ShadowSettings.setCanDrawOverlays(true);
        // The document engine runs as a service of its own; the system binds it.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, FollowAPIService.class),
                new ComponentName(app, FollowAPIService.class), Robolectric.setupService(FollowAPIService.class).onBind(null));
        offer.performClick();
        Intent page = nextStarted(FollowOperationActivity.class);
        assertEquals(meetingId, page.getStringExtra(FollowControl.KEY_MEETING_ID));
    }
}
