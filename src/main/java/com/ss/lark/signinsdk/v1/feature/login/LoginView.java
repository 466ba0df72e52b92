/*
 * Hosts the login flow's stack of components inside one screen, starting with the input component.
 * The first component's content, title and bottom-zone views go into the bound containers, and it
 * is wired to a shared router, status listener and keyboard listener. Navigation from components
 * goes through the inner router: it asks the controller for a from/to transition, then runs
 * content, title and bottom animations between the two and logs the entry. create must come first,
 * since it builds the router and animator wrapper that later calls use, and it gives the
 * dependency a chance to inject this view before initView touches the bound fields.
 */
package com.ss.lark.signinsdk.v1.feature.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.ss.lark.signinsdk.R2;
import com.ss.lark.signinsdk.base.anim.LoginKeyboardRespondAnimator;
import com.ss.lark.signinsdk.base.component.ComponentController;
import com.ss.lark.signinsdk.base.component.IComponent;
import com.ss.lark.signinsdk.base.component.IRouter;
import com.ss.lark.signinsdk.base.widget.CommonTitleBar;
import com.ss.lark.signinsdk.base.widget.KeyboardWatcher;
import com.ss.lark.signinsdk.base.widget.LoadingProgressBar;
import com.ss.lark.signinsdk.statistics.LoginHitPointHelper;
import com.ss.lark.signinsdk.util.KeyboardUtils;
import com.ss.lark.signinsdk.util.log.LogUpload;
import com.ss.lark.signinsdk.v1.feature.component.ComponentAnimatorWrapper;
import com.ss.lark.signinsdk.v1.feature.component.ILoginComponent;
import com.ss.lark.signinsdk.v1.feature.component.login_input.LoginInputComponent;

public class LoginView implements ILoginContract.IView {

    /**
     * Called once at the start of create, with this view, before any bound field is read.
     */
    public interface ViewDependency {
        void injectView(ILoginContract.IView view);
    }

    /**
     * Root layout that the keyboard animator moves up while the soft keyboard is shown.
     */
    @BindView(R2.id.login_content_frame_container)
    ConstraintLayout mRootView;

    @BindView(R2.id.title)
    CommonTitleBar mTitleBar;

    /**
     * Holds the current component's content view; its height is enlarged while the keyboard is up
     * and set back to 0 when it closes.
     */
    @BindView(R2.id.content)
    FrameLayout mContentContainer;

    /**
     * Wraps both the bottom zone and the bottom text, so hiding it hides both.
     */
    @BindView(R2.id.bottom_layout)
    ConstraintLayout mBottomLayout;

    @BindView(R2.id.bottom_zone)
    FrameLayout mBottomContainer;

    /**
     * Its status is set by components through the status listener; a tap in status 1 moves the
     * current component forward.
     */
    @BindView(R2.id.progress)
    LoadingProgressBar mProgress;

    @BindView(R2.id.bottom_text)
    FrameLayout mBottomText;

    private static final String TAG = "LoginView";
    /**
     * Owns the component stack and returns from/to transitions for each navigation step.
     */
    private ComponentController<ILoginComponent> mController;
    /**
     * Created in create; handed to a component only when it is not in the middle of a content
     * animation.
     */
    private ComponentRouter mRouter;
    private ComponentAnimatorWrapper mAnimatorWrapper;

    private Context mContext;
    private KeyboardWatcher mKeyboardWatcher;
    /**
     * Non-null only while the content is shifted for the keyboard; adjustContent(false) reverses
     * it and clears it.
     */
    private LoginKeyboardRespondAnimator mAnimator;

    /**
     * Set by the keyboard callbacks and refreshed in onPause; onKeyboardClosed does nothing while
     * it is false.
     */
    private boolean isKeyboardShown = false;
    private ILoginContract.IView.Delegate mViewDelegate;
    private ViewDependency mDependency;

    public LoginView(Context context, ComponentController<ILoginComponent> controller, ViewDependency dependency) {
        mController = controller;
        mDependency = dependency;
        mContext = context;
    }

    @Override
    public void create() {
        if (mDependency != null) {
            mDependency.injectView(this);
        }

        // The router must exist before initView, because initContent hands it to the first
        // component.
        mRouter = new ComponentRouter();
        mAnimatorWrapper = new ComponentAnimatorWrapper(mController.getActivity());

        initView();
    }

