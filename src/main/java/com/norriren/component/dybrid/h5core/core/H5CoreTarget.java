/*
 * Abstract base for a node in a tree of core components: each node keeps a parent link, a list of
 * children and its own plugin manager. Events reaching a node go to that plugin manager for
 * interception and handling, and outgoing messages are built as events and passed to the container
 * service. Parent and child links are kept in step through mutual calls between addChild and
 * hasChild. After onRelease the node no longer routes events to plugins.
 */
package com.norriren.component.dybrid.h5core.core;

import android.app.Activity;

import com.norriren.component.dybrid.h5api.api.H5CallBack;
import com.norriren.component.dybrid.h5api.api.H5CoreNode;
import com.norriren.component.dybrid.h5api.api.H5Data;
import com.norriren.component.dybrid.h5api.api.H5Event;
import com.norriren.component.dybrid.h5api.api.H5PluginManager;
import com.norriren.component.dybrid.h5api.utils.H5Log;
import com.norriren.component.dybrid.h5core.env.H5Container;
import com.norriren.component.dybrid.h5core.manager.H5PluginManagerImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class H5CoreTarget implements H5CoreNode {

    private H5CoreNode parent = null;
    private List<H5CoreNode> children = new ArrayList<>();
    private H5PluginManager pluginManager = new H5PluginManagerImpl();
    protected H5Data data;

    /**
     * Events waiting for response
     */
    protected Map<String, H5Event> events = new HashMap<>();

    @Override
    public int getChildCount() {
        // The node's id is its hash code, so getChild compares a requested id against this value.
        return this.hashCode();
    }

    /**
     * Depth-first search: returns this node on an id match, otherwise asks each child, which
     * repeats the search in its own subtree, and returns the first hit or null.
     */
    @Override
    public H5CoreNode getChild(int childId) {
        if(getChildCount() == childId){
            return this;
        }
        if(null == children || children.isEmpty()){
            return null;
        }
        Stack<H5CoreNode> parents = new Stack<>();
        // Popping the stack visits the children from last added to first.
        parents.addAll(children);
        while(!parents.empty()){
            H5CoreNode node = parents.pop().getChild(childId);
            if(node != null){
                return node;
            }
        }
        return null;
    }

    @Override
    public void sendMessage(String action, JSONObject param) {
        H5Event event = new H5Event.Builder().action(action).param(param).build();
        H5Container.getService().sendEvent(event);
    }

    @Override
    public void sendMessageWithCallback(String action, JSONObject param, H5CallBack callback) {
        H5Event event = new H5Event.Builder().action(action).param(param).build();
        event.setCallBack(callback);
        // The event is added to the map before dispatch, so it is already registered while
        // sendEvent runs.
        events.put(event.getId(), event);
        H5Container.getService().sendEvent(event);
    }

    public H5PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public void onRelease() {
        if (pluginManager != null) {
            pluginManager.onRelease();
            // Nulling the manager makes interceptEvent and handleEvent return false from now on,
            // and getPluginManager return null.
            pluginManager = null;
        }
        if (data != null) {
            data = null;
        }
    }

    @Override
    public H5Data getDataStore() {
        return data;
    }

    @Override
    public boolean interceptEvent(H5Event event) throws JSONException {
        // A JSONException from the plugin manager is logged and reported as false, meaning the
        // event was not consumed.
        try {
            if (pluginManager != null) {
                return pluginManager.interceptEvent(event);
            }
        } catch (JSONException e) {
            H5Log.e("H5CoreTarget", "exception", e);
        }
        return false;
    }

    @Override
    public boolean handleEvent(H5Event event) throws JSONException {
        try {
            if (pluginManager != null) {
                return pluginManager.handleEvent(event);
            }
        } catch (JSONException e) {
            H5Log.e("H5CoreTarget", "exception", e);
        }
        return false;
    }

    @Override
    public H5CoreNode getParent() {
        return this.parent;
    }

    /**
     * Despite its name, this sets the given node as this node's parent, detaching from any
     * previous parent first; passing null only detaches.
     */
    @Override
    public void addChild(H5CoreNode node) {
        // Stops the mutual recursion: when parent P calls child C.addChild(P) from hasChild, P is
        // already C's parent, so the call returns here.
        if(node == this.parent){
            return;
        }
        if (this.parent != null) {
            this.parent.removeChild(this);
        }
        this.parent = node;
        if(this.parent != null){
            // Registers this node in the new parent's child list, which calls back into addChild
            // and ends at the check above.
            this.parent.hasChild(this);
        }
    }


    @Override
    public boolean hasChild(H5CoreNode node) {
        if(node == null){
            return false;
        }
        // 检测node是否已经属于当前节点的子节点
        for (H5CoreNode child : this.children) {
            if (child.equals(node)) {
                return false;
            }
        }
        // The node is added before calling back, so node.addChild(this) finds this as its parent
        // and returns at once.
        this.children.add(node);
        node.addChild(this);
        return true;
    }


    @Override
    public boolean removeChild(H5CoreNode node) {
        if(node == null){
            return false;
        }
        for (Iterator<H5CoreNode> iterator = children.iterator(); iterator.hasNext(); ) {
            H5CoreNode childNode = iterator.next();
            if (childNode.equals(node)) {
                iterator.remove();
                return true;
            }
        }
        return false;
    }

    @Override
    public void setProxyActivityListener(final H5Event.H5ProxyActivityListener listener) {
        H5TranslateProxyActivity.setOnCreatedListener(new H5TranslateProxyActivity.H5TranslateOnCreatedListener() {
            @Override
            public void onCreated(Activity activity) {
                // The true flag is passed on every callback.
                listener.onCreated(activity, true);
            }
        });
    }
}
