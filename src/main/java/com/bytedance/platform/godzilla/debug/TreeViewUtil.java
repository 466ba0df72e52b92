/*
 * Finds the TextureViews in an activity's view hierarchy. findTextureViewsInActivity looks up an
 * activity by index through ActivityLifecycleUtil and passes its window's decor view to
 * findTextureViews, which walks the tree with an explicit stack and logs every child it visits.
 */
package com.bytedance.platform.godzilla.debug;

import android.app.Activity;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.platform.godzilla.common.ActivityLifecycleUtil;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public class TreeViewUtil {
    public static List<TextureView> findTextureViewsInActivity(int watchActivityIndex) {
        Activity activity = ActivityLifecycleUtil.getActivity(watchActivityIndex);
        // Returns null, not an empty list, when there is no activity at that index.
        if (activity != null) {
            return findTextureViews(activity.getWindow().getDecorView());
        }
        return null;
    }

    //遍历UI树
    public static List<TextureView> findTextureViews(View root) {
        //depth first search
        ArrayDeque<View> q = new ArrayDeque<>();
        q.addLast(root);

        List<TextureView> list = new ArrayList<>();
        while (!q.isEmpty()) {
            //从队尾取一个出队列
            View curr = q.getLast();
            q.pollLast();
            // Children are pushed in reverse so the first child is popped next, giving depth-first
            // order; TextureView children are collected at once and never descended into.
            if (curr instanceof ViewGroup) {
                int cn = ((ViewGroup) curr).getChildCount();
                //添加所有的子节点
                for (int i = cn - 1; i >= 0; --i) {
                    View child = ((ViewGroup) curr).getChildAt(i);
                    // Every child visited is logged at error level under the tag PthreadUtil.
                    Log.e("PthreadUtil", "depthTravelView view:" + child);
                    if (child instanceof TextureView) {
                        list.add((TextureView) child);
                    } else {
                        q.addLast(child);
                    }
                }
            } else {
                // A non-group view reaching here is either the root or a child already found not
                // to be a TextureView, so only a TextureView root is added here.
                if (curr instanceof TextureView) {
                    list.add((TextureView) curr);
                }
            }
        }
        return list;
    }
}