    private void initView() {
        // Creates the input component with no bundle; on a null transition nothing else is set up.
        ComponentController.ComponentTransition<ILoginComponent> transition =
                mController.instantiate(LoginInputComponent.class, null);

        if (transition == null) {
            return;
        }
        ILoginComponent component = transition.to;
        initContent(component);
        initTitle(component);
        initBottomView(component);
        initProgress();
        initKeyboard();
        Intent intent = null;
        if (mContext instanceof Activity) {
            intent = ((Activity) mContext).getIntent();
        }
        // A missing extra reads as false, so the enter event is logged unless the activity was
        // started with key_switch_language set to true.
        if (intent == null || !intent.getBooleanExtra("key_switch_language", false)) {
            LoginHitPointHelper.teaLogComponentEnter(component, true);
        }

    }

    private void initContent(ILoginComponent component) {
        Activity context = mController.getActivity();
        // Content fills the width and wraps its height; the component is attached after its view
        // is added, then given the router and both listeners.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mContentContainer.addView(component.getContentView(context), layoutParams);
        component.attach(context);
        component.setComponentRouter(mRouter);
        component.setOnStatusChangeListener(mStatusChangeListener);
        component.setOnKeyboardWillShowListener(mKeyboardListener);
    }

    private void initTitle(ILoginComponent component) {
        // A hidden title stays in the layout, disabled and fully transparent, so doTitleAnimation
        // can fade it in later.
        mTitleBar.setEnabled(component.showTitle());
        mTitleBar.setAlpha(component.showTitle() ? 1f : 0f);
        mTitleBar.setTitleClickListener(new CommonTitleBar.onTitleLeftIconClickListener() {
            @Override
            public void onClickLeftIcon() {
                IComponent currentComponent = mController.getCurrentComponent();
                if (currentComponent != null) {
                    currentComponent.finish();
                }
            }
        });
    }

    private void initBottomView(ILoginComponent component) {
        // When the component shows no bottom zone, the whole bottom layout is gone and no bottom
        // view is requested.
        mBottomLayout.setVisibility(!component.showBottomZoneView() ? View.GONE : View.VISIBLE);
        if (!component.showBottomZoneView()) {
            return;
        }

        View bottomZoneContentView = component.getBottomZoneView(mController.getActivity());
        if (bottomZoneContentView != null) {
            // The bottom view wraps its width, matches the container's height and is centred
            // vertically; a null view leaves the container empty.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            mBottomContainer.addView(bottomZoneContentView, layoutParams);
        }
    }

