package com.ss.android.lark.pb.videoconference.v1;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * Role of a participant in an interview meeting.
 */
public enum ParticipantRole implements WireEnum {
  UNKNOW_ROLE(0),
  INTERVIEWER(1),
  INTERVIEWEE(2);

  public static final ProtoAdapter<ParticipantRole> ADAPTER = ProtoAdapter.newEnumAdapter(ParticipantRole.class);

  private final int value;

  ParticipantRole(int value) {
    this.value = value;
  }

  /**
   * Returns null for a number with no constant.
   */
  public static ParticipantRole fromValue(int value) {
    switch (value) {
      case 0: return UNKNOW_ROLE;
      case 1: return INTERVIEWER;
      case 2: return INTERVIEWEE;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
