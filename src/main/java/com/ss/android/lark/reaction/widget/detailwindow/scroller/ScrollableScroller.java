/*
 * Computes scroll positions over time, either as an interpolated scroll (mode 0) or as a fling
 * shaped by a spline (mode 1, started by startScroll). Callers poll update() each frame: it reads
 * the animation clock, moves currX/currY, and returns true until the run is over, and getCurrY
 * reads the result. A fling's duration and distance come from its start velocity through a log/exp
 * deceleration model that uses friction scaled by screen density. The shape of the motion over
 * time comes from the SPLINE_POSITIONS table, built once when the class loads. setFinalY retargets
 * a run in progress and abortAnimation jumps to its end.
 */
package com.ss.android.lark.reaction.widget.detailwindow.scroller;

import android.content.Context;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

public class ScrollableScroller {

    /**
     * 0 runs the interpolator between start and start plus delta; 1 follows the fling spline. Any
     * other value makes update() wait out the duration and then snap to the final position.
     */
    private int mode;
    private int startX;
    private int startY;
    private int finalX;
    private int finalY;
    private int minX;
    private int maxX;
    private int minY;
    private int maxY;
    private int currX;
    private int currY;
    private long startTime;
    private int duration;
    private float deltaX;
    private float deltaY;
    private float durationReciprocal;
    private float velocity;
    private float currVelocity;
    private int splineDistance;
    /**
     * Starts true, so update() does nothing until a scroll is started or retargeted.
     */
    private boolean finished = true;
    /**
     * Pixels per inch, taken as density times 160.
     */
    private final float ppi;
    /**
     * Raw friction used by the spline model; setFriction changes it together with flingFriction.
     */
    private float friction = ViewConfiguration.getScrollFriction();
    private float flingFriction;
    /**
     * Friction factor for a fixed coefficient of 0.84, multiplied with friction in the
     * deceleration formulas.
     */
    private float physicalCoeff;
    private boolean flywheel;
    private final Interpolator interpolator;
    /**
     * Equals ln 0.78 / ln 0.9, about 2.36, so DECELERATION_RATE − 1 is positive and the exp terms
     * below shrink to 0 as velocity goes to 0.
     */
    private static final float DECELERATION_RATE = (float) (Math.log(0.78D) / Math.log(0.9D));
    private static final int NB_SAMPLES = 100;
    private static final float START_TENSION = 0.5F;
    private static final float P1 = 0.175F;
    private static final float P2 = 0.35000002F;
    /**
     * 101 entries, so that index + 1 stays in range when update() reads sample 99.
     */
    private static final float[] SPLINE_POSITIONS = new float[101];

    static {
        // xMin is kept between samples and only grows, because each later alpha is larger and its
        // root cannot lie below the previous one.
        float xMin = 0.0F;
        int i = 0;
        float yMin = 0.0F;
        l1:
        while (i < NB_SAMPLES) {
            // alpha is the target time fraction for sample i, from 0.00 to 0.99 in steps of 0.01.
            float alpha = (float) i / NB_SAMPLES;
            float xMax = 1.0F;

            float tx;
            float x;
            float co;
            float yMax;
            float ty;
            while (true) {
                // Bisection on the curve t³ + 3t(1−t)((1−t)·P1 + t·P2) until it lands within 1e-5
                // of alpha.
                tx = xMin + (xMax - xMin) / 2.0F;
                x = 1.0F - tx;
                co = tx * 3.0F * x;
                yMax = tx * tx * tx + (x * P1 + tx * P2) * co;
                if ((double) Math.abs(yMax - alpha) < 1.0E-5D) {
                    break;
                }

                if (yMax > alpha) {
                    xMax = tx;
                } else {
                    xMin = tx;
                }
            }

            // Stores the distance fraction at the parameter just found, from a second cubic with
            // START_TENSION and 1 as its inner coefficients.
            SPLINE_POSITIONS[i] = co * (x * START_TENSION + tx) + tx * tx * tx;
            yMax = 1.0F;

            while (true) {
                // A second bisection on the START_TENSION curve; yMin carries over between samples
                // in the same way as xMin.
                ty = yMin + (yMax - yMin) / 2.0F;
                x = 1.0F - ty;
                co = ty * 3.0F * x * (x * START_TENSION + ty) + ty * ty * ty;
                if ((double) Math.abs(co - alpha) < 1.0E-5D) {
                    // i advances only here, after both searches for the sample have converged.
                    ++i;
                    continue l1;
                }

                if (co > alpha) {
                    yMax = ty;
                } else {
                    yMin = ty;
                }
            }
        }

        // The last sample is pinned to 1, so a fling that reaches its full time covers its whole
        // distance.
        SPLINE_POSITIONS[NB_SAMPLES] = 1.0F;
    }

