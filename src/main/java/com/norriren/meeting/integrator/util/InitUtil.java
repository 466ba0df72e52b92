/*
 * Builds the process's shared HTTP client once: a User-Agent interceptor and a retry interceptor
 * are collected into a list and handed to LarkHttpClient.init, unless LarkHttpClient already holds
 * a client. The retry interceptor's socket-error handler reaches back into that live client,
 * evicts its pooled connections and puts in a fresh pool by reflection, so later requests open new
 * sockets. Each method first asks PatchProxy whether the call is handled elsewhere; if it is, that
 * result is used and the body is skipped.
 */
package com.norriren.meeting.integrator.util;

import android.content.Context;
import android.support.annotation.NonNull;

import com.norriren.meeting.integrator.provider.LanguageModuleProvider;
import com.norriren.meeting.utils.NeoBuildUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.http.LarkHttpClient;
import com.ss.android.lark.http.OkHttpRetryInterceptor;
import com.ss.android.lark.log.Log;
import com.ss.android.util.ProcessUtil;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class InitUtil {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static void init(Context context) {
    if(PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 9941).isSupported) return;
    // Once LarkHttpClient holds a client, repeated calls do nothing, so the interceptor list is
    // built only for the first initialization.
    if (LarkHttpClient.getClient() != null) {
      return;
    }
    String userAgent = NeoBuildUtils.getUserAgent(context, null,
        LanguageModuleProvider.getLanguageModule().getLanguageSettingService().getLanguageSetting());
    List<Interceptor>
        interceptors = new ArrayList<>();
    interceptors.add(createUserAgentInterceptor(userAgent));
    // The exception handler below runs on socket errors and resets the shared client's pool rather
    // than this request's connection.
    interceptors.add(new OkHttpRetryInterceptor.Builder(context)
        .setRetries(3, 1)
        .setRetryDelay(1000L).setExceptionHandler(new OkHttpRetryInterceptor.ExceptionHandler() {
          public ChangeQuickRedirect changeQuickRedirect;

          @Override
          public void onSocketException() {
            if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9943).isSupported) return;
            OkHttpClient client = LarkHttpClient.getClient();
            if (client != null) {
              //close client.connectionPool
              client.connectionPool().evictAll();

              try {
                //replace the connectionPool
                Field field = OkHttpClient.class.getDeclaredField("connectionPool");
                field.setAccessible(true);
                field.set(client, new ConnectionPool(5, 5L, TimeUnit.MINUTES));
              } catch (NoSuchFieldException e) {
                e.printStackTrace();
              } catch (IllegalAccessException e) {
                e.printStackTrace();
              }
            }

          }
        }).build());
    Log.i("LarkHttpClient", "init process:" + ProcessUtil.getProcessName(context));
    LarkHttpClient.init(context, interceptors);
  }

  /**
   * The header value is captured when init builds the client and never changes afterwards, so a
   * later language change does not alter the User-Agent until a new client is built.
   */
  private static Interceptor createUserAgentInterceptor(final String userAgent) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{userAgent}, null, changeQuickRedirect, true, 9942);
    if (result.isSupported) {
      return (Interceptor) result.result;
    }
    return new Interceptor() {
      public ChangeQuickRedirect changeQuickRedirect;

      @Override
      public Response intercept(@NonNull Chain chain) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, 9944);
        if (proxyResult.isSupported) {
          return (Response) proxyResult.result;
        }
        Request originalRequest = chain.request();
        // Removing before adding leaves exactly one User-Agent value; addHeader alone would append
        // a second value next to the existing one.
        Request lastestRequest = originalRequest.newBuilder().removeHeader("User-Agent").addHeader("User-Agent", userAgent)
            .build();
        return chain.proceed(lastestRequest);
      }
    };
  }
}
