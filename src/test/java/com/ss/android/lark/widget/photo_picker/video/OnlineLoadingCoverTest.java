/*
 * Robolectric tests of the online video loading cover, placed in a ReceiverGroup next to a
 * listener cover that records every receiver event it hears. The group is bound to a player-state
 * getter that reads the fields playerState and playerLoading, so a test can change the player's
 * state before calling onCoverReady. Assertions check the visibility of the cover's view and of
 * its two children, the spinner and the download ring.
 */
package com.ss.android.lark.widget.photo_picker.video;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ss.android.lark.photo.picker.R;
import com.ss.android.lark.player.cover.BaseCover;
import com.ss.android.lark.player.cover.PlayerStateGetter;
import com.ss.android.lark.player.cover.ReceiverGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The online video's loading cover: the player's events show or hide its spinner, a download's
 * progress shows the ring instead and tells the other covers, and a reset puts the spinner back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OnlineLoadingCoverTest {
    /** The events the other covers of the player heard. */
    private final List<Integer> heard = new ArrayList<>();
    /**
     * Cover under test; only its view and its event and progress methods are used.
     */
    private OnlineLoadingCover cover;
    /**
     * Value the bound player getter returns from getState; set by the test before onCoverReady.
     */
    private int playerState;
    /**
     * Value the bound player getter returns from isLoading.
     */
    private boolean playerLoading;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        cover = new OnlineLoadingCover(context);
        ReceiverGroup group = new ReceiverGroup();
        group.addReceiver("loading", cover);
        // Second receiver in the group; it records each receiver event, so the tests can see what
        // the loading cover sends to the other covers.
        group.addReceiver("listener", new BaseCover(context) {
            @Override
            public View onCreateView(Context context) {
                return new View(context);
            }

            @Override
            public void onPlayerEvent(int event, Bundle bundle) {
            }

            @Override
            public void onReceiverEvent(int event, Bundle bundle) {
                heard.add(event);
            }
        });
        // The getter reads the test's fields on every call, so a change to playerState or
        // playerLoading takes effect at the next onCoverReady.
        group.bindPlayer(new PlayerStateGetter() {
            @Override
            public int getState() {
                return playerState;
            }

            @Override
            public boolean isLoading() {
                return playerLoading;
            }
        });
    }

    private View spinner() {
        return cover.getView().findViewById(R.id.loading_progress);
    }

    private View ring() {
        return cover.getView().findViewById(R.id.down_load_percent);
    }

    @Test
    public void bufferingShowsTheSpinnerAndPlayingHidesIt() {
        // The first event must show the cover with only the spinner visible; the second must hide
        // the whole cover.
        cover.onPlayerEvent(-99050, null);
        assertEquals(View.VISIBLE, cover.getView().getVisibility());
        assertEquals(View.VISIBLE, spinner().getVisibility());
        assertEquals(View.GONE, ring().getVisibility());

        cover.onPlayerEvent(-99011, null);
        assertEquals(View.GONE, cover.getView().getVisibility());
    }

    @Test
    public void downloadProgressShowsTheRingAndTellsTheOtherCovers() {
        // A download progress of 40 shows the cover with the ring in place of the spinner.
        cover.setProgress(40);
        assertEquals(View.VISIBLE, cover.getView().getVisibility());
        assertEquals(View.VISIBLE, ring().getVisibility());
        assertEquals(View.GONE, spinner().getVisibility());

        // Reset hides the cover and puts the spinner back in place of the ring.
        cover.onReset();
        assertEquals(View.GONE, cover.getView().getVisibility());
        assertEquals(View.VISIBLE, spinner().getVisibility());
        assertEquals(View.GONE, ring().getVisibility());

        // Across the progress and the reset, exactly these two receiver events reach the other
        // cover, in this order.
        List<Integer> expected = new ArrayList<>();
        expected.add(-66017);
        expected.add(-66018);
        assertEquals(expected, heard);
    }

    @Test
    public void aReadyCoverShowsLoadingOnlyWhileThePlayerPlaysAndWaits() {
        // State 3 with loading true is the case in which a ready cover must show itself.
        playerState = 3;
        playerLoading = true;
        cover.onCoverReady();
        assertEquals(View.VISIBLE, cover.getView().getVisibility());

        // With state 4, and loading still true, a ready cover hides itself.
        playerState = 4;
        cover.onCoverReady();
        assertEquals(View.GONE, cover.getView().getVisibility());
    }
}
