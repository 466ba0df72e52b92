/*
 * Declares a public interface with no methods, so any class may implement it.
 */
package com.norriren.component.dybrid.h5container.mapper.base;

public interface IRouteCallback {
}
