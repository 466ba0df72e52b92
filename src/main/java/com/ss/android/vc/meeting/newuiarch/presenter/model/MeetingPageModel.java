/*
 * Holds a page's id, whether it is the share page, its grid cells and whether it is in view. Cells
 * should join through addGrid, which also points each cell back at this page; a cell reads its
 * page's showing flag when it refreshes its stream subscription.
 */
package com.ss.android.vc.meeting.newuiarch.presenter.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the meeting screen: the share page (the shared screen with the active speaker) or
 * a page of grid cells.
 */
public class MeetingPageModel {
    private final String pageId;
    private final boolean sharePage;
    private final List<MeetingGridModel> grids = new ArrayList<>();
    private boolean showing;

    public MeetingPageModel(String pageId, boolean sharePage) {
        this.pageId = pageId;
        this.sharePage = sharePage;
    }

    public String getPageId() {
        return pageId;
    }

    public boolean isSharePage() {
        return sharePage;
    }

    public List<MeetingGridModel> getGrids() {
        return grids;
    }

    public void addGrid(MeetingGridModel grid) {
        // The back link is set before adding, so the cell can already read this page's state.
        grid.setMeetingPage(this);
        grids.add(grid);
    }

    /**
     * Linear match on each cell's device id.
     */
    public boolean containsDevice(String deviceId) {
        for (MeetingGridModel grid : grids) {
            if (TextUtils.equals(grid.getDeviceId(), deviceId)) {
                return true;
            }
        }
        return false;
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * Only stores the flag; the page manager's onPageSwitched sets it, and nothing here refreshes
     * the cells.
     */
    public void setShowing(boolean showing) {
        this.showing = showing;
    }
}
