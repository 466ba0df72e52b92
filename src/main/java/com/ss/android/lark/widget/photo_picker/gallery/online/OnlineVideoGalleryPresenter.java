/*
 * Builds the MVP wiring for a single online video page in the photo gallery. The constructor
 * creates the model and view, then hooks them to two delegate inner classes. View events are
 * handed to the shared CoreThreadPool executor, and the model does the work there: it loads a
 * playable data source, or downloads the video. Model results and download progress come back to
 * the view through callbacks or posts to UICallbackExecutor. Every method first asks PatchProxy
 * whether a replacement is registered. When it is, the method returns early and skips its own
 * body.
 */
package com.ss.android.lark.widget.photo_picker.gallery.online;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.callback.UICallbackExecutor;
import com.ss.android.callback.UIGetDataCallback;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.photo.picker.R;
import com.ss.android.lark.player.entity.DataSource;
import com.ss.android.lark.utils.UIHelper;
import com.ss.android.lark.widget.photo_picker.PhotoPickerModuleDependency;
import com.ss.android.lark.widget.photo_picker.entity.PhotoItem;
import com.ss.android.lark.widget.photo_picker.gallery.ImagePagerFragment;
import com.ss.android.mvp.BasePresenter;
import com.ss.android.mvp.IView;
import com.ss.android.thread.CoreThreadPool;

public class OnlineVideoGalleryPresenter extends BasePresenter {
    /**
     * Static redirect read by the PatchProxy checks in the presenter's own methods; each inner
     * class and anonymous runnable declares its own instance field instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Unless patched, this hands BasePresenter a fresh ViewDelegate, separate from the instance
     * the constructor gives the view; ViewDelegate holds no state, so both behave alike.
     */
    @Override
    public IView.IViewDelegate createViewDelegate() {
        return getViewDelegate();
    }

    /**
     * The order matters: model and view must be registered through setModel and setView before any
     * delegate can reach them through getModel or getView.
     */
    public OnlineVideoGalleryPresenter(OnlineVideoGalleryFragment imagePagerFragment
            , PhotoItem photoItem, boolean shouldMute, boolean jumpToChatEnabled, boolean saveEnabled, OnlineVideoGalleryView.ViewDependency dependency
            , ImagePagerFragment.OnDialogMenuClickListener listener) {
        // The fragment must already be attached, because a null getContext() throws here; the
        // model gets the application context rather than the fragment's.
        OnlineVideoGalleryModel model = new OnlineVideoGalleryModel(imagePagerFragment.getContext().getApplicationContext(), photoItem);
        setModel(model);
        OnlineVideoGalleryView galleryView = new OnlineVideoGalleryView(imagePagerFragment
                , dependency, photoItem, shouldMute, jumpToChatEnabled, saveEnabled, listener);
        setView(galleryView);
        // The view reports user events through its own ViewDelegate; the model reports download
        // progress through the ModelDelegate set on the next line.
        galleryView.setDelegate(getViewDelegate());
        model.setDelegate(createModelDelegate());
    }

