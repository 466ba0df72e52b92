package com.ss.android.lark.drive.dependency;

import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.callback.IGetDataCallback;

/**
 * What the drive module needs from the host; DriveModule keeps the instance statically for DriveServiceImpl to read.
 */
public interface IDriveModuleDependency {

    /**
     * The host's file service; the default one has no drive behind it.
     */
    default IFileService getFileService() {
        return new IFileService() {
            @Override
            public void saveToNutStore(String messageId, String sourceId, int sourceType, IGetDataCallback<String> callback) {
                // No SDK command saves a message's file to the drive, so the save is refused.
                if (callback != null) {
                    callback.onError(new ErrorResult("no drive to save message " + messageId + " to"));
                }
            }
        };
    }

    interface IFileService {
        /**
         * Saves the file of a message to the drive ("nut store"); the callback gets the saved file's token.
         */
        void saveToNutStore(String messageId, String sourceId, int sourceType, IGetDataCallback<String> callback);
    }
}
