/*
 * Declares a public interface with no members, so implementing it requires no methods.
 */
package com.norriren.meeting.component.widget.tooltip.gravity;

public interface VerticalGravity {
}
