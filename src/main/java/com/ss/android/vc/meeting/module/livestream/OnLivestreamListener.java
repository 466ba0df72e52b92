/*
 * Callbacks for the livestream being switched on or off and for a change in its item count.
 */
package com.ss.android.vc.meeting.module.livestream;

public interface OnLivestreamListener {

    void onLivestreamOnOff(boolean isOpen);

    void onLivestreamItemCountChanged();
}
