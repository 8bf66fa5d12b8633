/*
 * DeferredHandler that joins two handlers into one, passing each provider to A and then to B.
 */
package com.google.firebase.components;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public final class e_2 implements Deferred.DeferredHandler {
    public final Deferred.DeferredHandler A;
    public final Deferred.DeferredHandler B;

    public e_2(Deferred.DeferredHandler deferredHandler, Deferred.DeferredHandler deferredHandler2) {
        this.A = deferredHandler;
        this.B = deferredHandler2;
    }

    @Override
    public final void handle(Provider provider) {
        // A runs first; if it throws, B never sees the provider.
        this.A.handle(provider);
        this.B.handle(provider);
    }
}
