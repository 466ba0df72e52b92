/*
 * Manages a single guest account: it stores the guest's user id and session key in GlobalSP as
 * JSON with a save time, checks that record on every load, and turns it into a logged-in session.
 * guestLogin goes through guestLoginInternal, which reuses a valid stored record or asks the
 * server for a new guest, saves it and hands the credentials to setAccessToken. The dependency's
 * validity callback then sets or clears loginSuccess. A record expires after a day, or when the
 * current access key no longer matches its deviceId.
 */
package com.norriren.meeting.neologin.guest;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.norriren.meeting.NeoAppContext;
import com.norriren.meeting.neologin.NeoAccountManager;
import com.norriren.meeting.neologin.NeoLoginDependency;
import com.norriren.meeting.neologin.utils.NeoSessionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.pb.videoconference.v1.Command;
import com.ss.android.lark.pb.videoconference.v1.GuestLoginRequest;
import com.ss.android.lark.pb.videoconference.v1.GuestLoginResponse;
import com.ss.android.lark.sdk.SdkSender;
import com.ss.android.lark.store.service.IStoreService;
import com.ss.android.lark.util.share_preference.GlobalSP;
import com.ss.android.lark.utils.FastJsonUtil;

import java.io.IOException;

public class GuestManager {
  /**
   * Each method passes its arguments and a fixed id to PatchProxy.proxy with this field; when the
   * result is supported, the method returns that result and skips its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Set to true only by a valid callback in setAccessToken, and reset by clearLoginInfo and by an
   * invalid callback.
   */
  private boolean loginSuccess = false;
  private GuestLoginInfo loginInfo;

  public static class Holder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created when Holder is first loaded, which is the first getInstance call; class
     * initialization makes it happen once.
     */
    private static GuestManager instance = new GuestManager();

