/*
 * Shows the signed-in user's own profile screen, with the avatar, the display name and entry
 * points to change either. onCreate inflates the layout and calls init, which reads the login info
 * once, fills the views, wires three click handlers and starts the rename permission check; with
 * no signed-in user it closes the screen instead. The permission flag is shared between the
 * asynchronous server callback and the name click handler. A per-user cached result lets the
 * rename entry appear before the server answers, and push callbacks from the base class later
 * refresh the avatar and name in place. Every method first asks PatchProxy whether a patch takes
 * over the call and returns early if so.
 */
package com.norriren.meeting.app.main.app.detail

import android.content.Intent
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent
import com.norriren.component.ui.imageview.LKUIRoundedImageView
import com.norriren.framework.thread.ThreadUtils
import com.norriren.meeting.app.main.MainModule
import com.norriren.meeting.component.avatar.NeoAvatarService
import com.norriren.meeting.component.net.INeoDataCallback
import com.norriren.meeting.component.net.NeoBizSender
import com.norriren.meeting.component.net.NeoErrorResult
import com.norriren.meeting.statistics.NeoHitPointEvent
import com.norriren.meeting.utils.NLog
import com.norriren.meeting.utils.NeoAvatarUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.lark.chat.entity.chatter.Chatter
import com.ss.android.lark.login.dto.LoginInfo
import com.ss.android.lark.main.R
import com.ss.android.lark.util.share_preference.GlobalSP
import com.ss.android.vc.common.widget.LineHeightTextView

class MineInfoActivity : NeoBaseDetailActivity() {

