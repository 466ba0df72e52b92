/*
 * Carries a dialog's title, description and two button texts. All four are set by the constructor
 * and only read afterwards through getters, since the class has no setters.
 */
package com.ss.android.vc.dependency;

/**
 * The texts of the dialog shown when an account change is held up.
 */
public class AccountInterceptorBean {
    private String title;
    private String desc;
    private String confirmText;
    private String cancelText;

    /**
     * No value is checked, so null texts pass through to whoever builds the dialog.
     */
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
