/*
 * Shows one video from a chat message as a page of a swipeable gallery, with a presenter delegate
 * driving it through the contract's view methods. The player and its covers are built lazily:
 * runWhenPlayerReady loads the player's native library group and, while the page is active, has
 * the ViewDependency create the VideoView before initCovers attaches the covers. Calls that arrive
 * before the player exists, such as playVideo and setSaveEnabled, are deferred through that path
 * and re-invoke themselves. hideControls and setLoading share isActive, wasPlaying and
 * reportPending, which decide whether playback resumes and whether a play event is reported. Cover
 * taps and the bottom-sheet menu from setVisible route user actions back to the delegate, the
 * ViewDependency or the dialog menu listener.
 */
package com.ss.android.lark.widget.photo_picker.gallery.online;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.ee.android.larkui.toast.LKUIToast;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.callback.UICallbackExecutor;
import com.ss.android.lark.chat.entity.media.MediaExtra;
import com.ss.android.lark.chat.entity.message.MessageIdentity;
import com.ss.android.lark.image.ImageLoader;
import com.ss.android.lark.image.api.IRequestCreator;
import com.ss.android.lark.photo.picker.R;
import com.ss.android.lark.player.cover.ReceiverGroup;
import com.ss.android.lark.player.entity.DataSource;
import com.ss.android.lark.player.touch.OnTouchGestureListener;
import com.ss.android.lark.player.widget.VideoView;
import com.ss.android.lark.storage.file.FileUtils;
import com.ss.android.lark.utils.AppPermission;
import com.ss.android.lark.utils.CompressSoLoader;
import com.ss.android.lark.utils.FileUtil;
import com.ss.android.lark.utils.UIHelper;
import com.ss.android.lark.utils.dialog.AnimationUtil;
import com.ss.android.lark.utils.dialog.DialogUtils;
import com.ss.android.lark.utils.rxjava.RxScheduledExecutor;
import com.ss.android.lark.widget.photo_picker.PhotoPickerModuleDependency;
import com.ss.android.lark.widget.photo_picker.entity.PhotoItem;
import com.ss.android.lark.widget.photo_picker.gallery.ImagePagerFragment;
import com.ss.android.lark.widget.photo_picker.gallery.online.statistic.VideoHitPoint;
import com.ss.android.lark.widget.photo_picker.video.OnlineControllerCover;
import com.ss.android.lark.widget.photo_picker.video.OnlineErrorCover;
import com.ss.android.lark.widget.photo_picker.video.OnlineLoadingCover;
import com.ss.android.lark.widget.photo_picker.video.OnlineNetworkStatusCover;
import com.ss.android.mvp.IView;
import com.ss.android.util.UIUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class OnlineVideoGalleryView implements IOnlineVideoGalleryContract.IView {
    /**
     * Passed to every PatchProxy.proxy call below; each method returns at once when the proxy
     * reports the call as supported, skipping its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final FragmentActivity activity;
    private final IRequestCreator requestCreator;
    private final boolean shouldMute;
    private final PhotoItem photoItem;
    /**
     * Stays null until dependency.initVideoView runs; initCovers reads this field right after that
     * call, so the dependency must assign it.
     */
    public VideoView videoView;
    private IOnlineVideoGalleryContract.IView.Delegate delegate;
    private OnlineControllerCover controllerCover;
    private OnlineErrorCover errorCover;
    private OnlineNetworkStatusCover networkStatusCover;
    private OnlineLoadingCover loadingCover;
    /**
     * Starts true so the first setLoading(true) on a fresh page restarts playback; hideControls
     * later overwrites it with the player's real state.
     */
    private boolean wasPlaying = true;
    private final ViewDependency dependency;
    /**
     * Gates runWhenPlayerReady: a library load that completes while this is false drops its
     * pending work.
     */
    private boolean isActive;
    private ImagePagerFragment.OnDialogMenuClickListener dialogMenuClickListener;
    /**
     * Re-armed by hideControls and cleared by reportVideoHit, so at most one play event is sent
     * per time the page is shown.
     */
    private boolean reportPending = true;
    private boolean jumpChatEnabled = true;
    private boolean saveToDriveEnabled = true;

    /**
     * The request creator is tied to the fragment's lifecycle and is later handed to the
     * controller cover; the activity is captured once and used for every dialog, toast and cover.
     */
    public OnlineVideoGalleryView(OnlineVideoGalleryFragment fragment, ViewDependency viewDependency, PhotoItem photoItem, boolean shouldMute, boolean jumpChatEnabled, boolean saveToDriveEnabled, ImagePagerFragment.OnDialogMenuClickListener onDialogMenuClickListener) {
        this.activity = fragment.getActivity();
        this.requestCreator = ImageLoader.withFragment(fragment);
        this.dependency = viewDependency;
        this.photoItem = photoItem;
        this.shouldMute = shouldMute;
        this.jumpChatEnabled = jumpChatEnabled;
        this.saveToDriveEnabled = saveToDriveEnabled;
        this.dialogMenuClickListener = onDialogMenuClickListener;
    }

    public void setDelegate(IOnlineVideoGalleryContract.IView.Delegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Nothing is built here; the player and covers are created on demand in runWhenPlayerReady.
     */
    @Override
    public void create() {
    }

    @Override
    public void setViewDelegate(IOnlineVideoGalleryContract.IView.Delegate iViewDelegate) {
        setDelegate(iViewDelegate);
    }

    @Override
    public void showPhoto(PhotoItem photoItem2) {
    }

    /**
     * Called when the page leaves view: it marks the page inactive, re-arms the play report and
     * remembers whether the video was playing before pausing it, so a later setLoading(true) can
     * decide whether to resume.
     */
    @Override
    public void hideControls() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18269).isSupported) {
            return;
        }
        this.isActive = false;
        this.reportPending = true;
        VideoView videoView2 = this.videoView;
        if (videoView2 != null) {
            this.wasPlaying = videoView2.isPlaying();
            // Pausing only in a playback state leaves a player that never started untouched.
            if (this.videoView.isInPlaybackState()) {
                this.videoView.pause();
            }
        }
    }

    @Override
    public void setLoading(boolean loading) {
        if (PatchProxy.proxy(new Object[]{new Byte(loading ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 18270).isSupported) {
            return;
        }
        // The page becomes active even when loading is false. This lets a pending library load
        // proceed.
        this.isActive = true;
        // Restarts only when loading is true and the video was playing, or the page has never
        // been hidden.
        if (!loading || !this.wasPlaying) {
            return;
        }
        // The reload request is posted to the UI thread rather than run inline. Example: on first
        // display wasPlaying is true, so setLoading(true) posts it; after hideControls caught the
        // video paused, wasPlaying is false and the method returns before this point.
        UICallbackExecutor.post(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18290).isSupported) {
                    return;
                }
                // Same flags as the play button uses when the player is not in a playback state.
                OnlineVideoGalleryView.this.delegate.onPhotoChanged(OnlineVideoGalleryView.this.photoItem, false, true);
            }
        });
    }

    /**
     * Before the covers exist the offset is dropped rather than stored.
     */
    @Override
    public void setPageOffset(float offset) {
        if (PatchProxy.proxy(new Object[]{new Float(offset)}, this, changeQuickRedirect, false, 18271).isSupported) {
            return;
        }
        if (this.controllerCover != null) {
            this.controllerCover.setPageOffset(offset);
        }
    }

    /**
     * While the player is missing the call is deferred and repeated once it exists. After that,
     * only false has an effect, disabling save on the controller; true does nothing here.
     */
    @Override
    public void setSaveEnabled(final boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 18272).isSupported) {
            return;
        }
        if (this.videoView == null) {
            runWhenPlayerReady(new Runnable() {
                public ChangeQuickRedirect changeQuickRedirect;

                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18298).isSupported) {
                        return;
                    }
                    OnlineVideoGalleryView.this.setSaveEnabled(enabled);
                }
            });
        } else if (!enabled && this.controllerCover != null) {
            this.controllerCover.disableSave();
        }
    }

    @Override
    public void playVideo(final DataSource dataSource, final boolean canSaving, final boolean autoPlay) {
        if (PatchProxy.proxy(new Object[]{dataSource, new Byte(canSaving ? (byte) 1 : 0), new Byte(autoPlay ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 18273).isSupported) {
            return;
        }
        // The deferred runnable calls playVideo again with the same arguments, so on the second
        // pass videoView is set and execution continues below.
        if (this.videoView == null) {
            runWhenPlayerReady(new Runnable() {
                public ChangeQuickRedirect changeQuickRedirect;

                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18299).isSupported) {
                        return;
                    }
                    OnlineVideoGalleryView.this.playVideo(dataSource, canSaving, autoPlay);
                }
            });
            return;
        }
        // The controller is shown first; preparePlayback hides it again if playback actually
        // starts.
        if (this.controllerCover != null) {
            this.controllerCover.setControllerVisible(true);
        }
        // Local and remote sources take the same steps. canSaving is not read, and autoPlay decides
        // whether playback starts.
        if (dataSource.isLocal()) {
            this.videoView.setDataSource(dataSource);
            preparePlayback(autoPlay);
            return;
        }
        this.videoView.setDataSource(dataSource);
        preparePlayback(autoPlay);
    }

    // Loads the player's native libraries first; the video view and its covers are created on first use.
    private void runWhenPlayerReady(final Runnable runnable) {
        if (PatchProxy.proxy(new Object[]{runnable}, this, changeQuickRedirect, false, 18274).isSupported) {
            return;
        }
        // Each call starts its own load and subscription, with the result delivered on the main
        // thread, so several deferred runnables can be waiting at once; each runs independently
        // when its load completes.
        CompressSoLoader.getInstance().decompressSoByGroup("videoplayer").observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void accept(Object obj) throws Exception {
                onLoaded((Boolean) obj);
            }

            public void onLoaded(Boolean loaded) throws Exception {
                if (PatchProxy.proxy(new Object[]{loaded}, this, changeQuickRedirect, false, 18300).isSupported) {
                    return;
                }
                // A failed load drops the runnable without retrying.
                if (!loaded) {
                    return;
                }
                // If the page went inactive before the load finished, the pending call is
                // discarded rather than run later.
                if (!OnlineVideoGalleryView.this.isActive) {
                    return;
                }
                // Later completions reuse the existing player instead of creating a second one.
                if (OnlineVideoGalleryView.this.videoView != null) {
                    runnable.run();
                    return;
                }
                // Order matters: the dependency must set videoView before initCovers reads it, and
                // covers must exist before the runnable, which touches controllerCover.
                OnlineVideoGalleryView.this.dependency.initVideoView(OnlineVideoGalleryView.this);
                OnlineVideoGalleryView.this.initCovers(OnlineVideoGalleryView.this.videoView, OnlineVideoGalleryView.this.photoItem);
                runnable.run();
            }
        });
    }

    /**
     * loadingCover is only assigned in initCovers, so this expects the player and covers to have
     * been created already.
     */
    @Override
    public void setProgress(int percentage) {
        if (PatchProxy.proxy(new Object[]{new Integer(percentage)}, this, changeQuickRedirect, false, 18275).isSupported) {
            return;
        }
        this.loadingCover.setProgress(percentage);
    }

    @Override
    public void showMessage(String message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 18276).isSupported) {
            return;
        }
        LKUIToast.show(this.activity, message);
    }

    /**
     * Shows the loading indicator of the loading cover; like setProgress, it expects initCovers to
     * have run.
     */
    @Override
    public void showControls() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18277).isSupported) {
            return;
        }
        this.loadingCover.showLoading();
    }

    /**
     * Passes str to FileUtils.saveToAlbum, confirms with a success toast, then hides the loading
     * indicator that showControls displays.
     */
    @Override
    public void setTitle(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 18278).isSupported) {
            return;
        }
        FileUtils.saveToAlbum(this.activity, str);
        LKUIToast.show(this.activity, R.string.Lark_Legacy_SaveSuccess);
        this.loadingCover.hideLoading();
    }

    /**
     * A page whose player was never created has nothing to stop.
     */
    @Override
    public void destroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18279).isSupported) {
            return;
        }
        if (this.videoView == null) {
            return;
        }
        this.videoView.stopPlayback();
    }

    /**
     * Creates the four covers, registers them with a ReceiverGroup under fixed keys, wires their
     * callbacks back to the delegate and dependency, then attaches the group and a cache directory
     * to the player.
     */
    private void initCovers(VideoView videoView2, PhotoItem photoItem2) {
        if (PatchProxy.proxy(new Object[]{videoView2, photoItem2}, this, changeQuickRedirect, false, 18280).isSupported) {
            return;
        }
        this.controllerCover = new OnlineControllerCover(this.activity, this.requestCreator, photoItem2);
        this.errorCover = new OnlineErrorCover(this.activity);
        this.networkStatusCover = new OnlineNetworkStatusCover(this.activity);
        this.loadingCover = new OnlineLoadingCover(this.activity);
        ReceiverGroup receiverGroup = new ReceiverGroup();
        receiverGroup.addReceiver("controller", this.controllerCover);
        receiverGroup.addReceiver("error", this.errorCover);
        receiverGroup.addReceiver("status", this.networkStatusCover);
        receiverGroup.addReceiver("loading", this.loadingCover);
        // The getter is installed with no methods of its own.
        this.networkStatusCover.setNetworkStatusGetter(new OnlineNetworkStatusCover.NetworkStatusGetter() {
            public ChangeQuickRedirect changeQuickRedirect;
        });
        this.networkStatusCover.setOnClickListener(new OnlineNetworkStatusCover.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18302).isSupported) {
                    return;
                }
                OnlineVideoGalleryView.this.hideControllerAndNotify();
            }

            @Override
            public void onContinuePlay() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18303).isSupported) {
                    return;
                }
                // Unlike the other reload requests in this class, continuing play passes true as
                // the first flag.
                OnlineVideoGalleryView.this.delegate.onPhotoChanged(OnlineVideoGalleryView.this.photoItem, true, true);
            }
        });
        this.errorCover.setOnErrorListener(new OnlineErrorCover.OnErrorListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRetry() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18304).isSupported) {
                    return;
                }
                // The download request runs on an IO thread; the target path comes from the
                // video's mime type and key, and both trailing arguments are passed as null.
                RxScheduledExecutor.justInIO(new Runnable() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18305).isSupported) {
                            return;
                        }
                        MediaExtra mediaExtra = OnlineVideoGalleryView.this.photoItem.getMediaExtra();
                        String key = mediaExtra.getKey();
                        PhotoPickerModuleDependency.getDependency().downloadMessageVideo(OnlineVideoGalleryView.this.photoItem.getMessageIdentity(), key, FileUtil.getVideoDownloadPath(OnlineVideoGalleryView.this.activity, mediaExtra.getMime(), key), null, null);
                    }
                });
            }
        });
        this.errorCover.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 18306).isSupported) {
                    return;
                }
                OnlineVideoGalleryView.this.hideControllerAndNotify();
            }
        });
        this.controllerCover.setOnLongPressListener(new OnTouchGestureListener.OnLongPressListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLongPress() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18307).isSupported) {
                    return;
                }
                // A long press gives haptic feedback and then asks the delegate to close the
                // gallery.
                OnlineVideoGalleryView.this.videoView.performHapticFeedback(0);
                OnlineVideoGalleryView.this.delegate.onCloseRequested();
            }
        });
        this.controllerCover.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 18291).isSupported) {
                    return;
                }
                OnlineVideoGalleryView.this.hideControllerAndNotify();
            }
        });
        this.controllerCover.setOnPlayListener(new OnlineControllerCover.OnPlayListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPlayClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18292).isSupported) {
                    return;
                }
                // A player already in a playback state just resumes; otherwise the delegate is
                // asked to reload the item. Either way the play is reported.
                if (!OnlineVideoGalleryView.this.videoView.isInPlaybackState()) {
                    OnlineVideoGalleryView.this.delegate.onPhotoChanged(OnlineVideoGalleryView.this.photoItem, false, true);
                } else {
                    OnlineVideoGalleryView.this.videoView.resume();
                }
                OnlineVideoGalleryView.this.reportVideoHit();
            }
        });
        videoView2.setReceiverGroup(receiverGroup);
        videoView2.setCachePath(FileUtil.getVideoCacheDirPath(this.activity));
    }

    /**
     * The controller is hidden before the dependency is told, and the null check lets this run
     * safely whether or not covers exist.
     */
    private void hideControllerAndNotify() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18281).isSupported) {
            return;
        }
        if (this.controllerCover != null) {
            this.controllerCover.setControllerVisible(false);
        }
        this.dependency.onCoverClicked();
    }

    /**
     * Example: two play taps in a row send one event; after hideControls re-arms reportPending,
     * the next play sends another. A missing message identity still sends the event, with a null
     * id.
     */
    private void reportVideoHit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18282).isSupported) {
            return;
        }
        if (this.reportPending) {
            MessageIdentity messageIdentity = this.photoItem.getMessageIdentity();
            VideoHitPoint.Companion.sendVideoPlay(messageIdentity != null ? messageIdentity.getMessageId() : null);
            this.reportPending = false;
        }
    }

    /**
     * Despite its name, this builds and shows a new bottom-sheet menu on every call. visible
     * only controls whether the save-to-drive row can appear.
     */
    @Override
    public void setVisible(boolean visible) {
        boolean hideSaveToDrive;
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 18283).isSupported) {
            return;
        }
        // The menu layout is inflated without a parent and a fresh dialog is created and animated
        // in on every call.
        View menuView = UIUtils.inflateViewInto(this.activity, R.layout.video_menu_layout, (ViewGroup) null);
        final Dialog menuDialog = DialogUtils.generateCustomViewDialog(this.activity, menuView);
        AnimationUtil.showDialogFromBottom(this.activity, menuDialog);
        // Save pauses the player, closes the menu, then asks for storage permission; granted hands
        // the item to the delegate, refused shows a permission toast.
        menuView.findViewById(R.id.save_tv).setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 18293).isSupported) {
                    return;
                }
                if (OnlineVideoGalleryView.this.videoView != null) {
                    OnlineVideoGalleryView.this.videoView.pause();
                }
                menuDialog.dismiss();
                AppPermission.checkStoragePermission(OnlineVideoGalleryView.this.activity, new AppPermission.PermissionResult() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void permissionGranted(boolean granted) {
                        if (PatchProxy.proxy(new Object[]{new Byte(granted ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 18294).isSupported) {
                            return;
                        }
                        if (granted) {
                            OnlineVideoGalleryView.this.delegate.onPhotoSelected(OnlineVideoGalleryView.this.photoItem);
                        } else {
                            LKUIToast.show(OnlineVideoGalleryView.this.activity, UIHelper.mustacheFormat(R.string.Lark_Legacy_Writeexternalstorage));
                        }
                    }
                });
            }
        });
        View saveToDriveDivider = menuView.findViewById(R.id.save_to_drive_divider);
        View saveToDriveView = menuView.findViewById(R.id.save_to_drive_tv);
        MessageIdentity messageIdentity = this.photoItem.getMessageIdentity();
        // A missing message identity counts as not hidden.
        if (messageIdentity == null || !messageIdentity.isHideSaveToDriver()) {
            hideSaveToDrive = false;
        } else {
            hideSaveToDrive = true;
        }
        // The save-to-drive row and its divider are shown only if visible is true, save-to-drive
        // is enabled, and the message is not flagged to hide it. Otherwise both are GONE.
        if (!visible || !this.saveToDriveEnabled || hideSaveToDrive) {
            saveToDriveDivider.setVisibility(View.GONE);
            saveToDriveView.setVisibility(View.GONE);
        } else {
            // The click listener is attached only when the row is shown; it sends the message
            // identity with a null second argument, shows a toast and closes the menu.
            saveToDriveView.setOnClickListener(new View.OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 18295).isSupported) {
                        return;
                    }
                    PhotoPickerModuleDependency.getDependency().saveToNutStore(OnlineVideoGalleryView.this.photoItem.getMessageIdentity(), null);
                    LKUIToast.show(OnlineVideoGalleryView.this.activity, R.string.Lark_Legacy_WillSaveToLarkDrive);
                    menuDialog.dismiss();
                }
            });
        }
        final View jumpToChatLayout = menuView.findViewById(R.id.jump_to_chat);
        View jumpToChatView = menuView.findViewById(R.id.jump_to_chat_tv);
        // The row's visibility is set explicitly in both branches, so it follows
        // isJumpToChatEnabled whatever the layout's default is.
        if (isJumpToChatEnabled()) {
            jumpToChatLayout.setVisibility(View.VISIBLE);
            jumpToChatView.setOnClickListener(new View.OnClickListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 18296).isSupported) {
                        return;
                    }
                    MessageIdentity messageIdentity = OnlineVideoGalleryView.this.photoItem.getMessageIdentity();
                    // Without a message identity the tap only closes the menu.
                    if (messageIdentity != null) {
                        OnlineVideoGalleryView.this.dialogMenuClickListener.onJumpToChatClicked(messageIdentity.getMessageId());
                    }
                    menuDialog.dismiss();
                }
            });
        } else {
            jumpToChatLayout.setVisibility(View.GONE);
        }
        // Cancel only closes the menu; nothing else changes.
        menuView.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 18297).isSupported) {
                    return;
                }
                menuDialog.dismiss();
            }
        });
    }

    /**
     * True only when a dialog menu listener exists, the constructor flag allows it and the message
     * is not flagged to hide jump-to-chat; the listener check keeps the menu click from reaching a
     * null listener.
     */
    private boolean isJumpToChatEnabled() {
        boolean hideJumpChat;
        boolean enabled = false;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18284);
        if (proxy.isSupported) {
            // When the proxy supports the call, its result is returned instead.
            return (Boolean) proxy.result;
        }
        MessageIdentity messageIdentity = this.photoItem.getMessageIdentity();
        if (messageIdentity == null || !messageIdentity.isHideJumpChat()) {
            hideJumpChat = false;
        } else {
            hideJumpChat = true;
        }
        if (this.dialogMenuClickListener != null && this.jumpChatEnabled && !hideJumpChat) {
            enabled = true;
        }
        return enabled;
    }

    /**
     * Hides the controller if covers exist; the player itself is left as is.
     */
    @Override
    public void resetView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18285).isSupported) {
            return;
        }
        if (this.controllerCover != null) {
            this.controllerCover.setControllerVisible(false);
        }
    }

    /**
     * Starts playback when start is true. Mute is applied whenever shouldMute is set, even if
     * playback does not start.
     */
    private void preparePlayback(boolean start) {
        if (PatchProxy.proxy(new Object[]{new Byte(start ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 18286).isSupported) {
            return;
        }
        if (this.videoView == null) {
            return;
        }
        if (this.shouldMute) {
            this.videoView.setMute(true);
        }
        // Playback starts only once covers exist, since starting also hides the controller and
        // reports the play.
        if (start && this.controllerCover != null) {
            this.videoView.start();
            this.controllerCover.setControllerVisible(false);
            reportVideoHit();
        }
    }

    /**
     * Callbacks the hosting fragment supplies: initVideoView must set the passed view's videoView
     * field, and onCoverClicked runs after a cover tap hides the controller.
     */
    public interface ViewDependency {
        void onCoverClicked();

        void initVideoView(OnlineVideoGalleryView onlineVideoGalleryView);
    }
}
