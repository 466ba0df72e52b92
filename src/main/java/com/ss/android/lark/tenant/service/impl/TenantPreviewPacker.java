/*
 * Turns chatter, tenant and account-user data into TenantInfo rows for a tenant list.
 * buildPreviewList walks the account users in order, joins each one to its chatter by user ID and
 * to that chatter's tenant, and puts the current user first. buildTenantInfo builds a single row
 * straight from a chatter and a tenant. A missing tenant gives an empty tenant name, and both
 * builders pass 0 as the unread count.
 */
package com.ss.android.lark.tenant.service.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.chat.entity.chatter.Chatter;
import com.ss.android.lark.tenant.dto.Tenant;
import com.ss.android.lark.tenant.dto.TenantInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 聚合预览数据模型打包器
 */
public class TenantPreviewPacker {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * accountUsers must be non-null whenever chatterMap is non-null, since the loop dereferences
     * it.
     */
    public static List<TenantInfo> buildPreviewList(Map<String, Chatter> chatterMap,
                                              Map<String, Tenant> tenantMap,
                                              List<com.ss.android.lark.tenant.service.TenantService.AccountUser> accountUsers,
                                              String currentUserId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{chatterMap, tenantMap, accountUsers, currentUserId}, null, changeQuickRedirect, true, 15762);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }

        List<TenantInfo> result = new ArrayList<>();
        // A null chatterMap yields an empty list even when accountUsers is not empty.
        if (chatterMap == null) {
            return result;
        }

        for (com.ss.android.lark.tenant.service.TenantService.AccountUser accountUser : accountUsers) {
            String userId = accountUser.getUserId();
            // Account users absent from chatterMap, or mapped to null, are skipped, so the result
            // can be shorter than accountUsers.
            if (chatterMap.containsKey(userId)) {
                Chatter chatter = chatterMap.get(userId);
                if (chatter != null) {
                    Tenant tenant;
                    // A null tenantMap, or no entry for the chatter's tenant ID, leaves tenant
                    // null and the tenant name "".
                    if (tenantMap == null) {
                        tenant = null;
                    } else {
                        tenant = tenantMap.get(chatter.getTenantId());
                    }

                    // 客态用户：客户且未注册
                    boolean isCustomer = chatter.isCustomer() && !chatter.isRegistered();
                    // Unlike buildTenantInfo, the icon URL and userEnv here come from the account
                    // user, not from the tenant.
                    TenantInfo userItem = new TenantInfo(
                            userId,
                            chatter.getName(),
                            chatter.getEnName(),
                            chatter.getTenantId(),
                            tenant == null ? "" : tenant.getName(),
                            accountUser.getUserAvatar(),
                            chatter.getAvatarKey(),
                            accountUser.getIconUrl(),
                            0,
                            currentUserId != null && currentUserId.equals(userId),
                            isCustomer,
                            accountUser.getUserEnv()
                    );
                    // The current user is inserted at index 0, so users [a, b, c] with current b
                    // give [b, a, c]; a null currentUserId marks no row as current and keeps the
                    // order.
                    if (currentUserId != null && currentUserId.equals(userId)) {
                        result.add(0, userItem);
                    } else {
                        result.add(userItem);
                    }
                }
            }
        }

        return result;
    }

    /**
     * 根据Chatter,Tenant,icon,当前账号返回本地账号Item
     */
    public static TenantInfo buildTenantInfo(Chatter chatter, Tenant tenant, String userIcon, boolean isCurrent) {
        // The boolean is boxed as a Byte of 1 or 0 for the PatchProxy argument array.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{chatter, tenant, userIcon, new Byte(isCurrent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 15764);
        if (proxyResult.isSupported) {
            return (TenantInfo) proxyResult.result;
        }

        // 客态用户：客户且未注册
        boolean isCustomer = chatter.isCustomer() && !chatter.isRegistered();
        // chatter must be non-null; the user ID comes from chatter.getId(), userEnv stays null,
        // and a null tenant gives "" for both tenant name and icon URL.
        TenantInfo userItem = new TenantInfo(
                chatter.getId(),
                chatter.getName(),
                chatter.getEnName(),
                chatter.getTenantId(),
                tenant == null ? "" : tenant.getName(),
                userIcon,
                chatter.getAvatarKey(),
                tenant == null ? "" : tenant.getIconUrl(),
                0,
                isCurrent,
                isCustomer,
                null
        );
        return userItem;
    }
}
