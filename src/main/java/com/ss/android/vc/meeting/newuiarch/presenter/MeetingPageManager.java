/*
 * Keeps one ordered participant list and rebuilds every page and grid model from it on each
 * change. updateParticipants and reorderParticipantsForAs change the order. updateScreenShare only
 * re-reads whether a screen is shared. All three end in layout, which replaces the models
 * wholesale. The index of the page in view survives each rebuild and is clamped when pages shrink,
 * and onPageSwitched marks exactly one page as showing. init must run first; with no meeting set,
 * layout treats the meeting as not sharing.
 */
package com.ss.android.vc.meeting.newuiarch.presenter;

import android.text.TextUtils;

import com.ss.android.vc.entity.Participant;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.newuiarch.presenter.model.MeetingGridModel;
import com.ss.android.vc.meeting.newuiarch.presenter.model.MeetingPageModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays the meeting's participants out on pages: a share page first while a screen is shared,
 * then pages of GRID_COUNT cells each. The local device comes first; the active speaker is moved
 * onto the page in view when it is on another one.
 */
public class MeetingPageManager {
    /**
     * Cells per grid page: layout starts a new page at each multiple, so 9 participants give
     * grid_0 (indexes 0 to 3), grid_1 (4 to 7) and grid_2 (8).
     */
    public static final int GRID_COUNT = 4;

    private InMeetingPresenter mPresenter;
    private Meeting mMeeting;
    private String mLocalDeviceId;
    /**
     * Order that layout follows; it holds one entry per device id, as updateParticipants rebuilds
     * it while skipping ids already placed.
     */
    private final List<Participant> mParticipants = new ArrayList<>();
    /**
     * Cleared and refilled by layout; getPages returns this same list, so holders of it see each
     * rebuild.
     */
    private final List<MeetingPageModel> mPages = new ArrayList<>();
    /**
     * Index into mPages, so the share page, when present, is index 0.
     */
    private int mShowingPage;

    public void init(InMeetingPresenter presenter, Meeting meeting, String localDeviceId) {
        mPresenter = presenter;
        mMeeting = meeting;
        mLocalDeviceId = localDeviceId;
    }

    /**
     * Keeps the order of those still present, appends the new ones (the local device always
     * first), and lays the pages out again.
     */
    public void updateParticipants(List<Participant> participants) {
        // First pass keeps the previous order but takes the fresh Participant objects, dropping
        // devices no longer listed.
        List<Participant> ordered = new ArrayList<>();
        for (Participant old : mParticipants) {
            Participant now = find(participants, old.getDeviceId());
            if (now != null) {
                ordered.add(now);
            }
        }
        // Second pass adds unseen devices. For example, old [A, B] and new [B, L, C] with L local
        // give [B], then [L, B], then [L, B, C].
        for (Participant p : participants) {
            if (find(ordered, p.getDeviceId()) == null) {
                if (TextUtils.equals(p.getDeviceId(), mLocalDeviceId)) {
                    ordered.add(0, p);
                } else {
                    ordered.add(p);
                }
            }
        }
        // Contents are replaced, not the list object, since the field is final.
        mParticipants.clear();
        mParticipants.addAll(ordered);
        layout();
    }

    public void updateScreenShare() {
        // Share state is read inside layout, so a rebuild is all a share change needs.
        layout();
    }

