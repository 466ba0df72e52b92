/*
 * Marker interface with no methods, implemented by the four URL mapping classes in this package.
 */
package com.ss.android.lark.webcache.urlmapping;

public interface IUrlMapping {
}
