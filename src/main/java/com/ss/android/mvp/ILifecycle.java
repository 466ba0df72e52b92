package com.ss.android.mvp;

/**
 * The two lifecycle calls shared by model, view and presenter.
 */
public interface ILifecycle {
    void create();

    void destroy();
}
