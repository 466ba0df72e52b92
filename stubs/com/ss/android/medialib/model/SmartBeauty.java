package com.ss.android.medialib.model;

/**
 * Stand-in for the native video SDK's (medialib) SmartBeauty: a plain value holder the native face/effect detector fills; one face's beauty analysis (a class per feature and its score).
 */
public class SmartBeauty {
    int eye;
    float eyeScore;
    int face;
    float faceScore;
    int faceLong;
    float faceLongScore;
    int faceSmooth;
    float faceSmoothScore;
    int faceWidth;
    float faceWidthScore;
    int foreHead;
    float foreHeadScore;
    int id;
    int jaw;
    float jawScore;
    int leftDouble;
    float leftDoubleScore;
    int leftPlump;
    float leftPlumpScore;
    int noseWidth;
    float noseWidthScore;
    int rightDouble;
    float rightDoubleScore;
    int rightPlump;
    float rightPlumpScore;
    int chin;
    float chinScore;
    int lwrinkle;
    float lwrinkleScore;
    int leyebag;
    float leyebagScore;
    int rwrinkle;
    float rwrinkleScore;
    int reyebag;
    float reyebagScore;
    int faceratio;
    float faceratioScore;
    int mouthwidth;
    float mouthwidthScore;
    int eyeshape;
    float eyeshapeScore;
    int eyedist;
    float eyedistScore;
    int eyebrowdist;
    float eyebrowdistScore;
    float age;
    int gender;

    public int getEye() {
        return eye;
    }

    public void setEye(int eye) {
        this.eye = eye;
    }

    public float getEyeScore() {
        return eyeScore;
    }

    public void setEyeScore(float eyeScore) {
        this.eyeScore = eyeScore;
    }

    public int getFace() {
        return face;
    }

    public void setFace(int face) {
        this.face = face;
    }

    public float getFaceScore() {
        return faceScore;
    }

    public void setFaceScore(float faceScore) {
        this.faceScore = faceScore;
    }

    public int getFaceLong() {
        return faceLong;
    }

    public void setFaceLong(int faceLong) {
        this.faceLong = faceLong;
    }

    public float getFaceLongScore() {
        return faceLongScore;
    }

    public void setFaceLongScore(float faceLongScore) {
        this.faceLongScore = faceLongScore;
    }

    public int getFaceSmooth() {
        return faceSmooth;
    }

    public void setFaceSmooth(int faceSmooth) {
        this.faceSmooth = faceSmooth;
    }

    public float getFaceSmoothScore() {
        return faceSmoothScore;
    }

    public void setFaceSmoothScore(float faceSmoothScore) {
        this.faceSmoothScore = faceSmoothScore;
    }

    public int getFaceWidth() {
        return faceWidth;
    }

    public void setFaceWidth(int faceWidth) {
        this.faceWidth = faceWidth;
    }

    public float getFaceWidthScore() {
        return faceWidthScore;
    }

    public void setFaceWidthScore(float faceWidthScore) {
        this.faceWidthScore = faceWidthScore;
    }

    public int getForeHead() {
        return foreHead;
    }

    public void setForeHead(int foreHead) {
        this.foreHead = foreHead;
    }

    public float getForeHeadScore() {
        return foreHeadScore;
    }

