package com.norriren.component.dybrid.h5api.api;

import org.json.JSONObject;

/**
 * This interface is the base of {@link H5Session} and {@link H5Page}. Nodes hold children and can add or remove them.
 *
 */
public interface H5CoreNode extends H5DataProvider, H5EventTarget {

    /**
     * get the parent node
     * @return parent core node
     */
    H5CoreNode getParent();
    
    H5CoreNode getChild(int index);
    
    void addChild(H5CoreNode child);


    void setProxyActivityListener(H5Event.H5ProxyActivityListener listener);
    /**
     * send a message
     * @param name the message name
     * @param event data to send
     *
     *
     */
    void sendMessage(String name, JSONObject event);


    /**
     * Same as sendMessage, but the result is delivered through callBack.
     */
    void sendMessageWithCallback(String name, JSONObject event, H5CallBack callBack);


    
    int getChildCount();
    
    /**
     * hasChild checks membership before removeChild is called.
     */
    boolean hasChild(H5CoreNode child);

    /**
     * The boolean reports whether the child was actually removed.
     */
    boolean removeChild(H5CoreNode child);
}
