/*
 * String constants that mark a field as required or optional.
 */
package com.ss.android.vc.entity.annotation;

public interface PbModifiers {
    String REQUIRED = "REQUIRED";
    String OPTIONAL = "OPTIONAL";
}
