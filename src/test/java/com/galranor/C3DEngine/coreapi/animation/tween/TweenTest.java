/*
 * Checks each tween kind against real hosts and the wall clock. A test builds a spec, constructs a
 * tween on a Primitive, Button or AnimationHolder, and calls update. It then sleeps and updates
 * again to sample mid-way values and then final ones. The last test checks which tween a host
 * keeps when tweens are built back to back.
 */
package com.galranor.C3DEngine.coreapi.animation.tween;

import static org.junit.jupiter.api.Assertions.*;

import com.galranor.C3DEngine.coreapi.animation.TweenSpec;
import com.galranor.C3DEngine.coreapi.animation.holder.AnimationHolder;
import com.galranor.C3DEngine.coreapi.primitives.Primitive;
import com.galranor.C3DEngine.coreapi.primitives.button.Button;
import java.util.ArrayList;
import java.util.List;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

/**
 * The tweens read the wall clock: durations are short and timing checks take wide ranges.
 */
class TweenTest {

    private final List<String> events = new ArrayList<>();

    /**
     * Builds a spec whose three hooks append their names to events, so a test can check the order
     * they fire in.
     */
    private TweenSpec listenedSpec() {
        TweenSpec spec = new TweenSpec();
        spec.setOnStart(() -> events.add("start"));
        spec.setOnEnd(() -> events.add("end"));
        spec.setOnComplete(() -> events.add("complete"));
        return spec;
    }

    @Test
    void nodeTweenMovesSetChannelsThenSnapsToEndValues() throws InterruptedException {
        Primitive node = new Primitive();
        // Starting away from zero shows that the unflagged y keeps its value of 2, while the
        // flagged x moves from 1 toward 5.
        node.getPosition().set(1f, 2f, 3f);
        TweenSpec spec = listenedSpec();
        spec.hasPositionX = true;
        spec.endPositionX = 5f;
        spec.hasRotationY = true;
        spec.endRotationY = -1.5f;
        spec.hasScaleZ = true;
        spec.endScaleZ = 2.5f;
        spec.hasAlpha = true;
        spec.endAlpha = 0.25f;
        spec.setInterpolator(p -> p * p);
        // Constructing the tween makes it the node's animation, as the assertSame below checks.
        NodeTween tween = new NodeTween(node, 400, spec);
        tween.setCallback(() -> events.add("callback"));

        tween.update();
        Thread.sleep(150);
        tween.update();
        // At about 150 of 400 ms with p² easing, eased progress is near 0.140625, so every flagged
        // channel sits strictly between its start and end.
        assertTrue(node.getPosition().x > 1f && node.getPosition().x < 5f);
        assertTrue(node.getRotation().y < 0f && node.getRotation().y > -1.5f);
        assertTrue(node.getScale().z > 1f && node.getScale().z < 2.5f);
        assertTrue(node.getAlpha() < 1f && node.getAlpha() > 0.25f);
        assertEquals(2f, node.getPosition().y);
        assertSame(tween, node.getAnimation());
        assertFalse(tween.finished);

        Thread.sleep(300);
        tween.update();
        assertEquals(new Vector3f(5f, 2f, 3f), node.getPosition());
        assertEquals(-1.5f, node.getRotation().y);
        assertEquals(2.5f, node.getScale().z);
        assertEquals(0.25f, node.getAlpha());
        assertNull(node.getAnimation());
        assertTrue(tween.finished);
        // The stored callback fires after the start hook but before the end hook and onComplete.
        assertEquals(List.of("start", "callback", "end", "complete"), events);
    }

    @Test
    void zeroDurationEndsOnFirstUpdateWithoutOnComplete() {
        Primitive node = new Primitive();
        TweenSpec spec = new TweenSpec();
        spec.hasAlpha = true;
        spec.endAlpha = 0.5f;
        NodeTween tween = new NodeTween(node, 0, spec);

        tween.update();
        assertEquals(0.5f, node.getAlpha());
        assertTrue(tween.finished);
        assertNull(node.getAnimation());
    }

