/*
 * Keeps analytics header values in companion-object state and assembles them into a map for custom
 * hit-point events. Setters store the ids and version strings. createCustomHitPointHeader reads
 * whatever was stored last, so callers set the values before building a header. Because all state
 * lives in the companion, every caller in the process shares one set of values.
 */
package com.ss.android.lark.statistics.helper

import android.util.Log

class CustomHitPointHeaderHolder {
    companion object{
        private var logTag: String = "CustomHitHeaderHolder"

        private var userUniqueIdKey: String = "user_unique_id"

        private var deviceIdKey: String = "device_id"

        private var tenantIdKey: String = "tenant_id"

        private var appFullVersionKey: String = "app_full_version"

        private var sysRomBaseVersionKey: String = "sys_rom_base_version"

        private var sysRomIncrementalVersionKey: String = "sys_rom_incremental_version"

        private var headerKeys: MutableList<String> = mutableListOf(userUniqueIdKey, deviceIdKey, tenantIdKey, appFullVersionKey)

        /**
         * Every value starts as an empty string, not null. A setter given null makes the header
         * carry a null value for that key.
         */
        private var userUniqueId: String? = ""

        private var deviceId: String? = ""

        private var tenantId: String? = ""

        private var appFullVersion: String? = ""

        private var sysRomBaseVersion: String? = ""

        private var sysRomIncrementalVersion: String? = ""

        fun getLogTag(): String {
            return logTag
        }

        fun getUserUniqueIdKey(): String {
            return userUniqueIdKey
        }

        fun getTenantIdKey(): String {
            return tenantIdKey
        }

        fun getAppFullVersionKey(): String {
            return appFullVersionKey
        }

        fun getSysRomBaseVersionKey(): String {
            return sysRomBaseVersionKey
        }

        fun getSysRomIncrementalVersionKey(): String {
            return sysRomIncrementalVersionKey
        }

        fun setUserUniqueId(id: String?) {
            userUniqueId = id
        }

        fun getUserUniqueId(): String? {
            return userUniqueId
        }

        fun setDeviceId(id: String?) {
            deviceId = id
        }

        fun setTenantId(id: String?) {
            tenantId = id
        }

        fun getTenantId(): String? {
            return tenantId
        }

        fun setAppFullVersion(version: String?) {
            appFullVersion = version
        }

        fun getAppFullVersion(): String? {
            return appFullVersion
        }

        fun setSysRomBaseVersion(version: String?) {
            sysRomBaseVersion = version
        }

        fun getSysRomBaseVersion(): String? {
            return sysRomBaseVersion
        }

        fun setSysRomIncrementalVersion(version: String?) {
            sysRomIncrementalVersion = version
        }

        fun getSysRomIncrementalVersion(): String? {
            return sysRomIncrementalVersion
        }

        /**
         * Builds a new map on each call, so later setter calls don't change a map already
         * returned. It holds five entries: user unique id, tenant id, app full version and the two
         * ROM version values. The whole map, ids included, is written to the info log.
         */
        fun createCustomHitPointHeader(): HashMap<String, Any?> {
            val customHitPointHeader = HashMap<String, Any?>()
            customHitPointHeader[getUserUniqueIdKey()] = getUserUniqueId()
            customHitPointHeader[getTenantIdKey()] = getTenantId()
            customHitPointHeader[getAppFullVersionKey()] = getAppFullVersion()
            customHitPointHeader[getSysRomBaseVersionKey()] = getSysRomBaseVersion()
            customHitPointHeader[getSysRomIncrementalVersionKey()] = getSysRomIncrementalVersion()
            Log.i(getLogTag(), "createCustomHitPointHeader: $customHitPointHeader")
            return customHitPointHeader
        }
    }
}
