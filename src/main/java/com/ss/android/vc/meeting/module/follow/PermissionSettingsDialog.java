/*
 * Full-screen dialog that lets the user choose whether follow sharing permission is permanent or
 * temporary. It reads and writes isFollowSharePermanent on the meeting's follow config directly,
 * so a choice takes effect as soon as it is tapped, with no confirm step; the close button only
 * dismisses.
 */
package com.ss.android.vc.meeting.module.follow;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ss.android.vc.R;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.meeting.framework.meeting.Meeting;

public class PermissionSettingsDialog extends FullScreenBaseDialog {

    private static final String TAG = "FollowLog_" + PermissionSettingsDialog.class.getSimpleName();

    private Meeting meeting;

    private View mPermanentSelect;
    private View mTemporarySelect;
    private TextView mPermanentText;
    private TextView mTemporaryText;

    public PermissionSettingsDialog(Activity context, Meeting meeting) {
        super(context);
        this.meeting = meeting;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen window setup from the base class runs first, then the slide animation style
        // and the layout are applied.
        getWindow().setWindowAnimations(R.style.RightInRightOutAnimation);
        initDialog();
    }

    private void initDialog() {
        Logger.i(TAG, "init permissionSettings");
        // Without a meeting or follow control, the method returns before setContentView, leaving
        // the dialog with no content view or listeners.
        if (meeting == null || meeting.getFollowControl() == null) {
            return;
        }
        FollowControl followControl = meeting.getFollowControl();
        if (followControl == null) {
            return;
        }
        setContentView(R.layout.dialog_share_permission_settings);
        mPermanentSelect = findViewById(R.id.permission_permanent_select);
        mTemporarySelect = findViewById(R.id.permission_temporary_select);
        mPermanentText = (TextView) findViewById(R.id.permanent_text);
        mTemporaryText = (TextView) findViewById(R.id.temporary_text);
        // The marks start from the stored value, so reopening the dialog shows the last choice.
        initWithPermanent(followControl.getFollowConfig().isFollowSharePermanent);

        findViewById(R.id.permission_permanent).setOnClickListener(v -> {
            // Each option acts only when it changes the value, so tapping the already selected
            // option does nothing.
            if (!followControl.getFollowConfig().isFollowSharePermanent) {
                initWithPermanent(true);
                followControl.getFollowConfig().isFollowSharePermanent = true;
            }
        });

        findViewById(R.id.permission_temporary).setOnClickListener(v -> {
            if (followControl.getFollowConfig().isFollowSharePermanent) {
                initWithPermanent(false);
                followControl.getFollowConfig().isFollowSharePermanent = false;
            }
        });


        findViewById(R.id.share_permission_close).setOnClickListener(v -> {
            Logger.i(TAG, "dismiss permissionSettings");
            dismiss();
        });
    }

    /**
     * Exactly one option gets a visible selection mark and bold text; the other's mark is
     * INVISIBLE, which keeps its layout space so the rows do not shift.
     */
    private void initWithPermanent(boolean isPermanent) {
        mPermanentSelect.setVisibility(isPermanent ? View.VISIBLE : View.INVISIBLE);
        mPermanentText.setTypeface(Typeface.defaultFromStyle(isPermanent ? Typeface.BOLD : Typeface.NORMAL));
        mTemporarySelect.setVisibility(isPermanent ? View.INVISIBLE : View.VISIBLE);
        mTemporaryText.setTypeface(Typeface.defaultFromStyle(isPermanent ? Typeface.NORMAL : Typeface.BOLD));
    }
}
