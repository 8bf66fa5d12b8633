/*
 * Runnable that calls a() on the B field of the database given at construction. Mode 0 and every
 * other mode differ only in whether an explicit null check runs first.
 */
package androidx.room;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class QueryCallbackRunnable implements Runnable {

    public final int mode;

    public final QueryInterceptorDatabase database;

    public QueryCallbackRunnable(QueryInterceptorDatabase queryInterceptorDatabase, String sql, int mode) {
        this.mode = mode;
        this.database = queryInterceptorDatabase;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                final QueryInterceptorDatabase queryInterceptorDatabase = this.database;
                final List pendingOperations = Collections.emptyList();
                queryInterceptorDatabase.B.a();
                return;
            default:
                final QueryInterceptorDatabase queryInterceptorDatabase2 = this.database;
                // Only the default branch calls getClass() as a null check; branch 0 fails on the
                // B access instead when the database is null.
                queryInterceptorDatabase2.getClass();
                final ArrayList emptyArgs = new ArrayList<Object>(0);
                queryInterceptorDatabase2.B.a();
        }
    }
}
