/*
 * Builds a bottom bar by inflating a layout into the given view's bottom container and exposing
 * its controls as fields. Two invite buttons both forward clicks to one listener, which is set
 * later through setInviteClickListener and read only when a click happens. updateInviteVisibility
 * picks which controls show from the breakout, host and first-invite flags. The constructor needs
 * a view that holds cl_bottom_container, since every later lookup searches inside it.
 */
package com.norriren.meeting.vc.meetingdialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norriren.component.ui.button.LKUISwitchButton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.vc.R;

public class NeoInMeetingManagerViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Parent that receives the inflated layout; all other views are looked up beneath it.
     */
    public ViewGroup bottomContainer;
    public View divider;
    public LKUISwitchButton lockSwitch;
    public View muteOnEntryLayout;
    public View muteAllButton;
    public View unmuteAllButton;
    public View inviteContainer;

    /**
     * Shown only for a host outside a breakout room.
     */
    private View hostControlBar;
    /**
     * Tracks which invite button the last visibility update picked, btn_invite or btn_invite2.
     */
    private View inviteButton;
    /**
     * Null until set; while it is null, invite clicks do nothing.
     */
    private View.OnClickListener inviteClickListener;

    public NeoInMeetingManagerViewHolder(View view) {
        bottomContainer = (ViewGroup) view.findViewById(R.id.cl_bottom_container);
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, NeoInMeetingManagerViewHolder.changeQuickRedirect, false, 10439).isSupported) {
            return;
        }
        // Passing true attaches the inflated views to bottomContainer, which the findViewById
        // calls that follow rely on.
        LayoutInflater.from(bottomContainer.getContext()).inflate(R.layout.neo_meeting_manager_layout, bottomContainer, true);

        hostControlBar = bottomContainer.findViewById(R.id.host_control_bar);
        divider = bottomContainer.findViewById(R.id.divider_view);
        lockSwitch = (LKUISwitchButton) bottomContainer.findViewById(R.id.switcher_lock);
        muteOnEntryLayout = bottomContainer.findViewById(R.id.layout_muteonentry);
        muteAllButton = bottomContainer.findViewById(R.id.btn_mute_all);
        unmuteAllButton = bottomContainer.findViewById(R.id.btn_unmute_all);
        inviteButton = bottomContainer.findViewById(R.id.btn_invite);
        inviteContainer = bottomContainer.findViewById(R.id.invite_container);

        // Both buttons forward clicks the same way. Each handler reads inviteClickListener when
        // clicked, not when wired.
        bottomContainer.findViewById(R.id.btn_invite).setOnClickListener(v -> onInviteClick(v));
        bottomContainer.findViewById(R.id.btn_invite2).setOnClickListener(v -> onSecondInviteClick(v));
    }

    private void onInviteClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, NeoInMeetingManagerViewHolder.changeQuickRedirect, false, 10442).isSupported) {
            return;
        }

        if (inviteClickListener != null) {
            inviteClickListener.onClick(v);
        }
    }

    private void onSecondInviteClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, NeoInMeetingManagerViewHolder.changeQuickRedirect, false, 10441).isSupported) {
            return;
        }

        if (inviteClickListener != null) {
            inviteClickListener.onClick(v);
        }
    }

    public void updateInviteVisibility(boolean isHost, boolean isBreakoutRoom, boolean displayFirstInvite) {
        if (PatchProxy.proxy(new Object[]{new Byte(isHost ? (byte) 1 : (byte) 0), new Byte(isBreakoutRoom ? (byte) 1 : (byte) 0), new Byte(displayFirstInvite ? (byte) 1 : (byte) 0)}, this, NeoInMeetingManagerViewHolder.changeQuickRedirect, false, 10440).isSupported) {
            return;
        }

        // Breakout takes precedence: when isBreakoutRoom is true, the host bar and invite
        // container are hidden whatever isHost is.
        if (isBreakoutRoom) {
            hostControlBar.setVisibility(View.GONE);
            inviteContainer.setVisibility(View.GONE);

        } else if (isHost) {
            hostControlBar.setVisibility(View.VISIBLE);
            // Example: a host with displayFirstInvite true shows btn_invite and hides the
            // container. With false it does the reverse and selects btn_invite2.
            if (displayFirstInvite) {
                inviteContainer.setVisibility(View.GONE);
                bottomContainer.findViewById(R.id.btn_invite).setVisibility(View.VISIBLE);
                inviteButton = bottomContainer.findViewById(R.id.btn_invite);
            } else {
                inviteContainer.setVisibility(View.VISIBLE);
                bottomContainer.findViewById(R.id.btn_invite).setVisibility(View.GONE);
                inviteButton = bottomContainer.findViewById(R.id.btn_invite2);
            }

        } else {
            // btn_invite's visibility is not touched here and keeps whatever the host branch last
            // set.
            hostControlBar.setVisibility(View.GONE);
            inviteContainer.setVisibility(View.VISIBLE);
            inviteButton = bottomContainer.findViewById(R.id.btn_invite2);
        }
    }

    public void setInviteClickListener(View.OnClickListener onClickListener) {
        inviteClickListener = onClickListener;
    }
}
