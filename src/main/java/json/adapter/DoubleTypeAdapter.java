/*
 * Reads the current numeric token as a Double and moves the parser on, and writes a Double as a
 * JSON number, through one shared INSTANCE.
 */
package json.adapter;

final class DoubleTypeAdapter extends com.dropbox.core.stone.StoneSerializer {
  private DoubleTypeAdapter() {
  }

  @Override
  public Object deserialize(com.fasterxml.jackson.core.JsonParser requestInfo) throws java.io.IOException {
    Double num = requestInfo.getDoubleValue();
    /*move to the next token*/ requestInfo.nextToken();
    return num;
  }

  @Override
  public void serialize(Object obj, com.fasterxml.jackson.core.JsonGenerator jsonGenerator) throws java.io.IOException {
    // obj must be a non-null Double, since it is unboxed here.
    jsonGenerator.writeNumber((Double) obj);
  }

  public static final DoubleTypeAdapter INSTANCE = new DoubleTypeAdapter();
}
