/*
 * Hands out the JSON serializers for booleans, doubles, longs, strings, dates and arrays. The
 * scalar ones are shared instances, while arrayAdapter and nullableArrayAdapter each build a new
 * ArrayTypeAdapter around the given element adapter, in mode 0 or 1.
 */
package json.adapter;

public abstract class TypeAdapters {
  public static com.dropbox.core.stone.StoneSerializer booleanAdapter() {
    return BooleanTypeAdapter.INSTANCE;
  }

  public static com.dropbox.core.stone.StoneSerializer doubleAdapter() {
    return DoubleTypeAdapter.INSTANCE;
  }

  public static com.dropbox.core.stone.StoneSerializer arrayAdapter(com.dropbox.core.stone.StoneSerializer elementAdapter) {
    return new ArrayTypeAdapter(elementAdapter, 0);
  }

  public static com.dropbox.core.stone.StoneSerializer nullableArrayAdapter(com.dropbox.core.stone.StoneSerializer elementAdapter) {
    return new ArrayTypeAdapter(elementAdapter, 1);
  }

  public static ReadWriteTypeAdapter nullSafeAdapter(ReadWriteTypeAdapter delegate) {
    return new NullSafeTypeAdapter(delegate);
  }

  public static com.dropbox.core.stone.StoneSerializer stringAdapter() {
    return StringTypeAdapter.INSTANCE;
  }

  public static com.dropbox.core.stone.StoneSerializer dateAdapter() {
    return DateTypeAdapter.INSTANCE;
  }

  public static com.dropbox.core.stone.StoneSerializer longAdapter() {
    return LongTypeAdapter.INSTANCE;
  }

  /**
   * Returns the same instance as longAdapter, so numbers read through it come back as Long.
   */
  public static com.dropbox.core.stone.StoneSerializer numberAdapter() {
    return LongTypeAdapter.INSTANCE;
  }
}
