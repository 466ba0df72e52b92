/*
 * Shows the add-contacts invitation screen: a flippable share card, a tip shown when the invite
 * link has been reset, a retry view for load failures, and two entries that open the local-contact
 * picker or the search screen. onCreate inflates the layout, obtains the InvitationViewModel, then
 * runs initView before setListener, because the listeners are attached to views that initView
 * looks up. Which of the body, reset tip and failure view are visible is set by the link state the
 * ViewModel publishes, and the close icon can hide the tip again. The tip wording follows the side
 * the share card shows, and display and click events are reported under the vc_add_contacts_page
 * name.
 */
package com.norriren.meeting.contact.invitation;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.norriren.meeting.component.widget.tooltip.PointerPopupWindow;
import com.norriren.meeting.contact.R;
import com.norriren.meeting.contact.base.ContactBaseActivity;
import com.norriren.meeting.contact.invitation.view.ShareCardView;
import com.norriren.meeting.contact.localcontact.LocalContactActivity;
import com.norriren.meeting.contact.search.SearchActivity;
import com.norriren.meeting.contact.view.TextAlignImageLayout;
import com.norriren.meeting.statistics.NeoHitPointEvent;
import com.norriren.meeting.utils.NLog;
import com.norriren.meeting.utils.NeoDensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lark.ui.CommonTitleBar;
import com.ss.android.lark.widget.listener.OnSingleClickListener;

public class InvitationActivity extends ContactBaseActivity {
    private static final String TAG = "InvitationActivity";

    public static ChangeQuickRedirect changeQuickRedirect;

    private CommonTitleBar mCommonTitleBar;

    private ViewGroup mInvitationBody;

    private ViewGroup mLoadFailedView;

    private ShareCardView mShareCardView;

    private ViewGroup mInvitationLinkWasResetContainer;

    private ImageView mCloseInvitationLinkWasResetBt;

    private ViewGroup mInviteFromContactVg;

    private ViewGroup mInviteBySearchVg;

    private TextAlignImageLayout mQrCodeResetTipLayout;

    private InvitationViewModel mInvitationViewModel;

