/*
 * A button holding public position, rotation and scale vectors, plus a transform that is rebuilt
 * from them only when refresh runs.
 */
package com.galranor.C3DEngine.coreapi.primitives.button;

import com.galranor.C3DEngine.coreapi.animation.holder.AnimationHolder;
import org.joml.Matrix4f;
import org.joml.Matrix4fc;
import org.joml.Vector3f;

/**
 * A button whose fields are written directly. Changes take effect on refresh, which recomputes
 * the transform from position, rotation (radians, applied X, then Y, then Z) and scale.
 */
public class Button extends AnimationHolder {

    public Vector3f position = new Vector3f();
    public Vector3f rotation = new Vector3f();
    public Vector3f scale = new Vector3f(1f);

    private final Matrix4f transform = new Matrix4f();

    public void refresh() {
        // translation resets the matrix first, so each refresh rebuilds it rather than adding to
        // the last one; the order is translate, rotate, scale.
        transform.translation(position).rotateXYZ(rotation).scale(scale);
    }

    public Matrix4fc getTransform() {
        return transform;
    }
}
