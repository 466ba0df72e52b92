package com.ss.android.easyrouter.rewrite;

/**
 * Holds the router's URL rewrite rules. The router builds one beside its mapping and interceptor
 * managers; no rule is registered in this app.
 */
public class RewriteManager {
}
