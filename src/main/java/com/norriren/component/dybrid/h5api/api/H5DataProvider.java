package com.norriren.component.dybrid.h5api.api;

/**
 * 
 * used by objects that can provide data store
 *
 */
public interface H5DataProvider {
    
    /**
     * Returns this node's data store; every H5CoreNode provides one.
     */
    H5Data getDataStore();
}
