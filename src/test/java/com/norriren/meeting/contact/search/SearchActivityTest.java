/*
 * Drives SearchActivity through two queries typed into its search field. First, an address of a
 * known server user yields one result row, and Add on that row must leave one contact on the
 * server. Second, an unknown address shows the placeholder, and its invitation button opens a menu
 * whose first row starts a chooser. The test reads the mail intent out of that chooser's extras.
 */
package com.norriren.meeting.contact.search;

import static com.norriren.meeting.contact.ContactScreenRule.clickLatestMenuRow;
import static com.norriren.meeting.contact.ContactScreenRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.norriren.meeting.NeoAppContext;
import com.norriren.meeting.contact.ContactScreenRule;
import com.norriren.meeting.contact.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The search screen: an e-mail address with no local contact goes to the server's user search;
 * a found user is added from the result row; an address nobody has gets the invitation by mail,
 * carrying the personal invite link from the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = NeoAppContext.class)
public class SearchActivityTest {
    @Rule
    public final ContactScreenRule screen = new ContactScreenRule();

    @Test
    public void serverSearchFindsAUserToAddAndAnUnknownAddressIsInvitedByMail() {
        screen.server().addUser("Bob", "+15550102", "bob.s@example.net");
        SearchActivity activity = screen.start(SearchActivity.class);
        EditText input = activity.findViewById(R.id.et_contact_search);
        RecyclerView results = activity.findViewById(R.id.searchRecyclerView);

        input.setText("bob.s@example.net");
        // Polls until the list is visible with exactly one item, the user matched by the full
        // address.
        waitFor(() -> results.getVisibility() == View.VISIBLE && results.getAdapter().getItemCount() == 1);
        // Laid out so the row exists as child 0 before its Add button is read.
        ContactScreenRule.layout(results);
        View row = results.getChildAt(0);
        View add = row.findViewById(R.id.addLayout);
        assertEquals(View.VISIBLE, add.getVisibility());
        add.performClick();
        // The button hides only after the server has answered, so the contact count is read
        // afterwards.
        waitFor(() -> add.getVisibility() == View.GONE);
        assertEquals(1, screen.serverContacts().size());

        input.setText("nobody@example.com");
        View placeholder = activity.findViewById(R.id.searchMobilePlaceholder);
        waitFor(() -> placeholder.getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.invitationButton).performClick();
        // "Send email"
        clickLatestMenuRow(0);
        // Peeks first so the wait leaves the started intent in place for getNextStartedActivity to
        // take.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(mail);
        // The recipient goes in a mailto: data Uri holding just the typed address.
        assertEquals(Uri.fromParts("mailto", "nobody@example.com", null), mail.getData());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT), mail.getStringExtra(Intent.EXTRA_TEXT).contains("/invite/"));
    }
}
