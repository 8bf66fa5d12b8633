/*
 * Runnable that, whatever its mode, null-checks the database and then calls a() on its B field.
 * The four switch branches do the same work, so the mode chosen at construction doesn't change the
 * outcome.
 */
package androidx.room;

import java.util.Collections;
import java.util.List;

public final class InterceptorDispatchRunnable implements Runnable {

    public final int mode;

    public final QueryInterceptorDatabase database;

    public InterceptorDispatchRunnable(QueryInterceptorDatabase database, int mode) {
        this.mode = mode;
        this.database = database;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // getClass() serves as a null check, so a null database throws a
                // NullPointerException before B is touched.
                database.getClass();
                final List pendingOperations = Collections.emptyList();
                database.B.a();
                return;
            case 1:
                database.getClass();
                final List pendingOperations2 = Collections.emptyList();
                database.B.a();
                return;
            case 2:
                database.getClass();
                final List emptyList = Collections.emptyList();
                database.B.a();
                return;
            default:
                database.getClass();
                final List emptyList2 = Collections.emptyList();
                database.B.a();
        }
    }
}
