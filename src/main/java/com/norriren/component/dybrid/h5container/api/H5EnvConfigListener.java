/*
 * Empty listener interface that declares no methods.
 */
package com.norriren.component.dybrid.h5container.api;

public interface H5EnvConfigListener {
}
