package json.adapter;

import java.text.ParseException;
import java.util.Date;

final class DateTypeAdapter extends TypeAdapter {
  private DateTypeAdapter() {
  }

  @Override
  public Object readValue(t1.i requestInfo) {
    try {
      String value = TypeAdapter.getStringValue(requestInfo);
      /*move to the next token*/ requestInfo.s();
      try {
        return GrammarListFilter.parse(value);
      }
      catch (ParseException e) {
        throw new t1.g_2(requestInfo, "Malformed timestamp: '" + value + "'", e);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public void writeValue(Object obj, t1.e_2 jsonGenerator) {
    Date value = (Date)obj;
    jsonGenerator.P(GrammarListFilter.format(value));
  }

  public static final DateTypeAdapter INSTANCE = new DateTypeAdapter();

  // Passes checked exceptions through without declaring them
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
