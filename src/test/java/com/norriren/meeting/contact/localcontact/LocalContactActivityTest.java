/*
 * Tests LocalContactActivity's phone-book screen: phone rows are matched against server users, and
 * each row's button reads Add or Invite. Every test starts from a rule with its module set up and
 * the phone book switched on. Rows are found by name through row, which lays the list out before
 * scanning its children. The second test registers a one-entry Turkish phone book, then types into
 * the search field to check that a name with dotted capitals still shows in the search results.
 */
package com.norriren.meeting.contact.localcontact;

import static com.norriren.meeting.contact.ContactScreenRule.layout;
import static com.norriren.meeting.contact.ContactScreenRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.MutableLiveData;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norriren.meeting.NeoAppContext;
import com.norriren.meeting.contact.ContactScreenRule;
import com.norriren.meeting.contact.PhoneBookProvider;
import com.norriren.meeting.contact.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Invite from phone contacts: with READ_CONTACTS the phone book is matched on the server; people
 * with an account get Add, the others Invite, which sends the invitation link by SMS.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = NeoAppContext.class)
public class LocalContactActivityTest {
    @Rule
    public final ContactScreenRule screen = new ContactScreenRule();

    @Before
    public void setUp() {
        screen.initModule(true, new MutableLiveData<>());
        screen.phoneBook(true);
    }

    /**
     * Scans only the list's current child views, so it returns null both when no row has the name
     * and when that row is not laid out. contentEquals compares the CharSequence text without
     * converting it to a String first.
     */
    private static View row(RecyclerView list, String name) {
        // The list is laid out again before each scan, because getChildAt sees only laid-out rows;
        // 4000 is passed on to ContactScreenRule.layout.
        layout(list, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView nameView = list.getChildAt(i).findViewById(R.id.tv_contact_name);
            if (nameView != null && name.contentEquals(nameView.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void accountHoldersAreAddedAndOthersInvitedBySms() {
        // The server user's number +15550101 is the phone-book number +1 555-0101 without
        // formatting. Ann is therefore expected to show Add, while Carl, with no server user,
        // shows Invite.
        screen.server().addUser("Ann", "+15550101", "ann@example.com");
        LocalContactActivity activity = screen.start(LocalContactActivity.class);
        RecyclerView list = activity.findViewById(R.id.rv_local_contact_list);
        waitFor(() -> row(list, "Ann") != null && row(list, "Carl") != null);

        View ann = row(list, "Ann");
        TextView annAction = ann.findViewById(R.id.tv_invite_or_add_text);
        assertEquals(activity.getString(R.string.View_M_Add), annAction.getText().toString());
        ann.findViewById(R.id.vg_invite_or_add).performClick();
        // The added marker appears only after the server has answered, and the server list is
        // checked after that.
        waitFor(() -> ann.findViewById(R.id.vg_contact_added).getVisibility() == View.VISIBLE);
        assertEquals(1, screen.serverContacts().size());

        View carl = row(list, "Carl");
        assertEquals(activity.getString(R.string.View_M_Invite),
                ((TextView) carl.findViewById(R.id.tv_invite_or_add_text)).getText().toString());
        carl.findViewById(R.id.vg_invite_or_add).performClick();
        // The invitation goes out as an activity started from the application, which the shadow
        // records and hands back here.
        Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(sms);
        // PhoneBookProvider lists Carl as "555 0199", so the expected SMS address is that number
        // without its space.
        assertEquals("5550199", sms.getStringExtra("address"));
        assertTrue(sms.getStringExtra("sms_body"), sms.getStringExtra("sms_body").contains("/invite/"));
    }

    /** The phone book of a Turkish user. */
    public static class TurkishPhoneBook extends PhoneBookProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
                // In Java, lower-casing İ outside a Turkish locale gives two chars, i plus a
                // combining dot, so a lower-cased name is longer than the original.
                cursor.addRow(new Object[]{"+90 555 0107", "İlkay İnce", "7"});
            }
            return cursor;
        }
    }

    @Test
    public void searchFindsANameWithTurkishCapitals() {
        // Registered under the contacts authority after setUp, and the test expects the list to
        // show this provider's single row.
        Robolectric.setupContentProvider(TurkishPhoneBook.class, ContactsContract.AUTHORITY);
        LocalContactActivity activity = screen.start(LocalContactActivity.class);
        RecyclerView list = activity.findViewById(R.id.rv_local_contact_list);
        waitFor(() -> row(list, "İlkay İnce") != null);

        EditText search = activity.findViewById(R.id.et_local_contact_search);
        // "e" occurs in İnce, so the typed query should keep this row in the results list.
        search.setText("e");
        RecyclerView results = activity.findViewById(R.id.rv_search_contact_result_list);
        waitFor(() -> results.getVisibility() == View.VISIBLE && row(results, "İlkay İnce") != null);
    }
}