    public ScrollableScroller(Context context, Interpolator interpolator, boolean flywheel) {
        if (interpolator == null) {
            // A null interpolator falls back to the viscous-fluid curve, which mode 0 uses for its
            // easing.
            this.interpolator = new ScrollableScroller.ViscousFluidInterpolator();
        } else {
            this.interpolator = interpolator;
        }

        this.ppi = context.getResources().getDisplayMetrics().density * 160.0F;
        // The decay used by getCurrVelocity outside mode 1 starts from the system scroll friction.
        this.flingFriction = this.computeFrictionFactor(ViewConfiguration.getScrollFriction());
        this.flywheel = flywheel;
        this.physicalCoeff = this.computeFrictionFactor(0.84F);
    }

    public final void setFriction(float f) {
        this.flingFriction = this.computeFrictionFactor(f);
        this.friction = f;
    }

    /**
     * Scales a friction coefficient by ppi and a fixed constant, so the same coefficient gives a
     * larger factor on denser screens.
     */
    private float computeFrictionFactor(float f) {
        return this.ppi * 386.0878F * f;
    }

    public final int getCurrY() {
        return this.currY;
    }

    /**
     * In mode 1 this returns the spline velocity stored by the last update(). Otherwise it falls
     * linearly with time since the start, at flingFriction / 2000 per millisecond.
     */
    public float getCurrVelocity() {
        return this.mode == 1 ? this.currVelocity : this.velocity - this.flingFriction * (float) this.timePassed() / 2000.0F;
    }

    public final int getFinalY() {
        return this.finalY;
    }

    /**
     * Moves the target without restarting the clock. Mode 0 scales the new deltaY by the same
     * progress ratio, and mode 1 reads finalY directly, still clamped to minY and maxY.
     */
    public void setFinalY(int newY) {
        this.finalY = newY;
        this.deltaY = (float) (this.finalY - this.startY);
        this.finished = false;
    }

