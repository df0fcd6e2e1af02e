package json.adapter;

final class StringTypeAdapter extends TypeAdapter {
  private StringTypeAdapter() {
  }

  @Override
  public Object readValue(t1.i requestInfo) {
    // The string is read from the current token, and advancing afterwards leaves the parser on the
    // following token for the caller.
    String str = TypeAdapter.getStringValue(requestInfo);
    /*move to the next token*/ requestInfo.s();
    return str;
  }

  @Override
  public void writeValue(Object obj, t1.e_2 jsonGenerator) {
    String value = (String)obj;
    jsonGenerator.P(value);
  }

  public static final StringTypeAdapter INSTANCE = new StringTypeAdapter();
}
