/*
 * Forwards identifying values such as device id, install id, environment and app type to the MLog
 * metric logger through static setters on a companion object. Each inject method first asks
 * PatchProxy about the call and returns at once when the result reports it as supported. Otherwise
 * it hands its argument, null included, unchanged to the matching MLog setter. The methods share
 * only changeQuickRedirect and need no call order.
 */
package com.ss.lark.signinsdk.util.log

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.lark.metriclog.MLog

class MetricInject {
    companion object {
        /**
         * Passed to every PatchProxy.proxy call below; nothing in this file assigns it.
         */
        var changeQuickRedirect: ChangeQuickRedirect? = null

        fun injectDeviceId(deviceId: String?) {
            if (PatchProxy.proxy(arrayOf<Any?>(deviceId), this, changeQuickRedirect, false, 36331).isSupported) {
                return
            }
            MLog.setDeviceId(deviceId)
        }

        fun injectCPoint(cPoint: String?) {
            if (PatchProxy.proxy(arrayOf<Any?>(cPoint), this, changeQuickRedirect, false, 36332).isSupported) {
                return
            }
            MLog.setCPoint(cPoint)
        }

        fun injectCPId(cpId: String?) {
            if (PatchProxy.proxy(arrayOf<Any?>(cpId), this, changeQuickRedirect, false, 36333).isSupported) {
                return
            }
            MLog.setCpId(cpId)
        }

        fun injectEnv(env: String?) {
            if (PatchProxy.proxy(arrayOf<Any?>(env), this, changeQuickRedirect, false, 36334).isSupported) {
                return
            }
            MLog.setEnv(env)
        }

        fun injectInstallId(installId: String?) {
            if (PatchProxy.proxy(arrayOf<Any?>(installId), this, changeQuickRedirect, false, 36335).isSupported) {
                return
            }
            MLog.setInstallId(installId)
        }

        /**
         * The parameter is named internal but is forwarded unchanged as the app type.
         */
        fun injectAppType(internal: String?) {
            if (PatchProxy.proxy(arrayOf<Any?>(internal), this, changeQuickRedirect, false, 36336).isSupported) {
                return
            }
            MLog.setAppType(internal)
        }

        fun injectAppEnv(appEnv: String?) {
            if (PatchProxy.proxy(arrayOf<Any?>(appEnv), this, changeQuickRedirect, false, 36337).isSupported) {
                return
            }
            MLog.setAppEnv(appEnv)
        }
    }
}
