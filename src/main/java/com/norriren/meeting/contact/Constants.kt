/*
 * Declares a nested SpKey class whose companion object holds no members.
 */
package com.norriren.meeting.contact

class Constants {
  class SpKey {
    companion object
  }
}
