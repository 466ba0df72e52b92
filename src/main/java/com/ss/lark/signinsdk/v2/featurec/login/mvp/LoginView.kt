/*
 * Runs the login screen inside the given Activity: it finds views by id, switches between email
 * input (loginMode 1) and phone input (loginMode 0), and slides a country-select fragment over the
 * content area. It also moves the content up when the keyboard would cover the next-step button.
 * Typed input feeds shared listeners that enable the next-step button and record the contact; the
 * next-step click turns the current input into a LoginUserInputV2, stores it in AccountDataHelper
 * and calls the delegate's loginType(). loginMode, mCountryBean and mCountrySelectFragment are
 * shared by the widget listeners, the dialogs and the getters the delegate reads. create() must
 * run before region selection or onBackPress, because it sets mFragmentManager and creates the
 * fragment. Every method except destroy and getLoginMode first asks PatchProxy.proxy and returns
 * at once, with the proxy's result where there is one, when that call reports isSupported.
 */
package com.ss.lark.signinsdk.v2.featurec.login.mvp

import android.app.Activity
import android.content.DialogInterface
import android.support.constraint.ConstraintLayout
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentManager
import android.view.View
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.norriren.component.metriclogger_constants.domains.passport.login.sub.LoginTypeV3Domain
import com.norriren.component.ui.dialog.LKUIDialogBuilder
import com.norriren.meeting.statistics.NeoHitPointEvent
import com.norriren.meeting.statistics.pages.NeoRegisterPage
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.lark.signinsdk.R
import com.ss.lark.signinsdk.SigninDependency
import com.ss.lark.signinsdk.SigninManager
import com.ss.lark.signinsdk.account.AccountDataHelper
import com.ss.lark.signinsdk.base.activity.BaseActivity
import com.ss.lark.signinsdk.base.anim.LoginKeyboardRespondAnimator
import com.ss.lark.signinsdk.base.log.Log
import com.ss.lark.signinsdk.base.widget.CommonTitleBar
import com.ss.lark.signinsdk.base.widget.KeyboardWatcher
import com.ss.lark.signinsdk.base.widget.toast.UIToast
import com.ss.lark.signinsdk.v1.feature.component.login_input.LoginUserRecorder
import com.ss.lark.signinsdk.entity.LoginUserInput
import com.ss.lark.signinsdk.entity.LoginUserInputV2
import com.ss.lark.signinsdk.statistics.LoginHitPointHelper
import com.ss.lark.signinsdk.util.ChoosePolicyUtil
import com.ss.lark.signinsdk.util.KeyboardUtils
import com.ss.lark.signinsdk.util.UIUtils
import com.ss.lark.signinsdk.util.ViewUtil
import com.ss.lark.signinsdk.util.rxjava.RxScheduledExecutor
import com.ss.lark.signinsdk.v1.feature.country.CountryBean
import com.ss.lark.signinsdk.v1.feature.country.CountrySelectFragment
import com.ss.lark.signinsdk.v1.feature.country.ICountrySelect
import com.ss.lark.signinsdk.v1.feature.widget.IInputInterface
import com.ss.lark.signinsdk.v2.featurec.login.ILoginContract
import com.ss.lark.signinsdk.v2.featurec.widget.KeyboardDetectorConstraintLayout
import com.ss.lark.signinsdk.v2.featurec.widget.LanguageSwitcher
import com.ss.lark.signinsdk.v2.featurec.widget.MailInput
import com.ss.lark.signinsdk.v2.featurec.widget.PhoneInput
import com.ss.lark.signinsdk.v2.router.Router
import java.util.Locale

/**
 * mContext must be a FragmentActivity, because initFragment casts it, and its layout must hold
 * every view id used here. The loading dialog only appears when it is a BaseActivity.
 */
