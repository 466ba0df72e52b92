/*
 * Groups metric constants as fields of the nested annotation types Domain1 and Domain2.
 */
package com.norriren.component.dybrid.h5container.metric;

public class H5ContainerMetric {

    public @interface Domain1 {
        int DYNAMIC = 4;
    }

    public @interface Domain2 {
        int DYNAMIC_WEB = 1;
        int DYNAMIC_INTERCEPT = 2;
    }
}
