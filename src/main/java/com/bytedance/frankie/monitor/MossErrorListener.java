/*
 * Marker interface for receivers of Moss error reports; it declares no callbacks.
 */
package com.bytedance.frankie.monitor;

public interface MossErrorListener {
}
