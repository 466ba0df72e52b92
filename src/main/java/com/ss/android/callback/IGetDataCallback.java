/*
 * Request callback that gets data of type T on success or a non-null ErrorResult on error.
 */
package com.ss.android.callback;

import android.support.annotation.NonNull;

import com.ss.android.callback.Entity.ErrorResult;

public interface IGetDataCallback<T> extends IRequestCallback<T, ErrorResult> {
	void onSuccess(T t);
	void onError(@NonNull ErrorResult errorResult);
}
