/*
 * Holds the intent extra key and the invite-card source value that ShareBroadcastReceiver reads.
 */
package com.norriren.meeting.component.share;

public class Constants {
  public static String systemShareSource = "system_share_source";
  public static String shareSourceFromInviteCard = "share_source_from_invite_card";
}
