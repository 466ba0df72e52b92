package com.norriren.component.dybrid.h5api.api;

import java.util.Iterator;

public interface H5ActionFilter {

    /**
     * @return the iterator of all actions
     */
    Iterator<String> getActions();

    /**
     * Adds an action name; getActions iterates over the names added.
     */
    void addAction(String key);

}
