package com.ss.android.lark.exception.crash.fabric;

/**
 * The crash reporter's user identity. The app's crash reports (npth) read the user from the
 * account; this keeps the hashed id that sign-in hands over, for the reports made after it.
 */
public class FabricWrapper {
    private static final FabricWrapper INSTANCE = new FabricWrapper();

    private volatile String userId;

    private FabricWrapper() {
    }

    public static FabricWrapper getInstance() {
        return INSTANCE;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