    public void setForeHeadScore(float foreHeadScore) {
        this.foreHeadScore = foreHeadScore;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getJaw() {
        return jaw;
    }

    public void setJaw(int jaw) {
        this.jaw = jaw;
    }

    public float getJawScore() {
        return jawScore;
    }

    public void setJawScore(float jawScore) {
        this.jawScore = jawScore;
    }

    public int getLeftDouble() {
        return leftDouble;
    }

    public void setLeftDouble(int leftDouble) {
        this.leftDouble = leftDouble;
    }

    public float getLeftDoubleScore() {
        return leftDoubleScore;
    }

    public void setLeftDoubleScore(float leftDoubleScore) {
        this.leftDoubleScore = leftDoubleScore;
    }

    public int getLeftPlump() {
        return leftPlump;
    }

    public void setLeftPlump(int leftPlump) {
        this.leftPlump = leftPlump;
    }

    public float getLeftPlumpScore() {
        return leftPlumpScore;
    }

    public void setLeftPlumpScore(float leftPlumpScore) {
        this.leftPlumpScore = leftPlumpScore;
    }

    public int getNoseWidth() {
        return noseWidth;
    }

    public void setNoseWidth(int noseWidth) {
        this.noseWidth = noseWidth;
    }

    public float getNoseWidthScore() {
        return noseWidthScore;
    }

    public void setNoseWidthScore(float noseWidthScore) {
        this.noseWidthScore = noseWidthScore;
    }

    public int getRightDouble() {
        return rightDouble;
    }

    public void setRightDouble(int rightDouble) {
        this.rightDouble = rightDouble;
    }

    public float getRightDoubleScore() {
        return rightDoubleScore;
    }

    public void setRightDoubleScore(float rightDoubleScore) {
        this.rightDoubleScore = rightDoubleScore;
    }

    public int getRightPlump() {
        return rightPlump;
    }

    public void setRightPlump(int rightPlump) {
        this.rightPlump = rightPlump;
    }

    public float getRightPlumpScore() {
        return rightPlumpScore;
    }

    public void setRightPlumpScore(float rightPlumpScore) {
        this.rightPlumpScore = rightPlumpScore;
    }

    public int getChin() {
        return chin;
    }

    public void setChin(int chin) {
        this.chin = chin;
    }

    public float getChinScore() {
        return chinScore;
    }

    public void setChinScore(float chinScore) {
        this.chinScore = chinScore;
    }

    public int getLwrinkle() {
        return lwrinkle;
    }

    public void setLwrinkle(int lwrinkle) {
        this.lwrinkle = lwrinkle;
    }

    public float getLwrinkleScore() {
        return lwrinkleScore;
    }

    public void setLwrinkleScore(float lwrinkleScore) {
        this.lwrinkleScore = lwrinkleScore;
    }

    public int getLeyebag() {
        return leyebag;
    }

    public void setLeyebag(int leyebag) {
        this.leyebag = leyebag;
    }

    public float getLeyebagScore() {
        return leyebagScore;
    }

    public void setLeyebagScore(float leyebagScore) {
        this.leyebagScore = leyebagScore;
    }

    public int getRwrinkle() {
        return rwrinkle;
    }

    public void setRwrinkle(int rwrinkle) {
        this.rwrinkle = rwrinkle;
    }

    public float getRwrinkleScore() {
        return rwrinkleScore;
    }

    public void setRwrinkleScore(float rwrinkleScore) {
        this.rwrinkleScore = rwrinkleScore;
    }

    public int getReyebag() {
        return reyebag;
    }

    public void setReyebag(int reyebag) {
        this.reyebag = reyebag;
    }

    public float getReyebagScore() {
        return reyebagScore;
    }

    public void setReyebagScore(float reyebagScore) {
        this.reyebagScore = reyebagScore;
    }

    public int getFaceratio() {
        return faceratio;
    }

    public void setFaceratio(int faceratio) {
        this.faceratio = faceratio;
    }

    public float getFaceratioScore() {
        return faceratioScore;
    }

    public void setFaceratioScore(float faceratioScore) {
        this.faceratioScore = faceratioScore;
    }

    public int getMouthwidth() {
        return mouthwidth;
    }

    public void setMouthwidth(int mouthwidth) {
        this.mouthwidth = mouthwidth;
    }

    public float getMouthwidthScore() {
        return mouthwidthScore;
    }

    public void setMouthwidthScore(float mouthwidthScore) {
        this.mouthwidthScore = mouthwidthScore;
    }

    public int getEyeshape() {
        return eyeshape;
    }

    public void setEyeshape(int eyeshape) {
        this.eyeshape = eyeshape;
    }

    public float getEyeshapeScore() {
        return eyeshapeScore;
    }

    public void setEyeshapeScore(float eyeshapeScore) {
        this.eyeshapeScore = eyeshapeScore;
    }

    public int getEyedist() {
        return eyedist;
    }

    public void setEyedist(int eyedist) {
        this.eyedist = eyedist;
    }

    public float getEyedistScore() {
        return eyedistScore;
    }

    public void setEyedistScore(float eyedistScore) {
        this.eyedistScore = eyedistScore;
    }

    public int getEyebrowdist() {
        return eyebrowdist;
    }

    public void setEyebrowdist(int eyebrowdist) {
        this.eyebrowdist = eyebrowdist;
    }

    public float getEyebrowdistScore() {
        return eyebrowdistScore;
    }

    public void setEyebrowdistScore(float eyebrowdistScore) {
        this.eyebrowdistScore = eyebrowdistScore;
    }

    public float getAge() {
        return age;
    }

    public void setAge(float age) {
        this.age = age;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }
}
