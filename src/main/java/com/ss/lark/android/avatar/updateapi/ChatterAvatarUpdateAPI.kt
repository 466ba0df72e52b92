/*
 * Chains two asynchronous steps: it uploads the image, then has the host dependency fetch the
 * avatar for the returned key. The caller's callback succeeds only after both steps finish, always
 * with the upload key, and an error from either step is passed on unchanged. When no dependency is
 * registered, the upload alone counts as success.
 */
package com.ss.lark.android.avatar.updateapi

import com.ss.android.callback.IGetDataCallback
import com.ss.android.callback.Entity.ErrorResult
import com.ss.lark.android.avatar.AvatarModule
import com.ss.lark.android.avatar.service.AvatarService
import com.ss.lark.android.avatar.statistics.AvatarHit

/**
 * Avatar of the signed-in user: the image is uploaded (AvatarService), then the user's chatter is
 * pointed at the new key through the host (IAvatarModuleDependency.fetchAvatar).
 */
class ChatterAvatarUpdateAPI : IUpdateAvatarAPI {

    override fun updateAvatar(imagePath: String, callback: IGetDataCallback<String>) {
        AvatarService.uploadAvatar(imagePath, object : IGetDataCallback<String> {
            override fun onSuccess(key: String) {
                // The upload is reported as soon as it succeeds, even if fetchAvatar fails later.
                AvatarHit.reportUploadAvatar()
                val dependency = AvatarModule.getDependency()
                if (dependency == null) {
                    callback.onSuccess(key)
                    return
                }
                dependency.fetchAvatar(key, object : IGetDataCallback<Void> {
                    override fun onSuccess(data: Void?) {
                        callback.onSuccess(key)
                    }

                    override fun onError(err: ErrorResult) {
                        callback.onError(err)
                    }
                })
            }

            override fun onError(err: ErrorResult) {
                callback.onError(err)
            }
        })
    }
}
