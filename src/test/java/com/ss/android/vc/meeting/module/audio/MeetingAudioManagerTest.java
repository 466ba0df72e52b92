/*
 * Exercises MeetingAudioManager against Robolectric's AudioManager. Tests begin calls with true or
 * false, press the speaker and earpiece controls, and then check the manager's own route, the
 * device's speakerphone and wired-headset state, and what its listeners were told. Each test
 * builds a new manager, but the AudioManager is the application's system service, so a headset set
 * on it stays set for the next call within the same test.
 */
package com.ss.android.vc.meeting.module.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.AudioManager;

import com.ss.android.vc.dependency.VcContextDeps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MeetingAudioManagerTest {

    private AudioManager audioManager;
    /**
     * Each state callback appends one entry of the form "changed|unchanged type lastOutSpeaker
     * needTrack". Tests compare the last entry.
     */
    private final List<String> events = new ArrayList<>();

    private final MeetingAudioManager.AudioStateChangedListener stateListener = new MeetingAudioManager.AudioStateChangedListener() {
        @Override
        public void onAudioStateChanged(MeetingAudioManager.AudioType lastType, boolean lastOutSpeaker, boolean needTrack) {
            events.add("changed " + lastType + " " + lastOutSpeaker + " " + needTrack);
        }

        @Override
        public void onAudioStateUnchanged(MeetingAudioManager.AudioType lastType, boolean lastOutSpeaker, boolean needTrack) {
            events.add("unchanged " + lastType + " " + lastOutSpeaker + " " + needTrack);
        }
    };

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        VcContextDeps.setAppContext(context);
        // The tests read the device's speakerphone and headset state from this service to see what
        // the manager changed.
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /** A video call starts on the loudspeaker; the speaker button moves it to the earpiece and back. */
    @Test
    public void videoCallStartsOnSpeakerAndSpeakerButtonToggles() {
        MeetingAudioManager manager = new MeetingAudioManager();
        manager.addAudioStateChangedListener(stateListener);

        manager.onBeginCall(false);
        assertTrue(manager.getIsOutSpeaker());
        assertTrue(audioManager.isSpeakerphoneOn());

        manager.switchAudio();
        assertFalse(manager.getIsOutSpeaker());
        assertFalse(audioManager.isSpeakerphoneOn());
        // The listener receives the state from before the switch: Default type, loudspeaker on,
        // and needTrack true.
        assertEquals("changed Default true true", events.get(events.size() - 1));

        manager.onEndCall();
        // After the call ends, the speakerphone is off.
        assertFalse(audioManager.isSpeakerphoneOn());
    }

    /** A voice call starts on the earpiece, and a wired headset takes the call when plugged in. */
    @Test
    public void voiceCallUsesEarpieceOrHeadset() {
        MeetingAudioManager manager = new MeetingAudioManager();
        manager.onBeginCall(true);
        assertEquals(MeetingAudioManager.AudioType.Default, manager.getType());
        assertFalse(manager.getIsOutSpeaker());

        // With a wired headset reported as plugged in, a call begun with false picks HeadPhone and
        // no loudspeaker. In the first test the same argument started on the speaker.
        audioManager.setWiredHeadsetOn(true);
        manager.onBeginCall(false);
        assertEquals(MeetingAudioManager.AudioType.HeadPhone, manager.getType());
        assertFalse(manager.getIsOutSpeaker());
        assertEquals("headphone", MeetingAudioManager.getAudioTypeName(manager.getType(), manager.getIsOutSpeaker()));
    }

    /** The dialog's choices reach its listener; choosing the route already in use reports no change. */
    @Test
    public void dialogChoicesNotifyListeners() {
        MeetingAudioManager manager = new MeetingAudioManager();
        final List<String> settings = new ArrayList<>();
        manager.addAudioSettingListener(new MeetingAudioManager.AudioSettingListener() {
            @Override
            public void onSetEarpiece() {
                settings.add("earpiece");
            }

            @Override
            public void onSetOutSpeaker(MeetingAudioManager.AudioType audioType) {
                settings.add("speaker " + audioType);
            }

            @Override
            public void onSetBluetooth() {
                settings.add("bluetooth");
            }

            @Override
            public void onSetHeadPhone() {
                settings.add("headphone");
            }
        });
        manager.addAudioStateChangedListener(stateListener);
        manager.onBeginCall(true);

        // clickSpeakerOut reports Default to onSetOutSpeaker. The second clickEarpiece still
        // reaches the setting listener, but the state listener calls it unchanged, since the
        // earpiece is already in use.
        manager.clickSpeakerOut();
        manager.clickEarpiece();
        manager.clickEarpiece();

        assertEquals("[speaker Default, earpiece, earpiece]", settings.toString());
        assertEquals("unchanged Default false true", events.get(events.size() - 1));
        // With the loudspeaker flag set, the name is "speaker" even for a Bluetooth type.
        assertEquals("speaker", MeetingAudioManager.getAudioTypeName(MeetingAudioManager.AudioType.Bluetooth, true));
    }

    /** The preview manager never touches the device route. */
    @Test
    public void previewManagerLeavesDeviceRouteAlone() {
        MeetingAudioManager manager = new PreviewAudioManager();
        // PreviewAudioManager reports the loudspeaker as on, yet the device's speakerphone stays
        // off.
        manager.onBeginCall(false);
        assertTrue(manager.getIsOutSpeaker());
        assertFalse(audioManager.isSpeakerphoneOn());
    }
}
