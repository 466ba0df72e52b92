/*
 * Loads a participant's avatar bitmap, blurs it, then on the main thread stores the blurred copy
 * in that participant's user info and puts it into the given view. As a suspend extension on
 * InVideoChatFragment, it fetches and blurs on the caller's dispatcher and switches to
 * Dispatchers.Main only for the UI step. Any exception along the way is logged and swallowed.
 */
package com.ss.android.vc.meeting.module.single.oncall

import android.util.Log
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.vc.common.config.Config
import com.ss.android.vc.common.log.Logger
import com.ss.android.vc.common.utils.BlurUtils
import com.ss.android.vc.common.utils.VCCommonUtils
import com.ss.android.vc.common.utils.VCImageUtils
import com.ss.android.vc.entity.ParticipantType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private var changeQuickRedirect: ChangeQuickRedirect? = null

internal suspend fun InVideoChatFragment.loadBlurAvatar(
    avatarUrl: String,
    participantId: String,
    imageView: ImageView?
) {
    val patch = PatchProxy.proxy(
        arrayOf(this, avatarUrl, participantId, imageView),
        null,
        changeQuickRedirect,
        false,
        31641
    )
    // A supported patch result replaces the whole body.
    if (patch.isSupported) {
        return
    }

    try {
        // 非lark场景走glide流程
        val bitmap = if (Config.isLarkEnv()) {
            if (mContext != null) {
                VCImageUtils.getAvatarBitmap(
                    avatarUrl,
                    ParticipantType.LARK_USER,
                    VCCommonUtils.dp2px(105.0),
                    VCCommonUtils.dp2px(105.0)
                )
            } else {
                // Without a context the Lark path yields null, so nothing is blurred or shown.
                null
            }
        } else {
            mContext?.run {
                Glide.with(this)
                    .asBitmap()
                    .load(avatarUrl)
                    .centerCrop()
                    .submit(Int.MIN_VALUE, Int.MIN_VALUE)
                    .get()
            }
        }
        bitmap?.let {
            val blurBitmap = BlurUtils.blur(it, 5, 5)
            withContext(Dispatchers.Main) {
                val user = meeting.videoChatMetaData.getUserInfo(participantId)
                // A participant without user info still gets the blurred image shown; only the
                // stored copy is skipped.
                user?.blurImage = blurBitmap
                imageView?.setImageBitmap(blurBitmap)
            }
        }
    } catch (e: Exception) {
        val stringBuilder = Log.getStackTraceString(e)
        Logger.e("InVideoChatFragment", "exception occured when loadBlurAvatar: $stringBuilder")
    }
}
