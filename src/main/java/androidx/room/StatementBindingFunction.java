/*
 * Function run against an open SupportSQLiteDatabase: mode 0 executes a SQL string with an array
 * of bind arguments, and any other mode compiles a stored statement, binds its saved arguments and
 * hands the compiled program to a nested Function. target and value are typed Object, and mode
 * decides what they must be.
 */
package androidx.room;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteProgram;

import java.io.Closeable;
import java.util.ArrayList;

public final class StatementBindingFunction implements Function {
    public final int mode;
    public final Object target;
    public final Object value;

    public StatementBindingFunction(int mode, Object target, Object value) {
        this.mode = mode;
        this.target = target;
        this.value = value;
    }

    @Override
    public final Object j(final Closeable autoCloser) {
        int i = this.mode;
        Object value = this.value;
        Object target = this.target;
        switch (i) {
            case 0:
                final String s = (String) target;
                final Object[] bindArgs = (Object[]) value;
                ((SupportSQLiteDatabase) autoCloser).z0(s, bindArgs);
                return null;
            default:
                final AutoClosingRoomOpenHelper.AutoClosingSupportSqliteStatement autoClosingSupportSqliteStatement = (AutoClosingRoomOpenHelper.AutoClosingSupportSqliteStatement) target;
                final Function function = (Function) value;
                // Compiles the statement's SQL text A, so every binding is applied before the
                // nested function sees the program.
                final SupportSQLiteProgram program = ((SupportSQLiteDatabase) autoCloser).Y(autoClosingSupportSqliteStatement.A);
                // SQLite bind positions start at 1, so list index j binds to position j + 1; for
                // example, bindings [5L, null] bind 5 at position 1 and null at position 2.
                int j = 0;
                while (true) {
                    final ArrayList bindings = autoClosingSupportSqliteStatement.B;
                    if (j < bindings.size()) {
                        final int n = j + 1;
                        final Object value2 = bindings.get(j);
                        if (value2 == null) {
                            program.a1(n);
                            j = n;
                        }
                        else if (value2 instanceof Long) {
                            program.i0((long) value2, n);
                            j = n;
                        }
                        else if (value2 instanceof Double) {
                            program.X0((double) value2, n);
                            j = n;
                        }
                        else if (value2 instanceof String) {
                            program.U(n, (String) value2);
                            j = n;
                        }
                        else {
                            // For a value of any other type the index still advances but nothing
                            // is bound at that position.
                            j = n;
                            if (value2 instanceof byte[]) {
                                program.N0((byte[]) value2, n);
                                j = n;
                            }
                        }
                    }
                    else {
                        break;
                    }
                }
                // The result of the nested function, given the bound program, becomes the result
                // of this call.
                return function.j(program);
        }
    }
}
