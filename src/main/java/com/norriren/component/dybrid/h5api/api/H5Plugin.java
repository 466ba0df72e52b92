package com.norriren.component.dybrid.h5api.api;

/**
 * A plugin handles the actions it lists in getFilter.
 */
public interface H5Plugin extends H5EventTarget {

    void getFilter(H5ActionFilter filter);

    /**
     * Actions of the page's key-value store.
     */
    interface JSApiToBrowserModule {
        String GET_VALUE = "getValue";
        String SET_VALUE = "setValue";
        String REMOVE_VALUE = "removeValue";
        String GET_VALUES = "getValues";
        String SET_VALUES = "setValues";
        String REMOVE_VALUES = "removeValues";
    }
}
