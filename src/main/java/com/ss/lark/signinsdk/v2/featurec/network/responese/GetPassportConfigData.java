/*
 * Holds the /v3/config answer as two ConfigBean objects, one per region, which fastjson fills
 * through the JSONField names. The region and register fields are objects, so a key the server
 * left out stays null and can be told apart from an explicit false. copyNuableParams then fills
 * those gaps from a default bean.
 */
package com.ss.lark.signinsdk.v2.featurec.network.responese;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * Answer of /v3/config: one ConfigBean per region, feishu (China) and lark (overseas).
 */
public class GetPassportConfigData implements Serializable {
    public ConfigBean feishu;

    public ConfigBean lark;

    /**
     * The register/login settings of a region. The object-typed fields may be missing from the
     * server's answer; copyNuableParams fills those from a default bean.
     */
    public static class ConfigBean implements Serializable {
        @JSONField(name = "default_region_code")
        public String defaultRegionCode;

        @JSONField(name = "top_region_code")
        public String topRegionCode;

        @JSONField(name = "enable_region_code_change")
        public Boolean enableRegionCodeChange;

        @JSONField(name = "default_register_region_code")
        public String defaultRegisterRegionCode;

        @JSONField(name = "enable_mobile_register")
        public Boolean enableMobileRegister;

        @JSONField(name = "enable_email_register")
        public Boolean enableEmailRegister;

        @JSONField(name = "email_regex")
        public String emailRegex;

        /**
         * Primitive booleans: a missing key parses as false, and copyNuableParams never touches
         * these two flags.
         */
        @JSONField(name = "enable_captcha_id")
        public boolean enableCaptchaId;

        @JSONField(name = "enable_captcha_token")
        public boolean enableCaptchaToken;

        public ConfigBean() {
        }

        /**
         * Used to build a default bean. The three boolean arguments are autoboxed, so the flags
         * set here are never null, while defaultRegisterRegionCode and the captcha flags keep
         * their field defaults.
         */
        public ConfigBean(String defaultRegionCode, String topRegionCode, boolean enableRegionCodeChange,
                          boolean enableMobileRegister, boolean enableEmailRegister, String emailRegex) {
            this.defaultRegionCode = defaultRegionCode;
            this.topRegionCode = topRegionCode;
            this.enableRegionCodeChange = enableRegionCodeChange;
            this.enableMobileRegister = enableMobileRegister;
            this.enableEmailRegister = enableEmailRegister;
            this.emailRegex = emailRegex;
        }

        /**
         * Fills each field that the server left out (null) from defaults.
         */
        public void copyNuableParams(ConfigBean defaults) {
            // With no defaults the bean is left as parsed, so fields the server omitted stay null.
            if (defaults == null) {
                return;
            }
            // Each field is replaced only when it is null. For example, an answer with
            // enable_mobile_register false keeps false even when the default is true, while an
            // answer without that key takes the default's value.
            if (defaultRegionCode == null) {
                defaultRegionCode = defaults.defaultRegionCode;
            }
            if (topRegionCode == null) {
                topRegionCode = defaults.topRegionCode;
            }
            if (enableRegionCodeChange == null) {
                enableRegionCodeChange = defaults.enableRegionCodeChange;
            }
            if (enableMobileRegister == null) {
                enableMobileRegister = defaults.enableMobileRegister;
            }
            if (enableEmailRegister == null) {
                enableEmailRegister = defaults.enableEmailRegister;
            }
            if (emailRegex == null) {
                emailRegex = defaults.emailRegex;
            }
        }
    }
}
