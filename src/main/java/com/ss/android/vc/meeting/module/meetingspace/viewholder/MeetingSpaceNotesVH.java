/*
 * Shows the meeting-notes item of a meeting-space list. A read-only web editor renders the notes
 * inside a frame that reports its size, and a size listener caps the frame's height and shows a
 * show-all mask that opens the full notes screen. The constructor wires the views and the editor
 * once, and bind passes each item's notes to showDescription. The frame's tag holds the current
 * notes and is read by both the size listener and the click handler. Each method first asks
 * PatchProxy whether it handles the call and returns early if it does.
 */
package com.ss.android.vc.meeting.module.meetingspace.viewholder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.ee.bear.doceditor.pool.WebEditorWrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.widget.listener.OnSingleClickListener;
import com.ss.android.vc.R;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.common.utils.VCCommonUtils;
import com.ss.android.vc.dependency.VideoChatModuleDependency;
import com.ss.android.vc.meeting.module.calendar.WebEditorManager;
import com.ss.android.vc.meeting.module.meetingspace.ItemBean;
import com.ss.android.vc.meeting.module.meetingspace.MSNotesActivity;
import com.ss.android.vc.meeting.module.meetingspace.MeetingSpaceEntryParameter;
import com.ss.android.vc.meeting.module.meetingspace.widget.NotesWebWrapper;

/**
 * Description: 会议空间会议记录
 */
public class MeetingSpaceNotesVH extends RecyclerView.ViewHolder {

