/*
 * Declares the MVP contract for the editor. The view hands the edited bitmap to its delegate's
 * save method, and the model writes it to a path. The model then reports back through a callback
 * with either the written file or a failure message, while the view shows loading and errors.
 */
package com.ss.android.lark.photoeditor.impl.ui;

import android.graphics.Bitmap;

import java.io.File;

public interface IPhotoEditorContract {

    interface IModel extends com.ss.android.mvp.IModel {
        void saveBitmap(Bitmap bitmap, String resultPath, OnSaveBitmapResultCallback callback);

        public interface OnSaveBitmapResultCallback {
            void onSaved(File file);

            void onSaveFailed(String message);
        }
    }

    interface IView extends com.ss.android.mvp.IView<IView.IViewDelegate> {
        boolean isEditing();

        void showError(String message);

        void showLoading();

        void hideLoading();

        public interface IViewDelegate extends com.ss.android.mvp.IView.IViewDelegate {
            void save(Bitmap bitmap);
        }
    }
}
