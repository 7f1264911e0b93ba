/*
 * Ends a tween: flags it finished, then runs its stored callback when one is set.
 */
package com.galranor.C3DEngine.coreapi.animation;

import com.galranor.C3DEngine.coreapi.animation.tween.Animation;

/**
 * Takes each tween as it ends: marks it finished and runs the callback stored on it.
 */
public final class AnimationRunner {

    private AnimationRunner() {
    }

    public static void register(Animation animation) {
        // Set first, so the callback already sees the tween as done.
        animation.finished = true;
        if (animation.getCallback() != null) {
            animation.getCallback().run();
        }
    }
}
