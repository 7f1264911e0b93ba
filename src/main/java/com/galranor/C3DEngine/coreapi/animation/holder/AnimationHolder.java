/*
 * Minimal AnimationHost holding one Animation in a plain field; a WrappedTween stores itself here
 * and sets it to null on finishing.
 */
package com.galranor.C3DEngine.coreapi.animation.holder;

import com.galranor.C3DEngine.coreapi.animation.tween.Animation;

public class AnimationHolder implements AnimationHost {

    private Animation animation;

    @Override
    public Animation getAnimation() {
        return animation;
    }

    @Override
    public void setAnimation(Animation animation) {
        this.animation = animation;
    }
}
