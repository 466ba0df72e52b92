package com.norriren.meeting.mine.contactpoint;

/**
 * One contact point of the signed-in user from /suite/passport/v2/cp/list/: a phone (type 1,
 * country code and mobile) or a mail (type 2, in contact). See ContactBeanTypeEnum.
 */
public class ContactPointBean {
    private int type;
    private String contact;
    private String countryCode;
    private String mobile;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
