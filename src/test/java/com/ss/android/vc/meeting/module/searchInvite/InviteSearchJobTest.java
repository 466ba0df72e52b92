package com.ss.android.vc.meeting.module.searchInvite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ss.android.lark.pb.videoconference.v1.AddNeoContactsRequest;
import com.ss.android.lark.pb.videoconference.v1.AddNeoContactsResponse;
import com.ss.android.lark.pb.videoconference.v1.Command;
import com.ss.android.lark.pb.videoconference.v1.Participant;
import com.ss.android.lark.sdk.SdkSender;
import com.ss.android.vc.R;
import com.ss.android.vc.meeting.module.MeetingScreenTestBase;
import com.ss.android.vc.meeting.module.multi.InMeetingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

/**
 * Inviting from the meeting's participant list: a contact searched by name shows as a row, and its
 * call button rings them into the meeting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class InviteSearchJobTest extends MeetingScreenTestBase {

    @Test
    public void searchedContactShowsAndIsRungIn() {
        String bob = server.addUser("Bob Invitee", "+8613900000077", "bob.invitee@example.com");
        SdkSender.SdkResult<AddNeoContactsResponse> added = SdkSender.sendSyncRequestForResult(Command.NEO_ADD_CONTACTS,
                new AddNeoContactsRequest(Collections.singletonList(bob), Collections.emptyList()).newBuilder(),
                AddNeoContactsResponse.ADAPTER::decode);
        assertNull(added.errorResult);
        InMeetingFragment fragment = hostMeetingWithAlice().getOnTheCallFragment();

        fragment.getView().findViewById(R.id.meeting_participants).performClick();
        waitFor("the participants", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog participants = ShadowDialog.getLatestDialog();
        participants.findViewById(R.id.search_bar_normal).performClick();
        ((EditText) participants.findViewById(R.id.search_et)).setText("Bob");
        // The search waits for the typing to pause.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        RecyclerView rows = participants.findViewById(R.id.search_result_rv);
        waitFor("a row shows", () -> rows.getAdapter().getItemCount() == 1);
        assertTrue("the rows show", rows.isShown());
        waitFor("the row is laid out", () -> rows.getChildCount() == 1);
        View row = rows.getChildAt(0);
        assertEquals("Bob Invitee", ((TextView) row.findViewById(R.id.member_name)).getText().toString());

        row.findViewById(R.id.call_button).performClick();
        waitFor("Bob is rung", () -> serverParticipant(bob) != null && serverParticipant(bob).status == Participant.Status.RINGING);
    }
}
