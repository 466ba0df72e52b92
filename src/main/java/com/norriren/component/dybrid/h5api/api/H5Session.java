package com.norriren.component.dybrid.h5api.api;

import java.util.Stack;

/**
 * Session is the container of pages, kept as a stack.
 *
 */
public interface H5Session extends H5CoreNode {

    
    void setUrl(String url);
    
    /**
     * Pages are kept on a stack; push and pop report success as a boolean.
     */
    boolean push(H5Page peekPage);
    
    boolean pop(H5Page pgae);
    
    String getUrl();
    
    boolean isEmpty();
    
    H5Page getTopPage();

    Stack<H5Page> getPageStack();

}
