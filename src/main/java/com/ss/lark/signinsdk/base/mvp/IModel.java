/*
 * Marker for models, adding nothing beyond create and destroy.
 */
package com.ss.lark.signinsdk.base.mvp;

public interface IModel extends ILifecycle {
}
