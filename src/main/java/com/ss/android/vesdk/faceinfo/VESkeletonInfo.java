/*
 * Converts a medialib SkeletonInfo into a VESkeletonInfo. For each source skeleton it creates a
 * VESkeleton and copies the id, rect and points, keeping the source order. A null input gives
 * null.
 */
package com.ss.android.vesdk.faceinfo;

import com.ss.android.medialib.model.Skeleton;
import com.ss.android.medialib.model.SkeletonInfo;

public class VESkeletonInfo {
    private VESkeleton[] skeletons;

    public void setSkeletons(VESkeleton[] skeletons) {
        this.skeletons = skeletons;
    }

    public static VESkeletonInfo fromSkeletonInfo(SkeletonInfo skeletonInfo) {
        if (skeletonInfo == null) {
            return null;
        }
        VESkeletonInfo info = new VESkeletonInfo();
        // Unlike VEFaceDetectInfo, getInfo() is not null-checked here. A null array throws
        // NullPointerException at .length, and so does any null element inside the loop.
        VESkeleton[] veSkeletons = new VESkeleton[skeletonInfo.getInfo().length];
        Skeleton[] skeletons = skeletonInfo.getInfo();
        int index = 0;
        for (Skeleton skeleton : skeletons) {
            VESkeleton vsk = new VESkeleton();
            vsk.setID(skeleton.getID());
            vsk.setRect(skeleton.getRect());
            vsk.setPoints(skeleton.getPoints());
            veSkeletons[index++] = vsk;
        }
        info.setSkeletons(veSkeletons);
        return info;
    }
}
