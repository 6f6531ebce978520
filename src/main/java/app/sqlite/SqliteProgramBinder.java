/*
 * Adapts Android's SQLiteProgram to the SqlBinder interface, forwarding each bind call and close
 * to the wrapped program unchanged. Parameter indexes follow SQLite's convention and start at 1.
 */
package app.sqlite;

import android.database.sqlite.SQLiteProgram;

import database.SqlBinder;

class SqliteProgramBinder implements SqlBinder {

    /**
     * Held as given rather than copied, so closing this binder closes the caller's program too.
     */
    private final SQLiteProgram program;

    SqliteProgramBinder(SQLiteProgram program) {
        this.program = program;
    }

    @Override
    public void close() {
        // Closes the wrapped program itself, so the binder should not be used after this call.
        program.close();
    }

    @Override
    public void bindBlob(int index, byte[] bytes) {
        program.bindBlob(index, bytes);
    }

    @Override
    public void bindNull(int index) {
        program.bindNull(index);
    }

    @Override
    public void bindString(int index, String value) {
        program.bindString(index, value);
    }

    @Override
    public void bindDouble(int index, double value) {
        program.bindDouble(index, value);
    }

    @Override
    public void bindLong(int index, long value) {
        program.bindLong(index, value);
    }
}
