/*
 * Declares an empty public class with no declared fields or methods.
 */
package com.ss.android.lark.tenant.service;

public class ModelParserTenant {

}
