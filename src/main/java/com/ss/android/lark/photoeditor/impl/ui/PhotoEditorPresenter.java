/*
 * Wires the editor's MVP parts together. The constructor builds a PhotoEditorView for the image,
 * registers the graffiti and mosaic tools and installs a PhotoEditorModel. When the view asks its
 * delegate to save a bitmap, the presenter shows loading and asks the model to write it to
 * resultPath. On success it hides loading and passes the file to the PresenterDependency listener,
 * if one was given. On failure it hides loading and shows the message, and isEditing simply
 * forwards to the view.
 */
package com.ss.android.lark.photoeditor.impl.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.photoeditor.R;
import com.ss.android.mvp.BasePresenter;
import com.ss.android.mvp.IView;
import com.ss.android.photoeditor.base.PluginInfo;
import com.ss.android.photoeditor.graffiti.GraffitiPlugin;
import com.ss.android.photoeditor.mosaic.MosaicPlugin;

import java.io.File;

public class PhotoEditorPresenter extends BasePresenter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * May be null; the save callback checks it before use, so a null listener means a save
     * finishes silently.
     */
    private PresenterDependency listener;
    /**
     * Destination of every save from this presenter, fixed at construction.
     */
    private String resultPath;

    @Override // com.ss.android.mvp.BasePresenter
    public IView.IViewDelegate createViewDelegate() {
        return buildViewDelegate();
    }

    @Override // com.ss.android.mvp.BasePresenter
    public void create() {
        // Adds nothing beyond the base class's create unless a patch takes over.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14380).isSupported) {
            super.create();
        }
    }

    public PhotoEditorPresenter(String imageUrl, String resultPath, Context context, View view, PhotoEditorView.ViewDependency viewDependency, PresenterDependency presenterDependency) {
        this.resultPath = resultPath;
        this.listener = presenterDependency;
        PhotoEditorView photoEditorView = new PhotoEditorView(context, view, imageUrl, viewDependency);
        // the editor's tools, in the order of its bar
        String graffiti = context.getString(R.string.photo_editor_graffiti);
        photoEditorView.addPlugin(new PluginInfo(GraffitiPlugin.class, PhotoEditorView.toolIcon(context, graffiti), graffiti));
        String mosaic = context.getString(R.string.photo_editor_mosaic);
        photoEditorView.addPlugin(new PluginInfo(MosaicPlugin.class, PhotoEditorView.toolIcon(context, mosaic), mosaic));
        PhotoEditorModel photoEditorModel = new PhotoEditorModel();
        // The delegate reads the view and model through getView and getModel only when save runs,
        // so setting it before setView and setModel is fine.
        photoEditorView.setViewDelegate(buildViewDelegate());
        setView(photoEditorView);
        setModel(photoEditorModel);
    }

    /**
     * The returned delegate holds no state of its own; it reads resultPath and listener from this
     * presenter at the moment of each save.
     */
    public IPhotoEditorContract.IView.IViewDelegate buildViewDelegate() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14381);
        if (proxy.isSupported) {
            return (IPhotoEditorContract.IView.IViewDelegate) proxy.result;
        }
        return new IPhotoEditorContract.IView.IViewDelegate() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override // com.ss.android.lark.photoeditor.impl.ui.IPhotoEditorContract.IView.IViewDelegate
            public void save(Bitmap bitmap) {
                if (!PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 14388).isSupported) {
                    ((IPhotoEditorContract.IView) PhotoEditorPresenter.this.getView()).showLoading();
                    ((IPhotoEditorContract.IModel) PhotoEditorPresenter.this.getModel()).saveBitmap(bitmap, PhotoEditorPresenter.this.resultPath, new IPhotoEditorContract.IModel.OnSaveBitmapResultCallback() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override // com.ss.android.lark.photoeditor.impl.ui.IPhotoEditorContract.IModel.OnSaveBitmapResultCallback
                        public void onSaved(File file) {
                            if (!PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 14389).isSupported) {
                                ((IPhotoEditorContract.IView) PhotoEditorPresenter.this.getView()).hideLoading();
                                // Loading is hidden first, so the spinner goes away even when no
                                // listener was supplied.
                                if (PhotoEditorPresenter.this.listener != null) {
                                    PhotoEditorPresenter.this.listener.onImageSaved(file);
                                }
                            }
                        }

                        @Override // com.ss.android.lark.photoeditor.impl.ui.IPhotoEditorContract.IModel.OnSaveBitmapResultCallback
                        public void onSaveFailed(String message) {
                            if (!PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 14390).isSupported) {
                                ((IPhotoEditorContract.IView) PhotoEditorPresenter.this.getView()).hideLoading();
                                ((IPhotoEditorContract.IView) PhotoEditorPresenter.this.getView()).showError(message);
                            }
                        }
                    });
                }
            }
        };
    }

    /**
     * Asks the view whether an edit is in progress, for example to decide whether leaving needs
     * confirmation.
     */
    public boolean isEditing() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14382);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : ((IPhotoEditorContract.IView) getView()).isEditing();
    }

    /**
     * Implemented by the host to receive the saved file; onImageSaved is called on the main
     * thread, since the model delivers results there.
     */
    public interface PresenterDependency {
        void onImageSaved(File file);
    }
}
