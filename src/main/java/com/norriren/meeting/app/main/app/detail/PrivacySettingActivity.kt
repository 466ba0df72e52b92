/*
 * Shows the signed-in user's phone or email and two privacy switches, one for being found by
 * search and one for being called, and saves changes to those switches on the server. On create,
 * the body is hidden behind a loading view while the contact info and privacy flags load in
 * parallel. The body is shown again once that merged load completes or fails. The switch listeners
 * are attached only when the loaded values are applied, so toggles before then send nothing. Each
 * toggle sends both flags, reading the other flag from its switch, and a failed save puts the
 * switch back and shows a toast.
 */
package com.norriren.meeting.app.main.app.detail

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.norriren.component.ui.button.LKUISwitchButton
import com.norriren.component.ui.toast.LKUIToast
import com.norriren.meeting.component.net.INeoDataCallback
import com.norriren.meeting.component.net.NeoBizSender
import com.norriren.meeting.component.net.NeoErrorResult
import com.norriren.meeting.component.widget.LoadingView
import com.norriren.meeting.mine.contactpoint.NeoMineContact
import com.norriren.meeting.utils.NLog
import com.norriren.meeting.utils.throttle.AbsThrottleCheckListener
import com.ss.android.callback.Entity.ErrorResult
import com.ss.android.callback.IGetDataCallback
import com.ss.android.lark.main.R
import com.ss.android.lark.pb.videoconference.v1.UserPrivacySettingsResponse
import com.ss.android.lark.utils.UIHelper
import com.ss.android.vc.common.widget.LineHeightTextView
import com.ss.lark.signinsdk.account.AccountDataHelper
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class PrivacySettingActivity : NeoBaseDetailActivity() {
    /**
     * This is attached to the search switch only inside checkAllowSearch, so a user toggle reaches
     * the server only after the privacy load has applied a value.
     */
    private val mSearchableListener = object : AbsThrottleCheckListener() {
        override fun onThrottleCheckChanged(buttonView: View?, isChecked: Boolean) {
            sendAllowSearch(isChecked)
        }
    }

    /**
     * This is attached to the call switch only inside checkAllowCall, with the same timing as the
     * search listener.
     */
    private val mCallableListener = object : AbsThrottleCheckListener() {
        override fun onThrottleCheckChanged(buttonView: View?, isChecked: Boolean) {
            sendAllowCall(isChecked)
        }
    }

    companion object {
        private const val TAG = "PrivacySettingActivity"
        fun getTag(): String {
            return TAG
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy_setting)

        // initView also starts the data load, and setListener wires only the close button because
        // the switch listeners come from the load.
        initView()
        setListener()
    }

    private fun initView() {
        // Each label's "neoName" placeholder is filled with the meeting app name from getAppName.
        findViewById<TextView>(R.id.tv_allow_user_find_tips).text =
            UIHelper.mustacheFormat(R.string.View_N_AllowUsersToFindYou, "neoName", getAppName())
        findViewById<TextView>(R.id.tv_allow_user_find_desc).text = UIHelper.mustacheFormat(
            R.string.View_N_AllowUsersToFindYouDescription,
            "neoName",
            getAppName()
        )
        findViewById<LineHeightTextView>(R.id.tv_allow_user_call_tips).text =
            UIHelper.mustacheFormat(R.string.View_N_AllowUsersToCallYou, "neoName", getAppName())
        findViewById<TextView>(R.id.tv_allow_user_call_desc).text = UIHelper.mustacheFormat(
            R.string.View_N_AllowUsersToCallYouDescription,
            "neoName",
            getAppName()
        )
        // The body stays hidden until loadingData's merged Completable ends.
        showLoading(true)
        loadingData()
    }

    private fun loadingData() {
        // Both loads are subscribed at once. The merge completes after both complete and errors on
        // the first error, and either outcome hides the loading view. The empty error consumer
        // keeps a failure from being reported as unhandled.
        Completable.mergeArray(loadPhoneOrEmail(), loadPrivacySetting())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                NLog.i(getTag(), "loadingData doOnComplete")
                showLoading(false)
            }
            .doOnError {
                NLog.i(getTag(), "loadingData doOnError")
                showLoading(false)
            }
            .subscribe({}, {})
    }

    private fun loadPhoneOrEmail(): Completable {
        // Turns the callback-based contact lookup for the current user id into a Single, wrapping
        // the error message in a Throwable. The error is only logged here and still reaches the
        // merge.
        return Single.create<NeoMineContact.MineInfo> { emitter ->
            NeoMineContact.getInstance().getMineInfoAsync(
                AccountDataHelper.getUserId(),
                object : IGetDataCallback<NeoMineContact.MineInfo> {
                    override fun onSuccess(data: NeoMineContact.MineInfo) {
                        emitter.onSuccess(data)
                    }

                    override fun onError(err: ErrorResult) {
                        emitter.onError(Throwable(err.errorMsg))
                    }
                }
            )
        }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { mineInfo -> setPhoneOrEmailText(mineInfo) }
            .doOnError { e -> NLog.e(getTag(), "get phone or email failed: $e") }
            .toCompletable()
    }

    private fun loadPrivacySetting(): Completable {
        // A null response or a missing flag is treated as false, so the switches always get a
        // definite state.
        return NeoBizSender.getSelfContactUserInfo()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { privacy ->
                NLog.i(
                    getTag(),
                    "getSelfPrivacySetting  success: searchable: " + privacy?.is_searchable + ", callable: " + privacy?.is_callable
                )
                checkAllowSearch(privacy?.is_searchable ?: false)
                checkAllowCall(privacy?.is_callable ?: false)
            }
            .doOnError { e ->
                NLog.i(
                    getTag(),
                    "getSelfPrivacySetting failed: $e, use default false"
                )
                // On failure both switches show off, but they are still re-armed with their
                // listeners, and the error still propagates so the merge ends the loading state.
                checkAllowSearch(false)
                checkAllowCall(false)
            }
            .toCompletable()
    }

    /**
     * LoadingView.showLoading is called only on the show path, and hiding just changes the
     * visibility of both views.
     */
    private fun showLoading(isShow: Boolean) {
        if (isShow) {
            findViewById<LinearLayout>(R.id.vg_privacy_settings_body).visibility =
                View.GONE
            findViewById<LoadingView>(R.id.view_privacy_setting_loading).visibility =
                View.VISIBLE
            findViewById<LoadingView>(R.id.view_privacy_setting_loading).showLoading()
        } else {
            findViewById<LinearLayout>(R.id.vg_privacy_settings_body).visibility =
                View.VISIBLE
            findViewById<LoadingView>(R.id.view_privacy_setting_loading).visibility =
                View.GONE
        }
    }


    /**
     * A non-empty phone number takes priority. With no phone number, the email is shown, or an
     * empty string if that is null too.
     */
    private fun setPhoneOrEmailText(mineInfo: NeoMineContact.MineInfo) {
        if (!TextUtils.isEmpty(mineInfo.phoneNumber)) {
            findViewById<LineHeightTextView>(R.id.tv_phone_or_email).text =
                formatPhoneNumber(
                    mineInfo.countryCode,
                    mineInfo.phoneNumber
                )
        } else {
            findViewById<LineHeightTextView>(R.id.tv_phone_or_email).text =
                mineInfo.email ?: ""
        }
    }

    /**
     * For example, area "86" and phone "5550100" give "+86 5550100", an empty area gives
     * "5550100", and an empty phone gives "" whatever the area is.
     */
    private fun formatPhoneNumber(areaId: String?, phoneNumber: String?): String {
        if (TextUtils.isEmpty(phoneNumber)) return ""
        return if (TextUtils.isEmpty(areaId)) (phoneNumber ?: "") else "+$areaId $phoneNumber"
    }

    private fun setListener() {
        findViewById<ImageView>(R.id.iv_privacy_setting_close).setOnClickListener { finish() }
    }

    private fun sendAllowSearch(isSearchable: Boolean) {
        // The request carries both flags, so the call flag comes from the call switch's current
        // checked state.
        NeoBizSender.setPrivacySetting(
            isSearchable,
            findViewById<LKUISwitchButton>(R.id.bt_allow_call).isChecked
        )
            .start(object : INeoDataCallback<UserPrivacySettingsResponse> {
                override fun onSuccess(data: UserPrivacySettingsResponse?) {
                    NLog.i(getTag(), "change setting successful, searchable: $isSearchable")
                }

                override fun onError(error: NeoErrorResult?) {
                    NLog.i(getTag(), "change setting, searchable failed: $error")
                    // The revert goes through checkAllowSearch, so it does not fire the listener
                    // and resend the old value.
                    checkAllowSearch(!isSearchable)
                    LKUIToast.show(this@PrivacySettingActivity, R.string.View_G_SomethingWentWrong);
                }
            })
    }

    /**
     * The listener is detached, the value set and the listener reattached, so a change made in
     * code does not call sendAllowSearch. This is also where the listener is first attached after
     * loading.
     */
    private fun checkAllowSearch(isSearchAllow: Boolean) {
        findViewById<LKUISwitchButton>(R.id.bt_allow_search).setOnCheckedChangeListener(null)
        findViewById<LKUISwitchButton>(R.id.bt_allow_search).isChecked =
            isSearchAllow
        findViewById<LKUISwitchButton>(R.id.bt_allow_search).setOnCheckedChangeListener(
            mSearchableListener
        )
    }

    private fun sendAllowCall(isCallable: Boolean) {
        // The search flag is read from the search switch, mirroring sendAllowSearch.
        NeoBizSender.setPrivacySetting(
            findViewById<LKUISwitchButton>(R.id.bt_allow_search).isChecked,
            isCallable
        )
            .start(object : INeoDataCallback<UserPrivacySettingsResponse> {
                override fun onSuccess(data: UserPrivacySettingsResponse?) {
                    NLog.i(getTag(), "change setting successful, callable: $isCallable")
                }

                override fun onError(error: NeoErrorResult?) {
                    NLog.i(getTag(), "change setting, callable failed: $error")
                    // Puts the switch back to its previous state without triggering another
                    // request.
                    checkAllowCall(!isCallable)
                    LKUIToast.show(this@PrivacySettingActivity, R.string.View_G_SomethingWentWrong);
                }
            })
    }

    /**
     * Same detach, set and reattach order as checkAllowSearch, for the call switch and
     * mCallableListener.
     */
    private fun checkAllowCall(isCallAllow: Boolean) {
        findViewById<LKUISwitchButton>(R.id.bt_allow_call).setOnCheckedChangeListener(null)
        findViewById<LKUISwitchButton>(R.id.bt_allow_call).isChecked =
            isCallAllow
        findViewById<LKUISwitchButton>(R.id.bt_allow_call).setOnCheckedChangeListener(
            mCallableListener
        )
    }

    private fun getAppName(): String {
        // This string fills the "neoName" placeholder in the four labels set in initView.
        return resources.getString(R.string.View_N_Meeting)
    }
}
