/*
 * Model side of the MVP trio, with only create and destroy.
 */
package com.ss.android.mvp;

public interface IModel extends ILifecycle {
}
