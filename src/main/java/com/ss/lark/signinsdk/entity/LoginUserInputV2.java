package com.ss.lark.signinsdk.entity;

import java.io.Serializable;

/**
 * What the user typed on the v2 register/login input: mode (0 phone, 1 mail), the content as
 * shown, the full contact point (cp) and, for a phone, the country code.
 */
public class LoginUserInputV2 implements Serializable {
    private int mode;
    private String content;
    private String cp;
    private String countryCode;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCp() {
        return cp;
    }

    public void setCp(String cp) {
        this.cp = cp;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
