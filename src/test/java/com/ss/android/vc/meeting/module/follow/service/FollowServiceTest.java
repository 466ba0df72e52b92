/*
 * Checks how FollowService forwards calls to an IFollowAPI engine, using a fake engine that
 * records each call by name and keeps the last replayed array. setUp installs the fake, stops both
 * modes and clears the log, and tearDown detaches it. The tests fix the order of forwarded calls.
 * They also check that stops without a start, and empty action lists, are not forwarded.
 */
package com.ss.android.vc.meeting.module.follow.service;

import static org.junit.Assert.assertEquals;

import com.ss.android.vc.entity.FollowAction;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The follow service between the meeting and the document engine: the presenter records its
 * actions, a follower replays them, never both at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class FollowServiceTest {
    private final List<String> calls = new ArrayList<>();
    /**
     * Stays null until replayActions is called.
     */
    private FollowAction[] replayed;

    private final IFollowAPI engine = new IFollowAPI() {
        @Override public void reset() { calls.add("reset"); }
        @Override public void destroyAll() { calls.add("destroyAll"); }
        @Override public void destroy(String url) { calls.add("destroy"); }
        @Override public void enableFrozenMode(boolean freeze) { calls.add("frozen " + freeze); }
        @Override public String setup(String url, String[] scenes, IFollowAPICallBack callBack) { calls.add("setup " + url); return url; }
        @Override public void startRecord() { calls.add("startRecord"); }
        @Override public void stopRecord() { calls.add("stopRecord"); }
        @Override public void startReply() { calls.add("startReply"); }
        @Override public void stopReply() { calls.add("stopReply"); }
        @Override public void replayActions(FollowAction[] actions) { replayed = actions; }
        @Override public void refresh() { calls.add("refresh"); }
        @Override public void getActions(IFollowActionsCallback callback) { }
        @Override public void getCurrentState(IFollowActionsCallback callback) { }
    };

    /**
     * One instance for all tests, which is why setUp resets it.
     */
    private final FollowService service = FollowService.getInstance();

    @Before
    public void setUp() {
        service.setFollowAPI(engine);
        // Clears what an earlier test left started in the shared instance.
        service.stopRecord();
        service.stopReply();
        calls.clear();
    }

    @After
    public void tearDown() {
        // Detaches the fake so the shared instance keeps no engine after the test.
        service.setFollowAPI(null);
    }

    @Test
    public void presenterRecords_thenFollowerReplays() {
        service.startRecord();
        service.startReply();
        service.stopReply();

        // Starting to record first stops replay, and starting replay first stops the recording, so
        // each start yields two engine calls.
        assertEquals(Arrays.asList("stopReply", "startRecord", "stopRecord", "startReply", "stopReply"), calls);
    }

    @Test
    public void stopsAreForwardedOnlyAfterAStart() {
        // Right after setUp neither mode is started, so both stops are dropped.
        service.stopRecord();
        service.stopReply();
        assertEquals(Collections.emptyList(), calls);

        service.startRecord();
        service.stopRecord();
        // The repeated stop forwards nothing, leaving three calls.
        service.stopRecord();
        assertEquals(Arrays.asList("stopReply", "startRecord", "stopRecord"), calls);
    }

    @Test
    public void applyActions_replaysAllInOrder_andSkipsEmpty() {
        // An empty list never reaches replayActions, so replayed stays null.
        service.applyActions(Collections.emptyList());
        assertEquals(null, replayed);

        FollowAction first = new FollowAction("a");
        FollowAction second = new FollowAction("b");
        // Both actions arrive as one array in list order.
        service.applyActions(Arrays.asList(first, second));
        assertEquals(Arrays.asList(first, second), Arrays.asList(replayed));
    }
}
