/*
 * Source-retention int constants 0 to 3 naming choose-create item types, from TYPE_USER to
 * TYPE_SUBTITLE.
 */
package com.ss.lark.signinsdk.v2.featurec.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ChooseCreateTypeEnum {
    int TYPE_USER = 0;
    int TYPE_TENANT = 1;
    int TYPE_MORE = 2;
    int TYPE_SUBTITLE = 3;
}
