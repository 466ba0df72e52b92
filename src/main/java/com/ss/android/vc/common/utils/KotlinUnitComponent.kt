/*
 * Shorthand extension helpers for Android and Kotlin code: null and Boolean checks that run a
 * lambda and hand back the receiver, fragment transactions on an activity's support fragment
 * manager, view visibility and size changes, Glide image loading, toasts, notifications, layout
 * inflation and typed system service lookups. Helpers are independent and share no state. The
 * fragment helpers all go through inTransaction, and toggle relies on visible and gone. Lookups
 * that use VcContextDeps.getAppContext() ignore their receiver's own context.
 */
package com.ss.android.vc.common.utils

import android.accounts.AccountManager
import android.app.ActivityManager
import android.app.AlarmManager
import android.app.AppOpsManager
import android.app.DownloadManager
import android.app.KeyguardManager
import android.app.Notification
import android.app.NotificationManager
import android.app.SearchManager
import android.app.UiModeManager
import android.app.admin.DevicePolicyManager
import android.app.job.JobScheduler
import android.app.usage.UsageStatsManager
import android.appwidget.AppWidgetManager
import android.bluetooth.BluetoothManager
import android.content.ClipboardManager
import android.content.Context
import android.content.RestrictionsManager
import android.content.pm.LauncherApps
import android.hardware.ConsumerIrManager
import android.hardware.SensorManager
import android.hardware.camera2.CameraManager
import android.hardware.display.DisplayManager
import android.hardware.input.InputManager
import android.hardware.usb.UsbManager
import android.location.LocationManager
import android.media.AudioManager
import android.media.MediaRouter
import android.media.projection.MediaProjectionManager
import android.media.session.MediaSessionManager
import android.media.tv.TvInputManager
import android.net.ConnectivityManager
import android.net.nsd.NsdManager
import android.net.wifi.p2p.WifiP2pManager
import android.nfc.NfcManager
import android.os.BatteryManager
import android.os.DropBoxManager
import android.os.PowerManager
import android.os.UserManager
import android.os.Vibrator
import android.os.storage.StorageManager
import android.print.PrintManager
import android.support.constraint.ConstraintLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentTransaction
import android.support.v4.app.NotificationCompat
import android.support.v7.app.AppCompatActivity
import android.telecom.TelecomManager
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.accessibility.AccessibilityManager
import android.view.accessibility.CaptioningManager
import android.view.inputmethod.InputMethodManager
import android.view.textservice.TextServicesManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import com.bumptech.glide.Glide
import com.ss.android.vc.dependency.VcContextDeps

/**
 * 函数使用 lambda 表达式作为参数可以简单处理一些问题
 */

/**
 * 判空 ~
 */
inline fun Any?.isNull(f: () -> Unit): Any? {
    // The lambda runs only when the receiver is null. The receiver comes back either way, so a
    // call can be chained, for example x.isNull { a() }.notNull { b(it) }, which runs exactly one
    // of the two lambdas.
    if(this == null) f()
    return this
}

/**
 * 不判空 ~
 */
inline fun <T> T?.notNull(f: (T) -> Unit): Any? {
    // Inside f the value is already non-null and typed as T, so no extra check is needed.
    if(this != null) f(this)
    // The result is typed Any?, so a call chained after this one sees Any? and not T.
    return this
}

/**
 * Boolean 值为 true 时调用 f
 */
inline fun Boolean.pos(f: () -> Unit): Boolean {
    // With the receiver returned, flag.pos { a() }.neg { b() } runs a() when the flag is true and
    // b() when it is false, never both.
    if(this) f()
    return this
}

/**
 * Boolean 值为 false 时调用 f
 */
inline fun Boolean.neg(f: () -> Unit): Boolean {
    // The mirror of pos: f runs only for false, and the same Boolean is returned for chaining.
    if(!this) f()
    return this
}

/**
 * [FragmentManager] 简化调用
 */
inline fun FragmentManager.inTransaction(func: FragmentTransaction.() -> FragmentTransaction) =
        beginTransaction().func().commit()

/**
 * Adds without a tag, so the fragment can later be found by its container id through findFragment
 * but not by a tag.
 */
inline fun AppCompatActivity.addFragment(frameId: Int, fragment: Fragment) =
        supportFragmentManager.inTransaction { add(frameId, fragment) }

/**
 * Replace removes the fragments currently added to the container frameId before adding this one
 * under tag.
 */
inline fun AppCompatActivity.replaceFragment(frameId: Int, fragment: Fragment, tag: String) =
        supportFragmentManager.inTransaction { replace(frameId, fragment, tag) }

/**
 * Returns null when no fragment matches frameId, so callers must handle the absent case.
 */
inline fun AppCompatActivity.findFragment(frameId: Int): Fragment? =
        supportFragmentManager.findFragmentById(frameId)

/**
 * [ViewGroup] 通过索引获取子控件
 */
operator fun ViewGroup.get(position: Int): View = getChildAt(position)

