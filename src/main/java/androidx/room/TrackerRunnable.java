/*
 * Runnable that either calls a() on a QueryInterceptorStatement's B field (modes 0 and 1, which
 * are identical) or, for any other mode, resets an InvalidationTracker. target is cast according
 * to mode, so its type must match.
 */
package androidx.room;

import java.util.ArrayList;
import java.util.Arrays;

public final class TrackerRunnable implements Runnable {

    public final int mode;

    public final Object target;

    public TrackerRunnable(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                final QueryInterceptorStatement queryInterceptorStatement = (QueryInterceptorStatement) target;
                final ArrayList bindArgs = queryInterceptorStatement.C;
                queryInterceptorStatement.B.a();
                return;
            case 1:
                final QueryInterceptorStatement queryInterceptorStatement2 = (QueryInterceptorStatement) target;
                final ArrayList bindArgs2 = queryInterceptorStatement2.C;
                queryInterceptorStatement2.B.a();
                return;
            default:
                final InvalidationTracker invalidationTracker = (InvalidationTracker) target;
                // The lock order is the tracker first, then its table tracker; g is cleared while
                // only the outer lock is held.
                synchronized (invalidationTracker) {
                    invalidationTracker.g = false;
                    final InvalidationTracker.ObservedTableTracker observedTableTracker = invalidationTracker.i;
                    synchronized (observedTableTracker) {
                        // Every observed-table flag is cleared and d is set inside the same lock,
                        // so a thread holding that lock never sees the cleared array without d
                        // set.
                        Arrays.fill(observedTableTracker.b, false);
                        observedTableTracker.d = true;
                    }
                }
        }
    }
}
