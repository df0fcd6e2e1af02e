/*
 * A varargs callback: the number and types of results depend on the task that calls it.
 */
package data;

/**
 * Callback that a database task calls with its result (for example the list of words it saved or
 * removed), or with no arguments when it has only finished.
 */
public interface DatabaseHelper {
    void onResult(Object... results);
}
