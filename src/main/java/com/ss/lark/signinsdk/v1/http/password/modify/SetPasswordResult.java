/*
 * Plain holder for the account id and next step.
 */
package com.ss.lark.signinsdk.v1.http.password.modify;

public class SetPasswordResult {
    public String accountId;
    public String nextStep;
}
