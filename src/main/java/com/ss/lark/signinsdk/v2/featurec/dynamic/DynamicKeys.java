/*
 * String constants: a shared prefix and the key under which the passport token is stored.
 */
package com.ss.lark.signinsdk.v2.featurec.dynamic;

public class DynamicKeys {
    public static final String PREFIX = "signin_";

    public static class Store {
        public static final String KEY_PASSPORT_TOKEN = "X-Passport-Token";
    }
}
