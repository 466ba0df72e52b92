/*
 * Declares an empty class in the impl package with no declared members.
 */
package com.ss.android.lark.tenant.service.impl;

public class ModelParserTenant {

}
