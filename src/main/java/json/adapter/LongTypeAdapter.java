/*
 * Reads the current numeric token as a Long and moves the parser on, and writes a Long as a JSON
 * number, through one shared INSTANCE.
 */
package json.adapter;

final class LongTypeAdapter extends com.dropbox.core.stone.StoneSerializer {
  private LongTypeAdapter() {
  }

  @Override
  public Object deserialize(com.fasterxml.jackson.core.JsonParser requestInfo) throws java.io.IOException {
    Long val = requestInfo.getLongValue();
    /*move to the next token*/ requestInfo.nextToken();
    return val;
  }

  @Override
  public void serialize(Object obj, com.fasterxml.jackson.core.JsonGenerator jsonGenerator) throws java.io.IOException {
    // obj must be a non-null Long, since it is unboxed here.
    jsonGenerator.writeNumber((Long) obj);
  }

  public static final LongTypeAdapter INSTANCE = new LongTypeAdapter();
}
