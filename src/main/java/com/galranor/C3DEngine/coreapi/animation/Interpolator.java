/*
 * The easing curve a TweenSpec applies to turn linear progress into eased progress.
 */
package com.galranor.C3DEngine.coreapi.animation;

/**
 * Maps linear progress, from 0 to 1, to eased progress.
 */
@FunctionalInterface
public interface Interpolator {

    float interpolate(float progress);

}
