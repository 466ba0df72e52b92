/*
 * Uploads an avatar image file through the SDK and reports the resulting avatar key to the caller.
 * uploadAvatar moves itself onto a background thread and reads the whole file into memory. It
 * wraps the bytes in an UploadAvatarRequest and sends it with UploadAvatarParser, whose parse
 * turns the response into the key string.
 */
package com.ss.lark.android.avatar.service

import android.os.Looper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.callback.Entity.ErrorResult
import com.ss.android.callback.IGetDataCallback
import com.ss.android.lark.log.Log
import com.ss.android.lark.pb.videoconference.v1.Command
import com.ss.android.lark.pb.videoconference.v1.UploadAvatarRequest
import com.ss.android.lark.sdk.SdkSender
import com.ss.android.lark.storage.file.FileUtils
import com.ss.android.thread.CoreThreadPool
import okio.ByteString

class AvatarService {
    companion object : IAvatarService {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun uploadAvatar(avatarPath: String, callback: IGetDataCallback<String>) {
            if (PatchProxy.proxy(arrayOf(avatarPath, callback), this, changeQuickRedirect, false, 35097).isSupported) {
                return
            }

            Log.i("AvatarService", "uploadAvatar $avatarPath")

            // Reading the file must not happen on the main thread
            if (Looper.getMainLooper() == Looper.myLooper()) {
                val coreThreadPool = CoreThreadPool.getDefault()
                // Resubmits this same call on the pool's executor. On the worker thread the looper
                // check fails, so the read and send happen there, while this call returns
                // immediately.
                coreThreadPool.getExecutor().submit(Runnable { uploadAvatar(avatarPath, callback) })
                return
            }

            val imageBytes = FileUtils.readFileBytes(avatarPath)
            // A null read ends the upload with an error that names the path, and no request is
            // sent.
            if (imageBytes == null) {
                callback.onError(ErrorResult("read avatar file failed: $avatarPath"))
                return
            }
            val requestBuilder = UploadAvatarRequest.Builder()
                .avatar(ByteString.of(*imageBytes))
                .flag(true)

            SdkSender.sendRequest(Command.UPLOAD_AVATAR, requestBuilder, callback, UploadAvatarParser.PARSER)
        }
    }
}
