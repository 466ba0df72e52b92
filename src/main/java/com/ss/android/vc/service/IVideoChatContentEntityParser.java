/*
 * Declares an empty interface with no methods for implementers to supply.
 */
package com.ss.android.vc.service;

public interface IVideoChatContentEntityParser {

}
