/*
 * Holds the choose-or-create step info taken from the launching intent and, unless global accounts
 * are enabled, filters its users to the current environment. It also starts login and post-login
 * requests, passing each returned handle to addCancelable.
 */
package com.ss.lark.signinsdk.v2.featurec.choose_create.mvp;

import android.app.Activity;
import android.content.Intent;

import com.ss.lark.signinsdk.SigninDependency;
import com.ss.lark.signinsdk.account.model.UserAccount;
import com.ss.lark.signinsdk.afterlogin.IAfterLoginCallback;
import com.ss.lark.signinsdk.afterlogin.LoginHelper;
import com.ss.lark.signinsdk.base.callback.IGetDataCallback;
import com.ss.lark.signinsdk.v2.featurec.model.ChooseCreateStepInfo;
import com.ss.lark.signinsdk.v2.featurec.model.User;
import com.ss.lark.signinsdk.v2.featurec.model.UserGroup;
import com.ss.lark.signinsdk.v2.featurec.network.EnterAppUtil;
import com.ss.lark.signinsdk.v2.mvp.BaseModel2;
import com.ss.lark.signinsdk.v2.router.Router;
import com.ss.lark.signinsdk.v2.router.RouterFieldAnno;

import java.util.Iterator;
import java.util.List;

public class ChooseCreateModel extends BaseModel2 implements IChooseCreateContract.IModel {
    private static final String TAG = "ChooseCreateModel";
    @RouterFieldAnno
    private ChooseCreateStepInfo stepInfo;

    /**
     * filterUser runs after Router.initParams, which is given this model and the intent, because
     * it reads stepInfo.
     */
    public ChooseCreateModel(Intent intent){
        Router.initParams(this, intent);
        filterUser();
    }

    /**
     * 未开启全局账号时，只保留当前环境的用户
     */
    private void filterUser(){
        // With global accounts enabled every user is kept, whatever its environment.
        if(SigninDependency.isEnableGlobalAccount()){
            return;
        }

        if(stepInfo == null){
            return;
        }

        if(stepInfo.userLists != null){
            UserGroup userGroup = stepInfo.userLists;
            if(userGroup != null && userGroup.userList!= null) {
                List<User> userList = userGroup.userList;
                // Users are removed in place through the iterator, which avoids a
                // ConcurrentModificationException; any user whose userEnv differs from currentEnv
                // is dropped, so the view only ever sees the filtered lists.
                for (Iterator<User> iterator = userList.iterator(); iterator.hasNext(); ){
                    User user = iterator.next();
                    if(!user.userEnv.equals(stepInfo.currentEnv)){
                        iterator.remove();
                    }
                }
            }
        }

        // enabledUserList is filtered by the same rule.
        if(stepInfo.enabledUserList != null){
            List<User> userList = stepInfo.enabledUserList;
            if(userList != null){
                for (Iterator<User> iterator = userList.iterator(); iterator.hasNext(); ){
                    User user = iterator.next();
                    if(!user.userEnv.equals(stepInfo.currentEnv)){
                        iterator.remove();
                    }
                }
            }
        }
    }

    @Override
    public void login(User user, final IGetDataCallback<UserAccount> dataIGetDataCallback){
        // Without step info the current environment is sent as an empty string.
        String currentEnv = "";
        if(stepInfo != null) {
            currentEnv = stepInfo.currentEnv;
        }
        addCancelable(EnterAppUtil.INSTANCE.enterApp(user.userId, user.userEnv, currentEnv, dataIGetDataCallback));
    }

    @Override
    public ChooseCreateStepInfo getStepInfo(){
        return stepInfo;
    }

    @Override
    public void afterLogin(Activity activity, UserAccount userAccount, IAfterLoginCallback callback){
        // The afterLogin request is registered the same way as login.
        addCancelable(LoginHelper.afterLogin(activity, userAccount, callback));
    }

    @Override
    public void setModelDelegate(IChooseCreateContract.IModel.Delegate modelDelegate) {
    }
}
