/*
 * Builds a minimal dialog view, a FrameLayout holding only an empty container with id
 * cl_bottom_container, and constructs the holder on it. Because the host bar and btn_invite are
 * then found inside bottomContainer, the holder puts them there itself. One test runs four flag
 * combinations through updateInviteVisibility and checks the host bar, btn_invite and
 * inviteContainer. The other checks that both invite buttons reach the listener until it is set to
 * null.
 */
package com.norriren.meeting.vc.meetingdialog;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;

import com.ss.android.vc.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * In-meeting host controls: the participant dialog gets the host bar and one invite button, which
 * one depending on the role and the meeting.
 */
@RunWith(RobolectricTestRunner.class)
public class NeoInMeetingManagerViewHolderTest {
    private NeoInMeetingManagerViewHolder holder;
    private final List<View> clicks = new ArrayList<>();

    @Before
    public void setUp() {
        // Views the holder creates from this context get the AppCompat light theme.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                android.support.v7.appcompat.R.style.Theme_AppCompat_Light);
        FrameLayout dialogView = new FrameLayout(context);
        FrameLayout bottom = new FrameLayout(context);
        bottom.setId(R.id.cl_bottom_container);
        dialogView.addView(bottom);
        holder = new NeoInMeetingManagerViewHolder(dialogView);
        // Each click adds the clicked view to clicks.
        holder.setInviteClickListener(clicks::add);
    }

    /**
     * The controls are looked up under the holder's bottom container.
     */
    private View view(int id) {
        return holder.bottomContainer.findViewById(id);
    }

    @Test
    public void theRoleDecidesWhichControlsShow() {
        // With flags (true, false, true) the host bar and btn_invite show and the separate invite
        // container is hidden.
        holder.updateInviteVisibility(true, false, true);
        assertEquals(View.VISIBLE, view(R.id.host_control_bar).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.btn_invite).getVisibility());
        assertEquals(View.GONE, holder.inviteContainer.getVisibility());

        // A false third flag moves the invite button from the bar to inviteContainer.
        holder.updateInviteVisibility(true, false, false);
        assertEquals(View.GONE, view(R.id.btn_invite).getVisibility());
        assertEquals(View.VISIBLE, holder.inviteContainer.getVisibility());

        // A false first flag hides the host bar, and the invite falls back to inviteContainer.
        holder.updateInviteVisibility(false, false, true);
        assertEquals(View.GONE, view(R.id.host_control_bar).getVisibility());
        assertEquals(View.VISIBLE, holder.inviteContainer.getVisibility());

        // A true second flag hides both the host bar and inviteContainer, whatever the other two
        // flags are.
        holder.updateInviteVisibility(true, true, true);
        assertEquals(View.GONE, view(R.id.host_control_bar).getVisibility());
        assertEquals(View.GONE, holder.inviteContainer.getVisibility());
    }

    @Test
    public void bothInviteButtonsReachTheListener() {
        view(R.id.btn_invite).performClick();
        view(R.id.btn_invite2).performClick();
        assertEquals(2, clicks.size());

        // With a null listener, later clicks are dropped and the count stays at 2.
        holder.setInviteClickListener(null);
        view(R.id.btn_invite2).performClick();
        assertEquals(2, clicks.size());
    }
}
