package com.galranor.C3DEngine.coreapi.animation.tween;

import com.galranor.C3DEngine.coreapi.animation.TweenSpec;

/**
 * Base of all tweens. State 1 makes update do nothing. State 2 makes the next update move its
 * start time forward, then set the state back to 0.
 */
public abstract class Animation {

    /* 0: ongoing, 1: paused, 2: resuming */
    public int state = 0;
    public boolean finished = false;

    /**
     * get tween configuration
     */
    public abstract TweenSpec getConfig();

    /**
     * advance the tween to the current time
     */
    public abstract void update();

    /**
     * store a callback for this tween
     */
    public abstract void setCallback(Runnable callback);

    public abstract Runnable getCallback();

    /**
     * pause a tween
     */
    public abstract void pause();

    /**
     * resume a tween
     */
    public abstract void resume();

}
