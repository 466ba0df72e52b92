/*
 * Holds the analysis results for one face: scalar scores and probabilities, plus an expression
 * type and a racial type, each paired with a probability array. Values arrive only through
 * setters, and no getters are declared here. Code in this package reads the package-private fields
 * directly. VEFaceAttributeInfo creates one instance per detected face and fills every field. An
 * instance made for a null source entry keeps Java defaults, meaning zero floats and null arrays.
 */
package com.ss.android.vesdk.faceinfo;

public class VEFaceAttribute {
    /**
     * Package-private on purpose of access: there are no getters, so only classes in
     * com.ss.android.vesdk.faceinfo can read these values back.
     */
    float age;
    float   boyProb;
    float attractive;
    float happyScore;
    int     expType;
    /**
     * Only the array reference is kept. A caller that later mutates the array it passed in changes
     * what this object reports.
     */
    float[] expProbs;
    int     racialType;
    float[] racialProbs;
    float   realFaceProb;
    float quality;
    float valence;
    float arousal;
    float sadScore;
    float angryScore;
    float surpriseScore;
    float   maskProb;
    float   wearHatProb;
    float   mustacheProb;
    float   lipstickProb;
    float   wearGlassProb;
    float   wearSunglassProb;
    float   blurScore;
    float illumination;

    public void setAge(float age) {
        this.age = age;
    }

    public void setBoyProb(float boyProb) {
        this.boyProb = boyProb;
    }

    public void setAttractive(float attractive) {
        this.attractive = attractive;
    }

    public void setHappyScore(float happyScore) {
        this.happyScore = happyScore;
    }

    public void setExpType(int expType) {
        this.expType = expType;
    }

    /**
     * Assigns the reference without cloning, so this object and the source share the same float
     * array.
     */
    public void setExpProbs(float[] expProbs) {
        this.expProbs = expProbs;
    }

    public void setRacialType(int racialType) {
        this.racialType = racialType;
    }

    public void setRacialProbs(float[] racialProbs) {
        this.racialProbs = racialProbs;
    }

    public void setRealFaceProb(float realFaceProb) {
        this.realFaceProb = realFaceProb;
    }

    public void setQuality(float quality) {
        this.quality = quality;
    }

    public void setArousal(float arousal) {
        this.arousal = arousal;
    }

    public void setValence(float valence) {
        this.valence = valence;
    }

    public void setSadScore(float sadScore) {
        this.sadScore = sadScore;
    }

    public void setAngryScore(float angryScore) {
        this.angryScore = angryScore;
    }

    public void setSurpriseScore(float surpriseScore) {
        this.surpriseScore = surpriseScore;
    }

    public void setMaskProb(float maskProb) {
        this.maskProb = maskProb;
    }

    public void setWearHatProb(float wearHatProb) {
        this.wearHatProb = wearHatProb;
    }

    public void setMustacheProb(float mustacheProb) {
        this.mustacheProb = mustacheProb;
    }

    public void setLipstickProb(float lipstickProb) {
        this.lipstickProb = lipstickProb;
    }

    public void setWearGlassProb(float wearGlassProb) {
        this.wearGlassProb = wearGlassProb;
    }

    public void setWearSunglassProb(float wearSunglassProb) {
        this.wearSunglassProb = wearSunglassProb;
    }

    public void setBlurScore(float blurScore) {
        this.blurScore = blurScore;
    }

    public void setIllumination(float illumination) {
        this.illumination = illumination;
    }

    /**
     * Declares no members. expType and racialType remain plain ints, and this class defines no
     * constants for them.
     */
    public interface ExpressionType {

    }

    public interface RacialType {

    }
}
