/*
 * Builds DriveModule instances around one lazily created dependency object. Each getModule or
 * getDriveModule call constructs a new DriveModule. The dependency, an empty anonymous
 * implementation, is created once under a class lock and then reused.
 */
package com.norriren.meeting.integrator.provider

import com.ss.android.lark.drive.DriveModule
import com.ss.android.lark.drive.dependency.IDriveModuleDependency

object DriveModuleProvider {
        private var dependency: IDriveModuleDependency? = null

        /**
         * Run at start (InitBaseFeatureTask): building a module hands the dependency to DriveModule.
         */
        fun init() {
            getModule()
        }

        fun getDriveModule(): DriveModule? {
            return getModule()
        }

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

        /**
         * Returns a fresh object on each call; resolveDependency keeps only the first one.
         */
        fun getDependency(): IDriveModuleDependency? {
            return object : IDriveModuleDependency {}
        }
}
