/*
 * Declares an empty class with no fields or methods.
 */
package com.norriren.meeting.integrator.setting;

public class InternalEnvConstants {
}
