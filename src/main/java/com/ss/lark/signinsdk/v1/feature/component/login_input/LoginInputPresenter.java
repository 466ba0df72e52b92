/*
 * Presenter for the login input screen, linking the view's input to the model's country lookup and
 * sign-in calls. On create it restores the last saved user input, or, when none was saved, fills
 * the phone field with the default country. The view delegate re-resolves and saves the country
 * whenever a region code is typed. onForward sends click metrics, passes the view's contact point
 * to the model's login, and routes the outcome. Success moves the view to the next step, error
 * codes 1300 and 1301 open a create-team dialog, and any other error shows a toast. View updates
 * from background callbacks are posted to the main thread and skipped when getView() returns null.
 */
package com.ss.lark.signinsdk.v1.feature.component.login_input;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.norriren.component.metriclogger_constants.domains.passport.login.sub.LoginTypeV2Domain;
import com.ss.lark.signinsdk.ErrorUtil;
import com.ss.lark.signinsdk.IGetDeviceIdCallback;
import com.ss.lark.signinsdk.SigninManager;
import com.ss.lark.signinsdk.account.AccountDataHelper;
import com.ss.lark.signinsdk.base.callback.ErrorResult;
import com.ss.lark.signinsdk.base.callback.IGetDataCallback;
import com.ss.lark.signinsdk.base.log.Log;
import com.ss.lark.signinsdk.entity.LoginUserInput;
import com.ss.lark.signinsdk.statistics.LoginHitPoint;
import com.ss.lark.signinsdk.statistics.LoginHitPointHelper;
import com.ss.lark.signinsdk.util.KeyboardUtils;
import com.ss.lark.signinsdk.util.log.LogUpload;
import com.ss.lark.signinsdk.util.rxjava.RxScheduledExecutor;
import com.ss.lark.signinsdk.v1.feature.component.BaseLoginPresenter;
import com.ss.lark.signinsdk.v1.feature.country.CountryBean;
import com.ss.lark.signinsdk.v1.http.login.LoginService;
import com.ss.lark.signinsdk.v1.web.UrlOpenHelper;

public class LoginInputPresenter extends BaseLoginPresenter<ILoginInputContract.IModel, ILoginInputContract.IView, ILoginInputContract.IView.Delegate> {

    /**
     * Passed to every model call, to keyboard hiding and to the create-team page opener.
     */
    private Context mContext;

    public LoginInputPresenter(Context context, ILoginInputContract.IModel model, ILoginInputContract.IView view) {
        super(model, view, null);
        this.mContext = context;

    }

    @Override
    public void create() {
        super.create();
        initCountryInfo();
    }

    public int getMode() {
        return getView().getMode();
    }

    /**
     * login() reads the view's getContactPoint directly, so this mode-dependent choice does not
     * affect what is sent to the server.
     */
    public String getContactPoint() {
        // mode 0 is phone input
        if (getMode() == 0) {
            return getView().getSimplePhoneNum();
        }
        return getView().getContactPoint();
    }

    public String getRegionCode() {
        return getView().getRegionCode();
    }

