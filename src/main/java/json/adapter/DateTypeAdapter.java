/*
 * Converts between Date and the UTC text built by timestampFormat, through one shared INSTANCE.
 * Reading takes the current string token, moves the parser on and then parses the text; writing
 * formats with the same pattern. The pattern has no milliseconds, so a written Date reads back
 * only to the whole second.
 */
package json.adapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

final class DateTypeAdapter extends com.dropbox.core.stone.StoneSerializer {
  private DateTypeAdapter() {
  }

  @Override
  public Object deserialize(com.fasterxml.jackson.core.JsonParser requestInfo) throws java.io.IOException {
    try {
      String value = getStringValue(requestInfo);
      /*move to the next token*/ requestInfo.nextToken();
      try {
        return timestampFormat().parse(value);
      }
      catch (ParseException e) {
        throw new com.fasterxml.jackson.core.JsonParseException(requestInfo, "Malformed timestamp: '" + value + "'", e);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public void serialize(Object obj, com.fasterxml.jackson.core.JsonGenerator jsonGenerator) throws java.io.IOException {
    Date value = (Date)obj;
    jsonGenerator.writeString(timestampFormat().format(value));
  }

  public static final DateTypeAdapter INSTANCE = new DateTypeAdapter();

  // The API's UTC timestamp form, e.g. "2015-05-12T15:50:38Z"; a new format per call, as SimpleDateFormat is not thread-safe.
  private static SimpleDateFormat timestampFormat() {
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", java.util.Locale.US);
    format.setTimeZone(TimeZone.getTimeZone("UTC"));
    return format;
  }

  // Passes checked exceptions through without declaring them
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
