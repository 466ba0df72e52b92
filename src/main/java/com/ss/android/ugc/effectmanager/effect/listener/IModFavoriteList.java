/*
 * Callback for changing favorites; success passes the ids that failed, and failure passes an
 * exception.
 */
package com.ss.android.ugc.effectmanager.effect.listener;

import com.ss.android.ugc.effectmanager.common.task.ExceptionResult;

import java.util.List;

public interface IModFavoriteList {

    void onSuccess(List<String> failIds);

    void onFailure(ExceptionResult e);
}
