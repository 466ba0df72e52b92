/*
 * Runs DiffUtil over two friend lists through ContactTabDiffCallback and records each update it
 * reports. Friend "2" is renamed, and that gives a change rather than a remove plus an insert, so
 * items are paired by user id and the name counts as their content.
 */
package com.norriren.meeting.contact.tab;

import static org.junit.Assert.assertEquals;

import android.support.v7.util.DiffUtil;
import android.support.v7.util.ListUpdateCallback;

import com.norriren.meeting.contact.model.NeoContact;
import com.ss.android.lark.pb.videoconference.v1.Contact;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ContactTabDiffCallbackTest {

    @Test
    public void aRenamedFriendIsChangedAndANewOneInserted() {
        List<NeoContact> before = Arrays.asList(friend("1", "Ann"), friend("2", "Bo"));
        List<NeoContact> after = Arrays.asList(friend("1", "Ann"), friend("2", "Bob"), friend("3", "Cy"));
        List<String> updates = new ArrayList<>();
        DiffUtil.calculateDiff(new ContactTabDiffCallback(before, after)).dispatchUpdatesTo(new ListUpdateCallback() {
            public void onInserted(int position, int count) { updates.add("insert " + position); }
            public void onRemoved(int position, int count) { updates.add("remove " + position); }
            public void onMoved(int fromPosition, int toPosition) { updates.add("move " + fromPosition); }
            public void onChanged(int position, int count, Object payload) { updates.add("change " + position); }
        });
        // Ann at position 0 is the same in both lists and gets no update. The insert of Cy at 2 is
        // expected before the change of Bo to Bob at 1.
        assertEquals(Arrays.asList("insert 2", "change 1"), updates);
    }

    private static NeoContact friend(String userId, String name) {
        // Every argument except the id and the name is the same for all friends, so only those two
        // can differ between the lists.
        return new NeoContact(userId, name, null, null, "", "", true, Contact.BlockType.UNBLOCKED);
    }
}
