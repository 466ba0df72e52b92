package com.ss.android.lark.login.dto;

/**
 * The texts of the dialog shown when an account switch or logout is held up by an interceptor.
 */
public class AccountInterceptorBean {
    private final String title;
    private final String desc;
    private final String confirmText;
    private final String cancelText;

    public AccountInterceptorBean(String title, String desc, String confirmText, String cancelText) {
        this.title = title;
        this.desc = desc;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public String getCancelText() {
        return cancelText;
    }
}