    /**
     * Set only by a non-null server answer in checkRenamePermission and starts false, so until the
     * server replies, clicks on the name row start nothing even if the cached flag has already
     * shown the edit icon.
     */
    private var mHasRenamePermission = false

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityAgent.onTrace("com.norriren.meeting.app.main.app.detail.MineInfoActivity", "onCreate", true)
        // When a patch handles onCreate, the closing trace is still sent so the trace pair stays
        // balanced, but super.onCreate, the layout and init are all skipped.
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 7755).isSupported) {
            ActivityAgent.onTrace("com.norriren.meeting.app.main.app.detail.MineInfoActivity", "onCreate", false)
            return
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_info)
        init()
        ActivityAgent.onTrace("com.norriren.meeting.app.main.app.detail.MineInfoActivity", "onCreate", false)
    }

    private fun init() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 7756).isSupported) {
            return
        }
        // Login info is read once here, and the listeners below capture this instance, so a later
        // change of login does not reach them.
        val loginInfo = MainModule.getDependency().loginDependency.loginInfo
        if (MainModule.getDependency().loginDependency.isLoggedIn && loginInfo != null) {
            NeoAvatarService.loadAvatar(loginInfo.avatarKey, findViewById<LKUIRoundedImageView>(R.id.iv_mine_info_avatar), NeoAvatarUtils.avatarSize, NeoAvatarUtils.avatarThumbSize)
            // A null user name shows as empty text rather than failing.
            findViewById<LineHeightTextView>(R.id.tv_mine_info_user_name).text = if (loginInfo.userName != null) loginInfo.userName else ""
            // Called after the name view is filled because it may reveal the edit icon and enable
            // the name row.
            checkRenamePermission(loginInfo)
            findViewById<ImageView>(R.id.iv_mine_info_page_close).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 7765).isSupported) {
                        return
                    }
                    finish()
                }
            })
            // Opens the avatar popup through the main module's dependency, passing this activity
            // and the avatar view so the popup can act on them.
            findViewById<ConstraintLayout>(R.id.vg_mine_info_avatar_container).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 7766).isSupported) {
                        return
                    }
                    NLog.i(TAG, "[user click]: change avatar")
                    NeoHitPointEvent.create().setActionName("photo").send("vc_user_info_page")
                    // A user without an avatar has no key yet: the editor opens on an empty one.
                    MainModule.getDependency().showPopup(this@MineInfoActivity, loginInfo.avatarKey ?: "", this@MineInfoActivity.findViewById<LKUIRoundedImageView>(R.id.iv_mine_info_avatar))
                }
            })
            // Built once and reused for every click on the name row.
            val startNameChangeIntent = Intent(this, EditNameActivity::class.java)
            // The row starts disabled, and only a cached or fresh grant enables it.
            findViewById<ConstraintLayout>(R.id.vg_mine_info_name_container).setEnabled(false)
            findViewById<ConstraintLayout>(R.id.vg_mine_info_name_container).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 7767).isSupported) {
                        return
                    }
                    NLog.i(TAG, "[user click]: change name, has permission: " + mHasRenamePermission)
                    NeoHitPointEvent.create().setActionName("name").send("vc_user_info_page")
                    // The handler checks the field, not the row's enabled state, so a row enabled
                    // from the cache still does nothing before the server confirms.
                    if (mHasRenamePermission) {
                        startActivity(startNameChangeIntent)
                    }
                }
            })
        } else {
            // With no login or no login info, nothing is shown and the screen closes.
            finish()
        }
    }

    /**
     * A null chatter passes a null key to the avatar loader. The name is replaced only when the
     * pushed name is non-empty, so an empty push keeps the name already shown.
     */
    override fun onPushMineChatterChanged(chatter: Chatter?) {
        if (PatchProxy.proxy(arrayOf(chatter), this, changeQuickRedirect, false, 7758).isSupported) {
            return
        }
        NLog.i(TAG, "onPushMineChatterChanged: avatar changed! " + chatter?.getAvatarKey())
        // The null checks cover a push that arrives when the layout lacks the view, for example
        // when a patched onCreate skipped setContentView.
        if (findViewById<LKUIRoundedImageView>(R.id.iv_mine_info_avatar) != null) {
            NeoAvatarService.loadAvatar(chatter?.getAvatarKey(), findViewById<LKUIRoundedImageView>(R.id.iv_mine_info_avatar), NeoAvatarUtils.avatarSize, NeoAvatarUtils.avatarThumbSize)
        }
        if (findViewById<LineHeightTextView>(R.id.tv_mine_info_user_name) != null && !TextUtils.isEmpty(chatter?.getName())) {
            findViewById<LineHeightTextView>(R.id.tv_mine_info_user_name).text = chatter?.getName()
        }
    }

    override fun onPushMineNameChanged(userName: String?) {
        if (PatchProxy.proxy(arrayOf(userName), this, changeQuickRedirect, false, 7759).isSupported) {
            return
        }
        NLog.i(TAG, "onPushMineChatterChanged: name changed: $userName")
        // Null or empty names are ignored, so the last shown name stays.
        if (findViewById<LineHeightTextView>(R.id.tv_mine_info_user_name) != null && !TextUtils.isEmpty(userName)) {
            findViewById<LineHeightTextView>(R.id.tv_mine_info_user_name).text = userName
        }
    }

    override fun onResume() {
        ActivityAgent.onTrace("com.norriren.meeting.app.main.app.detail.MineInfoActivity", "onResume", true)
        super.onResume()
        ActivityAgent.onTrace("com.norriren.meeting.app.main.app.detail.MineInfoActivity", "onResume", false)
    }

    /**
     * Two-step check. The cached flag, stored under "rename_permission" plus the user id (user id
     * 42 gives "rename_permission42"), updates the UI at once. The server request then refreshes
     * both the cache and the field.
     */
    private fun checkRenamePermission(loginInfo: LoginInfo) {
        if (PatchProxy.proxy(arrayOf(loginInfo), this, changeQuickRedirect, false, 7757).isSupported) {
            return
        }
        // Show the rename entry right away if a previous check granted permission
        if (GlobalSP.getInstance().getBoolean("rename_permission" + loginInfo.userId, false)) {
            findViewById<ImageView>(R.id.iv_change_name).setVisibility(View.VISIBLE)
            findViewById<ConstraintLayout>(R.id.vg_mine_info_name_container).setEnabled(true)
        }
        NeoBizSender.getRenamePermission().start(object : INeoDataCallback<Boolean> {
            override fun onError(neoErrorResult: NeoErrorResult?) {
                if (PatchProxy.proxy(arrayOf(neoErrorResult), this, changeQuickRedirect, false, 7763).isSupported) {
                    return
                }
                // On failure, the cache and the field stay unchanged. A cached grant still shows
                // the icon while the field stays false.
                NLog.e(TAG, "getRenamePermission failed, use default false")
            }

            override fun onSuccess(hasPermission: Boolean?) {
                if (PatchProxy.proxy(arrayOf(hasPermission), this, changeQuickRedirect, false, 7762).isSupported) {
                    return
                }
                // Stored as true only for an explicit true; false or null stores false, so the
                // next visit starts with the row disabled. A false answer does not hide views
                // already shown on this screen.
                GlobalSP.getInstance().putBoolean("rename_permission" + loginInfo.userId, hasPermission == true)
                if (hasPermission != null) {
                    this@MineInfoActivity.mHasRenamePermission = hasPermission
                    NLog.i(TAG, "hasRenamePermission: " + this@MineInfoActivity.mHasRenamePermission)
                    // Views are changed only inside this posted runnable, not directly in the
                    // network callback.
                    ThreadUtils.post(object : Runnable {
                        override fun run() {
                            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 7764).isSupported) {
                                return
                            }
                            // Only a grant changes the views; a denial leaves them as the cached
                            // check set them.
                            if (hasPermission) {
                                this@MineInfoActivity.findViewById<ImageView>(R.id.iv_change_name).setVisibility(View.VISIBLE)
                                this@MineInfoActivity.findViewById<ConstraintLayout>(R.id.vg_mine_info_name_container).setEnabled(true)
                            }
                        }
                    })
                } else {
                    NLog.i(TAG, "getRenamePermission success but data is null, use default false")
                }
            }

        })
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        ActivityAgent.onTrace("com.norriren.meeting.app.main.app.detail.MineInfoActivity", "onWindowFocusChanged", true)
        super.onWindowFocusChanged(hasFocus)
    }

    companion object {
        private const val TAG: String = "MineInfoActivity"
        private const val SP_KEY_RENAME_PERMISSION: String = "rename_permission"
        /**
         * Read by every PatchProxy call in this class; JvmField exposes it as a plain static
         * field.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
