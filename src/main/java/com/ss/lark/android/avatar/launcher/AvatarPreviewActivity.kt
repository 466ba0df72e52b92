/*
 * Shows an avatar with a button to replace it, and runs the replacement: the picked image is
 * copied to a cache file and passed to an IUpdateAvatarAPI. On first creation the API comes from
 * AvatarPreviewLauncher's pending field, and onRetainNonConfigurationInstance keeps it across
 * configuration changes. On success the activity returns RESULT_OK with the new key under
 * EXTRA_AVATAR_KEY and finishes; on error it shows a toast and stays open.
 */
package com.ss.lark.android.avatar.launcher

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.norriren.meeting.component.avatar.NeoAvatarService
import com.norriren.meeting.utils.NeoAvatarUtils
import com.ss.android.callback.Entity.ErrorResult
import com.ss.android.callback.IGetDataCallback
import com.ss.lark.android.avatar.R
import com.ss.lark.android.avatar.statistics.AvatarHit
import com.ss.lark.android.avatar.updateapi.IUpdateAvatarAPI
import java.io.File

/**
 * Avatar preview: the title and the current avatar photo (loaded by its key), and a button that
 * picks an image; the picked image is copied to the cache and handed to the update API, and the
 * page closes with RESULT_OK and the new key once the update is done.
 */
class AvatarPreviewActivity : Activity() {
    private var updateAPI: IUpdateAvatarAPI? = null

    /**
     * Hands the API to the recreated activity after a configuration change, because by then the
     * launcher's pending field has already been cleared.
     */
    override fun onRetainNonConfigurationInstance(): Any? = updateAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A retained instance wins over the launcher's field, and clearing that field afterwards
        // keeps a later preview from picking up this API. If both are null, picks are ignored at
        // the api check below.
        updateAPI = lastNonConfigurationInstance as? IUpdateAvatarAPI ?: AvatarPreviewLauncher.pendingUpdateAPI
        AvatarPreviewLauncher.pendingUpdateAPI = null
        AvatarHit.reportPicBrowserView()

        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        root.gravity = Gravity.CENTER_HORIZONTAL
        val title = TextView(this)
        title.text = intent.getStringExtra(AvatarPreviewLauncher.EXTRA_TITLE)
        root.addView(title)
        val photo = ImageView(this)
        root.addView(photo, LinearLayout.LayoutParams(NeoAvatarUtils.avatarSize, NeoAvatarUtils.avatarSize))
        NeoAvatarService.loadAvatar(intent.getStringExtra(AvatarPreviewLauncher.EXTRA_AVATAR_KEY), photo, NeoAvatarUtils.avatarSize, NeoAvatarUtils.avatarThumbSize)
        val pick = Button(this)
        pick.setText(R.string.View_N_EditProfilePhoto)
        pick.setOnClickListener {
            val picker = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
            startActivityForResult(picker, REQUEST_PICK_IMAGE)
        }
        root.addView(pick)
        setContentView(root)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // Ignores a cancelled picker, any other request code, and a result without a URI.
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != RESULT_OK || uri == null) {
            return
        }
        val api = updateAPI ?: return
        // Every pick writes the same cache file and overwrites the previous one; if
        // openInputStream returns null, nothing is updated.
        val file = File(cacheDir, "avatar_upload")
        contentResolver.openInputStream(uri)?.use { input ->
            file.outputStream().use { output -> input.copyTo(output) }
        } ?: return
        api.updateAvatar(file.path, object : IGetDataCallback<String> {
            override fun onSuccess(newKey: String) {
                // runOnUiThread keeps setResult, finish and the toast on the main thread, whatever
                // thread the callback arrives on.
                runOnUiThread {
                    setResult(RESULT_OK, Intent().putExtra(AvatarPreviewLauncher.EXTRA_AVATAR_KEY, newKey))
                    finish()
                }
            }

            override fun onError(err: ErrorResult) {
                runOnUiThread {
                    Toast.makeText(this@AvatarPreviewActivity, err.toString(), Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    companion object {
        private const val REQUEST_PICK_IMAGE = 1
    }
}
