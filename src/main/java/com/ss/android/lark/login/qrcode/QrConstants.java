/*
 * An empty class with no constants or other members.
 */
package com.ss.android.lark.login.qrcode;

public class QrConstants {
}
