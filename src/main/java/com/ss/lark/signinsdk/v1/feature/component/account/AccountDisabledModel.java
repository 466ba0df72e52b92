/*
 * Empty model for the disabled-account screen: create and destroy do nothing.
 */
package com.ss.lark.signinsdk.v1.feature.component.account;

public class AccountDisabledModel implements IAccountDisabledContract.IModel {
    @Override
    public void create() {
    }

    @Override
    public void destroy() {

    }

}