    @Override
    public ILoginInputContract.IView.Delegate createViewDelegate() {
        // Callbacks the view invokes: one for a typed region code and one to start phone input
        // with the default country.
        return new ILoginInputContract.IView.Delegate() {
            @Override
            public void onRegionCodeInput(String regionCode) {
                ILoginInputContract.IModel model = getModel();
                if (model != null) {
                    model.searchRegionByCode(mContext, regionCode, new IGetDataCallback<CountryBean>() {
                        @Override
                        public void onSuccess(final CountryBean countryBean) {
                            // Only a non-null match is saved, but the view is still updated below
                            // with null so it can show the miss.
                            if (countryBean != null) {
                                model.saveSelectedCountryCode(countryBean.getKey());
                            }

                            // The model started this lookup on the IO scheduler, so the view
                            // update is posted to the main thread. The view is fetched again there
                            // and skipped if it is gone.
                            RxScheduledExecutor.runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    ILoginInputContract.IView view = getView();
                                    if (view != null) {
                                        view.updateCountryInfo(countryBean);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onError(ErrorResult error) {
                            // The view keeps its previous country.
                            LogUpload.e("login_input", "search region code failed:" + error.toString(), null);
                        }
                    });

                }

            }

            @Override
            public void initPhoneInput() {
                // Same default-country path that initCountryInfo takes when no input was saved.
                initPhoneInputWithDefault();
            }
        };
    }

    public void onForward() {
        login();
    }

    public void reset(final boolean isClickEvent) {
        ILoginInputContract.IView view = getView();
        if (view != null) {
            view.reset(isClickEvent);
        }
    }

    public void saveUserInput() {
        // initCountryInfo reads this back through getLoginUserInput on the next create.
        AccountDataHelper.setLoginUserInput(getView().getUserInput());
    }

    public boolean onBackPressed() {
        // The back-press result comes entirely from the view.
        return getView().onBackPressed();
    }

    public void preFetchDeviceId() {
        // Both outcomes are ignored; the call is made only so that getDeviceId runs ahead of
        // sign-in.
        SigninManager.getInstance().getSignInConfig().getDeviceId(new IGetDeviceIdCallback() {
            @Override
            public void onSuccess(String data) {
                //预获取设备id
            }

            @Override
            public void onError(String error) {
                //同上
            }
        });
    }

    private void login() {
        // Metrics go out before the null checks, so a click is counted even when the model or view
        // is missing and no request is made.
        LoginHitPointHelper.sendLoginInputClickNextBtn();
        LoginHitPointHelper.sendLoginLastFailedPage();
        Log.metric(LoginTypeV2Domain.LOGIN_CLICK_NEXT).send();
        ILoginInputContract.IModel model = getModel();
        ILoginInputContract.IView view = getView();
        if (model == null || view == null) {
            return;
        }

        String content = view.getContactPoint();
        // Only the contact point goes to the model; the region code the view holds is not passed
        // here.
        model.login(mContext, content, new IGetDataCallback<LoginService.UILoginResponse>() {
            @Override
            public void onSuccess(LoginService.UILoginResponse data) {
                ILoginInputContract.IView view = getView();
                if (view == null) {
                    return;
                }

                view.forwardNextStep(data);
                // The status flag is true after success and false after either error path.
                view.changeStatusToNormal(true);
            }

            @Override
            public void onError(final ErrorResult error) {
                ILoginInputContract.IView view = getView();
                if (view == null) {
                    return;
                }

                // These two codes show the server's message in a dialog. Every other code goes to
                // the toast branch.
                if (error.getErrorCode() == 1300
                        || error.getErrorCode() == 1301) {
                    KeyboardUtils.hideKeyboard(mContext);
                    // The keyboard is hidden at once and the dialog is posted to the main thread
                    // 100 ms later. Meanwhile changeStatusToNormal(false) below runs immediately.
                    RxScheduledExecutor.runOnMainThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showDialog(error.getErrorMessage());
                        }
                    }, 100);

                } else {
                    view.showLoginFailedToast(ErrorUtil.parse(mContext, error));
                    // Only the toast branch records this page as the last error page; the dialog
                    // branch leaves it unchanged.
                    LoginHitPointHelper.updateLastErrorPage(getTeaPageKey());
                }

                view.changeStatusToNormal(false);
            }
        });
    }

    private void showDialog(final String message) {
        // The first listener opens the create-team page and logs that choice; the second only logs
        // the cancel.
        getView().showLoginCreateTeamDlg(message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                UrlOpenHelper.openCreateTeam(mContext, null, null, "login_type", false);
                LoginHitPoint.Companion.sendLoginAlertCreateTeam();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LoginHitPoint.Companion.sendLoginAlertCancel();
            }
        });
    }

    private void initCountryInfo() {
        // The producer runs on the IO scheduler, and the consumer receives what it returns.
        RxScheduledExecutor.execInIO(new RxScheduledExecutor.Producer<LoginUserInput>() {
            @Override
            public LoginUserInput produce() {
                LoginUserInput loginUserInput = AccountDataHelper.getLoginUserInput();

                // Empty saved content starts the default-country flow and returns null, so the
                // consumer does nothing. Otherwise the saved input goes to the view.
                if (TextUtils.isEmpty(loginUserInput.getContent())) {
                    initPhoneInputWithDefault();
                    return null;
                }

                return loginUserInput;
            }
        }, new RxScheduledExecutor.Consumer<LoginUserInput>() {
            @Override
            public void consume(LoginUserInput data) {
                if (data != null) {
                    getView().updateWithLastInput(data);
                }
            }
        });
    }

    /**
     * Asks the model for the default country and applies it to the view on the main thread. A null
     * bean is passed through to updateCountryInfo unchanged.
     */
    private void initPhoneInputWithDefault() {
        ((ILoginInputContract.IModel)getModel()).getDefaultCountryInfo(mContext, new IGetDataCallback<CountryBean>() {
            @Override
            public void onSuccess(final CountryBean data) {
                RxScheduledExecutor.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        ILoginInputContract.IView view = getView();
                        if (view != null) {
                            view.updateCountryInfo(data);
                        }
                    }
                });
            }

            @Override
            public void onError(ErrorResult error) {
                // The view is not updated on failure.
                LogUpload.e("login_input", "get country info failed:" + error.toString(), null);
            }
        });
    }

}