    /**
     * Returns false only when already finished. The call that reaches the end still returns true,
     * so callers get one last frame at the final position.
     */
    public boolean update() {
        if (this.finished) {
            return false;
        } else {
            int timePassed = (int) (AnimationUtils.currentAnimationTimeMillis() - this.startTime);
            int newPosition;
            float timePassedRatio;
            // Once the elapsed time reaches the duration, the branch below snaps to the final
            // position in every mode.
            if (timePassed < this.duration) {
                switch (this.mode) {
                    case 0:
                        // durationReciprocal turns elapsed milliseconds into a 0–1 input for the
                        // interpolator.
                        timePassedRatio = this.interpolator.getInterpolation((float) timePassed * this.durationReciprocal);
                        this.currX = this.startX + Math.round(this.deltaX * timePassedRatio);
                        this.currY = this.startY + Math.round(this.deltaY * timePassedRatio);
                        break;
                    case 1:
                        timePassedRatio = (float) timePassed / (float) this.duration;
                        // Picks the table interval: with a duration of 1000 and 253 ms passed, the
                        // ratio is 0.253 and the index is 25, between the samples at 0.25 and
                        // 0.26.
                        int index = (int) (100.0F * timePassedRatio);
                        float distanceRatio;
                        float velocityRatio;
                        if (index < 100) {
                            float tInf = (float) index / 100.0F;
                            float tSup = (float) (index + 1) / 100.0F;
                            float dInf = SPLINE_POSITIONS[index];
                            float dSup = SPLINE_POSITIONS[index + 1];
                            // The slope of that interval, used both to interpolate distance and as
                            // the velocity ratio; in the example, (S[26] − S[25]) / 0.01.
                            velocityRatio = (dSup - dInf) / (tSup - tInf);
                            // Linear interpolation inside the interval: S[25] + 0.003 × slope in
                            // the example.
                            distanceRatio = dInf + (timePassedRatio - tInf) * velocityRatio;
                        } else {
                            velocityRatio = 0.0F;
                            distanceRatio = 1.0F;
                        }

                        // Converts the slope to pixels per second: the ratio times splineDistance,
                        // divided by the duration in milliseconds, times 1000.
                        this.currVelocity = velocityRatio * (float) this.splineDistance / (float) this.duration * 1000.0F;
                        newPosition = this.startX + Math.round((float) (this.finalX - this.startX) * distanceRatio);
                        // Each axis is clamped to its bounds, because the spline may cross a limit
                        // the final position was clamped to.
                        this.currX = Math.min(newPosition, this.maxX);
                        this.currX = Math.max(this.currX, this.minX);
                        newPosition = this.startY + Math.round((float) (this.finalY - this.startY) * distanceRatio);
                        this.currY = Math.min(newPosition, this.maxY);
                        this.currY = Math.max(this.currY, this.minY);
                        // Lets a fling end early once both axes sit on the final position, before
                        // the duration runs out.
                        if (this.currX == this.finalX && this.currY == this.finalY) {
                            this.finished = true;
                        }
                        break;
                    default:
                        break;
                }
            } else {
                this.currX = this.finalX;
                this.currY = this.finalY;
                this.finished = true;
            }

            return true;
        }
    }

    /**
     * Starts a fling: it sets mode 1, takes the duration and distance from the overall speed, and
     * splits the distance across the axes by each axis's share of the velocity. The final point is
     * clamped into [min, max] on each axis.
     */
    public void startScroll(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY) {
        // Flywheel: while a fling is still running, a new one in the same direction on both axes
        // adds the old velocity components to the new ones. A reversal starts from the new
        // velocity alone.
        if (this.flywheel && !this.finished) {
            float oldVelocity = this.getCurrVelocity();
            float dx = (float) (this.finalX - this.startX);
            float dy = (float) (this.finalY - this.startY);
            float hyp = (float) Math.hypot(dx, dy);
            float oldVelocityX = dx / hyp * oldVelocity;
            float oldVelocityY = dy / hyp * oldVelocity;
            if (Math.signum((float) velocityX) == Math.signum(oldVelocityX) && Math.signum((float) velocityY) == Math.signum(oldVelocityY)) {
                velocityX = (int) ((float) velocityX + oldVelocityX);
                velocityY = (int) ((float) velocityY + oldVelocityY);
            }
        }

        this.mode = 1;
        this.finished = false;
        // The overall speed is a hypot, so it is never negative. That makes splineDistance either
        // 0 or positive; direction comes only from coeffX and coeffY.
        float velocity = (float) Math.hypot((float) velocityX, (float) velocityY);
        this.velocity = velocity;
        this.duration = this.getSplineDuration(velocity);
        this.startTime = AnimationUtils.currentAnimationTimeMillis();
        this.startX = startX;
        this.startY = startY;
        // At zero speed both coefficients become 1. This is harmless, because the distance is then
        // 0.
        float coeffX = velocity == 0.0F ? 1.0F : (float) velocityX / velocity;
        float coeffY = velocity == 0.0F ? 1.0F : (float) velocityY / velocity;
        double totalDistance = this.getSplineFlingDistance(velocity);
        this.splineDistance = (int) (totalDistance * (double) Math.signum(velocity));
        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
        // With coeffY 1 and a distance of 300 from startY 100, finalY is 400 before clamping; a
        // maxY of 350 then limits it to 350.
        this.finalX = startX + (int) Math.round(totalDistance * (double) coeffX);
        this.finalX = Math.min(this.finalX, this.maxX);
        this.finalX = Math.max(this.finalX, this.minX);
        this.finalY = startY + (int) Math.round(totalDistance * (double) coeffY);
        this.finalY = Math.min(this.finalY, this.maxY);
        this.finalY = Math.max(this.finalY, this.minY);
    }

