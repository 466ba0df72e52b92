/*
 * Converts a medialib FaceDetectInfo into a VEFaceDetectInfo holding one VEFaceDetect per source
 * face, in source order. A null input or a null face array gives null, which differs from the
 * attribute converter, where a null array gives an empty result. Scalars are copied. Rects and
 * point arrays are passed as references. Extended landmark info gets a new holder only when the
 * source has one.
 */
package com.ss.android.vesdk.faceinfo;

import com.ss.android.medialib.model.FaceDetect;
import com.ss.android.medialib.model.FaceDetectInfo;

public class VEFaceDetectInfo {
    private VEFaceDetect[] faces;

    public VEFaceDetect[] getFaces() {
        return faces;
    }

    public void setFaces(VEFaceDetect[] faces) {
        this.faces = faces;
    }


    public static VEFaceDetectInfo fromFaceDetectInfo(FaceDetectInfo detectInfo) {
        // Both null cases collapse to a null result, so callers cannot tell "no info" apart from
        // "no face array". An empty source array still produces an object with zero faces.
        if (detectInfo == null || detectInfo.getInfo() == null) {
            return null;
        }

        VEFaceDetectInfo info = new VEFaceDetectInfo();
        VEFaceDetect[] veFaces = new VEFaceDetect[detectInfo.getInfo().length];
        FaceDetect[] faces = detectInfo.getInfo();
        int index = 0;
        // Every element must be non-null. A null FaceDetect throws NullPointerException at
        // getRect, because this loop has no skip like the one in VEFaceAttributeInfo.
        for (FaceDetect faceDetect : faces) {
            VEFaceDetect vfd = new VEFaceDetect();
            vfd.setRect(faceDetect.getRect());
            vfd.setPoints(faceDetect.getPoints());
            vfd.setAction(faceDetect.getAction());
            vfd.setEyeDistance(faceDetect.getEyeDistance());
            // Copies field by field into a fresh FaceExtInfo, so the result never shares the
            // source's ext object. The point arrays inside are still assigned as the getters
            // return them.
            if (faceDetect.getFaceExtInfo() != null) {
                VEFaceDetect.FaceExtInfo faceExtInfo = new VEFaceDetect.FaceExtInfo();
                faceExtInfo.eyebrowCount = faceDetect.getFaceExtInfo().eyebrowCount;
                faceExtInfo.eyeBrowLeftPoints = faceDetect.getFaceExtInfo().eyeBrowLeftPoints;
                faceExtInfo.eyeBrowRightPoints = faceDetect.getFaceExtInfo().eyeBrowRightPoints;
                faceExtInfo.eyeCount = faceDetect.getFaceExtInfo().eyeCount;
                faceExtInfo.eyeLeftPoints = faceDetect.getFaceExtInfo().eyeLeftPoints;
                faceExtInfo.eyeRightPoints = faceDetect.getFaceExtInfo().eyeRightPoints;
                faceExtInfo.lipCount = faceDetect.getFaceExtInfo().lipCount;
                faceExtInfo.irisLeftPoints = faceDetect.getFaceExtInfo().irisLeftPoints;
                faceExtInfo.irisRightPoints = faceDetect.getFaceExtInfo().irisRightPoints;
                faceExtInfo.irisCount = faceDetect.getFaceExtInfo().irisCount;
                vfd.setFaceExtInfo(faceExtInfo);
            }
            vfd.setFaceID(faceDetect.getFaceID());
            vfd.setPitch(faceDetect.getPitch());
            vfd.setPointVisibility(faceDetect.getPointVisibility());
            vfd.setRoll(faceDetect.getRoll());
            vfd.setYaw(faceDetect.getYaw());
            vfd.setScore(faceDetect.getScore());
            vfd.setTrackCount(faceDetect.getTrackCount());
            // index advances once per face, so for three source faces the slots are filled at 0, 1
            // and 2, in detection order.
            veFaces[index++] = vfd;
        }

        info.setFaces(veFaces);

        return info;
    }
}
