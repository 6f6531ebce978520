/*
 * Callers bind each numbered parameter with the setter for its type, null included, then close
 * when finished.
 */
package database;

/**
 * A compiled SQL program whose parameters are bound by 1-based index, and which is closed when done.
 */
public interface SqlBinder {

    void close();

    void bindBlob(int index, byte[] bytes);

    void bindNull(int index);

    void bindString(int index, String value);

    void bindDouble(int index, double value);

    void bindLong(int index, long value);
}
