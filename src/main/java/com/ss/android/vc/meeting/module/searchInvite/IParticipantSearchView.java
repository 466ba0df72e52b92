/*
 * Declares what a participant search panel must offer: showing and hiding, scroll-edge checks,
 * search bar focus, orientation, a warning slot and keyboard hiding.
 */
package com.ss.android.vc.meeting.module.searchInvite;

public interface IParticipantSearchView {
    void showSearchView();

    void dismissSearchView();

    boolean isSearchViewReachBottom();

    boolean isSearchViewReachTop();

    void onFocusSearchBar();

    void setOrientation(boolean isVertical);

    void updateWarningSlot();
    void hideKeyboard();
}
