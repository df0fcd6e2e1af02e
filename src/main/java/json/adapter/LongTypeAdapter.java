package json.adapter;

final class LongTypeAdapter extends TypeAdapter {
  private LongTypeAdapter() {
  }

  @Override
  public Object readValue(t1.i requestInfo) {
    // The current token is read as a Long, then the parser advances past it.
    Long val = requestInfo.m();
    /*move to the next token*/ requestInfo.s();
    return val;
  }

  @Override
  public void writeValue(Object obj, t1.e_2 jsonGenerator) {
    jsonGenerator.t((Long) obj);
  }

  public static final LongTypeAdapter INSTANCE = new LongTypeAdapter();
}
