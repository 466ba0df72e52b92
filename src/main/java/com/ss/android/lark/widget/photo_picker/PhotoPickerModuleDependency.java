/*
 * Keeps the photo picker's link to its host in one static field: the host stores an IDependency
 * through setDependency, and picker code reads it through getDependency to send statistics, read
 * the session and gates, download images and videos, and open the host's editor and forward pages.
 * Until a dependency is set, getDependency returns null.
 */
package com.ss.android.lark.widget.photo_picker;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.ss.android.callback.IGetDataCallback;
import com.ss.android.callback.OnUpdateProgressListener;
import com.ss.android.lark.chat.entity.message.MessageIdentity;
import com.ss.android.lark.chat.entity.message.content.ImageContent;
import com.ss.android.lark.image.api.IRequestCreator;

import org.json.JSONObject;

import java.io.File;

/**
 * Static holder for the IDependency the host supplies to the photo picker.
 */
public class PhotoPickerModuleDependency {

    /**
     * Volatile, so a dependency set on one thread is seen by readers on any other thread without
     * extra locking.
     */
    static volatile IDependency dependency;

    public static IDependency getDependency() {
        return dependency;
    }

    /**
     * Replaces any earlier dependency; a null argument clears it, and later getDependency calls
     * then return null.
     */
    public static void setDependency(IDependency dependency) {
        PhotoPickerModuleDependency.dependency = dependency;
    }

    /**
     * What the picker needs from the host: statistics, session, gates, image and video downloads,
     * the drive, the photo editor and the forward pages.
     */
    public interface IDependency {
        void sendEvent(String eventKey);

        void sendEventWithParams(String eventKey, JSONObject obj);

        String getSession();

        boolean isDefaultTenant();

        boolean isVideoEnabled();

        File downloadAvatarImage(IRequestCreator imageRequestManager, String localImagePath, String avatarKey, int width, int height, boolean ssl, boolean thumb, boolean keepFrame);

        File downloadImage(IRequestCreator imageRequestManager, String originImageKey, String thumbImageKey, boolean hasSSL);

        Object getResourceImage(String localImagePath);

        void checkFileState(MessageIdentity identity, IGetDataCallback<Boolean> callback);

        /**
         * The result comes back through the callback, and progress is reported to
         * onUpdateProgressListener while the download runs.
         */
        void downloadMessageVideo(MessageIdentity identity, String key, String sign, IGetDataCallback<String> callback, OnUpdateProgressListener onUpdateProgressListener);

        void saveToNutStore(MessageIdentity identity, IGetDataCallback<String> callback);

        void startPhotoEditorActivity(Context context, Fragment sourceFragment, int requestCode, String imagePath, String type);

        void notifyOpenCamera();

        void goImageForwardSelectPage(Context c, String key);

        void goImageContentForwardSelectPage(Context c, ImageContent message);

        String resolveText(String name);
    }
}
