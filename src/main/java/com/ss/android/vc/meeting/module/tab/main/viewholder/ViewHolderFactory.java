/*
 * Turns a RecyclerView view type into the matching holder with its inflated layout. The view type
 * is read as the ordinal of VcMainTabItemModel.ItemType. Upcoming and history items share one
 * layout and one holder class, while each header type has its own.
 */
package com.ss.android.vc.meeting.module.tab.main.viewholder;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.vc.R;
import com.ss.android.vc.meeting.module.tab.main.VcMainTabItemModel;

public class ViewHolderFactory {

    public static int TITLE_BAR_HEIGHT;

    public static AbstractVcViewHolder buildViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType must be a valid ItemType ordinal; a value outside the enum's range throws
        // ArrayIndexOutOfBoundsException here.
        VcMainTabItemModel.ItemType itemType = VcMainTabItemModel.ItemType.values()[viewType];
        // Stays null for any item type the switch does not list, so callers receive null for such
        // types.
        AbstractVcViewHolder result = null;
        switch (itemType) {
            case HEARER_MEETING_ENTRY:
                // Inflating with attachToRoot false uses the parent only for layout params,
                // leaving attachment to the RecyclerView.
                View meetingEntryView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_maintab_meetingentry, parent, false);
                result = new MeetingEntryViewHolder(meetingEntryView);
                break;
            case HEADER_UPCOMING:
                View upcomingHeaderView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_maintab_header_upcoming, parent, false);
                result = new UpcomingHeaderViewHolder(upcomingHeaderView);
                break;
            case ITEM_UPCOMING:
                View upcomingItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_maintab_item, parent, false);
                result = new VcItemViewHolder(upcomingItemView);
                break;
            case HEADER_HISTORY:
                View historyHeaderView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_maintab_header_history, parent, false);
                result = new HistoryHeaderViewHolder(historyHeaderView);
                break;
            case ITEM_HISTORY:
                View historyItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_maintab_item, parent, false);
                result = new VcItemViewHolder(historyItemView);
                break;
            case HEADER_PLACEHOLDER:
                View placeholderItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_maintab_header_placeholder, parent, false);
                result = new PlaceHolderViewHolder(placeholderItemView);
                break;
        }

        return result;
    }

}