    private static final String TAG = "MeetingSpaceNotesVH";
    /**
     * Height cap for the notes frame, converted from 156 dp to pixels; content taller than this
     * brings up the show-all mask.
     */
    private static final int NOTES_MAX_HEIGHT = VCCommonUtils.dp2px(156);
    private TextView title;
    private View emptyTip;
    private View notesContent;
    private WebEditorWrapper descriptionWebEditor;
    private NotesWebWrapper descriptionFl;
    private View vShowALl;
    private View vShowAllClick;
    private View vShadow;
    private NotesWebWrapper.OnSizeChanged mNotesOnSizeChanged;
    /**
     * Passed unchanged to MSNotesActivity on click; stays null until setParameter is called.
     */
    private MeetingSpaceEntryParameter mParameter;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static MeetingSpaceNotesVH create(ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent}, null, changeQuickRedirect, true, 29851);
        if (result.isSupported) {
            return (MeetingSpaceNotesVH) result.result;
        }

        // Inflates without attaching to parent, because RecyclerView attaches item views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.meeting_space_item_notes, parent, false);
        return new MeetingSpaceNotesVH(view);
    }

    public MeetingSpaceNotesVH(View itemView) {
        super(itemView);
        Logger.i(TAG, "[MeetingSpaceNotesVH] new MeetingSpaceNotesVH()");
        title = itemView.findViewById(R.id.tv_title);
        notesContent = itemView.findViewById(R.id.layout_content);
        emptyTip = itemView.findViewById(R.id.empty_tip);
        vShowALl = itemView.findViewById(R.id.layout_all);
        vShowAllClick = itemView.findViewById(R.id.layout_all_click_mask);
        // The mask opens MSNotesActivity with the full notes read back from descriptionFl's tag,
        // which showDescription sets on each non-empty bind.
        vShowAllClick.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 29861).isSupported) {
                    return;
                }

                MSNotesActivity.start(view.getContext(),
                        (String) descriptionFl.getTag(),
                        mParameter);

            }
        });
        vShadow = itemView.findViewById(R.id.v_shadow);
        descriptionFl = itemView.findViewById(R.id.description_fl);
        // Must run after descriptionFl is assigned, since initDescription adds the editor to it
        // and registers the size listener on it.
        initDescription();
    }

    public void setParameter(MeetingSpaceEntryParameter parameter) {
        mParameter = parameter;
    }

    /**
     * Recycles the editor and detaches it from descriptionFl; does nothing if the editor was never
     * obtained. The field keeps its reference afterwards.
     */
    public void recycleNotes() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29852).isSupported) {
            return;
        }

        if (descriptionWebEditor != null) {
            Logger.i(TAG, "[recycleNotes] descriptionWebEditor.recycle()");
            descriptionWebEditor.recycle();
            descriptionFl.removeAllViews();
        }
    }

    public void bind(ItemBean itemBean) {
        if (PatchProxy.proxy(new Object[]{itemBean}, this, changeQuickRedirect, false, 29853).isSupported) {
            return;
        }

        Logger.i(TAG, "[bind] showDescription");
        showDescription(itemBean.getNotes());
    }

    private void initDescription() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29854).isSupported) {
            return;
        }

        // The editor is obtained from the shared WebEditorManager and made read-only, so notes are
        // displayed but cannot be edited.
        descriptionWebEditor = WebEditorManager.getInstance().obtain(descriptionFl.getContext(), false);
        descriptionWebEditor.setEditable(false);
        // Intercepts every link load: returning true stops the web view from navigating itself,
        // and the URL goes to the browser dependency when one exists, otherwise it is dropped.
        descriptionWebEditor.setOnUrlLoadingCallback((webView, url) -> {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{webView, url}, this, changeQuickRedirect, false, 29860);
            if (result.isSupported) {
                return (Boolean) result.result;
            }

            Logger.i(TAG, "DescriptionWebEditor onStartLoading: " + url);
            // 交给浏览器打开链接
            if (VideoChatModuleDependency.getBrowserDependency() != null) {
                VideoChatModuleDependency.getBrowserDependency().openUrlBrowser(descriptionFl.getContext(), url);
            }
            return true;
        });
        // Index 0 puts the editor beneath the frame's other children; WRAP_CONTENT lets the
        // editor's natural height reach onSizeChanged.
        descriptionFl.addView(descriptionWebEditor, 0, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        mNotesOnSizeChanged = (w, h, oldW, oldH) -> {
            if (PatchProxy.proxy(new Object[]{new Integer(w), new Integer(h), new Integer(oldW), new Integer(oldH)}, this, changeQuickRedirect, false, 29856).isSupported) {
                return;
            }

            Logger.i(TAG, "[onSizeChanged]oldH=" + oldH + " , curH=" + h + " , max=" + NOTES_MAX_HEIGHT);
            ViewGroup.LayoutParams layoutParams = descriptionFl.getLayoutParams();
            // Taller than the cap: show the show-all label, the click mask and the shadow.
            if (h > NOTES_MAX_HEIGHT) {
                vShowALl.setVisibility(View.VISIBLE);
                vShowAllClick.setVisibility(View.VISIBLE);
                vShadow.setVisibility(View.VISIBLE);

                String tag = (String) descriptionFl.getTag();
                // Non-empty notes under 450 characters keep WRAP_CONTENT despite overflowing;
                // anything else is clamped. For example, a 600-character note whose height comes
                // in above the cap gets height NOTES_MAX_HEIGHT, and the rest is hidden under the
                // shadow.
                if (!TextUtils.isEmpty(tag) && tag.length() < 450) {
                    // Posted so the height change applies after the current layout pass instead of
                    // inside onSizeChanged; layoutParams is the frame's own params object, changed
                    // in place.
                    descriptionFl.post(() -> {
                        if (PatchProxy.proxy(new Object[]{layoutParams}, this, changeQuickRedirect, false, 29859).isSupported) {
                            return;
                        }

                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        descriptionFl.requestLayout();
                    });
                } else {
                    descriptionFl.post(() -> {
                        if (PatchProxy.proxy(new Object[]{layoutParams}, this, changeQuickRedirect, false, 29858).isSupported) {
                            return;
                        }

                        layoutParams.height = NOTES_MAX_HEIGHT;
                        descriptionFl.requestLayout();
                    });
                }
            } else if (h < NOTES_MAX_HEIGHT) {
                vShowALl.setVisibility(View.GONE);
                vShowAllClick.setVisibility(View.GONE);
                vShadow.setVisibility(View.GONE);
                descriptionFl.post(() -> {
                    if (PatchProxy.proxy(new Object[]{layoutParams}, this, changeQuickRedirect, false, 29857).isSupported) {
                        return;
                    }

                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    descriptionFl.requestLayout();
                });
            } else {
                vShowALl.setVisibility(View.VISIBLE);
                vShowAllClick.setVisibility(View.VISIBLE);
                vShadow.setVisibility(View.VISIBLE);
            }
        };
        descriptionFl.setOnSizeChangedListener(mNotesOnSizeChanged);
    }

    private void showDescription(String notes) {
        if (PatchProxy.proxy(new Object[]{notes}, this, changeQuickRedirect, false, 29855).isSupported) {
            return;
        }

        // Null or empty notes show only the empty tip; the tag and the editor keep the previous
        // notes.
        if (TextUtils.isEmpty(notes)) {
            Logger.i(TAG, "[showDescription]notes is empty, then return");
            emptyTip.setVisibility(View.VISIBLE);
            notesContent.setVisibility(View.GONE);
            return;
        }
        emptyTip.setVisibility(View.GONE);
        notesContent.setVisibility(View.VISIBLE);
        String preNotes = (String) descriptionFl.getTag();
        Logger.i(TAG, "[showDescription]isEquals=" + TextUtils.equals(preNotes, notes)
                + ", preNotes=" + preNotes
                + " , notes=" + notes);
        // Set before setData, because the size callback that loading triggers reads this tag to
        // decide whether to clamp.
        descriptionFl.setTag(notes);
        descriptionWebEditor.restore();
        // Reset so that a frame clamped for earlier notes can report the full height of the new
        // content.
        descriptionFl.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        descriptionWebEditor.setData(notes);
    }

}
