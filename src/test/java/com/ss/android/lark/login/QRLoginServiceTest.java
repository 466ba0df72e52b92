/*
 * Runs QRLoginServiceImpl against a small HTTP server started on the loopback address before each
 * test, and checks which path each token reaches and how the answer comes back. startPassport
 * starts the server and points the sign-in dependency's passport host at it. stopPassport shuts
 * the server down. call turns the service's callback into a value the test thread can wait for.
 * The server's handler thread fills received while the test thread reads it.
 */
package com.ss.android.lark.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.lark.appconfig.AppConfigModule;
import com.ss.android.lark.login.confirm.QRLoginServiceImpl;
import com.ss.android.lark.login.qrcode.IQRLoginService;
import com.ss.lark.signinsdk.ISigninDependency;
import com.ss.lark.signinsdk.SigninDependency;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class QRLoginServiceTest {
    /**
     * Bound to a system-chosen loopback port in startPassport; that port is read back to build the
     * host URL.
     */
    private HttpServer server;
    /** "path token" of each request the passport stand-in got. */
    private final List<String> received = new CopyOnWriteArrayList<>();

    @Before
    public void startPassport() throws Exception {
        // Port 0 lets the system pick a free port, so repeated runs do not clash; a backlog of 0
        // takes the default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The context is a path prefix, so confirm, cancel and check requests all land in this one
        // handler and are told apart only by the recorded path.
        server.createContext("/suite/passport/qrlogin/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[512];
            int n;
            // Reads the whole request body before parsing, since one read may return only part of
            // it.
            while ((n = in.read(buffer)) > 0) {
                body.write(buffer, 0, n);
            }
            String token = JSON.parseObject(new String(body.toByteArray(), StandardCharsets.UTF_8)).getString("token");
            // The entry is added before the response is written, so by the time the client's
            // callback runs the entry is already in the list.
            received.add(exchange.getRequestURI().getPath() + " " + token);
            // Only "desk-token" is accepted: it gets HTTP 200 with success true and code 0, and
            // any other token gets 410 with success false, code 4001 and message "expired".
            boolean known = "desk-token".equals(token);
            byte[] answer = ("{\"success\":" + known + ",\"code\":" + (known ? 0 : 4001) + ",\"message\":\""
                    + (known ? "ok" : "expired") + "\"}").getBytes(StandardCharsets.UTF_8);
            // The body length goes out with the headers, so the response has a fixed length rather
            // than chunked encoding.
            exchange.sendResponseHeaders(known ? 200 : 410, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        final String host = "http://127.0.0.1:" + server.getAddress().getPort();
        // The app builds its config module at start; the passport host comes from the sign-in SDK.
        new AppConfigModule(null);
        // A dynamic proxy implements the whole interface at once: getPassportNewHost returns the
        // server URL and every other method returns null.
        SigninDependency.init((ISigninDependency) Proxy.newProxyInstance(ISigninDependency.class.getClassLoader(),
                new Class[]{ISigninDependency.class},
                (proxy, method, args) -> "getPassportNewHost".equals(method.getName()) ? host : null));
    }

    @After
    public void stopPassport() {
        // Zero gives exchanges still in progress no grace period.
        server.stop(0);
    }

    /**
     * Returns a one-element array holding the response on success, or a two-element array of null
     * and the ErrorResult on error, so callers can tell which callback ran.
     */
    private static Object[] call(java.util.function.BiConsumer<String, IGetDataCallback<IQRLoginService.ValidateQRTokenResponse>> action,
                                 String token) throws Exception {
        CountDownLatch latch = new CountDownLatch(1);
        AtomicReference<Object[]> result = new AtomicReference<>();
        action.accept(token, new IGetDataCallback<IQRLoginService.ValidateQRTokenResponse>() {
            @Override
            public void onSuccess(IQRLoginService.ValidateQRTokenResponse response) {
                result.set(new Object[]{response});
                latch.countDown();
            }

            @Override
            public void onError(ErrorResult errorResult) {
                result.set(new Object[]{null, errorResult});
                latch.countDown();
            }
        });
        // Fails the test if neither callback fires within ten seconds, instead of hanging.
        assertTrue(latch.await(10, TimeUnit.SECONDS));
        return result.get();
    }

    /** Confirm and cancel of the desktop's QR token reach the passport server under their own path. */
    @Test
    public void confirmAndCancelReachThePassportServer() throws Exception {
        QRLoginServiceImpl service = new QRLoginServiceImpl();

        // Each call waits for its callback, so confirm is fully recorded before cancel starts and
        // the list order checked below is fixed.
        Object[] confirmed = call(service::confirmQRToken, "desk-token");
        IQRLoginService.ValidateQRTokenResponse response = (IQRLoginService.ValidateQRTokenResponse) confirmed[0];
        assertTrue(response.isSuccess());
        assertEquals("ok", response.getMessage());

        call(service::cancelQRToken, "desk-token");
        assertEquals("/suite/passport/qrlogin/confirm/ desk-token", received.get(0));
        assertEquals("/suite/passport/qrlogin/cancel/ desk-token", received.get(1));
    }

    /** A token the server refuses comes back as an error, not as a success. */
    @Test
    public void refusedTokenIsAnError() throws Exception {
        // "stale-token" is not the accepted token, so the server answers 410 with code 4001.
        Object[] checked = call(new QRLoginServiceImpl()::checkQRToken, "stale-token");
        assertEquals(null, checked[0]);
        // Only a non-zero error code is required, not a particular value.
        assertFalse(((ErrorResult) checked[1]).getErrorCode() == 0);
        assertEquals("/suite/passport/qrlogin/check/ stale-token", received.get(0));
    }
}
