/*
 * Shows a bottom-sheet dialog for picking the meeting's audio output: a speaker row and a second
 * row that stands for the current non-speaker route (receiver, Bluetooth or headphones). The
 * dialog registers itself as a listener on the shared MeetingAudioManager when created and
 * unregisters on dismiss, so manager callbacks drive the checkmarks, label and icon while it is
 * open. A tap forwards the choice to the manager and then always closes the dialog; the manager,
 * not the dialog, decides the actual routing and reports back through the callbacks.
 */
package com.ss.android.vc.meeting.module.audio;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ss.android.vc.R;
import com.ss.android.vc.common.log.Logger;

public class AudioManageDialog extends Dialog implements View.OnClickListener, MeetingAudioManager.AudioSettingListener {
    private static final String TAG = AudioManageDialog.class.getSimpleName();

    /**
     * Speaker row views: icon, checkmark, label and the clickable container.
     */
    private ImageView speakerOutView;
    private ImageView speakerOutSelected;
    private TextView speakerOutText;
    private RelativeLayout speakerV;
    /**
     * Second-row views; their text and icon are rewritten by updateAudioUI to match the current
     * audio type.
     */
    private ImageView otherSelected;
    private TextView otherText;
    private ImageView otherView;
    private RelativeLayout otherV;

    private View mRootView;
    /**
     * Kept separately from the Dialog context so the layout is inflated and the audio system
     * service is looked up from the owning activity.
     */
    private Activity mActivity;
    private MeetingAudioManager mMeetingAudioManager;


    public AudioManageDialog(Activity context, MeetingAudioManager meetingAudioManager) {
        super(context);
        this.mActivity = context;
        this.mMeetingAudioManager = meetingAudioManager;
        Logger.i(TAG, "open AudioManageDialog");
    }

    public void show() {
        super.show();
    }

    /**
     * Removing the listener here pairs with the registration in onCreate, so a closed dialog stops
     * receiving route callbacks.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        mMeetingAudioManager.removeAudioSettingListener(this);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRootView = LayoutInflater.from(mActivity).inflate(R.layout.vc_dialog_audio_output_select, null);
        // A minimum width far above any screen makes the inflated content stretch to the full
        // window width set in onStart.
        mRootView.setMinimumWidth(10000);
        this.setContentView(mRootView);

        initView();
        // Registered after initView so every callback finds the row views already bound.
        mMeetingAudioManager.addAudioSettingListener(this);
    }

    /**
     * Styles the window as a full-width, content-high sheet anchored to the bottom edge with no
     * vertical offset.
     */
    @Override
    public void onStart() {
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(R.color.lkui_N700);
            getWindow().setWindowAnimations(R.style.CustomMeetingDialogAnimation);
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            getWindow().setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams wmlp = getWindow().getAttributes();
            wmlp.y = 0;
            getWindow().setAttributes(wmlp);
        }
    }

    private void initView() {
        speakerV = mRootView.findViewById(R.id.speaker_select);
        otherV = mRootView.findViewById(R.id.other);

        otherText = mRootView.findViewById(R.id.other_text);
        speakerOutText = mRootView.findViewById(R.id.speaker_text);
        otherView = mRootView.findViewById(R.id.other_icon);
        speakerOutView = mRootView.findViewById(R.id.speaker_icon);

        speakerOutSelected = mRootView.findViewById(R.id.speaker_selected);
        otherSelected = mRootView.findViewById(R.id.other_selected);

        // Seeds the rows from the manager's current state, since callbacks only report later
        // changes.
        updateAudioUI(mMeetingAudioManager.getType(), mMeetingAudioManager.getIsOutSpeaker());

        speakerV.setOnClickListener(this);
        otherV.setOnClickListener(this);
    }

    /**
     * Both rows hand the choice to the manager rather than changing routing here; any click, even
     * one on neither row, ends in dismiss.
     */
    public void onClick(View v) {

        if (v.getId() == R.id.speaker_select) {
            Logger.i("BluetoothTest", "click speaker");
            mMeetingAudioManager.clickSpeakerOut();
        }
        else if (v.getId() == R.id.other) {
            Logger.i("BluetoothTest", "click other");
            AudioManager audioManager = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
            // The second row re-selects whichever route it currently shows: Bluetooth and
            // headphones keep their own click method, and every other type falls back to the
            // earpiece.
            if (mMeetingAudioManager.getType() == MeetingAudioManager.AudioType.Bluetooth) {
                mMeetingAudioManager.clickBluetooth();
            } else if (mMeetingAudioManager.getType() == MeetingAudioManager.AudioType.HeadPhone) {
                mMeetingAudioManager.clickHeadPhone();
            } else {
                mMeetingAudioManager.clickEarpiece();
            }
        }

        dismiss();
    }

    /**
     * Earpiece means not on speaker, so the second row is checked and shows the receiver label
     * with the earpiece icon.
     */
    @Override
    public void onSetEarpiece() {
        updateAudioUI(MeetingAudioManager.AudioType.Default, false);
    }

    /**
     * Speaker is checked, while the second row still shows the given type, e.g. Bluetooth keeps
     * its Bluetooth label beneath the speaker choice.
     */
    @Override
    public void onSetOutSpeaker(MeetingAudioManager.AudioType audioType) {
        updateAudioUI(audioType, true);
    }

    public void onSetBluetooth() {
        updateAudioUI(MeetingAudioManager.AudioType.Bluetooth, mMeetingAudioManager.getIsOutSpeaker());
    }

    @Override
    public void onSetHeadPhone() {
        updateAudioUI(MeetingAudioManager.AudioType.HeadPhone, mMeetingAudioManager.getIsOutSpeaker());
    }

    // Listener callbacks may arrive off the main thread, so views are updated via the main looper
    private void updateAudioUI(final MeetingAudioManager.AudioType audioType, final Boolean speaker) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Exactly one checkmark is visible: speaker when the flag is true, the second row
            // otherwise.
            if (speaker) {
                speakerOutSelected.setVisibility(View.VISIBLE);
                otherSelected.setVisibility(View.GONE);
            } else {
                speakerOutSelected.setVisibility(View.GONE);
                otherSelected.setVisibility(View.VISIBLE);
            }

            // A type with no case here leaves the second row's text and icon as they were.
            switch (audioType) {
                case Default: {
                    otherText.setText(R.string.View_G_Receiver);
                    otherView.setImageResource(R.drawable.vc_ic_button_earpiece);
                    break;
                }
                case Bluetooth: {
                    otherText.setText(R.string.View_G_Bluetooth);
                    otherView.setImageResource(R.drawable.ic_button_bluetooth);
                    break;
                }
                case HeadPhone: {
                    otherText.setText(R.string.View_G_Headphones);
                    otherView.setImageResource(R.drawable.vc_ic_button_headphone);
                    break;
                }
            }
        });
    }
}
