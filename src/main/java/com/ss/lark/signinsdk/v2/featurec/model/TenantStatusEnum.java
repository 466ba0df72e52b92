/*
 * Source-retention int constants for tenant status: NORMAL is 0 and FULL_USER is 1.
 */
package com.ss.lark.signinsdk.v2.featurec.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TenantStatusEnum {
    int NORMAL = 0;
    int FULL_USER = 1;
}
