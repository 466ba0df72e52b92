/*
 * Callback contract for an account login request: besides the UserAccount result it receives
 * through IGetDataCallback, it reports three other outcomes, namely a user needing activation,
 * every user frozen, and a user choice to make.
 */
package com.ss.lark.signinsdk.v2.callbacks;

import com.ss.lark.signinsdk.account.model.RegisterUsers;
import com.ss.lark.signinsdk.account.model.UserAccount;
import com.ss.lark.signinsdk.base.callback.IGetDataCallback;
import com.ss.lark.signinsdk.v1.feature.component.tenant.SelectTenantTransferData;
import com.ss.lark.signinsdk.v2.featurec.model.User;

public interface ILoginAccountCallback extends IGetDataCallback<UserAccount> {
    //需要激活用户
    void onActiveUser(User user);

    //所有用户都已冻结
    void onAllUserFrozen(RegisterUsers registerUsers);

    //选择用户
    void onSelectUser(SelectTenantTransferData data);
}
