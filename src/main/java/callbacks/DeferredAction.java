/*
 * Runs one of four unrelated deferred actions, picked by mode, on four untyped arguments held in
 * fields. Mode 0 hands an event to a transport backend and reports the outcome to a schedule
 * callback. Mode 1 forwards media load data to a listener, and mode 2 starts an envelope file
 * observer under a lock. Any other mode hooks a first-draw listener onto a window. Each case casts
 * value1 to value4 to its own types, so constructor arguments must come in the order that case
 * expects or run() throws ClassCastException.
 */
package callbacks;

import android.view.View;
import android.view.Window;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.backends.TransportBackend;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

import io.sentry.IHub;
import io.sentry.SentryOptions;
import io.sentry.android.core.BuildInfoProvider;
import io.sentry.android.core.EnvelopeFileObserverIntegration;
import io.sentry.android.core.internal.util.FirstDrawDoneListener;

import java.util.logging.Logger;

public final class DeferredAction implements Runnable {
    // selects which of the merged actions runs
    public final int mode;
    /**
     * The argument slots are final, so one instance performs the same action with the same inputs
     * every time run() is called.
     */
    public final Object value1;
    public final Object value2;
    public final Object value3;
    public final Object value4;

    public DeferredAction(Object value1, Object value2, Object value3, Object value4, int mode) {
        this.mode=mode; this.value1=value1; this.value2=value2; this.value3=value3; this.value4=value4;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                DefaultScheduler defaultScheduler = (DefaultScheduler) this.value1;
                TransportContext transportContext = (TransportContext) this.value2;
                final TransportScheduleCallback transportScheduleCallback = (TransportScheduleCallback) this.value3;
                EventInternal eventInternal = (EventInternal) this.value4;
                Logger logger = DefaultScheduler.f;
                defaultScheduler.getClass();
                Logger warningLogger = DefaultScheduler.f;
                try {
                    // Backends are looked up by the context's b() key, and a null result means
                    // none is registered for it, which takes the error branch.
                    final TransportBackend transportBackend = defaultScheduler.c.get(transportContext.b());
                    if (transportBackend != null) {
                        final EventInternal backendEvent = transportBackend.b(eventInternal);
                        // The event returned by the backend, not the original one, goes into a
                        // mode 0 TaskCallback whose e() stores it through d.k1 and then calls
                        // a.a(context, 1).
                        defaultScheduler.e.b(new TaskCallback(0, defaultScheduler, transportContext, backendEvent));
                        // A null argument marks success; each failure path below passes an
                        // exception to f instead.
                        transportScheduleCallback.f(null);
                    } else {
                        final String message = String.format("Transport backend '%s' is not registered", transportContext.b());
                        warningLogger.warning(message);
                        transportScheduleCallback.f(new IllegalArgumentException(message));
                    }
                } catch (Exception e) {
                    warningLogger.warning("Error scheduling event " + e.getMessage());
                    transportScheduleCallback.f(e);
                }
                return;
            case 1:
                MediaSourceEventListener.EventDispatcher eventDispatcher = (MediaSourceEventListener.EventDispatcher) this.value1;
                MediaSourceEventListener mediaSourceEventListener = (MediaSourceEventListener) this.value2;
                MediaSource.MediaPeriodId mediaPeriodId = (MediaSource.MediaPeriodId) this.value3;
                MediaLoadData mediaLoadData = (MediaLoadData) this.value4;
                mediaSourceEventListener.H(eventDispatcher.a, mediaPeriodId, mediaLoadData);
                return;
            case 2:
                EnvelopeFileObserverIntegration envelopeFileObserverIntegration = (EnvelopeFileObserverIntegration) this.value1;
                IHub hub = (IHub) this.value2;
                SentryOptions sentryOptions = (SentryOptions) this.value3;
                String stringValue = (String) this.value4;
                // Holding the D lock makes the C check and the call to d one step for any code
                // that also locks D, so d is skipped once C is set.
                synchronized (envelopeFileObserverIntegration.D) {
                    if (!envelopeFileObserverIntegration.C) {
                        envelopeFileObserverIntegration.d(hub, sentryOptions, stringValue);
                    }
                }
                return;
            default:
                Window window = (Window) this.value1;
                Window.Callback callback = (Window.Callback) this.value2;
                Runnable runnable = (Runnable) this.value3;
                BuildInfoProvider buildInfoProvider = (BuildInfoProvider) this.value4;
                // peekDecorView does not create the decor view, so if none exists yet nothing is
                // done: neither the window callback nor the draw listener is installed.
                View decorView = window.peekDecorView();
                if (decorView != null) {
                    window.setCallback(callback);
                    FirstDrawDoneListener firstDrawDoneListener = new FirstDrawDoneListener(decorView, runnable);
                    buildInfoProvider.getClass();
                    decorView.getViewTreeObserver().addOnDrawListener(firstDrawDoneListener);
                }
                return;
        }
    }
}
