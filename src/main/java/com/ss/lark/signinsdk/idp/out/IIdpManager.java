package com.ss.lark.signinsdk.idp.out;

/**
 * Gives the third-party identity provider, or null when the app carries none.
 */
public interface IIdpManager {
    Idp getIdp();
}
