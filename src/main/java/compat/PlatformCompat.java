/*
 * Static one-call wrappers over platform APIs for text layout, the package manager, intent extras
 * and back navigation, each fixing some arguments. No state is kept, and each method returns or
 * forwards the framework result directly.
 */
package compat;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.text.LineBreakConfig;
import android.os.Messenger;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class PlatformCompat {

    public static PackageManager.ApplicationInfoFlags getApplicationInfoFlags() {
        // Only the GET_META_DATA flag is requested.
        return PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA);
    }

    public static LineBreakConfig.Builder newLineBreakConfigBuilder() {
        return new LineBreakConfig.Builder();
    }

    public static BoringLayout.Metrics measureBoring(CharSequence text,
                                                     TextPaint paint, TextDirectionHeuristic textDir) {
        // Returns null when the text can't be laid out as one boring line; true turns on fallback
        // line spacing, and the null metrics argument makes the call create a new Metrics object.
        return BoringLayout.isBoring(text, paint, textDir, true, /* outMetrics = */ null);
    }

    public static BoringLayout newBoringLayout(CharSequence text, TextPaint paint,
                                               int outerWidth, Layout.Alignment align, float spacingMult,
                                               float spacingAdd, BoringLayout.Metrics metrics, boolean includePad,
                                               TextUtils.TruncateAt ellipsize, int ellipsizedWidth,
                                               boolean useFallbackLineSpacing) {
        // Forwards every argument unchanged, including the fallback-line-spacing flag.
        return new BoringLayout(text, paint, outerWidth, align, spacingMult,
                spacingAdd, metrics, includePad, ellipsize, ellipsizedWidth,
                useFallbackLineSpacing);
    }

    public static Object getClientCallbackMessenger(Intent intent) {
        // Typed lookup of the "ClientCallbackMessenger" extra; it returns null when the extra is
        // absent, and callers must cast the Object result.
        return intent.getParcelableExtra(
                "ClientCallbackMessenger", Messenger.class);
    }

    public static void setLineBreakConfig(StaticLayout.Builder builder, LineBreakConfig lineBreakConfig) {
        builder.setLineBreakConfig(lineBreakConfig);
    }

    public static void registerOnBackInvokedCallback(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback onBackInvokedCallback) {
        // PRIORITY_OVERLAY places the callback ahead of default-priority callbacks, so it receives
        // back events first while it stays registered.
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, onBackInvokedCallback);
    }
}
