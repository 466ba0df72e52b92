/*
 * Builds a card that shows the signed-in user's invitation as either a QR code or a text link,
 * plus a separate export card layout that is drawn to a bitmap for saving or sharing. Construction
 * inflates the layout, fills in user info, requests the invitation URL from the server and wires
 * the click handlers. Every server reply goes through handleInvitationResponse, which stores the
 * URL, publishes a link state to the activity-scoped InvitationViewModel and redraws the link text
 * and QR image. Flipping toggles showingQr behind a two-stage scale animation, and
 * refreshViewState picks the visible panels and buttons from showingQr and flipEnabled. In QR
 * mode, save and share ask for storage permission, copy the on-screen avatar and QR into the
 * export card, capture it, and then write the file on a background thread or hand the bitmap to
 * the system share.
 */
package com.norriren.meeting.contact.invitation.view;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.norriren.component.ui.dialog.LKUIDialogBuilder;
import com.norriren.component.ui.imageview.LKUIRoundedImageView;
import com.norriren.component.ui.toast.LKUIToast;
import com.norriren.meeting.NeoAppContext;
import com.norriren.meeting.component.avatar.NeoAvatarService;
import com.norriren.meeting.component.net.INeoDataCallback;
import com.norriren.meeting.component.net.NeoBizSender;
import com.norriren.meeting.component.net.NeoErrorResult;
import com.norriren.meeting.component.share.Constants;
import com.norriren.meeting.component.share.Share;
import com.norriren.meeting.contact.ContactModule;
import com.norriren.meeting.contact.R;
import com.norriren.meeting.contact.invitation.InvitationViewModel;
import com.norriren.meeting.contact.utils.BitmapUtils;
import com.norriren.meeting.contact.utils.PermissionUtil;
import com.norriren.meeting.neosp.NeoUserSp;
import com.norriren.meeting.statistics.NeoHitPointEvent;
import com.norriren.meeting.utils.NLog;
import com.norriren.meeting.utils.NeoAvatarUtils;
import com.norriren.meeting.utils.NeoClipUtils;
import com.norriren.meeting.utils.NeoContextUtils;
import com.norriren.meeting.utils.NeoFileUtil;
import com.norriren.meeting.utils.NeoFileUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.fastqrcode.util.QRCodeUtil;
import com.ss.android.lark.login.dto.LoginInfo;
import com.ss.android.lark.pb.videoconference.v1.GetInvitedURLResponse;
import com.ss.android.lark.utils.UIHelper;
import com.ss.android.thread.CoreThreadPool;
import com.ss.android.thread.ThreadUtils;

import java.io.File;

/**
 * Each method begins with a PatchProxy check that returns early when the proxy reports the call as
 * supported. getAppName and isAvatarLoaded return the proxy's result in that case. The real logic
 * always follows that check. The view expects a context that resolves to a FragmentActivity.
 */
public class ShareCardView extends FrameLayout {
    /**
     * Passed to every PatchProxy.proxy call in this class; nothing in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Resolved from the view's context in initViews; when it is null, initViews returns before
     * anything is inflated.
     */
    private Activity activity;
    /**
     * Obtained per activity from ViewModelProviders, so other components of the same activity see
     * the link state and invitation text set here; writes to it are guarded by null checks.
     */
    private InvitationViewModel viewModel;
    private View toggleQrButton;
    private View toggleLinkButton;
    private LKUIRoundedImageView avatarView;
    private TextView nameView;
    private TextView tenantView;
    /**
     * qrContent and linkContent are the two faces swapped by refreshViewState; the two reset
     * containers each open a confirmation dialog that leads to resetInvitationLink.
     */
    private ViewGroup qrContent, linkContent, resetQrContainer, resetLinkContainer;
    private ImageView qrImage;
    private TextView qrTipView, linkView, linkTipView;
    private TextView saveOrCopyButton, shareButton;
    private View exportCardView;
    /**
     * exportCardRoot is the view that BitmapUtils.createBitmapFromView captures; cardContainer is
     * looked up but not used further here.
     */
    private ViewGroup exportCardRoot, cardContainer;
    private TextView cardBrandText, cardUsername, cardTenantText, cardBottomDesc;
    private ImageView cardAvatar, cardQrImage;
    /**
     * Last URL returned by the server; while it is empty, resetInvitationLink does nothing because
     * the reset request needs the current URL.
     */
    private String invitationUrl;
    /**
     * True while the QR face is shown; the initial value is replaced in initViews according to
     * login state, and flipCard toggles it.
     */
    private boolean showingQr = true;
    /**
     * When false, flipCard is a no-op and refreshViewState hides both toggle buttons, fixing the
     * card on its starting face.
     */
    private boolean flipEnabled = true;
    /**
     * Called from refreshViewState with the current mode; it is null until setOnFlipListener is
     * called.
     */
    private IOnFlipListener flipListener;

