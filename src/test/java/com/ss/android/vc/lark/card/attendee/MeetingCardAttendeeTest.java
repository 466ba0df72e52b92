/*
 * Opens the attendee page of a meeting card with the extras it reads: a creator id plus parallel
 * arrays of participant ids and types. Attendees are looked up on the test server from the shared
 * meeting-screen base class. After waiting until the list adapter holds both attendees with data,
 * the test checks each row's name and that only the creator's row shows the creator mark.
 */
package com.ss.android.vc.lark.card.attendee;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norriren.meeting.app.task.InitImageModuleTask;
import com.norriren.meeting.app.task.InitOkHttpTask;
import com.norriren.meeting.integrator.NeoContext;
import com.ss.android.vc.R;
import com.ss.android.vc.entity.ParticipantType;
import com.ss.android.vc.meeting.module.MeetingScreenTestBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A meeting card's attendees: people and rooms named as the server knows them, the creator marked. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = NeoContext.class)
public class MeetingCardAttendeeTest extends MeetingScreenTestBase {

    @Before
    public void startImages() {
        // As the app's start does (InitOkHttpTask, then InitImageModuleTask): the rows load avatars.
        new InitOkHttpTask().launch(app);
        new InitImageModuleTask().launch(app);
    }

    @Test
    public void attendeesOfTheCardAreListedWithTheCreatorMarked() {
        // addRoom registers the room on the test server and returns the id passed in the extras
        // below.
        String room = server.addRoom("Room Everest", 8, "B1", "3F");
        // The extras the card's attendee count hands over (CardViewHolderHelper).
        Intent intent = new Intent(app, MeetingCardAttendeeActivity.class)
                .putExtra(MeetingCardAttendeeActivity.EXTRA_CREATOR_ID, alice)
                .putExtra(MeetingCardAttendeeActivity.EXTRA_PARTICIPANT_IDS, new String[]{room, alice})
                .putExtra(MeetingCardAttendeeActivity.EXTRA_PARTICIPANT_TYPES,
                        new int[]{ParticipantType.ROOM.getNumber(), ParticipantType.LARK_USER.getNumber()});
        // setup() takes the activity through create, start and resume, so it has read the extras
        // before the list is looked up.
        MeetingCardAttendeeActivity page = Robolectric.buildActivity(MeetingCardAttendeeActivity.class, intent).setup().get();

        ListView list = page.findViewById(R.id.card_attendee_list);
        // Items fill in after the page opens, so the wait needs both items to be non-null, not
        // just a count of 2.
        waitFor("both attendees known", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2
                && list.getAdapter().getItem(0) != null && list.getAdapter().getItem(1) != null);
        // Rows follow the order of the ids in the extras: the room first, then the person.
        View roomRow = list.getAdapter().getView(0, null, list);
        View aliceRow = list.getAdapter().getView(1, null, list);
        assertEquals("Room Everest", ((TextView) roomRow.findViewById(R.id.card_attendee_name)).getText().toString());
        assertEquals(aliceName, ((TextView) aliceRow.findViewById(R.id.card_attendee_name)).getText().toString());
        // Only the row whose id matches the creator id shows the mark.
        assertEquals(View.GONE, roomRow.findViewById(R.id.card_attendee_creator).getVisibility());
        assertEquals(View.VISIBLE, aliceRow.findViewById(R.id.card_attendee_creator).getVisibility());
    }
}
