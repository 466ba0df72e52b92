/*
 * Hosts a meeting with Alice and goes through two ways into the shared-document page: tapping the
 * offer that appears when Alice shares, and presenting from the more menu. Before the tap, both
 * tests grant the overlay setting and register FollowAPIService's binder with the shadow
 * application. Both then check that the started FollowOperationActivity intent carries the meeting
 * id. The second test also sets a temporary share permission and finds the document through the
 * share dialog's search, after which the meeting's follow config names this user as presenter.
 */
package com.ss.android.vc.meeting.module.follow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.bytedance.ee.bear.doc.follow.FollowAPIService;
import com.ss.android.vc.R;
import com.ss.android.vc.meeting.module.MeetingScreenTestBase;
import com.ss.android.vc.meeting.module.follow.activity.FollowOperationActivity;
import com.ss.android.vc.meeting.module.follow.share.ShareDocView;
import com.ss.android.vc.meeting.module.multi.InMeetingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

/**
 * Following a shared document from the meeting page: when Alice shares one, the page offers it,
 * and a tap opens the document page of the meeting with its panel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class FollowJobTest extends MeetingScreenTestBase {

    @Test
    public void aliceSharesADocumentAndThisUserFollowsIt() throws Exception {
        InMeetingFragment fragment = hostMeetingWithAlice().getOnTheCallFragment();
        String meetingId = meeting().getMeetingId();
        // The offer container is hidden until a document is shared.
        View offer = fragment.getView().findViewById(R.id.followHideContainerNew);
        assertEquals(View.GONE, offer.getVisibility());

        // Alice shares the "Plan" document through the test server; the page hears of it and shows
        // the offer.
        server.getVideoChats().shareDocAs(alice, meetingId, "http://localhost/docs/plan", "Plan", 1);
        waitFor("the document is offered", () -> offer.getVisibility() == View.VISIBLE);
        // The follow config now holds Alice's document address.
        assertEquals("http://localhost/docs/plan", meeting().getFollowControl().getFollowConfig().mFollowInfo.getUrl());

        ShadowSettings.setCanDrawOverlays(true);
        // The document engine runs as a service of its own; the system binds it.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, FollowAPIService.class),
                new ComponentName(app, FollowAPIService.class), Robolectric.setupService(FollowAPIService.class).onBind(null));
        offer.performClick();
        Intent page = nextStarted(FollowOperationActivity.class);
        assertEquals(meetingId, page.getStringExtra(FollowControl.KEY_MEETING_ID));

        // The page opens over the document with its panel; a tap on the document closes it.
        FollowOperationActivity panel = Robolectric.buildActivity(FollowOperationActivity.class, page).setup().get();
        // The panel's follow button shows the follow-speaker string.
        assertEquals(app.getString(R.string.View_VM_FollowSpeaker),
                ((TextView) panel.findViewById(R.id.follow_button)).getText().toString());
        panel.findViewById(R.id.follow_page_container).performClick();
        assertTrue(panel.isFinishing());
    }

    @Test
    public void thisUserPresentsADocumentFromTheMoreMenuWithATemporaryPermission() throws Exception {
        InMeetingFragment fragment = hostMeetingWithAlice().getOnTheCallFragment();
        String meetingId = meeting().getMeetingId();
        server.getVideoChats().shareDocAs(alice, meetingId, "http://localhost/docs/notes", "Notes", 1);
        // Waits until Alice's share has reached the follow config, so this user presents over an
        // existing share.
        waitFor("Alice's document is heard", () -> meeting().getFollowControl().getFollowConfig().mFollowInfo != null);
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, FollowAPIService.class),
                new ComponentName(app, FollowAPIService.class), Robolectric.setupService(FollowAPIService.class).onBind(null));

        fragment.showSettingDialog();
        waitFor("the more menu", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The follow entry in the more menu opens the share list, a Dialog that the wait below
        // checks to be a ShareDocView.
        ShadowDialog.getLatestDialog().findViewById(R.id.setting_more_follow).performClick();
        waitFor("the share list", () -> ShadowDialog.getLatestDialog() instanceof ShareDocView && ShadowDialog.getLatestDialog().isShowing());
        Dialog share = ShadowDialog.getLatestDialog();

        share.findViewById(R.id.permission_settings_entry).performClick();
        // The latest dialog changes to the permission choice, while share keeps the list dialog
        // for later.
        waitFor("the permission choice", () -> ShadowDialog.getLatestDialog() instanceof PermissionSettingsDialog);
        Dialog permission = ShadowDialog.getLatestDialog();
        permission.findViewById(R.id.permission_temporary).performClick();
        // Picking temporary clears isFollowSharePermanent in the meeting's follow config at once.
        assertFalse(meeting().getFollowControl().getFollowConfig().isFollowSharePermanent);
        permission.findViewById(R.id.share_permission_close).performClick();
        // The list gets window focus back as it would when the permission dialog closes; its
        // description is read only after this.
        share.onWindowFocusChanged(true);
        assertEquals(app.getString(R.string.View_M_Temporarily),
                ((TextView) share.findViewById(R.id.permission_description)).getText().toString());

        // The search row is laid out; a tap on it opens the field, and the document is searched by its name.
        View screen = share.getWindow().getDecorView();
        // A fixed 1080 by 1920 pass gives the views sizes, so the search row counts as shown with
        // a height above zero.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        View searchRow = share.findViewById(R.id.search_bar_fake);
        assertTrue(searchRow.isShown() && searchRow.getHeight() > 0);
        searchRow.performClick();
        EditText field = share.findViewById(R.id.search_et);
        assertTrue(field.isShown());
        // Setting the text starts the search; the wait passes once exactly one result is listed
        // and shown.
        field.setText("Notes");
        RecyclerView list = share.findViewById(R.id.doc_search_list);
        waitFor("the document is found", () -> list.getAdapter().getItemCount() == 1 && list.isShown());
        // Laid out again so the result list makes its row before getChildAt(0).
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        Intent page = nextStarted(FollowOperationActivity.class);
        assertEquals(meetingId, page.getStringExtra(FollowControl.KEY_MEETING_ID));
        // After the pick this user is the presenter of the notes document, and the share list is
        // closed.
        assertEquals(self, meeting().getFollowControl().getFollowConfig().mFollowInfo.getUserId());
        assertEquals("http://localhost/docs/notes", meeting().getFollowControl().getFollowConfig().mFollowInfo.getUrl());
        assertFalse(share.isShowing());
    }
}
