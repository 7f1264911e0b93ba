/*
 * Lets an object hold its current Animation; WrappedTween sets it, then clears it.
 */
package com.galranor.C3DEngine.coreapi.animation.holder;

import com.galranor.C3DEngine.coreapi.animation.tween.Animation;

public interface AnimationHost {

    Animation getAnimation();

    void setAnimation(Animation animation);

}
