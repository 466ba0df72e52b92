/*
 * Supplies the online video gallery with a playable source and a save-to-disk download for a photo
 * item's video. loadDataSource returns a local file URI when the media file exists. Otherwise it
 * asks the module dependency about the message's file, clears any cached copy when the answer is
 * false, and returns the remote URL with a session cookie header. downloadVideo writes to a path
 * built from the media MIME type and key, and rejects the request when that file already exists or
 * another download is running. A single downloading flag keeps one download running at a time for
 * each model.
 */
package com.ss.android.lark.widget.photo_picker.gallery.online;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.callback.OnUpdateProgressListener;
import com.ss.android.callback.UIGetDataCallback;
import com.ss.android.lark.chat.entity.media.MediaExtra;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.player.entity.DataSource;
import com.ss.android.lark.storage.file.FileUtils;
import com.ss.android.lark.utils.FileUtil;
import com.ss.android.lark.widget.photo_picker.PhotoPickerModuleDependency;
import com.ss.android.lark.widget.photo_picker.entity.PhotoItem;
import com.ss.android.mvp.BaseModel;

import java.io.File;
import java.util.HashMap;

public class OnlineVideoGalleryModel extends BaseModel implements IOnlineVideoGalleryContract.IModel {

    /**
     * Its message identity drives the file-state check and the download, while the item arguments
     * supply the media extra.
     */
    private final PhotoItem photoItem;
    private Context context;
    /**
     * Set when a download starts and cleared when it succeeds or fails, or when the target file
     * already exists.
     */
    private boolean downloading;
    /**
     * Must be set through setDelegate before download progress arrives, since onUpdateProgress
     * calls it without a null check.
     */
    private IOnlineVideoGalleryContract.IModel.Delegate delegate;

    public OnlineVideoGalleryModel(Context context, PhotoItem item) {
        this.context = context;
        this.photoItem = item;
    }

    @Override
    public void loadDataSource(final PhotoItem item, final IGetDataCallback<DataSource> callback) {
        final IGetDataCallback<DataSource> wrappedCallback = getCallbackManager().wrapGetDataCallback(callback);

        String filePath = item.getMediaExtra().getFilePath();
        // An existing local file is reported as a file URI, and the cache check below is skipped.
        if (!TextUtils.isEmpty(filePath) && FileUtils.exists(filePath)) {
            DataSource source = new DataSource();
            MediaExtra mediaExtra = item.getMediaExtra();
            source.setUri(Uri.fromFile(new File(mediaExtra.getFilePath())));
            source.setIsLocal(true);
            wrappedCallback.onSuccess(source);
            return;
        }

        // The check uses the constructor's photoItem identity, not the item argument, and its
        // callback is wrapped in UIGetDataCallback.
        PhotoPickerModuleDependency.getDependency().checkFileState(photoItem.getMessageIdentity(), new UIGetDataCallback<>(new IGetDataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean model) {
                handleResult(model);
            }

            public void handleResult(Boolean model) {
                // Either way a remote data source is returned; a false answer only deletes the
                // cached copy first.
                if (!model) {
                    cacheVideo(item);
                }
                DataSource dataSource = buildDataSource(item);
                wrappedCallback.onSuccess(dataSource);
            }

            @Override
            public void onError(ErrorResult error) {
                wrappedCallback.onError(error);
            }
        }));
    }

    @Override
    public void downloadVideo(PhotoItem item, final IGetDataCallback<String> callback) {
        final IGetDataCallback<String> wrappedCallback = getCallbackManager().wrapGetDataCallback(callback);

        MediaExtra mediaExtra = item.getMediaExtra();
        String key = mediaExtra.getKey();
        // The target path depends on the MIME type and key, so the same media always maps to the
        // same file.
        final String videoPath = FileUtil.getVideoDownloadPath(context, mediaExtra.getMime(), key);
        // An already-downloaded file ends the request with error -5438 before the busy check, and
        // it also resets the flag.
        if (FileUtils.exists(videoPath)) {
            wrappedCallback.onError(new ErrorResult(-5438));
            downloading = false;
            return;
        }

        // A second request during a download fails with -5439 and leaves the running download's
        // flag untouched.
        if (downloading) {
            Log.i("视频正在下载");
            wrappedCallback.onError(new ErrorResult(-5439));
            return;
        }

        // Set before the asynchronous call so that a repeat request made right away is rejected.
        downloading = true;

        PhotoPickerModuleDependency.getDependency().downloadMessageVideo(photoItem.getMessageIdentity(),
                key, videoPath, new IGetDataCallback<String>() {
                    @Override
                    public void onSuccess(String model) {
                        onDownloaded(model);
                    }

                    public void onDownloaded(String model) {
                        // Reports the precomputed videoPath rather than the string the dependency
                        // returned.
                        wrappedCallback.onSuccess(videoPath);
                        downloading = false;
                    }

                    @Override
                    public void onError(ErrorResult error) {
                        wrappedCallback.onError(error);
                        downloading = false;
                    }
                }, new OnUpdateProgressListener() {
                    @Override
                    public void onUpdateProgress(long total, int progress) {
                        // progress * 100 is an int product divided by the long total, so progress
                        // 30 of total 120 gives 3000 / 120 = 25.
                        delegate.onDownloadProgress((int) (progress * 100 / total));
                    }
                });
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    private DataSource buildDataSource(final PhotoItem item) {
        DataSource dataSource = new DataSource();
        dataSource.setData(item.getMediaExtra().getUrl());
        HashMap<String, String> header = new HashMap<>(2);
        // The header value is "session=" followed by the session string the module dependency
        // returns.
        header.put("cookie", "session=" + PhotoPickerModuleDependency.getDependency().getSession());
        dataSource.setExtra(header);
        return dataSource;
    }

    private void cacheVideo(final PhotoItem item) {
        DataSource dataSource = new DataSource();
        MediaExtra mediaExtra = item.getMediaExtra();
        dataSource.setData(mediaExtra.getUrl());
        // The cache key is the decimal absolute value of the URL's hashCode, so a hash of -123
        // gives "123".
        String saveKey = String.valueOf(Math.abs(mediaExtra.getUrl().hashCode()));
        // Deletes the file named by that key inside the video cache directory.
        FileUtils.deleteFile(FileUtil.getVideoCacheDirPath(context) + saveKey);
    }
}
