/*
 * Picks users and tenants out of a user-list reply. getUsers is the shared entry point and applies
 * an env filter unless global accounts are on. Each user picker builds on getUsers, and the tenant
 * lookups then index the tenant map by the chosen user's id.
 */
package com.ss.lark.signinsdk.v1.http.account;

import android.text.TextUtils;

import com.ss.lark.signinsdk.SigninDependency;
import com.ss.lark.signinsdk.account.AccountDataHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class FetchUserListResponseHelper {

    public static List<UserModel> getUsers(FetchUserListResponse response) {
        List<UserModel> users = response != null ? response.getUsers() : null;
        // With global accounts on, the raw list is returned unfiltered and may be null or empty.
        if (SigninDependency.isEnableGlobalAccount()) {
            return users;
        }
        // On this path an empty or missing list becomes null, while a filter that matches nobody
        // yields an empty list.
        if (users == null || users.isEmpty()) {
            return null;
        }
        // Keep only users of the current env or without an env
        List<UserModel> filterUsers = new ArrayList<>();
        String currentEnv = response.getCurrentEnv();
        for (UserModel item : users) {
            String userEnv = item != null ? item.getUserEnv() : null;
            // Example: with current env x, users with envs x, y and none keep the first and third.
            // A null entry has no env, so it is kept.
            if (TextUtils.equals(userEnv, currentEnv) || TextUtils.isEmpty(userEnv)) {
                filterUsers.add(item);
            }
        }
        return filterUsers;
    }

    public static UserModel getActiveUser(FetchUserListResponse response) {
        List<UserModel> users = getUsers(response);
        if (users == null || users.isEmpty()) {
            return null;
        }
        for (UserModel user : users) {
            // Returns the first non-null user that is active and not frozen, in list order.
            if (user != null && user.isActive() && !user.isFrozen()) {
                return user;
            }
        }
        return null;
    }

    public static UserModel getFirstUnfrozenUser(FetchUserListResponse response) {
        List<UserModel> users = getUsers(response);
        String userId = response.getServer_last_user();
        if (users == null || users.isEmpty()) {
            return null;
        }
        String lastLoginUserId = AccountDataHelper.getLastLoginUserId();
        UserModel serverLastUser = null;
        // Priority: the locally remembered last-login user wins as soon as it is found unfrozen,
        // then the unfrozen server last user, then the first unfrozen user. Example: for users A
        // (frozen), B and C, with local last login C and server last user B, the result is C,
        // because the loop keeps going past B.
        for (UserModel user : users) {
            if (TextUtils.equals(lastLoginUserId, user.getUserId())) {
                if (!user.isFrozen()) {
                    return user;
                }
            }
            if (!TextUtils.isEmpty(userId) && userId.equals(user.getUserId())) {
                if (!user.isFrozen()) {
                    serverLastUser = user;
                }
            }
        }
        if (serverLastUser != null) {
            return serverLastUser;
        }
        for (UserModel user : users) {
            if (user != null && !user.isFrozen()) {
                return user;
            }
        }
        return null;
    }

    public static TenantModel getActiveTenant(FetchUserListResponse response) {
        UserModel activeUser = getActiveUser(response);
        LinkedHashMap<String, TenantModel> tenants = response.getTenants();
        if (activeUser == null || tenants == null || tenants.isEmpty()) {
            return null;
        }
        // Tenants are keyed by user id, so a user with no entry yields null.
        return tenants.get(activeUser.getUserId());
    }

    public static TenantModel getUnfrozenTenant(FetchUserListResponse response) {
        UserModel firstUnfrozenUser = getFirstUnfrozenUser(response);
        LinkedHashMap<String, TenantModel> tenants = response.getTenants();
        if (firstUnfrozenUser == null || tenants == null || tenants.isEmpty()) {
            return null;
        }
        return tenants.get(firstUnfrozenUser.getUserId());
    }
}
