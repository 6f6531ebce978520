/*
 * Extends the program binder with execution for SQLiteStatement: parameters are bound through the
 * parent, then the same statement runs.
 */
package app.sqlite;

import android.database.sqlite.SQLiteStatement;

import database.SqlStatement;

class SqliteStatementBinder extends SqliteProgramBinder implements SqlStatement {

    /**
     * Kept separately because the parent stores only the SQLiteProgram type, which lacks the
     * execute methods.
     */
    private final SQLiteStatement statement;

    SqliteStatementBinder(SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }

    @Override
    public long executeInsert() {
        return statement.executeInsert();
    }

    @Override
    public int executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }

}