    private Holder() {}
  }

  private GuestManager() {}

  public static GuestManager getInstance() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10049);
    if (result.isSupported) {
      return (GuestManager) result.result;
    }
    return Holder.instance;
  }

  // Saving, clearing and validating lock the manager: a guest login saves on a pool thread while
  // the main thread may clear or read, and the info and its time belong together.
  public synchronized GuestLoginInfo saveLoginInfo(GuestLoginInfo loginInfo) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{loginInfo}, this, changeQuickRedirect, false, 10050);
    if (result.isSupported) {
      return (GuestLoginInfo) result.result;
    }
    // A null result tells the caller nothing was saved, and the server path then skips
    // setAccessToken.
    if (loginInfo == null) {
      return null;
    }
    if (TextUtils.isEmpty(loginInfo.userId)
        || TextUtils.isEmpty(loginInfo.sessionKey)) {
      return null;
    }
    Log.i("GuestManager", "saveLoginInfo");
    final String val = FastJsonUtil.toJSONString(loginInfo);
    GlobalSP.getInstance().putString("guest_key_logininfo", val);
    // The save time in milliseconds is what validateLoginInfo later measures the one-day limit
    // against.
    GlobalSP.getInstance().putLong("guest_key_login_time", System.currentTimeMillis());
    this.loginInfo = loginInfo;
    return loginInfo;
  }

  private synchronized void validateLoginInfo() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10051).isSupported) {
      return;
    }
    // A missing time reads as 0, as does a cleared one, so both count as expired: now minus 0 is
    // far over one day.
    final long loginTime = GlobalSP.getInstance().getLong("guest_key_login_time", 0L);
    // a stored guest session is dropped after one day
    if (System.currentTimeMillis() - loginTime > 86400000L) {
      clearLoginInfo();
      return;
    }
    GuestLoginInfo info = readLoginInfo();
    if (info != null) {
      if (TextUtils.isEmpty(info.userId) || TextUtils.isEmpty(info.sessionKey)
          || !NeoLoginDependency.getDependency().getAccessKey().equals(info.deviceId)) {
        clearLoginInfo();
      }
    }
  }

  /**
   * An empty stored string, as written by clearLoginInfo, or JSON that fails to parse both give
   * null; parse errors are printed, not thrown.
   */
  private GuestLoginInfo readLoginInfo() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10052);
    if (result.isSupported) {
      return (GuestLoginInfo) result.result;
    }
    final String val = GlobalSP.getInstance().getString("guest_key_logininfo");
    if (!TextUtils.isEmpty(val)) {
      try {
        return JSON.parseObject(val, GuestLoginInfo.class);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return null;
  }

  /**
   * Validates first and then reads again, so both the result and the cached field reflect any
   * clearing the check just did.
   */
  public GuestLoginInfo loadLoginInfo() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10053);
    if (result.isSupported) {
      return (GuestLoginInfo) result.result;
    }
    validateLoginInfo();
    this.loginInfo = readLoginInfo();
    return this.loginInfo;
  }

  public String getUserId() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10054);
    if (result.isSupported) {
      return (String) result.result;
    }
    final GuestLoginInfo info = this.loadLoginInfo();
    // Gives "" rather than null when no valid record is stored.
    return null != info ? info.userId : "";
  }

  public boolean isLoggedIn() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10056);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    final GuestLoginInfo info = loadLoginInfo();
    // Both are needed: a successful token check and a stored record that is still valid. An
    // expired record is cleared during the load, and that also resets the flag.
    return loginSuccess && null != info;
  }

  public synchronized void clearLoginInfo() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10057).isSupported) {
      return;
    }
    Log.i("GuestManager", "clearLoginInfo");
    GlobalSP.getInstance().putString("guest_key_logininfo", "");
    GlobalSP.getInstance().putLong("guest_key_login_time", 0L);
    this.loginInfo = null;
    // Resetting the flag too makes the next guestLoginInternal go through the store or the server
    // again, instead of taking the short cut.
    loginSuccess = false;
  }

  public void guestLogin(final IGuestLoginListener listener) {
    if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 10058).isSupported) {
      return;
    }
    // The wrapper passes success through, and turns error 1 into a single fresh attempt.
    guestLoginInternal(new IGuestLoginListener() {
      public ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void onSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10063).isSupported) {
          return;
        }
        if (null != listener) {
          listener.onSuccess();
        }
      }

      @Override
      public void onError(int error) {
        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 10064).isSupported) {
          return;
        }
        Log.i("GuestManager", "onError error " + error);
        // 1: the stored session was rejected, log in again as a new guest
        if (1 == error) {
          // The retry gets the caller's own listener, not this wrapper, so a second failure of any
          // code, 1 included, reaches the caller and no further retry follows.
          guestLoginInternal(listener);
        } else if (null != listener) {
          listener.onError(error);
        }
      }
    });
  }

  private void guestLoginInternal(final IGuestLoginListener listener) {
    if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 10059).isSupported) {
      return;
    }
    Log.i("GuestManager", "guestLoginInternal");
    // After a successful token check, success is reported at once and the store is not read.
    if (this.loginSuccess) {
      Log.i("GuestManager", "guestLoginInternal-1 isLoginSuc " + loginSuccess);
      if (null != listener) {
        listener.onSuccess();
      }
      return;
    }

    GuestLoginInfo info = this.loadLoginInfo();
    // A stored record is reused only when there is a listener to tell; with a null listener a new
    // guest login is requested.
    if (null != info && null != listener) {
      Log.i("GuestManager", "guestLoginInternal-2 userid " + info.userId
          + " sesssion " + NeoSessionUtils.hashString(info.sessionKey));
      setAccessToken(info.userId, info.sessionKey, listener);
    } else {
      Log.i("GuestManager", "guestLoginInternal-3");
      GuestLoginRequest.Builder builder = new GuestLoginRequest.Builder();
      // The request carries an empty builder; the last lambda decodes the reply bytes into a
      // GuestLoginResponse before onSuccess gets it.
      SdkSender.sendRequest(Command.GUEST_LOGIN, builder, new IGetDataCallback<GuestLoginResponse>() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onSuccess(GuestLoginResponse response) {
          onGuestLoginResponse(response);
        }

        public void onGuestLoginResponse(GuestLoginResponse response) {
          if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 10065).isSupported) {
            return;
          }
          Log.i("GuestManager", "guestLoginInternal-4 GUEST_LOGIN onSuccess");
          if (null != response) {
            // The current access key is saved as deviceId, so the deviceId check in
            // validateLoginInfo passes until that key changes.
            GuestLoginInfo info = saveLoginInfo(new GuestLoginInfo(
                response.user_id, response.session_key, NeoLoginDependency.getDependency().getAccessKey()));
            // When saving returns null, or NeoAccountManager reports a Lark login, no token is set
            // and the listener gets no callback.
            if (null != info && !NeoAccountManager.getInstance().isLarkLogin()) {
              Log.i("GuestManager", "GUEST_LOGIN onSuccess create " + info.userId);
              // Codes pass through unchanged, so when the listener is guestLogin's wrapper, a code
              // 1 here still triggers its one retry.
              setAccessToken(info.userId, info.sessionKey, new IGuestLoginListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess() {
                  if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10067).isSupported) {
                    return;
                  }
                  if (null != listener) {
                    listener.onSuccess();
                  }
                }

                @Override
                public void onError(int error) {
                  if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 10068).isSupported) {
                    return;
                  }
                  if (null != listener) {
                    listener.onError(error);
                  }
                }
              });
            }
          }
        }

        @Override
        public void onError(@NonNull ErrorResult errorResult) {
          if (PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 10066).isSupported) {
            return;
          }
          Log.i("GuestManager", "onError " + errorResult);
          if (null != listener) {
            // Any request failure reaches the listener as code 2, whatever the ErrorResult holds.
            listener.onError(2);
          }
        }
      }, data -> decodeLoginResponse(data));
    }
  }

  /**
   * Decodes with the message's ADAPTER; an IOException from malformed bytes is thrown back to the
   * SdkSender caller.
   */
  private static GuestLoginResponse decodeLoginResponse(final byte[] data) throws IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 10061);
    if (result.isSupported) {
      return (GuestLoginResponse) result.result;
    }
    return GuestLoginResponse.ADAPTER.decode(data);
  }

  /**
   * Hands the credentials, with two empty strings, to the dependency's login; the outcome arrives
   * only through onValidCallback, while onSetAccessTokenSuccess just logs.
   */
  public void setAccessToken(final String userId, final String sessionKey,
      final IGuestLoginListener listener) {
    if (PatchProxy.proxy(new Object[]{userId, sessionKey, listener}, this, changeQuickRedirect, false, 10060).isSupported) {
      return;
    }
    Log.i("GuestManager", "setAccessToken " + userId + " " + NeoSessionUtils.hashString(sessionKey));
    NeoLoginDependency.getDependency().login(NeoAppContext.getAppContext(), userId, sessionKey, "", "",
        new IStoreService.StoreValidObserver() {
          public ChangeQuickRedirect changeQuickRedirect;

          @Override
          public void onValidCallback(boolean isValid) {
            if (PatchProxy.proxy(new Object[]{new Byte(isValid ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10069).isSupported) {
              return;
            }
            Log.i("GuestManager", "onValidCallback isValid " + isValid);
            // A valid session lets later logins take the short cut; an invalid one wipes the
            // record and reports code 1, which guestLogin turns into a fresh login.
            if (isValid) {
              loginSuccess = true;
              if (null != listener) {
                listener.onSuccess();
              }
            } else {
              loginSuccess = false;
              clearLoginInfo();
              if (null != listener) {
                listener.onError(1);
              }
            }
            Log.i("GuestManager", "onValidCallback isLoginSuc " + loginSuccess
                + " isValid " + isValid);
          }
        }, new IStoreService.ISetAccessTokenListener() {
          public ChangeQuickRedirect changeQuickRedirect;

          @Override
          public void onSetAccessTokenSuccess() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10070).isSupported) {
              return;
            }
            Log.i("GuestManager", "onSetAccessTokenSuccess");
          }
        });
  }
}
