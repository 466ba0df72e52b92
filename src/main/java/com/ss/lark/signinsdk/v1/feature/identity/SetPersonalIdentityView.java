/*
 * Hosts the personal-identity component inside a fixed frame of title bar, content area, bottom
 * zone and progress button. create() hands the view to its host through ViewDependency. It then
 * builds the router and asks ComponentController for the component, which supplies the content and
 * bottom views. The component reports load status through mStatusChangeListener, and that listener
 * drives the progress bar. The progress button calls forward() on the current component. Every
 * router exit closes the host Activity, and completion is reported back through ViewDependency
 * with the user id taken from the init Bundle.
 */
package com.ss.lark.signinsdk.v1.feature.identity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.norriren.meeting.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.lark.signinsdk.base.component.ComponentController;
import com.ss.lark.signinsdk.base.component.IComponent;
import com.ss.lark.signinsdk.base.component.IRouter;
import com.ss.lark.signinsdk.base.widget.CommonTitleBar;
import com.ss.lark.signinsdk.base.widget.LoadingProgressBar;
import com.ss.lark.signinsdk.util.KeyboardUtils;
import com.ss.lark.signinsdk.v1.feature.component.ILoginComponent;
import com.ss.lark.signinsdk.v1.feature.component.personal_identity.SetPersonalIdentityComponent;

