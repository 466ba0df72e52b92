/*
 * Data for one list row: type selects the row kind, and only the field that kind uses (user,
 * tenant, subTitle or more) is read during rendering.
 */
package com.ss.lark.signinsdk.v2.featurec.choose_create;

import com.ss.lark.signinsdk.v2.featurec.model.Tenant;
import com.ss.lark.signinsdk.v2.featurec.model.User;

public class ChooseCreateWrapper {
    public int type;
    public Tenant tenant;
    public User user;
    public String subTitle;
    public More more;

    public static class More {
        public String content;
        public int belongTo;
    }
}
