package com.ss.video.rtc.engine.configure;

import com.ss.video.rtc.engine.Constants;

import java.util.HashMap;
import java.util.Map;

public final class ConfigureConstant {
    /**
     * Each map is a mutable HashMap subclass filled in its initializer. A put from anywhere
     * changes it for every caller, and get on an unlisted vendor type returns null.
     */
    public static final Map<Constants.VendorType, String[]> SERVERS =
            new HashMap<Constants.VendorType, String[]>() {
                {
                    put(
                            Constants.VendorType.VENDOR_TYPE_LARKRTC,
                            new String[]{
                                    "sig.media-one.example",
                                    "sig-hl.media-one.example",
                                    "sig.media-cloud.example"
                            });
                    put(
                            Constants.VendorType.VENDOR_TYPE_LARKPRERTC,
                            new String[]{
                                    "sig-pre.media-one.example",
                                    "sig-pre-hl.media-one.example",
                                    "sig-pre.media-cloud.example"
                            });
                    put(
                            Constants.VendorType.VENDOR_TYPE_TEST,
                            new String[]{
                                    "sig-test.media-one.example",
                                    "sig-test-hl.media-one.example",
                                    "sig-test.media-cloud.example"
                            });
                }
            };

    /**
     * Two hosts per vendor here against three in SERVERS, so code choosing between the maps must
     * not assume a list length.
     */
    public static final Map<Constants.VendorType, String[]> LARK_SERVERS =
            new HashMap<Constants.VendorType, String[]>() {
                {
                    put(
                            Constants.VendorType.VENDOR_TYPE_LARKRTC,
                            new String[]{
                                    "sig.media-suite.example",
                                    "sigos.media-suite.example"
                            });
                    put(
                            Constants.VendorType.VENDOR_TYPE_LARKPRERTC,
                            new String[]{
                                    "sig-pre.media-suite.example",
                                    "sigos-pre.media-suite.example"
                            });
                    put(
                            Constants.VendorType.VENDOR_TYPE_TEST,
                            new String[]{
                                    "sig-test.media-suite.example",
                                    "sigos-test.media-suite.example"
                            });
                }
            };

    /**
     * One Domain instance per vendor is shared by every caller, so changing it affects all of
     * them.
     */
    public static final Map<Constants.VendorType, Domain> DEFAULT_DOMAINS =
            new HashMap<Constants.VendorType, Domain>() {
                {
                    put(Constants.VendorType.VENDOR_TYPE_LARKRTC, new Domain("sigio.media-one.example"));
                    put(Constants.VendorType.VENDOR_TYPE_LARKPRERTC, new Domain("sigio-pre.media-one.example"));
                    put(Constants.VendorType.VENDOR_TYPE_TEST, new Domain("sigio-test.media-one.example"));
                }
            };

    public static final Map<Constants.VendorType, Domain> LARK_DEFAULT_DOMAINS =
            new HashMap<Constants.VendorType, Domain>() {
                {
                    put(Constants.VendorType.VENDOR_TYPE_LARKRTC, new Domain("sigioos.media-suite.example"));
                    put(Constants.VendorType.VENDOR_TYPE_LARKPRERTC, new Domain("sigioos-pre.media-suite.example"));
                    put(Constants.VendorType.VENDOR_TYPE_TEST, new Domain("sigioos-test.media-suite.example"));
                }
            };
}
