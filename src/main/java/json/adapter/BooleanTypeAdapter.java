package json.adapter;

final class BooleanTypeAdapter extends TypeAdapter {
  private BooleanTypeAdapter() {
  }

  @Override
  public Object readValue(t1.i requestInfo) {
    try {
      boolean value;
      // Any token other than true or false fails before the parser advances. The error therefore
      // reports the offending token.
      t1.l_2 token = requestInfo.a();
      if (token == t1.l_2.VALUE_TRUE) {
        value = true;
      } else if (token == t1.l_2.VALUE_FALSE) {
        value = false;
      } else {
        throw new t1.g_2(requestInfo, String.format("Current token (%s) not of boolean type", token));
      }
      Boolean result = value;
      /*move to the next token*/ requestInfo.s();
      return result;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public void writeValue(Object obj, t1.e_2 jsonGenerator) {
    jsonGenerator.k((Boolean) obj);
  }

  public static final BooleanTypeAdapter INSTANCE = new BooleanTypeAdapter();

  // Passes checked exceptions through without declaring them
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
