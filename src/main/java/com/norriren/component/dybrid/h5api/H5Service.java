package com.norriren.component.dybrid.h5api;

import com.norriren.component.dybrid.h5api.api.H5Bundle;
import com.norriren.component.dybrid.h5api.api.H5Context;
import com.norriren.component.dybrid.h5api.api.H5Data;

/**
 * ServiceLoaderApiUtils.loadApi returns an implementation only when exactly one is registered.
 */
public interface H5Service {

    /**
     * get the data inside of h5 page
     * @return a public data module
     */
    H5Data getData();

    void startH5Page(H5Context context, H5Bundle bundle);

}
