package com.ss.lark.signinsdk.account.model;

import java.util.List;

/**
 * The users that one contact point may sign in as, passed between the v1 login steps.
 */
public class RegisterUsers extends BaseModel {
    private List<User> userList;

    public List<User> getUserList() {
        return userList;
    }

    public void setUserList(List<User> userList) {
        this.userList = userList;
    }
}
