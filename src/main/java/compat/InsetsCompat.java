/*
 * Static wrappers over window-inset and SDK-extension platform calls. Each forwards straight to
 * one framework method and fixes some of its arguments. The class is abstract and keeps no state,
 * so it is used only through its static methods.
 */
package compat;

import android.graphics.Insets;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.ext.SdkExtensions;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsAnimationControlListener;
import android.view.WindowInsetsAnimationController;
import android.view.WindowInsetsController;
import android.view.animation.Interpolator;

public abstract class InsetsCompat {

    public static void setSystemBarsAppearance(final WindowInsetsController controller, int flags) {
        // The mask 0b00011000 is 24, so only the appearance bits with values 8 and 16 change; any
        // other bits set in flags are ignored.
        controller.setSystemBarsAppearance(flags, 0b00011000);
    }

    public static WindowInsetsAnimation.Bounds newBounds(Insets lower, Insets higher) {
        return new WindowInsetsAnimation.Bounds(lower, higher);
    }

    public static int getExtensionVersion() {
        // Reads the extension level for the Android R platform.
        return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R);
    }

    public static WindowInsetsAnimation newWindowInsetsAnimation(int types, Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(types, interpolator, durationMillis);
    }

    public static void noOp() {
    }

    public static WindowInsetsAnimationControlListener toControlListener(Object listener) {
        // Unchecked cast: a listener of another type throws a ClassCastException.
        return ((WindowInsetsAnimationControlListener) listener);
    }

    public static void setInsetsAndAlpha(WindowInsetsAnimationController controller, Insets shownInsets) {
        // Applies the insets at alpha 1, fully opaque, with an animation fraction of 0.
        controller.setInsetsAndAlpha(shownInsets, 1, 0);
    }

    public static void controlWindowInsetsAnimation(
            WindowInsetsController windowInsetsController,
            int types,
            CancellationSignal cancellationSignal,
            WindowInsetsAnimationControlListener compatStep) {
        // The duration of -1 and the null interpolator give the animation no set length or easing
        // of its own; cancellationSignal can cancel the request.
        windowInsetsController.controlWindowInsetsAnimation(
                types, -1, null, cancellationSignal, compatStep);
    }
}
