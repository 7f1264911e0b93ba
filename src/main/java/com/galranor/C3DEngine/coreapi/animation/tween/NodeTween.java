/*
 * Animates a Primitive's position, rotation, scale and alpha toward a TweenSpec's end values over
 * a duration in milliseconds, driven by repeated update calls. The constructor hands the target to
 * the spec, hands this tween to the target and captures start values for flagged properties. Each
 * update turns wall-clock time into linear progress, eases it with the spec's Interpolator, blends
 * each flagged property and publishes both progress values to the spec; pause and resume only
 * change the state field.
 */
package com.galranor.C3DEngine.coreapi.animation.tween;

import com.galranor.C3DEngine.coreapi.primitives.Primitive;
import com.galranor.C3DEngine.coreapi.animation.AnimationRunner;
import com.galranor.C3DEngine.coreapi.animation.Interpolator;
import com.galranor.C3DEngine.coreapi.animation.TweenSpec;

public class NodeTween extends Animation {
    private Primitive target;
    private TweenSpec config;
    private Interpolator interpolator;

    private int duration = 0;
    private long startTime = 0;
    private long elapsedTime = 0;
    private Runnable callback;

    private float startPositionX, startPositionY, startPositionZ;
    private float startRotationX, startRotationY, startRotationZ;
    private float startScaleX, startScaleY, startScaleZ;
    private float startAlpha;

    /**
     * Because start values are captured here, building the tween well before its first update
     * still animates from the construction-time values.
     */
    public NodeTween(Primitive target, int duration, TweenSpec config) {
        config.setTarget(target);
        target.setAnimation(this);
        this.target = target;
        this.duration = duration;
        this.config = config;
        this.interpolator = config.getInterpolator();
        captureStartValues();
    }

    @Override
    public TweenSpec getConfig() {
        return this.config;
    }

    /* Internal Methods */

    public void captureStartValues() {
        if (config.hasPositionX) startPositionX = target.getPosition().x;
        if (config.hasPositionY) startPositionY = target.getPosition().y;
        if (config.hasPositionZ) startPositionZ = target.getPosition().z;
        if (config.hasRotationX) startRotationX = target.getRotation().x;
        if (config.hasRotationY) startRotationY = target.getRotation().y;
        if (config.hasRotationZ) startRotationZ = target.getRotation().z;
        if (config.hasScaleX) startScaleX = target.getScale().x;
        if (config.hasScaleY) startScaleY = target.getScale().y;
        if (config.hasScaleZ) startScaleZ = target.getScale().z;
        // Alpha is read through the getter and, unlike the vector properties, written back through
        // setAlpha in applyProgress.
        if (config.hasAlpha) startAlpha = target.getAlpha();
    }
    /* Methods from Animation */

    @Override
    public void update() {
        // Paused (state 1) skips everything; resuming (state 2) first shifts startTime by the
        // elapsed time saved at the last update, so progress picks up where it stopped.
        if (this.state == 0 || this.state == 2) {
            if (this.state == 2) {
                startTime = System.currentTimeMillis() - elapsedTime;
                this.state = 0;
            }

            // 0 serves as the not-started marker, which is why startTime is initialised to 0 and
            // the start notification fires only on the first run.
            if (startTime == 0) {
                startTime = System.currentTimeMillis();
                config.notifyStart();
            }

            elapsedTime = System.currentTimeMillis() - startTime;
            // Besides reaching the duration, a negative elapsed time, seen when the system clock
            // is set back, also finishes the tween instead of producing negative progress.
            if (elapsedTime >= duration || elapsedTime < 0) {
                /* tween ends */
                elapsedTime = duration;
                AnimationRunner.register(this);
                applyProgress(1f);
                config.setLinearProgress(1f);
                config.setEasedProgress(1f);
                // The target's animation is cleared before onComplete runs, so the completion
                // callback sees the target free of this tween.
                target.setAnimation(null);
                config.notifyEnd();
                if (config.getOnComplete() != null) {
                    config.getOnComplete().run();
                }
            } else {
                /* tween is ongoing */
                float linearProgress = (float) elapsedTime / duration;
                float easedProgress = interpolator.interpolate(linearProgress);
                applyProgress(easedProgress);
                config.setLinearProgress(linearProgress);
                config.setEasedProgress(easedProgress);
            }
        }
    }

    /**
     * Each flagged property becomes start + (end - start) * progress: start alpha 1, end 0,
     * progress 0.4 gives 0.6.
     */
    private void applyProgress(float progress) {
        if (config.hasPositionX) {
            target.getPosition().x = startPositionX + ((config.endPositionX - startPositionX) * progress);
        }
        if (config.hasPositionY) {
            target.getPosition().y = startPositionY + ((config.endPositionY - startPositionY) * progress);
        }
        if (config.hasPositionZ) {
            target.getPosition().z = startPositionZ + ((config.endPositionZ - startPositionZ) * progress);
        }
        if (config.hasRotationX) {
            target.getRotation().x = startRotationX + ((config.endRotationX - startRotationX) * progress);
        }
        if (config.hasRotationY) {
            target.getRotation().y = startRotationY + ((config.endRotationY - startRotationY) * progress);
        }
        if (config.hasRotationZ) {
            target.getRotation().z = startRotationZ + ((config.endRotationZ - startRotationZ) * progress);
        }
        if (config.hasScaleX) {
            target.getScale().x = startScaleX + ((config.endScaleX - startScaleX) * progress);
        }
        if (config.hasScaleY) {
            target.getScale().y = startScaleY + ((config.endScaleY - startScaleY) * progress);
        }
        if (config.hasScaleZ) {
            target.getScale().z = startScaleZ + ((config.endScaleZ - startScaleZ) * progress);
        }
        if (config.hasAlpha) {
            target.setAlpha(startAlpha + ((config.endAlpha - startAlpha) * progress));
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
        this.state = 1;
    }

    @Override
    public void resume() {
        this.state = 2;
    }
}