class LoginView(private val mContext: Activity) : ILoginContract.IView {
    companion object {
        const val TAG = "LoginView"

        /**
         * Static and shared by every PatchProxy.proxy call in this class and its anonymous
         * listeners; each call passes its own numeric id.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Stays null until setViewDelegate and is cleared by destroy; the next-step click calls it
     * with ?., so it does nothing while the delegate is null.
     */
    private var mViewDelegate: ILoginContract.IView.Delegate? = null
    /**
     * Assigned in initFragment; region selection, onPageClose and onBackPress read it, so using
     * them before create() throws UninitializedPropertyAccessException.
     */
    private lateinit var mFragmentManager: FragmentManager

    /**
     * Set by a country pick or by updateCountryInfo; getCountryCode and goToRegisterPage use its
     * key when AccountDataHelper has no country code.
     */
    private var mCountryBean: CountryBean? = null
    /**
     * Created once in initFragment and reused, so the same instance is added the first time and
     * then shown or hidden.
     */
    private var mCountrySelectFragment: CountrySelectFragment? = null
    /**
     * 0: 手机登录
     * 1: 邮箱登录
     */
    private var loginMode = 1
    /**
     * Non-null only while the content frame is shifted up; adjustContent(false) reverses it and
     * sets it back to null.
     */
    private var mKeyboardRespondAnimator: LoginKeyboardRespondAnimator? = null
    /**
     * 切换登录方式后输入框会自动获取焦点，此时跳过一次焦点变化时的收起键盘处理。
     */
    private var isChangeLoginModel = false

    override fun setViewDelegate(viewDelegate: ILoginContract.IView.Delegate) {
        if (PatchProxy.proxy(arrayOf<Any>(viewDelegate), this, changeQuickRedirect, false, 37973).isSupported) {
            return
        }
        this.mViewDelegate = viewDelegate
    }

    /**
     * A second call sets mFragmentManager again, but initFragment then returns early, so the
     * fragment and its listeners are not rebuilt.
     */
    override fun create() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 37974).isSupported) {
            return
        }
        init()
    }

    override fun showLoadingView() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 37975).isSupported) {
            return
        }
        // Smart cast on the Activity; any other Activity type shows no loading dialog.
        if (mContext is BaseActivity<*>) {
            mContext.showLoadingDialog()
        }
    }

    override fun hideLoadingView() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 37976).isSupported) {
            return
        }
        if (mContext is BaseActivity<*>) {
            mContext.hideLoadingDialog()
        }
    }

    /**
     * 视图控件初始化
     */
    private fun init() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 37977).isSupported) {
            return
        }
        NeoRegisterPage().putCommonParams()
        // The next-step button starts disabled, and only mInputEnabledChangedListener enables it
        // again.
        mContext.findViewById<ConstraintLayout>(R.id.llNextStep).isEnabled = false
        // Must run before the region-select listener can fire, because that listener reads
        // mFragmentManager and force-unwraps mCountrySelectFragment.
        initFragment()
        mContext.findViewById<TextView>(R.id.tvLoginTitle).text  = UIUtils.mustacheFormatAppName(mContext, R.string.View_N_HiThereFeishu)
        //当且仅当是GP版本时显示
        if (!SigninDependency.isGooglePlay()) {
            // Outside Google Play builds the switch link is hidden, so the user stays in the
            // starting mode unless showCpNotAccountDialog's left button reveals the link.
            mContext.findViewById<TextView>(R.id.tvChangeLoginWay).visibility = View.GONE
        } else {
            mContext.findViewById<TextView>(R.id.tvChangeLoginWay).visibility = View.VISIBLE
        }
        mContext.findViewById<TextView>(R.id.tvChangeLoginWay).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 38003).isSupported) {
                    return
                }
                // Set before the new input asks for focus, so the content container's focus
                // listener skips hiding the keyboard one time.
                isChangeLoginModel = true
                // Toggles the mode. From 1 it becomes 0 and sends the switch-to-phone event; from
                // any other value it becomes 1 and sends the switch-to-email event.
                loginMode = if(loginMode == 1){
                    LoginHitPointHelper.sendLoginSwitchToPhone()
                    0
                }else {
                    LoginHitPointHelper.sendLoginSwitchToEmail()
                    1
                }

                // Shows the matching input first, then focuses it and asks it to recheck its
                // enabled state so the next-step button follows the newly visible field.
                showViewByType(loginMode)
                setEditRequestFocus(loginMode)
            }
        })

        initRegister()
        mContext.findViewById<PhoneInput>(R.id.phoneInput).setOnRegionSelectedListener(object : PhoneInput.OnRegionSelectedListener{
            override fun onRegionSelect() {
                if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 38004).isSupported) {
                    return
                }
                // Closes the keyboard before the country sheet slides up from the bottom.
                if (KeyboardUtils.isSoftShowing(mContext)) {
                    KeyboardUtils.hideKeyboard(mContext)
                }
                var transaction = this@LoginView.mFragmentManager.beginTransaction()
                transaction.setCustomAnimations(R.anim.signin_sdk_translate_from_bottom, R.anim.signin_sdk_translate_to_bottom)
                var countryFragment = mCountrySelectFragment
                // On the first open, the fragment is added to the content container with a tag.
                // Later opens show the hidden instance and ask it to fetch its list again.
                if (countryFragment == null || countryFragment.isAdded == false) {
                    transaction.add(R.id.login_content_frame_container,
                            this@LoginView.mCountrySelectFragment!!, "CountrySelectFragment")
                } else {
                    transaction.show(this@LoginView.mCountrySelectFragment!!)
                    mCountrySelectFragment?.reFetchList()
                }
                transaction.commit()
                // Hides the phone cursor while the sheet is up; onPageClose turns it back on.
                mContext.findViewById<PhoneInput>(R.id.phoneInput).setCursorVisibility(false)
            }
        })
        var langSwitcher = LanguageSwitcher(mContext.findViewById<TextView>(R.id.tvChangeLanguage))
        langSwitcher.setLocaleSelectedListener(object : LanguageSwitcher.OnLocaleSelectListener {
            override fun onLocaleSelected(locale: Locale?) {
                if (PatchProxy.proxy(arrayOf(locale), this, changeQuickRedirect, false, 38005).isSupported) {
                    return
                }
                // Saves the current loginMode through AccountDataHelper before calling login() on
                // the SigninManager's sign-in config.
                AccountDataHelper.saveInputTypeWhenChangeLanguage(loginMode)
                var config = SigninManager.getInstance().signInConfig

                config.login()
            }
        })

        ViewUtil.setOnClickListener(mContext.findViewById<ConstraintLayout>(R.id.llNextStep), object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 38006).isSupported) {
                    return
                }
                // Sends the next-step events first. Then the input snapshot is written to
                // AccountDataHelper, and only after that does the delegate's loginType() run.
                LoginHitPointHelper.sendLoginAccountNext()
                //统计跳失败页
                LoginHitPointHelper.sendLoginLastFailedPage()
                LoginHitPointHelper.sendLoginFailLastPageV3()
                //统计点击信息
                LoginHitPointHelper.setLoginClickNext()
                Log.metric(LoginTypeV3Domain.CLICK_NEXT_STEP).record()
                NeoHitPointEvent.track("vc_register_page", "next_step")
                AccountDataHelper.setLoginUserInputV2(generateLoginInputV2())
                mViewDelegate?.loginType()
            }
        })
        val mailInput = mContext.findViewById<MailInput>(R.id.mailInput)
        // Both inputs share the same three listeners, so the next-step button takes whatever
        // enabled state was reported last by either input.
        mailInput.setInputEnabledChangeListener(mInputEnabledChangedListener)
        mailInput.setOnInputCompleteListener(mOnInputCompleteListener)
        mailInput.setOnInputEmailChangeListener(mOnInputEmailChangeListener)
        val phoneInput = mContext.findViewById<PhoneInput>(R.id.phoneInput)
        phoneInput.setInputEnabledChangeListener(mInputEnabledChangedListener)
        phoneInput.setOnInputCompleteListener(mOnInputCompleteListener)
        phoneInput.setOnInputPhoneChangeListener(mOnInputPhoneChangeListener)

        mContext.findViewById<CommonTitleBar>(R.id.titlebar_login).setTitleClickListener(object : CommonTitleBar.onTitleLeftIconClickListener() {
            override fun onClickLeftIcon() {
                if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 38007).isSupported) {
                    return
                }
                // Finishes the Activity directly rather than going through onBackPress, so an open
                // country sheet is not hidden first.
                mContext.finish()
            }
        })
        ChoosePolicyUtil().generateLoginPolicyView(mContext.findViewById<TextView>(R.id.tvLoginPolicy), mContext, false, R.string.Lark_Login_V3_loginNextStepPolicyTip)


        mContext.findViewById<KeyboardDetectorConstraintLayout>(R.id.login_content_frame_container).setSoftKeyBoardListener(object : KeyboardDetectorConstraintLayout.SoftkeyBoardListener {
            // Captured once when the listener is created; the policy text and the next-step button
            // move together when the keyboard appears.
            private val viewList = listOf<View>(mContext.findViewById<TextView>(R.id.tvLoginPolicy), mContext.findViewById<ConstraintLayout>(R.id.llNextStep))
            override fun keyBoardVisable(move: Int) {
                if (PatchProxy.proxy(arrayOf(move), this, changeQuickRedirect, false, 38008).isSupported) {
                    return
                }
                // The move distance is the policy text's current height; the move argument passed
                // in is not used.
                ChoosePolicyUtil().runKeyboardAnimator(viewList, mContext.findViewById<TextView>(R.id.tvLoginPolicy).height)
            }

            override fun keyBoardInvisable(move: Int) {
                if (PatchProxy.proxy(arrayOf(move), this, changeQuickRedirect, false, 38009).isSupported) {
                    return
                }
                ChoosePolicyUtil().resetKeyboardAnimator(viewList)
            }

        })

        //设置内容区焦点事件
        mContext.findViewById<KeyboardDetectorConstraintLayout>(R.id.login_content_frame_container).onFocusChangeListener = object: View.OnFocusChangeListener{
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (PatchProxy.proxy(arrayOf(v, hasFocus), this, changeQuickRedirect, false, 38010).isSupported) {
                    return
                }
                // One-shot skip set by the mode switch; the flag is cleared here so that later
                // focus changes behave normally.
                if (isChangeLoginModel) {
                    isChangeLoginModel = false
                    return
                }
                // Otherwise, when the container itself gains focus while the keyboard is up, the
                // keyboard is hidden.
                if (hasFocus && KeyboardUtils.isSoftShowing(mContext)) {
                    KeyboardUtils.hideKeyboard(mContext)
                }
            }

        }
        // Runs last, after all views and listeners are wired.
        initKeyboard()
    }

    private fun initRegister() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 37978).isSupported) {
            return
        }
        val registerTipText = mContext.resources.getString(R.string.Lark_Login_V3_RegisterTip)
        val registerStr = mContext.resources.getString(R.string.Lark_Login_V3_RegisterImmediately)
        // Builds the register prompt as a prefix followed by clickable text; a click sends an
        // event and opens the register page.
        ChoosePolicyUtil.generateClickTextWithPrefix(mContext.findViewById<TextView>(R.id.tvRegister), registerTipText, registerStr, object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 38013).isSupported) {
                    return
                }
                LoginHitPointHelper.sendLoginClickToRegister()
                goToRegisterPage()
            }
        })
    }

    /**
     * 初始化键盘监听器
     */
    private fun initKeyboard() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 37979).isSupported) {
            return
        }
        // Only the listener is kept by this class; the watcher is held in a local variable.
        var mKeyboardDetector = KeyboardWatcher(mContext)
        mKeyboardDetector.setListener(mKeyboardListener)
    }

    /**
     * 监听软键盘弹出和收起
     */
    private val mKeyboardListener = object : KeyboardWatcher.OnKeyboardToggleListener {
        // Does nothing; the layout shift happens in onKeyboardShown and is undone in
        // onKeyboardClosed.
        override fun onKeyboardWillShow() {
        }

        override fun onKeyboardShown() {
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 38016).isSupported) {
                return
            }
            adjustContent(true)
        }

        override fun onKeyboardClosed() {
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 38017).isSupported) {
                return
            }
            adjustContent(false)
        }
    }

    /**
     * 根据输入方式显示对应的输入框
     */
    private fun showViewByType(loginType: Int) {
        if (PatchProxy.proxy(arrayOf(loginType), this, changeQuickRedirect, false, 37980).isSupported) {
            return
        }
        // Only mode 1 shows the email input; 0 and any other value show the phone input.
        mContext.findViewById<MailInput>(R.id.mailInput).visibility = if (loginType == 1) View.VISIBLE else View.GONE
        mContext.findViewById<PhoneInput>(R.id.phoneInput).visibility = if (loginType != 1) View.VISIBLE else View.GONE
        //修改切换按钮为邮箱手机文案
        mContext.findViewById<TextView>(R.id.tvChangeLoginWay).text = mContext.resources.getText(
                if (loginType == 1) R.string.Lark_Login_V3_UsePhoneLogin else R.string.Lark_Login_V3_UseEmailLogin)

    }

    /**
     * 键盘弹起时，如果下一步按钮与内容区重叠，往上移动内容区
     * 键盘收起时，恢复位置
     */
    private fun adjustContent(isKeyboardShown: Boolean) {
        if (PatchProxy.proxy(arrayOf(isKeyboardShown), this, changeQuickRedirect, false, 37981).isSupported) {
            return
        }
        if (isKeyboardShown) {
            //键盘弹了起来
            var nextStepBtnBottom = mContext.findViewById<ConstraintLayout>(R.id.llNextStep).top
            var contentBtnBottom = mContext.findViewById<ConstraintLayout>(R.id.login_content_frame).bottom
            var offset = nextStepBtnBottom - contentBtnBottom

            if (offset < 0) {
                // Adds a margin on overlap. For example, a top of 800 and a bottom of 850 give
                // -50; with a dimen of 20 this becomes -70, and the content moves 70 px up.
                offset -= UIUtils.getDimens(mContext, R.dimen.signin_sdk_login_input_offset)
            }

            // With no overlap, no animator is created, so the later keyboard close has nothing to
            // reverse.
            if (offset < 0) {
                mKeyboardRespondAnimator = LoginKeyboardRespondAnimator.Builder()
                        .setParentView(mContext.findViewById<ConstraintLayout>(R.id.login_content_frame))
                        .setTranlateY(offset).build()
                mKeyboardRespondAnimator!!.start()
            }
        } else {
            //键盘收起来
            if (mKeyboardRespondAnimator != null) {
                // Reverses the shift and drops the animator, so the next keyboard show builds a
                // new one from fresh positions.
                mKeyboardRespondAnimator!!.reverse()
                mKeyboardRespondAnimator = null
            }
        }
    }

    fun goToRegisterPage() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 37982).isSupported) {
            return
        }
        // Uses the stored country code, or the selected country's key when that code is null or
        // empty.
        var countryCode = AccountDataHelper.getCountryCode()
        if (countryCode.isNullOrEmpty() && mCountryBean != null) {
            countryCode = mCountryBean!!.key
        }
        var jsonObj = JSONObject()
        jsonObj.put("country_code", countryCode)
        jsonObj.put("mode", loginMode)
        // The contact is the email, or in phone mode simplePhoneNum rather than the phoneNum used
        // by getContactPoint.
        jsonObj.put("contact", getExtraInfoForRegister())

        Log.i(TAG, jsonObj.toJSONString())
        // The register step receives country_code, mode and contact as a JSON object.
        Router.start(mContext, "register", jsonObj, null)
    }

    override fun destroy() {
        mViewDelegate = null
    }

    override fun showBlankNotCNDialog(content: String) {
        if (PatchProxy.proxy(arrayOf(content), this, changeQuickRedirect, false, 37983).isSupported) {
            return
        }
        // Two-button dialog. The left button only dismisses it; the right button sends an event,
        // opens the register page and then dismisses.
        LKUIDialogBuilder<LKUIDialogBuilder<*>>(mContext).title("").message(content).addActionButton(R.id.lkui_dialog_btn_left, R.string.Lark_Passport_CP_Cancel, object: DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        if (PatchProxy.proxy(arrayOf(dialog, which), this, changeQuickRedirect, false, 38020).isSupported) {
                            return
                        }
                        dialog?.dismiss()
                    }
                })
                .addActionButton(R.id.lkui_dialog_btn_right, R.string.Lark_Login_V3_notregtoreg, object: DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        if (PatchProxy.proxy(arrayOf(dialog, which), this, changeQuickRedirect, false, 38021).isSupported) {
                            return
                        }
                        LoginHitPointHelper.sendLoginUnregisterPhoneNumber()
                        goToRegisterPage()
                        dialog?.dismiss()
                    }
                }).show()

    }

    override fun showCpNotAccountDialog(content: String) {
        if (PatchProxy.proxy(arrayOf(content), this, changeQuickRedirect, false, 37984).isSupported) {
            return
        }
        // The left button's label comes from the app-name formatted login title.
        LKUIDialogBuilder<LKUIDialogBuilder<*>>(mContext).title("").message(content).addActionButton(R.id.lkui_dialog_btn_left, UIUtils.mustacheFormatAppName(mContext, R.string.Lark_Login_V3_LoginTitle), object: DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        if (PatchProxy.proxy(arrayOf(dialog, which), this, changeQuickRedirect, false, 38022).isSupported) {
                            return
                        }
                        dialog?.dismiss()
                        // Shows the switch-way link even outside Google Play builds, so the user
                        // can change the login mode after this dialog.
                        mContext.findViewById<TextView>(R.id.tvChangeLoginWay).visibility = View.VISIBLE
                    }
                })
                .addActionButton(R.id.lkui_dialog_btn_right, R.string.Lark_Login_V3_notregtoreg, object: DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        if (PatchProxy.proxy(arrayOf(dialog, which), this, changeQuickRedirect, false, 38023).isSupported) {
                            return
                        }
                        LoginHitPointHelper.sendLoginUnboundCpClickRegister()
                        goToRegisterPage()
                        dialog?.dismiss()
                    }
                }).show()
    }

    override fun nextStep(nextStep: String, jsonObject: JSONObject) {
        if (PatchProxy.proxy(arrayOf(nextStep, jsonObject), this, changeQuickRedirect, false, 37985).isSupported) {
            return
        }
        // Routes to whatever step name the caller gives, passing the JSON object through
        // unchanged.
        Router.start(mContext, nextStep, jsonObject, null)
    }

    override fun showCommonToast(content: String) {
        if (PatchProxy.proxy(arrayOf(content), this, changeQuickRedirect, false, 37986).isSupported) {
            return
        }
        UIToast.show(mContext, content)
    }

    override fun getLoginMode(): Int {
        return this.loginMode
    }

    override fun getCountryCode(): String {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 37987)
        if (result.isSupported) {
            return result.result as String
        }
        // Same fallback as goToRegisterPage: the selected country's key is used only when the
        // stored code is null or empty.
        var countryCode = AccountDataHelper.getCountryCode()
        if (countryCode.isNullOrEmpty() && mCountryBean != null) {
            countryCode = mCountryBean!!.key
        }
        return countryCode
    }

    override fun getContactPoint(): String {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 37988)
        if (result.isSupported) {
            return result.result as String
        }
        // Mode 1 returns the email and mode 0 the full phoneNum; any other mode returns an empty
        // string.
        return when(loginMode) {
            1 -> {
                mContext.findViewById<MailInput>(R.id.mailInput).mail
            }
            0 -> {
                mContext.findViewById<PhoneInput>(R.id.phoneInput).phoneNum
            }
            else -> ""
        }
    }

    /**
     * Matches getContactPoint except that phone mode returns simplePhoneNum.
     */
    private fun getExtraInfoForRegister(): String {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 37989)
        if (result.isSupported) {
            return result.result as String
        }
        return when(loginMode) {
            1 -> {
                mContext.findViewById<MailInput>(R.id.mailInput).mail
            }
            0 -> {
                mContext.findViewById<PhoneInput>(R.id.phoneInput).simplePhoneNum
            }
            else -> ""
        }
    }

    /**
     * 根据上次登录的输入，预置登录的输入框
     */
    override fun updateWithLastInput(input: LoginUserInput) {
        if (PatchProxy.proxy(arrayOf(input), this, changeQuickRedirect, false, 37990).isSupported) {
            return
        }
        // The mode is taken even when the content is empty; in that case neither input is filled,
        // but the matching one is still shown.
        loginMode = input.mode
        if (input.content.isNotEmpty()) {
            if (loginMode == 1) {
                mContext.findViewById<MailInput>(R.id.mailInput).setContactPoint(input.content)
            } else {
                // Any mode other than 1 puts the content into the phone input.
                mContext.findViewById<PhoneInput>(R.id.phoneInput).setSimplePhoneNum(input.content)
            }
        }
        showViewByType(loginMode)
    }

    private fun setEditRequestFocus(loginType: Int) {
        if (PatchProxy.proxy(arrayOf(loginType), this, changeQuickRedirect, false, 37991).isSupported) {
            return
        }
        if (loginType == 1) {
            // judgeEnable after focusing lets the input report its enabled state, which drives the
            // next-step button.
            mContext.findViewById<MailInput>(R.id.mailInput).requestInputFocus()
            mContext.findViewById<MailInput>(R.id.mailInput).judgeEnable()
        } else {
            mContext.findViewById<PhoneInput>(R.id.phoneInput).requestInputFocus()
            mContext.findViewById<PhoneInput>(R.id.phoneInput).judgeEnable()
        }
    }


    private fun initFragment() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 37992).isSupported) {
            return
        }
        // Runs on every call, before the early return, so the manager is always set once create()
        // has run.
        mFragmentManager = (mContext as FragmentActivity).supportFragmentManager

        if (mCountrySelectFragment == null) {
            mCountrySelectFragment = CountrySelectFragment()
        } else {
            return
        }

        //选择国家
        mCountrySelectFragment?.setOnCountrySelectListener (object: ICountrySelect.OnCountrySelectListener {
            override fun onCountrySelect(bean: CountryBean?) {
                if (PatchProxy.proxy(arrayOf(bean), this, changeQuickRedirect, false, 38011).isSupported) {
                    return
                }
                // 如果选择了不同国家，则将输入框内的号码清除
                if (mContext.findViewById<PhoneInput>(R.id.phoneInput).getCountryInfo() != bean) {
                    mContext.findViewById<PhoneInput>(R.id.phoneInput).clearContent()
                }

                mCountryBean = bean
                mContext.findViewById<PhoneInput>(R.id.phoneInput).updateRegionInfo(bean)
                // The keyboard may be open after picking, so it is force-hidden after a short
                // delay.
                keyboardControl()
            }
        })
        // 关闭国家选择页面
        mCountrySelectFragment?.setCloseListener(object : ICountrySelect.OnPageCloseListener {
            override fun onPageClose() {
                if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 38012).isSupported) {
                    return
                }
                var transaction = this@LoginView.mFragmentManager.beginTransaction()
                transaction.setCustomAnimations(R.anim.signin_sdk_translate_from_bottom,
                        R.anim.signin_sdk_translate_to_bottom)
                // Hides rather than removes the fragment, so the next region tap can show the same
                // instance.
                transaction.hide(this@LoginView.mCountrySelectFragment!!)
                transaction.commit()
                // Restores the phone cursor hidden when the sheet opened.
                this@LoginView.mContext.findViewById<PhoneInput>(R.id.phoneInput).setCursorVisibility(true)
                keyboardControl()
            }
        })
    }

    override fun updateCountryInfo(countryBean: CountryBean) {
        if (PatchProxy.proxy(arrayOf(countryBean), this, changeQuickRedirect, false, 37993).isSupported) {
            return
        }
        // Unlike a pick in the country sheet, this never clears the typed number.
        mCountryBean = countryBean
        mContext.findViewById<PhoneInput>(R.id.phoneInput).updateRegionInfo(countryBean)
    }

    private fun keyboardControl() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 37994).isSupported) {
            return
        }
        // Checks the keyboard only at call time; if it is showing, it is force-hidden 100 ms later
        // on the main thread.
        if (KeyboardUtils.isSoftShowing(mContext)) {
            RxScheduledExecutor.runOnMainThreadDelayed(object : Runnable {
                override fun run() {
                    if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 38014).isSupported) {
                        return
                    }
                    KeyboardUtils.forceHideKeyBoard(mContext)
                }

            }, 100)
        }
    }

    fun onBackPress(): Boolean {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 37995)
        if (result.isSupported) {
            return result.result as Boolean
        }
        //返回键
        var transaction = this@LoginView.mFragmentManager.beginTransaction()
        transaction.setCustomAnimations(R.anim.signin_sdk_translate_from_bottom,
                R.anim.signin_sdk_translate_to_bottom)

        // Returns true when Back was used to close a visible country sheet, and false so the
        // Activity handles Back itself.
        if (mCountrySelectFragment != null && mCountrySelectFragment!!.isVisible) {
            transaction.hide(this@LoginView.mCountrySelectFragment!!)
            transaction.commit()
            keyboardControl()
            return true
        }
        return false
    }

    /**
     * 生成LoginInputV2对象
     */
    private fun generateLoginInputV2(): LoginUserInputV2 {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 37996)
        if (result.isSupported) {
            return result.result as LoginUserInputV2
        }
        // Only the mode is set for modes other than 0 and 1.
        var input = LoginUserInputV2()
        input.mode = this.loginMode
        when(loginMode) {
            1 -> {
                // In email mode the content and cp both hold the email.
                input.content = mContext.findViewById<MailInput>(R.id.mailInput).mail
                input.cp = mContext.findViewById<MailInput>(R.id.mailInput).mail
            }
            0 -> {
                // In phone mode the content is simplePhoneNum and cp is the full phoneNum; the
                // country code is set only if a country was picked or given through
                // updateCountryInfo.
                input.content = mContext.findViewById<PhoneInput>(R.id.phoneInput).simplePhoneNum
                input.cp = mContext.findViewById<PhoneInput>(R.id.phoneInput).phoneNum
                if (mCountryBean != null) {
                    input.countryCode = mCountryBean!!.key
                }
            }
        }

        return input
    }


    private val mInputEnabledChangedListener = object : IInputInterface.OnInputEnabledChangedListener {
        override fun onInputEnabledChanged(enabled: Boolean) {
            if (PatchProxy.proxy(arrayOf(enabled), this, changeQuickRedirect, false, 38015).isSupported) {
                return
            }
            // The next-step button follows whatever enabled state the active input reports.
            mContext.findViewById<ConstraintLayout>(R.id.llNextStep).isEnabled = enabled
        }
    }

    private val mOnInputCompleteListener = object : IInputInterface.OnInputCompleteListener {
        // Does nothing; finished input does not trigger the next step by itself.
        override fun onInputComplete() {
        }
    }

    private val mOnInputEmailChangeListener = object : IInputInterface.OnInputEmailChangeListener {
        override fun onInputEmailChanged(email: String?) {
            if (PatchProxy.proxy(arrayOf(email), this, changeQuickRedirect, false, 38018).isSupported) {
                return
            }
            // Records the email as typed, on every change.
            LoginUserRecorder.setContact(email)
        }
    }

    private val mOnInputPhoneChangeListener = object: IInputInterface.OnInputPhoneChangeListener {
        override fun onInputPhoneChanged(regionCode: String, phoneNum: String) {
            if (PatchProxy.proxy(arrayOf(regionCode, phoneNum), this, changeQuickRedirect, false, 38019).isSupported) {
                return
            }
            // Removes every space from the number. For example, region "+1" and number "555 0100"
            // are recorded as "+1-5550100".
            LoginUserRecorder.setContact("$regionCode-${phoneNum.replace(" ".toRegex(), "")}")
        }
    }
}
