/*
 * Two run methods; the caller picks the one whose return value fits the statement.
 */
package database;

/**
 * A compiled SQL statement that is run for its effect: an insert returning the new row id, or an
 * update or delete returning the number of rows changed.
 */
public interface SqlStatement {

    long executeInsert();

    int executeUpdateDelete();
}
