/*
 * Hosts the login entry screen. onCreate inflates the layout and builds a LoginView, a LoginModel
 * over OAuthSignin, and a LoginPresenter wired to both. It then jumps straight to registration
 * when the launching intent asks for it. The view field is set in initMVP and read later by
 * parseIntentForCreateTeam and the back-key check, so initMVP must run first. onDestroy tears down
 * the presenter, and onResume clears the host environment for overseas tenants. Most methods first
 * let PatchProxy take the call and return early when it reports support.
 */
package com.ss.lark.signinsdk.v2.featurec.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.lark.signinsdk.R
import com.ss.lark.signinsdk.SigninDependency
import com.ss.lark.signinsdk.SigninManager
import com.ss.lark.signinsdk.account.OAuthSignin
import com.ss.lark.signinsdk.base.activity.BaseActivity
import com.ss.lark.signinsdk.util.log.LogUpload
import com.ss.lark.signinsdk.v2.featurec.login.mvp.LoginModel
import com.ss.lark.signinsdk.v2.featurec.login.mvp.LoginPresenter
import com.ss.lark.signinsdk.v2.featurec.login.mvp.LoginView
import com.ss.lark.signinsdk.v2.router.RouterAnno

/**
 * 登录入口页面
 */
@RouterAnno(name = "login",
    teaName = "login_enter_account_input"
)
open class LoginActivity : BaseActivity<LoginPresenter>() {
    /**
     * Null until initMVP runs; because calls on it are null-safe, the create-team jump and the
     * back handling do nothing before then.
     */
    private var view: LoginView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityAgent.onTrace("com.ss.lark.signinsdk.v2.featurec.login.LoginActivity", "onCreate", true)
        if (PatchProxy.proxy(
                arrayOf<Any?>(savedInstanceState),
                this,
                changeQuickRedirect,
                false,
                37925
            ).isSupported
        ) {
            // Closes the trace opened at method entry before the early return, so the start and
            // end calls stay paired.
            ActivityAgent.onTrace("com.ss.lark.signinsdk.v2.featurec.login.LoginActivity", "onCreate", false)
            return
        }
        super.onCreate(savedInstanceState)
        LogUpload.i(TAG, "enter", null)
        setContentView(R.layout.signin_sdk_activity_login)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Must precede parseIntentForCreateTeam, which reads the view set here; in the other order
        // goToRegisterPage would be skipped.
        initMVP()
        //创建团队后的直接注册模块
        parseIntentForCreateTeam()
        ActivityAgent.onTrace("com.ss.lark.signinsdk.v2.featurec.login.LoginActivity", "onCreate", false)
    }

    private fun parseIntentForCreateTeam() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 37926).isSupported) {
            return
        }
        // A missing extra counts as false, so a plain launch stays on the login page.
        val openCreateTeam = intent.getBooleanExtra(
            "tag_open_create_team",
            false
        )
        if (!openCreateTeam) {
            return
        }
        LogUpload.i(TAG, "parseIntentForCreateTeam, register", null)
        val view = this.view
        view?.goToRegisterPage()
    }

    /**
     * 初始化MVP三角
     */
    private fun initMVP() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 37927).isSupported) {
            return
        }
        val view = LoginView(this)
        this.view = view
        // The model wraps an OAuthSignin bound to this activity; the presenter is created before
        // it is stored in mPresenter, which onDestroy later reads.
        val model = LoginModel(OAuthSignin(this))
        val presenter = LoginPresenter(this, model, view)
        presenter.create()
        mPresenter = presenter
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 37928).isSupported) {
            return
        }
        // The presenter is destroyed before the superclass teardown; mPresenter is null if initMVP
        // returned early.
        mPresenter?.destroy()
        super.onDestroy()
    }

    /**
     * 优先由 LoginView 处理返回键（区号选择页），再由Activity处理
     */
    override fun onBackPressed() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 37929).isSupported) {
            return
        }
        if (isShowCountryFragment) {
            return
        }
        super.onBackPressed()
    }

    private val isShowCountryFragment: Boolean
        get() {
            val patchRet =
                PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 37930)
            return if (patchRet.isSupported) {
                patchRet.result as Boolean
            } else {
                // Delegates to LoginView.onBackPress; with no view yet it yields false, so the
                // default back action runs.
                view?.onBackPress() ?: false
            }
        }

    override fun onResume() {
        ActivityAgent.onTrace("com.ss.lark.signinsdk.v2.featurec.login.LoginActivity", "onResume", true)
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 37931).isSupported) {
            ActivityAgent.onTrace("com.ss.lark.signinsdk.v2.featurec.login.LoginActivity", "onResume", false)
            return
        }
        super.onResume()
        // 海外租户清除 host 环境
        if (SigninDependency.isOverSeaTenant()) {
            SigninManager.getInstance().signInConfig.clearHostEnv(this)
        }
        ActivityAgent.onTrace("com.ss.lark.signinsdk.v2.featurec.login.LoginActivity", "onResume", false)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        ActivityAgent.onTrace("com.ss.lark.signinsdk.v2.featurec.login.LoginActivity", "onWindowFocusChanged", true)
        super.onWindowFocusChanged(hasFocus)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * The flags go onto a fresh explicit intent, so callers choose the task behaviour; the
         * intent carries no tag_open_create_team extra, so this path never opens registration.
         */
        fun launch(activity: Activity, flags: Int) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(
                        activity,
                        flags
                    ), this, changeQuickRedirect, false, 37934
                ).isSupported
            ) {
                return
            }
            val intent = Intent()
            intent.setClass(activity, LoginActivity::class.java)
            intent.addFlags(flags)
            activity.startActivity(intent)
        }
    }
}