    public ShareCardView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * All setup, including a network request for the invitation link, runs during construction.
     */
    public ShareCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8754).isSupported) {
            return;
        }
        // findActivity may return null for a context without an activity; no layout is inflated
        // and no field is set in that case.
        activity = NeoContextUtils.findActivity(this.getContext());
        if (activity == null) {
            return;
        }
        // A logged-in user gets the link face with flipping disabled; anyone else starts on the QR
        // face and can flip.
        if (ContactModule.getDependency().isLoggedIn()) {
            showingQr = false;
            flipEnabled = false;
        } else {
            showingQr = true;
            flipEnabled = true;
        }
        // The cast means the hosting activity must be a FragmentActivity, or this line throws
        // ClassCastException.
        viewModel = ViewModelProviders.of((FragmentActivity) activity).get(InvitationViewModel.class);
        // Inflating with attachToRoot true places the layout inside this FrameLayout, so the
        // findViewById calls below resolve against it.
        LayoutInflater.from(this.getContext()).inflate(R.layout.view_share_card, this, true);
        toggleLinkButton = this.findViewById(R.id.bt_toggle_link_invite);
        toggleQrButton = this.findViewById(R.id.bt_toggle_qr_invite);
        avatarView = this.findViewById(R.id.iv_invitation_avatar);
        nameView = this.findViewById(R.id.tv_invitation_name);
        tenantView = this.findViewById(R.id.tv_invitation_tenant);
        qrContent = this.findViewById(R.id.vg_share_qr_content);
        linkContent = this.findViewById(R.id.vg_share_link_content);
        qrImage = this.findViewById(R.id.iv_invitation_qr);
        qrTipView = this.findViewById(R.id.tv_share_invite_by_qr_tip);
        linkView = this.findViewById(R.id.tv_invitation_link);
        linkTipView = this.findViewById(R.id.tv_share_invite_by_link_tip);
        saveOrCopyButton = this.findViewById(R.id.bt_save_or_copy_invitation_info);
        shareButton = this.findViewById(R.id.bt_share_invitation_info);
        resetQrContainer = this.findViewById(R.id.vg_reset_qr_code);
        resetLinkContainer = this.findViewById(R.id.vg_reset_invitation_link);
        // Both tip texts fill the "neoName" placeholder of their string templates with the app
        // name from getAppName.
        qrTipView.setText(UIHelper.mustacheFormat(R.string.View_N_ShareQrCode, "neoName", getAppName()));
        linkTipView.setText(UIHelper.mustacheFormat(R.string.View_N_ShareTheLink, "neoName", getAppName()));
        // Order matters: refreshViewState needs the view fields found above and the mode flags set
        // earlier. fetchInvitationLink only starts an asynchronous request, so the link and QR are
        // filled in later by handleInvitationResponse.
        refreshViewState();
        bindUserInfo();
        fetchInvitationLink();
        bindExportCard();
        setClickListeners();
    }

    /**
     * Sets the avatar, name and tenant only when each value is non-empty, so missing values leave
     * whatever the layout already shows; the tenant line appears only for non-guest users and is
     * never hidden again here.
     */
    private void bindUserInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8755).isSupported) {
            return;
        }
        LoginInfo userInfo = ContactModule.getDependency().getLoginInfo();
        if (userInfo == null) {
            return;
        }
        if (!TextUtils.isEmpty(userInfo.getAvatarKey())) {
            // Loads the on-screen avatar at the sizes from NeoAvatarUtils; the export card avatar
            // is loaded with 0 and 0 instead.
            NeoAvatarService.loadAvatar(userInfo.getAvatarKey(), avatarView, NeoAvatarUtils.avatarSize, NeoAvatarUtils.avatarThumbSize);
        }
        if (!TextUtils.isEmpty(userInfo.getUserName())) {
            nameView.setText(userInfo.getUserName());
        }
        if (!ContactModule.getDependency().isGuest()) {
            if (!TextUtils.isEmpty(userInfo.getTenantName())) {
                tenantView.setVisibility(VISIBLE);
                tenantView.setText(userInfo.getTenantName());
            }
        }
    }

    /**
     * Returns the app display name used in every "neoName" template in this class.
     */
    private String getAppName() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8756);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return getResources().getString(R.string.View_N_Meeting);
    }

    /**
     * Looks up the export card views and sets its two descriptive texts. It then fills the avatar,
     * name and tenant only when an avatar key exists. Without an avatar key, the export card name
     * stays unset here even if a user name exists. refreshCardContent repeats the same fill before
     * each capture.
     */
    private void bindExportCard() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8757).isSupported) {
            return;
        }
        exportCardView = this.findViewById(R.id.vs_share_card_export);
        // The export card view is made visible here so that its child views can be found and laid
        // out for capture.
        exportCardView.setVisibility(VISIBLE);

        exportCardRoot = this.findViewById(R.id.vg_export_card_root);
        cardContainer = this.findViewById(R.id.vg_card_container);
        cardBrandText = this.findViewById(R.id.tv_card_brand_text);
        cardAvatar = this.findViewById(R.id.iv_card_avatar);
        cardUsername = this.findViewById(R.id.tv_card_username);
        cardTenantText = this.findViewById(R.id.tv_card_tenant_text);
        cardQrImage = this.findViewById(R.id.iv_card_qr_image);
        cardBottomDesc = this.findViewById(R.id.tv_card_bottom_desc);
        cardBrandText.setText(UIHelper.mustacheFormat(R.string.View_N_DownloadFromAppStores, "neoName", getAppName()));
        cardBottomDesc.setText(UIHelper.mustacheFormat(R.string.View_N_ScanQRCodeDescription, "neoName", getAppName()));
        LoginInfo userInfo = ContactModule.getDependency().getLoginInfo();
        if (userInfo == null || TextUtils.isEmpty(userInfo.getAvatarKey())) {
            return;
        }
        NeoAvatarService.loadAvatar(userInfo.getAvatarKey(), this.cardAvatar, 0, 0);
        this.cardUsername.setText(userInfo.getUserName());
        if (!ContactModule.getDependency().isGuest()) {
            String tenantName = userInfo.getTenantName();
            if (!TextUtils.isEmpty(tenantName)) {
                this.cardTenantText.setVisibility(VISIBLE);
                this.cardTenantText.setText(tenantName);
            }
        }
    }

    /**
     * Binds each button to a method reference below; both reset containers lead to the same
     * resetInvitationLink call after a dialog.
     */
    private void setClickListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8758).isSupported) {
            return;
        }
        toggleQrButton.setOnClickListener(this::onQrToggleClick);
        toggleLinkButton.setOnClickListener(this::onLinkToggleClick);
        saveOrCopyButton.setOnClickListener(this::onSaveOrCopyClick);
        shareButton.setOnClickListener(this::onShareClick);
        resetQrContainer.setOnClickListener(this::onResetQrClick);
        resetLinkContainer.setOnClickListener(this::onResetLinkClick);
    }

    /**
     * Both toggle buttons call flipCard; refreshViewState shows at most one of them at a time, so
     * each button always points to the other face.
     */
    private void onQrToggleClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 8791).isSupported) {
            return;
        }
        flipCard();
    }

    private void onLinkToggleClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 8790).isSupported) {
            return;
        }
        flipCard();
    }

    /**
     * The result depends on the face: in QR mode it saves an image, otherwise it copies the link
     * text. The "save" event is sent right after the permission request starts, before the save
     * has succeeded. copyInvitationLink sends its own "copy_link" event.
     */
    private void onSaveOrCopyClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 8789).isSupported) {
            return;
        }
        if (showingQr) {
            saveQrCodeWithPermission();
            NeoHitPointEvent.create().setActionName("save").send("vc_add_contacts_page");
        } else {
            copyInvitationLink();
        }
    }

    /**
     * The "share_to_other_app" event is sent in both modes; in link mode, shareInvitationLink also
     * sends "share_link".
     */
    private void onShareClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 8788).isSupported) {
            return;
        }
        shareInvitationLink();
        NeoHitPointEvent.create().setActionName("share_to_other_app").send("vc_add_contacts_page");
    }

    /**
     * Sends "reset_qrcode" as soon as the dialog opens; the dialog buttons then send "confirm" or
     * "cancel" with the same from_source value.
     */
    private void onResetQrClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 8785).isSupported) {
            return;
        }
        NeoHitPointEvent.create().setActionName("reset_qrcode").send("vc_add_contacts_page");
        // The right button confirms the reset and the left button cancels; only confirmation
        // triggers a network request.
        new LKUIDialogBuilder<>(getContext())
                .title(R.string.View_N_ResetQrCodeQuestion).titleBold(true)
                .message(R.string.View_N_ResetQrCodeDescription)
                .addActionButton(
                        R.id.lkui_dialog_btn_right,
                        R.string.View_G_ConfirmButton,
                        this::onResetConfirm)
                .addActionButton(
                        R.id.lkui_dialog_btn_left,
                        R.string.View_N_Cancel,
                        ShareCardView::onResetCancel)
                .show();
    }

    /**
     * Records the confirmation and then asks the server for a new URL, using the current
     * invitationUrl.
     */
    private void onResetConfirm(DialogInterface dialog, int which) {
        if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 8787).isSupported) {
            return;
        }
        NeoHitPointEvent.create().setActionName("confirm").put("from_source", "reset_qrcode_hint").send("vc_add_contacts_page");
        resetInvitationLink();
    }

    /**
     * Static because it touches no instance state; for that reason it passes a null target and
     * true for the static flag to PatchProxy.
     */
    private static void onResetCancel(DialogInterface dialog, int which) {
        if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, null, changeQuickRedirect, true, 8786).isSupported) {
            return;
        }
        NeoHitPointEvent.create().setActionName("cancel").put("from_source", "reset_qrcode_hint").send("vc_add_contacts_page");
    }

    /**
     * Same reset flow as the QR dialog but with link wording and no analytics events; the cancel
     * button is given a null listener.
     */
    private void onResetLinkClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 8783).isSupported) {
            return;
        }
        new LKUIDialogBuilder<>(getContext())
                .title(R.string.View_N_GenerateNewInviteLinkQuestion).titleBold(true)
                .message(R.string.View_N_GenerateNewInviteLinkDescription)
                .addActionButton(
                        R.id.lkui_dialog_btn_right,
                        R.string.View_G_ConfirmButton,
                        this::onNewLinkConfirm)
                .addActionButton(
                        R.id.lkui_dialog_btn_left,
                        R.string.View_N_Cancel,
                        null)
                .show();
    }

    /**
     * Confirmation leads to the same resetInvitationLink call as the QR reset.
     */
    private void onNewLinkConfirm(DialogInterface dialog, int which) {
        if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 8784).isSupported) {
            return;
        }
        resetInvitationLink();
    }

    /**
     * Toggles the mode first and then runs two 150 ms halves of a 300 ms flip. The view shrinks
     * horizontally to scaleX 0, its content is swapped, and then it grows back. Because the flag
     * changes before the animation, isShowingQr already reports the new mode while the old face is
     * still shrinking.
     */
    private void flipCard() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8759).isSupported) {
            return;
        }
        if (!flipEnabled) {
            return;
        }
        // XOR with true inverts the flag: true becomes false, and false becomes true.
        showingQr ^= true;
        animate()
                .scaleX(0)
                .setInterpolator(new AccelerateInterpolator())
                .setDuration(150)
                .withStartAction(this::disableClicks)
                .withEndAction(this::animateFlipBack)
                .start();
    }

    /**
     * Runs as the shrink starts and marks this view disabled until enableClicks runs at the end of
     * the grow-back half.
     */
    private void disableClicks() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8782).isSupported) {
            return;
        }
        setEnabled(false);
    }

    /**
     * Runs when the card is at scaleX 0, so the content swap in refreshViewState happens while
     * nothing is visible.
     */
    private void animateFlipBack() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8780).isSupported) {
            return;
        }
        refreshViewState();
        animate()
                .scaleX(1)
                .setDuration(150)
                .setInterpolator(new DecelerateInterpolator())
                .withEndAction(this::enableClicks)
                .start();
    }

    /**
     * Runs at the end of the second half and marks the view enabled again.
     */
    private void enableClicks() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8781).isSupported) {
            return;
        }
        setEnabled(true);
    }

    /**
     * Applies showingQr and flipEnabled to the panels, toggles and button label. For a logged-out
     * user (true, true), the QR panel and link toggle are shown and the button reads "Save". For a
     * logged-in user (false, false), the link panel is shown, both toggles are gone and the button
     * reads "Copy". The first call happens in the constructor before any listener can be set, so
     * the starting mode is only available through isShowingQr.
     */
    private void refreshViewState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8760).isSupported) {
            return;
        }
        if (showingQr) {
            toggleQrButton.setVisibility(View.GONE);
            if (flipEnabled) {
                toggleLinkButton.setVisibility(View.VISIBLE);
            } else {
                toggleLinkButton.setVisibility(View.GONE);
            }
            qrContent.setVisibility(View.VISIBLE);
            linkContent.setVisibility(View.GONE);
            saveOrCopyButton.setText(R.string.View_M_Save);
        } else {
            if (flipEnabled) {
                toggleQrButton.setVisibility(View.VISIBLE);
            } else {
                toggleQrButton.setVisibility(View.GONE);
            }
            toggleLinkButton.setVisibility(View.GONE);
            qrContent.setVisibility(View.GONE);
            linkContent.setVisibility(View.VISIBLE);
            saveOrCopyButton.setText(R.string.View_G_Copy);
        }
        if (flipListener != null) {
            flipListener.onFlip(showingQr);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops notifications, since refreshViewState
     * checks for null.
     */
    public void setOnFlipListener(IOnFlipListener listener) {
        flipListener = listener;
    }

    public boolean isShowingQr() {
        return showingQr;
    }

    /**
     * Re-reads user info and requests the invitation link again. It does not change the mode or
     * rebuild the export card texts; those are refreshed at capture time by refreshCardContent.
     */
    public void refresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8761).isSupported) {
            return;
        }
        bindUserInfo();
        fetchInvitationLink();
    }

    /**
     * The result arrives in onSavePermissionResult through PermissionUtil's callback.
     */
    private void saveQrCodeWithPermission() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8762).isSupported) {
            return;
        }
        PermissionUtil.INSTANCE.requestStoragePermission(this.activity, this::onSavePermissionResult);
    }

    /**
     * The boolean is wrapped as a Byte of 1 or 0 for the proxy arguments. If permission is
     * granted, the card is captured and saved; if it is denied, the could-not-save toast is shown.
     */
    private void onSavePermissionResult(boolean isGranted) {
        if (PatchProxy.proxy(new Object[]{new Byte(isGranted ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8779).isSupported) {
            return;
        }
        if (isGranted) {
            prepareCardBitmap(new Consumer<Bitmap>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void accept(Bitmap bitmap) {
                    if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 8796).isSupported) {
                        return;
                    }
                    ShareCardView.this.saveBitmapToDisk(bitmap);
                }
            });
        } else {
            LKUIToast.show(this.getContext(), R.string.View_N_CouldNotSaveQrCode);
        }
    }

    /**
     * A null or recycled bitmap cannot be written, so the user gets the failure toast. Otherwise
     * the target directory is resolved on the calling thread and the file write is moved to the
     * background executor.
     */
    private void saveBitmapToDisk(Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 8763).isSupported) {
            return;
        }
        if (bitmap == null || bitmap.isRecycled()) {
            LKUIToast.show(this.getContext(), R.string.View_N_CouldNotSaveQrCode);
            return;
        }
        String meetingsDirectory = NeoFileUtil.getMeetingsDirectory(NeoAppContext.getAppContext().getApplicationContext());
        CoreThreadPool.getInstance().getBackgroundExecutor().execute(() -> writeBitmapFile(bitmap, meetingsDirectory));
    }

    /**
     * Runs on the background executor; the result is posted back to the main thread because
     * onBitmapSaved shows toasts.
     */
    private void writeBitmapFile(Bitmap bitmap, String directory) {
        if (PatchProxy.proxy(new Object[]{bitmap, directory}, this, changeQuickRedirect, false, 8777).isSupported) {
            return;
        }
        final File file = BitmapUtils.saveBitmapToFile(bitmap, directory);
        ThreadUtils.runOnMainThread(() -> onBitmapSaved(file));
    }

    /**
     * A null file from BitmapUtils.saveBitmapToFile means the write failed. On success, the saved
     * path is passed to notifyGallery after the success toast.
     */
    private void onBitmapSaved(File file) {
        if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 8778).isSupported) {
            return;
        }
        if (file == null) {
            LKUIToast.show(this.getContext(), R.string.View_N_CouldNotSaveQrCode);
            return;
        }
        LKUIToast.show(this.getContext(), R.string.View_N_SavedToAlbum);
        NeoFileUtils.notifyGallery(NeoAppContext.getAppContext().getApplicationContext(), file.getAbsolutePath());
    }

    private void prepareCardBitmap(final Consumer<Bitmap> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 8764).isSupported) {
            return;
        }
        // Copies the current user info and QR image into the export card before any capture. The
        // callback runs at once if an avatar bitmap is ready or the user has no avatar, otherwise
        // later on the main thread.
        refreshCardContent();
        // A BitmapDrawable already on the export card avatar lets the capture happen at once.
        if (isAvatarLoaded(cardAvatar)) {
            callback.accept(BitmapUtils.createBitmapFromView(exportCardRoot));
        } else {
            // If the on-screen avatar has finished loading, its drawable is reused on the export
            // card so the capture does not have to wait for the second load started by
            // refreshCardContent.
            if (isAvatarLoaded(avatarView)) {
                NLog.i("ShareCardView", "using showing card avatar.");
                cardAvatar.setImageDrawable(avatarView.getDrawable());
                callback.accept(BitmapUtils.createBitmapFromView(exportCardRoot));
                return;
            }
            LoginInfo userInfo = ContactModule.getDependency().getLoginInfo();
            // With no login info or no avatar key, there is nothing to wait for, so the card is
            // captured without an avatar image.
            if (userInfo == null || TextUtils.isEmpty(userInfo.getAvatarKey())) {
                callback.accept(BitmapUtils.createBitmapFromView(exportCardRoot));
                return;
            }
            NLog.i("ShareCardView", "waiting avatar loaded...");
            waitAvatarThenCapture(callback);
        }
    }

    // Polls every 500 ms until the export card avatar has a bitmap, then captures the card.
    private void waitAvatarThenCapture(final Consumer<Bitmap> callback) {
        // Each check runs 500 ms after the previous one through the view's postDelayed and
        // reschedules itself until isAvatarLoaded is true. There is no retry limit, so the
        // callback fires only after the avatar becomes a BitmapDrawable.
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 8765).isSupported) {
            return;
        }
        postDelayed(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8797).isSupported) {
                    return;
                }
                if (ShareCardView.this.isAvatarLoaded(ShareCardView.this.cardAvatar)) {
                    NLog.i("ShareCardView", "avatar loaded.");
                    callback.accept(BitmapUtils.createBitmapFromView(ShareCardView.this.exportCardRoot));
                    return;
                }
                ShareCardView.this.waitAvatarThenCapture(callback);
            }
        }, 500);
    }

    /**
     * Counts an avatar as loaded only when the ImageView exists and holds a BitmapDrawable; a
     * drawable of any other type counts as not loaded.
     */
    private boolean isAvatarLoaded(ImageView avatarView) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{avatarView}, this, changeQuickRedirect, false, 8766);
        if (proxyResult.isSupported)
            return (boolean) proxyResult.result;
        return avatarView != null && avatarView.getDrawable() != null && avatarView.getDrawable() instanceof BitmapDrawable;
    }

    /**
     * On success, the response goes to handleInvitationResponse. On failure, only FETCH_FAILED is
     * published, and invitationUrl, the link text and the QR image keep their previous values.
     */
    private void fetchInvitationLink() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8767).isSupported) {
            return;
        }
        NeoBizSender.requestInvitationUrl().start(new INeoDataCallback<GetInvitedURLResponse>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(GetInvitedURLResponse response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 8798).isSupported) {
                    return;
                }
                NLog.i("ShareCardView", "request invitation url success");
                ShareCardView.this.handleInvitationResponse(response);
            }

            @Override
            public void onError(NeoErrorResult error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 8799).isSupported) {
                    return;
                }
                NLog.e("ShareCardView", "request invitation url failed");
                if (ShareCardView.this.viewModel != null) {
                    ShareCardView.this.viewModel.setInvitationLinkStateLiveData(InvitationViewModel.InvitationLinkState.FETCH_FAILED);
                }
            }
        });
    }

    /**
     * Builds the shared text as the filled template, a newline, then the URL; for URL u the text
     * is "<template>\nu". The same text goes to the view model and linkView, and copy and
     * link-share later read it back from linkView. The QR code encodes only the URL.
     */
    private void updateInvitationText(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 8768).isSupported) {
            return;
        }
        String invitationText = UIHelper.mustacheFormat(R.string.View_N_InvitationTemplate, "neoName", getAppName()) + "\n" + url;
        InvitationViewModel invitationViewModel = this.viewModel;
        if (invitationViewModel != null) {
            invitationViewModel.setInvitationText(invitationText);
        }
        this.linkView.setText(invitationText);
        generateQrCode(this.qrImage, url);
    }

    /**
     * Sends the current URL so the server can replace it; the reply is handled exactly like a
     * fresh fetch. Failure publishes FETCH_FAILED and keeps the old URL.
     */
    private void resetInvitationLink() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8769).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(this.invitationUrl)) {
            NLog.i("ShareCardView", "want to reset invitation url but current invitation url is empty");
            return;
        }
        NeoBizSender.resetInvitationUrl(this.invitationUrl).start(new INeoDataCallback<GetInvitedURLResponse>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(GetInvitedURLResponse response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 8800).isSupported) {
                    return;
                }
                NLog.i("ShareCardView", "reset invitation url success");
                ShareCardView.this.handleInvitationResponse(response);
            }

            @Override
            public void onError(NeoErrorResult error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 8801).isSupported) {
                    return;
                }
                NLog.e("ShareCardView", "reset invitation url failed");
                if (ShareCardView.this.viewModel != null) {
                    ShareCardView.this.viewModel.setInvitationLinkStateLiveData(InvitationViewModel.InvitationLinkState.FETCH_FAILED);
                }
            }
        });
    }

    /**
     * Stores the URL and saves it under "user_invitation_link_url" before looking at the reason.
     * Only VALID, RESET and REACHED_MAX_COUNT publish a link state; any other reason leaves the
     * view model state unchanged. The link text and QR code are redrawn for every reason.
     */
    private void handleInvitationResponse(GetInvitedURLResponse response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 8770).isSupported) {
            return;
        }
        this.invitationUrl = response.invitedURL;
        NeoUserSp.putString("user_invitation_link_url", this.invitationUrl);
        switch (response.reason) {
            case VALID:
                NLog.i("ShareCardView", "GetInvitedURLResponse success, url is VALID");
                setLiveDataLinkState(InvitationViewModel.InvitationLinkState.VALID);
                break;
            case RESET:
                NLog.i("ShareCardView", "GetInvitedURLResponse success, url was RESET");
                setLiveDataLinkState(InvitationViewModel.InvitationLinkState.RESET);
                break;
            case REACHED_MAX_COUNT:
                NLog.i("ShareCardView", "GetInvitedURLResponse success, url was REACHED_MAX_COUNT");
                setLiveDataLinkState(InvitationViewModel.InvitationLinkState.REACHED_MAX_COUNT);
                break;
            default:
                break;
        }

        updateInvitationText(this.invitationUrl);
    }

    /**
     * Skips the update when the view model was never obtained.
     */
    private void setLiveDataLinkState(InvitationViewModel.InvitationLinkState state) {
        if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 8771).isSupported) {
            return;
        }
        InvitationViewModel invitationViewModel = this.viewModel;
        if (invitationViewModel != null) {
            invitationViewModel.setInvitationLinkStateLiveData(state);
        }
    }

    /**
     * Draws the QR bitmap on the background executor and sets it on the main thread. If generation
     * returns null, the image view keeps its previous picture.
     */
    private void generateQrCode(final ImageView imageView, final String url) {
        if (PatchProxy.proxy(new Object[]{imageView, url}, this, changeQuickRedirect, false, 8772).isSupported) {
            return;
        }
        // A link that comes before the view is laid out has no size to draw at yet: the code is
        // drawn at the view's first layout.
        if (imageView.getWidth() == 0) {
            imageView.addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // The listener removes itself before calling again, so it fires once, and the
                    // recursive call does not add a second listener once the width is known.
                    v.removeOnLayoutChangeListener(this);
                    generateQrCode(imageView, url);
                }
            });
            return;
        }
        // Appends the "?from=qrcode" marker, so URL u is encoded as "u?from=qrcode".
        final String qrText = url + "?from=qrcode";
        CoreThreadPool.getInstance().getBackgroundExecutor().execute(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8802).isSupported) {
                    return;
                }
                // Makes a square bitmap whose side is the image view's current width, with a
                // margin argument of 0.
                final Bitmap qrBitmap = QRCodeUtil.createQRCode(qrText, imageView.getWidth(), imageView.getWidth(), 0);
                if (qrBitmap != null) {
                    ThreadUtils.runOnMainThread(() -> showQrBitmap(imageView, qrBitmap));
                }
            }

            private void showQrBitmap(ImageView view, Bitmap bitmap) {
                if (PatchProxy.proxy(new Object[]{view, bitmap}, null, changeQuickRedirect, true, 8803).isSupported) {
                    return;
                }
                view.setImageBitmap(bitmap);
            }
        });
    }

    /**
     * Repeats the export card user fill from bindExportCard. It also hands the on-screen QR
     * drawable to the export card, so the capture shows the current code. If no QR has been drawn
     * yet, the export card keeps whatever image it already had.
     */
    private void refreshCardContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8773).isSupported) {
            return;
        }
        LoginInfo userInfo = ContactModule.getDependency().getLoginInfo();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getAvatarKey())) {
            NeoAvatarService.loadAvatar(userInfo.getAvatarKey(), this.cardAvatar, 0, 0);
            this.cardUsername.setText(userInfo.getUserName());
            if (!ContactModule.getDependency().isGuest()) {
                String tenantName = userInfo.getTenantName();
                if (!TextUtils.isEmpty(tenantName)) {
                    this.cardTenantText.setVisibility(View.VISIBLE);
                    this.cardTenantText.setText(tenantName);
                }
            }
        }
        if (this.qrImage.getDrawable() != null) {
            this.cardQrImage.setImageDrawable(this.qrImage.getDrawable());
        }
    }

    /**
     * Copies the full text from linkView, with the template line and URL, under the clip label
     * "invitation", and shows the copied toast without checking whether that text is empty.
     */
    private void copyInvitationLink() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8774).isSupported) {
            return;
        }
        NeoHitPointEvent.create().setActionName("copy_link").send("vc_add_contacts_page");

        String invitationText = this.linkView.getText().toString();
        NeoClipUtils.setClipText("invitation", invitationText);
        LKUIToast.show(this.getContext(), R.string.View_N_CopiedToClipboard);
    }

    /**
     * In QR mode, sharing first needs storage permission and then sends a captured card image. In
     * link mode, it shares the link text through the system share sheet only when an activity
     * exists and the text is non-empty.
     */
    private void shareInvitationLink() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8775).isSupported) {
            return;
        }
        if (showingQr) {
            Activity activity = this.activity;
            if (activity != null) {
                PermissionUtil.INSTANCE.requestStoragePermission(activity, this::onShareCardPermissionResult);
            }
        } else if (this.activity != null && !TextUtils.isEmpty(this.linkView.getText())) {
            NeoHitPointEvent.create().setActionName("share_link").send("vc_add_contacts_page");
            Share.systemShare(this.activity, this.linkView.getText().toString(), Constants.shareSourceFromInviteCard);
        }
    }

    /**
     * Granting permission captures the export card and passes the bitmap to Share.shareImage. A
     * denial shows the same could-not-save toast as the save path.
     */
    private void onShareCardPermissionResult(boolean isGranted) {
        if (PatchProxy.proxy(new Object[]{new Byte(isGranted ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8776).isSupported) {
            return;
        }
        if (isGranted) {
            prepareCardBitmap(new Consumer<Bitmap>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void accept(Bitmap bitmap) {
                    if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 8804).isSupported) {
                        return;
                    }
                    Share.shareImage(ShareCardView.this.activity, bitmap, Constants.shareSourceFromInviteCard);
                }
            });
        } else {
            LKUIToast.show(this.getContext(), R.string.View_N_CouldNotSaveQrCode);
        }
    }

    /**
     * Single-method callback used to hand the captured card bitmap to the save or share step.
     */
    public interface Consumer<T> {
        void accept(T t);
    }

    /**
     * Receives true when the QR face is showing and false for the link face, after each content
     * swap.
     */
    public interface IOnFlipListener {
        void onFlip(boolean isQrMode);
    }
}
