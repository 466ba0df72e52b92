/*
 * Source-retention int constants for join methods: TENANT_CODE is 0 and QR_CODE is 1.
 */
package com.ss.lark.signinsdk.v2.featurec.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface JoinItemEnum {
    int TENANT_CODE = 0;
    int QR_CODE = 1;
}
