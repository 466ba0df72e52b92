/*
 * Source-retention int tag constants: BIG_B is 0, SMALL_B is 2, and value 1 is deprecated.
 */
package com.ss.lark.signinsdk.v2.featurec.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TenantTagEnum {
    int BIG_B = 0;
    @Deprecated
    int NOT_SURE = 1;
    int SMALL_B = 2;
}
