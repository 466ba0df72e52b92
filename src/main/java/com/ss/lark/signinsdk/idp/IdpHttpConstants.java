/*
 * Query parameter name under which the login channel is sent.
 */
package com.ss.lark.signinsdk.idp;

public class IdpHttpConstants {
    //渠道
    public static final String TAG_CHANNEL = "channel";
}
