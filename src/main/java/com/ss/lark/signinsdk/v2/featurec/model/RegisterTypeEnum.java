/*
 * Source-retention int constants 0 to 4 naming register types, from TYPE_PENDING to
 * TYPE_CREATE_SMALLB.
 */
package com.ss.lark.signinsdk.v2.featurec.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RegisterTypeEnum {
    int TYPE_PENDING = 0;
    int TYPE_JOIN_EMAIL = 1;
    int TYPE_JOIN_TEAM = 2;
    int TYPE_CREATE_TEAM = 3;
    int TYPE_CREATE_SMALLB = 4;
}
