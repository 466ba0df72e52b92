/*
 * Serializable holder for one int expire value attached to apply-code error data.
 */
package com.ss.lark.signinsdk.v2.featurec.model;

import java.io.Serializable;

public class ApplyCodeErrorData implements Serializable {
    public int expire;
}
