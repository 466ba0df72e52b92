/*
 * Declares no fields or methods, so nothing can be read from it.
 */
package com.norriren.component.dybrid.router;

public class Const {
}
