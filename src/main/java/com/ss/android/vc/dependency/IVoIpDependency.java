/*
 * Host-app VoIP state checks for an ongoing meeting, ringing and the float icon, plus
 * disableByteRtcEncryption.
 */
package com.ss.android.vc.dependency;

public interface IVoIpDependency {

    boolean hasMeetingOngoing();

    boolean isRinging();

    boolean isFloatIconShown();

    void disableByteRtcEncryption();
}
