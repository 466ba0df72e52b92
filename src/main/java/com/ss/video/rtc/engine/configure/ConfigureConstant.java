/*
 * Builds lookup tables from vendor type to signaling host arrays and to a default Domain, in two
 * sets: SERVERS with DEFAULT_DOMAINS, and the LARK_ variants. Each table covers the same three
 * vendor types. Every entry goes through host(), so within one run all hosts resolve to the same
 * rtc.server.host value. scheme() supplies the request scheme separately.
 */
package com.ss.video.rtc.engine.configure;

import com.ss.video.rtc.engine.Constants;

import java.util.HashMap;
import java.util.Map;

public final class ConfigureConstant {
    /**
     * The names below are placeholders for the signaling, config and ping servers. In this build
     * every one of them goes to the host (host or host:port) given by the system property
     * "rtc.server.host", which defaults to localhost.
     */
    static String host(String placeholder) {
        // Read on every call, but the maps below call it from static initializers, so setting the
        // property after this class is loaded does not change them.
        return System.getProperty("rtc.server.host", "localhost");
    }

    /**
     * The scheme of the config and ping requests: "https" unless the system property
     * "rtc.server.scheme" names another ("http" for a server on this machine without TLS).
     */
    static String scheme() {
        // Unlike the maps, this is read on each call, so setting the property later takes effect
        // on the next call.
        return System.getProperty("rtc.server.scheme", "https");
    }

    /**
     * Built with double-brace initialization, an anonymous HashMap subclass filled by its instance
     * initializer; final fixes only the reference, not the contents. Each vendor type maps to
     * three signaling hosts.
     */
    public static final Map<Constants.VendorType, String[]> SERVERS =
            new HashMap<Constants.VendorType, String[]>() {
                {
                    put(
                            Constants.VendorType.VENDOR_TYPE_LARKRTC,
                            new String[]{
                                    host("sig.media-one.example"),
                                    host("sig-hl.media-one.example"),
                                    host("sig.media-cloud.example")
                            });
                    put(
                            Constants.VendorType.VENDOR_TYPE_LARKPRERTC,
                            new String[]{
                                    host("sig-pre.media-one.example"),
                                    host("sig-pre-hl.media-one.example"),
                                    host("sig-pre.media-cloud.example")
                            });
                    put(
                            Constants.VendorType.VENDOR_TYPE_TEST,
                            new String[]{
                                    host("sig-test.media-one.example"),
                                    host("sig-test-hl.media-one.example"),
                                    host("sig-test.media-cloud.example")
                            });
                }
            };

    /**
     * Holds the same three vendor-type keys as SERVERS, but with two hosts each.
     */
    public static final Map<Constants.VendorType, String[]> LARK_SERVERS =
            new HashMap<Constants.VendorType, String[]>() {
                {
                    put(
                            Constants.VendorType.VENDOR_TYPE_LARKRTC,
                            new String[]{
                                    host("sig.media-suite.example"),
                                    host("sigos.media-suite.example")
                            });
                    put(
                            Constants.VendorType.VENDOR_TYPE_LARKPRERTC,
                            new String[]{
                                    host("sig-pre.media-suite.example"),
                                    host("sigos-pre.media-suite.example")
                            });
                    put(
                            Constants.VendorType.VENDOR_TYPE_TEST,
                            new String[]{
                                    host("sig-test.media-suite.example"),
                                    host("sigos-test.media-suite.example")
                            });
                }
            };

    /**
     * Holds one Domain per vendor type, built once at class load; get returns null for a vendor
     * type that is not listed.
     */
    public static final Map<Constants.VendorType, Domain> DEFAULT_DOMAINS =
            new HashMap<Constants.VendorType, Domain>() {
                {
                    put(Constants.VendorType.VENDOR_TYPE_LARKRTC, new Domain(host("sigio.media-one.example")));
                    put(Constants.VendorType.VENDOR_TYPE_LARKPRERTC, new Domain(host("sigio-pre.media-one.example")));
                    put(Constants.VendorType.VENDOR_TYPE_TEST, new Domain(host("sigio-test.media-one.example")));
                }
            };

    /**
     * Holds the same keys as DEFAULT_DOMAINS, with a separate Domain object for each.
     */
    public static final Map<Constants.VendorType, Domain> LARK_DEFAULT_DOMAINS =
            new HashMap<Constants.VendorType, Domain>() {
                {
                    put(Constants.VendorType.VENDOR_TYPE_LARKRTC, new Domain(host("sigioos.media-suite.example")));
                    put(Constants.VendorType.VENDOR_TYPE_LARKPRERTC, new Domain(host("sigioos-pre.media-suite.example")));
                    put(Constants.VendorType.VENDOR_TYPE_TEST, new Domain(host("sigioos-test.media-suite.example")));
                }
            };
}
