package com.google.firebase.components;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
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
                // set() throws "provide() can be called only once." on a second call; it takes the
                // handler and stores the provider under its lock, and runs the handler after the lock
                // is released.
                optionalProvider.set(provider);
                return;
            }
            case 1: {
                LazySet lazySet = (LazySet) this.C;
                Provider provider = (Provider) this.B;
                // While the set is not built yet the provider is kept; afterwards its value is
                // fetched at once and added to the set.
                lazySet.add(provider);
                return;
            }
            default:
                // The entry key is the handler that receives the event.
                Map.Entry entry = (Map.Entry) this.C;
                Event event = (Event) this.B;
                ((EventHandler) entry.getKey()).handle(event);
                return;
        }
    }
}
