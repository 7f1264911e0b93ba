/*
 * Animates a Button's position, rotation and scale toward the end values in a TweenSpec over a
 * duration in milliseconds. The constructor gives the spec the button, gives the button this tween
 * and captures start values. After that, repeated update calls read the system clock, ease the
 * linear progress through the spec's Interpolator, write the result straight into the button's
 * fields and refresh it. pause and resume only change the inherited state field, which update
 * checks first.
 */
package com.galranor.C3DEngine.coreapi.animation.tween;

import com.galranor.C3DEngine.coreapi.primitives.button.Button;
import com.galranor.C3DEngine.coreapi.animation.AnimationRunner;
import com.galranor.C3DEngine.coreapi.animation.Interpolator;
import com.galranor.C3DEngine.coreapi.animation.TweenSpec;

public class ButtonTween extends Animation {
    private Button target;
    private TweenSpec config;
    private Interpolator interpolator;

    private int duration = 0;
    private long startTime;
    private long elapsedTime;
    private Runnable callback;

    private float startPositionX, startPositionY, startPositionZ;
    private float startRotationX, startRotationY, startRotationZ;
    private float startScaleX, startScaleY, startScaleZ;

    /**
     * Start values are read here rather than on the first update, so the path always begins where
     * the button stood when the tween was built.
     */
    public ButtonTween(Button button, int duration, TweenSpec config) {
        config.setTarget(button);
        button.setAnimation(this);
        this.target = button;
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
        if (config.hasPositionX) startPositionX = target.position.x;
        if (config.hasPositionY) startPositionY = target.position.y;
        if (config.hasPositionZ) startPositionZ = target.position.z;
        if (config.hasRotationX) startRotationX = target.rotation.x;
        if (config.hasRotationY) startRotationY = target.rotation.y;
        if (config.hasRotationZ) startRotationZ = target.rotation.z;
        if (config.hasScaleX) startScaleX = target.scale.x;
        if (config.hasScaleY) startScaleY = target.scale.y;
        if (config.hasScaleZ) startScaleZ = target.scale.z;
    }
    /* Methods from Animation */

    @Override
    public void update() {
        // In state 1 nothing happens, so elapsedTime stays at its value from the last update
        // before the pause.
        if (state == 0 || state == 2) {
            if (state == 2) {
                // Backdates the start by the time already played: with 400 ms of 1000 played, the
                // next update sees about 400 ms elapsed, linear progress 0.4.
                startTime = System.currentTimeMillis() - elapsedTime;
                state = 0;
            }

            // A startTime of 0 means the tween has not run, so the first update starts the clock
            // and sends the start notification once.
            if (startTime == 0) {
                startTime = System.currentTimeMillis();
                config.notifyStart();
            }

            elapsedTime = System.currentTimeMillis() - startTime;
            // A duration of 0 ends on the first update; the end branch applies progress 1 so the
            // button lands exactly on the end values instead of near them.
            if (elapsedTime >= duration) {
                // Tween ends
                elapsedTime = duration;
                AnimationRunner.register(this);
                applyProgress(1f);
                config.setLinearProgress(1f);
                config.setEasedProgress(1f);
                // Clearing the button's animation before notifyEnd and onComplete means a tween
                // those callbacks set on the button is not cleared afterwards.
                target.setAnimation(null);
                config.notifyEnd();
                if (config.getOnComplete() != null) {
                    config.getOnComplete().run();
                }
                target.refresh();
            } else {
                /* tween is ongoing */
                float linearProgress = (float) elapsedTime / duration;
                float easedProgress = interpolator.interpolate(linearProgress);
                applyProgress(easedProgress);
                config.setLinearProgress(linearProgress);
                config.setEasedProgress(easedProgress);
                target.refresh();
            }
        }
    }

    private void applyProgress(float progress) {
        if (config.hasPositionX) {
            // Linear blend from start to end: start 10, end 30, eased progress 0.25 gives 15.
            target.position.x = startPositionX + (config.endPositionX - startPositionX) * progress;
        }
        if (config.hasPositionY) {
            target.position.y = startPositionY + (config.endPositionY - startPositionY) * progress;
        }
        if (config.hasPositionZ) {
            target.position.z = startPositionZ + (config.endPositionZ - startPositionZ) * progress;
        }
        if (config.hasRotationX) {
            target.rotation.x = startRotationX + (config.endRotationX - startRotationX) * progress;
        }
        if (config.hasRotationY) {
            target.rotation.y = startRotationY + (config.endRotationY - startRotationY) * progress;
        }
        if (config.hasRotationZ) {
            target.rotation.z = startRotationZ + (config.endRotationZ - startRotationZ) * progress;
        }
        if (config.hasScaleX) {
            target.scale.x = startScaleX + (config.endScaleX - startScaleX) * progress;
        }
        if (config.hasScaleY) {
            target.scale.y = startScaleY + (config.endScaleY - startScaleY) * progress;
        }
        if (config.hasScaleZ) {
            target.scale.z = startScaleZ + (config.endScaleZ - startScaleZ) * progress;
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
