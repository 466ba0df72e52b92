/*
 * Opens ContactRecommendActivity the way a caller would, by building the intent with
 * ContactRecommendActivity.start on a plain host activity and then starting it. Three server users
 * are offered. Select turns on multi-select, two rows are checked, and the test reads the count.
 * Add must leave exactly the checked two on the server and then take the screen out of selection
 * mode.
 */
package com.norriren.meeting.contact.recommend;

import static com.norriren.meeting.contact.ContactScreenRule.layout;
import static com.norriren.meeting.contact.ContactScreenRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.norriren.meeting.NeoAppContext;
import com.norriren.meeting.contact.ContactScreenRule;
import com.norriren.meeting.contact.R;
import com.norriren.meeting.contact.model.NeoContact;
import com.ss.android.lark.pb.videoconference.v1.Contact;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashSet;

/**
 * Recommended contacts, as the contacts tab's "view all" opens them: Select turns on multi-select,
 * the count follows the checked rows, and Add sends the checked people to the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = NeoAppContext.class)
public class ContactRecommendActivityTest {
    @Rule
    public final ContactScreenRule screen = new ContactScreenRule();

    @Test
    public void selectedRecommendationsAreAddedTogether() {
        String ann = screen.server().addUser("Ann", "+15550101", "ann@example.com");
        String bob = screen.server().addUser("Bob", "+15550102", "bob@example.com");
        String cid = screen.server().addUser("Cid", "+15550103", "cid@example.com");
        // A plain Activity serves only as the launcher for start; the intent it fires is taken
        // from its shadow instead of being run.
        Activity host = screen.start(Activity.class);
        ContactRecommendActivity.start(host, Arrays.asList(
                new NeoContact(ann, "Ann", null, null, "A", "", false, Contact.BlockType.UNBLOCKED),
                new NeoContact(bob, "Bob", null, null, "B", "", false, Contact.BlockType.UNBLOCKED),
                new NeoContact(cid, "Cid", null, null, "C", "", false, Contact.BlockType.UNBLOCKED)));
        Intent started = shadowOf(host).getNextStartedActivity();
        // Starting from the captured intent keeps the extras that start put in, including the
        // three contacts.
        ContactRecommendActivity activity = screen.start(ContactRecommendActivity.class, started);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = activity.findViewById(R.id.recommendRecyclerView);
        // The list is laid out so its rows exist as child views before the count and the clicks.
        layout(list);
        assertEquals(3, list.getAdapter().getItemCount());
        // Looked up inside the bottom menu, so this is the Add button of the selection menu.
        View add = activity.findViewById(R.id.bottomMenuLayout).findViewById(R.id.addLayout);

        // Select: the bottom menu with its count appears
        com.ss.android.lark.ui.CommonTitleBar titleBar = activity.findViewById(R.id.titleBar);
        // Select is the title bar's last action view.
        titleBar.getActionView(titleBar.getActionCount() - 1).performClick();
        // Laid out again because entering selection mode changes the rows and shows the bottom
        // menu.
        layout(list);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottomMenuLayout).getVisibility());

        list.getChildAt(0).performClick();
        // Rows 0 and 2 are checked, which the final assertion expects to be Ann and Cid, leaving
        // Bob out.
        list.getChildAt(2).performClick();
        assertTrue(((CheckBox) list.getChildAt(0).findViewById(R.id.checkbox)).isChecked());
        assertTrue(add.isEnabled());
        assertTrue(((android.widget.TextView) activity.findViewById(R.id.chosenPeople)).getText().toString().contains("2"));

        add.performClick();
        waitFor(() -> screen.serverContacts().size() == 2);
        // Collected into a set, so the check ignores the order in which the server stores the
        // contacts.
        HashSet<String> ids = new HashSet<>();
        for (Contact contact : screen.serverContacts()) {
            ids.add(contact.user_id);
        }
        assertEquals(new HashSet<>(Arrays.asList(ann, cid)), ids);
        // the new list leaves selection mode
        waitFor(() -> activity.findViewById(R.id.bottomMenuLayout).getVisibility() == View.GONE);
    }
}
