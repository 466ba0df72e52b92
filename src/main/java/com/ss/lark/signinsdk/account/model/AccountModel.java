package com.ss.lark.signinsdk.account.model;

import android.accounts.Account;

/**
 * A system account of the SDK paired with the session stored for it.
 */
public class AccountModel extends BaseModel {
    private String session;
    private transient Account account;

    public AccountModel() {
    }

    public AccountModel(String session) {
        this.session = session;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }
}
