package com.ss.android.vc.net.service;

import com.ss.android.vc.dependency.VideoChatModuleDependency;

/**
 * Who is who in one meeting: the local user's role and, in a 1:1 call, the user on the other
 * side. getCurrentUser describes the signed-in user.
 */
public class VideoChatUserService {
    private VideoChatUserRole mCurrentUserRole = VideoChatUserRole.UNKNOWN;
    private VideoChatUser mSingleRemoteUser;

    public static VideoChatUser getCurrentUser() {
        VideoChatUser user = new VideoChatUser();
        user.setId(VideoChatModuleDependency.getUserId());
        user.setName(VideoChatModuleDependency.getLoginDependency().getLoginUserName());
        return user;
    }

    public VideoChatUserRole getCurrentUserRole() {
        return mCurrentUserRole;
    }

    public void setCurrentUserRole(VideoChatUserRole role) {
        mCurrentUserRole = role == null ? VideoChatUserRole.UNKNOWN : role;
    }

    /**
     * The user called by the local caller; for the callee, the caller is set here too.
     */
    public void setSingleCalleeUser(VideoChatUser user) {
        mSingleRemoteUser = user;
    }

    public VideoChatUser getSingleRemoteUser() {
        return mSingleRemoteUser;
    }
}
