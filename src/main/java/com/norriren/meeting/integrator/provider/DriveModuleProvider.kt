package com.norriren.meeting.integrator.provider

import com.ss.android.lark.drive.DriveModule
import com.ss.android.lark.drive.dependency.IDriveModuleDependency

class DriveModuleProvider {
    companion object {
        private var dependency: IDriveModuleDependency? = null

        /**
         * A new DriveModule is built on every call; only the dependency is cached.
         */
        fun getModule(): DriveModule? {
            return DriveModule(resolveDependency())
        }

        private fun resolveDependency(): IDriveModuleDependency? {
            if (dependency == null) {
                synchronized(DriveModuleProvider::class.java) {
                    if (dependency == null) {
                        dependency = getDependency()
                    }
                }
            }
            return dependency
        }

        private fun getDependency(): IDriveModuleDependency? {
            // Empty object, so every IDriveModuleDependency member keeps its interface default.
            return object : IDriveModuleDependency {}
        }
    }
}
