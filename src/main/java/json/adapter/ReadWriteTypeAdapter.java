package json.adapter;

public abstract class ReadWriteTypeAdapter extends TaggedTypeAdapter {
  /**
   * Value reads and writes route to the nullable forms, so subclasses implement only those two
   * methods.
   */
  @Override
  public Object readValue(t1.i requestInfo) {
    return readNullable(requestInfo);
  }

  @Override
  public void writeValue(Object obj, t1.e_2 jsonGenerator) {
    writeNullable(obj, jsonGenerator);
  }

  public abstract Object readNullable(t1.i requestInfo);

  public abstract void writeNullable(Object obj, t1.e_2 jsonGenerator);
}
