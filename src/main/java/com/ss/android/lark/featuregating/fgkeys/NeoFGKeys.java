/*
 * Empty interface with no constants or methods declared.
 */
package com.ss.android.lark.featuregating.fgkeys;

public interface NeoFGKeys {
}
