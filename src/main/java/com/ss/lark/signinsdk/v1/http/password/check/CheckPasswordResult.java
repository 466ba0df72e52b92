/*
 * Serializable holder for the account id and next step from a password check.
 */
package com.ss.lark.signinsdk.v1.http.password.check;

import java.io.Serializable;

public class CheckPasswordResult implements Serializable {
    private static final long serialVersionUID = -7680702290701706619L;
    public String accountId;
    public String nextStep;
}
