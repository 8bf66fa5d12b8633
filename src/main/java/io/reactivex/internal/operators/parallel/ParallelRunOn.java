/*
 * Per-rail subscribers for running parallel work on a scheduler. BaseRunOnSubscriber holds the
 * upstream subscription, the done and cancelled flags and the stored error. Every signal that may
 * need work funnels through the inherited atomic counter, so only the caller that lifts it from
 * zero enters. RunOnSubscriber and RunOnConditionalSubscriber inherit this signal handling and
 * each define their own onSubscribe and run.
 */
package io.reactivex.internal.operators.parallel;

import io.reactivex.FlowableSubscriber;
import io.reactivex.internal.schedulers.SchedulerMultiWorkerSupport;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.BackpressureHelper;
import io.reactivex.parallel.ParallelFlowable;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicInteger;

import org.reactivestreams.Subscription;

public final class ParallelRunOn<T> extends ParallelFlowable<T> {

    public final class MultiWorkerCallback implements SchedulerMultiWorkerSupport.WorkerCallback {

    }

    public abstract static class BaseRunOnSubscriber<T> extends AtomicInteger
            implements FlowableSubscriber<T>, Subscription, Runnable {

        public Subscription A;

        public volatile boolean B;

        public Throwable C;

        public volatile boolean D;

        public int E;

        @Override
        public final void onNext(T t) {
            if (!B) {
                throw null;
            }
        }

        @Override
        public final void onError(Throwable t) {
            // A second terminal signal breaks the Reactive Streams rules, so it goes to the global
            // RxJava error handler instead.
            if (B) {
                RxJavaPlugins.onError(t);
                return;
            }
            // The error is written before the volatile done flag, so a thread that reads B as true
            // also sees C.
            this.C = t;
            B = true;
            if (getAndIncrement() == 0) {
                throw null;
            }
        }

        @Override
        public final void onComplete() {
            if (B) {
                return;
            }

            B = true;

            if (getAndIncrement() == 0) {
                throw null;
            }
        }

        @Override
        public final void request(long n) {
            // Non-positive amounts are rejected here and never reach the counter.
            if (SubscriptionHelper.validate(n)) {
                BackpressureHelper.a(null, n);

                if (getAndIncrement() == 0) {
                    throw null;
                }
            }
        }

        @Override
        public final void cancel() {
            // D makes cancel act once: repeated calls skip the upstream cancel.
            if (!D) {
                D = true;

                A.cancel();

                throw null;
            }
        }
    }

    public static final class RunOnSubscriber<T> extends BaseRunOnSubscriber<T> {

        @Override
        public final void onSubscribe(Subscription s) {
            if (SubscriptionHelper.validate(A, s)) {
                this.A = s;

                throw null;
            }
        }

        @Override
        public final void run() {
            throw null;
        }
    }

    public static final class RunOnConditionalSubscriber<T> extends BaseRunOnSubscriber<T> {

        @Override
        public final void onSubscribe(Subscription s) {
            if (SubscriptionHelper.validate(A, s)) {
                this.A = s;

                throw null;
            }
        }

        @Override
        public final void run() {
            throw null;
        }
    }
}
