package json.adapter;

final class DoubleTypeAdapter extends TypeAdapter {
  private DoubleTypeAdapter() {
  }

  @Override
  public Object readValue(com.fasterxml.jackson.core.JsonParser requestInfo) throws java.io.IOException {
    // The number is read from the current token, then the parser advances past it so the next read
    // starts on a fresh token.
    Double num = requestInfo.getDoubleValue();
    /*move to the next token*/ requestInfo.nextToken();
    return num;
  }

  @Override
  public void writeValue(Object obj, com.fasterxml.jackson.core.JsonGenerator jsonGenerator) throws java.io.IOException {
    jsonGenerator.writeNumber((Double) obj);
  }

  public static final DoubleTypeAdapter INSTANCE = new DoubleTypeAdapter();
}
