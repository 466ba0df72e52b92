/*
 * Hosts the attendee list screen. onCreate inflates the layout and builds a presenter from the
 * launching intent, and the presenter assembles the view and model. The activity then serves as
 * the view's dependency: it binds views, closes the screen on back and opens a contact profile
 * when an attendee is tapped. The presenter is created in onCreate and destroyed in onDestroy, so
 * those two calls bracket its life.
 */
package com.ss.android.vc.lark.card.attendee;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lark.base.fragment.BaseFragmentActivity;
import com.ss.android.lark.chat.export.entity.chatter.OpenChatter;
import com.ss.android.vc.R;
import com.ss.android.vc.dependency.VideoChatModuleDependency;

public class MeetingCardAttendeeActivity extends BaseFragmentActivity implements MeetingCardAttendeeView.ViewDependency {

    public static final String PATH_MEETING_CARD_ATTENDEE = "/videochat/card/attendee";
    /**
     * These extras are read by the model from the launching intent: the creator id as a string,
     * participant types as an int array and participant ids as a string array, paired with the
     * types by index.
     */
    public static final String EXTRA_CREATOR_ID = "extra.creator.id";
    public static final String EXTRA_PARTICIPANT_TYPES = "extra.participant_types";
    public static final String EXTRA_PARTICIPANT_IDS = "extra.participant_ids";
    public static ChangeQuickRedirect changeQuickRedirect;
    private MeetingCardAttendeePresenter mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.android.vc.lark.card.attendee.MeetingCardAttendeeActivity", "onCreate", true);
        // When the patch proxy reports this call as supported, the method returns before any of
        // its own body runs. A guard of this shape, each with its own id, recurs through these
        // files.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 27266).isSupported) {
            ActivityAgent.onTrace("com.ss.android.vc.lark.card.attendee.MeetingCardAttendeeActivity", "onCreate", false);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videochat_card_attendee);
        // setContentView runs first so that the layout exists when the view later binds to this
        // activity through injectView. The activity is passed both as the context and as the view
        // dependency.
        mPresenter = new MeetingCardAttendeePresenter(this, getIntent(), this);
        mPresenter.create();
        ActivityAgent.onTrace("com.ss.android.vc.lark.card.attendee.MeetingCardAttendeeActivity", "onCreate", false);
    }


    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27267).isSupported) {
            return;
        }
        // mPresenter stays null if onCreate returned early through its guard, hence the check
        // before destroy.
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void injectView(MeetingCardAttendeeView view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 27268).isSupported) {
            return;
        }
        // ButterKnife fills the view's bound fields from this activity's content view, which
        // onCreate has already set.
        ButterKnife.bind(view, this);
    }

    @Override
    public void onTitleLeftClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27269).isSupported) {
            return;
        }
        finish();
    }

    @Override
    public void onAttendeeItemClick(OpenChatter chatter) {
        if (PatchProxy.proxy(new Object[]{chatter}, this, changeQuickRedirect, false, 27270).isSupported) {
            return;
        }
        // Opens the contact profile for the tapped chatter, using this activity as the starting
        // context.
        VideoChatModuleDependency.getDependency().startContactsProfileActivity(this, chatter);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.android.vc.lark.card.attendee.MeetingCardAttendeeActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.vc.lark.card.attendee.MeetingCardAttendeeActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.vc.lark.card.attendee.MeetingCardAttendeeActivity",
                "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
