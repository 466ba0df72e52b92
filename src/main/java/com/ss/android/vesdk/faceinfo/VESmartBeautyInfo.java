/*
 * Converts a medialib SmartBeautyInfo into a VESmartBeautyInfo holding one VESmartBeauty per
 * source entry, in source order. Most features come as a value and score pair, and both halves are
 * copied. The id, age and gender have no score. A null input gives null. The source array and its
 * elements must be non-null, because the method dereferences them without checks.
 */
package com.ss.android.vesdk.faceinfo;

import com.ss.android.medialib.model.SmartBeauty;
import com.ss.android.medialib.model.SmartBeautyInfo;

public class VESmartBeautyInfo {

    private VESmartBeauty[] beauties;

    public void setBeauties(VESmartBeauty[] beauties) {
        this.beauties = beauties;
    }

    /**
     * The only guard is the null check on the wrapper. An empty source array yields an object with
     * an empty beauties array.
     */
    public static VESmartBeautyInfo fromSmartBeautyInfo(SmartBeautyInfo smartBeautyInfo) {
        if (smartBeautyInfo == null) {
            return null;
        }
        VESmartBeautyInfo info = new VESmartBeautyInfo();
        // Sized from the source array's length, so the index written below can never go past the
        // end. For example, two source entries fill slots 0 and 1.
        VESmartBeauty[] veSmartBeauties = new VESmartBeauty[smartBeautyInfo.getInfo().length];
        SmartBeauty[] smartBeauties = smartBeautyInfo.getInfo();
        int index = 0;
        for (SmartBeauty sb : smartBeauties) {
            VESmartBeauty vbe = new VESmartBeauty();
            // The target is stored before its fields are copied. If any getter throws partway
            // through, that partly filled array is never attached, because setBeauties runs only
            // after the loop.
            veSmartBeauties[index++] = vbe;
            // Copies 22 feature pairs, the value setter followed by its Score setter, and then the
            // unpaired id, age and gender, making 47 setter calls per entry.
            vbe.setEye(sb.getEye());
            vbe.setEyeScore(sb.getEyeScore());
            vbe.setFace(sb.getFace());
            vbe.setFaceScore(sb.getFaceScore());
            vbe.setFaceLong(sb.getFaceLong());
            vbe.setFaceLongScore(sb.getFaceLongScore());
            vbe.setFaceSmooth(sb.getFaceSmooth());
            vbe.setFaceSmoothScore(sb.getFaceSmoothScore());
            vbe.setFaceWidth(sb.getFaceWidth());
            vbe.setFaceWidthScore(sb.getFaceWidthScore());
            vbe.setForeHead(sb.getForeHead());
            vbe.setForeHeadScore(sb.getForeHeadScore());
            vbe.setId(sb.getId());
            vbe.setJaw(sb.getJaw());
            vbe.setJawScore(sb.getJawScore());
            vbe.setLeftDouble(sb.getLeftDouble());
            vbe.setLeftDoubleScore(sb.getLeftDoubleScore());
            vbe.setLeftPlump(sb.getLeftPlump());
            vbe.setLeftPlumpScore(sb.getLeftPlumpScore());
            vbe.setNoseWidth(sb.getNoseWidth());
            vbe.setNoseWidthScore(sb.getNoseWidthScore());
            vbe.setRightDouble(sb.getRightDouble());
            vbe.setRightDoubleScore(sb.getRightDoubleScore());
            vbe.setRightPlump(sb.getRightPlump());
            vbe.setRightPlumpScore(sb.getRightPlumpScore());
            vbe.setChin(sb.getChin());
            vbe.setChinScore(sb.getChinScore());
            vbe.setLwrinkle(sb.getLwrinkle());
            vbe.setLwrinkleScore(sb.getLwrinkleScore());
            vbe.setLeyebag(sb.getLeyebag());
            vbe.setLeyebagScore(sb.getLeyebagScore());
            vbe.setRwrinkle(sb.getRwrinkle());
            vbe.setRwrinkleScore(sb.getRwrinkleScore());
            vbe.setReyebag(sb.getReyebag());
            vbe.setReyebagScore(sb.getReyebagScore());
            vbe.setFaceratio(sb.getFaceratio());
            vbe.setFaceratioScore(sb.getFaceratioScore());
            vbe.setMouthwidth(sb.getMouthwidth());
            vbe.setMouthwidthScore(sb.getMouthwidthScore());
            vbe.setEyeshape(sb.getEyeshape());
            vbe.setEyeshapeScore(sb.getEyeshapeScore());
            vbe.setEyedist(sb.getEyedist());
            vbe.setEyedistScore(sb.getEyedistScore());
            vbe.setEyebrowdist(sb.getEyebrowdist());
            vbe.setEyebrowdistScore(sb.getEyebrowdistScore());
            // Age and gender have no score counterpart and are copied as single values.
            vbe.setAge(sb.getAge());
            vbe.setGender(sb.getGender());
        }

        // Attached only after every entry is built, so a returned object never exposes a
        // half-filled array.
        info.setBeauties(veSmartBeauties);

        return info;
    }
}
