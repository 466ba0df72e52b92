/*
 * Full-screen page that shows meeting notes as read-only content in a pooled web editor and sends
 * any tapped link to the browser. A caller uses start() to pass the notes and an entry parameter
 * as intent extras. onCreate builds the title bar and editor, and initData then loads the notes.
 * For a page opened from a meeting that is on the call, initData also registers with that
 * meeting's space control so onCloseMeetingSpacePage can close the page. onDestroy unregisters and
 * detaches the editor, and a page with no notes text finishes at once.
 */
package com.ss.android.vc.meeting.module.meetingspace;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.ee.bear.doceditor.pool.WebEditorWrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.base.fragment.BaseFragmentActivity;
import com.ss.android.lark.ui.CommonTitleBar;
import com.ss.android.vc.R;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.dependency.VideoChatModuleDependency;
import com.ss.android.vc.meeting.framework.manager.MeetingManager;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.module.calendar.WebEditorManager;

public class MSNotesActivity extends BaseFragmentActivity implements MeetingSpaceControl.IMeetingSpaceListener {
    private static final String TAG = "MSNotesActivity";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set whenever the entry parameter says the page came from a meeting and the meeting is found;
     * onDestroy unregisters from it whenever it is non-null.
     */
    private Meeting mMeeting;
    private CommonTitleBar mTitleBar;
    /**
     * Taken from WebEditorManager's pool in initView and added as the first child of flNotes.
     */
    private WebEditorWrapper descriptionWebEditor;
    private FrameLayout flNotes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.android.vc.meeting.module.meetingspace.MSNotesActivity", "onCreate", true);
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 29583).isSupported) {
            ActivityAgent.onTrace("com.ss.android.vc.meeting.module.meetingspace.MSNotesActivity", "onCreate", false);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ms_notes);
        // initView must run before initData, because initData writes the notes into the
        // descriptionWebEditor created there.
        initView();
        initData();
        ActivityAgent.onTrace("com.ss.android.vc.meeting.module.meetingspace.MSNotesActivity", "onCreate", false);
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29584).isSupported) {
            return;
        }
        setContentView(R.layout.activity_ms_notes);
        mTitleBar = findViewById(R.id.title_bar);
        flNotes = findViewById(R.id.fl_notes_wrapper);
        mTitleBar.setLeftImageResource(R.drawable.titlebar_back_bg_selector);
        // The back arrow only finishes this page.
        mTitleBar.setLeftClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 29590).isSupported) {
                return;
            }
            finish();
        });

        mTitleBar.setTitle(R.string.View_S_Description);
        TextView mCenterText = mTitleBar.getCenterText();
        mCenterText.getPaint().setFakeBoldText(true);
        // The size is in density-independent units, so it follows screen density but not the
        // user's font scale.
        mCenterText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);

        descriptionWebEditor = WebEditorManager.getInstance().obtain(flNotes.getContext(), false);
        descriptionWebEditor.setEditable(false);
        // Links in the notes open in the browser instead of the editor
        descriptionWebEditor.setOnUrlLoadingCallback((editor, url) -> {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{editor, url}, this, changeQuickRedirect, false, 29589);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            Logger.i(TAG, "DescriptionWebEditor onStartLoading: " + url);
            // With no browser dependency the link is dropped, yet the callback still returns true,
            // so the link counts as handled even though nothing opens it.
            if (VideoChatModuleDependency.getBrowserDependency() != null) {
                VideoChatModuleDependency.getBrowserDependency().openUrlBrowser(this, url);
            }
            return true;
        });
        // Index 0 puts the editor before any children flNotes already has; it takes the full width
        // and its height follows its content.
        flNotes.addView(descriptionWebEditor, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29585).isSupported) {
            return;
        }
        // Only non-empty notes mark the page as valid, while the meeting registration below runs
        // either way.
        boolean isValid = false;
        Intent intent = getIntent();
        if (intent != null) {
            String noteData = intent.getStringExtra(Constants.PARAMETER_MS_NOTES_DATA);
            if (!TextUtils.isEmpty(noteData)) {
                isValid = true;
                descriptionWebEditor.restore();
                descriptionWebEditor.setData(noteData);
            }

            MeetingSpaceEntryParameter parameter = intent.getParcelableExtra(Constants.PARAMETER_MS_ENTRY_DATA);
            // Only pages opened from inside a meeting tie themselves to that meeting, which is
            // looked up by the parameter's associated id.
            if (parameter != null && parameter.getPageFrom() == MeetingSpaceEntryParameter.MSPageSource.InMeeting) {
                mMeeting = MeetingManager.getInstance().getMeeting(parameter.getAssociatedId());
                // The listener is added only while the meeting is on the call, but mMeeting stays
                // set in either case.
                if (mMeeting != null && mMeeting.isOnTheCall()) {
                    mMeeting.getMeetingSpaceControl().addMeetingSpaceListener(this);
                }
            }
        }

        Logger.i(TAG, "isValid=" + isValid);
        // After finish(), onDestroy still runs later and removes the listener if mMeeting was set.
        if (!isValid) {
            finish();
            return;
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29586).isSupported) {
            return;
        }
        if (mMeeting != null) {
            // Removal runs whenever mMeeting is set, including when the meeting was not on the
            // call and no listener was added.
            mMeeting.getMeetingSpaceControl().removeMeetingSpaceListener(this);
        }
        super.onDestroy();
        // Removing all children of flNotes takes the editor out of this page's view tree once the
        // base class has been destroyed.
        flNotes.removeAllViews();
    }

    @Override
    public void onCloseMeetingSpacePage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29587).isSupported) {
            return;
        }
        finish();
    }


    /**
     * Starts the page with content as the notes and parameter as the entry data; a null parameter
     * only means no meeting gets linked. A null context or empty content just logs, since the page
     * would finish straight away without notes anyway.
     */
    public static void start(Context context, String content, MeetingSpaceEntryParameter parameter) {
        if (PatchProxy.proxy(new Object[]{context, content, parameter}, null, changeQuickRedirect, true, 29588).isSupported) {
            return;
        }
        if (context != null && !TextUtils.isEmpty(content)) {
            Logger.i(TAG, "[start] " + content);
            Intent intent = new Intent(context, MSNotesActivity.class);
            intent.putExtra(Constants.PARAMETER_MS_NOTES_DATA, content);
            intent.putExtra(Constants.PARAMETER_MS_ENTRY_DATA, parameter);
            context.startActivity(intent);
        } else {
            Logger.i(TAG, "[start] context == null || TextUtils.isEmpty(notes)");
        }
    }


    @Override
    public void onResume() {
        // Resume and focus changes only add tracing around the base class behaviour.
        ActivityAgent.onTrace("com.ss.android.vc.meeting.module.meetingspace.MSNotesActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.vc.meeting.module.meetingspace.MSNotesActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.vc.meeting.module.meetingspace.MSNotesActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
