/*
 * Lazily builds one AppSettingModule behind double-checked locking and hands it a dependency that
 * serves settings and forwards login changes. The settings map is a shared ConcurrentHashMap that
 * gets four keys on the first getSettings call. After that, the atomic flag lets later calls
 * return it without locking, and every caller receives the same map instance.
 */
package com.norriren.meeting.integrator.provider

import com.norriren.meeting.appseting.AppSettingModule
import com.norriren.meeting.appseting.dependency.IAppSettingDependency
import com.norriren.meeting.appseting.interfaces.ILoginStatusChangeListener
import com.norriren.meeting.integrator.LoginStatusChangedEventListenerContainer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

object AppSettingModuleProvider {
    @Volatile
    private var module: AppSettingModule? = null
    private val settingsCache: MutableMap<String, String> = ConcurrentHashMap()
    private val initialized = AtomicBoolean(false)

    @JvmStatic
    fun getModule(): AppSettingModule {
        if (module == null) {
            synchronized(AppSettingModuleProvider::class) {
                if (module == null) {
                    module = AppSettingModule(object : IAppSettingDependency {
                        override fun getSettings(): Map<String, String> {
                            // This is the fast path once the map is filled; the check is repeated
                            // inside the lock so two first callers fill the map only once.
                            if (initialized.get()) {
                                return settingsCache
                            }
                            // This lock is on a different class object than the one module
                            // creation uses, so filling settings never waits on getModule.
                            synchronized(AppSettingModule::class.java) {
                                if (!initialized.get()) {
                                    settingsCache.let {
                                        it["neo_feishu_invite_url_domain"] = ""
                                        it["neo_godzilla_config"] = ""
                                        it["neo_notification_approve_duration"] = ""
                                        it["neo_notification_approve_times"] = ""
                                    }
                                    // The flag is set only after all four puts, so a caller taking
                                    // the fast path never sees a partly filled map.
                                    initialized.set(true)
                                }
                            }
                            return settingsCache
                        }

                        override fun addLoginStatusListener(listener: ILoginStatusChangeListener) {
                            // Each call registers a new wrapper in the container, so adding the
                            // same listener twice yields two callbacks.
                            LoginStatusChangedEventListenerContainer.addListener {
                                isLoggedIn ->
                                listener.onLoginStatusChanged(isLoggedIn)
                            }
                        }
                    })
                }
            }
        }
        return module!!
    }
}
