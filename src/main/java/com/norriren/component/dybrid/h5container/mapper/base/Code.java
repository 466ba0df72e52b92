/*
 * Declares a public class with no declared fields or methods.
 */
package com.norriren.component.dybrid.h5container.mapper.base;

public class Code {
}
