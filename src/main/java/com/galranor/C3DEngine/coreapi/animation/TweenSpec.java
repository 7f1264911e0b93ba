/*
 * Holds one tween's request and reports its state back. A caller sets a has-flag and the matching
 * end value for each channel to move, picks an interpolator, and may set start, end and complete
 * hooks. The notify methods run the start and end hooks and do nothing when one is unset. The
 * progress fields hold the latest linear and eased values.
 */
package com.galranor.C3DEngine.coreapi.animation;

import com.galranor.C3DEngine.coreapi.animation.holder.AnimationHost;

/**
 * What a tween animates. A caller sets a channel by setting its has-flag and its end value. The
 * tween reports its linear and eased progress back here.
 */
public class TweenSpec {

    /**
     * A flag left false leaves that channel alone, as the tests check for position y.
     */
    public boolean hasPositionX, hasPositionY, hasPositionZ;
    public boolean hasRotationX, hasRotationY, hasRotationZ;
    public boolean hasScaleX, hasScaleY, hasScaleZ;
    public boolean hasAlpha;

    public float endPositionX, endPositionY, endPositionZ;
    public float endRotationX, endRotationY, endRotationZ;
    public float endScaleX, endScaleY, endScaleZ;
    public float endAlpha;

    private AnimationHost target;
    /* a spec left without an interpolator eases linearly */
    private Interpolator interpolator = progress -> progress;
    private Runnable onStart;
    private Runnable onEnd;
    /**
     * Read only through its getter here; the tests show it runs after the end hook.
     */
    private Runnable onComplete;
    /**
     * Written back by the running tween, and it ends at exactly 1, as the tests check.
     */
    private float linearProgress;
    private float easedProgress;

    public AnimationHost getTarget() {
        return target;
    }

    public void setTarget(AnimationHost target) {
        this.target = target;
    }

    public Interpolator getInterpolator() {
        return interpolator;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setOnStart(Runnable onStart) {
        this.onStart = onStart;
    }

    public void setOnEnd(Runnable onEnd) {
        this.onEnd = onEnd;
    }

    public Runnable getOnComplete() {
        return onComplete;
    }

    public void setOnComplete(Runnable onComplete) {
        this.onComplete = onComplete;
    }

    public void notifyStart() {
        if (onStart != null) {
            onStart.run();
        }
    }

    public void notifyEnd() {
        if (onEnd != null) {
            onEnd.run();
        }
    }

    public float getLinearProgress() {
        return linearProgress;
    }

    public void setLinearProgress(float linearProgress) {
        this.linearProgress = linearProgress;
    }

    public float getEasedProgress() {
        return easedProgress;
    }

    public void setEasedProgress(float easedProgress) {
        this.easedProgress = easedProgress;
    }
}
