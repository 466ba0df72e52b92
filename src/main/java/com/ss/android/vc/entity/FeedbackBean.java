package com.ss.android.vc.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One feedback on a finished meeting: which meeting (id), how it went (quatity) and the reasons
 * picked, plus the device, network and versions that FeedbackDialog fills in before sending.
 */
public class FeedbackBean implements Serializable {

    public enum Quality implements EnumInterface {
        UNKNOWN(0), GOOD(1), BAD(2);

        private final int value;

        Quality(int value) {
            this.value = value;
        }

        @Override
        public int getNumber() {
            return value;
        }
    }

    public enum Network implements EnumInterface {
        OTHER(0), WIFI(1), DATA4G(2);

        private final int value;

        Network(int value) {
            this.value = value;
        }

        @Override
        public int getNumber() {
            return value;
        }
    }

    public String id;
    public String roomId;
    public Quality quatity;
    public List<String> avKeys;
    public List<String> shareContentKeys;
    public String sdkVersion;
    public String larkVersion;
    public Network network;
    public String carrierName;
    public String manufacturer;
    public String deviceModel;
}
