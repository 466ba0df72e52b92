/*
 * Drives ContactDetailActivity through one person's whole lifecycle against the server behind
 * ContactScreenRule. The contact arrives as an intent extra and starts on the not-friend page. Add
 * swaps in the friend page. The settings action then exposes block and delete, and each is
 * confirmed through the newest menu's first row. After every server round trip the test polls with
 * waitFor, both for the server's contact list and for the views that swap in or out.
 */
package com.norriren.meeting.contact.contactdetail;

import static com.norriren.meeting.contact.ContactScreenRule.clickLatestMenuRow;
import static com.norriren.meeting.contact.ContactScreenRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.norriren.meeting.NeoAppContext;
import com.norriren.meeting.app.Screens;
import com.norriren.meeting.contact.ContactScreenRule;
import com.norriren.meeting.contact.R;
import com.norriren.meeting.contact.model.NeoContact;
import com.ss.android.lark.pb.videoconference.v1.Contact;
import com.ss.android.lark.ui.CommonTitleBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Contact detail: a person who is no friend yet is added with Add; the friend page's settings
 * block calls to them (after the confirm menu) and delete them (after its confirm menu), each
 * through NeoBizSender to the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = NeoAppContext.class)
public class ContactDetailActivityTest {
    @Rule
    public final ContactScreenRule screen = new ContactScreenRule();

    @Test
    public void addThenBlockThenDeleteAContact() {
        String ann = screen.server().addUser("Ann", "+15550101", "ann@example.com");
        // Built with Contact.BlockType.UNBLOCKED and no server contact yet, so the page first
        // shows the not-friend layout that the next assertions read.
        NeoContact contact = new NeoContact(ann, "Ann", "+15550101", null, "A", "", false, Contact.BlockType.UNBLOCKED);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactDetailActivity.class)
                .putExtra(ContactDetailViewModel.CONTACT_DETAIL_KEY_NEO_CONTACT, contact);
        ContactDetailActivity activity = screen.start(ContactDetailActivity.class, intent);
        // Runs the main-thread work queued during start, so the title bar and buttons are filled
        // in before they are read.
        shadowOf(Looper.getMainLooper()).idle();

        // not a friend: Add, below a title bar that shows its way back
        assertEquals(activity.getString(R.string.contact_back), Screens.wordOf(activity.findViewById(R.id.view_not_friend_title_bar)));
        assertEquals(activity.getString(R.string.contact_add_to_contacts), Screens.wordOf(activity.findViewById(R.id.tv_contact_detail_add_to_contact)));
        activity.findViewById(R.id.tv_contact_detail_add_to_contact).performClick();
        // The friend-name view exists only once the friend page has replaced the not-friend one,
        // which happens after the server has answered the add.
        waitFor(() -> activity.findViewById(R.id.tv_contact_detail_friend_name) != null);
        assertEquals("Ann", ((TextView) activity.findViewById(R.id.tv_contact_detail_friend_name)).getText().toString());
        assertEquals(1, screen.serverContacts().size());

        assertEquals(activity.getString(R.string.contact_voice_call), Screens.wordOf(activity.findViewById(R.id.vg_contact_voice_call_bt)));
        assertEquals(activity.getString(R.string.contact_video_call), Screens.wordOf(activity.findViewById(R.id.vg_contact_video_call_bt)));

        // the friend page's settings action, then block after confirming
        CommonTitleBar titleBar = activity.findViewById(R.id.view_friend_title_bar);
        // The settings action is the title bar's last action view, getActionCount() - 1.
        titleBar.getActionView(titleBar.getActionCount() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View block = activity.findViewById(R.id.bt_block_contact);
        assertNotNull(block);
        assertFalse(Screens.wordOf(block).isEmpty());
        assertEquals(activity.getString(R.string.contact_delete_contact), Screens.wordOf(activity.findViewById(R.id.tv_contact_detail_delete_contact)));
        long now = SystemClock.uptimeMillis();
        // Block is driven by a single ACTION_DOWN at 0,0 with no matching up event, and the
        // confirm menu it opens is answered on the next line.
        block.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        clickLatestMenuRow(0);
        // The server is checked before the screen: its only contact must become CALL_FORBIDDEN,
        // and only then does the status view have to show.
        waitFor(() -> screen.serverContacts().get(0).block_type == Contact.BlockType.CALL_FORBIDDEN);
        waitFor(() -> activity.findViewById(R.id.tv_friend_status).getVisibility() == View.VISIBLE);

        // delete after confirming: back to the not-friend page
        activity.findViewById(R.id.tv_contact_detail_delete_contact).performClick();
        clickLatestMenuRow(0);
        // Both conditions are needed, since the not-friend page is back only when Add exists and
        // the friend page's block button is gone.
        waitFor(() -> activity.findViewById(R.id.tv_contact_detail_add_to_contact) != null
                && activity.findViewById(R.id.bt_block_contact) == null);
        assertTrue(screen.serverContacts().isEmpty());
    }
}
