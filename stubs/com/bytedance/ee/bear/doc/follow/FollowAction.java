// Stand-in for the docs SDK's follow action (outside code): one follow step carried as its JSON text.
package com.bytedance.ee.bear.doc.follow;

public class FollowAction {
    private final String actionJSON;

    public FollowAction(String actionJSON) {
        this.actionJSON = actionJSON;
    }

    public String getActionJSON() {
        return this.actionJSON;
    }
}