    public static void launch(Context context) {
        // When PatchProxy reports the call as supported, the method returns without running its
        // body; most methods here start with this same guard, each passing its own integer id.
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 8733).isSupported) {
            return;
        }
        // The Intent carries no FLAG_ACTIVITY_NEW_TASK, so context is expected to be an Activity;
        // a non-Activity context generally cannot start an activity without that flag.
        context.startActivity(new Intent(context, InvitationActivity.class));
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The call with true marks entry; the matching call with false is made on both exit paths,
        // including the early return below.
        ActivityAgent.onTrace("com.norriren.meeting.contact.invitation.InvitationActivity", "onCreate", true);
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 8734).isSupported) {
            ActivityAgent.onTrace("com.norriren.meeting.contact.invitation.InvitationActivity", "onCreate", false);
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_invitation);
        // ViewModelProviders scopes the model to this activity, so the same instance and its last
        // posted link state survive configuration changes; it must exist before setListener
        // subscribes to it.
        this.mInvitationViewModel = ViewModelProviders.of(this).get(InvitationViewModel.class);
        // initView must run before setListener, which dereferences the views that initView assigns
        // and would throw on null fields otherwise.
        initView();
        setListener();
        ActivityAgent.onTrace("com.norriren.meeting.contact.invitation.InvitationActivity", "onCreate", false);
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8735).isSupported) {
            return;
        }
        this.mCommonTitleBar = (CommonTitleBar) findViewById(R.id.view_invitation_title_bar);
        this.mLoadFailedView = (ViewGroup) findViewById(R.id.vg_invitation_loading_error);
        this.mInvitationBody = (ViewGroup) findViewById(R.id.vg_invitation_body);
        this.mShareCardView = (ShareCardView) findViewById(R.id.vg_flip_card);
        this.mInvitationLinkWasResetContainer = (ViewGroup) findViewById(R.id.vg_invitation_link_was_reset_tip_container);
        this.mCloseInvitationLinkWasResetBt = (ImageView) findViewById(R.id.iv_close_link_was_reset_tip_bt);
        this.mQrCodeResetTipLayout = (TextAlignImageLayout) findViewById(R.id.layout_link_reset_tip);
        this.mInviteFromContactVg = (ViewGroup) findViewById(R.id.vg_invite_from_contact);
        this.mInviteBySearchVg = (ViewGroup) findViewById(R.id.vg_invite_by_search);
        // The QR wording is set up front; updateResetTip replaces it when the card flips or when
        // the link state becomes REACHED_MAX_COUNT.
        this.mQrCodeResetTipLayout.setText(R.string.View_N_ResetQrCodeProtectAccount);
        this.mQrCodeResetTipLayout.setTextColorRes(R.color.lkui_B500);
        this.mQrCodeResetTipLayout.setTextSize(14.0f);
        // The text follows the layout direction instead of a fixed left edge.
        this.mQrCodeResetTipLayout.setTextGravity(Gravity.START);
        // Tapping the tip's image opens the explanatory popup through showPop, which anchors it to
        // the clicked view.
        this.mQrCodeResetTipLayout.setImageClickListener(new OnSingleClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSingleClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 8746).isSupported) {
                    return;
                }
                InvitationActivity.this.showPop(view);
            }
        });
        this.mShareCardView.setOnFlipListener(new ShareCardView.IOnFlipListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFlip(boolean showingQr) {
                // The boolean is boxed as a Byte, 1 for true and 0 for false, to fit the guard's
                // Object[] argument list.
                if (PatchProxy.proxy(new Object[]{new Byte(showingQr ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 8747).isSupported) {
                    return;
                }
                InvitationActivity.this.updateResetTip(showingQr);
            }
        });
        // Sent once per initView, so once for each creation of the activity, including recreation
        // after a configuration change.
        NeoHitPointEvent.create().setActionName("display").send("vc_add_contacts_page");
    }

    /**
     * showingQr is true when the card shows its QR side, matching the isShowingQr() call in
     * onInvitationLinkStateChanged. False selects the invite-link wording.
     */
    private void updateResetTip(boolean showingQr) {
        if (PatchProxy.proxy(new Object[]{new Byte(showingQr ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 8736).isSupported) {
            return;
        }
        if (showingQr) {
            this.mQrCodeResetTipLayout.setText(R.string.View_N_ResetQrCodeProtectAccount);
        } else {
            this.mQrCodeResetTipLayout.setText(R.string.View_N_ResetInviteLinkProtectAccount);
        }
    }

    private void setListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8737).isSupported) {
            return;
        }
        // Each listener only forwards to a named private handler, so the handlers hold all the
        // behavior.
        this.mCloseInvitationLinkWasResetBt.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                InvitationActivity.this.onCloseResetTipClick(view);
            }
        });
        // The whole failure view acts as the retry button.
        this.mLoadFailedView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                InvitationActivity.this.onLoadFailedViewClick(view);
            }
        });
        // With this activity as owner, updates arrive only while it is at least started, the
        // observer is removed on destroy, and the latest posted state is replayed when observation
        // begins, such as after recreation.
        this.mInvitationViewModel.getInvitationLinkStateLiveData().observe(this, new Observer<InvitationViewModel.InvitationLinkState>() {
            public final void onChanged(InvitationViewModel.InvitationLinkState state) {
                InvitationActivity.this.onInvitationLinkStateChanged(state);
            }
        });
        this.mInviteFromContactVg.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                InvitationActivity.this.onInviteFromContactClick(view);
            }
        });
        this.mInviteBySearchVg.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                InvitationActivity.this.onInviteBySearchClick(view);
            }
        });
    }

    private void onCloseResetTipClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 8743).isSupported) {
            return;
        }
        // The tip stays hidden only until the next REACHED_MAX_COUNT state is observed, which
        // makes it visible again.
        this.mInvitationLinkWasResetContainer.setVisibility(View.GONE);
    }

    private void onLoadFailedViewClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 8742).isSupported) {
            return;
        }
        NLog.info(TAG, "Reload invitation view");
        // Retry goes to the share card; the failure view and body are switched back only when a
        // new link state reaches the observer.
        this.mShareCardView.refresh();
    }

    /**
     * Each branch sets all three views, so no stale mix from an earlier state remains. For example
     * REACHED_MAX_COUNT shows body and reset tip, FETCH_FAILED shows only the failure view, and
     * VALID or RESET take the last branch, which shows only the body; a null state would take that
     * branch too.
     */
    private void onInvitationLinkStateChanged(InvitationViewModel.InvitationLinkState invitationLinkState) {
        if (PatchProxy.proxy(new Object[]{invitationLinkState}, this, changeQuickRedirect, false, 8741).isSupported) {
            return;
        }
        if (invitationLinkState == InvitationViewModel.InvitationLinkState.REACHED_MAX_COUNT) {
            // The tip text is refreshed from the card's current side before the tip is shown,
            // since the flip listener updates it only when a flip happens.
            updateResetTip(this.mShareCardView.isShowingQr());
            this.mInvitationLinkWasResetContainer.setVisibility(View.VISIBLE);
            this.mInvitationBody.setVisibility(View.VISIBLE);
            this.mLoadFailedView.setVisibility(View.GONE);
        } else if (invitationLinkState == InvitationViewModel.InvitationLinkState.FETCH_FAILED) {
            this.mInvitationLinkWasResetContainer.setVisibility(View.GONE);
            this.mLoadFailedView.setVisibility(View.VISIBLE);
            this.mInvitationBody.setVisibility(View.GONE);
        } else {
            this.mInvitationLinkWasResetContainer.setVisibility(View.GONE);
            this.mInvitationBody.setVisibility(View.VISIBLE);
            this.mLoadFailedView.setVisibility(View.GONE);
        }
    }

    private void onInviteFromContactClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 8740).isSupported) {
            return;
        }
        // Each entry point sends its own action name under the same page name and then opens its
        // screen.
        NeoHitPointEvent.create().setActionName("add_from_sys_contacts").send("vc_add_contacts_page");
        startActivity(new Intent(this, LocalContactActivity.class));
    }

    private void onInviteBySearchClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 8739).isSupported) {
            return;
        }
        NeoHitPointEvent.create().setActionName("add_by_phone_email").send("vc_add_contacts_page");
        SearchActivity.launch(this);
    }

    private void showPop(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 8738).isSupported) {
            return;
        }
        // The popup width is capped at 220 dp converted to pixels for the screen density; at a
        // density of 2.0 that is about 440 px.
        int dpToPx = NeoDensityUtils.dpToPx(220.0f);
        // The inflated layout is cast to TextView and inflated without a parent, so its root must
        // be a TextView or the cast fails; background dimming is turned off, so the screen behind
        // the popup keeps its normal look.
        new PointerPopupWindow(view, (TextView) LayoutInflater.from(this).inflate(R.layout.layout_qr_was_reset_tip, null)) {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onViewAttached(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 8748).isSupported) {
                    return;
                }
                super.onViewAttached(view);
            }
        }.setArrowColor(R.color.lkui_N900).setShadowColor(R.color.black_alpha_30).setArrowHeight(6).setRadius(4).setMaxWidth(dpToPx).setShadowSize(10).setDimBackground(false).setDismissable(true).show();
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.norriren.meeting.contact.invitation.InvitationActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.norriren.meeting.contact.invitation.InvitationActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.norriren.meeting.contact.invitation.InvitationActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
