/*
 * Plain serializable holder for the three values copied from the check response; the converter
 * sets its public fields directly.
 */
package com.ss.lark.signinsdk.v1.http.verify.code.normal;

import java.io.Serializable;

public class CheckVerifyCodeResult implements Serializable {
    private static final long serialVersionUID = -7086576069575743408L;
    public String modifyPwdToken;
    public String nextStep;
    public String accountId;

}
