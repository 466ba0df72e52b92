/*
 * Keeps a static list of main-login status listeners and passes each main-login change to all of
 * them. Adding, removing and dispatching each log a line and then hand the real work to
 * ThreadUtils.runOnMainThread, so the list is changed and walked only inside those posted
 * runnables, in the order they run. Every method first calls PatchProxy.proxy with its own id, and
 * returns at once when the result reports the call as supported.
 */
package com.norriren.meeting.neologin;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lark.log.Log;
import com.ss.android.thread.ThreadUtils;

import java.util.LinkedList;
import java.util.List;

public final class NeoMainLoginStatusObserver {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Notification order is the order of adding, and each listener is held at most once, compared
   * with equals.
   */
  private static List<IMainLoginStatusListener> listeners = new LinkedList<>();

  public static void addListener(IMainLoginStatusListener listener) {
    if (PatchProxy.proxy(new Object[]{listener}, null, changeQuickRedirect, true, 10042).isSupported) {
      return;
    }
    Log.i("NeoMainLoginStatusObserver", "addListener");
    ThreadUtils.runOnMainThread(() -> addListenerInternal(listener));
  }

  private static void addListenerInternal(IMainLoginStatusListener listener) {
    if (PatchProxy.proxy(new Object[]{listener}, null, changeQuickRedirect, true, 10047).isSupported) {
      return;
    }
    // Null and already-present listeners are ignored, so adding the same listener twice still
    // notifies it only once.
    if (listener != null && !listeners.contains(listener)) {
      listeners.add(listener);
    }
  }

  public static void removeListener(IMainLoginStatusListener listener) {
    if (PatchProxy.proxy(new Object[]{listener}, null, changeQuickRedirect, true, 10043).isSupported) {
      return;
    }
    Log.i("NeoMainLoginStatusObserver", "removeListener");
    ThreadUtils.runOnMainThread(() -> removeListenerInternal(listener));
  }

  private static void removeListenerInternal(IMainLoginStatusListener listener) {
    if (PatchProxy.proxy(new Object[]{listener}, null, changeQuickRedirect, true, 10046).isSupported) {
      return;
    }
    if (listener != null) {
      listeners.remove(listener);
    }
  }

  public static void dispatchMainLoginStatusChange(boolean isMainLogin, NeoMainLoginParam param) {
    // The boolean is boxed as a Byte of 1 or 0 only to fit the proxy's argument array; the real
    // call keeps the boolean.
    if (PatchProxy.proxy(new Object[]{new Byte(isMainLogin ? (byte) 1 : (byte) 0), param}, null, changeQuickRedirect, true, 10044).isSupported) {
      return;
    }
    Log.i("NeoMainLoginStatusObserver", "onMainLoginStatusChange");
    ThreadUtils.runOnMainThread(() -> notifyMainLoginStatusChanged(isMainLogin, param));
  }

  private static void notifyMainLoginStatusChanged(boolean isMainLogin, NeoMainLoginParam param) {
    if (PatchProxy.proxy(new Object[]{new Byte(isMainLogin ? (byte) 1 : (byte) 0), param}, null, changeQuickRedirect, true, 10045).isSupported) {
      return;
    }
    // Listeners run in add order with the same param, and one that throws stops the rest from
    // being called.
    for (IMainLoginStatusListener listener : listeners) {
      listener.onMainLoginStatusChanged(isMainLogin, param);
    }
  }
}
