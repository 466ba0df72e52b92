/*
 * An empty class in the vesdk package with no fields or methods.
 */
package com.ss.android.vesdk;

public class VEAppField {
}