/**
 * 使用 [Glide] 加载己方生产的图片资源(如果匹配错误可能会导致己方的图片无法加载文档说明为: 理论上支持更多种类，参考 [Glide])
 *
 * E=GLideRequest<[GifDrawable]>/GlideRequest<[Bitmap]>/[URL]/[Uri]/[String]/
 * [Integer]/[Byte]Array/MultiTypes..
 * 注意: 这个参数的类型是 [Any] 的子类包涵非常之广，这样匹配有可能出现问题
 */
inline fun <reified T> ImageView.load(url: T) {
    // Glide.with binds the request to the view's context, and into(this) makes this ImageView the
    // target, so the loaded image replaces the current drawable when it arrives.
    Glide.with(context).load(url).into(this)
}


/**
 * 通过扩展方法获取 [LayoutInflater]
 */
inline fun Any.layoutInflater() = LayoutInflater.from(VcContextDeps.getAppContext())

// view

/**
 * [visibility] = [View.VISIBLE]
 *
 */
inline fun View.visible() {
    visibility = View.VISIBLE
}

/**
 * [visibility] = [View.INVISIBLE]
 *
 */
inline fun View.invisible() {
    // Unlike gone, INVISIBLE hides the view but keeps its space in the layout.
    visibility = View.INVISIBLE
}

/**
 * [visibility] = [View.GONE]
 *
 */
inline fun View.gone() {
    visibility = View.GONE
}

/**
 * [View] VISIBLE/GONE 切换方法
 *
 */
inline fun View.toggle() {
    // Only VISIBLE counts as shown. A view that is INVISIBLE is made VISIBLE, and a VISIBLE one
    // becomes GONE, so toggling twice from INVISIBLE ends at GONE.
    if(visibility == View.VISIBLE) {
        gone()
    } else {
        visible()
    }
}

// Context

/**
 * 对 [Toast] 的二次封装，简化方法调用
 *
 */
inline fun Context.toast(message: CharSequence, duration: Int = Toast.LENGTH_SHORT) = Toast.makeText(this, message, duration).show()

/**
 * The result comes from a new NotificationCompat.Builder on the app context with channelId. func
 * configures that builder and build() creates the notification. The receiver's own fields are not
 * read.
 */
inline fun Notification.build(channelId: String, func: NotificationCompat.Builder.() -> Unit): Notification =
        NotificationCompat.Builder(VcContextDeps.getAppContext(), channelId).apply(func).build()


/**
 * Defaults read the current layoutParams, so the view must already have params. The early return
 * applies only when both sizes are <= 0. setSize(width = 200) on a view whose height is
 * WRAP_CONTENT (-2) still runs and writes 200 x -2, while setSize() on a view sized MATCH_PARENT x
 * MATCH_PARENT (-1, -1) returns without change.
 */
inline fun View.setSize(width: Int = layoutParams.width, height: Int = layoutParams.height) {
    // 宽高皆不大于 0 的情况不处理
    if(width <= 0 && height <= 0) return
    // Every branch yields the same layoutParams object, only with a narrower static type, so
    // margins and layout rules already set on it are kept.
    val params: ViewGroup.LayoutParams = when(layoutParams) {
        is LinearLayout.LayoutParams -> layoutParams as LinearLayout.LayoutParams
        is FrameLayout.LayoutParams -> layoutParams as FrameLayout.LayoutParams
        is RelativeLayout.LayoutParams -> layoutParams as RelativeLayout.LayoutParams
        is ConstraintLayout.LayoutParams -> layoutParams as ConstraintLayout.LayoutParams
        else -> layoutParams
    }
    // A single value <= 0 is still written, so width = -1 gives MATCH_PARENT for that side.
    params.width = width
    params.height = height
    // Setting the params back through the layoutParams property makes the view request a new
    // layout with the changed size.
    layoutParams = params
}



/**
 * 简单的根据 [ViewGroup] 的 Context 加载资源
 * 但是不旨在替换原本的使用方式，多数情况下使用维持原来的使用方式
 */
@Suppress("UNCHECKED_CAST")
inline fun <T> ViewGroup.inflateHolder(layoutRes: Int): T = LayoutInflater.from(context).inflate(layoutRes, this, false) as T

/**
 * Each getter casts getSystemService with a non-null as. If the service is not available and the
 * call returns null, the cast throws instead of returning null.
 */
inline fun Context.getActivityManager(): ActivityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
inline fun Context.getAlarmManager(): AlarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
inline fun Context.getAudioManager(): AudioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
inline fun Context.getClipboardManager(): ClipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
inline fun Context.getConnectivityManager(): ConnectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
inline fun Context.getKeyguardManager(): KeyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
/**
 * This inflater is tied to the receiver context, so themed attributes come from that context,
 * unlike the Any.layoutInflater helper, which always uses the app context.
 */
inline fun Context.getLayoutInflater(): LayoutInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
inline fun Context.getLocationManager(): LocationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
inline fun Context.getNotificationManager(): NotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
inline fun Context.getPowerManager(): PowerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
inline fun Context.getSearchManager(): SearchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
inline fun Context.getSensorManager(): SensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
/**
 * Devices without telephony may not offer this service, in which case the null-returning lookup
 * makes the cast throw.
 */
