/*
 * Covers inviting people through search under Robolectric with the NeoContext application, against
 * the test base's server. Users are created on the server and some are made the current user's
 * contacts with a synchronous NEO_ADD_CONTACTS request. The host then opens the participants
 * dialog, enters its search mode and types queries. After each query the main looper is advanced
 * 600 ms before the test waits on the result list or the no-result text. The last test calls
 * VideoChatInviteModel.search directly and collects what its callback receives.
 */
package com.ss.android.vc.meeting.module.searchInvite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norriren.meeting.app.task.InitImageModuleTask;
import com.norriren.meeting.app.task.InitOkHttpTask;
import com.norriren.meeting.integrator.NeoContext;
import com.ss.android.lark.pb.videoconference.v1.AddNeoContactsRequest;
import com.ss.android.lark.pb.videoconference.v1.AddNeoContactsResponse;
import com.ss.android.lark.pb.videoconference.v1.Command;
import com.ss.android.lark.pb.videoconference.v1.Participant;
import com.ss.android.lark.sdk.SdkSender;
import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.vc.R;
import com.ss.android.vc.entity.InviteDialogBean;
import com.ss.android.vc.meeting.module.selectinvitee.IVideoChatInviteContract;
import com.ss.android.vc.meeting.module.selectinvitee.model.VideoChatInviteModel;
import com.ss.android.vc.meeting.module.selectinvitee.model.bean.InviteSelectBean;
import com.ss.android.vc.meeting.module.MeetingScreenTestBase;
import com.ss.android.vc.meeting.module.multi.InMeetingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Inviting from the meeting's participant list: the contacts whose name holds the query show as rows (else
 * the server's search, else "no result"), and a row's call button rings them into the meeting; the invitee
 * picker's search lists the server's hits.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = NeoContext.class)
public class InviteSearchJobTest extends MeetingScreenTestBase {

