/*
 * Runnable whose modes 0 and 1 cast the stored query to SupportSQLiteQuery and the program to
 * QueryInterceptorProgram, call the query's a(), read the program's A list and then call a() on
 * the database's B field. Any other mode only calls B.a(). Both fields are typed Object, so the
 * casts in run decide what the constructor may receive for each mode.
 */
package androidx.room;

import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.ArrayList;

public final class QueryInterceptorRunnable implements Runnable {

    public final int mode;

    public final QueryInterceptorDatabase database;

    public final Object query;

    public final Object program;

    /**
     * For modes 0 and 1 a query or program of the wrong type fails with a ClassCastException in
     * run, not here.
     */
    public QueryInterceptorRunnable(QueryInterceptorDatabase queryInterceptorDatabase, Object query, Object queryInterceptorProgram, int mode) {
        this.mode = mode;
        this.database = queryInterceptorDatabase;
        this.query = query;
        this.program = queryInterceptorProgram;
    }

    @Override
    public final void run() {
        int i = this.mode;
        Object program = this.program;
        Object query = this.query;
        QueryInterceptorDatabase database = this.database;
        switch (i) {
            case 0:
                final SupportSQLiteQuery supportSQLiteQuery = (SupportSQLiteQuery) query;
                final QueryInterceptorProgram queryInterceptorProgram = (QueryInterceptorProgram) program;
                // getClass() null-checks the database before the query is touched.
                database.getClass();
                supportSQLiteQuery.a();
                final ArrayList list = queryInterceptorProgram.A;
                database.B.a();
                return;
            case 1:
                final SupportSQLiteQuery supportSQLiteQuery2 = (SupportSQLiteQuery) query;
                final QueryInterceptorProgram queryInterceptorProgram2 = (QueryInterceptorProgram) program;
                database.getClass();
                supportSQLiteQuery2.a();
                final ArrayList list2 = queryInterceptorProgram2.A;
                database.B.a();
                return;
            // This branch makes no casts, so query and program may be of any type, or null, for
            // modes other than 0 and 1.
            default:
                database.B.a();
        }
    }
}