public class SetPersonalIdentityView implements ISetPersonalIdentityContract.IView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These fields are filled by SetPersonalIdentityView_ViewBinding, and initView reads them, so
     * binding has to happen before then.
     */
    @BindView(com.ss.lark.signinsdk.R2.id.title)
    CommonTitleBar mTitleBar;
    @BindView(com.ss.lark.signinsdk.R2.id.content)
    FrameLayout mContentContainer;
    @BindView(com.ss.lark.signinsdk.R2.id.bottom_zone)
    FrameLayout mBottomContainer;
    @BindView(com.ss.lark.signinsdk.R2.id.progress)
    LoadingProgressBar mProgress;
    @BindView(com.ss.lark.signinsdk.R2.id.bottom_text)
    FrameLayout mBottomText;

    private Context mContext;
    private ComponentController mController;
    private ViewDependency mDependency;
    private Delegate delegate;
    private Bundle mInitData;
    private IRouter.IComponentRouter mRouter;

    // 设置个人信息完成时回传的userId
    private String mUserId;

    /**
     * Mirrors each status into the progress bar. Status 3 also reports completion with mUserId and
     * hides the soft keyboard. The cast requires mContext to be an Activity.
     */
    private ILoginComponent.IOnStatusChangeListener mStatusChangeListener = new ILoginComponent.IOnStatusChangeListener() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onLoadStatusChange(int status) {
            // When an installed patch handles this call, the body below is skipped; the same guard
            // opens the other methods.
            if (PatchProxy.proxy(new Object[]{new Integer(status)}, this, changeQuickRedirect, false, 37035).isSupported) {
                return;
            }

            mProgress.updateStatus(status);
            if (status == 3) {
                if (mDependency != null) {
                    mDependency.onSetIdentityComplete(mUserId);
                }
                if (KeyboardUtils.isSoftShowing((Activity) mContext)) {
                    KeyboardUtils.hideKeyboard(mContext);
                }
            }
        }
    };

    /**
     * Only stores its arguments. No views or components are touched until create().
     */
    public SetPersonalIdentityView(Context mContext, ComponentController mController, ViewDependency mDependency, Bundle initData) {
        this.mContext = mContext;
        this.mController = mController;
        this.mDependency = mDependency;
        this.mInitData = initData;
    }

    @Override
    public void setViewDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void create() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37029).isSupported) {
            return;
        }

        // Runs before initView so the host receives this view before the component is built and
        // the bound fields are used.
        if (mDependency != null) {
            mDependency.injectView(this);
        }
        // Must exist before initView, because initContent passes it to the component.
        mRouter = new ComponentRouter();
        initView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37030).isSupported) {
            return;
        }

        // A null Bundle gives "", while a Bundle without "key_user_id" gives null from getString.
        // Whichever value results is what onSetIdentityComplete later receives.
        mUserId = mInitData == null ? "" : mInitData.getString("key_user_id");

        // If instantiation fails, the method returns and the screen stays empty, with no listener,
        // router or click handler attached.
        ComponentController.ComponentTransition transaction = mController.instantiate(SetPersonalIdentityComponent.class, mInitData);
        if (transaction == null) {
            return;
        }
        // The instantiated component must implement ILoginComponent or this cast throws.
        ILoginComponent component = (ILoginComponent) transaction.to;

        // Content goes first because it attaches the component and wires the router and status
        // listener, which the title and progress handlers then depend on.
        initContent(component);
        initTitle(component);
        initBottomView(component);
        initProgress();
    }

    private void initContent(ILoginComponent curComponent) {
        if (PatchProxy.proxy(new Object[]{curComponent}, this, changeQuickRedirect, false, 37031).isSupported) {
            return;
        }

        Activity activity = mController.getActivity();
        View contentView = curComponent.getContentView(activity);
        // Full width and height set by content, so the component's view decides its own height.
        mContentContainer.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The view is added to the container before the component is attached to the Activity.
        curComponent.attach(activity);

        curComponent.setComponentRouter(mRouter);

        curComponent.setOnStatusChangeListener(mStatusChangeListener);
    }

    private void initTitle(ILoginComponent curComponent) {
        if (PatchProxy.proxy(new Object[]{curComponent}, this, changeQuickRedirect, false, 37032).isSupported) {
            return;
        }

        // A hidden title is disabled and fully transparent, but it still takes its layout space.
        mTitleBar.setEnabled(curComponent.showTitle());
        mTitleBar.setAlpha(curComponent.showTitle() ? 1 : 0);
        mTitleBar.setTitleClickListener(new CommonTitleBar.onTitleLeftIconClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClickLeftIcon() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37036).isSupported) {
                    return;
                }

                // Finishes whatever component the controller holds when the icon is tapped, which
                // can differ from the one passed in.
                IComponent curComponent = mController.getCurrentComponent();
                if (curComponent != null) {
                    curComponent.finish();
                }
            }
        });
    }

    private void initBottomView(ILoginComponent curComponent) {
        if (PatchProxy.proxy(new Object[]{curComponent}, this, changeQuickRedirect, false, 37033).isSupported) {
            return;
        }

        // The bottom zone is optional, and a null view leaves mBottomContainer empty.
        View bottomView = curComponent.getBottomZoneView(mController.getActivity());
        if (bottomView != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER_VERTICAL;

            mBottomContainer.addView(bottomView, params);
        }

        // 隐藏底部文本
        mBottomText.setVisibility(View.GONE);
    }

    private void initProgress() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37034).isSupported) {
            return;
        }

        mProgress.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 37037).isSupported) {
                    return;
                }

                // Only status 1 acts. Switching to 2 before forward() means a second tap while
                // waiting does nothing, since the status is no longer 1.
                if (mProgress.getStatus() == 1) {
                    mProgress.updateStatus(2);
                    IComponent curComponent = mController.getCurrentComponent();
                    if (curComponent != null) {
                        curComponent.forward();
                    }
                }
            }
        });
    }

    @Override
    public void destroy() {

    }

    /**
     * Host hooks: injectView runs at the start of create(), and onSetIdentityComplete runs when
     * the component reports status 3.
     */
    public interface ViewDependency {
        public void injectView(ISetPersonalIdentityContract.IView view);

        public void onSetIdentityComplete(String userId);
    }

    /**
     * All three navigation calls finish the host Activity and hide the keyboard. The target class
     * and Bundle are ignored, so any forward or backward move leaves the screen.
     */
    public class ComponentRouter implements IRouter.IComponentRouter {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void back() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37038).isSupported) {
                return;
            }

            ((Activity) mContext).finish();
            // This check runs after finish(), so the keyboard is still hidden while the Activity
            // is closing.
            if (KeyboardUtils.isSoftShowing((Activity) mContext)) {
                KeyboardUtils.hideKeyboard(mContext);
            }
        }

        @Override
        public void backTo(Class<? extends IComponent> aClass, Bundle bundle) {
            if (PatchProxy.proxy(new Object[]{aClass, bundle}, this, changeQuickRedirect, false, 37039).isSupported) {
                return;
            }

            ((Activity) mContext).finish();
            if (KeyboardUtils.isSoftShowing((Activity) mContext)) {
                KeyboardUtils.hideKeyboard(mContext);
            }
        }

        @Override
        public void next(Class<? extends IComponent> aClass, Bundle bundle) {
            if (PatchProxy.proxy(new Object[]{aClass, bundle}, this, changeQuickRedirect, false, 37040).isSupported) {
                return;
            }

            // 关闭当前Activity
            ((Activity) mContext).finish();
            if (KeyboardUtils.isSoftShowing((Activity) mContext)) {
                KeyboardUtils.hideKeyboard(mContext);
            }
        }
    }
}
