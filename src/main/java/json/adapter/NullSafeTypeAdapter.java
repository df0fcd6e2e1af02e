/*
 * Wraps another ReadWriteTypeAdapter so JSON null maps to Java null in both directions, in
 * deserialize and serialize as well as in readNullable and writeNullable. Every other value goes
 * to the delegate's method of the same name, so the delegate never sees a null.
 */
package json.adapter;

final class NullSafeTypeAdapter extends ReadWriteTypeAdapter {
  private final ReadWriteTypeAdapter delegate;

  public NullSafeTypeAdapter(ReadWriteTypeAdapter delegate) {
    this.delegate = delegate;
  }

  /**
   * Overriding deserialize and serialize skips the inherited routing to readNullable and
   * writeNullable, so the delegate's own deserialize and serialize decide that path.
   */
  @Override
  public Object deserialize(com.fasterxml.jackson.core.JsonParser requestInfo) throws java.io.IOException {
    if (requestInfo.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
      /*move to the next token*/ requestInfo.nextToken();
      return null;
    }
    return delegate.deserialize(requestInfo);
  }

  @Override
  public void serialize(Object obj, com.fasterxml.jackson.core.JsonGenerator jsonGenerator) throws java.io.IOException {
    if (obj == null) {
      /*write json null*/ jsonGenerator.writeNull();
    } else {
      delegate.serialize(obj, jsonGenerator);
    }
  }

  @Override
  public Object readNullable(com.fasterxml.jackson.core.JsonParser requestInfo) throws java.io.IOException {
    if (requestInfo.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
      /*move to the next token*/ requestInfo.nextToken();
      return null;
    }
    return delegate.readNullable(requestInfo);
  }

  @Override
  public void writeNullable(Object obj, com.fasterxml.jackson.core.JsonGenerator jsonGenerator) throws java.io.IOException {
    if (obj == null) {
      /*write json null*/ jsonGenerator.writeNull();
    } else {
      delegate.writeNullable(obj, jsonGenerator);
    }
  }
}