    /**
     * Natural log of 0.35·|v| over the friction product. Zero velocity gives −∞, which makes both
     * the duration and the distance 0, so the next update() snaps straight to the start.
     */
    private double getSplineDeceleration(float velocity) {
        return Math.log((double) (0.35F * Math.abs(velocity) / (this.friction * this.physicalCoeff)));
    }

    int getSplineDuration(float velocity) {
        double deceleration = this.getSplineDeceleration(velocity);
        double decelMinusOne = (double) DECELERATION_RATE - 1.0D;
        // Duration in ms: 1000 * exp(deceleration / (DECELERATION_RATE - 1)).
        return (int) (1000.0D * Math.exp(deceleration / decelMinusOne));
    }

    /**
     * Distance is the friction product times exp(DECELERATION_RATE / (DECELERATION_RATE − 1) ×
     * deceleration), so it grows faster than linearly with speed.
     */
    private double getSplineFlingDistance(float velocity) {
        double deceleration = this.getSplineDeceleration(velocity);
        double decelMinusOne = (double) DECELERATION_RATE - 1.0D;
        return (double) (this.friction * this.physicalCoeff) * Math.exp((double) DECELERATION_RATE / decelMinusOne * deceleration);
    }

    /**
     * Jumps straight to the final position and marks the run finished, so the next update()
     * returns false.
     */
    public void abortAnimation() {
        this.currX = this.finalX;
        this.currY = this.finalY;
        this.finished = true;
    }

    public int timePassed() {
        return (int) (AnimationUtils.currentAnimationTimeMillis() - this.startTime);
    }

    /**
     * Easing curve scaled so that input 0 maps to 0 and input 1 maps to about 1. It is steep at
     * first and then settles toward the end.
     */
    public static class ViscousFluidInterpolator implements Interpolator {

        private static final float VISCOUS_FLUID_SCALE = 8.0F;
        private static final float VISCOUS_FLUID_NORMALIZE;
        private static final float VISCOUS_FLUID_OFFSET;

        static {
            // Scales the curve so that its value at input 1 becomes 1.
            VISCOUS_FLUID_NORMALIZE = 1.0F / viscousFluid(1.0F);
            // Holds whatever float rounding leaves of 1 − NORMALIZE·viscousFluid(1), which is
            // close to zero, so the end value lands on 1.
            VISCOUS_FLUID_OFFSET = 1.0F - VISCOUS_FLUID_NORMALIZE * viscousFluid(1.0F);
        }

        private static float viscousFluid(float x) {
            x *= VISCOUS_FLUID_SCALE;
            // The input is multiplied by 8 first, so this branch covers inputs below 1/8: an
            // exponential ramp of x − (1 − e^−x).
            if (x < 1.0F) {
                x -= 1.0F - (float) Math.exp((double) (-x));
            } else {
                // This constant is e^−1, the value the first branch reaches at x = 1, so the two
                // branches meet there.
                float start = 0.36787945F;
                x = 1.0F - (float) Math.exp((double) (1.0F - x));
                x = start + (1.0F - start) * x;
            }

            return x;
        }

        ViscousFluidInterpolator() {
        }

        @Override
        public float getInterpolation(float input) {
            float interpolated = VISCOUS_FLUID_NORMALIZE * viscousFluid(input);
            // The offset is skipped at 0, so input 0 returns exactly 0.
            if (interpolated > 0.0F) {
                interpolated += VISCOUS_FLUID_OFFSET;
            }

            return interpolated;
        }
    }
}