    @Test
    public void searchedContactShowsAndIsRungIn() {
        // Four users exist on the server, but only the first three become contacts below, so the
        // fourth can be found only through the server's search.
        String bob = server.addUser("Bob Stone", "+8613900000077", "bob.invitee@example.com");
        String bea = server.addUser("Bea Stone", "+8613900000078", "bea.invitee@example.com");
        String carl = server.addUser("Carl Young", "+8613900000079", "carl.invitee@example.com");
        server.addUser("Dora Field", "+8613900000080", "dora.field@example.com");
        SdkSender.SdkResult<AddNeoContactsResponse> added = SdkSender.sendSyncRequestForResult(Command.NEO_ADD_CONTACTS,
                new AddNeoContactsRequest(Arrays.asList(bob, bea, carl), Collections.emptyList()).newBuilder(),
                AddNeoContactsResponse.ADAPTER::decode);
        // A null errorResult in the synchronous result means the contacts were added.
        assertNull(added.errorResult);
        // As the app's start does (InitOkHttpTask, then InitImageModuleTask): the rows load avatars.
        new InitOkHttpTask().launch(app);
        new InitImageModuleTask().launch(app);
        InMeetingFragment fragment = hostMeetingWithAlice().getOnTheCallFragment();

        fragment.getView().findViewById(R.id.meeting_participants).performClick();
        waitFor("the participants", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog participants = ShadowDialog.getLatestDialog();
        // Tapping the normal search bar switches the dialog to search; its field, list and
        // no-result text are looked up once and reused for every query.
        participants.findViewById(R.id.search_bar_normal).performClick();
        EditText query = participants.findViewById(R.id.search_et);
        RecyclerView rows = participants.findViewById(R.id.search_result_rv);
        TextView noResult = participants.findViewById(R.id.no_result_textview);
        // The contacts whose name holds the query; then the server finds one who is no contact; then nobody.
        query.setText("Stone");
        // The search waits for the typing to pause.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        // Two of the three contacts have "Stone" in their name, so two rows show.
        waitFor("two rows show", () -> rows.getAdapter().getItemCount() == 2);
        // The fourth user is no contact, so this single row comes from the server's search.
        query.setText("Dora");
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        waitFor("Dora shows", () -> rows.getAdapter().getItemCount() == 1 && rows.isShown());
        query.setText("Nobody");
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        // No user matches, so the no-result text shows in place of rows.
        waitFor("no result shows", () -> noResult.isShown());
        assertEquals(app.getString(R.string.View_M_NoResultsFound), noResult.getText().toString());

        query.setText("Bob");
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        waitFor("a row shows", () -> rows.getAdapter().getItemCount() == 1 && rows.isShown());
        // An adapter count of one does not mean a row view exists yet; waiting for one laid-out
        // child keeps getChildAt(0) from being null.
        waitFor("the row is laid out", () -> rows.getChildCount() == 1);
        View row = rows.getChildAt(0);
        assertEquals("Bob Stone", ((TextView) row.findViewById(R.id.member_name)).getText().toString());

        row.findViewById(R.id.call_button).performClick();
        // serverParticipant is checked for null before its status is read, because it can be null
        // until the invite reaches the server.
        waitFor("Bob is rung", () -> serverParticipant(bob) != null && serverParticipant(bob).status == Participant.Status.RINGING);
    }

    @Test
    public void scrollingForMoreHitsAddsTheNextPageOnce() {
        // The only contact does not match "Pager", so the hits come from the server's search.
        String friend = server.addUser("Fay Friend", "+8613900000090", "fay.friend@example.com");
        assertNull(SdkSender.sendSyncRequestForResult(Command.NEO_ADD_CONTACTS,
                new AddNeoContactsRequest(Collections.singletonList(friend), Collections.emptyList()).newBuilder(),
                AddNeoContactsResponse.ADAPTER::decode).errorResult);
        // One more than a page of users that are no contacts: the server's search answers them.
        for (int i = 0; i < 51; i++) {
            // Creates 51 users named Pager 100 to Pager 150, each with its own phone number.
            server.addUser("Pager " + (100 + i), "+86139001" + (10000 + i), "pager" + i + "@example.com");
        }
        InMeetingFragment fragment = hostMeetingWithAlice().getOnTheCallFragment();
        fragment.getView().findViewById(R.id.meeting_participants).performClick();
        waitFor("the participants", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog participants = ShadowDialog.getLatestDialog();
        participants.findViewById(R.id.search_bar_normal).performClick();
        RecyclerView rows = participants.findViewById(R.id.search_result_rv);
        ((EditText) participants.findViewById(R.id.search_et)).setText("Pager");
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        // The first search shows 50 of the 51 hits.
        waitFor("the first page shows", () -> rows.getAdapter().getItemCount() == 50);

        // The list's end is reached: its frame asks for more.
        PtrFrameLayout frame = participants.findViewById(R.id.group_select_contacts_ptr_layout);
        ((PtrDefaultHandler2) ReflectionHelpers.getField(frame, "mPtrHandler")).onLoadMoreBegin(frame);
        // The handler is read from the frame's private field and called directly, standing in for
        // a scroll to the end; idling 600 ms then lets the load run.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        // Waiting for any change and then asserting exactly 51 shows that the next page added the
        // one remaining hit once, not twice.
        waitFor("the last hit is added", () -> rows.getAdapter().getItemCount() != 50);
        assertEquals(51, rows.getAdapter().getItemCount());
    }

    @Test
    public void inviteePickerSearchListsTheServersHits() {
        server.addUser("Gil Picker", "+8613900000095", "gil.picker@example.com");
        // The model is built directly with an invite bean and a no-op lambda, with no dialog or
        // screen involved.
        VideoChatInviteModel model = new VideoChatInviteModel(new InviteDialogBean("m-1", "0", 100, 1,
                InviteDialogBean.fromType.normal, 0, false), () -> { });
        // Each onSearchSuccess result is appended, while the empty and error callbacks do nothing,
        // so a search ending in either leaves the list empty and the wait does not pass.
        List<List<InviteSelectBean>> hits = new ArrayList<>();
        model.search("Picker", new IVideoChatInviteContract.IModel.ISearchResultCallback<List<InviteSelectBean>>() {
            @Override public void onSearchEmpty(String key) { }
            @Override public void onSearchSuccess(List<InviteSelectBean> result) { hits.add(result); }
            @Override public void onSearchError(ErrorResult error) { }
        });
        waitFor("the search answers", () -> !hits.isEmpty());
        // Only one user has "Picker" in their name, so the first result holds one bean with that
        // name.
        assertEquals(1, hits.get(0).size());
        assertEquals("Gil Picker", hits.get(0).get(0).getName());
    }
}
