package com.ss.android.vc.entity;

/**
 * A message the server attaches to an answer or push, to be shown to the user (toast, popup).
 */
public class VcMsgInfo implements java.io.Serializable {
    private String message;
    private int type;
    private int expire;
    private boolean isShow;
    private VcI18nKeyInfo msg_i18n_key;
    /** Set once the message has been shown (or closed) on this device. */
    private boolean uiShown;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getExpire() {
        return expire;
    }

    public void setExpire(int expire) {
        this.expire = expire;
    }

    public boolean isIsShow() {
        return isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public VcI18nKeyInfo getMsg_i18n_key() {
        return msg_i18n_key;
    }

    public void setMsg_i18n_key(VcI18nKeyInfo msg_i18n_key) {
        this.msg_i18n_key = msg_i18n_key;
    }

    public boolean isUiShown() {
        return uiShown;
    }

    public void setUiShown(boolean uiShown) {
        this.uiShown = uiShown;
    }

}