    private void initProgress() {
        mProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the progress bar in status 1 switches it to status 2 and moves the current component forward
                if (mProgress.getStatus() == 1) {
                    mProgress.updateStatus(2);
                    IComponent currentComponent = mController.getCurrentComponent();
                    if (currentComponent != null) {
                        currentComponent.forward();
                    }
                }
            }
        });
    }

    private void initKeyboard() {
        // The watcher reports to the same listener that components receive, so keyboard events
        // from both sources update one flag.
        mKeyboardWatcher = new KeyboardWatcher((Activity) mContext);
        mKeyboardWatcher.setListener(mKeyboardListener);
    }

    @Override
    public void onResume() {
    }

    @Override
    public void destroy() {
        // Stops running transition animators and the keyboard watcher.
        mAnimatorWrapper.cancelAllAnimators();
        mKeyboardWatcher.destroy();
    }

    @Override
    public void setViewDelegate(ILoginContract.IView.Delegate delegate) {
        mViewDelegate = delegate;
    }

    @Override
    public boolean pressBack() {
        // The current component gets the back press first; when it consumes it, nothing else
        // happens.
        if (mController.getCurrentComponent().onBackPressed()) {
            return true;
        }

        // False means there is no earlier component, so this view neither finishes the current
        // component nor handles the press, and the caller must act.
        boolean canBack = mController.canBack();

        if (canBack) {
            IComponent currentComponent = mController.getCurrentComponent();
            if (currentComponent != null) {
                currentComponent.finish();
            }
        }
        return canBack;
    }

    @Override
    public void reset() {
        // Reset animates like a back step but logs no enter event.
        ComponentController.ComponentTransition<ILoginComponent> transition =
                mController.reset();

        if (transition == null) {
            return;
        }
        Activity activity = mController.getActivity();
        ILoginComponent fromComponent = transition.from;
        ILoginComponent toComponent = transition.to;
        doContentBackAnimation(activity, fromComponent, toComponent);
        doTitleAnimation(fromComponent, toComponent);
        doBottomAnimation(activity, fromComponent, toComponent);
    }

    /**
     * Returns false when an existing component in the stack is returned to, and true when a new
     * one is pushed. Both paths go through the router, so the animations run and the enter event
     * is logged.
     */
    @Override
    public boolean backOrNext(Class<? extends IComponent> clz, Bundle bundle) {
        if (mController.canBackTo(clz)) {
            mRouter.backTo(clz, bundle);
            return false;
        }

        mRouter.next(clz, bundle);
        return true;
    }

    private void doContentBackAnimation(Activity activity,
                                        ILoginComponent fromComponent,
                                        ILoginComponent toComponent) {
        final View fromContent = fromComponent.getContentView(activity);
        View toContent = toComponent.getContentView(activity);

        // The router is withheld during the animation so the incoming component cannot start
        // another transition mid-animation; the listeners are set at once so status and keyboard
        // events still arrive.
        toComponent.setComponentRouter(null);
        toComponent.setOnStatusChangeListener(mStatusChangeListener);
        toComponent.setOnKeyboardWillShowListener(mKeyboardListener);

        mAnimatorWrapper.doContentBackAnimation(mContentContainer, fromContent, toContent, new ComponentAnimatorWrapper.OnAnimEndListener() {
            @Override
            public void onAnimEnd() {
                // Runs only after the animation ends: the router is restored, then the component
                // is told the animation finished.
                toComponent.setComponentRouter(mRouter);
                toComponent.onAnimationFinish();
            }
        });
    }

    private void doContentNextAnimation(Activity activity,
                                        ILoginComponent fromComponent,
                                        ILoginComponent toComponent) {
        final View fromContent = fromComponent.getContentView(activity);
        View toContent = toComponent.getContentView(activity);

        // Same sequence as the back animation, but slides content the other way.
        toComponent.setComponentRouter(null);
        toComponent.setOnStatusChangeListener(mStatusChangeListener);
        toComponent.setOnKeyboardWillShowListener(mKeyboardListener);

        mAnimatorWrapper.doContentNextAnimation(mContentContainer, fromContent, toContent, new ComponentAnimatorWrapper.OnAnimEndListener() {
            @Override
            public void onAnimEnd() {
                toComponent.setComponentRouter(mRouter);
                toComponent.onAnimationFinish();
            }
        });
    }

    private void doTitleAnimation(ILoginComponent fromComponent, ILoginComponent toComponent) {
        // The title is disabled for the transition while the wrapper fades its alpha from the old
        // component's title state to the new one's.
        mTitleBar.setEnabled(false);

        boolean showTitle = fromComponent.showTitle();
        boolean newShowTitle = toComponent.showTitle();

        mAnimatorWrapper.doTitleAlphaAnimation(mTitleBar, showTitle, newShowTitle);
    }

    private void doBottomAnimation(Activity activity, ILoginComponent fromComponent, ILoginComponent toComponent) {

        // When both components show a bottom zone, the views are swapped in place. Otherwise the
        // layout's visibility is toggled. For example, from showing and to hiding goes to the else
        // branch with (true, false).
        if (fromComponent.showBottomZoneView() && (fromComponent.showBottomZoneView() == toComponent.showBottomZoneView())) {
            View fromView = fromComponent.getBottomZoneView(activity);
            View toView = toComponent.getBottomZoneView(activity);
            mAnimatorWrapper.doBottomSwitchAnimation(mBottomContainer, fromView, toView);

            View textFromView = fromComponent.getBottomTextView(activity);
            View textToView = toComponent.getBottomTextView(activity);
            mAnimatorWrapper.doBottomTextSwitch(mBottomText, textFromView, textToView);

        } else {
            // The last argument is true for the bottom zone and false for the bottom text.
            mAnimatorWrapper.doBottomVisibilitySwitch(mBottomLayout, mBottomContainer, fromComponent.showBottomZoneView(), toComponent.showBottomZoneView(), toComponent.getBottomZoneView(activity), true);
            mAnimatorWrapper.doBottomVisibilitySwitch(mBottomLayout, mBottomText, fromComponent.showBottomZoneView(), toComponent.showBottomZoneView(), toComponent.getBottomTextView(activity), false);

        }
    }

    @Override
    public void onPause() {
        // Records whether the keyboard is up when pausing, so a close callback after resuming is
        // ignored if it was not.
        isKeyboardShown = KeyboardUtils.isSoftShowing((Activity) mContext);
    }

    @Override
    public void validate() {
        IComponent currentComponent = mController.getCurrentComponent();
        if (currentComponent != null) {
            currentComponent.reset(null);
        }
    }

    /**
     * The progress bar always mirrors the reported status.
     */
    private ILoginComponent.IOnStatusChangeListener mStatusChangeListener = new ILoginComponent.IOnStatusChangeListener() {
        @Override
        public void onLoadStatusChange(int status) {
            mProgress.updateStatus(status);
            // Status 3 hides the soft keyboard if it is showing
            if (status == 3) {
                if (KeyboardUtils.isSoftShowing((Activity) mContext)) {
                    KeyboardUtils.hideKeyboard(mContext);
                }
            }
        }
    };

    /**
     * Only a negative translation moves anything. For example, with a measured height of 600 and a
     * translation of -200, the content grows to 800 and the root view shifts up by 200.
     */
    private void adjustContent(boolean up) {
        if (up) {
            int translation = 0;
            IComponent component = mController.getCurrentComponent();
            if (component != null) {
                translation = component.computeMovementInKeyboradShown();
            }
            if (translation < 0) {
                mContentContainer.getLayoutParams().height = mContentContainer.getMeasuredHeight() - translation;
                mContentContainer.requestLayout();
                mAnimator = new LoginKeyboardRespondAnimator.Builder()
                        .setParentView(mRootView)
                        .setTranlateY(translation)
                        .build();
                mAnimator.start();
            }
        } else {
            // Without an active animator, a close leaves the layout untouched.
            if (mAnimator != null) {
                mContentContainer.getLayoutParams().height = 0;
                mContentContainer.requestLayout();
                mAnimator.reverse();
                mAnimator = null;
            }
        }
    }

    /**
     * Shown and will-show both hide the bottom text, but only shown shifts the content; closed
     * restores the text and content only after a show was recorded.
     */
    private KeyboardWatcher.OnKeyboardToggleListener mKeyboardListener = new KeyboardWatcher.OnKeyboardToggleListener() {

        @Override
        public void onKeyboardShown() {
            isKeyboardShown = true;
            mBottomText.setVisibility(View.GONE);
            adjustContent(true);
        }

        @Override
        public void onKeyboardClosed() {
            if (!isKeyboardShown) {
                return;
            }
            mBottomText.setVisibility(View.VISIBLE);
            adjustContent(false);
        }

        @Override
        public void onKeyboardWillShow() {
            isKeyboardShown = true;
            mBottomText.setVisibility(View.GONE);
        }
    };

    /**
     * Each step asks the controller for a transition and does nothing when it gets null. Back
     * steps log the enter event with false, and next steps log it with true.
     */
    public class ComponentRouter implements IRouter.IComponentRouter {

        @Override
        public void back() {
            ComponentController.ComponentTransition<ILoginComponent> transition = mController.back();

            if (transition == null) {
                return;
            }
            Activity activity = mController.getActivity();
            ILoginComponent fromComponent = transition.from;
            ILoginComponent toComponent = transition.to;
            doContentBackAnimation(activity, fromComponent, toComponent);
            doTitleAnimation(fromComponent, toComponent);
            doBottomAnimation(activity, fromComponent, toComponent);
            LoginHitPointHelper.teaLogComponentEnter(toComponent, false);
            LogUpload.w(TAG, String.format("router back %s -> %s", fromComponent.getClass().getSimpleName(), toComponent.getClass().getSimpleName()), null);
        }

        @Override
        public void backTo(Class<? extends IComponent> clz, Bundle data) {

            ComponentController.ComponentTransition<ILoginComponent> transition = mController.backTo(clz, data);
            if (transition == null) {
                return;
            }
            Activity activity = mController.getActivity();
            ILoginComponent fromComponent = transition.from;
            ILoginComponent toComponent = transition.to;
            doContentBackAnimation(activity, fromComponent, toComponent);
            doTitleAnimation(fromComponent, toComponent);
            doBottomAnimation(activity, fromComponent, toComponent);
            LoginHitPointHelper.teaLogComponentEnter(toComponent, false);
            LogUpload.i(TAG, String.format("router backto %s -> %s", fromComponent.getClass().getSimpleName(), toComponent.getClass().getSimpleName()), null);
        }

        @Override
        public void next(Class<? extends IComponent> clz, Bundle data) {

            // Asking for the class already on top is ignored, so the same component is not pushed
            // twice.
            if (mController.getCurrentComponent().getComponentClass().equals(clz)) {
                return;
            }
            ComponentController.ComponentTransition<ILoginComponent> transition = mController.instantiate(clz, data);
            if (transition == null) {
                return;
            }

            Activity activity = mController.getActivity();
            ILoginComponent fromComponent = transition.from;
            ILoginComponent toComponent = transition.to;
            // Only next attaches the new component, before its content is animated in; the back
            // paths do not attach.
            toComponent.attach(mController.getActivity());
            doContentNextAnimation(activity, fromComponent, toComponent);
            doTitleAnimation(fromComponent, toComponent);
            doBottomAnimation(activity, fromComponent, toComponent);
            LoginHitPointHelper.teaLogComponentEnter(toComponent, true);
            LogUpload.w(TAG, String.format("router next %s -> %s", fromComponent.getClass().getSimpleName(), toComponent.getClass().getSimpleName()), null);
        }
    }

}
