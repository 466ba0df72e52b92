package com.norriren.component.dybrid.h5api.api;

/**
 * a data store
 *
 */
public interface H5Data {

    String getValue(String key);

    /**
     * Pairs with getValue; getStoredValue is a separate lookup of stored data.
     */
    void setValue(String key, String value);

    /**
     * @param key key of the stored data
     * @return value of the stored data
     */
    String getStoredValue(String key);

}
