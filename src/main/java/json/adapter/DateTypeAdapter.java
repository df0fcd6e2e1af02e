package json.adapter;

import java.text.ParseException;
import java.util.Date;

final class DateTypeAdapter extends TypeAdapter {
  private DateTypeAdapter() {
  }

  @Override
  public Object readValue(com.fasterxml.jackson.core.JsonParser requestInfo) throws java.io.IOException {
    try {
      String value = TypeAdapter.getStringValue(requestInfo);
      /*move to the next token*/ requestInfo.nextToken();
      try {
        return GrammarListFilter.parse(value);
      }
      catch (ParseException e) {
        throw new com.fasterxml.jackson.core.JsonParseException(requestInfo, "Malformed timestamp: '" + value + "'", e);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public void writeValue(Object obj, com.fasterxml.jackson.core.JsonGenerator jsonGenerator) throws java.io.IOException {
    Date value = (Date)obj;
    jsonGenerator.writeString(GrammarListFilter.format(value));
  }

  public static final DateTypeAdapter INSTANCE = new DateTypeAdapter();

  // Passes checked exceptions through without declaring them
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