    /**
     * Puts the active speaker on the page in view, in place of that page's last remote cell.
     */
    public void reorderParticipantsForAs(String deviceId) {
        MeetingPageModel showing = getPage(mShowingPage);
        // Nothing moves when there is no id, no page in view, the share page is in view, or the
        // speaker is already visible.
        if (TextUtils.isEmpty(deviceId) || showing == null || showing.isSharePage()
                || showing.containsDevice(deviceId)) {
            return;
        }
        int from = indexOf(deviceId);
        // A speaker not in the participant list cannot be placed.
        if (from < 0) {
            return;
        }
        List<MeetingGridModel> grids = showing.getGrids();
        // Scans from the end for the last remote cell; a page holding only the local cell is left
        // as it is.
        for (int i = grids.size() - 1; i >= 0; i--) {
            if (!grids.get(i).isLocalDevice()) {
                // Swap example: page grid_0 shows [L, A, B, C] and speaker E sits at index 5. C
                // (index 3) and E trade places, so the page becomes [L, A, B, E] and C moves to
                // index 5.
                int to = indexOf(grids.get(i).getDeviceId());
                Participant speaker = mParticipants.get(from);
                mParticipants.set(from, mParticipants.get(to));
                mParticipants.set(to, speaker);
                // The swap only changes mParticipants; the page models change only when layout
                // rebuilds them.
                layout();
                return;
            }
        }
    }

    public void onPageSwitched(int page) {
        // Flags only the current models; layout calls this again after each rebuild, because the
        // new models start unflagged.
        mShowingPage = page;
        for (int i = 0; i < mPages.size(); i++) {
            mPages.get(i).setShowing(i == page);
        }
    }

    public MeetingPageModel getPage(int index) {
        // Out-of-range indexes, including any index while there are no pages, give null.
        return index >= 0 && index < mPages.size() ? mPages.get(index) : null;
    }

    public List<MeetingPageModel> getPages() {
        return mPages;
    }

    public int getPageCount() {
        return mPages.size();
    }

    /**
     * Grid ids are "grid_" plus the device id, so this finds a participant's cell; the first match
     * across pages wins.
     */
    public MeetingGridModel retriveGridModelById(String gridId) {
        for (MeetingPageModel page : mPages) {
            for (MeetingGridModel grid : page.getGrids()) {
                if (TextUtils.equals(grid.getGridId(), gridId)) {
                    return grid;
                }
            }
        }
        return null;
    }

    /**
     * Page ids are "share" or "grid_" plus the grid page number.
     */
    public MeetingPageModel retrivePageModelById(String pageId) {
        for (MeetingPageModel page : mPages) {
            if (TextUtils.equals(page.getPageId(), pageId)) {
                return page;
            }
        }
        return null;
    }

    private void layout() {
        mPages.clear();
        // The share page is added only when the meeting's specific data reports a screen user.
        boolean sharing = mMeeting != null && mMeeting.getMeetingSpecificData() != null
                && mMeeting.getMeetingSpecificData().hasScreenUser();
        if (sharing) {
            mPages.add(new MeetingPageModel("share", true));
        }
        MeetingPageModel page = null;
        for (int i = 0; i < mParticipants.size(); i++) {
            // The page number counts grid pages only, so while sharing "grid_0" sits at mPages
            // index 1.
            if (i % GRID_COUNT == 0) {
                page = new MeetingPageModel("grid_" + (i / GRID_COUNT), false);
                mPages.add(page);
            }
            // New grid models are built on every rebuild, and addGrid links each one to its page.
            MeetingGridModel grid = new MeetingGridModel("grid_" + mParticipants.get(i).getDeviceId(), mMeeting, mLocalDeviceId);
            grid.setParticipant(mParticipants.get(i));
            page.addGrid(grid);
        }
        // Clamp example: showing index 2 and the pages drop to 2 gives index 1; with no pages at
        // all it gives 0.
        if (mShowingPage >= mPages.size()) {
            mShowingPage = Math.max(0, mPages.size() - 1);
        }
        // Marks the page in view on the freshly built models.
        onPageSwitched(mShowingPage);
    }

    /**
     * Position of a device in mParticipants, or -1.
     */
    private int indexOf(String deviceId) {
        for (int i = 0; i < mParticipants.size(); i++) {
            if (TextUtils.equals(mParticipants.get(i).getDeviceId(), deviceId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * First participant in the given list with that device id, or null.
     */
    private static Participant find(List<Participant> list, String deviceId) {
        for (Participant p : list) {
            if (TextUtils.equals(p.getDeviceId(), deviceId)) {
                return p;
            }
        }
        return null;
    }
}
