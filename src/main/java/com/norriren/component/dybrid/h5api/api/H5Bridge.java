package com.norriren.component.dybrid.h5api.api;

import org.json.JSONObject;

/**
 * H5Bridge is a bridge between web and java.
 *
 */
public interface H5Bridge {

    /**
     * init the bridge
     */
    void initialize();
    
    /**
     * Unlike callAction, this takes no callback, so no result comes back through this call.
     */
    void sendEvent(H5Event event);

    /**
     * call a action
     * @param name action's name
     * @param param JSONObject parameters of the action
     * @param callBack the callback which should be invoked
     */
    void callAction(String name, JSONObject param, H5CallBack callBack);
}
