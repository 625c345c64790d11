/*
 * Static wrappers over window insets animation and SDK extension calls, each forwarding to one
 * platform method with some arguments fixed.
 */
package app.window;

import android.graphics.Insets;
import android.os.CancellationSignal;
import android.os.ext.SdkExtensions;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsAnimationControlListener;
import android.view.WindowInsetsAnimationController;
import android.view.WindowInsetsController;
import android.view.animation.Interpolator;

public abstract class WindowInsetsHelper {
    /**
     * Asks for the extension level available on top of SDK level 30.
     */
    public static int getSdkExtensionVersion() {
        return SdkExtensions.getExtensionVersion(30);
    }

    public static WindowInsetsAnimation createInsetsAnimation(int windowType, Interpolator interpolator, long duration) {
        return new WindowInsetsAnimation(windowType, interpolator, duration);
    }

    /**
     * A plain cast: an object of another type throws ClassCastException here rather than later,
     * when the animation starts.
     */
    public static WindowInsetsAnimationControlListener toAnimationControlListener(Object listener) {
        return (WindowInsetsAnimationControlListener) listener;
    }

    /**
     * Alpha is fixed at 1 (fully opaque) and the fraction at 0 on every call, so only the insets
     * vary.
     */
    public static void applyInsets(WindowInsetsAnimationController windowInsetsAnimationController, Insets insets) {
        windowInsetsAnimationController.setInsetsAndAlpha(insets, 1.0f, 0.0f);
    }

    /**
     * Passes -1 as the duration and no interpolator, so the timing is left to whoever drives the
     * controller handed to the listener.
     */
    public static void controlInsetsAnimation(WindowInsetsController windowInsetsController, int windowType, CancellationSignal cancellationSignal, WindowInsetsAnimationControlListener listener) {
        windowInsetsController.controlWindowInsetsAnimation(windowType, -1L, null, cancellationSignal, listener);
    }
}