    @Test
    void buttonTweenRefreshesTransformEachFrameAndAfterOnComplete() throws InterruptedException {
        Button button = new Button();
        TweenSpec spec = new TweenSpec();
        spec.hasPositionX = true;
        spec.endPositionX = 8f;
        spec.hasScaleY = true;
        spec.endScaleY = 3f;
        // onComplete moves z after the tween has written its values. The final transform still
        // holds z = -4, so refresh runs after onComplete.
        spec.setOnComplete(() -> button.position.z = -4f);
        ButtonTween tween = new ButtonTween(button, 300, spec);

        tween.update();
        Thread.sleep(100);
        tween.update();
        Vector3f translation = button.getTransform().getTranslation(new Vector3f());
        assertTrue(button.position.x > 0f && button.position.x < 8f);
        // Mid-way, the transform already tracks the moved position, so the tween refreshes on each
        // update and not only at the end.
        assertEquals(button.position.x, translation.x, 1e-5f);

        Thread.sleep(300);
        tween.update();
        assertEquals(new Vector3f(8f, 0f, -4f), button.position);
        assertEquals(3f, button.scale.y);
        assertEquals(new Vector3f(8f, 0f, -4f), button.getTransform().getTranslation(new Vector3f()));
        // The unflagged scale channels stay at 1 and there is no rotation, so the matrix scale
        // reads back as (1, 3, 1).
        assertEquals(new Vector3f(1f, 3f, 1f), button.getTransform().getScale(new Vector3f()));
        assertTrue(tween.finished);
        assertNull(button.getAnimation());
    }

    @Test
    void wrappedTweenAdvancesLinearAndEasedProgress() throws InterruptedException {
        AnimationHolder holder = new AnimationHolder();
        TweenSpec spec = new TweenSpec();
        spec.setInterpolator(p -> p * p);
        WrappedTween tween = new WrappedTween(holder, 400, spec);

        tween.update();
        float first = spec.getLinearProgress();
        Thread.sleep(120);
        tween.update();
        float linear = spec.getLinearProgress();
        assertTrue(linear > first && linear < 1f);
        // Exact float equality holds because eased progress is the interpolator applied to that
        // same linear value.
        assertEquals(linear * linear, spec.getEasedProgress());

        Thread.sleep(400);
        tween.update();
        assertEquals(1f, spec.getLinearProgress());
        assertEquals(1f, spec.getEasedProgress());
        assertNull(holder.getAnimation());
        assertTrue(tween.finished);
    }

    @Test
    void specWithoutInterpolatorEasesLinearly() throws InterruptedException {
        TweenSpec spec = new TweenSpec();
        WrappedTween tween = new WrappedTween(new AnimationHolder(), 300, spec);

        tween.update();
        Thread.sleep(100);
        tween.update();
        assertTrue(spec.getLinearProgress() > 0f);
        // The default interpolator returns its input, so eased progress equals linear progress.
        assertEquals(spec.getLinearProgress(), spec.getEasedProgress());
    }

    @Test
    void pausedTweenHoldsAndResumesWhereItStopped() throws InterruptedException {
        TweenSpec spec = new TweenSpec();
        WrappedTween tween = new WrappedTween(new AnimationHolder(), 400, spec);
        tween.update();
        Thread.sleep(100);
        tween.update();
        float beforePause = spec.getLinearProgress();

        tween.pause();
        // 300 of the 400 ms pass while paused; if counted, they would push progress from about
        // 0.25 to 1 and end the tween.
        Thread.sleep(300);
        tween.update();
        assertEquals(beforePause, spec.getLinearProgress());
        assertFalse(tween.finished);

        tween.resume();
        tween.update();
        float afterResume = spec.getLinearProgress();
        // After resume, progress picks up near where it stopped rather than jumping ahead by the
        // paused time.
        assertTrue(afterResume >= beforePause && afterResume < beforePause + 0.5f);
        assertFalse(tween.finished);
    }

    @Test
    void hostKeepsTheNewestTweenEvenOneBuiltInOnComplete() {
        Primitive node = new Primitive();
        NodeTween[] next = new NodeTween[1];
        TweenSpec spec = new TweenSpec();
        // onComplete builds a third tween on the same node while the second one is ending.
        spec.setOnComplete(() -> next[0] = new NodeTween(node, 100, new TweenSpec()));
        new NodeTween(node, 100, new TweenSpec());
        NodeTween second = new NodeTween(node, 0, spec);
        assertSame(second, node.getAnimation());

        second.update();
        assertNotNull(next[0]);
        // Ending second does not clear the tween that onComplete just registered, so the host
        // keeps the newest one.
        assertSame(next[0], node.getAnimation());
    }
}
