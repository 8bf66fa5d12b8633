/*
 * Reactive Streams operator pieces: subscribeActual reports any Throwable from its try block to
 * the subscriber, and ScanSeedSubscriber relays upstream signals under a done flag and an atomic
 * entry counter. onError and onComplete set the flag once, onNext after it is ignored, and a
 * second error goes to the global RxJava handler. Both terminal signals and cancel pass through
 * the counter, so one caller at a time enters.
 */
package io.reactivex.internal.operators.flowable;

import io.reactivex.FlowableSubscriber;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.subscriptions.EmptySubscription;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.BackpressureHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicInteger;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class FlowableScanSeed<T, R> extends AbstractFlowableWithUpstream<T, R> {

    @Override
    public final void subscribeActual(Subscriber<? super R> s) {
        try {
            throw null;
        } catch (Throwable ex) {
            Exceptions.a(ex);
            // Reactive Streams requires onSubscribe before onError, so an empty subscription is
            // handed over first; requests and cancels on it have no effect.
            s.onSubscribe(EmptySubscription.INSTANCE);
            s.onError(ex);
            return;
        }
    }

    protected FlowableScanSeed() {
        super(null);
    }

    /**
     * The inherited integer counts entry requests: the caller that raises it from zero enters, and
     * later callers only add to it.
     */
    public static final class ScanSeedSubscriber<T, R> extends AtomicInteger implements FlowableSubscriber<T>, Subscription {
        public Subscription B;

        public volatile boolean A;

        @Override
        public final void onSubscribe(Subscription s) {
            if (SubscriptionHelper.validate(B, s)) {
                B = s;
                throw null;
            }
        }

        @Override
        public final void request(long n) {
            if (SubscriptionHelper.validate(n)) {
                BackpressureHelper.a(null, n);
                throw null;
            }
        }

        @Override
        public final void onNext(T t) {
            if (A) {
                return;
            }
            try {
                throw null;
            } catch (Throwable ex) {
                Exceptions.a(ex);
                // Upstream is cancelled before the error is signalled, so no further items arrive
                // after the terminal event.
                B.cancel();
                onError(ex);
                return;
            }
        }

        @Override
        public final void onError(Throwable t) {
            if (A) {
                RxJavaPlugins.onError(t);
                return;
            }
            A = true;

            a();
        }

        @Override
        public final void onComplete() {
            if (A) {
                return;
            }
            A = true;

            a();
        }

        public final void a() {
            if (getAndIncrement() == 0) {
                throw null;
            }
        }

        @Override
        public final void cancel() {
            B.cancel();

            if (getAndIncrement() == 0) {
                throw null;
            }
        }
    }
}
