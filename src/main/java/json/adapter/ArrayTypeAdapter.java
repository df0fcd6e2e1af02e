/*
 * Wraps an element serializer to handle either a JSON array of elements or a single value that may
 * be JSON null, chosen by mode. In array mode deserialize needs the parser on START_ARRAY, lets
 * the element adapter read each element up to END_ARRAY and leaves the parser on the token after
 * the array, while serialize writes each list element between array brackets. In the other mode a
 * null is consumed or written directly and anything else goes to the element adapter unchanged.
 */
package json.adapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// mode 0 reads and writes a list of elements, any other mode lets null through to the element adapter
final class ArrayTypeAdapter extends com.dropbox.core.stone.StoneSerializer {
  public final int mode;
  private final com.dropbox.core.stone.StoneSerializer elementAdapter;

  public ArrayTypeAdapter(com.dropbox.core.stone.StoneSerializer elementAdapter, int mode) {
    super();
    this.mode = mode;
    this.elementAdapter = elementAdapter;
  }

  @Override
  public Object deserialize(com.fasterxml.jackson.core.JsonParser requestInfo) throws java.io.IOException {
    try {
      switch (mode) {
        case 0: {
          if (requestInfo.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
            throw new com.fasterxml.jackson.core.JsonParseException(requestInfo, "expected array value.");
          }
          /*move to first element token*/ requestInfo.nextToken();
          List list = new ArrayList();
          // The loop ends only when an element read leaves the parser on END_ARRAY, so each
          // element adapter must move past its own value. For [1,2] the list gets two elements and
          // the parser ends just past the closing bracket.
          while (requestInfo.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
            list.add(elementAdapter.deserialize(requestInfo));
          }
          if (requestInfo.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
            throw new com.fasterxml.jackson.core.JsonParseException(requestInfo, "expected end of array value.");
          }
          /*move past end_array*/ requestInfo.nextToken();
          return list;
        }
        default: {
          if (requestInfo.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) {
            requestInfo.nextToken();
            return null;
          }
          return elementAdapter.deserialize(requestInfo);
        }
      }
    } catch (Throwable thrown) {
      // Checked exceptions such as JsonParseException or IOException reach the caller unchanged.
      throw rethrow(thrown);
    }
  }

  @Override
  public void serialize(Object obj, com.fasterxml.jackson.core.JsonGenerator jsonGenerator) throws java.io.IOException {
    switch (mode) {
      case 0: {
        // obj must be a List here; a null throws NullPointerException at size().
        List array = (List)obj;
        int numElements = array.size();
        /*write start array*/ jsonGenerator.writeStartArray();
        for (Iterator iter = array.iterator(); iter.hasNext(); ) {
          Object element = iter.next();
          elementAdapter.serialize(element, jsonGenerator);
        }
        /*write end array*/ jsonGenerator.writeEndArray();
        return;
      }
      default:
        if (obj == null) {
          /*write json null*/ jsonGenerator.writeNull();
        } else {
          elementAdapter.serialize(obj, jsonGenerator);
        }
        return;
    }
  }

  // Passes checked exceptions through without declaring them
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
