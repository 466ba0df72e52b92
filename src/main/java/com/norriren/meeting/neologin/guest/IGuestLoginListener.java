/*
 * Callback for a guest login: success, or failure with a code.
 */
package com.norriren.meeting.neologin.guest;

public interface IGuestLoginListener {
  void onSuccess();
  /**
   * GuestManager sends 1 for a rejected session and 2 for a failed request.
   */
  void onError(int error);
}
