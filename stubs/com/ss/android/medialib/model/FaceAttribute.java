package com.ss.android.medialib.model;

/**
 * Stand-in for the native video SDK's (medialib) FaceAttribute: a plain value holder the native face/effect detector fills; one face's attributes.
 */
public class FaceAttribute {
    float age;
    float boyProb;
    float attractive;
    float happyScore;
    int expType;
    float[] expProbs;
    int racialType;
    float[] racialProbs;
    float realFaceProb;
    float quality;
    float arousal;
    float valence;
    float sadScore;
    float angryScore;
    float surpriseScore;
    float maskProb;
    float wearHatProb;
    float mustacheProb;
    float lipstickProb;
    float wearGlassProb;
    float wearSunglassProb;
    float blurScore;
    float illumination;

    public float getAge() {
        return age;
    }

    public void setAge(float age) {
        this.age = age;
    }

    public float getBoyProb() {
        return boyProb;
    }

    public void setBoyProb(float boyProb) {
        this.boyProb = boyProb;
    }

    public float getAttractive() {
        return attractive;
    }

    public void setAttractive(float attractive) {
        this.attractive = attractive;
    }

    public float getHappyScore() {
        return happyScore;
    }

    public void setHappyScore(float happyScore) {
        this.happyScore = happyScore;
    }

    public int getExpType() {
        return expType;
    }

    public void setExpType(int expType) {
        this.expType = expType;
    }

    public float[] getExpProbs() {
        return expProbs;
    }

    public void setExpProbs(float[] expProbs) {
        this.expProbs = expProbs;
    }

    public int getRacialType() {
        return racialType;
    }

    public void setRacialType(int racialType) {
        this.racialType = racialType;
    }

    public float[] getRacialProbs() {
        return racialProbs;
    }

    public void setRacialProbs(float[] racialProbs) {
        this.racialProbs = racialProbs;
    }

    public float getRealFaceProb() {
        return realFaceProb;
    }

    public void setRealFaceProb(float realFaceProb) {
        this.realFaceProb = realFaceProb;
    }

    public float getQuality() {
        return quality;
    }

    public void setQuality(float quality) {
        this.quality = quality;
    }

    public float getArousal() {
        return arousal;
    }

    public void setArousal(float arousal) {
        this.arousal = arousal;
    }

    public float getValence() {
        return valence;
    }

    public void setValence(float valence) {
        this.valence = valence;
    }

    public float getSadScore() {
        return sadScore;
    }

    public void setSadScore(float sadScore) {
        this.sadScore = sadScore;
    }

    public float getAngryScore() {
        return angryScore;
    }

    public void setAngryScore(float angryScore) {
        this.angryScore = angryScore;
    }

    public float getSurpriseScore() {
        return surpriseScore;
    }

    public void setSurpriseScore(float surpriseScore) {
        this.surpriseScore = surpriseScore;
    }

    public float getMaskProb() {
        return maskProb;
    }

    public void setMaskProb(float maskProb) {
        this.maskProb = maskProb;
    }

    public float getWearHatProb() {
        return wearHatProb;
    }

    public void setWearHatProb(float wearHatProb) {
        this.wearHatProb = wearHatProb;
    }

    public float getMustacheProb() {
        return mustacheProb;
    }

    public void setMustacheProb(float mustacheProb) {
        this.mustacheProb = mustacheProb;
    }

    public float getLipstickProb() {
        return lipstickProb;
    }

    public void setLipstickProb(float lipstickProb) {
        this.lipstickProb = lipstickProb;
    }

    public float getWearGlassProb() {
        return wearGlassProb;
    }

    public void setWearGlassProb(float wearGlassProb) {
        this.wearGlassProb = wearGlassProb;
    }

    public float getWearSunglassProb() {
        return wearSunglassProb;
    }

    public void setWearSunglassProb(float wearSunglassProb) {
        this.wearSunglassProb = wearSunglassProb;
    }

    public float getBlurScore() {
        return blurScore;
    }

    public void setBlurScore(float blurScore) {
        this.blurScore = blurScore;
    }

    public float getIllumination() {
        return illumination;
    }

    public void setIllumination(float illumination) {
        this.illumination = illumination;
    }
}
