/*
 * Turns the raw bytes of an upload response into the avatar key by decoding an
 * UploadAvatarResponse. AvatarService passes the shared PARSER instance to SdkSender.
 */
package com.ss.lark.android.avatar.service

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.lark.pb.videoconference.v1.UploadAvatarResponse
import com.ss.android.lark.sdk.SdkSender

class UploadAvatarParser : SdkSender.IParser<String> {

    override fun parse(responseData: ByteArray): String {
        return decodeAvatarKey(responseData)

    }

    fun decodeAvatarKey(responseData: ByteArray): String {
        val patch = PatchProxy.proxy(arrayOf(responseData), this, changeQuickRedirect, false, 35099)
        if (patch.isSupported) {
            return patch.result as String
        }
        return UploadAvatarResponse.ADAPTER.decode(responseData).key
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * The class has no fields, so one instance can be reused for every response.
         */
        val PARSER = UploadAvatarParser()
    }
}
