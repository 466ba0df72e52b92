/*
 * Empty holder: a nested SPKey class and companion objects without members.
 */
package com.norriren.meeting.app.main.app

class Constants {

    class SPKey {
        companion object
    }

    companion object
}
