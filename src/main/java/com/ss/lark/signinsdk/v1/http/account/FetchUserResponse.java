/*
 * Parsed answer of the logged-in check; as a BaseResponseModel, OkHttpExecutor turns it into an
 * error when isSuccess is false, so callers get these fields only from a successful answer.
 */
package com.ss.lark.signinsdk.v1.http.account;

import com.alibaba.fastjson.annotation.JSONField;
import com.ss.android.lark.http.model.BaseResponseModel;

import java.io.Serializable;

/**
 * Answer of is_logged_in: whether the session is signed in and as which user.
 */
public class FetchUserResponse extends BaseResponseModel {
    /**
     * Mapped from the JSON key is_logged; false when the key is absent.
     */
    @JSONField(name = "is_logged")
    private boolean logged;
    /**
     * Null when the answer carries no user object.
     */
    private LoggedUser user;

    public boolean isLogged() {
        return logged;
    }

    public void setLogged(boolean logged) {
        this.logged = logged;
    }

    public LoggedUser getUser() {
        return user;
    }

    public void setUser(LoggedUser user) {
        this.user = user;
    }

    /**
     * Serializable, so it can be put in a Bundle; only the id is parsed, and fastjson ignores the
     * other keys by default.
     */
    public static class LoggedUser implements Serializable {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
