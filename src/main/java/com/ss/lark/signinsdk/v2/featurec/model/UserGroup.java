package com.ss.lark.signinsdk.v2.featurec.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * The users of a step's "user_list" section; userList may be null when the key is missing.
 */
public class UserGroup implements Serializable {
    @JSONField(name = "subtitle")
    public String subTitle;

    @JSONField(name = "user_list")
    public List<User> userList;
}
