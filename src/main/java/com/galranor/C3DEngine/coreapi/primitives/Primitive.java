/*
 * A scene node whose position, rotation, scale and alpha a tween animates by writing into the live
 * vectors its getters return.
 */
package com.galranor.C3DEngine.coreapi.primitives;

import com.galranor.C3DEngine.coreapi.animation.holder.AnimationHolder;
import org.joml.Vector3f;

/**
 * A node of the scene. The getters return the live vectors, so a tween writes them in place.
 */
public class Primitive extends AnimationHolder {

    private final Vector3f position = new Vector3f();
    private final Vector3f rotation = new Vector3f();
    /**
     * Scale and alpha start at 1, so an untouched node keeps its size and stays opaque.
     */
    private final Vector3f scale = new Vector3f(1f);
    private float alpha = 1f;

    public Vector3f getPosition() {
        return position;
    }

    public Vector3f getRotation() {
        return rotation;
    }

    public Vector3f getScale() {
        return scale;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }
}
