/*
 * Empty service interface that H5ServiceImpl implements; it declares no methods.
 */
package com.norriren.component.dybrid.h5container;

public interface H5Service {
}
