/*
 * Names shared by the cache: the preferences file and asset/root folder, the stored-info key and
 * the archive suffix.
 */
package com.ss.android.lark.webcache;

public class Constants {
    static final String WEB_CAHCE_SP_KEY = "ee_webcache";
    static final String SP_KEY_VERSION_INFO = "key_zip_info";
    static final String WEBCACHE_EXT = ".zip";
    Constants(){}
}
