/*
 * Connects ParticipantControlDialog's six annotated fields to views in the inflated layout by
 * resource id, and sets them back to null on unbind.
 */
package com.ss.android.vc.meeting.module.meetingdialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.vc.R;

public class ParticipantControlDialog_ViewBinding implements Unbinder {
    private ParticipantControlDialog target;

    @UiThread
    public ParticipantControlDialog_ViewBinding(ParticipantControlDialog target, View source) {
        this.target = target;

        // Plain rows are looked up as View, while the two label fields are cast to TextView so
        // that text can be set on them; a missing id throws rather than leaving a field null.
        target.muteCameraView = Utils.findRequiredView(source, R.id.participant_mute_camera, "field 'muteCameraView'");
        target.muteCameraTextView = Utils.findRequiredViewAsType(source, R.id.participant_mute_camera_text, "field 'muteCameraTextView'", TextView.class);
        target.muteMicrophoneView = Utils.findRequiredView(source, R.id.participant_mute_microphone, "field 'muteMicrophoneView'");
        target.muteMicrophoneTextView = Utils.findRequiredViewAsType(source, R.id.participant_mute_microphone_text, "field 'muteMicrophoneTextView'", TextView.class);
        target.removeMeetingView = Utils.findRequiredView(source, R.id.participant_remove_one, "field 'removeMeetingView'");
        target.makeHostView = Utils.findRequiredView(source, R.id.participant_host_one, "field 'makeHostView'");
    }

    @CallSuper
    @Override
    public void unbind() {
        ParticipantControlDialog target = this.target;
        // Unbinding twice throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each field stops the dialog from holding on to the view tree after unbind.
        target.muteCameraView = null;
        target.muteCameraTextView = null;
        target.muteMicrophoneView = null;
        target.muteMicrophoneTextView = null;
        target.removeMeetingView = null;
        target.makeHostView = null;
    }
}
