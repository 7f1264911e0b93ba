/*
 * Times a tween for any AnimationHost without changing any host property. It reports start and
 * end, stores linear and eased progress on the TweenSpec, and at the end clears the host's
 * animation and runs onComplete. It follows the same clock, pause and resume rules as the other
 * tweens.
 */
package com.galranor.C3DEngine.coreapi.animation.tween;

import com.galranor.C3DEngine.coreapi.animation.holder.AnimationHost;
import com.galranor.C3DEngine.coreapi.animation.Interpolator;
import com.galranor.C3DEngine.coreapi.animation.TweenSpec;
import com.galranor.C3DEngine.coreapi.animation.AnimationRunner;

public class WrappedTween extends Animation {
    private AnimationHost target;
    private TweenSpec config;
    private Interpolator interpolator;
    private Runnable callback;

    private int duration;
    private long elapsedTime;
    private long startTime;

    /**
     * No start values are captured, since nothing is interpolated here; the host is told about
     * this tween before any update runs.
     */
    public WrappedTween(AnimationHost target, int duration, TweenSpec config) {
        this.target = target;
        config.setTarget(target);
        target.setAnimation(this);
        this.duration = duration;
        this.config = config;
        this.interpolator = config.getInterpolator();
    }

    @Override
    public TweenSpec getConfig() {
        return this.config;
    }

    /* Methods from Animation */

    @Override
    public void update() {
        // State 2 means resumed since the last update: the start is backdated by the saved elapsed
        // time, so 300 ms played before pausing still count.
        if (state == 0 || state == 2) {
            if (state == 2) {
                startTime = System.currentTimeMillis() - elapsedTime;
                state = 0;
            }

            if (startTime == 0) {
                startTime = System.currentTimeMillis();
                config.notifyStart();
            }

            elapsedTime = System.currentTimeMillis() - startTime;
            // With duration 0 the tween ends on the first update, so the division below never
            // divides by zero. A negative elapsed time, from the clock going back, also ends it.
            if (elapsedTime >= duration || elapsedTime < 0) {
                // Tween ends
                elapsedTime = duration;
                AnimationRunner.register(this);
                config.setLinearProgress(1f);
                config.setEasedProgress(1f);
                target.setAnimation(null);
                config.notifyEnd();
                if (config.getOnComplete() != null) {
                    config.getOnComplete().run();
                }
            } else {
                /* tween is ongoing */
                float linearProgress = (float) elapsedTime / duration;
                float easedProgress = interpolator.interpolate(linearProgress);
                config.setLinearProgress(linearProgress);
                config.setEasedProgress(easedProgress);
            }
        }
    }

    @Override
    public void setCallback(Runnable callback) {
        this.callback = callback;
    }

    @Override
    public Runnable getCallback() {
        return callback;
    }

    @Override
    public void pause() {
        state = 1;
    }

    @Override
    public void resume() {
        state = 2;
    }
}
