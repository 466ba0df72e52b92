/*
 * Callbacks a search view raises for empty, found or cleared results, and for checks on cancelling
 * an invite.
 */
package com.ss.android.vc.meeting.module.searchInvite;

public interface InviteViewCallback {
    void onEmptyContactSearch();
    void onEmptyResult();
    void onGetResult();
    void resetParticipantView();
    boolean canCancelInvite(String uid);
    void onEmptySearchContent();
}
