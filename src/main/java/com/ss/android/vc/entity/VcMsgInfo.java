package com.ss.android.vc.entity;

/**
 * A message the server attaches to an answer or push, to be shown to the user (toast, popup).
 */
public class VcMsgInfo implements java.io.Serializable {
    private String message;
    private int type;
    private int expire;
    private boolean isShow;
    private VcI18nKeyInfo i18nKeyInfo;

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

    public VcI18nKeyInfo getI18nKeyInfo() {
        return i18nKeyInfo;
    }

    public void setI18nKeyInfo(VcI18nKeyInfo i18nKeyInfo) {
        this.i18nKeyInfo = i18nKeyInfo;
    }

}
