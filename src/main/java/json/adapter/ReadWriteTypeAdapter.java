/*
 * Makes readNullable and writeNullable the methods subclasses implement, routing deserialize and
 * serialize straight to them; a subclass can still override both to take another path, as
 * NullSafeTypeAdapter does.
 */
package json.adapter;

public abstract class ReadWriteTypeAdapter extends TaggedTypeAdapter {
  @Override
  public Object deserialize(com.fasterxml.jackson.core.JsonParser requestInfo) throws java.io.IOException {
    return readNullable(requestInfo);
  }

  @Override
  public void serialize(Object obj, com.fasterxml.jackson.core.JsonGenerator jsonGenerator) throws java.io.IOException {
    writeNullable(obj, jsonGenerator);
  }

  public abstract Object readNullable(com.fasterxml.jackson.core.JsonParser requestInfo) throws java.io.IOException;

  public abstract void writeNullable(Object obj, com.fasterxml.jackson.core.JsonGenerator jsonGenerator) throws java.io.IOException;
}
