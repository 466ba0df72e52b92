/*
 * Defines the MVP contract for an online video gallery. The model loads a playable DataSource for
 * a photo item and downloads its video, returning results through IGetDataCallback and progress
 * through its own Delegate. The view exposes title, loading, visibility, controls, playback and
 * progress calls. It reports close requests and item selection or changes through its Delegate.
 */
package com.ss.android.lark.widget.photo_picker.gallery.online;

import com.ss.android.callback.IGetDataCallback;
import com.ss.android.lark.player.entity.DataSource;
import com.ss.android.lark.widget.photo_picker.entity.PhotoItem;

public interface IOnlineVideoGalleryContract {

    interface IModel extends com.ss.android.mvp.IModel {
        void loadDataSource(PhotoItem item, IGetDataCallback<DataSource> callback);

        /**
         * In the shown implementation, success delivers the local path the video was written to.
         */
        void downloadVideo(PhotoItem item, IGetDataCallback<String> callback);

        interface Delegate {
            /**
             * The shown model computes this as progress * 100 / total.
             */
            void onDownloadProgress(int percentage);
        }
    }

    interface IView extends com.ss.android.mvp.IView<IView.Delegate> {

        void setTitle(String title);

        void setSaveEnabled(boolean visible);

        void setLoading(boolean loading);

        void setVisible(boolean visible);

        void setPageOffset(float offset);

        void showControls();

        void hideControls();

        void resetView();

        void showPhoto(PhotoItem item);

        void playVideo(DataSource dataSource, boolean canSaving, boolean canForwarding);

        void showMessage(String message);

        void setProgress(int percentage);

        interface Delegate extends com.ss.android.mvp.IView.IViewDelegate {

            void onCloseRequested();

            void onPhotoSelected(PhotoItem item);

            /**
             * isBegin and isEnd flag whether the item is at either end of the sequence.
             */
            void onPhotoChanged(PhotoItem item, boolean isBegin, boolean isEnd);
        }
    }
}
