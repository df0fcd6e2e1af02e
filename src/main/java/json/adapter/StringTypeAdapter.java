/*
 * Reads the current string token and moves the parser on, and writes a String as a JSON string,
 * through one shared INSTANCE.
 */
package json.adapter;

final class StringTypeAdapter extends com.dropbox.core.stone.StoneSerializer {
  private StringTypeAdapter() {
  }

  @Override
  public Object deserialize(com.fasterxml.jackson.core.JsonParser requestInfo) throws java.io.IOException {
    String str = getStringValue(requestInfo);
    /*move to the next token*/ requestInfo.nextToken();
    return str;
  }

  @Override
  public void serialize(Object obj, com.fasterxml.jackson.core.JsonGenerator jsonGenerator) throws java.io.IOException {
    // A non-String obj throws ClassCastException here.
    String value = (String)obj;
    jsonGenerator.writeString(value);
  }

  public static final StringTypeAdapter INSTANCE = new StringTypeAdapter();
}
