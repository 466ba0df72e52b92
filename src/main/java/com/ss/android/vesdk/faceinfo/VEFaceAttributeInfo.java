/*
 * Converts a medialib FaceAttributeInfo into a VEFaceAttributeInfo holding one VEFaceAttribute per
 * source entry, in the same order. A null input gives null. A null source array gives an empty
 * array, so any returned result has a non-null attributes array. Every field of each source
 * attribute is copied through the setters. The two probability arrays are passed along as-is
 * rather than copied here.
 */
package com.ss.android.vesdk.faceinfo;

import com.ss.android.medialib.model.FaceAttribute;
import com.ss.android.medialib.model.FaceAttributeInfo;

public class VEFaceAttributeInfo {
    /**
     * Either a fresh zero-length array or an array as long as the source; fromFaceAttributeInfo
     * never leaves it null on a returned object.
     */
    VEFaceAttribute[] attributes;

    public void setAttributes(VEFaceAttribute[] attributes) {
        this.attributes = attributes;
    }

    public static VEFaceAttributeInfo fromFaceAttributeInfo(FaceAttributeInfo faceAttributeInfo) {
        if (faceAttributeInfo == null) {
            return null;
        }
        VEFaceAttributeInfo info = new VEFaceAttributeInfo();
        // Fetched once and reused for both the null test and the loop, so the sizing and the
        // iteration see the same array.
        FaceAttribute[] sourceAttributes = faceAttributeInfo.getInfo();
        if (sourceAttributes == null) {
            info.setAttributes(new VEFaceAttribute[0]);
        } else {
            // The target array is attached before it is filled. Its slots are written in step with
            // the loop, so position i in the result always matches position i in the source.
            VEFaceAttribute[] targetAttribute = new VEFaceAttribute[sourceAttributes.length];
            info.setAttributes(targetAttribute);
            int index = 0;
            for (FaceAttribute attribute : sourceAttributes) {
                VEFaceAttribute veFaceAttribute = new VEFaceAttribute();
                // Storing the new object before the null check means a null source slot becomes a
                // blank VEFaceAttribute instead of a null hole. For example, source [a, null, b]
                // yields three entries, and entry 1 holds zeros and null arrays.
                targetAttribute[index++] = veFaceAttribute;
                if (attribute == null) {
                    continue;
                }
                // Scalars are copied by value. Whatever arrays getRacialProbs and getExpProbs
                // return are stored without a copy.
                veFaceAttribute.setAge(attribute.getAge());
                veFaceAttribute.setAngryScore(attribute.getAngryScore());
                veFaceAttribute.setRacialProbs(attribute.getRacialProbs());
                veFaceAttribute.setArousal(attribute.getArousal());
                veFaceAttribute.setAngryScore(attribute.getAngryScore());
                veFaceAttribute.setAttractive(attribute.getAttractive());
                veFaceAttribute.setBlurScore(attribute.getBlurScore());
                veFaceAttribute.setBoyProb(attribute.getBoyProb());
                veFaceAttribute.setExpProbs(attribute.getExpProbs());
                veFaceAttribute.setExpType(attribute.getExpType());
                veFaceAttribute.setHappyScore(attribute.getHappyScore());
                veFaceAttribute.setIllumination(attribute.getIllumination());
                veFaceAttribute.setLipstickProb(attribute.getLipstickProb());
                veFaceAttribute.setMaskProb(attribute.getMaskProb());
                veFaceAttribute.setMustacheProb(attribute.getMustacheProb());
                veFaceAttribute.setQuality(attribute.getQuality());
                veFaceAttribute.setRacialType(attribute.getRacialType());
                veFaceAttribute.setRealFaceProb(attribute.getRealFaceProb());
                veFaceAttribute.setSadScore(attribute.getSadScore());
                veFaceAttribute.setSurpriseScore(attribute.getSurpriseScore());
                veFaceAttribute.setValence(attribute.getValence());
                veFaceAttribute.setWearGlassProb(attribute.getWearGlassProb());
                veFaceAttribute.setWearHatProb(attribute.getWearHatProb());
                veFaceAttribute.setWearSunglassProb(attribute.getWearSunglassProb());
            }
        }
        return info;
    }


}
