/*
 * Declares two callbacks: onSwitchStart, and onSwitchResult carrying whether the switch succeeded.
 */
package com.ss.android.lark.tenant.interfaces;

public interface ISwitchTenantListener {
    void onSwitchStart();

    void onSwitchResult(boolean success);
}