inline fun Context.getTelephonyManager(): TelephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
inline fun Context.getVibrator(): Vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
inline fun Context.getWindowManager(): WindowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager


/**
 * These getters follow the same pattern: the Context constant picks the service, and the cast
 * fixes its type.
 */
inline fun Context.getInputMethodManager(): InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
inline fun Context.getAccessibilityManager(): AccessibilityManager = getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
inline fun Context.getAccountManager(): AccountManager = getSystemService(Context.ACCOUNT_SERVICE) as AccountManager
inline fun Context.getDevicePolicyManager(): DevicePolicyManager = getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
inline fun Context.getDropBoxManager(): DropBoxManager = getSystemService(Context.DROPBOX_SERVICE) as DropBoxManager
inline fun Context.getUiModeManager(): UiModeManager = getSystemService(Context.UI_MODE_SERVICE) as UiModeManager

inline fun Context.getDownloadManager(): DownloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
inline fun Context.getStorageManager(): StorageManager = getSystemService(Context.STORAGE_SERVICE) as StorageManager

/**
 * NfcManager is returned even on devices without NFC hardware. Its adapter has to be checked
 * separately.
 */
inline fun Context.getNfcManager(): NfcManager = getSystemService(Context.NFC_SERVICE) as NfcManager

inline fun Context.getUsbManager(): UsbManager = getSystemService(Context.USB_SERVICE) as UsbManager

inline fun Context.getTextServicesManager(): TextServicesManager = getSystemService(Context.TEXT_SERVICES_MANAGER_SERVICE) as TextServicesManager

inline fun Context.getWifiP2pManager(): WifiP2pManager = getSystemService(Context.WIFI_P2P_SERVICE) as WifiP2pManager

inline fun Context.getInputManager(): InputManager = getSystemService(Context.INPUT_SERVICE) as InputManager

inline fun Context.getMediaRouter(): MediaRouter = getSystemService(Context.MEDIA_ROUTER_SERVICE) as MediaRouter

inline fun Context.getNsdManager(): NsdManager = getSystemService(Context.NSD_SERVICE) as NsdManager

inline fun Context.getDisplayManager(): DisplayManager = getSystemService(Context.DISPLAY_SERVICE) as DisplayManager

inline fun Context.getUserManager(): UserManager = getSystemService(Context.USER_SERVICE) as UserManager

/**
 * Which of these services exist depends on the device and API level. A missing service leads to
 * the throwing cast described above.
 */
inline fun Context.getBluetoothManager(): BluetoothManager = getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager

inline fun Context.getAppOpsManager(): AppOpsManager = getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager

inline fun Context.getCaptioningManager(): CaptioningManager = getSystemService(Context.CAPTIONING_SERVICE) as CaptioningManager

inline fun Context.getConsumerIrManager(): ConsumerIrManager = getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager

inline fun Context.getPrintManager(): PrintManager = getSystemService(Context.PRINT_SERVICE) as PrintManager

inline fun Context.getAppWidgetManager(): AppWidgetManager = getSystemService(Context.APPWIDGET_SERVICE) as AppWidgetManager

inline fun Context.getBatteryManager(): BatteryManager = getSystemService(Context.BATTERY_SERVICE) as BatteryManager

/**
 * The result is the camera2 CameraManager, not the older camera API.
 */
inline fun Context.getCameraManager(): CameraManager = getSystemService(Context.CAMERA_SERVICE) as CameraManager

inline fun Context.getJobScheduler(): JobScheduler = getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler

inline fun Context.getLauncherApps(): LauncherApps = getSystemService(Context.LAUNCHER_APPS_SERVICE) as LauncherApps

inline fun Context.getMediaProjectionManager(): MediaProjectionManager = getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager

inline fun Context.getMediaSessionManager(): MediaSessionManager = getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager

inline fun Context.getRestrictionsManager(): RestrictionsManager = getSystemService(Context.RESTRICTIONS_SERVICE) as RestrictionsManager

inline fun Context.getTelecomManager(): TelecomManager = getSystemService(Context.TELECOM_SERVICE) as TelecomManager

inline fun Context.getTvInputManager(): TvInputManager = getSystemService(Context.TV_INPUT_SERVICE) as TvInputManager

/**
 * This lookup uses TELEPHONY_SUBSCRIPTION_SERVICE, whose constant name differs from the returned
 * SubscriptionManager type.
 */
inline fun Context.getSubscriptionManager(): SubscriptionManager = getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager

/**
 * Reading usage statistics through this manager also needs the user to grant usage access. Getting
 * the manager alone does not grant it.
 */
inline fun Context.getUsageStatsManager(): UsageStatsManager = getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager

/**
 * 是否为 null
 */
fun Any?.isNull(): Boolean = this == null

/**
 * 是否不为 null
 */
fun Any?.notNull(): Boolean = this != null
