package com.google.firebase.components;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.util.Map;

/**
 * Runnable with three kinds chosen by A: 0 completes an OptionalProvider, 1 adds to a LazySet,
 * otherwise delivers an Event to a handler.
 */
public final class c implements Runnable {
    public final int A;
    public final Object C;
    public final Object B;

    public c(int i, Object obj, Object obj2) {
        this.A = i;
        this.C = obj;
        this.B = obj2;
    }

    @Override
    public final void run() {
        int i = this.A;
        switch (i) {
            case 0: {
                OptionalProvider optionalProvider = (OptionalProvider) this.C;
                Provider provider = (Provider) this.B;
                if (optionalProvider.b != OptionalProvider.d) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                Deferred.DeferredHandler deferredHandler;
                // Taking the handler, clearing a and storing the provider happen together under
                // the lock.
                synchronized (optionalProvider) {
                    deferredHandler = optionalProvider.a;
                    optionalProvider.a = null;
                    optionalProvider.b = provider;
                }
                // Runs after the lock is released, so the handler runs without holding
                // optionalProvider's monitor.
                deferredHandler.j(provider);
                return;
            }
            case 1: {
                LazySet lazySet = (LazySet) this.C;
                Provider provider = (Provider) this.B;
                synchronized (lazySet) {
                    // While b is null the provider is kept in a; afterwards its value is fetched
                    // at once and added to b.
                    if (lazySet.b == null) {
                        lazySet.a.add(provider);
                        return;
                    } else {
                        lazySet.b.add(provider.get());
                        return;
                    }
                }
            }
            default:
                // The entry key is the handler that receives the event.
                Map.Entry entry = (Map.Entry) this.C;
                Event event = (Event) this.B;
                ((EventHandler) entry.getKey()).a(event);
                return;
        }
    }
}
