package com.ss.android.lark.tenant.service;

/**
 * Types of the tenant service that the preview packer reads.
 */
public final class TenantService {

    private TenantService() {
    }

    /**
     * One account signed in on this device: its user, the user's avatar, the tenant icon and the
     * environment the account lives in.
     */
    public static class AccountUser {
        private final String userId;
        private final String userAvatar;
        private final String iconUrl;
        private final String userEnv;

        public AccountUser(String userId, String userAvatar, String iconUrl, String userEnv) {
            this.userId = userId;
            this.userAvatar = userAvatar;
            this.iconUrl = iconUrl;
            this.userEnv = userEnv;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getUserEnv() {
            return userEnv;
        }
    }
}