    @Override
    public void create() {
        // If PatchProxy reports the call as supported, the body is skipped and
        // BasePresenter.create is never called.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18238).isSupported) {
            return;
        }
        super.create();
    }

    public IOnlineVideoGalleryContract.IView.Delegate getViewDelegate() {
        // For methods that return a value, a supported patch result is cast to the return type and
        // returned in place of the normal result.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18239);
        if (patchProxyResult.isSupported) {
            return (IOnlineVideoGalleryContract.IView.Delegate) patchProxyResult.result;
        }
        // Unless patched, each call allocates a new delegate.
        return new ViewDelegate();
    }

    private IOnlineVideoGalleryContract.IModel.Delegate createModelDelegate() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18240);
        if (patchProxyResult.isSupported) {
            return (IOnlineVideoGalleryContract.IModel.Delegate) patchProxyResult.result;
        }
        return new ModelDelegate();
    }

    /**
     * Turns view events into model work submitted to CoreThreadPool, and routes results back to
     * the view.
     */
    public class ViewDelegate implements IOnlineVideoGalleryContract.IView.Delegate {
        public ChangeQuickRedirect changeQuickRedirect;

        /**
         * Private, so only the enclosing presenter can create instances, through getViewDelegate.
         */
        private ViewDelegate() {
        }

        @Override
        public void onPhotoChanged(PhotoItem photoItem, boolean shouldMute, boolean jumpToChatEnabled) {
            if (PatchProxy.proxy(new Object[]{photoItem, new Byte(shouldMute ? (byte) 1 : (byte) 0), new Byte(jumpToChatEnabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18258).isSupported) {
                return;
            }
            // The model call runs on a pool thread; photoItem and both flags are captured by the
            // runnable and reused when the result arrives.
            CoreThreadPool.getInstance().getExecutor().submit(new Runnable() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18261).isSupported) {
                        return;
                    }
                    ((IOnlineVideoGalleryContract.IModel) OnlineVideoGalleryPresenter.this.getModel()).loadDataSource(photoItem,
                            new UIGetDataCallback<DataSource>(new IGetDataCallback<DataSource>() {
                                public ChangeQuickRedirect changeQuickRedirect;

                                // Hands off to onVideoLoaded, so the patch check for the success
                                // path sits in one method.
                                @Override // com.ss.android.callback.IGetDataCallback
                                public void onSuccess(@NonNull DataSource dataSource) {
                                    onVideoLoaded(dataSource);
                                }

                                public void onVideoLoaded(@NonNull DataSource dataSource) {
                                    // On success the view plays the loaded source with the same
                                    // mute and jump-to-chat flags that came with onPhotoChanged.
                                    if (PatchProxy.proxy(new Object[]{dataSource}, this, changeQuickRedirect, false, 18262).isSupported) {
                                        return;
                                    }
                                    ((IOnlineVideoGalleryContract.IView) OnlineVideoGalleryPresenter.this.getView()).playVideo(dataSource, shouldMute, jumpToChatEnabled);
                                }

                                @Override // com.ss.android.callback.IGetDataCallback
                                public void onError(@NonNull ErrorResult errorResult) {
                                    if (PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 18263).isSupported) {
                                        return;
                                    }
                                    // A load failure is only logged; the view is not told, so no
                                    // message or controls change appears.
                                    Log.e("播放视频失败了");
                                }
                            }));
                }
            });
        }

        @Override
        public void onPhotoSelected(PhotoItem photoItem) {
            if (PatchProxy.proxy(new Object[]{photoItem}, this, changeQuickRedirect, false, 18259).isSupported) {
                return;
            }
            CoreThreadPool.getInstance().getExecutor().submit(new Runnable() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18264).isSupported) {
                        return;
                    }
                    ((IOnlineVideoGalleryContract.IModel) OnlineVideoGalleryPresenter.this.getModel()).downloadVideo(photoItem,
                            new UIGetDataCallback<>(new IGetDataCallback<String>() {
                                public ChangeQuickRedirect changeQuickRedirect;

                                @Override // com.ss.android.callback.IGetDataCallback
                                public void onSuccess(@NonNull String result) {
                                    onSaveSuccess(result);
                                }

                                public void onSaveSuccess(@NonNull String result) {
                                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 18265).isSupported) {
                                        return;
                                    }
                                    ((IOnlineVideoGalleryContract.IView) OnlineVideoGalleryPresenter.this.getView()).setTitle(result);
                                }

                                @Override // com.ss.android.callback.IGetDataCallback
                                public void onError(@NonNull ErrorResult errorResult) {
                                    if (PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 18266).isSupported) {
                                        return;
                                    }
                                    // Three outcomes by error code: -5439 does nothing, -5438
                                    // shows one tip, and any other code shows a different tip and
                                    // brings the controls back.
                                    int errorCode = errorResult.getErrorCode();
                                    if (errorCode == -5439) {
                                        return;
                                    }
                                    // For example, code -1 reaches this branch: a message with the
                                    // SaveFailTip string passed to getDisplayMsg, then
                                    // showControls; -5438 skips it and shows controls only in the
                                    // other paths.
                                    if (errorCode != -5438) {
                                        ((IOnlineVideoGalleryContract.IView) OnlineVideoGalleryPresenter.this.getView()).showMessage(errorResult.getDisplayMsg(UIHelper.getString(R.string.Lark_Legacy_SaveFailTip)));
                                        ((IOnlineVideoGalleryContract.IView) OnlineVideoGalleryPresenter.this.getView()).showControls();
                                        return;
                                    }
                                    ((IOnlineVideoGalleryContract.IView) OnlineVideoGalleryPresenter.this.getView()).showMessage(errorResult.getDisplayMsg(UIHelper.getString(R.string.Lark_Legacy_HaveSavedVideoTip)));
                                }
                            }));
                }
            });
        }

        @Override
        public void onCloseRequested() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18260).isSupported) {
                return;
            }
            CoreThreadPool.getInstance().getExecutor().submit(new Runnable() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18267).isSupported) {
                        return;
                    }
                    // Queried off the UI thread, then applied on it
                    boolean visible = PhotoPickerModuleDependency.getDependency().isVideoEnabled();
                    // The captured boolean is applied inside the posted runnable, so setVisible
                    // runs through UICallbackExecutor rather than on the pool thread.
                    UICallbackExecutor.post(new Runnable() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18268).isSupported) {
                                return;
                            }
                            ((IOnlineVideoGalleryContract.IView) OnlineVideoGalleryPresenter.this.getView()).setVisible(visible);
                        }
                    });
                }
            });
        }
    }

    /**
     * Receives progress reports from the model and forwards them to the view's setProgress through
     * UICallbackExecutor.
     */
    public class ModelDelegate implements IOnlineVideoGalleryContract.IModel.Delegate {
        public ChangeQuickRedirect changeQuickRedirect;

        private ModelDelegate() {
        }

        @Override // com.ss.android.lark.widget.photo_picker.gallery.online.IOnlineVideoGalleryContract.IModel.Delegate
        public void onDownloadProgress(final int progress) {
            if (PatchProxy.proxy(new Object[]{new Integer(progress)}, this, changeQuickRedirect, false, 18256).isSupported) {
                return;
            }
            UICallbackExecutor.post(new Runnable() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18257).isSupported) {
                        return;
                    }
                    ((IOnlineVideoGalleryContract.IView) OnlineVideoGalleryPresenter.this.getView()).setProgress(progress);
                }
            });
        }
    }

    /**
     * The public methods below pass their argument straight to a view method and do nothing else,
     * apart from the patch check.
     */
    public void hideControls() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18241).isSupported) {
            return;
        }
        ((IOnlineVideoGalleryContract.IView) getView()).hideControls();
    }

    /**
     * The flag goes to the view's setLoading, not to a visibility setter.
     */
    public void setControlsVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18242).isSupported) {
            return;
        }
        ((IOnlineVideoGalleryContract.IView) getView()).setLoading(visible);
    }

    /**
     * The float goes to the view's setPageOffset unchanged.
     */
    public void setProgress(float progress) {
        if (PatchProxy.proxy(new Object[]{new Float(progress)}, this, changeQuickRedirect, false, 18243).isSupported) {
            return;
        }
        ((IOnlineVideoGalleryContract.IView) getView()).setPageOffset(progress);
    }

    /**
     * The flag goes to the view's setSaveEnabled, so passing true enables saving.
     */
    public void setLoading(boolean loading) {
        if (PatchProxy.proxy(new Object[]{new Byte(loading ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18244).isSupported) {
            return;
        }
        ((IOnlineVideoGalleryContract.IView) getView()).setSaveEnabled(loading);
    }

    /**
     * When playback completes, the view is reset through resetView.
     */
    public void onVideoCompleted() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18245).isSupported) {
            return;
        }
        ((IOnlineVideoGalleryContract.IView) getView()).resetView();
    }

    /**
     * Displays the given item through the view's showPhoto; no model work or thread hop is
     * involved.
     */
    public void showItem(PhotoItem photoItem) {
        if (PatchProxy.proxy(new Object[]{photoItem}, this, changeQuickRedirect, false, 18246).isSupported) {
            return;
        }
        ((IOnlineVideoGalleryContract.IView) getView()).showPhoto(photoItem);
    }
}
