package json.adapter;

final class DoubleTypeAdapter extends TypeAdapter {
  private DoubleTypeAdapter() {
  }

  @Override
  public Object readValue(t1.i requestInfo) {
    // The number is read from the current token, then the parser advances past it so the next read
    // starts on a fresh token.
    Double num = requestInfo.k();
    /*move to the next token*/ requestInfo.s();
    return num;
  }

  @Override
  public void writeValue(Object obj, t1.e_2 jsonGenerator) {
    jsonGenerator.s((Double) obj);
  }

  public static final DoubleTypeAdapter INSTANCE = new DoubleTypeAdapter();
}
