/*
 * Chooses which account a sign-in user-list step should continue with: getUsers narrows the step's
 * users to those usable here, and getFirstUnfrozenUser picks one by preference order. Both methods
 * first ask the Robust PatchProxy whether a patch supplies the result, and return that result
 * unchanged if so.
 */
package com.ss.lark.signinsdk.v2.featurec.user_list;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.lark.signinsdk.SigninDependency;
import com.ss.lark.signinsdk.account.AccountDataHelper;
import com.ss.lark.signinsdk.v2.featurec.model.User;
import com.ss.lark.signinsdk.v2.featurec.model.UserGroup;
import com.ss.lark.signinsdk.v2.featurec.model.UserListStepInfo;

import java.util.ArrayList;
import java.util.List;

public class UserListHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns null for a null step, and otherwise a list that may be null or empty when global
     * accounts are enabled.
     */
    private static List<User> getUsers(UserListStepInfo userListStepInfo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{userListStepInfo}, null, changeQuickRedirect, true, 38345);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        } else if (userListStepInfo == null) {
            return null;
        } else {
            List<User> users = new ArrayList<>();
            UserGroup userLists = userListStepInfo.userLists;
            if (userLists == null) {
                // The enabled list is taken as is, without the null and version checks applied to
                // the grouped list.
                users = userListStepInfo.enabledUserList;
            } else if (userLists.userList != null) {
                for (User user : userLists.userList) {
                    if (user != null && !user.currentVersionNotSupport()) {
                        users.add(user);
                    }
                }
            }
            // With global accounts on, the environment filter is skipped entirely.
            if (SigninDependency.isEnableGlobalAccount()) {
                return users;
            }
            if (users == null || users.isEmpty()) {
                return null;
            }
            // Keep only users of the current environment or without an environment
            List<User> envUsers = new ArrayList<>();
            String currentEnv = userListStepInfo.currentEnv;
            for (User user : users) {
                String userEnv = user != null ? user.userEnv : null;
                if (SigninDependency.isGooglePlay()) {
                    currentEnv = "lark";
                }
                // A user is kept when its env matches or is empty or null; for example, with env
                // "a", users with env "a", "" and "b" leave the first two. A null user has a null
                // env and is kept.
                if (!TextUtils.equals(userEnv, currentEnv) && !TextUtils.isEmpty(userEnv)) {
                    continue;
                }
                envUsers.add(user);
            }
            return envUsers;
        }
    }

    /**
     * Preference order: the locally recorded last-login user if unfrozen, then the step's
     * lastUserId if unfrozen, then the first unfrozen user in list order, else null.
     */
    public static User getFirstUnfrozenUser(UserListStepInfo userListStepInfo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{userListStepInfo}, null, changeQuickRedirect, true, 38346);
        if (proxyResult.isSupported) {
            return (User) proxyResult.result;
        }
        List<User> users = getUsers(userListStepInfo);
        String lastUserId = userListStepInfo.lastUserId;
        if (users == null || users.isEmpty()) {
            return null;
        }
        String lastLoginUserId = AccountDataHelper.getLastLoginUserId();
        User user = null;
        for (User candidate : users) {
            if (candidate == null) {
                continue;
            }
            if (TextUtils.equals(lastLoginUserId, candidate.userId)) {
                if (!candidate.isFrozen) {
                    // Returning here means a last-login match beats a lastUserId match even if
                    // that match came earlier in the list.
                    return candidate;
                }
            }
            if (!TextUtils.isEmpty(lastUserId) && lastUserId.equals(candidate.userId) && !candidate.isFrozen) {
                // If several users share lastUserId, the last one in the list wins.
                user = candidate;
            }
        }
        if (user != null) {
            return user;
        }
        for (User candidate : users) {
            if (candidate != null && !candidate.isFrozen) {
                return candidate;
            }
        }
        return null;
    }
}
