/*
 * Drives three tweens together through a frame loop. A node moves position, rotation and alpha
 * along a smoothstep curve, a button moves position and scale but is paused for a stretch, and a
 * wrapped tween only reports progress. Each frame it calls update on whatever animation each host
 * holds, prints the values and sleeps. It stops once all three tweens report finished.
 */
package example;

import com.galranor.C3DEngine.coreapi.animation.TweenSpec;
import com.galranor.C3DEngine.coreapi.animation.holder.AnimationHolder;
import com.galranor.C3DEngine.coreapi.animation.holder.AnimationHost;
import com.galranor.C3DEngine.coreapi.animation.tween.ButtonTween;
import com.galranor.C3DEngine.coreapi.animation.tween.NodeTween;
import com.galranor.C3DEngine.coreapi.animation.tween.WrappedTween;
import com.galranor.C3DEngine.coreapi.primitives.Primitive;
import com.galranor.C3DEngine.coreapi.primitives.button.Button;
import java.util.List;

/**
 * Runs one tween of each kind in a frame loop, as an engine would: each frame updates the
 * animation that each host holds. Prints the values at each frame and every listener and callback.
 */
public class TweenExample {

    public static void main(String[] args) throws InterruptedException {
        Primitive node = new Primitive();
        TweenSpec nodeSpec = new TweenSpec();
        nodeSpec.hasPositionX = true;
        nodeSpec.endPositionX = 4f;
        nodeSpec.hasPositionY = true;
        nodeSpec.endPositionY = -2f;
        nodeSpec.hasRotationZ = true;
        nodeSpec.endRotationZ = 1.5f;
        nodeSpec.hasAlpha = true;
        nodeSpec.endAlpha = 0.25f;
        // Smoothstep, 3p² − 2p³, is slow at both ends: p = 0.25 gives 0.15625 and p = 0.5 gives
        // 0.5.
        nodeSpec.setInterpolator(p -> p * p * (3f - 2f * p));
        nodeSpec.setOnStart(() -> System.out.println("node: start listener"));
        nodeSpec.setOnEnd(() -> System.out.println("node: end listener"));
        nodeSpec.setOnComplete(() -> System.out.println("node: onComplete"));
        // The duration is in milliseconds, as the tests' sleeps show, so at 40 ms a frame the node
        // spans about eight frames.
        NodeTween nodeTween = new NodeTween(node, 300, nodeSpec);
        // The tests show this stored callback runs after the start listener and before the end
        // listener and onComplete.
        nodeTween.setCallback(() -> System.out.println("node: stored callback"));

        Button button = new Button();
        TweenSpec buttonSpec = new TweenSpec();
        buttonSpec.hasPositionX = true;
        buttonSpec.endPositionX = 10f;
        buttonSpec.hasScaleX = true;
        buttonSpec.endScaleX = 2f;
        buttonSpec.hasScaleY = true;
        buttonSpec.endScaleY = 2f;
        buttonSpec.setOnStart(() -> System.out.println("button: start listener"));
        buttonSpec.setOnEnd(() -> System.out.println("button: end listener"));
        buttonSpec.setOnComplete(() -> System.out.println("button: onComplete"));
        ButtonTween buttonTween = new ButtonTween(button, 300, buttonSpec);
        buttonTween.setCallback(() -> System.out.println("button: stored callback"));

        // No interpolator, so it eases linearly, and no onComplete.
        AnimationHolder holder = new AnimationHolder();
        TweenSpec wrappedSpec = new TweenSpec();
        wrappedSpec.setOnStart(() -> System.out.println("wrapped: start listener"));
        wrappedSpec.setOnEnd(() -> System.out.println("wrapped: end listener"));
        // With no channel flags set it moves nothing and only writes progress into wrappedSpec.
        WrappedTween wrappedTween = new WrappedTween(holder, 200, wrappedSpec);
        wrappedTween.setCallback(() -> System.out.println("wrapped: stored callback"));

        List<AnimationHost> hosts = List.of(node, button, holder);
        // Keeps going until every tween has set its public finished flag.
        for (int frame = 0; !(nodeTween.finished && buttonTween.finished && wrappedTween.finished); frame++) {
            // Pausing from frame 2 to frame 7 holds the button for about five frames, around 200
            // ms, so its end comes later than the node's.
            if (frame == 2) {
                buttonTween.pause();
                System.out.println("button: paused");
            } else if (frame == 7) {
                buttonTween.resume();
                System.out.println("button: resumed");
            }
            for (AnimationHost host : hosts) {
                // A finished tween is removed from its host, so this check skips hosts whose tween
                // has already ended.
                if (host.getAnimation() != null) {
                    host.getAnimation().update();
                }
            }
            // m30 is the transform's x translation. It matches button.position.x because the tween
            // refreshes the button on each update.
            System.out.printf("frame %2d | node position (%.3f, %.3f) rotation z %.3f alpha %.3f"
                    + " | button position x %.3f scale (%.3f, %.3f) transform x %.3f"
                    + " | wrapped linear %.3f eased %.3f%n", frame,
                    node.getPosition().x, node.getPosition().y, node.getRotation().z, node.getAlpha(),
                    button.position.x, button.scale.x, button.scale.y, button.getTransform().m30(),
                    wrappedSpec.getLinearProgress(), wrappedSpec.getEasedProgress());
            // Sets the frame pacing; the tweens read the wall clock, so this decides how many
            // frames each tween spans.
            Thread.sleep(40);
        }
        System.out.println("end: node position " + node.getPosition().x + ", " + node.getPosition().y
                + " rotation z " + node.getRotation().z + " alpha " + node.getAlpha()
                + " | button position x " + button.position.x + " scale " + button.scale.x + ", "
                + button.scale.y + " | wrapped linear " + wrappedSpec.getLinearProgress()
                + " eased " + wrappedSpec.getEasedProgress());
    }
}
