package json.adapter;

public abstract class TypeAdapters {
  public static TypeAdapter booleanAdapter() {
    return BooleanTypeAdapter.INSTANCE;
  }

  public static TypeAdapter doubleAdapter() {
    return DoubleTypeAdapter.INSTANCE;
  }

  public static TypeAdapter arrayAdapter(TypeAdapter elementAdapter) {
    return new ArrayTypeAdapter(elementAdapter, 0);
  }

  /**
   * Mode 1 reads and writes one nullable element, not a list.
   */
  public static TypeAdapter nullableArrayAdapter(TypeAdapter elementAdapter) {
    return new ArrayTypeAdapter(elementAdapter, 1);
  }

  public static ReadWriteTypeAdapter nullSafeAdapter(ReadWriteTypeAdapter delegate) {
    return new NullSafeTypeAdapter(delegate);
  }

  public static TypeAdapter stringAdapter() {
    return StringTypeAdapter.INSTANCE;
  }

  public static TypeAdapter dateAdapter() {
    return DateTypeAdapter.INSTANCE;
  }

  public static TypeAdapter longAdapter() {
    return LongTypeAdapter.INSTANCE;
  }

  /**
   * This returns the same Long adapter as longAdapter, so every number is read and written as
   * Long.
   */
  public static TypeAdapter numberAdapter() {
    return LongTypeAdapter.INSTANCE;
  }
}
