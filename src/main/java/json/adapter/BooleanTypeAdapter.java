/*
 * Reads and writes JSON true and false as Boolean through one shared INSTANCE; the private
 * constructor keeps other instances from being made.
 */
package json.adapter;

final class BooleanTypeAdapter extends com.dropbox.core.stone.StoneSerializer {
  private BooleanTypeAdapter() {
  }

  @Override
  public Object deserialize(com.fasterxml.jackson.core.JsonParser requestInfo) throws java.io.IOException {
    try {
      boolean value;
      com.fasterxml.jackson.core.JsonToken token = requestInfo.currentToken();
      if (token == com.fasterxml.jackson.core.JsonToken.VALUE_TRUE) {
        value = true;
      } else if (token == com.fasterxml.jackson.core.JsonToken.VALUE_FALSE) {
        value = false;
      } else {
        // Any other token, VALUE_NULL included, fails with a JsonParseException that names the
        // token, and the parser is not moved.
        throw new com.fasterxml.jackson.core.JsonParseException(requestInfo, String.format("Current token (%s) not of boolean type", token));
      }
      Boolean result = value;
      /*move to the next token*/ requestInfo.nextToken();
      return result;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public void serialize(Object obj, com.fasterxml.jackson.core.JsonGenerator jsonGenerator) throws java.io.IOException {
    // obj must be a non-null Boolean, since it is unboxed here.
    jsonGenerator.writeBoolean((Boolean) obj);
  }

  public static final BooleanTypeAdapter INSTANCE = new BooleanTypeAdapter();

  // Passes checked exceptions through without declaring them
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
