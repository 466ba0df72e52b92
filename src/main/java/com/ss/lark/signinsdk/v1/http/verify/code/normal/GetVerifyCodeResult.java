/*
 * Serializable result with no fields, produced by GetVerifyCodeConvert whatever the reply
 * contains.
 */
package com.ss.lark.signinsdk.v1.http.verify.code.normal;

import java.io.Serializable;

public class GetVerifyCodeResult implements Serializable {
    private static final long serialVersionUID = 4452431572889805097L;
}
